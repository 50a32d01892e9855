package com.ralbenor.module_lease;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
