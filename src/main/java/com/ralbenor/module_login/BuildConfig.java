package com.ralbenor.module_login;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
