package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

/**
 * The answer to the page's privacy calls (browse mode, cancel, the privacy dialog), sent to it as
 * JSON: a code, a message and the outcome in data.
 */
public class PrivacyDialogParam {
    private String code;
    private String message;
    private DataBean data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** "1" in browse mode, else "0". */
        private String zlj_browse_mode;
        /** "1" once the agreement is cancelled. */
        private String sucess;
        /** "1" agreed, "0" refused in the privacy dialog. */
        private String agree;

        public void setZlj_browse_mode(String zlj_browse_mode) {
            this.zlj_browse_mode = zlj_browse_mode;
        }

        public void setSucess(String sucess) {
            this.sucess = sucess;
        }

        public void setAgree(String agree) {
            this.agree = agree;
        }
    }
}
