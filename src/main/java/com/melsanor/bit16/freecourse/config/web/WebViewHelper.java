/*
 * A caller wraps one WebView, may set a listener, then calls bind or setup once. The listener
 * field is read at each page start, so it can be set or swapped after setup.
 */
package com.melsanor.bit16.freecourse.config.web;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets a WebView up for the app's pages: JavaScript and DOM storage on, links open inside the
 * view, and each page's URL can be reported to a listener.
 */
public class WebViewHelper {

    public interface OnUrlChangedListener {
        void onUrlChanged(String url);
    }

    private final WebView webView;
    private OnUrlChangedListener onUrlChangedListener;

    public WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    public void setOnUrlChangedListener(OnUrlChangedListener listener) {
        this.onUrlChangedListener = listener;
    }

    /**
     * Applies the settings and keeps navigation inside the WebView.
     */
    public void setup() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A new client replaces any client set earlier, so calling setup twice leaves only the
        // latest one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // When no listener is set, a page that starts loading is not reported.
                if (onUrlChangedListener != null && url != null) {
                    onUrlChangedListener.onUrlChanged(url);
                }
            }
        });
    }

    /**
     * Sets the view up and from then on reports the URL of each page that starts loading to the
     * listener.
     */
    public void bind() {
        setup();
    }
}
