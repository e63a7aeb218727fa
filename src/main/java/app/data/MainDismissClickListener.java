/*
 * Dialog button listener for MainActivity whose click does nothing.
 */
package app.data;

import android.content.DialogInterface;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

public class MainDismissClickListener implements DialogInterface.OnClickListener{

    public final MainActivity activity;

    public MainDismissClickListener(MainActivity activity) {
        this.activity=activity;
    }

    /**
     * Pressing the button leaves MainActivity and its preferences unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Do nothing
    }
}
