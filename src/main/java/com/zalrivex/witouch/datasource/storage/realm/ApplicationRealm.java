package com.zalrivex.witouch.datasource.storage.realm;

import io.realm.Realm;

/**
 * App-wide access to the encrypted realm. Each call opens an instance that the caller closes.
 */
public interface ApplicationRealm {

  Realm getRealm();

}
