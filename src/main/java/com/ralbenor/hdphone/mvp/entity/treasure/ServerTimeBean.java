package com.ralbenor.hdphone.mvp.entity.treasure;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class ServerTimeBean extends BaseResponse {
    private ServerTimeBean.DataBean data;

    public ServerTimeBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long server_time;

        public long getServer_time() {
            return server_time;
        }
    }
}
