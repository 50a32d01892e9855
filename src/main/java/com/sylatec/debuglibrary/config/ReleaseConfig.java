package com.sylatec.debuglibrary.config;

import com.sylatec.constants.Version;

/**
 * Production environment: debug tools and logging off, DNS on.
 */
public class ReleaseConfig extends BaseConfig {

    ReleaseConfig() {
        setDebugEnabled(false);
        setLogEnabled(false);
        setNetLogEnabled(false);
        setOpenDns(true);
    }

    @Override
    Version getVersion() {
        return Version.XW_RELEASE;
    }
}
