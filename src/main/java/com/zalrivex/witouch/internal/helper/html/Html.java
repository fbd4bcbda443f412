/*
 * Builds asset URLs for the bundled HTML pages under the www asset folder, choosing a per-language
 * file by the locale's two-letter code.
 */
package com.zalrivex.witouch.internal.helper.html;

import com.zalrivex.witouch.internal.helper.Locale;

public enum Html {
  IMPRINT {
    @Override
    public String getResource(Locale locale) {
      // The imprint ignores the locale and always points at the English file.
      return PATH + "imprint/imprint_en.html";
    }
  },

  PRIVACY {
    @Override
    public String getResource(Locale locale) {
      return PATH + "privacy/privacy_" + locale.iso2Code() + ".html";
    }
  },

  CONDITIONS {
    @Override
    public String getResource(Locale locale) {
      return PATH + "conditions/conditions_" + locale.iso2Code() + ".html";
    }
  },

  LICENSES {
    @Override
    public String getResource(Locale locale) {
      return PATH + "licenses/licenses_" + locale.iso2Code() + ".html";
    }
  };

  private static final String PATH = "file:///android_asset/www/";

  public abstract String getResource(Locale locale);
}
