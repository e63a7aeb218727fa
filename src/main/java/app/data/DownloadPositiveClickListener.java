/*
 * Dialog button handler that opens this app's store listing by its own package name: it first
 * fires a market: view intent, and when no installed activity handles that scheme, the
 * ActivityNotFoundException sends it to the https listing page instead.
 */
package app.data;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

/**
 * Opens the app's store listing, falling back to the web listing.
 */
public class DownloadPositiveClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DownloadPositiveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException from the first intent is caught, so if nothing
            // handles the https intent either, this second startActivity throws out of onClick.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
