/*
 * Pages read-only personal notes in a ViewPager. The four arrays are parallel and indexed by page
 * position. Each page is inflated on demand, with a heading built from the section and title and a
 * disabled editor showing the note text.
 */
package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pririlin.TheProbationofOffendersAct1958.R;

public class NotePagerAdapter extends PagerAdapter {
    // Declare Variables
    public Context context;
    public LayoutInflater inflater;
    public int[] serialNos;
    public String[] sections;
    public String[] notes;
    public String[] titles;
    public EditText noteEditor;
    public TextView titleView;

    public NotePagerAdapter(Context context, int[] serialNos, String[] sections, String[] notes, String[] titles) {
        this.context = context;

        this.serialNos = serialNos;
        this.sections = sections;
        this.notes = notes;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from serialNos alone, so sections, notes and titles must be at
        // least as long.
        return serialNos.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison finds
        // it.
        return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // noteEditor and titleView are reassigned on every call, so they point at the most
        // recently built page, which is not necessarily the page on screen.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.viewpager_personalnote, container, false);

        itemView.setContentDescription("abc");

        noteEditor = itemView.findViewById(R.id.personalNote);

        titleView = itemView.findViewById(R.id.textView1);

        titleView.setTextColor(ThemeResources.getNotesHeadingSubTextColor(context));

        // With a section, the heading reads section, dot, title; for example "3" and "Definitions"
        // give "3.Definitions". A null section shows the title alone.
        if (null != sections[position]) {
            titleView.setText(sections[position] + "." + titles[position]);
        } else {
            titleView.setText(titles[position]);
        }

        noteEditor.setText(notes[position]);

        // Both views are disabled so the note is shown but cannot be edited on this screen.
        noteEditor.setEnabled(false);

        titleView.setEnabled(false);

        // Add the page view to the ViewPager
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((LinearLayout) object);

    }
}
