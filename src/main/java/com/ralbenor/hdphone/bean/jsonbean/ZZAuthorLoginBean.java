package com.ralbenor.hdphone.bean.jsonbean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class ZZAuthorLoginBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean implements Serializable {
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }

    }
}
