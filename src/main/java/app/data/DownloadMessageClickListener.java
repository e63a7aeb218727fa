/*
 * Dialog button listener on MainActivity that stores true under the "ShowDowloadMessage" key
 * through the SharedPrefs helper, using the application context.
 */
package app.data;

import android.content.DialogInterface;

import app.util.SharedPrefs;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

public class DownloadMessageClickListener implements DialogInterface.OnClickListener{
    public final MainActivity activity;

    public DownloadMessageClickListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPrefs.putBoolean("ShowDowloadMessage", true,  activity.getApplicationContext());
    }
}
