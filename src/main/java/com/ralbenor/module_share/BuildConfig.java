package com.ralbenor.module_share;

public final class BuildConfig {
}
