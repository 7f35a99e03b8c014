/*
 * Loads localized instructions into a WebView, using the German page for a German primary locale
 * and the English page otherwise.
 */
package com.jalsaza.faf.ui.info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.os.ConfigurationCompat;
import androidx.fragment.app.Fragment;

import com.jalsaza.counter.R;

public class JalsaZaInstructionsFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_instructions, container, false);
        WebView wv = (WebView) root.findViewById(R.id.instructions_webview);
        // Only the first locale's language code is compared, so regional variants of German also
        // select the German page.
        String url = "de".equals(ConfigurationCompat.getLocales(getResources().getConfiguration()).localeList.get(0).getLanguage()) ?
                "https://appsite.example/anleitung-3-0/"
                : "https://appsite.example/instructions-3-0/";
        wv.loadUrl(url);
        // JavaScript keeps the WebView default here, and the WebViewClient keeps followed links
        // inside this view.
        wv.setWebViewClient(new WebViewClient());
        return root;
    }
}
