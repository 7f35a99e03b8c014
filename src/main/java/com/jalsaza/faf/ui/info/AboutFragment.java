/*
 * Shows an about page in a JavaScript-enabled WebView, choosing a German page when the first
 * configured locale's language is German and an English page otherwise.
 */
package com.jalsaza.faf.ui.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;

import com.jalsaza.counter.R;

import java.util.Locale;

public class AboutFragment extends Fragment {

    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        webView = (WebView) root.findViewById(R.id.about_webview);
        // Only the first entry of the configuration's locale list is checked, so a device with
        // German only as its second language gets the English page.
        Locale locale =  ConfigurationCompat.getLocales(getResources().getConfiguration()).localeList.get(0);
        if ("de".equals(locale.getLanguage())) {
            webView.loadUrl("https://www.appsite.example/");
        } else {
            webView.loadUrl("https://www.appsite.example/en/front-page-english/");
        }
        // Settings and the client are applied after loadUrl is called. The plain WebViewClient
        // keeps followed links inside this WebView instead of passing them to an external browser.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return root;
    }
}
