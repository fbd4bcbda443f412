/*
 * Contract to read, save and clear the single stored Preferences value.
 */
package com.zalrivex.witouch.domain.repository;

import com.zalrivex.witouch.domain.model.Preferences;

public interface PreferencesRepository {

    Preferences get();

    void save(final Preferences preferences);

    void deleteAll();

}
