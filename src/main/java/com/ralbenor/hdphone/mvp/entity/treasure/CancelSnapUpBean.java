package com.ralbenor.hdphone.mvp.entity.treasure;

public class CancelSnapUpBean {
    private CancelSnapUpBean.DataBean data;

    public CancelSnapUpBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String activity_status;

        public String getActivity_status() {
            return activity_status;
        }
    }
}
