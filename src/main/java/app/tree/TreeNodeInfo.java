package app.tree;

/**
 * What a row needs to know about one node of the tree.
 */
public class TreeNodeInfo<T> {
    public final T id;
    /**
     * 0 for a top-level node, one more for each step down.
     */
    public final int level;
    public final boolean withChildren;
    public final boolean expanded;

    public TreeNodeInfo(T id, int level, boolean withChildren, boolean expanded) {
        this.id = id;
        this.level = level;
        this.withChildren = withChildren;
        this.expanded = expanded;
    }
}
