/*
 * Represents one command and sub-command pair. Each instance registers itself in
 * CmdConfig.currentCmds under the key cmd + "&&" + subCmd as soon as it is constructed, so Cmd.get
 * can later map a pair back to its instance. An instance may carry the response class that
 * CmdConfig.getRespVo instantiates, and a flag saying whether the socket must be valid. Equality
 * and hashing use only the two strings, which lets instances serve as map keys in CmdConfig.
 */
package com.ralsavex.im.module.adapter;

import androidx.annotation.Nullable;

import com.ralsavex.im.module.api.respmsg.BaseRespDataVo;
import com.ralsavex.im.sdk.logger.Logger;
import com.ralsavex.im.sdk.utils.StringUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据包命令的实体类，{@link CmdConfig#getRespVo(Cmd)} 会根据cmd获取到对应的返回的模型
 * */

public class Cmd {


    /**
     * 数据包对应的cmd
     */
    private String cmd;
    private static final String appendChar = "&&";
    /**
     * 数据包对应的sub cmd
     */
    private String subCmd;
    /**
     * 全局唯一的id
     */
    private int id;

    /**
     * Shared across instances; decrementAndGet from 1 gives ids 0, -1, -2 and so on in
     * construction order.
     */
    private static AtomicInteger currentSeq = new AtomicInteger(1);

    /**
     * 对应返回包的类型
     */
    private Class<? extends BaseRespDataVo> clz;

    /**
     * 是否需要检查socket有效性
     */
    private boolean needCheckValid = true;

    /**
     * 创建cmd并注册到{@link CmdConfig}中
     *
     * @param cmd      命令
     * @param subCmd   子命令
     */
    @Deprecated
    Cmd(String cmd, String subCmd) {
        // Empty strings, or strings containing the separator, are only logged; the instance is
        // still built and registered.
        if (StringUtils.isEmptyString(cmd) || StringUtils.isEmptyString(subCmd)
                || cmd.contains(appendChar) || subCmd.contains(appendChar)) {
            Logger.logInfo("api", "not useful cmd or sub cmd" + ";cmd = " + cmd + " subcmd = " + subCmd);
        }
        this.cmd = cmd;
        this.subCmd = subCmd;
        this.id = currentSeq.decrementAndGet();
        // A later Cmd with the same pair replaces the earlier one in the map, since put overwrites
        // an existing key.
        CmdConfig.currentCmds.put(this.toString(), this);

    }

    /**
     * 创建cmd并指定返回包的类型
     *
     * @param cmd
     * @param subCmd
     * @param clz
     */
    Cmd(String cmd, String subCmd, Class<? extends BaseRespDataVo> clz) {
        this(cmd, subCmd);
        setClz(clz);
    }

    /**
     * 从静态的Cmd拿到Cmd实例
     *
     * @param cmd
     * @param subCmd
     * @return 已注册的cmd，没有则为null
     * */
    public static
    @Nullable
    Cmd get(String cmd, String subCmd) {
        if (cmd != null && subCmd != null) {
            // Touching CmdConfig here triggers its static initialization, so all its predefined
            // commands are registered before the first lookup.
            return CmdConfig.currentCmds.get(cmd + appendChar + subCmd);
        }
        return null;
    }


    public boolean isNeedCheckValid() {
        return needCheckValid;
    }

    /**
     * default onResp must-checkValid, this can be set false when onResp or login
     *
     * @param needCheckValid true just like default
     */
    public Cmd setNeedCheckValid(boolean needCheckValid) {
        this.needCheckValid = needCheckValid;
        return this;
    }

    public Cmd setClz(Class<? extends BaseRespDataVo> clz) {
        this.clz = clz;
        return this;
    }

    Class<? extends BaseRespDataVo> getClz() {
        return clz;
    }

    public boolean isValid() {
        return !StringUtils.isEmptyString(cmd) && !StringUtils.isEmptyString(subCmd);
    }

    public String getCmd() {
        return cmd;
    }

    public String getSubCmd() {
        return subCmd;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return cmd + appendChar + subCmd;
    }

    @Override
    public int hashCode() {
        // Sum of both string hashes, built from the same two fields that equals compares.
        return (cmd == null ? 0 : cmd.hashCode())
                + (subCmd == null ? 0 : subCmd.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Cmd) {
            Cmd cmd = (Cmd) obj;
            // Both sides must have non-empty cmd and subCmd before the strings are compared.
            return cmd.isValid() && isValid() && this.cmd.equals(cmd.cmd) && subCmd.equals(cmd.subCmd);
        } else {
            return false;
        }
    }
}
