package com.sensetime.sample.common.bankcard;

public final class BuildConfig {
}
