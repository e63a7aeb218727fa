/*
 * Walks the app's screens under Robolectric, starting from the launch intent. Each started
 * activity is taken through its full lifecycle, and the main looper runs for six seconds so
 * delayed hand-offs fire. Then the screen's title and list rows are printed and its decor view is
 * drawn to a PNG. The next screen is the activity the app started most recently, and the loop
 * stops once nothing new was started.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would: the launcher activity, then each screen the app opens, until a
 * screen waits for the user. Prints each screen and saves a picture of it under target/screens.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppFlow {

    @Test
    public void launch() throws Exception {
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; next != null; screen++) {
            // The class is loaded by name from the intent and must be an Activity subclass; setup
            // runs create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Six seconds lets timed posts, such as the splash's five-second wait that the other
            // tests idle for, run before the screen is read.
            idle(6);
            View decor = activity.getWindow().getDecorView();
            // Uses the support action bar's title when there is one, since toolbar screens set
            // their title there, and otherwise the window title.
            CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                    ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
            System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " - " + title);
            printRows(decor);
            // The decor view must already be laid out, because a zero width or height makes
            // createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // getNextStartedActivity takes the intent off the queue, so each started screen is
            // visited once and null ends the loop.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    static void printRows(View view) {
        // Only rows attached as children, the ones laid out on screen, are printed, not every item
        // in the adapter.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + ((TextView) findText(list.getChildAt(i))).getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printRows(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Follows first children down to a TextView; if that chain ends at a view that is neither a
     * TextView nor a ViewGroup, the cast throws.
     */
    static View findText(View view) {
        while (!(view instanceof TextView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }
}
