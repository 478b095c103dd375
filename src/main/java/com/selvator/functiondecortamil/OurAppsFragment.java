/*
 * Shows the page at the our_apps_url string resource as this fragment's whole view, with a new
 * WebView made each time the view is created.
 */
package com.selvator.functiondecortamil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * The maker's other apps, in a web page
 */
public class OurAppsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        // A plain WebViewClient makes the view load clicked links itself instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.our_apps_url));
        return webView;
    }
}
