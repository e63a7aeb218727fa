/*
 * One node of an in-memory tree, holding its own id, its parent's id, its depth and an expanded
 * flag, plus its child nodes in the order they were added. getChildIdList builds the list of child
 * ids on first use and keeps it until a caller sets childIdListCache back to null.
 */
package app.tree;

import java.util.ArrayList;
import java.util.List;

public class InMemoryTreeNode<T> {
    public final T id;
    public final T parent;
    public final int level;
    public boolean expanded;
    public final List<InMemoryTreeNode<T>> children = new ArrayList<>();
    public List<T> childIdListCache;

    public InMemoryTreeNode(T id, T parent, int level) {
        this.id = id;
        this.parent = parent;
        this.level = level;
    }

    public synchronized List<T> getChildIdList() {
        if (childIdListCache == null) {
            childIdListCache = new ArrayList<>();
            for (InMemoryTreeNode<T> child : children) {
                childIdListCache.add(child.id);
            }
        }
        return childIdListCache;
    }
}
