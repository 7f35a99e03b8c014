/*
 * Renders the legal_html string resource as styled text in a TextView.
 */
package com.jalsaza.faf.ui.info;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.jalsaza.counter.R;

public class LegalFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_legal, container, false);
        TextView tvInstruction = root.findViewById(R.id.legal_text);
        // From API level N onward the AndroidX HtmlCompat.fromHtml is used, and older releases use
        // Html.fromHtml. Both parse the same resource, so the displayed text has the same source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvInstruction.setText(HtmlCompat.fromHtml(getResources().getString(R.string.legal_html)));
        } else {
            tvInstruction.setText(Html.fromHtml(getResources().getString(R.string.legal_html)));
        }

        return root;
    }
}
