// Stand-in for Realm's io.realm.RealmObject (Realm is native Android code, not served for the JVM):
// the base class of the stored models. The in-memory Realm stand-in stores and hands out copies, so
// nothing else is needed here.
package io.realm;

public abstract class RealmObject {
}
