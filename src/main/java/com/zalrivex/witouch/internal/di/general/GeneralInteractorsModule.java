/*
 * Binds each device and first-run interactor interface to its implementation class: every method
 * returns its argument unchanged, so the implementation is built by its own constructor-based
 * factory and the @Singleton mark makes the component keep one instance per interface. In
 * DaggerApplicationComponent that rule shows up as DoubleCheck wrapping each of these bindings.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.interactor.GetDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeviceInteractorImpl;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractor;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractorImpl;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractor;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractorImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GeneralInteractorsModule {

  @Singleton
  @Provides
  GetDeviceInteractor provideGetDeviceInteractor(GetDeviceInteractorImpl getDeviceInteractor) {
    return getDeviceInteractor;
  }

  @Singleton
  @Provides
  RemoveDeviceInteractor provideRemoveDeviceInteractor(RemoveDeviceInteractorImpl removeDeviceInteractor) {
    return removeDeviceInteractor;
  }

  /**
   * Bound here but not listed in GeneralInteractorsComponent; DaggerApplicationComponent passes
   * this binding to DeviceProviderImpl.
   */
  @Singleton
  @Provides
  SaveDeviceInteractor provideSaveDeviceInteractor(SaveDeviceInteractorImpl deviceInteractor) {
    return deviceInteractor;
  }

  @Singleton
  @Provides
  IsFirstRunInteractor provideIsFirstRunInteractor(IsFirstRunInteractorImpl isFirstRunInteractor) {
    return isFirstRunInteractor;
  }

  @Singleton
  @Provides
  SetFirstRunStatusInteractor provideSetFirstRunStatusInteractor(SetFirstRunStatusInteractorImpl setFirstRunStatusInteractor) {
    return setFirstRunStatusInteractor;
  }
}
