package app.data;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import app.util.SharedPrefs;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;
import com.pririlin.TheProbationofOffendersAct1958.R;
import com.pririlin.TheProbationofOffendersAct1958.ShowAuthorDetails;
import com.pririlin.TheProbationofOffendersAct1958.SplashScreen;

import java.util.ArrayList;

/**
 * Runs once the splash task finishes and decides the next screen, then closes the splash.
 */
public class SplashLauncher implements Runnable {

    public final SplashScreen.SuggestionsLoadTask enclosingAsyncTask;

    public SplashLauncher(SplashScreen.SuggestionsLoadTask splashLoadTask) {
        this.enclosingAsyncTask = splashLoadTask;
    }

    @Override
    public void run() {

        String packageVersion = "";

        // If the package is not found the version stays empty and is still used for the check
        // below.
        try {
            PackageInfo pInfo = enclosingAsyncTask.outer.getPackageManager().getPackageInfo(enclosingAsyncTask.outer.getPackageName(), 0);
            packageVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // While this check is false for the current version, the author details screen is shown
        // and the flag is stored through putBoolean.
        if (!SharedPrefs.getBoolean(packageVersion, enclosingAsyncTask.outer)) {

            SharedPrefs.putBoolean(packageVersion, true, enclosingAsyncTask.outer);

            Intent showAuthorDetails = new Intent(enclosingAsyncTask.outer, ShowAuthorDetails.class);

            enclosingAsyncTask.outer.startActivity(showAuthorDetails);

        } else {

            Intent goToMainActivity = new Intent(enclosingAsyncTask.outer, MainActivity.class);

            SplashScreen outerClass = enclosingAsyncTask.outer;

            ArrayList<MapItem> result = new ArrayList<>();

            try {
                result = new LawDatabase(outerClass).getUiMaps();
            } catch (Exception e) {
                // keep the empty list when the maps cannot be read
            }

            if (result.isEmpty()) {
                Toast.makeText(outerClass, R.string.Developer_working, Toast.LENGTH_LONG).show();
                outerClass.finish();
                return;
            }

            // Only the first map row is read; spaces and line
            // breaks are stripped before splitting on commas, e.g. "1, 2,\n3" gives [1, 2, 3].
            String[] da = result.get(0).mapValue.replaceAll(" ", "").replaceAll("\\s+", "").replaceAll("\\r|\\n", "").split(",");

            int[] dummyNodes = new int[da.length];

            for (int i = 0; i < da.length; i++) {
                try {
                    dummyNodes[i] = Integer.parseInt(da[i]);
                } catch (NumberFormatException nfe) {
                    // entries that are not numbers stay 0
                }
            }

            goToMainActivity.putExtra("DUMMY_NODES", dummyNodes);

            enclosingAsyncTask.outer.startActivity(goToMainActivity);


        }

        // The splash is finished on both branches, so Back does not return to it.
        enclosingAsyncTask.outer.finish();
    }
}
