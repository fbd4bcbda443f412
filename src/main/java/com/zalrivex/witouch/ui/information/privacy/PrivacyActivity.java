/*
 * Shows the localized privacy statement in a BaseWebViewActivity screen. The two overrides supply
 * the action bar title resource and the HTML that Html.PRIVACY returns for the value of
 * Locale.obtain(this), and getCallingIntent builds the Intent that opens this screen.
 */
package com.zalrivex.witouch.ui.information.privacy;

import android.content.Context;
import android.content.Intent;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.Locale;
import com.zalrivex.witouch.internal.helper.html.Html;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.ui.base.BaseWebViewActivity;

public class PrivacyActivity extends BaseWebViewActivity {
    public static Intent getCallingIntent(Context context) {
        return Intents.with(context, PrivacyActivity.class)
            .build();
    }

    @Override protected int onSetActionBarTitle() {
        return R.string.ls_information_privacy_statement;
    }

    @Override protected String onLoadHtmlResource() {
        return Html.PRIVACY.getResource(Locale.obtain(this));
    }

}
