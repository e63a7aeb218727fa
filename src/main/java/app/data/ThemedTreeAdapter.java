/*
 * Colours tree rows by level. Each node id is matched against comma-separated id lists loaded from
 * LawDatabase when the adapter is built. The first LevelItem whose list contains the id picks a
 * colour from its level number and the currently selected theme. Levels 0 to 3 each have a colour
 * for each named theme, with a base colour as fallback. Level 4, any other level and unmatched
 * nodes take ThemeResources.getSingleNodeColor for the theme. Row views come from the
 * CaseListAdapter superclass unchanged.
 */
package app.data;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tree.TreeNodeInfo;
import app.tree.TreeStateManager;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;
import com.pririlin.TheProbationofOffendersAct1958.R;

import java.util.ArrayList;
import java.util.Set;

public final class ThemedTreeAdapter extends CaseListAdapter {

    /**
     * Loaded once in the constructor and walked in list order on every getNodeDrawable call. When
     * an id appears in more than one list, the order of entries decides which level wins.
     */
    public   final ArrayList<LevelItem> levels;
    /**
     * The application context taken from the activity, used for the database, the theme name and
     * colour resources.
     */
    public Context context2;
    public ThemedTreeAdapter(MainActivity mainActivity, Set<Long> selectedIds, TreeStateManager<Long> idLookup, int optionMenuId) {
        super(mainActivity, selectedIds, idLookup, optionMenuId);
        context2=mainActivity.getApplicationContext();
        ArrayList<LevelItem> levelItems=new ArrayList<>();
        LawDatabase db = null;
        // Any exception while opening the database or reading levels is swallowed. That leaves
        // levels empty, so every node gets the fallback colour.
        try {
            db = new LawDatabase(context2);
            levelItems = db.getUiLevels();
        } catch (Exception ex) {
        }
        levels=levelItems;
    }

    @Override public Drawable getNodeDrawable(TreeNodeInfo<Long> node) {

        Long id=node.id;
        System.out.println("ID"+id);

        // Colour the node by the first level whose comma-separated id list contains it
        for (LevelItem item : levels) {
            boolean valid = false;
            // Removes spaces, other whitespace and line breaks, so a list such as "3, 7,\n12"
            // becomes "3,7,12" before splitting.
            String parsedLevelIds = item.levelIds.replaceAll(" ", "").replaceAll("\\s+", "").replaceAll("\\r|\\n", "");
            // Sized for every token, but only tokens that parse are stored.
            int[] intLevelIds = new int[parsedLevelIds.split(",").length];
            int index = 0;
            for (String stringID : parsedLevelIds.split(",")) {
                // Unparseable tokens are skipped without advancing index. So "3,x,12" fills slots
                // 0 and 1 with 3 and 12, and index ends at 2. An empty list splits into one empty
                // token that fails to parse, so index stays 0 and nothing matches.
                try {
                    intLevelIds[index] = Integer.parseInt(stringID);
                    index++;

                } catch (NumberFormatException e) {
                }
            }
            // intValue keeps only the low 32 bits of the Long id, so ids beyond the int range are
            // compared by their truncated value.
            int intID= id.intValue();
            int length = index;

            // Only the first length slots are searched. The unfilled tail of the array holds
            // zeros, which must not count as matches for node id 0.
            for(int i=0;i<length;i++)
            {
                if(intLevelIds[i]==intID) {
                    valid=true;
                    break;

                }
            }
            if (valid) {
                int level = (int) item.level;
                int color;
                // The theme name is read on each matching call, so a theme change shows on the
                // next redraw without rebuilding the adapter.
                String themeName= ThemeResources.getSelectedThemeName(context2);
                switch (level)
                {
                    case 0:

                        // The default theme and any theme name not listed below both end on the
                        // base primary_single_node colour.
                        if(!themeName.equals(context2.getString(R.string.AppThemeDefault))) {
                            if(themeName.equals(context2.getString(R.string.AppThemeBlack))) {
                                color = context2.getResources().getColor(R.color.primary_single_node_Black);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeNightMode))) {
                                color = context2.getResources().getColor(R.color.primary_single_node_night_mode);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeRoyalBlue))) {
                                color = context2.getResources().getColor(R.color.primary_single_node_royal_blue);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeLime))) {
                                color = context2.getResources().getColor(R.color.primary_single_node_lime);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeTeal))) {
                                color = context2.getResources().getColor(R.color.primary_single_node_teal);
                            }
                            else
                            {
                                color = context2.getResources().getColor(R.color.primary_single_node);
                            }
                        }
                        else
                        {
                            color = context2.getResources().getColor(R.color.primary_single_node);
                        }

                        break;
                    // Level 1 follows the same theme lookup using the level1 colours, with
                    // level1_single_node as the fallback.
                    case 1:
                        if(!themeName.equals(context2.getString(R.string.AppThemeDefault))) {
                            if(themeName.equals(context2.getString(R.string.AppThemeBlack))) {
                                color = context2.getResources().getColor(R.color.level1_single_node_Black);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeNightMode))) {
                                color = context2.getResources().getColor(R.color.level1_single_node_night_mode);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeRoyalBlue))) {
                                color = context2.getResources().getColor(R.color.level1_single_node_royal_blue);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeLime))) {
                                color = context2.getResources().getColor(R.color.level1_single_node_lime);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeTeal))) {
                                color = context2.getResources().getColor(R.color.level1_single_node_teal);
                            }
                            else
                            {
                                color = context2.getResources().getColor(R.color.level1_single_node);
                            }
                        }
                        else {
                            color = context2.getResources().getColor(R.color.level1_single_node);
                        }

                        break;
                    // Level 2 follows the same theme lookup using the level2 colours, with
                    // level2_single_node as the fallback.
                    case 2:
                        if(!themeName.equals(context2.getString(R.string.AppThemeDefault))) {
                            if(themeName.equals(context2.getString(R.string.AppThemeBlack))) {
                                color = context2.getResources().getColor(R.color.level2_single_node_Black);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeNightMode))) {
                                color = context2.getResources().getColor(R.color.level2_single_node_night_mode);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeRoyalBlue))) {
                                color = context2.getResources().getColor(R.color.level2_single_node_royal_blue);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeLime))) {
                                color = context2.getResources().getColor(R.color.level2_single_node_lime);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeTeal))) {
                                color = context2.getResources().getColor(R.color.level2_single_node_teal);
                            }
                            else
                            {
                                color = context2.getResources().getColor(R.color.level2_single_node);
                            }
                        }
                        else {
                            color = context2.getResources().getColor(R.color.level2_single_node);
                        }

                        break;
                    // Level 3 follows the same theme lookup using the level3 colours, with
                    // level3_single_node as the fallback.
                    case 3:
                        if(!themeName.equals(context2.getString(R.string.AppThemeDefault))) {
                            if(themeName.equals(context2.getString(R.string.AppThemeBlack))) {
                                color = context2.getResources().getColor(R.color.level3_single_node_Black);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeNightMode))) {
                                color = context2.getResources().getColor(R.color.level3_single_node_night_mode);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeRoyalBlue))) {
                                color = context2.getResources().getColor(R.color.level3_single_node_royal_blue);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeLime))) {
                                color = context2.getResources().getColor(R.color.level3_single_node_lime);
                            }
                            else if(themeName.equals(context2.getString(R.string.AppThemeTeal))) {
                                color = context2.getResources().getColor(R.color.level3_single_node_teal);
                            }
                            else
                            {
                                color = context2.getResources().getColor(R.color.level3_single_node);
                            }
                        }
                        else {
                            color = context2.getResources().getColor(R.color.level3_single_node);
                        }

                        break;
                    // Level 4 has no colours of its own and uses the shared single-node colour for
                    // the theme.
                    case 4:
                        color = ThemeResources.getSingleNodeColor(themeName,context2);
                        break;
                    // Levels below 0 or above 4 also take the single-node colour for the theme,
                    // the same as level 4.
                    default:
                        color = ThemeResources.getSingleNodeColor(themeName,context2);

                        break;
                }

                // Returning here means later LevelItems are never checked for this node.
                return new ColorDrawable(color);
            }
        }

            // Reached when no level list contains the id, including when levels is empty after a
            // failed load.
            int color = ThemeResources.getSingleNodeColor(ThemeResources.getSelectedThemeName(context2),context2);
            return new ColorDrawable(color);

    }

    /**
     * Returns the superclass layout unchanged. The description view lookup does not alter it.
     */
    @Override public LinearLayout bindView(View view, TreeNodeInfo<Long> node) {
        LinearLayout layout = super.bindView(view, node);
        TextView textView = layout.findViewById(R.id.demo_list_item_description);

        return layout;
    }
    /**
     * Builds the row by calling super.bindView on convertView, so rows from this method match
     * those from bindView.
     */
    @Override public View getView(View convertView, TreeNodeInfo node) {
        LinearLayout layout = super.bindView(convertView, node);
        TextView textView = layout.findViewById(R.id.demo_list_item_description);

        return layout;
    }
}
