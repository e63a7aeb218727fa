/*
 * Opens the personal-note screen for a tapped search result, passing the record id and section
 * name found at the tapped position in the static arrays of SearchNotes.
 */
package app.data;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;
import com.pririlin.TheProbationofOffendersAct1958.SearchNotes;
import com.pririlin.TheProbationofOffendersAct1958.ShowPersonalNote;

public class NotesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final SearchNotes notes;

    public NotesItemClickListener(SearchNotes notes) {
        this.notes = notes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent notesIntent = new Intent(MainActivity.appContext, ShowPersonalNote.class);
        notesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position must index both static arrays, which must follow the same order as the list
        // rows; the id is widened to long for the SrNo extra.
        notesIntent.putExtra("SrNo", (long) SearchNotes.recordIds[position]);
        notesIntent.putExtra("SectionName", SearchNotes.references[position]);

        notes.startActivity(notesIntent);
    }
}
