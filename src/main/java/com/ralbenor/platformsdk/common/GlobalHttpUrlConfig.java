package com.ralbenor.platformsdk.common;

/**
 * Addresses of the web pages that the app opens or hands on (lease protocols, share links, the
 * product page that customer service is shown, the app's download), on the web host of
 * {@link GlobalConfig.BaseUrlConfig#frontStaticHost}. Callers append their query values to the
 * addresses that end in a parameter name.
 */
public final class GlobalHttpUrlConfig {

    private GlobalHttpUrlConfig() {
    }

    private static final String HOST = GlobalConfig.BaseUrlConfig.frontStaticHost;

    public static final class LeaseHttpUrlConfig {
        public static final String GIVE_BACK_URL = HOST + "/lease/give-back";
        public static final String SERVICE_URL = HOST + "/lease/service";
        public static final String ACCIDENT_INSURANCE_URL = HOST + "/lease/protocol/accident-insurance";
        public static final String LEASE_CONTRACT_URL = HOST + "/lease/protocol/contract";
        public static final String LEASE_PROTOCOL_URL = HOST + "/lease/protocol/black-card";
        public static final String BLACK_CARD_PROTOCOL_URL = LEASE_PROTOCOL_URL;
    }

    public static final class ShareUrlConfig {
        public static final String ACCESSORY_SHARE_URL = HOST + "/mall/accessory?product_id=";
    }

    /** The product page that a customer-service chat opens with (type and product_id follow). */
    public static final class ServiceJumpUrlConfig {
        public static final String productDetailUrl = HOST + "/mall/product-detail";
        public static final String PRODUCT_DETAIL_URL = productDetailUrl;
        public static final String SERVICE_PRODUCT_URL = productDetailUrl;
        public static final String PRODUCT_URL = productDetailUrl;
        public static final String CUSTOMER_SERVICE_URL = productDetailUrl;
        public static final String BARGAIN_JUMP_URL = HOST + "/mall/bargain?bargain_id=";
    }

    public static final class DownloadUrlConfig {
        public static final String apkUrl = HOST + "/app/download.apk";
    }
}
