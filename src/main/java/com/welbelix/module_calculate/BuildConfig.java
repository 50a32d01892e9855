package com.welbelix.module_calculate;

public final class BuildConfig {
}
