package com.ralbenor.module_content;

public final class BuildConfig {
}
