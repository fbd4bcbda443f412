/*
 * Supplies SetFirstRunStatusInteractor by asking its provider for a
 * SetFirstRunStatusInteractorImpl and passing it to the module's
 * provideSetFirstRunStatusInteractor. The factory stores no interactor, so repeated get calls
 * fetch from the provider and call the module each time.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractor;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralInteractorsModule_ProvideSetFirstRunStatusInteractorFactory implements Factory<SetFirstRunStatusInteractor> {
  private final GeneralInteractorsModule module;

  /**
   * Yields the concrete implementation; whether it is shared across calls depends on the provider
   * passed in, not on this class.
   */
  private final Provider<SetFirstRunStatusInteractorImpl> interactorProvider;

  public GeneralInteractorsModule_ProvideSetFirstRunStatusInteractorFactory(
      GeneralInteractorsModule module,
      Provider<SetFirstRunStatusInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SetFirstRunStatusInteractor get() {
    // Guards against a null from the module method by throwing NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(
        module.provideSetFirstRunStatusInteractor(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetFirstRunStatusInteractor> create(GeneralInteractorsModule module,
      Provider<SetFirstRunStatusInteractorImpl> interactorProvider) {
    return new GeneralInteractorsModule_ProvideSetFirstRunStatusInteractorFactory(module, interactorProvider);
  }
}
