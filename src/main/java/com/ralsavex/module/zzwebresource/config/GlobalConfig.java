package com.ralsavex.module.zzwebresource.config;

import com.ralsavex.module.zzwebresource.common.utils.AppUtils;

import java.io.File;

/**
 * Where the offline web resources live on the device, and the keys of their switches.
 */
public final class GlobalConfig {

    private GlobalConfig() {
    }

    public static final class DIR {
        /** Everything of this module, under the app's private files. */
        public static final String ROOT = AppUtils.getAppContext().getFilesDir().getAbsolutePath()
                + File.separator + "zzwebresource";
        /** The downloaded and built-in offline package zips. */
        public static final String OFFLINE_PACKAGE = ROOT + File.separator + "offline_package";
        /** The unzipped offline resources, one folder per business id. */
        public static final String WEB_RESOURCE = ROOT + File.separator + "web_resource";
        /** The skeleton screen images. */
        public static final String SKELETON_RESOURCE = ROOT + File.separator + "skeleton_resource";

        private DIR() {
        }
    }

    public static final class FILE {
        /** The built-in offline package, copied out of the app's assets. */
        public static final String BUILT_IN_OFFLINE_PACKAGE_FILE = DIR.ROOT + File.separator + "built_in_offline_package.zip";
        /** The offline package configs last fetched. */
        public static final String OFFLINE_PACKAGE_CONFIG_FILE = DIR.OFFLINE_PACKAGE + File.separator + "offline_package_config.json";

        private FILE() {
        }
    }

    /**
     * The app ids that the offline resource server knows the apps by.
     */
    public static final class AppId {
        public static final String WELBELIX = "welbelix";

        private AppId() {
        }
    }

    public static final class KEY {
        public static final String SWITCH_OFFLINE_PACKAGE = "switch_offline_package";
        public static final String SWITCH_SKELETON = "switch_skeleton";

        private KEY() {
        }
    }
}
