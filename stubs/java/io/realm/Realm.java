// Stand-in for Realm (io.realm.Realm), whose Java library is native Android code and not served for
// the JVM: an in-memory database holding copies of the saved objects, one table per class, keyed by
// the @PrimaryKey field. It lasts as long as the application context given to init (like a process)
// and is opened only with the key it was first opened with. Writes need a transaction, as in Realm.
// Only the members the app calls.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Realm implements Closeable {

  private static final Object LOCK = new Object();
  private static Context applicationContext;
  private static byte[] openedKey;
  private static Map<Class<?>, Map<Object, RealmObject>> tables;

  private boolean inTransaction;

  private Realm() {
  }

  public static void init(Context context) {
    synchronized (LOCK) {
      Context app = context.getApplicationContext();
      if (app != applicationContext) {
        applicationContext = app;
        openedKey = null;
        tables = new HashMap<>();
      }
    }
  }

  public static Realm getInstance(RealmConfiguration configuration) {
    synchronized (LOCK) {
      if (tables == null) {
        throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
      }
      if (openedKey == null) {
        openedKey = configuration.getEncryptionKey();
      } else if (!Arrays.equals(openedKey, configuration.getEncryptionKey())) {
        throw new IllegalArgumentException("Wrong key used to decrypt Realm.");
      }
      return new Realm();
    }
  }

  public void executeTransaction(Transaction transaction) {
    inTransaction = true;
    try {
      // Unlike Realm, which cancels the transaction when execute throws, nothing is rolled back
      // here, so rows written before the exception stay stored.
      transaction.execute(this);
    } finally {
      inTransaction = false;
    }
  }

  @Override public void close() {
    // Only ends any open transaction; the instance stays usable afterwards, whereas Realm throws
    // when a closed instance is used.
    inTransaction = false;
  }

  public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
    checkInTransaction();
    E copy = copy(object);
    synchronized (LOCK) {
      table(object.getClass()).put(read(primaryKeyField(object.getClass()), object), copy);
    }
    // Returns a detached copy, so later changes to it are not saved, unlike Realm, which returns a
    // managed object.
    return copy(copy);
  }

  public void delete(Class<? extends RealmObject> clazz) {
    checkInTransaction();
    synchronized (LOCK) {
      table(clazz).clear();
    }
  }

  public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
    return new RealmQuery<>(this, clazz);
  }

  public interface Transaction {
    void execute(Realm realm);
  }

  void checkInTransaction() {
    if (!inTransaction) {
      throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }
  }

  static Map<Object, RealmObject> table(Class<?> clazz) {
    Map<Object, RealmObject> table = tables.get(clazz);
    if (table == null) {
      table = new LinkedHashMap<>();
      tables.put(clazz, table);
    }
    return table;
  }

  static Object lock() {
    return LOCK;
  }

  static Field primaryKeyField(Class<?> clazz) {
    for (Field field : clazz.getDeclaredFields()) {
      if (field.isAnnotationPresent(PrimaryKey.class)) {
        return field;
      }
    }
    throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key defined");
  }

  static Object read(Field field, Object object) {
    try {
      field.setAccessible(true);
      return field.get(object);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  @SuppressWarnings("unchecked")
  static <E> E copy(E object) {
    try {
      Class<?> clazz = object.getClass();
      java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
      constructor.setAccessible(true);
      E copy = (E) constructor.newInstance();
      for (Field field : clazz.getDeclaredFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          field.set(copy, field.get(object));
        }
      }
      return copy;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
