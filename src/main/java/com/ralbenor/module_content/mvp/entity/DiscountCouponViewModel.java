/*
 * Carries six string values tied to a voucher and an article, and passes them between Android
 * components as a Parcelable. Instances are made in two ways: through the nested Builder, which
 * takes the voucher code and article id up front and the other four values through chained
 * setters, or rebuilt from a Parcel by CREATOR. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel is read back by position. Several
 * methods first ask PatchProxy whether a replacement is registered on changeQuickRedirect; if one
 * is, they return its result instead of running their own body.
 */
package com.ralbenor.module_content.mvp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DiscountCouponViewModel implements Parcelable {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. The isSupported flag of the
     * returned result decides whether the method's own body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**代金券编码*/
    private String bonus_code;
    /**文章ID*/
    private String article_id;
    /**页面id*/
    private String page_id;
    /**操作区域*/
    private String operation_area;
    /**文章标题*/
    private String article_title;
    /**文章类型*/
    private String article_type;

    /**
     * Copies the builder's six references at the moment of the call, so later setter calls on the
     * same Builder do not change an object already built. Any value the caller never set stays
     * null.
     */
    public DiscountCouponViewModel(Builder builder) {
        bonus_code = builder.bonus_code;
        article_id = builder.article_id;
        page_id = builder.page_id;
        operation_area = builder.operation_area;
        article_title = builder.article_title;
        article_type = builder.article_type;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getBonus_code() {
        return bonus_code;
    }

    public String getOperation_area() {
        return operation_area;
    }

    public String getPage_id() {
        return page_id;
    }

    /**
     * If a patch handles this call, nothing is written here. The patch must then write the same
     * fields itself, or the Parcel constructor will read the wrong values back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24169, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Write order must equal the read order in the Parcel constructor: bonus_code, article_id,
        // page_id, operation_area, article_title, article_type. Reordering, or adding a field on
        // one side only, shifts every later value into the wrong field. writeString accepts null,
        // and readString returns it as null.
        parcel.writeString(bonus_code);
        parcel.writeString(article_id);
        parcel.writeString(page_id);
        parcel.writeString(operation_area);
        parcel.writeString(article_title);
        parcel.writeString(article_type);
    }

    /**
     * Reads the six strings back in the order writeToParcel wrote them. It bypasses the Builder,
     * so no value is required to be present.
     */
    public DiscountCouponViewModel(Parcel in) {
        this.bonus_code = in.readString();
        this.article_id = in.readString();
        this.page_id = in.readString();
        this.operation_area = in.readString();
        this.article_title = in.readString();
        this.article_type = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parceled data holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name, CREATOR, to unparcel the class. It is declared with
     * the raw Creator type, so the overridden methods return Object and Object[] and delegate to
     * the typed createFromParcel_2 and newArray_2.
     */
    public static final Creator<DiscountCouponViewModel> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 24172, new Class[]{Parcel.class}, Object.class);
            // When no patch answers, control goes to createFromParcel_2. That method asks
            // PatchProxy again before it calls the Parcel constructor.
            return proxyResult.isSupported ? proxyResult.result : createFromParcel_2(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 24171, new Class[]{Integer.TYPE}, Object[].class);
            return proxyResult.isSupported ? (Object[]) proxyResult.result : newArray_2(i);
        }

        public DiscountCouponViewModel createFromParcel_2(Parcel parcel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 24170, new Class[]{Parcel.class}, DiscountCouponViewModel.class);
            return proxyResult.isSupported ? (DiscountCouponViewModel) proxyResult.result : new DiscountCouponViewModel(parcel);
        }

        public DiscountCouponViewModel[] newArray_2(int i) {
            // Returns an array of i null slots, which the Creator contract expects the caller to
            // fill.
            return new DiscountCouponViewModel[i];
        }
    };

    /**
     * bonus_code and article_id can be given only through the constructor. Each setter returns
     * this so calls can be chained, as in new Builder(code,
     * id).setPage_id(p).setArticle_type(t).build().
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String bonus_code;
        private String article_id;
        private String page_id;
        private String operation_area;
        private String article_title;
        private String article_type;

        public Builder(String bonus_code, String article_id) {
            this.bonus_code = bonus_code;
            this.article_id = article_id;
        }

        public Builder setArticle_title(String article_title) {
            this.article_title = article_title;
            return this;
        }

        public Builder setArticle_type(String article_type) {
            this.article_type = article_type;
            return this;
        }

        public Builder setOperation_area(String operation_area) {
            this.operation_area = operation_area;
            return this;
        }

        public Builder setPage_id(String page_id) {
            this.page_id = page_id;
            return this;
        }

        public DiscountCouponViewModel build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24173, new Class[0], DiscountCouponViewModel.class);
            // Unless a patch supplies the object, every call creates a new instance, so one
            // Builder can produce several independent objects.
            return proxyResult.isSupported ? (DiscountCouponViewModel) proxyResult.result : new DiscountCouponViewModel(this);
        }
    }
}
