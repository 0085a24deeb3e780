package com.quarizo.draw.animals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import lib.crlxcvel.hbifi.PaintActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as the launcher does, and follows its taps. */
public class App {

    /** Builds the activity that the manifest names as the launcher. */
    public static Activity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return started(Robolectric.buildActivity(type, launch));
    }

    static <T extends Activity> T started(ActivityController<T> controller) {
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Runs what the main looper holds, such as a dialog button's click. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps entry position of the start screen's list and returns the intent it started. */
    public static Intent tap(Activity start, int position) {
        ListView list = (ListView) ((android.view.ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(list).performItemClick(position);
        return shadowOf(start).getNextStartedActivity();
    }

    /** Opens lesson position from the start screen, as a user's tap does. */
    public static PaintActivity lesson(int position) throws Exception {
        return started(Robolectric.buildActivity(PaintActivity.class, tap(start(), position)));
    }

    /** Sends one touch event at (x, y) to view. */
    public static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
