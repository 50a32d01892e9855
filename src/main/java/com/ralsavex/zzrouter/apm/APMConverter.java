package com.ralsavex.zzrouter.apm;

/**
 * 提供将zzrouter的错误码转化为APM错误码的支持
 *
 */
public class APMConverter {
    /**
     * 将zzrouter的错误码转化为APM错误码
     * @param code zzrouter的错误码
     * @return APM错误码
     */
    public static int convertErrorCode(int code) {
        // Known codes collapse into APM groups, with -3 and -7 both becoming -10101; any other
        // code is shifted by -20000, so -5 becomes -20005.
        switch (code) {
            case -1:
                return -10000;
            case -7:
                return -10101;
            case -2: // fall through
            case -6:
                return -10100;
            case -3:
                return -10101;
            case -4:
                return -10200;
            default:
                return code - 20000;
        }
    }
}
