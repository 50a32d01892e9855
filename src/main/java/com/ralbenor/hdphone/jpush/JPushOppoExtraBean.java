/*
 * Plain data holder with the same five push payload fields as JPushHuaWeiExtraBean: msg_id,
 * n_content, n_extras, n_title and rom_type. Each has a plain getter and setter and starts as
 * null. Its toString differs only in order, printing msg_id, n_content, n_title, rom_type and then
 * n_extras, with the strings quoted.
 */
package com.ralbenor.hdphone.jpush;

import java.util.Map;

public class JPushOppoExtraBean {

    private String msg_id;
    private String n_content;
    private Map<String, String> n_extras;
    private String n_title;
    private String rom_type;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public Map<String, String> getN_extras() {
        return n_extras;
    }

    public void setN_extras(Map<String, String> n_extras) {
        this.n_extras = n_extras;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public String getRom_type() {
        return rom_type;
    }

    public void setRom_type(String rom_type) {
        this.rom_type = rom_type;
    }

    @Override
    public String toString() {
        return "JPushOppoExtraBean{" +
                "msg_id='" + msg_id + '\'' +
                ", n_content='" + n_content + '\'' +
                ", n_title='" + n_title + '\'' +
                ", rom_type='" + rom_type + '\'' +
                ", n_extras=" + n_extras +
                '}';
    }
}
