package app.tree;

/**
 * Adds nodes to a tree one after another, remembering the last one added and its level.
 */
public class TreeBuilder<T> {
    public final TreeStateManager<T> manager;
    public T lastAddedId;
    public int lastLevel;

    public TreeBuilder(TreeStateManager<T> manager) {
        this.manager = manager;
    }

    /**
     * The level is only recorded here; the manager derives the node's level from its parent.
     */
    public synchronized void addNodeToParentOneLevelDown(T parent, T id, int level) {
        manager.addChild(parent, id);
        lastAddedId = id;
        lastLevel = level;
    }
}
