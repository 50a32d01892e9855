package com.ralbenor.hdphone.bean.jsonbean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class GoodsFilterBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class FilterDataBean implements Serializable {
            private String pv_name;

            public String getPv_name() {
                return pv_name;
            }

        }
    }
}
