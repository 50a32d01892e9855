package com.welbelix.shot;

public final class BuildConfig {
}
