/*
 * Supplies switch id-to-value overrides that UrsaMinor.updateSwitches merges in.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.util.Map;

public interface Triangulum {

    public Map<Integer, Integer> getSwitches();
}
