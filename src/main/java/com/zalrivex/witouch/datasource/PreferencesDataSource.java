/*
 * Reads and writes the app's preferences as a single realm row, converting between Preferences and
 * PreferencesRealm with the injected mapper. Each method opens its own realm instance and closes
 * it on return, and the writes run inside transactions.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.PreferencesMapper;
import com.zalrivex.witouch.datasource.model.PreferencesRealm;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.domain.model.Preferences;
import com.zalrivex.witouch.domain.repository.PreferencesRepository;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * The single preferences row, whose id is PreferencesRealm.ID.
 */
public class PreferencesDataSource implements PreferencesRepository {

  /**
   * The name of the id field used in the query of get(); it has to match PreferencesRealm's id
   * field name for the query to find the row.
   */
  private static final String ID_FIELD = "id";

  private final ApplicationRealm applicationRealm;
  private final PreferencesMapper mapper;

  @Inject public PreferencesDataSource(ApplicationRealm applicationRealm, PreferencesMapper mapper) {
    this.applicationRealm = applicationRealm;
    this.mapper = mapper;
  }

  /**
   * Null until preferences are first saved.
   */
  @Override public Preferences get() {
    try (Realm realm = applicationRealm.getRealm()) {
      return mapper.inverse.transformInverse(realm.where(PreferencesRealm.class).equalTo(ID_FIELD, PreferencesRealm.ID).findFirst());
    }
  }

  @Override public void save(Preferences preferences) {
    PreferencesRealm preferencesRealm = mapper.normal.transform(preferences);
    // Forcing the same fixed id on every save makes copyToRealmOrUpdate overwrite the one existing
    // row instead of adding another.
    preferencesRealm.setId(PreferencesRealm.ID);
    try (Realm realm = applicationRealm.getRealm()) {
      realm.executeTransaction(r -> r.copyToRealmOrUpdate(preferencesRealm));
    }
  }

  @Override public void deleteAll() {
    try (Realm realm = applicationRealm.getRealm()) {
      // After this, get() finds no row again until the next save.
      realm.executeTransaction(r -> r.delete(PreferencesRealm.class));
    }
  }
}
