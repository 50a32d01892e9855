package com.ralsavex.module.httpdns;

public final class R {
    private R() {}
}
