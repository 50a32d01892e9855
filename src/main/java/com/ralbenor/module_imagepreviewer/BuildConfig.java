package com.ralbenor.module_imagepreviewer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
