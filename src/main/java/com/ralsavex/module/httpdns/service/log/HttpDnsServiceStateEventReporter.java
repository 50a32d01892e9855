/*
 * Callback contract for observing HTTP DNS service state: startup with its initial switch state,
 * switch-off after errors, automatic switch-on with its trigger label, reaching the daily auto
 * switch-on limit, and a downgrade skipped because the network was unreachable.
 */
package com.ralsavex.module.httpdns.service.log;

import androidx.annotation.Nullable;

public interface HttpDnsServiceStateEventReporter {

    void onHttpDnsServiceAutoSwitchOn(String from);

    void onHttpDnsServiceAutoSwitchOnOutOfLimit();

    void onHttpDnsServiceDowngradeInterruptedDueToBrokenNetwork(@Nullable String host,
                                                                @Nullable String API,
                                                                @Nullable Exception exception);

    void onHttpDnsServiceInit(boolean initSwitchOnState);

    void onHttpDnsServiceSwitchOffDueToError(@Nullable String host,
                                             @Nullable String API,
                                             @Nullable Exception exception);
}
