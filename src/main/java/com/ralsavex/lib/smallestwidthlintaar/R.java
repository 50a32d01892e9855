package com.ralsavex.lib.smallestwidthlintaar;

public final class R {


    private R() {
    }
}
