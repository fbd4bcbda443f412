/*
 * Lists the four device and first-run interactor accessors; DaggerApplicationComponent has methods
 * with these signatures, each returning a cached instance, and the save interactor is not among
 * them.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.interactor.GetDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractor;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractor;

/**
 * General interactors
 */
public interface GeneralInteractorsComponent {

  GetDeviceInteractor getDeviceInteractor();

  RemoveDeviceInteractor removeDeviceInteractor();

  IsFirstRunInteractor isFirstRunInteractor();

  SetFirstRunStatusInteractor setFirstRunStatusInteractor();
}
