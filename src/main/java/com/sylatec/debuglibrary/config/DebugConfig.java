package com.sylatec.debuglibrary.config;

import com.sylatec.constants.Version;

/**
 * Test environment: debug tools and logging on, DNS off.
 */
public class DebugConfig extends BaseConfig {

    DebugConfig() {
        setDebugEnabled(true);
        setLogEnabled(true);
        setNetLogEnabled(true);
        setOpenDns(false);
    }

    @Override
    Version getVersion() {
        return Version.NW_DEBUG;
    }
}
