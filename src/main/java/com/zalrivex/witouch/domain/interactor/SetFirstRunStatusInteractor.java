/*
 * Contract for storing the first-run flag.
 */
package com.zalrivex.witouch.domain.interactor;

public interface SetFirstRunStatusInteractor {

  void execute(boolean firstRun);

}
