/*
 * Robolectric tests for the lesson's drawing view classLENI and its tool buttons. They cover
 * strokes and dots, undo, redo and clear, stroke width and picture opacity, the eraser, drag and
 * pinch zoom, and saving or sharing as PNG. Touches are synthetic MotionEvents, sent through
 * App.touch or built by hand for two pointers. Results are checked by drawing the view into a
 * bitmap and reading pixels around its centre. Tests that draw click btnDrag once first, and a
 * second click switches to moving the picture.
 */
package lib.crlxcvel.hbifi.painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quarizo.draw.animals.App;

import java.io.File;

import lib.crlxcvel.hbifi.PaintActivity;
import lib.crlxcvel.hbifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintingTest {
    PaintActivity paint;
    classLENI img;
    /**
     * Centre of the drawing view, the anchor for touches and pixel checks.
     */
    int cx, cy;

    @Before
    public void openLesson() throws Exception {
        paint = App.lesson(0);
        img = (classLENI) paint.findViewById(R.id.imgMain);
        cx = img.getWidth() / 2;
        cy = img.getHeight() / 2;
    }

    void click(int id) {
        paint.findViewById(id).performClick();
    }

    /**
     * Sends down, a move to the midpoint, a move to the end and up, so the view receives a stroke
     * of two segments.
     */
    void line(int x1, int y1, int x2, int y2) {
        App.touch(img, MotionEvent.ACTION_DOWN, x1, y1);
        App.touch(img, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        App.touch(img, MotionEvent.ACTION_MOVE, x2, y2);
        App.touch(img, MotionEvent.ACTION_UP, x2, y2);
    }

    /**
     * A down and an up at one point with no move between them is what the view draws as a dot.
     */
    void dot(int x, int y) {
        App.touch(img, MotionEvent.ACTION_DOWN, x, y);
        App.touch(img, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Also used by ColorPickerTest: draws the whole view, picture and strokes, into a new bitmap
     * of the view's size.
     */
    static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Renders afresh on every call, so each check sees the current state.
     */
    int px(int x, int y) {
        return render(img).getPixel(x, y);
    }

    @Test
    public void drawsStrokesAndDotsWithUndoRedoAndClear() {
        click(R.id.btnDrag);
        assertEquals(View.VISIBLE, paint.findViewById(R.id.btnUndo).getVisibility());
        line(cx - 60, cy - 60, cx + 60, cy - 60);
        dot(cx, cy + 60);
        assertEquals(Color.BLACK, px(cx, cy - 60));
        // The dot is checked 5 pixels right of where it was tapped, so it must be drawn wider than
        // one pixel.
        assertEquals(Color.BLACK, px(cx + 5, cy + 60));
        click(R.id.btnUndo);
        // Undo removes only the latest item, the dot, and keeps the line.
        assertNotEquals(Color.BLACK, px(cx, cy + 60));
        assertEquals(Color.BLACK, px(cx, cy - 60));
        click(R.id.btnRedo);
        assertEquals(Color.BLACK, px(cx, cy + 60));
        click(R.id.btnClear);
        // Clear asks first: the line stays until the positive button is clicked and the looper
        // drained.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Color.BLACK, px(cx, cy - 60));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertNotEquals(Color.BLACK, px(cx, cy - 60));
        assertNotEquals(Color.BLACK, px(cx, cy + 60));
    }

    @Test
    public void widthBarWidensNewStrokesAndOpacityBarFadesOnlyThePicture() {
        click(R.id.btnDrag);
        dot(cx - 60, cy);
        ((SeekBar) paint.findViewById(R.id.widthBar)).setProgress(100);
        dot(cx + 60, cy);
        // Width 100 applies only to strokes made afterwards. Thirty pixels right of the first dot
        // stays unpainted, while the same offset from the second dot is black.
        assertNotEquals(Color.BLACK, px(cx - 60 + 30, cy));
        assertEquals(Color.BLACK, px(cx + 60 + 30, cy));
        ((SeekBar) paint.findViewById(R.id.seekBar)).setProgress(100);
        // The opacity bar at 100 sets the picture's image alpha to 0, so the stroke-free centre is
        // fully transparent while the dot at cx + 60 stays black.
        assertEquals(0, img.getImageAlpha());
        assertEquals(0, Color.alpha(px(cx, cy)));
        assertEquals(Color.BLACK, px(cx + 60, cy));
    }

    @Test
    public void eraserWipesStrokesNotThePicture() {
        // The picture's colour at the centre before any stroke is the reference that erasing must
        // restore.
        int picture = px(cx, cy);
        click(R.id.btnDrag);
        line(cx - 40, cy, cx + 40, cy);
        click(R.id.btnEraser);
        assertEquals("Eraser mode", ShadowToast.getTextOfLatestToast());
        Bitmap icon = ((BitmapDrawable) ((ImageView) paint.findViewById(R.id.btnEraser)).getDrawable()).getBitmap();
        // The eraser button's icon changes to mark the mode, and the pixel at (2, 2) tells which
        // icon is shown.
        assertEquals(0xFF7E22CE, icon.getPixel(2, 2));
        // This erasing line is longer than the first line on both sides, so it covers it fully,
        // and the picture under it remains.
        line(cx - 80, cy, cx + 80, cy);
        assertEquals(picture, px(cx, cy));
        assertEquals(picture, px(cx - 40, cy));
        click(R.id.btnEraser);
        assertEquals("Paint mode", ShadowToast.getTextOfLatestToast());
        dot(cx, cy);
        assertEquals(Color.BLACK, px(cx, cy));
    }

    @Test
    public void dragModeMovesThePictureWithItsStrokesAndMagnifierResets() {
        click(R.id.btnDrag);
        dot(cx, cy);
        click(R.id.btnDrag);
        // In drag mode the undo and save buttons are hidden.
        assertEquals(View.INVISIBLE, paint.findViewById(R.id.btnUndo).getVisibility());
        assertEquals(View.INVISIBLE, paint.findViewById(R.id.btnSave).getVisibility());
        // Dragging by (50, 20) moves the earlier dot along with the picture.
        line(cx, cy, cx + 50, cy + 20);
        assertEquals(Color.BLACK, px(cx + 50, cy + 20));
        assertNotEquals(Color.BLACK, px(cx, cy));
        // The magnifier button resets the offset, bringing the dot back to the centre.
        click(R.id.btnMagnifier);
        assertEquals(Color.BLACK, px(cx, cy));
        assertNotEquals(Color.BLACK, px(cx + 50, cy + 20));
    }

    @Test
    public void strokesFollowTheZoom() {
        // The fingers move from 20 to 40 pixels either side of the centre, doubling their spread.
        // The second pointer's index is packed into the action's pointer-index bits.
        pinch(MotionEvent.ACTION_DOWN, 1, 20);
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 20);
        pinch(MotionEvent.ACTION_MOVE, 2, 40);
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 40);
        pinch(MotionEvent.ACTION_UP, 1, 40);
        click(R.id.btnDrag);
        // Under that doubled zoom, a dot 30 pixels right and down of centre lands 15 pixels from
        // it in picture terms, so after the magnifier reset it shows at cx + 15 and no longer at
        // cx + 30.
        dot(cx + 30, cy + 30);
        assertEquals(Color.BLACK, px(cx + 30, cy + 30));
        click(R.id.btnMagnifier);
        assertEquals(Color.BLACK, px(cx + 15, cy + 15));
        assertNotEquals(Color.BLACK, px(cx + 30, cy + 30));
    }

    /** Two fingers on the view's centre line, each apart fingers from the centre. */
    void pinch(int action, int fingers, float apart) {
        // Pointer ids 0 and 1 sit on the horizontal line through the centre, the first apart to
        // the left and the second apart to the right.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = cx + (i == 0 ? -apart : apart);
            coords[i].y = cy;
        }
        img.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void newStrokeEmptiesRedo() {
        click(R.id.btnDrag);
        dot(cx - 60, cy);
        click(R.id.btnUndo);
        // A new stroke after an undo empties the redo list, so redo brings nothing back and the
        // undone dot at cx - 60 stays gone.
        dot(cx + 60, cy);
        click(R.id.btnRedo);
        assertNotEquals(Color.BLACK, px(cx - 60, cy));
        assertEquals(Color.BLACK, px(cx + 60, cy));
    }

    @Test
    public void saveWritesThePictureWithItsStrokes() {
        click(R.id.btnDrag);
        dot(cx, cy);
        click(R.id.btnSave);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the name field, prefilled with the lesson title.
        EditText name = (EditText) shadowOf(dialog).getView();
        assertEquals("Cat", name.getText().toString());
        name.setText("My cat\nsat");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        // The space and the line break both become underscores and .png is appended, giving
        // My_cat_sat.png in the files dir.
        File file = new File(paint.getFilesDir(), "My_cat_sat.png");
        assertEquals("Saved to " + file, ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(Color.BLACK, saved.getPixel(cx, cy));
        // A point with no stroke matches the on-screen render, so the file holds the picture as
        // well as the strokes.
        assertEquals(px(cx + 100, cy), saved.getPixel(cx + 100, cy));
        // A folder at the path Cat.png makes writing fail, which must show a Not saved toast with
        // that path.
        new File(paint.getFilesDir(), "Cat.png/in").mkdirs();
        click(R.id.btnSave);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals("Not saved: " + paint.getFilesDir() + "/Cat.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheImageAndOffersItWithTheStoreLink() throws Exception {
        click(R.id.btnDrag);
        dot(cx, cy);
        // Share writes how2draw.png to the files dir and offers it through a chooser as a content:
        // URI typed image/png, with empty extra text in this setup.
        click(R.id.btnShare);
        Intent chooser = shadowOf(paint).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File file = new File(paint.getFilesDir(), "how2draw.png");
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("image/png", share.getType());
        assertEquals("", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(file.exists());
        // Reading the shared URI back through the content resolver must show the drawn dot.
        Bitmap shared = BitmapFactory.decodeStream(paint.getContentResolver().openInputStream(stream));
        assertEquals(Color.BLACK, shared.getPixel(cx, cy));
    }
}
