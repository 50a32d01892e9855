/*
 * Supplies the preview version's settings on top of BaseConfig: it reports Version.XW_PREVIEW,
 * keeps net logging and debug on, and keeps DNS off.
 */
package com.sylatec.debuglibrary.config;

import com.sylatec.constants.Version;

public class PreviewConfig extends BaseConfig {

    /**
     * Package-private, so only code in this package can create it.
     */
    PreviewConfig() {
    }


    @Override
    Version getVersion() {
        return Version.XW_PREVIEW;
    }

    @Override
    public boolean isNetLogEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isOpenDns() {
        return false;
    }
}
