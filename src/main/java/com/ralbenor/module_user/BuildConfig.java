package com.ralbenor.module_user;

public final class BuildConfig {
}
