/*
 * Immutable wrapper around a single first-run flag, which is fixed at construction.
 */
package com.zalrivex.witouch.domain.model;

public class Preferences {

    private final boolean isFirstRun;

    public Preferences(final boolean isFirstRun) {
        this.isFirstRun = isFirstRun;
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }
}
