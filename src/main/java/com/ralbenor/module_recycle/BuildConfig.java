package com.ralbenor.module_recycle;

public final class BuildConfig {
}
