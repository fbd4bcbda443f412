/*
 * Reports first-run status from the preferences held by the injected repository.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Preferences;
import com.zalrivex.witouch.domain.repository.PreferencesRepository;

import javax.inject.Inject;

public class IsFirstRunInteractorImpl implements IsFirstRunInteractor {

  private final PreferencesRepository repository;

  @Inject public IsFirstRunInteractorImpl(PreferencesRepository repository) {
    this.repository = repository;
  }

  @Override public boolean execute() {
    Preferences preferences = repository.get();

    // A null preferences result counts as a first run and short-circuits before isFirstRun is
    // called; otherwise the stored flag decides.
    return preferences == null || preferences.isFirstRun();
  }
}
