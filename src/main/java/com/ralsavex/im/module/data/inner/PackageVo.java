/*
 * Tracks one outgoing packet: its encoded bytes, header, routing cmd and subCmd, source message,
 * and counters for attempts and successful sends. The sender calls plusSendTime on each attempt
 * and plusSendSuccessTimes on each success. canReSend and hasSendSuccess compare those counters
 * with the maximum try count, which they read from the current SocketConfig on every call, so a
 * config change also affects packets already created.
 */
package com.ralsavex.im.module.data.inner;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.ralsavex.im.module.SocketConfig;
import com.ralsavex.im.module.connect.SendRetryStrategy;

/**
 * 发包静态类 带有seq
 */
public class PackageVo {

    /** 没有设置seq时候的包 */
    public static final int NO_SEQ = -2;

    /** 需要发送的数据 */
    private byte[] data;
    /** msg封装的数据，字段路由相关字段 */
    private Message msg;
    /** msg封装的数据，字段路由相关字段 */
    private String cmd;
    /** msg封装的数据，字段路由相关字段 */
    private String subCmd;
    /** seq */
    private int seq = -1;
    /** 当前已经发送了几次了 */

    private int currentSendTime = 0;

    /**
     * Its cmd decides retry eligibility in canReSend; while it is null the packet is never
     * resendable.
     */
    private PackagerHeader header;

    private long uid;

    /** 是否需要进行校验 */
    private boolean needCheckValid;

    /** 已经发送成功多少次了 */
    private int sendSuccessTimes = 0;

    /** cmd发送重试策略 */
    @Nullable
    private SendRetryStrategy sendRetryStrategy;
    /**
     * 获取msg的cmd，字段路由相关字段
     *
     * @return String CMD 返回类型
     */
    public String getCmd() {
        return cmd;
    }

    public int getCurrentSendTime() {
        return currentSendTime;
    }

    public byte[] getData() {
        return data;
    }

    public PackagerHeader getHeader() {
        return header;
    }

    /** 返回msg封装的数据，字段路由相关字段 */
    public Message getMsg() {
        return msg;
    }

    @Nullable
    public SendRetryStrategy getRetryStrategy() {
        return sendRetryStrategy;
    }

    public int getSendSuccessTimes() {
        return sendSuccessTimes;
    }

    public int getSeq() {
        return seq;
    }

    /**
     * 获取msg的subCmd，字段路由相关字段
     *
     * @return String CMD 返回类型
     */
    public String getSubCmd() {
        return subCmd;
    }

    public long getUid() {
        return uid;
    }

    /**
     * 包是否已经发送成功
     */
    public boolean hasSendSuccess() {
       // True only when both counters equal the max try count minus one. For example, with a max
       // of 3 it needs exactly 2 attempts and 2 successes; any other pair of counts gives false.
       return sendSuccessTimes == SocketConfig.currentSocketConfig().getMaxTrySendTimes() - 1 &&  sendSuccessTimes == currentSendTime;
    }

    public boolean needCheckValid() {
        return needCheckValid;
    }

    public void plusSendSuccessTimes() {
        sendSuccessTimes++;
    }

    public void plusSendTime() {
        currentSendTime++;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setHeader(PackagerHeader header) {
        this.header = header;
    }
    /** 设置msg封装的数据，字段路由相关字段 */
    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public void setNeedCheckValid(boolean needCheckValid) {
        this.needCheckValid = needCheckValid;
    }

    public void setRetryStrategy(@Nullable SendRetryStrategy sendRetryStrategy) {
        this.sendRetryStrategy = sendRetryStrategy;
    }

    public void setSubCmd(String subCmd) {
        this.subCmd = subCmd;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * 构造方法
     */
    public PackageVo(int seq) {
        // Replaces the field default of -1 with the value passed in, which may be NO_SEQ (-2).
        this.seq = seq;
    }

    /**
     * 是否可以重发
     *
     * @return boolean false不能重发 true可以重发
     */
    public boolean canReSend() {
        // For example, with a max of 3, a packet with a common-type header that has been sent
        // twice can be resent, but after the third send it cannot. Handshake, keepalive, login and
        // every other header cmd are never resent.
        return currentSendTime < SocketConfig.currentSocketConfig().getMaxTrySendTimes()
                && (header != null && header.cmd == PackagerHeader.HeaderCmd.HEADER_CMD_COMMON);
    }


}
