/*
 * Web view screen for the imprint: it supplies BaseWebViewActivity with a title string resource
 * and the HTML resource from Html.IMPRINT for the current locale.
 */
package com.zalrivex.witouch.ui.information.imprint;

import android.content.Context;
import android.content.Intent;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.Locale;
import com.zalrivex.witouch.internal.helper.html.Html;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.ui.base.BaseWebViewActivity;

/**
 * Shows the imprint in a web view. There is a single English page for every language.
 */
public class ImprintActivity extends BaseWebViewActivity {
    /**
     * The Intent carries no extras, since the screen needs no input.
     */
    public static Intent getCallingIntent(Context context) {
        return Intents.with(context, ImprintActivity.class)
            .build();
    }

    @Override protected int onSetActionBarTitle() {
        return R.string.ls_information_imprint;
    }

    /**
     * The locale is obtained again on each call and not stored.
     */
    @Override protected String onLoadHtmlResource() {
        return Html.IMPRINT.getResource(Locale.obtain(this));
    }

}
