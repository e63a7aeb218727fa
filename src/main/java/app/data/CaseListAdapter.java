/*
 * Feeds a tree view with case rows. The constructor loads every case from LawDatabase once, and
 * each visible tree node id is matched to a case serial number to fill that row's description
 * text.
 */
package app.data;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;
import com.pririlin.TheProbationofOffendersAct1958.R;

import app.tree.InMemoryTreeStateManager;
import app.tree.TreeNodeInfo;
import app.tree.TreeStateManager;
import app.tree.TreeViewAdapter;

import java.util.ArrayList;
import java.util.Set;

public class CaseListAdapter extends TreeViewAdapter<Long> {
    public Context context;
    public final ArrayList<CaseItem> cases;
    public final Set<Long> selectedIds;

    public CaseListAdapter(MainActivity activity, Set<Long> selectedIds, TreeStateManager<Long> selectionTracker, int layoutId) {
        super(activity, selectionTracker, layoutId);
        this.selectedIds = selectedIds;
        this.context = activity.getApplicationContext();

        // Starts as an empty list, so cases is never null even if the database read throws.
        ArrayList<CaseItem> result = new ArrayList<>();

        try {
            result = new LawDatabase(context).getUiCases();
        } catch (Exception e) {
            // keep the empty list when the cases cannot be read
        } finally {
            // Assigning in finally sets the final field on both the success path and the exception
            // path.
            this.cases = result;
        }
    }

    @Override
    public long getItemId(int position) {
        // Maps a list position to the node id at that index in the manager's visible list; the
        // cast requires the tree state manager to be an InMemoryTreeStateManager.
        return ((InMemoryTreeStateManager<Long>) treeStateManager).getVisibleList().get(position);
    }

    public LinearLayout bindView(View view, TreeNodeInfo<Long> id) {
        LinearLayout linearLayout = (LinearLayout) view;

        TextView description = linearLayout.findViewById(R.id.demo_list_item_description);

        String descriptionString = "";

        long sr = id.id;
        ((InMemoryTreeStateManager<Long>) treeStateManager).getNodeInfo(sr);

        // Linear scan over all cases: the first case whose serial number equals the node id
        // supplies the text, and an id with no match leaves the text empty.
        for (CaseItem item : cases) {
            if (item.serialNo == (int) sr) {
                descriptionString = item.description;
                break;
            }
        }
        description.setText(descriptionString);

        return linearLayout;
    }

    @Override
    public View getView(View v, TreeNodeInfo<Long> id) {
        return bindView(v, id);
    }
}
