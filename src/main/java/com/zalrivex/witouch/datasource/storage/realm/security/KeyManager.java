package com.zalrivex.witouch.datasource.storage.realm.security;

/**
 * Keeps the realm's encryption key.
 */
public interface KeyManager {

  /**
   * Returns the 64-byte key, created on the first call and the same on every later call.
   */
  byte[] getKey();

}
