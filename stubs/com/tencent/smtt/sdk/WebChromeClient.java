package com.tencent.smtt.sdk;

/** Stand-in for Tencent X5's WebChromeClient: progress and title of the system WebView, with the X5 WebView. */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
