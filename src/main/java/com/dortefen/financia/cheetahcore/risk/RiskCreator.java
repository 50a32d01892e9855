package com.dortefen.financia.cheetahcore.risk;

import android.content.Context;

import java.util.HashMap;

/**
 * Makes the device's risk report: its values by name.
 */
public interface RiskCreator {
    HashMap<String, Object> create(Context context);
}
