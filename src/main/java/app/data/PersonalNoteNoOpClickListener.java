/*
 * Dialog button listener for ShowPersonalNote whose click does nothing.
 */
package app.data;

import android.content.DialogInterface;

import com.pririlin.TheProbationofOffendersAct1958.ShowPersonalNote;

public class PersonalNoteNoOpClickListener implements DialogInterface.OnClickListener{
    public final ShowPersonalNote personalNote;

    public PersonalNoteNoOpClickListener(ShowPersonalNote personalNote) {
        this.personalNote =personalNote;
    }

    /**
     * Pressing the button leaves the personal note screen and its data unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Do nothing
    }
}
