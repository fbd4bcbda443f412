/*
 * Unchecked subtype of KeyManagerException, so catching the parent also catches it.
 */
package com.zalrivex.witouch.datasource.storage.realm.security.exception;

@SuppressWarnings("unused") public class KeyNotFoundException extends KeyManagerException {
}
