package com.ralsavex.zzrouter;

public final class BuildConfig {
}
