/*
 * Lists text rows in a ListView, each showing one TextHolder's text. Views are recycled with a
 * ViewHolder kept in the view tag, so the title lookup and theme color run only when a row view is
 * first inflated.
 */
package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.ResourceStrings;
import com.pririlin.TheProbationofOffendersAct1958.R;

import java.util.List;

public class RemedyAdapter extends BaseAdapter {
    public Context context;

    public List<TextHolder> items;


    public RemedyAdapter(Context context, List<TextHolder> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Returns the index of the first element equal to the one at pos, so a list holding the
        // same item twice gives both rows the earlier index.
        return items.indexOf(getItem(pos));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view already carries its holder and color, so only a new view is inflated and
        // styled.
        if (view == null) {

            view = inflater.inflate(R.layout.remdyitem, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.Axispath);

            // The selected theme name is matched against each theme's string resource in turn. The
            // first match picks the text color, and an unmatched name falls back to the default
            // color. A recycled view keeps the color it was inflated with.
            if (ResourceStrings.matchesString(context, R.string.AppThemeDefault, ThemeResources.getSelectedThemeName(context))) {

                holder.title.setTextColor(context.getResources().getColor(R.color.search_result_text_color_default));
            } else if (ResourceStrings.matchesString(context, R.string.AppThemeBlack, ThemeResources.getSelectedThemeName(context))) {

                holder.title.setTextColor(context.getResources().getColor(R.color.search_result_text_color_Black));
            } else if (ResourceStrings.matchesString(context, R.string.AppThemeNightMode, ThemeResources.getSelectedThemeName(context))) {

                holder.title.setTextColor(context.getResources().getColor(R.color.search_result_text_color_night_mode));

            } else if (ResourceStrings.matchesString(context, R.string.AppThemeRoyalBlue, ThemeResources.getSelectedThemeName(context))) {

                holder.title.setTextColor(context.getResources().getColor(R.color.search_result_text_color_royal_blue));

            } else if (ResourceStrings.matchesString(context, R.string.AppThemeLime, ThemeResources.getSelectedThemeName(context))) {

                holder.title.setTextColor(context.getResources().getColor(R.color.search_result_text_color_lime));

            } else if (ResourceStrings.matchesString(context, R.string.AppThemeTeal, ThemeResources.getSelectedThemeName(context))) {

                holder.title.setTextColor(context.getResources().getColor(R.color.search_result_text_color_teal));

            } else {

                holder.title.setTextColor(context.getResources().getColor(R.color.search_result_text_color_default));

            }


            // The holder is stored on the view so later getView calls skip findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TextHolder item = items.get(position);
        // Text is set on every call, for new and recycled views alike, because a recycled view may
        // still show an older row.
        holder.title.setText(item.text);

        return view;
    }

    public class ViewHolder {
        public TextView title;
    }
}
