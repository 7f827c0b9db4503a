/*
 * Shows the privacy policy page in a WebView inside the fragment. onCreateView inflates the
 * layout, and onActivityCreated sets a red title, enables JavaScript and loads the fixed page
 * address.
 */
package com.fenranor.live2d.mm.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenranor.live2d.mm.R;

import org.jetbrains.annotations.NotNull;

public class PrivacyPolicyFragment extends Fragment {
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(Html.fromHtml("<font color=\"red\">Privacy Policy"));
        View view = getView();
        if (view == null){
            return;
        }

        WebView webView = view.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is off by default in a WebView, so it is turned on for the page's scripts to
        // run.
        webSettings.setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl("https://policy.example/home");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }
}
