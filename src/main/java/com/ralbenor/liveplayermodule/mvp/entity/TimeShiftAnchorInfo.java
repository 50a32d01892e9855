/*
 * Carries one anchor's profile and product counts as an Android Parcelable. writeToParcel writes
 * nine fields, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. Each Parcel-handling method except newArrayImpl and describeContents first calls Robust's
 * PatchProxy.proxy with changeQuickRedirect. When a patch reports isSupported, its result is
 * returned and the method's own body is skipped. The other members are plain accessors and
 * constructors.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TimeShiftAnchorInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelables. The chain runs
     * createFromParcel, then createFromParcelImpl, then the Parcel constructor, and a patch can
     * take over at either of the first two steps.
     */
    public final static Creator<TimeShiftAnchorInfo> CREATOR = new Creator<TimeShiftAnchorInfo>() {
        public TimeShiftAnchorInfo createFromParcelImpl(Parcel in) {
            // When a patch claims this call, the object it returns is used and no fields are read
            // from the Parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21810,
                    new Class[]{Parcel.class}, TimeShiftAnchorInfo.class);
            if (result.isSupported)
                return (TimeShiftAnchorInfo) result.result;
            return new TimeShiftAnchorInfo(in);
        }

        // Not routed through PatchProxy. It returns an array of the given size whose slots are all
        // null.
        public TimeShiftAnchorInfo[] newArrayImpl(int size) {
            return new TimeShiftAnchorInfo[size];
        }

        public TimeShiftAnchorInfo createFromParcel(Parcel in) {
            // Checked before createFromParcelImpl, so a patch here short-circuits the inner hook
            // and the constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 21812,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported)
                return (TimeShiftAnchorInfo) result.result;
            else
                return this.createFromParcelImpl(in);
        }

        public TimeShiftAnchorInfo[] newArray(int size) {
            // The int size is boxed into an Integer because proxy takes its arguments as an Object
            // array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false,
                    21811, new Class[]{int.class}, Object[].class);
            if (result.isSupported)
                return (TimeShiftAnchorInfo[]) result.result;
            else
                return this.newArrayImpl(size);
        }
    };
    private String anchorId;
    private String nickname;
    private String description;
    private String avatar;
    private String watchNum;
    private String isFollowed;
    private int sellingTotal;   //在售商品数量
    private int productTotal;   //全部商品数量
    private String liveVideoId;

    public String getAnchorId() {
        return this.anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getWatchNum() {
        return this.watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getIsFollowed() {
        return this.isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getSellingTotal() {
        return this.sellingTotal;
    }

    public void setSellingTotal(int sellingTotal) {
        this.sellingTotal = sellingTotal;
    }

    public int getProductTotal() {
        return this.productTotal;
    }

    public void setProductTotal(int productTotal) {
        this.productTotal = productTotal;
    }

    public String getLiveVideoId() {
        return liveVideoId;
    }

    public void setLiveVideoId(String liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is six strings, two ints, then liveVideoId. The Parcel constructor reads in
     * exactly this order; any added field must go at the same position in both, or every later
     * read shifts onto the wrong value.
     */
    public void writeToParcel(Parcel out, int flags) {
        // If a patch handles the call, the body returns early and the patch alone decides what is
        // written.
        if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 21809,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // writeString accepts null, and the matching readString returns null, so unset string
        // fields survive the round trip.
        out.writeString(this.anchorId);
        out.writeString(this.nickname);
        out.writeString(this.description);
        out.writeString(this.avatar);
        out.writeString(this.watchNum);
        out.writeString(this.isFollowed);
        // The two counts sit between the strings and liveVideoId, so their position must match the
        // two readInt calls.
        out.writeInt(this.sellingTotal);
        out.writeInt(this.productTotal);
        out.writeString(this.liveVideoId);
    }

    /**
     * Leaves every string null and both counts at 0.
     */
    public TimeShiftAnchorInfo() {
    }

    public TimeShiftAnchorInfo(String anchorId, String nickname, String description, String avatar, String watchNum, String isFollowed, int sellingTotal, int productTotal, String liveVideoId) {
        this.anchorId = anchorId;
        this.nickname = nickname;
        this.description = description;
        this.avatar = avatar;
        this.watchNum = watchNum;
        this.isFollowed = isFollowed;
        this.sellingTotal = sellingTotal;
        this.productTotal = productTotal;
        this.liveVideoId = liveVideoId;
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a missing or reordered read
     * misaligns all the fields after it.
     */
    public TimeShiftAnchorInfo(Parcel in) {
        this.anchorId = in.readString();
        this.nickname = in.readString();
        this.description = in.readString();
        this.avatar = in.readString();
        this.watchNum = in.readString();
        this.isFollowed = in.readString();
        this.sellingTotal = in.readInt();
        this.productTotal = in.readInt();
        this.liveVideoId = in.readString();
    }
}
