/*
 * Lifecycle and wiring contract for screen controllers: T is a presenter bound to view type V, and
 * K is whatever component type attachComponent receives.
 */
package com.zalrivex.witouch.ui.treatment;

import android.content.Context;
import android.view.View;

import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;

public interface ViewController<T extends Presenter<V>, K, V extends BaseView> {

  void attachView(View view);

  View getView();

  void attachPresenter(T presenter);

  void attachComponent(K component);

  void onStart();

  void onStop();

  void onResume();

  void onPause();

  void onDestroy();

  void setViewVisibility(int visibility);

  Context getContext();
}
