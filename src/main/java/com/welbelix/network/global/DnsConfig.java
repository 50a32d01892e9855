package com.welbelix.network.global;

/**
 * HttpDns 配置
 */
public final class DnsConfig {

    /**
     * HttpDns 账号 id
     */
    public static String accountId = "";

    private DnsConfig() {
    }
}
