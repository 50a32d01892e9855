package com.hdphone.zljutils.impl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as day strings (yyyy-MM-dd), so two times compare equal on the same day. */
public class DateUtilImpl {

    public String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
