package com.ralsavex.base.permission;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsavex.module.privacy.permission.PermissionBasic;

/**
 * A permission to check or ask for: whether the page is blocked without it, and whether the
 * request shows its dialog.
 */
public class PermissionValue extends PermissionBasic implements Parcelable {
    private final boolean block;
    private boolean needDialog;

    public PermissionValue(String permission, boolean block) {
        super(permission, "");
        this.block = block;
    }

    protected PermissionValue(Parcel in) {
        this(in.readString(), in.readByte() != 0);
        needDialog = in.readByte() != 0;
    }

    public boolean isBlock() {
        return block;
    }

    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getPermission());
        dest.writeByte((byte) (block ? 1 : 0));
        dest.writeByte((byte) (needDialog ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PermissionValue> CREATOR = new Creator<PermissionValue>() {
        @Override
        public PermissionValue createFromParcel(Parcel in) {
            return new PermissionValue(in);
        }

        @Override
        public PermissionValue[] newArray(int size) {
            return new PermissionValue[size];
        }
    };
}
