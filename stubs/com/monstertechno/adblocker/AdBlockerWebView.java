package com.monstertechno.adblocker;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for the ad blocker library, which no registry here serves:
 * it prepares the WebView that it is given for browsing.
 */
public class AdBlockerWebView {

    public static class init {

        private final Context context;

        public init(Context context) {
            this.context = context;
        }

        public void initializeWebView(WebView webView) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
        }
    }
}
