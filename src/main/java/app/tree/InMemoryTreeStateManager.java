/*
 * Keeps a whole tree in memory, with nodes looked up by id in a map and a sentinel standing for
 * the invisible root. addChild, expandDirectChildren and collapseChildren each change the tree,
 * then clear the cached visible list and notify the registered observers. The next getVisibleList
 * call rebuilds the list with a depth-first walk that descends only into expanded nodes.
 */
package app.tree;

import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {
    public final Map<T, InMemoryTreeNode<T>> allNodes = new HashMap<>();
    /**
     * A null id maps to this sentinel, whose children are the top-level nodes, so addChild gives
     * those nodes level -1 + 1 = 0.
     */
    public final InMemoryTreeNode<T> topSentinel = new InMemoryTreeNode<>(null, null, -1);
    public final List<DataSetObserver> observers = new ArrayList<>();
    public List<T> visibleListCache;

    public InMemoryTreeNode<T> getNode(T id) {
        return id == null ? topSentinel : allNodes.get(id);
    }

    @Override
    public synchronized TreeNodeInfo<T> getNodeInfo(T id) {
        InMemoryTreeNode<T> node = getNode(id);
        // withChildren only says whether the node has any child, whether or not it is expanded; an
        // id missing from the map gives a null node and a NullPointerException here.
        return new TreeNodeInfo<>(id, node.level, !node.children.isEmpty(), node.expanded);
    }

    public synchronized T getParent(T id) {
        return getNode(id).parent;
    }

    @Override
    public synchronized List<T> getVisibleList() {
        if (visibleListCache == null) {
            visibleListCache = new ArrayList<>();
            addVisible(topSentinel);
        }
        return visibleListCache;
    }

    /**
     * Pre-order walk in which each child id is added before its own subtree. For an expanded top
     * node A with children B and C, where B is collapsed, the list is A, B, C. This method is not
     * synchronized and expects visibleListCache to be already set, which getVisibleList does
     * before calling it.
     */
    public void addVisible(InMemoryTreeNode<T> node) {
        for (T childId : node.getChildIdList()) {
            visibleListCache.add(childId);
            if (getNode(childId).expanded) {
                addVisible(getNode(childId));
            }
        }
    }

    @Override
    public synchronized void addChild(T parent, T child) {
        InMemoryTreeNode<T> parentNode = getNode(parent);
        InMemoryTreeNode<T> node = new InMemoryTreeNode<>(child, parent, parentNode.level + 1);
        synchronized (parentNode) {
            parentNode.children.add(node);
            // The child-id cache is cleared under the parent node's own lock, the same one
            // getChildIdList takes, so the next read rebuilds it with the new child included.
            parentNode.childIdListCache = null;
        }
        allNodes.put(child, node);
        internalDataChanged();
    }

    @Override
    public synchronized void expandDirectChildren(T id) {
        // Only this node's flag changes and descendants keep their own flags, so a grandchild that
        // was expanded before shows up expanded again.
        getNode(id).expanded = true;
        internalDataChanged();
    }

    @Override
    public synchronized void collapseChildren(T id) {
        getNode(id).expanded = false;
        internalDataChanged();
    }

    @Override
    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    /**
     * Drops the cached visible list and tells the observers that the tree changed.
     */
    public synchronized void internalDataChanged() {
        visibleListCache = null;
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }
}
