/*
 * Holds only a class tag, built by Logger.getClassTag as "58_LegoLogHelper".
 */
package com.dortefen.lego.utils;

import com.dortefen.lego.logger.Logger;

@Deprecated
public class LegoLogHelper {
    private static final String tag = Logger.getClassTag(LegoLogHelper.class);
}
