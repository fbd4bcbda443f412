// Stand-in for Realm's io.realm.RealmResults (Realm is native Android code, not served for the
// JVM): the rows a query of the in-memory Realm stand-in found, which can be deleted.
package io.realm;

import java.util.List;

public class RealmResults<E extends RealmObject> {

  private final Realm realm;
  private final Class<E> clazz;
  private final List<Object> keys;

  RealmResults(Realm realm, Class<E> clazz, List<Object> keys) {
    this.realm = realm;
    this.clazz = clazz;
    this.keys = keys;
  }

  public boolean deleteAllFromRealm() {
    realm.checkInTransaction();
    synchronized (Realm.lock()) {
      Realm.table(clazz).keySet().removeAll(keys);
    }
    return !keys.isEmpty();
  }
}
