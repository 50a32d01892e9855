/*
 * Represents one selectable spec value for publishing, with display strings, a selection flag, a
 * numeric status and clickability flags, and moves it between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle eight strings, then status, then isSelected as
 * one byte, in the same order. state and cacheState are not written, so a rebuilt copy has both
 * false. As in the sibling classes, each parcel method defers to a PatchProxy redirect held in
 * changeQuickRedirect when one supports the call.
 */
package com.dortefen.ralsavex.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 发布选择的规格值
 */
public class ValuesInfo implements Parcelable {

    /**
     * While this is null, every PatchProxy check reports unsupported and the local bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 状态：可以选择
     */
    public static final int STATUS_CAN_CHOOSE = 0;

    /**
     * 状态：屏蔽点击
     */
    public static final int STATUS_BAN_CLICK = -1;

    /**
     * 当前规格值
     */
    public String v;

    /**
     * 规格值编号
     */
    public String vId;

    /**
     * 规格值名称
     */
    public String vName;

    /**
     * 互斥条件
     */
    private String mutexItems;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 跳转的link
     */
    private String explainUrl;

    /**
     * 是否选择
     */
    public boolean isSelected;

    /**
     * 当前状态
     */
    public int status;

    /**
     * 所属分类id
     */
    private String cateId;

    /**
     * 英文名称
     */
    private String vEnName;

    /**
     * 当前值是否可点击
     */
    public boolean state;

    /**
     * 缓存的可点击状态
     */
    public boolean cacheState;

    /**
     * status starts at 0, which equals STATUS_CAN_CHOOSE, and all boolean flags start false.
     */
    public ValuesInfo(){

    }

    /**
     * explainUrl and imgUrl stay null, and status and the flags keep their defaults; callers set
     * them afterwards.
     */
    public ValuesInfo(String v, String vId, String vName, String mutexItems, String cateId, String vEnName) {
        this.v = v;
        this.vId = vId;
        this.vName = vName;
        this.mutexItems = mutexItems;
        this.cateId = cateId;
        this.vEnName = vEnName;
    }

    public String getCateId() {
        return cateId;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMutexItems() {
        return mutexItems;
    }

    public String getV() {
        return v;
    }

    public String getVEnName() {
        return vEnName;
    }

    public String getVId() {
        return vId;
    }

    public String getVName() {
        return vName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMutexItems(String mutexItems) {
        this.mutexItems = mutexItems;
    }

    /**
     * The setter is named after the getter isSelected(), but it writes the public isSelected
     * field, which callers may also change directly.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setVEnName(String vEnName) {
        this.vEnName = vEnName;
    }

    public void setVId(String vId) {
        this.vId = vId;
    }

    public void setVName(String vName) {
        this.vName = vName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a supporting redirect exists, it performs the write and nothing below runs.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 37333, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.v);
        dest.writeString(this.vId);
        dest.writeString(this.vName);
        dest.writeString(this.mutexItems);
        dest.writeString(this.cateId);
        dest.writeString(this.vEnName);
        dest.writeString(this.explainUrl);
        dest.writeString(this.imgUrl);
        // Any int goes through unchanged, so STATUS_BAN_CLICK (-1) is read back as -1.
        dest.writeInt(status);
        // The boolean is stored as one byte, true as 1 and false as 0; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public ValuesInfo(Parcel in) {
        this.v = in.readString();
        this.vId = in.readString();
        this.vName = in.readString();
        this.mutexItems = in.readString();
        this.cateId = in.readString();
        this.vEnName = in.readString();
        this.explainUrl = in.readString();
        this.imgUrl = in.readString();
        // status must be read before the byte, matching the write order; reading them in the other
        // order would misalign every later value.
        this.status = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android finds this factory through the static CREATOR field; each public method checks the
     * redirect and then delegates to parseFromParcel or createArray.
     */
    public static final Creator<ValuesInfo> CREATOR = new Creator<ValuesInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ValuesInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37336, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) {
                return (ValuesInfo) proxy.result;
            }
            return parseFromParcel(source);
        }

        public ValuesInfo parseFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37334, new Class[]{Parcel.class}, ValuesInfo.class);
            if (proxy.isSupported) {
                return (ValuesInfo) proxy.result;
            }
            return new ValuesInfo(source);
        }

        @Override
        public ValuesInfo[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 37335, new Class[]{Integer.TYPE}, Object[].class);
            if (proxy.isSupported) {
                return (ValuesInfo[]) proxy.result;
            }
            return createArray(size);
        }

        public ValuesInfo[] createArray(int size) {
            // Returns an array of nulls of the requested length, for example two empty slots for a
            // size of 2.
            return new ValuesInfo[size];
        }
    };
}
