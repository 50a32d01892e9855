package com.ralbenor.devicecheck;

public final class BuildConfig {
}
