package com.zalrivex.witouch.internal.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scoping annotations to create activity specific components
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
