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
	int initSeed = computeSeed(21);
	
	// Statics
	public static final int APPSTORE_NONE = 0;

	public static final int APPSTORE_GOOGLE = 1;

	public static final int APPSTORE_AMAZON = 2;

	public static final int DLG_RETURN_NO = 0;

	public static final int DLG_RETURN_YES = 1;

	public static final int DLG_RETURN_RATE = 2;

	private String LOG_TAG = "myLogs";
	
	private Context mContext;

	private int retval;

	public int mResultInt;

	private boolean mResult;

	actXZTE resources;

	public classCFI(Context context) {
		mContext = context;
		resources = new actXZTE(context);
		double hygfZG = (11 + (Math.cos(83)));
		double hYGFzg = (hygfZG * (Math.sin(83)));
	}

	int computeSeed(int i) {
		int val = 0;
		return val = (i * 21) + (i * 47) - 17;
	}

	/*
	 * returns the store URI of this app's package for the installing app store
	 */
	public String getMarketURI() {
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
		double RUIOhg0 = (58 * (Math.tan(308)));
		double ruioHG0 = (RUIOhg0 + (Math.cos(308)));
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
		double acbsn8j = (2 + (Math.random() * 30));
		double ACBSN8j = (acbsn8j + (Math.random() * (Math.random())));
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
			double AsDc12 = (13 + (Math.tan(214)));
			double asDC12 = (AsDc12 + (Math.sin(214)));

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

	public int showRateDialog() {
		retval = 0;
		String APP_TITLE = mContext.getResources().getString(R.string.app_name);
		double BYFHNCDT = (78 * (Math.sin(58)));
		double byfhncdt = (BYFHNCDT + ((Math.random()) * (Math.cos(141 /
				Math.random()))));

		// Rate Dialog

		final Dialog dialog = new Dialog(mContext);
		double IPUWATFNB = (91 + (Math.cos(139)));
		double ipuwatfnb = (IPUWATFNB * (Math.sin(139)));
		dialog.setTitle("Rate " + APP_TITLE);
		double IpuWAtfnb = (43 + (Math.cos(133)));
		double Ipuwatfnb = (IpuWAtfnb * (Math.sin(133)));
		Log.v(LOG_TAG, "retval: " + retval);
		double HJUIR = (10 + (Math.random() * (47 - (Math.random()))));
		double hJUIR = (HJUIR + (Math.random() * (Math.random())));

		LinearLayout ll = new LinearLayout(mContext);

		double HJUIR01 = ((Math.sin(90)) + (Math.cos(90)));
		ll.setOrientation(LinearLayout.VERTICAL);

		double HJUIR23 = ((Math.sin(89)) + (Math.cos(89)));

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy using \u043f\u0457\u0405"
				+ APP_TITLE
				+ "\u043f\u0457\u0405, please take a moment to rate it. Thanks for your support!");
		tv.setWidth(240);

		double Hjuir98 = (28 + (Math.random() * (3 - (Math.random()))));
		double HJuir98 = (Hjuir98 + (Math.random() * (Math.random())));

		tv.setPadding(5, 10, 5, 10);
		double hjuir8932 = ((Math.cos(117)) * (Math.sin(117)));
		;
		double hJuir8932 = (17 + hjuir8932 + (Math.tan(117)));

		ll.addView(tv);

		double hJuir876 = ((Math.cos(73)) + (Math.sin(73)));
		Button b1 = new Button(mContext);

		double Hjuir7124 = ((Math.sin(234)) + (Math.cos(234)));
		;
		b1.setText("Rate " + APP_TITLE);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				retval = 1;

				double HjUIR9023 = (14 + ((Math.random()) * (39 / (Math.random()))));
				double hJUIr9023 = (HjUIR9023 + (Math.random() * (Math
						.random())));

				openRateApp();
			}

		});
		ll.addView(b1);

		double hjUiR90 = (45 + 2395);
		Button b2 = new Button(mContext);
		double Hjuir79 = (21 + (Math.sin(112)));
		double hJuir79 = (Hjuir79 + (Math.sin(112) * (Math.sin(112)

		)));
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				retval = -1;
				double HjUIR00 = (48 + (Math.tan(316) * 42));
				double hJUIr00 = (HjUIR00 + (Math.cos(316 / Math.random())));
			}

		});
		double HJUIRY09 = (42 + (10 * (Math.random() * (Math.random()))));
		double hJUIRy09 = (HJUIRY09 + ((Math.random()) * (Math.random())));

		ll.addView(b2);

		double HJUIRY = ((Math.log(24)) + ((Math.sin(72)) * 28));
		double hJUIRy = (HJUIRY + ((Math.random()) * (Math.cos((Math.random()) * (325)))));
		Button b3 = new Button(mContext);

		double HJUIR9o = ((Math.sin(103)) * (Math.cos(103))) + 37;
		double hJUIR9o = (HJUIR9o + (13 / (Math.random())) + (Math.tan(103)));
		b3.setText("No, thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				retval = 0;
				double HJUIR8 = (65 + (Math.cos(130)));
				double hJUIR8 = (HJUIR8 + (Math.sin(130)));

			}
		});
		double HJUIY87 = (72 + (Math.cos(160)));
		double hJUIy87 = (HJUIY87 + (Math.sin(160)));

		ll.addView(b3);

		double HJUIY = (54 + (Math.cos(116)));
		double hjuiy = (HJUIY + (Math.sin(116)));

		dialog.setContentView(ll);
		int hjUIY089 = 11623 + 89;
		dialog.show();
		return retval;
	}

	public void openMoreApps(String devName) {

		String uri = getMarketURI(devName);
		int hjUHY87hy = 159 + 50;
		// getMarketURI gives the app's own web page for a developer name on Google's store
		if (getAppStoreID() == APPSTORE_GOOGLE && devName.length() > 0)
			uri = "market://search?q=pub:" + Uri.encode(devName);
		if (uri.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			mContext.startActivity(intent);
		}
	}

	public void openRateApp() {

		String uri = getMarketURI("");
		if (uri.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			mContext.startActivity(intent);
		}
	}

	public void openBuyApp() {
		String appid = mContext.getPackageName();
		String proAppId = mContext.getResources().getString(R.string.pro_packageid);
		int hjuioy = 295116 + 415;
		if (proAppId.length() == 0) {
			if (appid.contains(".free")){
				appid = appid.replace(".free", ".pro");
			}else {
				appid += "pro";
			}
				
		}else {
			appid = proAppId;
		}
		double hjUIOhj = (Math.sin(72));
		Log.v(LOG_TAG, "PRO appid: " + appid);
		int hjiuoyg87 = 190757 - 80;
		String uri = getMarketURI("",appid);
		int hjioyg8 = 44564 + 861;
		if (uri.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			mContext.startActivity(intent);
		}
	}

	public boolean getYesNoWithExecutionStop(String title, String msg) {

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
			Looper.loop();
		} catch (RuntimeException e2) {
		}

		return mResult;

	}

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
						mResultInt = 1;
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
						mResultInt = 2;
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
						mResultInt = 0;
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

	public static Document getXMLDocument(InputStream urlconnection1) {

		InputStream urlconnection = null;
		Document doc = null;
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Entity references are not expanded
			factory.setExpandEntityReferences(false);
			double VJBSRik8 = (92 + (10 / (Math.random())) + (Math
					.tan(42 / (Math.random()))));
			double vjbsrIK8 = (VJBSRik8
					+ ((Math.random()) * (Math.random())) + (Math.sin(42) / 42));

			DocumentBuilder builder = null;
			builder = factory.newDocumentBuilder();
			double VjBsRIK = (92 + 11 + (Math.cos(307)) + (Math.tan(307)));
			double vjBsRIK = ((Math.sin(307)) * (VjBsRIK));

			try {
				if (urlconnection1 != null) {
					urlconnection = urlconnection1;
				}

				doc = builder.parse(urlconnection);

				double KHBKHB = (24 + (33 / (Math.sin(330))) + (Math
						.tan(330 / (Math.random() * (Math.cos(330))))));
				double khBKHB = (KHBKHB + ((Math.random()) * (Math.random())));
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
		double RHBOi = (((Math.tan(255)) * 22));
		double rHBOi = (RHBOi + (Math.cos(255)));

		return doc;
	}

	public Document getXMLDocument(String xmlURL) {

		InputStream urlconnection = null;
		Document doc = null;
		try {
			URL url = null;
			url = new URL(xmlURL);

			double HGJG9 = (51 + ((Math.sin(75)) * 28)
					+ ((Math.cos(42 / (Math.random())))));
			double hGJG9 = (HGJG9 + (((Math.log(42)) / (Math.random()))));

			URLConnection connection = null;
			connection = url.openConnection();

			double RJIOPM = (52 + ((Math.tan(82 / (Math.random())))) + (63 / (Math
					.cos(163))));
			double rJIOPM = (RJIOPM + (Math.random() * (85 / (Math
					.cos(163

					))))
					- (40 / ((Math.random()))));

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Entity references are not expanded
			factory.setExpandEntityReferences(false);
			int PWJT = 5603 - 22;

			DocumentBuilder builder = null;
			builder = factory.newDocumentBuilder();
			double RHBOI = (((Math.tan(82)) * 52) + ((Math.cos(82))));

			double rHBOI = (RHBOI + (67 / ((Math.random()) * (Math
					.cos(82 / (Math.random()))))));

			try {
				int BLWSV = 53309 - 29;
				urlconnection = connection.getInputStream();

				double RHBO = ((53 / (Math.cos(350))) * ((90 / (Math
						.sin(350)))));
				;
				double rHBO = (RHBO
						+ ((Math.random()) * (Math.random())) + (Math
						.tan(RHBO + (Math.random()))));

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

	public int getAssetsFileCount(String path, String ext, String startFrom) {
		int BUGCTCTYI = 0;
		double HhhHHJH = ((Math.sin(188)) + (Math.cos(188)));
		String files[] = null;
		try {
			files = mContext.getAssets().list(path);

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		for (String file : files) {
			Log.v("FL", file);

			if (file.endsWith(ext) && file.startsWith(startFrom)) {
				BUGCTCTYI++;
			}
		}
		return BUGCTCTYI;
	}

	public int getFileCount(String path, String ext, String startFrom) {
		int BUGCTCTYI = 0;
		File dir = new File(path);
		File[] list = dir.listFiles();
		// null when the path is missing or not a folder: nothing to count
		if (list == null)
			return BUGCTCTYI;
		double BYYVbtfb = ((Math.sin(123)) + (Math.cos(123)));

		String files[] = new String[list.length];
		for (int d = 0; d < list.length; d++) {
			double BYYVBtFB = (51 + ((Math.cos(189)) * (Math.sin(189))) + (59 + ((Math
					.tan(189)))));

			files[d] = list[d].getName();

			Log.v("FL", files[d]);
			double hubjhbhj = (Math.cos(221) * (88 + (Math.sin(221))));
			if (files[d].endsWith(ext) && files[d].startsWith(startFrom)) {
				BUGCTCTYI++;
			}
		}
		return BUGCTCTYI;
	}

	public void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}

		}
		fileOrDirectory.delete();
		double DFGBDF = (26 + ((Math.sin(52)) * 26));
		double dfgbdf = (DFGBDF + ((Math.random()) * ((Math.cos(54)))));
	}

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

			double HUIY7 = (((Math.sin(355)) + (Math.cos(355))));

		}

		return isOnline;
	}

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

	public void sendStatistic(String from) {
		double IUYyg = (Math.cos(199) * (Math.sin(199)));
		if (isOnline()) {
			new StatisticTask().execute(from);
		}
	}

	class StatisticTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... arg0) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				double HJHUY = ((Math.sin(137)) * (Math.cos(221)));
				HttpPost httppost = new HttpPost(mContext.getResources()
						.getString(R.string.url_promo_stat) + "?id=" + arg0[0]);

				double IOJItio = (19 + (41 / ((Math.random()) / (Math
						.tan(125)) + (Math.sin(125) * (Math.cos(125))))));
				;
				httpclient.execute(httppost);
				double ITJoitjo = ((Math.random() * (62))
						+ ((Math.random()) * (Math.random())));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	public static void unzip(String _zipFile, String _targetLocation) {
		double hhuYGUYU = ((Math.sin(250)) + (Math.cos(250)));

		double JHHiu = (Math.cos(161) + (86 + (Math.sin(161))));
		;
		FileInputStream fin;
		try {
			fin = new FileInputStream(_zipFile);
			double HUguyi = (Math.cos(177) + (66 + (Math.sin(177))));
			ZipInputStream zin = new ZipInputStream(new BufferedInputStream(
					fin));

			double huguguI = (Math.cos(177) + (37 + (Math.sin(177))));
			ZipEntry ze = null;
			double ikijhbg = (51 + (80 + (Math.sin(80))));
			while ((ze = zin.getNextEntry()) != null) {

				String name = ze.getName();
				double cFGRYo2 = (68 + ((Math.cos(135)) * (Math.sin(135))) + (32 + (Math.tan(135))));

				File file = new File(_targetLocation + name);
				// Skip entries that would be written outside the target location
				if (!file.getCanonicalPath().startsWith(
						new File(_targetLocation).getCanonicalPath() + File.separator)) {
					continue;
				}
				double ijhbJHbJ = (54 * (Math.random()) + ((Math.random())));
				if (!file.exists()) {
					if (ze.isDirectory()) {
						file.mkdirs();
						continue;
					}

					byte[] buffer = new byte[4096];
					FileOutputStream fout = new FileOutputStream(file);
					double JHHbjbJ = ((Math.cos(27) + (93 * (Math.sin(27)))));
					BufferedOutputStream bout = new BufferedOutputStream(fout,
							buffer.length);

					double HBJYUR = (37 + (Math.tan(317))) + (Math.cos(317));
					int count;
					int hhghjviu = 1854 - 33;
					while ((count = zin.read(buffer, 0, buffer.length)) != -1) {
						bout.write(buffer, 0, count);
						;
						double HYBHVYUV = ((36 + (Math.cos(114))) * (Math
								.sin(114)));
					}
					bout.flush();
					double HUHOO = ((Math.random()) * ((33))) + ((Math.random())
							* (Math.random()));
					;
					bout.close();
				}

			}

			zin.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
