/*
 * Robolectric tests that drive the app the way a user does, starting from the launcher activity
 * through App. The start screen unpacks content into the external cache and lists lessons, and a
 * tapped entry yields the intent that opens the lesson or the more-apps page. The lesson, web and
 * ad code are then checked through button clicks, key events and explicit lifecycle steps. Every
 * test starts the launcher activity, directly or through App.lesson, so each one sees freshly
 * unpacked content and a drained main looper.
 */
package com.quarizo.draw.animals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;

import lib.crlxcvel.hbifi.PaintActivity;
import lib.crlxcvel.hbifi.actUQZPELIS;
import lib.crlxcvel.hbifi.activityAFCIL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode makes decoded and drawn bitmaps hold real pixels, which the getPixel checks
 * on step images rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startUnpacksContentListsLessonsAndOpensOne() throws Exception {
        Activity start = App.start();
        // The start activity publishes itself in a static field, and the restore test below clears
        // that field on purpose.
        assertSame(start, actUQZPELIS.activity);
        File cache = start.getExternalCacheDir();
        // Unpacking is complete by the time setup returns, so one file each from the string
        // values, the drawables and the lesson01 assets must already exist.
        assertTrue(new File(cache, "res/values/strings.xml").exists());
        assertTrue(new File(cache, "res/drawable/tl_next_on.png").exists());
        assertTrue(new File(cache, "assets/lesson01/step_02.png").exists());
        // Entry 1 of the start list is the second lesson, and its intent carries the lesson id,
        // title, step count and a oneLesson flag that must be false here.
        Intent intent = App.tap(start, 1);
        assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("lessonID", -1));
        assertEquals("Fish", intent.getStringExtra("title"));
        assertEquals(3, intent.getIntExtra("counter", -1));
        assertFalse(intent.getBooleanExtra("oneLesson", true));
    }

    @Test
    public void lessonShowsItsFirstStepWithTitleBackgroundToolsAndAd() throws Exception {
        PaintActivity paint = App.lesson(0);
        assertEquals("Cat", paint.getTitle());
        Bitmap step = ((BitmapDrawable) image(paint, R.id.imgMain).getDrawable()).getBitmap();
        // The pixel at (120, 120) of the shown bitmap identifies which step image is on screen,
        // and the next test expects a different value after stepping forward.
        assertEquals(0xFFDC2626, step.getPixel(120, 120));
        LinearLayout canvas = (LinearLayout) paint.findViewById(R.id.canvas);
        assertTrue(canvas.getBackground() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, paint.findViewById(R.id.bar_top).getVisibility());
        // The ad banner is appended as the canvas layout's last child.
        assertTrue(canvas.getChildAt(canvas.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void nextAndPrevStepThroughAndLeave() throws Exception {
        PaintActivity paint = App.lesson(0);
        View next = paint.findViewById(R.id.btnNext), prev = paint.findViewById(R.id.btnPrev);
        // Starting on the first screen, whose title has no counter, three clicks reach step 3 of
        // 3, where next hides.
        for (int i = 0; i < 3; i++)
            next.performClick();
        assertEquals("Cat 3 / 3", paint.getTitle());
        assertEquals(View.INVISIBLE, next.getVisibility());
        Bitmap step = ((BitmapDrawable) image(paint, R.id.imgMain).getDrawable()).getBitmap();
        assertEquals(0xFF9333EA, step.getPixel(120, 120));
        prev.performClick();
        assertEquals("Cat 2 / 3", paint.getTitle());
        assertEquals(View.VISIBLE, next.getVisibility());
        // From 2 / 3, two prev clicks go back to the first screen without finishing, and one more
        // prev there finishes the activity.
        prev.performClick();
        prev.performClick();
        assertFalse(paint.isFinishing());
        prev.performClick();
        assertTrue(paint.isFinishing());
    }

    @Test
    public void lessonWithoutStepsOpens() throws Exception {
        Activity start = App.start();
        // Emptying lesson01's unpacked folder checks that a lesson with zero step images still
        // opens and sets its title.
        for (File step : new File(start.getExternalCacheDir(), "assets/lesson01").listFiles())
            step.delete();
        assertEquals("Fish", App.started(Robolectric.buildActivity(PaintActivity.class, App.tap(start, 1))).getTitle());
    }

    @Test
    public void adComesOnceWhenTheLessonWasOpenedOffline() throws Exception {
        Activity start = App.start();
        ConnectivityManager cm = start.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager net = shadowOf(cm);
        // The network is absent only while onCreate runs and is restored before start and resume.
        net.setActiveNetworkInfo(null);
        ActivityController<PaintActivity> lesson = Robolectric.buildActivity(PaintActivity.class, App.tap(start, 0)).create();
        net.setActiveNetworkInfo(online);
        // A pause and a second resume must not stack banners, so the last child is an AdView and
        // the one before it is not.
        lesson.start().resume().pause().resume();
        LinearLayout canvas = (LinearLayout) lesson.get().findViewById(R.id.canvas);
        assertTrue(canvas.getChildAt(canvas.getChildCount() - 1) instanceof AdView);
        assertFalse(canvas.getChildAt(canvas.getChildCount() - 2) instanceof AdView);
    }

    @Test
    public void lessonRestoredWithoutTheStartScreenRunsAndLeaves() throws Exception {
        Intent intent = App.tap(App.start(), 0);
        // Clearing the static field leaves the lesson running without the start screen, and back
        // must still be consumed and finish it.
        actUQZPELIS.activity = null;
        PaintActivity paint = App.started(Robolectric.buildActivity(PaintActivity.class, intent));
        assertTrue(paint.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(paint.isFinishing());
    }

    @Test
    public void backLeavesTheLessonAndDestroysTheAd() throws Exception {
        PaintActivity paint = App.lesson(1);
        LinearLayout canvas = (LinearLayout) paint.findViewById(R.id.canvas);
        int children = canvas.getChildCount();
        assertTrue(paint.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(paint.isFinishing());
        // Back removes exactly one child from the canvas while finishing.
        assertEquals(children - 1, canvas.getChildCount());
    }

    @Test
    public void moreAppsLoadsItsPageAndHandsMarketLinksToTheStore() throws Exception {
        Activity start = App.start();
        // Entry 2 of the start list opens the more-apps web activity rather than a lesson.
        Intent intent = App.tap(start, 2);
        activityAFCIL more = App.started(Robolectric.buildActivity(activityAFCIL.class, intent));
        WebView web = (WebView) more.findViewById(R.id.webView);
        assertEquals(more.getString(R.string.url_moreapps), shadowOf(web).getLastLoadedUrl());
        // The client returns false for an ordinary http link, so the WebView loads it. It returns
        // true for a market: link and starts a VIEW intent for it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/x"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=a.b"));
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=a.b", store.getDataString());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // With activity checking on, an intent nothing resolves makes startActivity throw, yet the
        // client must still report the link as handled.
        shadowOf(more.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=a.b"));
        // Two page starts and one finish must leave none of the dialogs the test saw still
        // showing.
        client.onPageStarted(web, "http://localhost/a", null);
        client.onPageStarted(web, "http://localhost/b", null);
        client.onPageFinished(web, "http://localhost/b");
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog.isShowing());
    }

    @Test
    public void adBannerIsAddedHiddenAndReleased() throws Exception {
        actUQZPELIS start = (actUQZPELIS) App.start();
        LinearLayout lin = new LinearLayout(start);
        // setAdView puts one AdView into the given layout, hidden and on a black background, and
        // destroyAd removes it again.
        start.setAdView(lin);
        AdView ad = (AdView) lin.getChildAt(0);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(Color.BLACK, ((ColorDrawable) ad.getBackground()).getColor());
        start.destroyAd();
        assertEquals(0, lin.getChildCount());
    }

    static ImageView image(Activity activity, int id) {
        return (ImageView) activity.findViewById(id);
    }
}
