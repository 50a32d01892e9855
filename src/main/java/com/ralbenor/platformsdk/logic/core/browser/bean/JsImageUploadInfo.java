/*
 * Extends JsFileUploadInfo with a respData object that holds an image path and its height and
 * width as strings.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsImageUploadInfo extends JsFileUploadInfo {

    /**
     * Null until setRespData runs, so reading getRespData().getPath() needs a null check first.
     */
    private DataBean respData;

    public DataBean getRespData() {
        return respData;
    }

    public void setRespData(DataBean respData) {
        this.respData = respData;
    }

    public static class DataBean {

        private String path;
        /**
         * Height and width are text, so callers that need pixel numbers must parse them and handle
         * null.
         */
        private String height;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getPath() {
            return path;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
