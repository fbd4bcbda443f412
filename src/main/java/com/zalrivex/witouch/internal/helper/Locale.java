/*
 * Maps the device's primary language to one of four app languages and falls back to English. Each
 * constant reports its two-letter code through iso2Code().
 */
package com.zalrivex.witouch.internal.helper;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public enum Locale {

    FR {
        @Override
        public String iso2Code() {
            return FR_ISO_2_CODE;
        }
    },
    DE {
        @Override
        public String iso2Code() {
            return DE_ISO_2_CODE;
        }
    },
    ES {
        @Override
        public String iso2Code() {
            return ES_ISO_2_CODE;
        }
    },
    EN {
        @Override
        public String iso2Code() {
            return EN_ISO_2_CODE;
        }
    };

    private static final String FR_ISO_2_CODE = "fr";
    private static final String DE_ISO_2_CODE = "de";
    private static final String ES_ISO_2_CODE = "es";
    private static final String EN_ISO_2_CODE = "en";

    public abstract String iso2Code();

    public static Locale obtain(Context context) {
        java.util.Locale locale;
        // From Android N on, the configuration holds a list of locales and index 0 is the user's
        // first choice. Older releases only expose the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        String lang = locale.getLanguage();
        Log.d("locale", locale.getLanguage());

        // Only the language part is compared, so es_MX gives ES. A language outside the three
        // checked here, such as "it", falls through to EN.
        if (lang.equals(ES_ISO_2_CODE)) {
            return ES;
        }
        if (lang.equals(FR_ISO_2_CODE)) {
            return FR;
        }
        if (lang.equals(DE_ISO_2_CODE)) {
            return DE;
        }
        return EN;
    }
}
