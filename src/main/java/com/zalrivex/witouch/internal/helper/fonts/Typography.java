/*
 * Maps each font weight to a string resource that holds its font path, and resolves that path
 * through a Context when asked.
 */
package com.zalrivex.witouch.internal.helper.fonts;

import android.content.Context;

import com.zalrivex.witouch.R;

public enum Typography {

  DEFAULT(R.string.font_book), BOLD(R.string.font_bold), LIGHT(R.string.font_light), MEDIUM(R.string.font_medium);

  private final int pathRes;

  Typography(int pathRes) {
    this.pathRes = pathRes;
  }

  public static String getFontPath(Context ct, Typography typography) {
    return ct.getString(typography.pathRes);
  }

}
