package com.soltevan;

public final class R {
    private R() {
    }
}
