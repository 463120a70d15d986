/*
 * Replacement for the AgentWeb web view wrapper (com.just.library), which no registry here serves:
 * a small working version on Android's own WebView. It puts a WebView into the given parent with the
 * given layout params and loads the url.
 */
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private WebView webView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    /**
     * The page shows without a loading indicator.
     */
    public AgentWeb useDefaultIndicator() {
        return this;
    }

    public AgentWeb defaultProgressBarColor() {
        return this;
    }

    public AgentWeb createAgentWeb() {
        webView = new WebView(activity);
        // Links open in this view rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        parent.addView(webView, layoutParams);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }
}
