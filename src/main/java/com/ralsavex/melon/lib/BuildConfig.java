package com.ralsavex.melon.lib;

public final class BuildConfig {
}
