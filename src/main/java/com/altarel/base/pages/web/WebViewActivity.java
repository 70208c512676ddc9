/*
 * Shows a URL in a WebView under a title bar. start passes the title and URL as extras, and
 * onCreate reads them and sets up the views and the web view. The chrome client drives the
 * progress bar and fills in the page's title when no title was passed. The web client shows the
 * progress bar while a page loads, logs errors, and sends each link first to SchemaUtils, loading
 * it in this same view only if SchemaUtils does not handle it. Downloads go to another app, and
 * the back button steps back through web history before closing the activity.
 */
package com.altarel.base.pages.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.altarel.base.R;
import com.altarel.base.log.RLog;
import com.altarel.base.pages.base.BaseActivity;
import com.altarel.base.pages.base.BasePresenter;
import com.altarel.base.utils.SchemaUtils;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private WebView webView;
    private ProgressBar progressBar;

    private String titleString;
    private String urlString;

    /**
     * The extra keys "title" and "url" must match the ones read in onCreate.
     */
    public static void start(Context context, String title, String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switches the status bar to dark icons and text to suit the page's light title bar.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_web_view);
        titleString = getIntent().getStringExtra("title");
        urlString = getIntent().getStringExtra("url");
        RLog.d(TAG, "titleString " + titleString + " urlString:" + urlString);
        initialize();

    }

    private void initialize(){
        findViewById(R.id.title_back).setOnClickListener(this);
        title = findViewById(R.id.title);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.web_progress);
        // With no title passed, the bar stays blank until onReceivedTitle fills it in.
        if(!TextUtils.isEmpty(titleString)) {
            title.setText(titleString);
        }
        initializeWebView();
    }

    private void initializeWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on, so pages that use scripts and web storage can
        // run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Caching is turned off, so every load fetches the page again from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        MyWebChromeClient webChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        MyWebClient webViewClient = new MyWebClient();
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(new MyDownloadListener());
        RLog.d(TAG, "start loadUrl:" + urlString);
        webView.loadUrl(urlString);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.title_back){
            // The back button first walks back through pages opened inside the web view and
            // finishes the activity only when there is no history left.
            if(webView.canGoBack()){
                webView.goBack();
            } else {
                finish();
            }
        }
    }
    class MyWebChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            RLog.d(TAG, "onProgressChanged " + newProgress);
            // newProgress runs from 0 to 100, which matches the progress bar's default range.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            RLog.d(TAG, "onReceivedTitle " + title);
            // A title passed in by the caller always wins over the page's own title.
            if(TextUtils.isEmpty(titleString)){
                WebViewActivity.this.title.setText(title);
            }
        }
    }

    class MyDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            RLog.d(TAG, "onDownloadStart ");
            // 创建一个Intent.ACTION_VIEW类型的隐式意图对象
            Uri uri = Uri.parse(url);
            // The download URL is handed to whatever app handles ACTION_VIEW, and the web view
            // itself never downloads the file.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            RLog.d(TAG, "onPageFinished " + url);
            // Hides the bar that onPageStarted showed, so it is visible only while a page is
            // loading.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            RLog.d(TAG, "onReceivedError->" +error.getErrorCode() + " " + error.getDescription());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            RLog.d(TAG, "onReceivedError->" + errorResponse.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            RLog.d(TAG, "onReceivedSslError->" + error.toString());
            // The default WebViewClient handling cancels the load, so pages with certificate
            // errors do not show.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            RLog.d(TAG, "onPageStarted");
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * The String overload is the one the web view calls on older API levels. It always returns
         * true, so the web view never navigates on its own: SchemaUtils gets the URL first, and
         * anything it does not handle is loaded here.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(!SchemaUtils.tryToHandleUrl(WebViewActivity.this, url)){
                WebViewActivity.this.webView.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // This page makes no requests of its own, so it has no presenter.
        return null;
    }
}
