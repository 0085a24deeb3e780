/*
 * Robolectric tests for the colour dialog opened from a lesson's colour button. Touching the ring
 * picks a hue and the bar sets saturation or value. A tap in the centre hands the colour to the
 * drawing view's paint and closes the dialog. The dialog is taken as the latest one shown after
 * the main looper drains.
 */
package lib.crlxcvel.hbifi.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.quarizo.draw.animals.App;

import lib.crlxcvel.hbifi.PaintActivity;
import lib.crlxcvel.hbifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerTest {
    PaintActivity paint;
    classLENI img;
    Dialog dialog;
    actDUTHL picker;
    View bar;

    @Before
    public void openDialog() throws Exception {
        paint = App.lesson(0);
        img = (classLENI) paint.findViewById(R.id.imgMain);
        paint.findViewById(R.id.btnColor).performClick();
        App.idle();
        dialog = ShadowDialog.getLatestDialog();
        picker = (actDUTHL) dialog.findViewById(R.id.picker);
        bar = dialog.findViewById(R.id.svbar);
    }

    /** Touches the ring at hue degrees. */
    void ring(double hue) {
        // Points at 0.85 of the half width from the centre, so a square picker is assumed. Angle 0
        // points right, and angles turn clockwise on screen because y grows downward.
        float r = picker.getWidth() / 2f * 0.85f;
        tap(picker, picker.getWidth() / 2f + r * (float) Math.cos(Math.toRadians(hue)),
                picker.getHeight() / 2f + r * (float) Math.sin(Math.toRadians(hue)));
    }

    static void tap(View view, float x, float y) {
        App.touch(view, MotionEvent.ACTION_DOWN, x, y);
        App.touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void chosenColourReachesThePaintAndClosesTheDialog() {
        assertEquals("Pick a colour", shadowOf(dialog).getTitle());
        assertEquals(Color.BLACK, picker.getColor());
        ring(0);
        // A tap at the bar's middle must leave hue 0 as full red, as the paint check below
        // expects.
        tap(bar, bar.getWidth() / 2f, 10);
        assertTrue(dialog.isShowing());
        // Only the centre tap closes the dialog and applies the colour.
        tap(picker, picker.getWidth() / 2f, picker.getHeight() / 2f);
        assertFalse(dialog.isShowing());
        assertEquals(Color.RED, img.mPaint.getColor());
        App.touch(img, MotionEvent.ACTION_DOWN, 50, 50);
        App.touch(img, MotionEvent.ACTION_UP, 50, 50);
        // A dot drawn with the new paint renders red, so the colour reached the strokes and not
        // just the Paint object.
        assertEquals(Color.RED, PaintingTest.render(img).getPixel(50, 50));
    }

    @Test
    public void barSetsTheValueThatTheCentreShowsAndReports() {
        ring(120);
        // Three quarters across the bar is expected to give full saturation at value 0.5.
        tap(bar, bar.getWidth() * 0.75f, 10);
        int chosen = Color.HSVToColor(new float[] { 120, 1, 0.5f });
        assertEquals(chosen, picker.getColor());
        Bitmap wheel = PaintingTest.render(picker);
        int c = picker.getWidth() / 2;
        // Twenty pixels left of centre the render still shows the starting black, and twenty to
        // the right shows the chosen colour.
        assertEquals(Color.BLACK, wheel.getPixel(c - 20, c));
        assertEquals(chosen, wheel.getPixel(c + 20, c));
        tap(picker, c, c);
        assertEquals(chosen, img.mPaint.getColor());
    }
}
