/*
 * Converts Preferences to and from PreferencesRealm and carries only the first-run flag. The realm
 * side is built through PreferencesRealm.Builder.
 */
package com.zalrivex.witouch.datasource.mapper;

import com.zalrivex.witouch.datasource.model.PreferencesRealm;
import com.zalrivex.witouch.domain.model.Preferences;

public class PreferencesMapper
    extends PairMapper<PreferencesMapper.PreferencesRealmMapper, PreferencesMapper.PreferencesInverseMapper> {

  public PreferencesMapper() {
    super(new PreferencesRealmMapper(), new PreferencesInverseMapper());
  }

  public static class PreferencesRealmMapper implements Mapper<Preferences, PreferencesRealm> {

    @Override public PreferencesRealm transform(Preferences preferences) {
      if (preferences == null) {
        return null;
      }
      // The builder sets only the flag, so the returned object's id is unset.
      return new PreferencesRealm.Builder().setIsFirstRun(preferences.isFirstRun()).build();
    }
  }

  public static class PreferencesInverseMapper implements MapperInverse<PreferencesRealm, Preferences> {

    @Override public Preferences transformInverse(PreferencesRealm src) {
      // Unlike the other inverse mappers, a missing record gives null here, so callers must check
      // for it.
      if (src == null) {
        return null;
      }
      return new Preferences(src.isFirstRun());
    }
  }
}
