package com.ralbenor.fastmqtt;

public final class BuildConfig {
}
