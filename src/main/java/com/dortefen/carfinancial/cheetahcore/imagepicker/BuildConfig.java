package com.dortefen.carfinancial.cheetahcore.imagepicker;

public final class BuildConfig {
}
