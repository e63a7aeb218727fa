package app.tree;

import android.database.DataSetObserver;

import java.util.List;

/**
 * Holds a tree of ids and which of its nodes are expanded.
 */
public interface TreeStateManager<T> {

    TreeNodeInfo<T> getNodeInfo(T id);

    /**
     * Ids of the nodes whose ancestors are all expanded, in tree order.
     */
    List<T> getVisibleList();

    /**
     * Adds the child as the last child of the parent, or at the top when the parent is null.
     */
    void addChild(T parent, T child);

    /**
     * Shows the node's children; a grandchild shows only if its own parent is expanded too.
     */
    void expandDirectChildren(T id);

    /**
     * Hides every descendant but keeps their own expanded flags.
     */
    void collapseChildren(T id);

    void registerDataSetObserver(DataSetObserver observer);
}
