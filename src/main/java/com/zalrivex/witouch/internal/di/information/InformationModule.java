/*
 * Binds InformationPresenter to InformationPresenterImpl under @PerActivity, so a component that
 * caches this binding hands the same presenter to every injection.
 */
package com.zalrivex.witouch.internal.di.information;

import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.information.InformationPresenter;
import com.zalrivex.witouch.ui.information.InformationPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class InformationModule {

  @PerActivity
  @Provides
  public InformationPresenter provideInformationPresenter(InformationPresenterImpl informationPresenter) {
    return informationPresenter;
  }

}
