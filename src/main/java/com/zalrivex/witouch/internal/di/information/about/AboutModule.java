/*
 * Binds the about screen's presenter and interactor interfaces to their implementations. Each
 * method receives the constructor-built implementation and returns it unchanged as the interface,
 * marked for per-activity caching.
 */
package com.zalrivex.witouch.internal.di.information.about;

import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractorImpl;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.information.about.AboutPresenter;
import com.zalrivex.witouch.ui.information.about.AboutPresenterImpl;

import dagger.Provides;

@dagger.Module
public class AboutModule {

  /**
   * DaggerAboutComponent wraps this binding in DoubleCheck, so repeated requests within one
   * component get the same presenter.
   */
  @PerActivity
  @Provides
  public AboutPresenter provideAboutPresenter(AboutPresenterImpl aboutPresenter) {
    return aboutPresenter;
  }

  @PerActivity
  @Provides
  public GetDeviceInformationInteractor provideGetDeviceInformationInteractor(
      GetDeviceInformationInteractorImpl interactor) {
    return interactor;
  }
}
