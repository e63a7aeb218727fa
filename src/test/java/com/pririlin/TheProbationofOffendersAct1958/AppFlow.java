package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.util.SharedPrefs;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * The phone's part for the tests: a phone on for a minute installs the app, starts its screens and
 * runs what they post.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    public Application app;

    @Before
    public void install() {
        app = RuntimeEnvironment.getApplication();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // AsyncTasks run at once on the calling thread, so their results are in place when a call
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The app sees itself as installed at the current test time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        // The random prompts are answered as a user who has already seen them today.
        SharedPrefs.putBoolean("ShowDowloadMessage", true, app);
        SharedPrefs.putString("UpgradePromptDate", new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), app);
    }

    /**
     * Runs main-looper tasks that fall due within the given seconds, moving the test clock that
     * far.
     */
    public void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the screen visible; idle(0) then runs what
        // they posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Starts the screen the app asked for last, which must be of the given type. */
    public <T extends Activity> T follow(Class<T> type) {
        // Takes the intent off the queue, so each started screen is followed only once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** From the launcher to the main screen: the splash, its wait, and on a first run the about page. */
    public MainActivity launchMain() {
        start(SplashScreen.class, new Intent(app, SplashScreen.class));
        // Lets the splash's delayed step run.
        idle(5);
        // Peeks without taking, so the follow calls below still find the intent.
        if (shadowOf(app).peekNextStartedActivity().getComponent().getClassName().equals(ShowAuthorDetails.class.getName())) {
            follow(ShowAuthorDetails.class).closeButton.performClick();
        }
        return follow(MainActivity.class);
    }
}
