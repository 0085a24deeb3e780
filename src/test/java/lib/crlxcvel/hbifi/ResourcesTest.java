/*
 * Robolectric tests for actXZTE, which reads strings, arrays, colours, dimensions and bitmaps from
 * XML and PNG files under its extStore folder. Before each test a tree is written with a new/res
 * layer over res, plus qualified folders. The lookups are then checked for which file wins and
 * what a missing name returns.
 */
package lib.crlxcvel.hbifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rUS-large-xhdpi")
public class ResourcesTest {
    actXZTE res;

    @Before
    public void writeFiles() throws Exception {
        res = new actXZTE(RuntimeEnvironment.getApplication());
        values("new/res/values/strings.xml", "<string name=\"a\">new</string>");
        values("res/values-US/strings.xml", "<string name=\"a\">us</string><string name=\"c\">us</string>"
                + "<string-array name=\"list\"><item>x</item><item>y</item></string-array>");
        // The escaped \n in the XML becomes the platform line separator when read.
        values("res/values/strings.xml", "<string name=\"b\">two\\nlines</string><string name=\"c\">default</string>");
        values("new/res/values/colors.xml", "<color name=\"c1\">#FF0000</color>");
        values("res/values/colors.xml", "<color name=\"c1\">#00FF00</color><color name=\"c2\">#0000FF</color>");
        values("new/res/values-large/dimens.xml", "<dimen name=\"d1\">16dp</dimen>");
        values("new/res/values/dimens.xml", "<dimen name=\"d1\">1dp</dimen><dimen name=\"d2\">12sp</dimen>");
        values("res/values/dimens.xml", "<dimen name=\"d3\">5dp</dimen>");
        png("new/res/drawable/x.png", Color.RED);
        png("res/drawable/x.png", Color.BLUE);
        png("res/drawable/y.png", Color.BLUE);
    }

    void values(String path, String body) throws Exception {
        try (OutputStream out = write(path)) {
            out.write(("<resources>" + body + "</resources>").getBytes());
        }
    }

    void png(String path, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = write(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    OutputStream write(String path) throws Exception {
        // Paths are relative to extStore, and parent folders are created so nested resource
        // folders exist before writing.
        File file = new File(res.extStore, path);
        file.getParentFile().mkdirs();
        return new FileOutputStream(file);
    }

    @Test
    public void lookupsTakeNewOverBundledAndCountryOverDefault() {
        // Name a comes from the new layer over the bundled one, and c from the US folder over the
        // default.
        assertEquals("new", res.getString("a"));
        assertEquals("two" + System.getProperty("line.separator") + "lines", res.getString("b"));
        assertEquals("us", res.getString("c"));
        // Missing names give an empty string, a null array, colour 0 and dimension 0.
        assertEquals("", res.getString("none"));
        assertArrayEquals(new String[] { "x", "y" }, res.getStringArray("list"));
        assertNull(res.getStringArray("none"));
        assertEquals(Color.RED, res.getColor("c1"));
        assertEquals(Color.BLUE, res.getColor("c2"));
        assertEquals(0, res.getColor("none"));
        // d1 comes from values-large in the new layer (16), not from the plain new value (1), and
        // d3 falls back to the bundled layer. getDimensPx turns 16 into 32 at xhdpi.
        assertEquals(16, res.getDimens("d1"));
        assertEquals(12, res.getDimens("d2"));
        assertEquals(5, res.getDimens("d3"));
        assertEquals(0, res.getDimens("none"));
        assertEquals(32, res.getDimensPx("d1"));
        // x exists in both layers and the new red one wins, while y exists only in the bundled
        // layer.
        assertEquals(Color.RED, res.getBitmap("x").getPixel(0, 0));
        assertEquals(Color.BLUE, res.getBitmap("y").getPixel(0, 0));
        assertNull(res.getBitmap("none"));
        assertEquals(Color.RED, ((BitmapDrawable) res.getDrawable("x")).getBitmap().getPixel(0, 0));
        // When there is no external cache dir, lookups return an empty string instead of failing.
        assertEquals("", new actXZTE(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            public File getExternalCacheDir() {
                return null;
            }
        }).getString("a"));
    }
}
