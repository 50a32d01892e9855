/*
 * Forwards one preview log event (page type, action name and extra string arguments) to the client
 * log writer, using the application context from UtilGetter.
 */
package com.ralsavex.base.preview;

import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.util.impl.UtilGetter;

/**
 *<p>  className PreviewLegoTrace
 */
public class PreviewLegoTrace {
    public static void writeLog (String pageType, String zzpublichpreviewpic, String ...args){
        LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(),pageType, zzpublichpreviewpic, args);
    }
}
