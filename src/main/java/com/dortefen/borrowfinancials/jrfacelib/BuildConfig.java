package com.dortefen.borrowfinancials.jrfacelib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
