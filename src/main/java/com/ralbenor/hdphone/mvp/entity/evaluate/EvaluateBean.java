package com.ralbenor.hdphone.mvp.entity.evaluate;

public class EvaluateBean {
    public static class DataBean {
        public static class ReviewListBean {
            public static class SourceList {
                private boolean video;
                private String cover_url;
                private String url;

                public boolean isVideo() {
                    return video;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
