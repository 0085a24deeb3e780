/*
 * Full-screen activity that shows a web page named by the url_moreapps string in a
 * JavaScript-enabled WebView. A shared progress dialog covers each load, and market links are
 * handed to another app.
 */
package lib.crlxcvel.hbifi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class activityAFCIL extends Activity 
{
	/**
	 * Null until the first page starts. It is shared by all the client callbacks below.
	 */
	ProgressDialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_moreapps);
		WebView html = (WebView) findViewById(R.id.webView);
		html.getSettings().setJavaScriptEnabled(true);
		html.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		html.loadUrl(getResources().getString(R.string.url_moreapps));
		html.setWebViewClient(new  WebViewClient(){

			//while loading page
			 public void onPageStarted(WebView view,String url,Bitmap favicon)
			 {  
				 //progress dialog, one for a load however often it redirects
				 if (mDialog == null || !mDialog.isShowing())
					 mDialog = ProgressDialog.show(activityAFCIL.this, "", "Please wait...");
				 super.onPageStarted(view, url, favicon);
			 }  

			//on page finish
			 public void onPageFinished(WebView view,String url)
			 {  
				 super.onPageFinished(view, url);
				 // Clears the cache after each page, so a later load fetches it again.
				 view.clearCache(true);
				 try
				 {
					 //stop progress dialog
					 mDialog.dismiss();
				 }
				 catch(Exception e){}				 
			 } 
			 
			 // Dismisses the dialog on failure too, so it does not stay up when onPageFinished is
			 // not reached.
			 public void onReceivedError(WebView view,int errorCode,String description,String failingUrl)
			 {
				 super.onReceivedError(view, errorCode, description, failingUrl);				
				 try
				 {
					 mDialog.dismiss();
				 }
				 catch(Exception ex){}
			 }
			 public boolean shouldOverrideUrlLoading(WebView view, String url) 
					{
						if (url != null && url.startsWith("market://")) 
						{
							// with no store app the link is not followed
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							} catch (ActivityNotFoundException e) {
							}
								return true;
						}
						// False lets the WebView load every other URL itself.
						return false;
					}
			});
	}
}
