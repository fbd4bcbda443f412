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
    Realm realm = applicationRealm.getRealm();
    try {
      return mapper.inverse.transformInverse(realm.where(PreferencesRealm.class).equalTo(ID_FIELD, PreferencesRealm.ID).findFirst());
    } finally {
      realm.close();
    }
  }

  @Override public void save(Preferences preferences) {
    PreferencesRealm preferencesRealm = mapper.normal.transform(preferences);
    preferencesRealm.setId(PreferencesRealm.ID);
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.copyToRealmOrUpdate(preferencesRealm);
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  @Override public void deleteAll() {
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.delete(PreferencesRealm.class);
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }
}
