/*
 * Robolectric tests for the helper class classCFI, built on a freshly started app activity. They
 * cover store links chosen from the installer package recorded in the package manager, the rate
 * dialog and message box, posting a statistic, and file, zip and XML helpers. Intents the helpers
 * start are read back one at a time from the shadow activity, and HTTP servers run on localhost so
 * that network calls reach the test.
 */
package lib.crlxcvel.hbifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.quarizo.draw.animals.App;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The launched activity: intents started through it are read from its shadow, and its package
     * manager holds the fake installer.
     */
    Activity start;
    classCFI tools;

    @Before
    public void startApp() throws Exception {
        start = App.start();
        tools = new classCFI(start);
    }

    /**
     * Records which installer the package manager reports for packageName, which picks the store
     * ID and URI scheme classCFI uses.
     */
    void installer(String packageName, String installer) {
        start.getPackageManager().setInstallerPackageName(packageName, installer);
    }

    /**
     * Pops the next started intent as its action and data joined by a space, or null when nothing
     * was started, so each call consumes one intent.
     */
    String opened() {
        Intent intent = shadowOf(start).getNextStartedActivity();
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void storeLinksFollowTheInstaller() {
        String pkg = start.getPackageName();
        // With no installer recorded, the store ID is APPSTORE_NONE and openRateApp starts no
        // intent.
        assertEquals(classCFI.APPSTORE_NONE, tools.getAppStoreID());
        tools.openRateApp();
        assertNull(opened());
        installer(pkg, "com.android.vending");
        assertEquals(classCFI.APPSTORE_GOOGLE, tools.getAppStoreID());
        assertEquals("market://details?id=" + pkg, tools.getMarketURI());
        // The two-argument form yields an https web link for the given package, not a market: URI.
        assertEquals("https://play.google.com/store/apps/details?id=a.b", tools.getMarketURI("dev", "a.b"));
        tools.openRateApp();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + pkg, opened());
        tools.openBuyApp();
        // Here the buy link is the package name with "pro" appended, and buyLinkTurnsFreeIntoPro
        // shows a "free" segment replaced instead.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + pkg + "pro", opened());
        tools.openMoreApps("dev");
        assertEquals(Intent.ACTION_VIEW + " market://search?q=pub:dev", opened());
        // A second installer name switches both the store ID and the link scheme. Its more-apps
        // link opens the app's own page with showAll=1 instead of a publisher search.
        installer(pkg, "com.amazon.venezia");
        assertEquals(classCFI.APPSTORE_AMAZON, tools.getAppStoreID());
        assertEquals("amzn://apps/android?p=" + pkg, tools.getMarketURI());
        tools.openMoreApps("dev");
        assertEquals(Intent.ACTION_VIEW + " amzn://apps/android?p=" + pkg + "&showAll=1", opened());
    }

    @Test
    public void buyLinkTurnsFreeIntoPro() {
        installer("a.free.app", "com.google.market");
        // The wrapper overrides only the package name, so the link is built from a.free.app, whose
        // recorded installer also yields a market: link.
        new classCFI(new ContextWrapper(start) {
            public String getPackageName() {
                return "a.free.app";
            }
        }).openBuyApp();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=a.pro.app", opened());
    }

    @Test
    public void rateDialogAndMessageBox() {
        installer(start.getPackageName(), "com.android.vending");
        tools.showRateDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content holds one layout with four children, and the child at index 1 is
        // the rate button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, buttons.getChildCount());
        Button rate = (Button) buttons.getChildAt(1);
        assertEquals("Rate How to Draw Animals", rate.getText());
        rate.performClick();
        // Rating both dismisses the dialog and opens the store page for the app.
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + start.getPackageName(), opened());
        tools.msgbox("Title", "Text");
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(box).getTitle());
        assertEquals("Text", shadowOf(box).getMessage());
    }

    @Test
    public void statisticIsPostedOnlyWhenOnline() throws Exception {
        // The handler runs on the server's thread, so request lines reach the test thread through
        // a blocking queue.
        final LinkedBlockingQueue<String> got = new LinkedBlockingQueue<String>();
        String url = start.getString(R.string.url_promo_stat);
        // The server listens on localhost at the port of the app's statistic URL, so the helper's
        // request reaches it only if that URL names this host.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", java.net.URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            got.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Status 204 with length -1 sends no body, so the exchange can close at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            assertTrue(tools.isOnline());
            tools.sendStatistic("promo");
            // The statistic arrives as a POST with the id as a query parameter, and the poll waits
            // up to ten seconds because the request arrives on another thread.
            assertEquals("POST " + java.net.URI.create(url).getPath() + "?id=promo", got.poll(10, TimeUnit.SECONDS));
            shadowOf((ConnectivityManager) start.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            assertFalse(tools.isOnline());
            tools.sendStatistic("promo");
            // With no active network, isOnline is false and nothing may arrive within one second.
            assertNull(got.poll(1, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the fixed port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void contentFiles() throws Exception {
        assertEquals("a", classCFI.getXMLDocument(new ByteArrayInputStream("<a><b/></a>".getBytes())).getDocumentElement().getTagName());
        // Four bundled lesson00 assets start with step_ and end with .png.
        assertEquals(4, tools.getAssetsFileCount("lesson00", ".png", "step_"));
        File dir = new File(start.getFilesDir(), "content");
        File zip = new File(start.getFilesDir(), "c.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // The entries are two step PNGs, one PNG without the prefix, one step JPG, and a name that
        // climbs out of the target folder.
        for (String name : new String[] { "step_00.png", "step_01.png", "other.png", "step_02.jpg", "../out.png" }) {
            out.putNextEntry(new ZipEntry(name));
            out.write(name.getBytes());
        }
        out.close();
        dir.mkdirs();
        classCFI.unzip(zip.getPath(), dir.getPath() + "/");
        // The climbing entry is not written beside the folder, and the folder ends up with the
        // other four files.
        assertFalse(new File(start.getFilesDir(), "out.png").exists());
        // Counting needs both the prefix and the extension, so other.png and step_02.jpg stay out
        // of the PNG count.
        assertEquals(2, tools.getFileCount(dir.getPath(), ".png", "step_"));
        assertEquals(1, tools.getFileCount(dir.getPath(), ".jpg", "step_"));
        assertEquals(4, dir.list().length);
        tools.DeleteRecursive(dir);
        assertFalse(dir.exists());
        // A folder that no longer exists counts as zero rather than failing.
        assertEquals(0, tools.getFileCount(dir.getPath(), ".png", "step_"));
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<list><app/></list>".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/listdata.xml";
            assertEquals(1, tools.getXMLDocument(url).getElementsByTagName("app").getLength());
        } finally {
            server.stop(0);
        }
    }
}
