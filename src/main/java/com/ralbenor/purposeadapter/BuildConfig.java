package com.ralbenor.purposeadapter;

public final class BuildConfig {
}
