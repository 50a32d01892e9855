/*
 * Parcelable record of one hardware check item: a numeric id, an icon resource, a display name and
 * a result code kept as a digit string. getResultStr turns the code into display text. The
 * Parcelable methods write and read the four fields in the same fixed order. compareTo sorts items
 * by numeric result code and then by id, and places items with no result last.
 */
package com.ralbenor.devicecheck.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.platformsdk.util.StringUtils;

public class DeviceCheckBean implements Parcelable, Comparable<DeviceCheckBean> {

    /**
     * Codes are digit strings so compareTo can parse them as numbers; a lower code sorts first, so
     * "0" (OK) items come before "1" (error) items.
     */
    public static final String RESULT_OK = "0";
    public static final String RESULT_ERROR = "1";
    public static final String RESULT_WITHOUT_CHECK = "2";
    public static final String RESULT_DEVICE_NOT_SUPPORT = "3";

    /**
     * Each item id is this base plus a small offset, so the ids run from 0x1001 for the compass to
     * 0x100E (4110) for the gyroscope.
     */
    private static final int ID_BASE = 0x1000;

    public static final int ID_COMPASS = ID_BASE + 0x1;//罗盘
    public static final int ID_SPEAKER = ID_BASE + 0x2;//扬声器
    public static final int ID_BATTERY = ID_BASE + 0x3;//电池
    public static final int ID_FINGERPRINT = ID_BASE + 0x4;//指纹识别
    public static final int ID_BLUETOOTH = ID_BASE + 0x5;//蓝牙
    public static final int ID_KEY = ID_BASE + 0x6;//按键
    public static final int ID_WIFI = ID_BASE + 0x7;//WIFI

    public static final int ID_PHONE = ID_BASE + 0x8;//打电话
    public static final int ID_PROXIMITY = ID_BASE + 0x9;//距离传感
    public static final int ID_TOUCH = ID_BASE + 0xA;//触屏
    public static final int ID_SCREEN = ID_BASE + 0xB;//屏幕检测
    public static final int ID_FRONT_CAMERA = ID_BASE + 0xC;//摄像头
    public static final int ID_BACK_CAMERA = ID_BASE + 0xD;//后置摄像头
    public static final int ID_GYROSCOPE = ID_BASE + 0xE;//陀螺仪

    private int icon;
    private String name;
    private String result;
    private int id;

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResult() {
        return result;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Null returns "". Any code other than the four constants also returns "", because resultStr
     * keeps its initial value when no case matches.
     */
    public static String getResultStr(String result){
        if(result == null){
            return "";
        }
        String resultStr = "";
        switch(result){
            case RESULT_OK:
                resultStr = "正常";
                break;
            case RESULT_ERROR:
                resultStr = "异常";
                break;
            case RESULT_WITHOUT_CHECK:
                resultStr = "未检测";
                break;
            case RESULT_DEVICE_NOT_SUPPORT:
                resultStr = "设备不支持";
                break;
        }
        return resultStr;
    }

    public DeviceCheckBean(){

    }

    public DeviceCheckBean(int id, int icon, String name, String result) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.result = result;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, icon, name, result must match the read order in the Parcel
        // constructor below; reordering either side would put values into the wrong fields.
        dest.writeInt(this.id);
        dest.writeInt(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.result);
    }

    protected DeviceCheckBean(Parcel in) {
        this.id = in.readInt();
        this.icon = in.readInt();
        this.name = in.readString();
        this.result = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this field by the name CREATOR to rebuild instances
     * and arrays.
     */
    public static final Creator<DeviceCheckBean> CREATOR = new Creator<DeviceCheckBean>() {
        @Override
        public DeviceCheckBean createFromParcel(Parcel source) {
            return new DeviceCheckBean(source);
        }

        @Override
        public DeviceCheckBean[] newArray(int size) {
            return new DeviceCheckBean[size];
        }
    };

    @Override
    public int compareTo(DeviceCheckBean o) {
        // Items with a null result sort after all others, ordered by id among themselves.
        if (o.getResult() == null || this.getResult() == null) {
            if (this.getResult() != null) {
                return -1;
            }
            if (o.getResult() != null) {
                return 1;
            }
            // Both results are null, so ties fall back to ascending id, as in the non-null path.
            return this.getId() - o.getId();
        }

        // Example: comparing a "1" item with a "0" item gives 1 - 0 = 1, so the error item sorts
        // after the OK item. Ids are small, so their difference cannot overflow.
        int otherValue = StringUtils.parseInt(o.getResult(),0);
        int thisValue = StringUtils.parseInt(this.getResult(),0);
        int ret = thisValue - otherValue;
        if (ret == 0) {
            ret = this.getId() - o.getId();
        }

        return ret;
    }
}
