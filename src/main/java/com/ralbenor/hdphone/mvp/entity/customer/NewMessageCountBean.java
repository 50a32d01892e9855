/*
 * Holds a red-dot flag and one ContentInfo item. Unlike the other beans here, it does not extend
 * BaseResponse, declares no setters, and adds toString methods that print every field.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

public class NewMessageCountBean {

    private String showRed;
    private ContentInfo contentInfo;

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public String getShowRed() {
        return showRed;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so an empty bean prints
        // NewMessageCountBean{showRed='null', contentInfo=null}. A set contentInfo prints through
        // ContentInfo.toString.
        return "NewMessageCountBean{" +
                "showRed='" + showRed + '\'' +
                ", contentInfo=" + contentInfo +
                '}';
    }

    public static class ContentInfo {

        private String icon;
        private String number;
        private String title;
        private String content;
        private String jumpUrl;

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            // Quotes each field, so a null icon prints as icon='null', which cannot be told apart
            // from the literal text null.
            return "ContentInfo{" +
                    "icon='" + icon + '\'' +
                    ", number='" + number + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    '}';
        }
    }
}
