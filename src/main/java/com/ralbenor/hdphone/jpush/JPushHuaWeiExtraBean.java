/*
 * Plain data holder for a push payload: a message id, notification title and content, a ROM type
 * and a string-to-string extras map. Each field has a getter and a setter with no validation, and
 * all fields start as null. toString lists them in the order msg_id, n_title, n_content, rom_type,
 * then n_extras, quoting the strings and using the map's own toString.
 */
package com.ralbenor.hdphone.jpush;

import java.util.Map;

public class JPushHuaWeiExtraBean {

    // 华为品类推送自定义内容
    private Map<String, String> n_extras;
    private String n_title;
    private String n_content;
    private String msg_id;
    private String rom_type;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getRom_type() {
        return rom_type;
    }

    public void setRom_type(String rom_type) {
        this.rom_type = rom_type;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public Map<String, String> getN_extras() {
        return n_extras;
    }

    public void setN_extras(Map<String, String> n_extras) {
        this.n_extras = n_extras;
    }

    @Override
    public String toString() {
        return "JPushHuaWeiExtraBean{" +
                "msg_id='" + msg_id + '\'' +
                ", n_title='" + n_title + '\'' +
                ", n_content='" + n_content + '\'' +
                ", rom_type='" + rom_type + '\'' +
                ", n_extras=" + n_extras +
                '}';
    }
}
