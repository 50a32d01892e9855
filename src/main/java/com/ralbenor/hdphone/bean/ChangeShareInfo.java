package com.ralbenor.hdphone.bean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class ChangeShareInfo implements Serializable {
    private boolean hide;

    public boolean isHide() {
        return hide;
    }

}
