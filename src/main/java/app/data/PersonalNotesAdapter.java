/*
 * Supplies personal note rows to an adapter-backed list from a list of OptionItem entries. Each
 * row shows the item's id, label and value in three text views. Recycled row views are reused
 * through a holder kept in each view's tag.
 */
package app.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pririlin.TheProbationofOffendersAct1958.R;

import java.util.List;

public class PersonalNotesAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list and does not copy it, so changes to that list show on
     * the next redraw.
     */
    public List<OptionItem> notes;
    public Context context;

    public PersonalNotesAdapter(Context context, List<OptionItem> personalNotesTitles) {
        this.context = context;
        this.notes = personalNotesTitles;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    /**
     * Returns the index of the first element equal to the one at position. This equals position
     * unless an earlier element is equal to it; for example, equal notes at 0 and 3 both report 0.
     */
    @Override
    public long getItemId(int position) {
        return notes.indexOf(notes.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PersonalNoteHolder holder = null;

        // A row is inflated only when no recycled view is supplied. The holder caches the three
        // view lookups so reused rows skip findViewById.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.personalnoteslist, null);
            holder = new PersonalNoteHolder();
            holder.number = view.findViewById(R.id.personalID);
            holder.title = view.findViewById(R.id.personaltitle);
            holder.date = view.findViewById(R.id.persoanldate);
            view.setTag(holder);
        } else {
            holder = (PersonalNoteHolder) view.getTag();
        }

        OptionItem note = notes.get(position);

        // The id is shown with a trailing marker, so id 4 displays "4 ) ".
        holder.number.setText(note.id+" ) ");
        holder.title.setText(note.label);
        holder.date.setText(note.value);

        return view;
    }

    public class PersonalNoteHolder {
        public TextView title;
        public TextView number;
        public TextView date;
    }
}
