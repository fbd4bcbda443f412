/*
 * Supplies IsFirstRunInteractor by fetching an IsFirstRunInteractorImpl from its provider and
 * passing it through the module's provideIsFirstRunInteractor. Nothing is stored between calls, so
 * each get asks the provider and the module again.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractor;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralInteractorsModule_ProvideIsFirstRunInteractorFactory implements Factory<IsFirstRunInteractor> {
  private final GeneralInteractorsModule module;

  /**
   * Source of the implementation object; how many instances it hands out is up to the provider
   * given to the constructor.
   */
  private final Provider<IsFirstRunInteractorImpl> interactorProvider;

  public GeneralInteractorsModule_ProvideIsFirstRunInteractorFactory(
      GeneralInteractorsModule module,
      Provider<IsFirstRunInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IsFirstRunInteractor get() {
    // Rejects a null from the module with NullPointerException and the quoted message.
    return Preconditions.checkNotNull(
        module.provideIsFirstRunInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IsFirstRunInteractor> create(GeneralInteractorsModule module,
      Provider<IsFirstRunInteractorImpl> interactorProvider) {
    return new GeneralInteractorsModule_ProvideIsFirstRunInteractorFactory(module, interactorProvider);
  }
}
