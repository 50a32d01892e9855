package com.ralbenor.zljtrackmodule;

public final class BuildConfig {
}
