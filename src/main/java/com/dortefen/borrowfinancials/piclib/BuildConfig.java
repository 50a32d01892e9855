package com.dortefen.borrowfinancials.piclib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
