/*
 * Carries the outcome of one ApiReq across processes: a result code, a message and a JSON result
 * string. The request is embedded so the receiver can tell which call the response answers.
 * Instances come from createOne and are filled through the chained setters.
 */
package com.ralsavex.router.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class ApiResp implements Parcelable {

    protected ApiReq apiReq;
    protected int code;
    protected String msg;
    protected String result;

    /**
     * Private, so callers must go through createOne and the fluent setters.
     */
    private ApiResp() {
    }

    public static final Parcelable.Creator<ApiResp> CREATOR = new Parcelable.Creator<ApiResp>() {
        @Override
        public ApiResp createFromParcel(Parcel source) {
            return new ApiResp(source);
        }

        @Override
        public ApiResp[] newArray(int size) {
            return new ApiResp[size];
        }
    };

    private ApiResp(Parcel in) {
        // The nested request is read with ApiReq's class loader, in the same order that
        // writeToParcel writes it.
        this.apiReq = in.readParcelable(ApiReq.class.getClassLoader());
        this.code = in.readInt();
        this.msg = in.readString();
        this.result = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.apiReq, flags);
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeString(this.result);
    }

    public static ApiResp createOne() {
        return new ApiResp();
    }

    /**
     * A response is valid only when its embedded request is valid, so a response carrying no
     * routable request is rejected.
     */
    public static boolean isValid(ApiResp apiResp) {
        return apiResp != null && ApiReq.isValid(apiResp.getApiReq());
    }

    public ApiResp apiReq(ApiReq apiReq) {
        this.apiReq = apiReq;
        return this;
    }

    public ApiResp code(int code) {
        this.code = code;
        return this;
    }

    public ApiReq getApiReq() {
        return apiReq;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public ApiResp msg(String msg) {
        this.msg = msg;
        return this;
    }

    public ApiResp result(String result) {
        this.result = result;
        return this;
    }

}
