/*
 * A dialog button listener that keeps a ShowPersonalNote reference; its click handler does
 * nothing, so a press only triggers the dialog's default handling.
 */
package app.data;

import android.content.DialogInterface;

import com.pririlin.TheProbationofOffendersAct1958.ShowPersonalNote;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final ShowPersonalNote note;

    public DismissClickListener( ShowPersonalNote note){

        this.note = note;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
