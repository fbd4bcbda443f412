/*
 * Adapts the pairing module's save-stats provider method into a Factory. get() pulls a
 * SaveStatsInteractorImpl from the supplied provider, hands it to the module, and rejects a null
 * result. Each call repeats that whole chain, so any sharing of one instance has to come from a
 * caching wrapper placed around this factory.
 */
package com.zalrivex.witouch.internal.di.pairing;

import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairingModule_ProvideSaveStatsInteractorFactory implements Factory<SaveStatsInteractor> {
  private final PairingModule module;

  private final Provider<SaveStatsInteractorImpl> interactorProvider;

  public PairingModule_ProvideSaveStatsInteractorFactory(PairingModule module,
      Provider<SaveStatsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SaveStatsInteractor get() {
    // A fresh implementation is requested from interactorProvider on every call, and the module
    // only narrows it to the interface.
    return Preconditions.checkNotNull(
        module.provideSaveStatsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveStatsInteractor> create(PairingModule module,
      Provider<SaveStatsInteractorImpl> interactorProvider) {
    return new PairingModule_ProvideSaveStatsInteractorFactory(module, interactorProvider);
  }
}
