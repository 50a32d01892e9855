package com.ralbenor.hdphone.bean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class SensorCustomJsonBean implements Serializable {
    private String bonus_type;
    private String bonus_code;
    private String jump_url;

    public String getBonus_type() {
        return bonus_type;
    }

    public String getBonus_code() {
        return bonus_code;
    }

    public String getJump_url() {
        return jump_url;
    }

}
