package com.ralsavex.uilib.viewrecycler;

public final class BuildConfig {
}
