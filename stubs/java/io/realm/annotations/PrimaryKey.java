// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm is native Android code, not served for
// the JVM): marks the field whose value keys the stored object. Kept at run time so the in-memory
// Realm stand-in can find it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
