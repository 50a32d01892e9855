package com.ralsavex.im.module.api.message;

import com.squareup.wire.Message;
import com.ralsavex.im.module.adapter.Cmd;
import com.ralsavex.im.module.adapter.CmdConfig;
import com.ralsavex.im.module.api.respmsg.UserLoginRespVo;
import com.ralsavex.im.module.data.pb.CZZUserLoginReq;

import okio.ByteString;

/**
 * 登录请求: the user's ppu, the client version and the device id.
 */
public class UserLoginMsg extends BaseMsg<UserLoginRespVo> {
    private String ppu;
    private String clientVersion;
    private String deviceId;

    @Override
    protected Cmd getCmd() {
        return CmdConfig.CMD_LOGIN.setClz(UserLoginRespVo.class);
    }

    @Override
    protected Message getPbMessage() {
        return new CZZUserLoginReq.Builder()
                .ppu(ppu)
                .client_version(clientVersion)
                .device_id(deviceId == null ? null : ByteString.encodeUtf8(deviceId))
                .build();
    }

    public UserLoginMsg setPpu(String ppu) {
        this.ppu = ppu;
        return this;
    }

    public UserLoginMsg setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public UserLoginMsg setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }
}
