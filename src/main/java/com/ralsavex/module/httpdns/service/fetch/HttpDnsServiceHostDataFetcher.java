/*
 * Contract for a remote host data source that reports its outcome through the given
 * HostDataResult.
 */
package com.ralsavex.module.httpdns.service.fetch;

import androidx.annotation.NonNull;

/**
 * 从远端拉取 HostData，结果通过 HostDataResult 返回
 */
public interface HttpDnsServiceHostDataFetcher {
    void fetchHostDataFromNetWork(@NonNull HostDataResult callback);
}
