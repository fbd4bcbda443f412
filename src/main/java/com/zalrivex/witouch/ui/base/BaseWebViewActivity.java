/*
 * Base for screens that show one web page under a toolbar: subclasses give the title string
 * resource and the URL to load. Injection and presenter hooks are left empty; initializeActionBar
 * sets the title and up button, and initializeView loads the page into the bound WebView.
 */
package com.zalrivex.witouch.ui.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zalrivex.witouch.R;

public abstract class BaseWebViewActivity extends BaseActivity {

    @BindView(R.id.webview_activity_webview)
    WebView webview;

    protected abstract int onSetActionBarTitle();

    protected abstract String onLoadHtmlResource();

    @Override
    protected void initializeInjectors() {
        // Do nothing
    }

    @Override
    protected void initializePresenter() {
        // Do nothing
    }

    @Override
    protected void initializeActionBar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setText(onSetActionBarTitle());

            // The toolbar is installed as the action bar before getSupportActionBar is read, so
            // the up button is enabled on this toolbar.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initializeView() {
        // Setting a WebViewClient makes links load inside this WebView rather than being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        webview.loadUrl(onLoadHtmlResource());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

}
