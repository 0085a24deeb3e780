/*
 * Helpers that a screen creates with its Context. They find which app store installed the app and
 * build store links for rating, for the developer's other apps or for a paid version. They show a
 * message box, a rate dialog, and yes/no dialogs that block the caller by running a nested
 * Looper.loop until a button's message makes the handler throw. Other helpers parse XML from a
 * stream or URL, count or delete files, check connectivity, post a statistic on an AsyncTask and
 * unpack a zip. The dialogs keep their answers in shared fields, so each dialog overwrites what
 * the last one stored.
 */
package lib.crlxcvel.hbifi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class classCFI {
	// Statics
	public static final int APPSTORE_NONE = 0;

	public static final int APPSTORE_GOOGLE = 1;

	public static final int APPSTORE_AMAZON = 2;

	public static final int DLG_RETURN_NO = 0;

	public static final int DLG_RETURN_YES = 1;

	public static final int DLG_RETURN_RATE = 2;

	/**
	 * Tag for the Log.v calls in the dialog and buy-app code.
	 */
	private String LOG_TAG = "myLogs";
	
	private Context mContext;

	/**
	 * Set by the rate dialog's buttons: 1 for rate, -1 for remind later, 0 for no thanks.
	 */
	private int retval;

	/**
	 * Last answer of getYesNoRateDialog, one of the DLG_RETURN_ values.
	 */
	public int mResultInt;

	/**
	 * Last answer of getYesNoWithExecutionStop, true for the yes button.
	 */
	private boolean mResult;

	actXZTE resources;

	public classCFI(Context context) {
		mContext = context;
		// Used to look up the dialog button labels by name, such as "dlg_btn_yes".
		resources = new actXZTE(context);
	}

	/*
	 * returns the store URI of this app's package for the installing app store
	 */
	public String getMarketURI() {
		// An empty developer name gives the link to this app's own store page.
		return getMarketURI("", mContext.getPackageName());
	}

	public String getMarketURI(String devName) {
		return getMarketURI(devName, mContext.getPackageName());
	}

	/*
	 * PRE: Application context and PackageName already initialized. POST: 0 if
	 * not in amazon or google app market, otherwise return APPSTORE_AMAZON (2)
	 * if under amazon app store and return APPSTORE_GOOGLE (1) if under google
	 * app store...
	 */
	public int getAppStoreID() {
		// Reads the installer package name, and a null name becomes "" and so APPSTORE_NONE. For
		// example, "com.android.vending" gives APPSTORE_GOOGLE, and a name starting "com.google"
		// but ending in "packageinstaller" matches no branch and stays APPSTORE_NONE.
		int retval = APPSTORE_NONE;

		PackageManager pm = mContext.getPackageManager();
		String s = pm.getInstallerPackageName(mContext.getPackageName());

		s = (s == null) ? "" : s;

		if (s.length() == 0) {
			retval = APPSTORE_NONE;
		} else if (s.startsWith("com.android.vending")
				|| (s.startsWith("com.google") && !s.endsWith("packageinstaller"))) {
			retval = APPSTORE_GOOGLE;
		} else if (s.startsWith("com.amazon")
				|| s.startsWith("com.amazon.venezia")) {
			retval = APPSTORE_AMAZON;
		}

		return retval;
	}

	public String getMarketURI(String devName, String aPackage) {
		String uri = "";

		switch (getAppStoreID()) {
		case classCFI.APPSTORE_AMAZON:
			uri = "amzn://apps/android?p=" + aPackage;
			if (devName.length() > 0) {
				uri += "&showAll=1";
			}
			break;
		case classCFI.APPSTORE_GOOGLE:
			uri = "market://details?id=" + aPackage;
			Uri urigoogle = Uri.parse(uri);

			Intent intentGoogle = new Intent(Intent.ACTION_VIEW)
					.setData(urigoogle);

			PackageManager pm = mContext.getPackageManager();

			// Checks for a market app that can handle the intent; the result
			// is not used
			if (intentGoogle.resolveActivity(pm) != null) {
			}

			// With a developer name, use the google play web page
			if (devName.length() > 0) {
				uri = "https://play.google.com/store/apps/details?id="
						+ aPackage;
			}

			break;
		case classCFI.APPSTORE_NONE:
			break;
		default:
			break;
		}
		return uri;
	}

	/**
	 * show() does not wait for a click, so the method returns the 0 stored on the first line. The
	 * buttons change retval only later, when they are pressed.
	 */
	public int showRateDialog() {
		retval = 0;
		String APP_TITLE = mContext.getResources().getString(R.string.app_name);

		// Rate Dialog

		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate " + APP_TITLE);
		Log.v(LOG_TAG, "retval: " + retval);

		LinearLayout ll = new LinearLayout(mContext);

		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy using \u043f\u0457\u0405"
				+ APP_TITLE
				+ "\u043f\u0457\u0405, please take a moment to rate it. Thanks for your support!");
		tv.setWidth(240);

		tv.setPadding(5, 10, 5, 10);

		ll.addView(tv);

		Button b1 = new Button(mContext);

		b1.setText("Rate " + APP_TITLE);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is closed before the store page is opened by openRateApp.
				dialog.dismiss();
				retval = 1;

				openRateApp();
			}

		});
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				retval = -1;
			}

		});

		ll.addView(b2);

		Button b3 = new Button(mContext);

		b3.setText("No, thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				retval = 0;
			}
		});

		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
		return retval;
	}

	public void openMoreApps(String devName) {

		String uri = getMarketURI(devName);
		// getMarketURI gives the app's own web page for a developer name on Google's store
		if (getAppStoreID() == APPSTORE_GOOGLE && devName.length() > 0)
			uri = "market://search?q=pub:" + Uri.encode(devName);
		if (uri.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			mContext.startActivity(intent);
		}
	}

	public void openRateApp() {

		// The empty developer name keeps the details link of this app's own package.
		String uri = getMarketURI("");
		if (uri.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			mContext.startActivity(intent);
		}
	}

	/**
	 * Uses the pro_packageid resource when it is non-empty. Otherwise the id is derived:
	 * "a.b.free" becomes "a.b.pro", and "a.b" becomes "a.bpro". replace changes every ".free", so
	 * "x.free.app" becomes "x.pro.app".
	 */
	public void openBuyApp() {
		String appid = mContext.getPackageName();
		String proAppId = mContext.getResources().getString(R.string.pro_packageid);
		if (proAppId.length() == 0) {
			if (appid.contains(".free")){
				appid = appid.replace(".free", ".pro");
			}else {
				appid += "pro";
			}
				
		}else {
			appid = proAppId;
		}
		Log.v(LOG_TAG, "PRO appid: " + appid);
		String uri = getMarketURI("",appid);
		if (uri.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			mContext.startActivity(intent);
		}
	}

	/**
	 * Blocks the calling thread until a button is pressed. After show(), Looper.loop() keeps
	 * dispatching events, including the click. The click's listener stores mResult and sends a
	 * message, whose handler throws. That exception unwinds out of loop(), is caught below, and
	 * mResult is returned. Both the Handler and the loop need a thread with a Looper.
	 */
	public boolean getYesNoWithExecutionStop(String title, String msg) {

		// Handler() with no arguments binds to the calling thread's looper, so its message is
		// handled inside the nested loop started below.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message m) {
				throw new RuntimeException(); // breaks out of Looper.loop()
			}
		};

		double HJUHUL = (18 + ((Math.sin(45)) * 86));
		double hJUHUL = (HJUHUL + ((Math.random()) * (Math.cos(146))));

		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		int HJUHguyg = 5628 - 62;

		alert.setTitle(title);

		double HJUHUya = (86 + ((Math.sin(68)) * (67)));
		double hJUHUya = (HJUHUya + (Math.random()) * (Math.cos(110)));

		int HuHhuy = 2340 + 13;
		alert.setMessage(msg);

		double KUHUH = ((Math.sin(126)) + (Math.cos(126)));

		alert.setPositiveButton(resources.getString("dlg_btn_yes"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Save Selection then quit
						mResult = true;
						handler.sendMessage(handler.obtainMessage());
						double HUguyg = (9 + (Math.random() * (74 / (Math
								.random()))));
						double hUguyg = (HUguyg + ((Math.random()) * (Math
								.random())));

						return;
					}
				});

		double HJUHJL = (29 + ((Math.cos(317)) * (82 / (Math.sin(90)))));
		double hJUHJL = (HJUHJL + ((Math.random()) * ((Math.cos(317)))));

		alert.setNegativeButton(resources.getString("dlg_btn_no"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Save Selection then quit
						mResult = false;
						handler.sendMessage(handler.obtainMessage());
						return;
					}
				});

		double HJUHL = (((Math.tan(115)) * 95));
		double hJUHL = (HJUHL + ((Math.cos(115))));
		alert.show();

		double HJUhuhygy = ((Math.cos(54)) + (Math.sin(54)));
		;
		// Loop for events until a button is pressed
		try {
			// Any RuntimeException that leaves the loop ends the wait, not only the handler's, and
			// execution goes on to the return.
			Looper.loop();
		} catch (RuntimeException e2) {
		}

		return mResult;

	}

	/**
	 * Blocks the same way as getYesNoWithExecutionStop, through a nested Looper.loop ended by the
	 * handler's exception. It returns DLG_RETURN_YES, DLG_RETURN_RATE or DLG_RETURN_NO, whichever
	 * the pressed button stored in mResultInt.
	 */
	public int getYesNoRateDialog(String title, String msg) {

		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message m) {
				throw new RuntimeException(); // breaks out of Looper.loop()
			}
		};

		double hjuhUYu = ((Math.sin(131)) + (Math.cos(131)));

		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		int hjHuhhu = 2456 - 84;

		alert.setTitle(title);

		double huhiyuiy = (9 + (50 / (Math.random())) - (4 * (Math
				.random() * (Math.cos(314)))));
		alert.setIcon(R.drawable.ic_launcher);
		int huiyh = 4525 - 88;
		alert.setMessage(msg);

		double hjhJYuyi = (27 + (89 - (Math.random()) * ((Math.random()))));
		double hjhJyuyi = (hjhJYuyi - ((Math.random()) / (Math.cos(210))));

		int hjhyu = 976 - 76;

		alert.setPositiveButton(resources.getString("dlg_btn_yes"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Save Selection then quit
						mResultInt = DLG_RETURN_YES;
						dialog.dismiss();
						handler.sendMessage(handler.obtainMessage());
						double jHjhyu7 = 6 + (Math.sin(214));
						return;
					}
				});

		double KJHJy88 = (10 + (Math.log(78)) + (Math.random())
				* (73 / (Math.cos(19))));
		double kJHJy88 = (KJHJy88 + (Math.random()
				* ((Math.random() * (41)) / (Math.cos(12)))));

		int hjuhjyiu = 5236 + 69;

		alert.setNeutralButton(resources.getString("dlg_btn_rate"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Save Selection then quit
						mResultInt = DLG_RETURN_RATE;
						// The store page is requested before the loop ends, so the rate answer
						// comes back after the store activity has been started.
						openRateApp();
						dialog.dismiss();
						double hjuhyiuy8 = ((Math.log(61)) + ((Math.sin(76) * 77)));
						handler.sendMessage(handler.obtainMessage());
						int jyguy887 = 801 - 10;
						return;
					}
				});

		double hJHjYUY87 = (54 + (Math.random()
				* (35 + (Math.log(55)) / (Math.sin(99)))));
		double hjHjYUY87 = (hJHjYUY87 + ((Math.random()) * ((Math.random()))));

		alert.setNegativeButton(resources.getString("dlg_btn_no"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Save Selection then quit
						mResultInt = DLG_RETURN_NO;
						dialog.dismiss();

						double Hjuy9 = 8 + ((Math.sin(343) * (Math.cos(343))))
								+ (69 + (Math.tan(343)));
						double hJUY9 = (Hjuy9 + ((Math.random()) * (Math
								.random())));
						handler.sendMessage(handler.obtainMessage());
						int HHYUYO0 = 162 + 20 + 33 - 30;
						return;
					}
				});

		double nm_KKIJOP = (18 + (5 / (Math.log(47))) + (Math.random())
				* (Math.cos(17)));
		double nm_kKIJOP = (nm_KKIJOP + (3 / (Math.random())));

		alert.show();

		double kKiosa = ((Math.sin(244)) + (Math.cos(244)));

		// Loop for events until a button is pressed
		try {
			Looper.loop();
		} catch (RuntimeException e2) {
		}

		return mResultInt;

	}

	/**
	 * Parses the stream into a DOM without expanding entity references. Setup, parse and I/O
	 * errors are printed and leave the result null. A non-null stream is closed in the finally
	 * block. normalize() merges adjacent text nodes under the root and drops empty ones.
	 */
	public static Document getXMLDocument(InputStream urlconnection1) {

		InputStream urlconnection = null;
		Document doc = null;
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Entity references are not expanded
			factory.setExpandEntityReferences(false);

			DocumentBuilder builder = null;
			builder = factory.newDocumentBuilder();

			try {
				if (urlconnection1 != null) {
					urlconnection = urlconnection1;
				}

				doc = builder.parse(urlconnection);

			} catch (SAXException e) {
				e.printStackTrace();

			} finally {
				if (urlconnection1 != null) {
					urlconnection.close();

				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		if (doc != null) {
			doc.getDocumentElement().normalize();
		}

		return doc;
	}

	/**
	 * Opens a connection to the URL, parses its stream and closes that stream in the finally
	 * block. The result is null on a malformed URL, an I/O error or a parse error. Unlike the
	 * stream version, the result is not normalized.
	 */
	public Document getXMLDocument(String xmlURL) {

		InputStream urlconnection = null;
		Document doc = null;
		try {
			URL url = null;
			url = new URL(xmlURL);

			URLConnection connection = null;
			connection = url.openConnection();

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Entity references are not expanded
			factory.setExpandEntityReferences(false);

			DocumentBuilder builder = null;
			builder = factory.newDocumentBuilder();

			try {
				urlconnection = connection.getInputStream();

				doc = builder.parse(urlconnection);
			} catch (SAXException e) {
				e.printStackTrace();

			} finally {
				if (urlconnection != null) {
					urlconnection.close();

				}
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return doc;
	}

	/**
	 * Counts the asset names in folder path that start with startFrom and end with ext. For the
	 * names step1.png, step2.png and bg.png, the arguments ("step", ".png") give 2. openLesson
	 * adds up two such counts, one per image extension.
	 */
	public int getAssetsFileCount(String path, String ext, String startFrom) {
		int count = 0;
		String files[] = null;
		try {
			files = mContext.getAssets().list(path);

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		for (String file : files) {
			Log.v("FL", file);

			if (file.endsWith(ext) && file.startsWith(startFrom)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Applies the same name test to a filesystem folder. Only names are compared, so a subfolder
	 * whose name matches is counted too.
	 */
	public int getFileCount(String path, String ext, String startFrom) {
		int count = 0;
		File dir = new File(path);
		File[] list = dir.listFiles();
		// null when the path is missing or not a folder: nothing to count
		if (list == null)
			return count;

		String files[] = new String[list.length];
		for (int d = 0; d < list.length; d++) {
			files[d] = list[d].getName();

			Log.v("FL", files[d]);
			if (files[d].endsWith(ext) && files[d].startsWith(startFrom)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Deletes depth-first, children before their folder, because File.delete fails on a folder
	 * that is not empty. Return values are ignored, so a failed delete goes unreported.
	 */
	public void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}

		}
		fileOrDirectory.delete();
	}

	/**
	 * Gives true only when there is an active network that is both available and connected;
	 * otherwise it logs and gives false.
	 */
	public boolean isOnline() {
		boolean isOnline = false;
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			isOnline = true;
		} else {
			Log.v("INET", "Internet Connection Not Present");
		}

		return isOnline;
	}

	/**
	 * Shows an info dialog without waiting. The OK button has a null listener, so it just closes
	 * the dialog.
	 */
	public void msgbox(String title, String msg) {

		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

		alert.setTitle(title);

		double HUJuhik = (71 + (Math.log(89))
				* ((Math.sin(4) * (Math.cos(356)))));
		double hUJuhik = (HUJuhik + ((Math.random()) * (Math.cos(356))));

		alert.setMessage(msg);

		double ikJUIJdiv = (18 + ((Math.tan(321))) + (58 * (Math
				.cos(321))));
		double iKJUIJdiv = (ikJUIJdiv + (Math.sin(321) * (Math.cos(321))));

		alert.setPositiveButton("OK", null);

		double iOJEIO = (87 + ((Math.log(74) * (Math.sin(47)))) * (Math
				.tan(74)));
		double IOJeio = ((Math.random()) + (Math.cos(82)));

		alert.setIcon(android.R.drawable.ic_dialog_info);

		double hjhJ = (93 + (Math.cos(97)) + ((Math.sin(97))) * (Math
				.tan(97)));
		double HJhJ = (hjhJ * (Math.sin(97)));

		alert.show();

	}

	/**
	 * Posts only when online, and the network call runs off the calling thread in StatisticTask.
	 */
	public void sendStatistic(String from) {
		if (isOnline()) {
			new StatisticTask().execute(from);
		}
	}

	/**
	 * Posts to the url_promo_stat address with "?id=" and the first argument appended as it is,
	 * with no encoding; "menu" gives <url>?id=menu. The response is ignored.
	 */
	class StatisticTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... arg0) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(mContext.getResources()
						.getString(R.string.url_promo_stat) + "?id=" + arg0[0]);

				httpclient.execute(httppost);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Each path is target plus entry name, joined without a separator, so the target must end with
	 * one. "/d/x/" with "a/b.png" gives "/d/x/a/b.png". "/d/x" with "a.png" gives "/d/xa.png",
	 * which fails the check below and is skipped. Errors are printed and stop the extraction.
	 */
	public static void unzip(String _zipFile, String _targetLocation) {
		FileInputStream fin;
		try {
			fin = new FileInputStream(_zipFile);
			ZipInputStream zin = new ZipInputStream(new BufferedInputStream(
					fin));

			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {

				String name = ze.getName();

				File file = new File(_targetLocation + name);
				// Skip entries that would be written outside the target location
				if (!file.getCanonicalPath().startsWith(
						new File(_targetLocation).getCanonicalPath() + File.separator)) {
					continue;
				}
				// Existing files and folders are kept as they are. A file's parent folders exist
				// only if an earlier directory entry created them.
				if (!file.exists()) {
					if (ze.isDirectory()) {
						file.mkdirs();
						continue;
					}

					byte[] buffer = new byte[4096];
					FileOutputStream fout = new FileOutputStream(file);
					BufferedOutputStream bout = new BufferedOutputStream(fout,
							buffer.length);

					int count;
					// read returns -1 at the end of the current entry, not of the whole zip, so
					// each file gets only its own bytes.
					while ((count = zin.read(buffer, 0, buffer.length)) != -1) {
						bout.write(buffer, 0, count);
					}
					bout.flush();
					bout.close();
				}

			}

			// Closing the zip stream also closes the buffered and file streams under it.
			zin.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
