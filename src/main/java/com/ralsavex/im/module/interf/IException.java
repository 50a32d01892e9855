/*
 * Base checked exception for the socket and messaging layer. It carries a numeric code plus the
 * cmd, subCmd and data of the exchange that failed, and defines negative codes for local failures.
 * getMessage appends code, cmd and subcmd to the base message, so logs show them without extra
 * calls.
 */
package com.ralsavex.im.module.interf;

public abstract class IException extends Exception {

    /**
     * Local codes are negative and grouped: -1 to -12 for common failures, -1xx for reopen, -2xx
     * for socket, -3xx for login and -4xx for sync.
     */
    public static final int REOPEN = -101;
    public static final int SOCKET_ERROR_DEFAULT = -201;
    public static final int SOCKET_RESP_VO_NULL = -202;
    public static final int COMMON_EXCEPTION_NULL = -5;
    public static final int COMMON_INNER_ERROR = -1;//内部非普通业务错误

    public static final int COMMON_CLOSE_IM = -2;
    public static final int UNLOGIN_ERROR = -301;
    public static final int COMMON_RECONNECT_FAILED = -3; //重连失败
    public static final int COMMON_NOT_INIT = -4;
    /**
     * 超时
     */
    public static final int COMMON_FAIL_REASON_TIMEOUT = -6;
    /**
     * 输出流错误
     */
    public static final int COMMON_FAIL_REASON_SOCKET_WRITE = -7;
    /**
     * connect 失败
     */
    public static final int COMMON_FAIL_REASON_SOCKET_CONNECT_FAIL = -8;
    /**
     * CMD不支持
     */
    public static final int COMMON_FAIL_REASON_CMD_NOT_SUPPORT = -9;
    /**
     * 数据传输错误，PB解包出错汇报这个错误
     */
    public static final int COMMON_FAIL_REASON_DATA_DECODE_FAIL = -10;
    /**
     * 同步错误
     */
    public static final int SYNC_ERROR_DEFAULT = -401;

    /**
     * Socket接收数据阻塞 错误
     */
    public static final int COMMON_FAIL_REASON_SOCKET_RECEIVE_ERROR = -11;

    public static final int COMMON_FAIL_REASON_NO_WIFI = -12;
    /**
     * 同步中断
     */
    public static final int SYNC_INTERRUPT = -402;

    public static final int SYNC_RESP_VO_NULL = -403;

    private int code;
    private String cmd;
    private String subCmd;
    private String data;

    public IException(Exception e) {
        super(e);
    }

    public IException(String string) {
        super(string);
    }

    public IException(IException exp) {
        super(exp);
        // The four fields are copied only when exp is non-null; super(exp) already records exp as
        // the cause.
        if (exp != null) {
            code = exp.code;
            cmd = exp.cmd;
            subCmd = exp.subCmd;
            data = exp.data;
        }
    }

    public String getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    @Override
    public String getMessage() {
        // For example, message "timeout", code -6, cmd "a" and subCmd "b" give timeout#code =
        // -6#cmd = a#subcmd = b. Unset strings print as null and an unset code as 0.
        return super.getMessage() + "#code = " + getCode() + "#cmd = " + getCmd() + "#subcmd = " + getSubCmd();
    }

    public String getSubCmd() {
        return subCmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSubCmd(String subCmd) {
        this.subCmd = subCmd;
    }
}
