package com.ralsavex.im.module.api.respmsg;

import com.ralsavex.im.module.adapter.Cmd;

import java.io.IOException;

/**
 * A decoded answer or push from the IM server. The receiver creates one from the command's
 * response class ({@link com.ralsavex.im.module.adapter.CmdConfig#getRespVo(Cmd)}), sets the
 * command, and hands the package body to {@link #decode(byte[])}.
 */
public abstract class BaseRespDataVo {

    private Cmd cmd;

    public Cmd getCmd() {
        return cmd;
    }

    public void setCmd(Cmd cmd) {
        this.cmd = cmd;
    }

    /**
     * Reads the protobuf body of the package; a package without a body reads as an empty message.
     *
     * @return true when the body was understood
     */
    public abstract boolean decode(byte[] data) throws IOException;

    protected static byte[] body(byte[] data) {
        return data == null ? new byte[0] : data;
    }
}
