/*
 * Gson target for the upload reply. WosInterceptor stores access_url as the request's wosUrl,
 * which the result request then sends.
 */
package com.dortefen.borrowfinancials.jrfacelib.bean;

import com.google.gson.annotations.SerializedName;

public class WosFileResponse {
    @SerializedName(value = "access_url")
    private String access_url;

    public WosFileResponse() {

    }

    public String getAccess_url() {
        return access_url;
    }

    public void setAccess_url(String access_url) {
        this.access_url = access_url;
    }

    @Override
    public String toString() {
        return "WosFileResponse{" +
                "access_url='" + access_url + '\'' +
                '}';
    }
}
