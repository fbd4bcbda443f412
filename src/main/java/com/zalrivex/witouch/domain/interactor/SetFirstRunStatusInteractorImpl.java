/*
 * Stores the first-run flag by wrapping it in a new Preferences and saving that through the
 * repository type IsFirstRunInteractorImpl reads from.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Preferences;
import com.zalrivex.witouch.domain.repository.PreferencesRepository;

import javax.inject.Inject;

public class SetFirstRunStatusInteractorImpl implements SetFirstRunStatusInteractor {

  private final PreferencesRepository repository;

  @Inject public SetFirstRunStatusInteractorImpl(PreferencesRepository repository) {
    this.repository = repository;
  }

  @Override public void execute(boolean firstRun) {
    // A fresh object is built from the flag alone; no existing preferences are read first.
    Preferences preferences = new Preferences(firstRun);
    repository.save(preferences);
  }
}
