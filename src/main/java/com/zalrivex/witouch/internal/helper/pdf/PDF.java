/*
 * Names the bundled PDF documents by file name. The locale argument is accepted, but each constant
 * returns the same file for every language.
 */
package com.zalrivex.witouch.internal.helper.pdf;

import com.zalrivex.witouch.internal.helper.Locale;

public enum PDF {
  README_FIRST {
    @Override
    public String getResource(Locale locale) {
      return "readme_first.pdf";
    }
  },

  USER_INSTRUCTIONS {
    @Override
    public String getResource(Locale locale) {
      return "user_instructions.pdf";
    }
  };

  public abstract String getResource(Locale locale);
}
