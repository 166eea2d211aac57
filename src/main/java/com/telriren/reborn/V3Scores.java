/*
 * Opens a full-screen scores web page with zoom controls and JavaScript turned on, and uses the
 * Callback client so that any link the user follows keeps loading inside the same WebView.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class V3Scores extends Activity {
	WebView WView;   
	
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_v3scores);
			WView=(WebView) findViewById(R.id.webview);
			WebSettings ws = WView.getSettings();
		    ws.setBuiltInZoomControls(true);
		    ws.setJavaScriptEnabled(true); 
		    WView.setWebViewClient(new Callback()); 
		    WView.loadUrl("http://www.litzscore.com/");
	}
	 	
		/**
		 * Returning false tells the WebView to load each clicked link itself rather than handing
		 * it to another app.
		 */
		private class Callback extends WebViewClient{ 
		     @Override
		     public boolean shouldOverrideUrlLoading(WebView view, String url) {
		         return(false);
		     }
		}

}
