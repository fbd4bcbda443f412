/*
 * Unchecked exception type carrying no message, cause or extra state of its own.
 */
package com.zalrivex.witouch.datasource.storage.realm.security.exception;

public class KeyManagerException extends RuntimeException { }
