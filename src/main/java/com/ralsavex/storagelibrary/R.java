package com.ralsavex.storagelibrary;

public final class R {
    private R() {
    }
}
