package com.altarel.base.pages.web;

import static com.altarel.AppDriver.*;
import static com.altarel.base.pages.wallets.ConnectWalletTest.email;
import static com.altarel.base.pages.wallets.ConnectWalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altarel.LaunchApp;
import com.altarel.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The in-app web view: the page a link of the app opens in it, under a title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    static String title(Activity web) {
        return text(web.getWindow().getDecorView(), R.id.title);
    }

    static View bannerImage(View v) {
        if (v.getId() == R.id.store_banner_image) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = bannerImage(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Home -> the banner (a web page without its scheme): the page, https, under the banner's title, which the page's own doesn't replace. */
    @Test
    public void homeBannerOpensItsPage() {
        Activity main = loginToMain(email("banner"));
        click(main, R.id.radio_home);
        View banner = main.findViewById(R.id.banner);
        await(() -> banner.isShown() && bannerImage(banner) != null);
        click(bannerImage(banner));
        Activity web = awaitNext(main);
        assertTrue(web instanceof WebViewActivity);
        WebView page = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("https://www.app.example/soul-test", shadow.getLastLoadedUrl());
        assertEquals("Take the soul test", title(web));
        // the page loads: the progress bar follows it and goes when it has finished
        ProgressBar progress = web.findViewById(R.id.web_progress);
        shadow.getWebViewClient().onPageStarted(page, shadow.getLastLoadedUrl(), null);
        shadow.getWebChromeClient().onProgressChanged(page, 60);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(60, progress.getProgress());
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(page, "Soul test | App");
        assertEquals("Take the soul test", title(web));
        click(web, R.id.title_back);
        assertTrue(web.isFinishing());
    }

    /** A page opened without a title takes the page's; a link or a download in it goes to the phone's browser; back goes back in the page first. */
    @Test
    public void untitledPageLinksAndBack() {
        Activity main = loginToMain(email("untitled"));
        WebViewActivity.start(main, "", "https://www.app.example/events");
        Activity web = next(main);
        WebView page = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("", title(web));
        shadow.getWebChromeClient().onReceivedTitle(page, "Events");
        assertEquals("Events", title(web));

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "https://www.app.example/events/1"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.app.example/events/1", browser.getDataString());
        shadow.getDownloadListener().onDownloadStart("https://www.app.example/events.pdf", "", "", "application/pdf", 10);
        assertEquals("https://www.app.example/events.pdf", shadowOf(web).getNextStartedActivity().getDataString());

        shadow.setCanGoBack(true);
        click(web, R.id.title_back);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(!web.isFinishing());
    }

    /** The entry screen's Terms of Service and Privacy Policy (as about's rows) open their pages in the phone's browser, not in the web view. */
    @Test
    public void entryTermsAndPrivacyOpenInTheBrowser() {
        Activity entry = LaunchApp.start();
        TextView terms = entry.findViewById(R.id.terms_tv);
        Spanned text = (Spanned) terms.getText();
        List<String> opened = new ArrayList<>();
        for (String label : new String[]{"Terms of Service", "Privacy Policy"}) {
            int at = text.toString().indexOf(label);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(terms);
            Intent browser = shadowOf(entry).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            opened.add(browser.getDataString());
        }
        assertEquals(List.of("https://www.app.example/terms", "https://www.app.example/privacy"), opened);
    }
}
