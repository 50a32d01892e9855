package com.ralbenor.hdphone.mvp.entity.treasure;

public class ServerTimeBean {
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
