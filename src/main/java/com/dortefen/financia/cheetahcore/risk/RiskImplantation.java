package com.dortefen.financia.cheetahcore.risk;

import java.util.HashMap;

/**
 * Adds the host's own values (app key, SDK version, position...) to each risk report.
 */
public interface RiskImplantation {
    HashMap getImplantation(HashMap<String, Object> hashMap);
}
