package com.caramelads;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

/**
 * Full-screen ad activity that InMobiBannerAdapter starts. Its content is a WebView tagged
 * "WebView", a direct child of the window's root view, where the adapter swaps in the banner.
 */
public class CaramelAdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view is added to the window, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WebView webView = new WebView(this);
        // The adapter and the tests find this view by its tag; it goes straight onto the decor
        // view, so it is a direct child of the root.
        webView.setTag("WebView");
        ((ViewGroup) getWindow().getDecorView()).addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
