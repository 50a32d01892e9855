package com.ralbenor.hdphone.mvp.entity.act;

public class ActionSeachBean {
    public static class TagsInfo {
        private String tag;

        public String getTag() {
            return tag;
        }
    }
}
