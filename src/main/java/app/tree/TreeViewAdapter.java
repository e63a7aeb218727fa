/*
 * List adapter over a TreeStateManager in which every count, item and row is read from the
 * manager's visible list. The observer registered in the constructor calls notifyDataSetChanged
 * whenever the manager reports a change, so expanding or collapsing a node redraws the list.
 * Subclasses fill in each row's content, while this class inflates the rows, sets their background
 * and indents them by level. Taps arrive through handleItemClick, which either opens a leaf's
 * section screen or changes which nodes are expanded.
 */
package app.tree;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pririlin.TheProbationofOffendersAct1958.R;
import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

/**
 * Lists the visible nodes of a tree, each row indented by its level.
 */
public abstract class TreeViewAdapter<T> extends BaseAdapter {
    public final Activity activity;
    public final TreeStateManager<T> treeStateManager;
    /**
     * Indentation stops growing at level numberOfLevels - 1, so deeper nodes line up with that
     * level.
     */
    public final int numberOfLevels;

    public TreeViewAdapter(Activity activity, TreeStateManager<T> treeStateManager, int numberOfLevels) {
        this.activity = activity;
        this.treeStateManager = treeStateManager;
        this.numberOfLevels = numberOfLevels;
        treeStateManager.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Fills the row view with what the node shows.
     */
    public abstract View getView(View convertView, TreeNodeInfo<T> node);

    /**
     * By default rows get no background drawable; a subclass may return one per node.
     */
    public Drawable getNodeDrawable(TreeNodeInfo<T> node) {
        return null;
    }

    @Override
    public int getCount() {
        return treeStateManager.getVisibleList().size();
    }

    @Override
    public Object getItem(int position) {
        return treeStateManager.getVisibleList().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNodeInfo<T> node = treeStateManager.getNodeInfo(treeStateManager.getVisibleList().get(position));
        if (convertView == null) {
            // A recycled row is reused as it is, and only a null convertView is inflated fresh
            // from the list item layout.
            convertView = activity.getLayoutInflater().inflate(R.layout.demo_list_item, parent, false);
        }
        View row = getView(convertView, node);
        row.setBackground(getNodeDrawable(node));
        // The step is 20 dp in pixels. At density 2 the step is 40, so a level 0 row gets a left
        // padding of 40. With numberOfLevels 3, a level 5 node is capped at level 2 and gets 40 *
        // 3 = 120.
        int step = (int) (20 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(step * (1 + Math.min(node.level, numberOfLevels - 1)), row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        return row;
    }

    /**
     * A node with children opens or, when the list is collapsible, closes; a leaf opens its section.
     */
    public void handleItemClick(int position, boolean collapsible) {
        T id = treeStateManager.getVisibleList().get(position);
        TreeNodeInfo<T> node = treeStateManager.getNodeInfo(id);
        if (!node.withChildren) {
            Intent intent = new Intent(activity, ShowCompaniesAct.class);
            // The leaf's id, turned into text, is passed to the section screen under the "CaseID"
            // extra.
            intent.putExtra("CaseID", String.valueOf(id));
            activity.startActivity(intent);
        } else if (!node.expanded) {
            treeStateManager.expandDirectChildren(id);
        } else if (collapsible) {
            treeStateManager.collapseChildren(id);
        }
    }
}
