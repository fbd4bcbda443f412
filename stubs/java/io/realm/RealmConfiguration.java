// Stand-in for Realm's io.realm.RealmConfiguration (Realm is native Android code, not served for the
// JVM): holds the encryption key the in-memory Realm stand-in is opened with.
package io.realm;

public class RealmConfiguration {

  private final byte[] encryptionKey;

  private RealmConfiguration(byte[] encryptionKey) {
    this.encryptionKey = encryptionKey;
  }

  byte[] getEncryptionKey() {
    return encryptionKey;
  }

  public static class Builder {

    private byte[] key;

    public Builder encryptionKey(byte[] key) {
      this.key = key.clone();
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration(key);
    }
  }
}
