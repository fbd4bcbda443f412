/*
 * Supplies a TreatmentPresenter by asking presenterProvider for an implementation and passing it
 * through TreatmentModule.provideTreatmentPresenter. It builds a fresh result on every get().
 * Sharing only happens when a caller wraps it, as DaggerTreatmentComponent does with DoubleCheck.
 */
package com.zalrivex.witouch.internal.di.treatment;

import com.zalrivex.witouch.ui.treatment.TreatmentPresenter;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TreatmentModule_ProvideTreatmentPresenterFactory
    implements Factory<TreatmentPresenter> {
  private final TreatmentModule module;

  private final Provider<TreatmentPresenterImpl> presenterProvider;

  public TreatmentModule_ProvideTreatmentPresenterFactory(
      TreatmentModule module, Provider<TreatmentPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TreatmentPresenter get() {
    // A null from the module method fails here with a NullPointerException carrying the message,
    // instead of reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideTreatmentPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TreatmentPresenter> create(
      TreatmentModule module, Provider<TreatmentPresenterImpl> presenterProvider) {
    return new TreatmentModule_ProvideTreatmentPresenterFactory(module, presenterProvider);
  }
}
