/*
 * Extends the toolbar binding with the required WebView of a BaseWebViewActivity: the constructor
 * lets the parent bind the toolbar first, then binds the web view, and unbind clears this class's
 * field before the parent clears the toolbar.
 */
package com.zalrivex.witouch.ui.base;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

public class BaseWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseWebViewActivity target;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: a layout without R.id.webview_activity_webview makes binding throw instead
    // of leaving the field null.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview_activity_webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    super.unbind();
  }
}
