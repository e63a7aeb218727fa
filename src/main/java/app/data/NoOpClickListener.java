/*
 * Dialog click listener whose onClick does nothing, so a button using it runs no code of its own
 * when pressed.
 */
package app.data;

import android.content.DialogInterface;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

public class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
    public final ShowCompaniesAct activity;

    public NoOpClickListener(ShowCompaniesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
