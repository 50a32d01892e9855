package com.ralsavex.util.impl;

import androidx.annotation.NonNull;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;
import com.ralsavex.util.interf.AndroidUtil;

/**
 * Android APP相关的功能类
 *
 */

@Deprecated
public final class AndroidUtilImpl implements AndroidUtil {
    /**
     * Package-private constructor, so instances are created only inside this package.
     */
    AndroidUtilImpl() {
    }

    /**
     * Off by default, so both postCatchException overloads report nothing until this is set to
     * true.
     */
    boolean reportEnabled = false;

    /**
     * 使用：<br/>
     * <br/>
     * 工具库使用以抛异常方式表明使用方法有误，请按照异常提示纠正使用方法；<br/>
     * 在异常捕获处加入此工具接口，可以将Caught异常上报<br/>
     * <br/>
     * 示例：<br/>
     * <br/>
     * <code><pre>
     * try {
     * ...... 需要捕获异常的代码块 ......
     * }catch(Exception e){
     * AndroidUtil.postCatchException( tag, e);
     * }
     * </pre></code>
     *
     * @param tag
     * @param msg
     * @category 获取异常信息
     */
    @Override
    public void postCatchException(@NonNull String tag, String msg) {
        // Any failure while reporting is caught and logged here. Callers reporting from their own
        // catch block therefore never receive a new exception.
        try {
            if (reportEnabled) {
                APMLog.info("bugly", "customError", "throwable", msg);
            }
        } catch (Throwable e) {
            ZLog.warnThrowable("postCatchException", e);
        }
    }

    /**
     * 使用：<br/>
     * <br/>
     * 工具库使用以抛异常方式表明使用方法有误，请按照异常提示纠正使用方法；<br/>
     * 在异常捕获处加入此工具接口，可以将Caught异常上报<br/>
     * <br/>
     * 示例：<br/>
     * <br/>
     * <code><pre>
     * try {
     * ...... 需要捕获异常的代码块 ......
     * }catch(Exception e){
     * AndroidUtil.postCatchException( tag, e);
     * }
     * </pre></code>
     *
     * @param tag
     * @param t
     * @category 获取异常信息
     */
    @Override
    public void postCatchException(@NonNull String tag, Throwable t) {
        try {
            if (reportEnabled) {
                // String concatenation turns a null t into "null" rather than throwing.
                APMLog.info("bugly", "customError", "throwable", t + "");
            }
        } catch (Throwable e) {
            ZLog.warnThrowable("postCatchException", e);
        }
    }

}
