/*
 * Exposes a DateUtils instance to any component that depends on this interface.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.internal.helper.date.DateUtils;

public interface UtilsComponent {

    DateUtils dateUtils();
}
