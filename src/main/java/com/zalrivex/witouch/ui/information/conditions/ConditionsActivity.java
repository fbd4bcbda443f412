/*
 * Web view screen for the conditions of use: it supplies BaseWebViewActivity with a title string
 * resource and the HTML resource from Html.CONDITIONS for the current locale.
 */
package com.zalrivex.witouch.ui.information.conditions;

import android.content.Context;
import android.content.Intent;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.Locale;
import com.zalrivex.witouch.internal.helper.html.Html;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.ui.base.BaseWebViewActivity;

/**
 * Shows the conditions of use in a web view, in the language obtained from this activity.
 */
public class ConditionsActivity extends BaseWebViewActivity {
    /**
     * The Intent carries no extras, since the screen needs no input.
     */
    public static Intent getCallingIntent(Context context) {
        return Intents.with(context, ConditionsActivity.class)
            .build();
    }

    @Override protected int onSetActionBarTitle() {
        return R.string.ls_information_conditions_of_use;
    }

    /**
     * The locale is obtained each time this hook runs, not stored.
     */
    @Override protected String onLoadHtmlResource() {
        return Html.CONDITIONS.getResource(Locale.obtain(this));
    }

}
