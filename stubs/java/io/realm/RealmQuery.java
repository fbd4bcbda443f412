// Stand-in for Realm's io.realm.RealmQuery (Realm is native Android code, not served for the JVM):
// filters one table of the in-memory Realm stand-in by field values; results are copies.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

  private final Realm realm;
  private final Class<E> clazz;
  private final Map<String, Object> conditions = new LinkedHashMap<>();

  RealmQuery(Realm realm, Class<E> clazz) {
    this.realm = realm;
    this.clazz = clazz;
  }

  public RealmQuery<E> equalTo(String fieldName, String value) {
    try {
      clazz.getDeclaredField(fieldName);
    } catch (NoSuchFieldException e) {
      throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }
    conditions.put(fieldName, value);
    return this;
  }

  public E findFirst() {
    List<Object> keys = matchingKeys();
    if (keys.isEmpty()) {
      return null;
    }
    synchronized (Realm.lock()) {
      // Hands back a detached copy rather than the managed object Realm returns.
      return Realm.copy(clazz.cast(Realm.table(clazz).get(keys.get(0))));
    }
  }

  public RealmResults<E> findAll() {
    // The matching keys are fixed when findAll runs, unlike Realm's results, which update live.
    return new RealmResults<>(realm, clazz, matchingKeys());
  }

  private List<Object> matchingKeys() {
    List<Object> keys = new ArrayList<>();
    synchronized (Realm.lock()) {
      for (Map.Entry<Object, RealmObject> row : Realm.table(clazz).entrySet()) {
        if (matches(row.getValue())) {
          keys.add(row.getKey());
        }
      }
    }
    return keys;
  }

  private boolean matches(RealmObject object) {
    for (Map.Entry<String, Object> condition : conditions.entrySet()) {
      try {
        if (!Objects.equals(Realm.read(clazz.getDeclaredField(condition.getKey()), object), condition.getValue())) {
          return false;
        }
      } catch (NoSuchFieldException e) {
        throw new IllegalStateException(e);
      }
    }
    return true;
  }
}
