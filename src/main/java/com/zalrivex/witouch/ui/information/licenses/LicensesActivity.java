/*
 * Shows the localized licenses page in a BaseWebViewActivity screen. The two overrides supply the
 * action bar title resource and the HTML that Html.LICENSES returns for the value of
 * Locale.obtain(this), and getCallingIntent builds the Intent that opens this screen.
 */
package com.zalrivex.witouch.ui.information.licenses;

import android.content.Context;
import android.content.Intent;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.Locale;
import com.zalrivex.witouch.internal.helper.html.Html;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.ui.base.BaseWebViewActivity;

public class LicensesActivity extends BaseWebViewActivity {

    @Override protected int onSetActionBarTitle() {
        return R.string.ls_license_title;
    }

    @Override protected String onLoadHtmlResource() {
        return Html.LICENSES.getResource(Locale.obtain(this));
    }

    public static Intent getCallingIntent(Context context) {
        return Intents.with(context, LicensesActivity.class)
            .build();
    }
}
