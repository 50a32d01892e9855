package com.ralbenor.hdphone.bean;

import java.io.Serializable;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class NativeUrlParams implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

}
