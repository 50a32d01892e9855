package com.ralsavex.module.zzutils.impl;

import com.ralsavex.module.zzutils.interf.CalendarReminderUtil;
import com.ralsavex.module.zzutils.interf.PriceUtil;

/**
 * The price and calendar-reminder utils, with the core utils.
 */
public interface UtilExport extends com.ralsavex.module.coreutils.impl.UtilExport {
    PriceUtil PRICE = new PriceUtilImpl();
    CalendarReminderUtil CALENDAR_REMINDER = new CalendarReminderUtilImpl();
}
