/*
 * Starts from start, which puts the URL in the intent; initView then wires up the web view and
 * initData loads that URL. Two callbacks drive the rest of the screen: page titles replace the
 * screen title, and load progress moves a bar that hides at 100. Resume, pause and destroy are
 * passed on to the web view, so the page stops and is released along with the screen.
 */
package com.peltaren.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.peltaren.common.R;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.other.IntentKey;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Web page screen: a title bar above an X5 web view (the kernel InitConfig sets up) that loads the
 * URL passed to start. The title follows the page's own title; back goes back in the page history
 * before it closes the screen.
 */
public final class BrowserActivity extends AppActivity {

    private ProgressBar mProgressBar;
    private WebView mWebView;

    public static void start(Context context, String url) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(IntentKey.URL, url);
        // A context that is not an activity has no task to join, so startActivity needs the
        // new-task flag when called from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mWebView = findViewById(R.id.wv_browser_view);
        // Pages that depend on script or DOM storage would not work without these two settings.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay in this screen; only web pages are loaded.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                // Returning true for every URL means the web view never handles a link by itself;
                // links with other schemes are simply dropped.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Example: progress 40 shows the bar at 40; progress 100 hides it until the next
                // load reports less.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getString(IntentKey.URL));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity, the reverse of the order used on resume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
