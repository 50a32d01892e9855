package com.ralbenor.hdphone.bean.jsonbean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class FiltrateBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class FilterDataBean implements Serializable {
            private boolean _checked;
            private String pv_name;
            private boolean is_checked;

            public boolean is_checked() {
                return _checked;
            }

            public String getPv_name() {
                return pv_name;
            }

            public void setIs_checked(boolean is_checked) {
                this.is_checked = is_checked;
                this._checked = is_checked;
            }

        }
    }
}
