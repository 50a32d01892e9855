package com.welbelix.network;

public final class BuildConfig {
}
