package com.ralbenor.liveplayermodule;

public final class BuildConfig {
}
