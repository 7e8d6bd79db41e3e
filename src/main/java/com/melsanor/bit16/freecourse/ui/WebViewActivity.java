/*
 * Shows a web page in a WebView with pull-to-refresh. onCreate binds the views and reads the start
 * URL from the "URL" intent extra. A WebViewHelper listener keeps the url field on the latest http
 * or https address, so a refresh reloads the current page rather than the first one. The chrome
 * client copies page titles into the toolbar and drives the refresh spinner from load progress,
 * and the WebView follows the activity's resume, pause and destroy.
 */
package com.melsanor.bit16.freecourse.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.bit16.freecourse.R;
import com.melsanor.bit16.freecourse.config.web.WebViewHelper;
import com.melsanor.bit16.freecourse.ui.base.BaseActivity;
import com.melsanor.bit16.freecourse.widget.Toolbar;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private String url;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        mToolbar.onNavClickToFinish();

        url = getIntent().getStringExtra("URL");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        WebViewHelper urlChangedHelper = new WebViewHelper(mWebView);
        urlChangedHelper.setOnUrlChangedListener(new WebViewHelper.OnUrlChangedListener() {
            @Override
            public void onUrlChanged(String url) {
                // startsWith("http") matches both http and https; other schemes are not kept as
                // the refresh target.
                if (url.startsWith("http")) {
                    WebViewActivity.this.url = url;
                }
            }
        });
        urlChangedHelper.bind();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mToolbar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner turns on at the first progress below 100 and off at 100, so it also
                // shows for loads started by links, not only by pulling.
                if (newProgress == 100) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else if (!mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        HashMap<String, String> headers = new HashMap<>();
        mWebView.loadUrl(url, headers);
    }

    @Override
    public void onRefresh() {
        // Reloads the last recorded url, which stays the starting URL until a page with an http
        // address is reached.
        mWebView.loadUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView must not be used after destroy.
        mWebView.destroy();
    }

}
