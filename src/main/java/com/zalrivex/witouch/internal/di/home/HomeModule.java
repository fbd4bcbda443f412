/*
 * Binds HomePresenter to HomePresenterImpl. The @PerActivity scope lets a component keep one
 * presenter for its whole lifetime.
 */
package com.zalrivex.witouch.internal.di.home;

import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.home.HomePresenter;
import com.zalrivex.witouch.ui.home.HomePresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {

  @PerActivity
  @Provides
  HomePresenter provideHomePresenter(HomePresenterImpl homePresenter) {
    return homePresenter;
  }

}
