package com.ralsavex.storagelibrary;

public final class BuildConfig {
}
