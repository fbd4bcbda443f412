/*
 * Contract for reporting whether the app is on its first run.
 */
package com.zalrivex.witouch.domain.interactor;

public interface IsFirstRunInteractor {

  boolean execute();
}
