/*
 * Carries nine string fields through Android's Parcel mechanism so the bean can be put into an
 * Intent or Bundle and rebuilt on the other side. writeToParcel writes the fields in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR is the hook
 * Android calls to run that constructor. The write order and the read order form a positional
 * contract: they must always list the fields identically.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;

public class SFDoorExtraBean implements Parcelable {
    /**
     * Static field of the imported ChangeQuickRedirect type; being static, it is not written to
     * the parcel and is not part of any instance's state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every field below is parceled by position rather than by name, so a new field must be added
     * at the same place in both writeToParcel and the Parcel constructor.
     */
    private String consignee_name;
    private String consignee_phone;
    private String consignee_address;
    private String mail_name;
    private String mail_phone;
    private String mail_address;
    private String after_id;
    private String mail_address_id;
    private String sf_express_describe;

    /**
     * Leaves every field null. Null survives a round trip, because writeString accepts null and
     * readString returns null for it.
     */
    public SFDoorExtraBean() {
    }

    public String getAfter_id() {
        return after_id;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getMail_address() {
        return mail_address;
    }

    public String getMail_address_id() {
        return mail_address_id;
    }

    public String getMail_name() {
        return mail_name;
    }

    public String getMail_phone() {
        return mail_phone;
    }

    public String getSf_express_describe() {
        return sf_express_describe;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public void setMail_address(String mail_address) {
        this.mail_address = mail_address;
    }

    public void setMail_address_id(String mail_address_id) {
        this.mail_address_id = mail_address_id;
    }

    public void setMail_name(String mail_name) {
        this.mail_name = mail_name;
    }

    public void setMail_phone(String mail_phone) {
        this.mail_phone = mail_phone;
    }

    public void setSf_express_describe(String sf_express_describe) {
        this.sf_express_describe = sf_express_describe;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nine strings in declaration order; flags is ignored because no field needs
        // PARCELABLE_WRITE_RETURN_VALUE handling.
        dest.writeString(this.consignee_name);
        dest.writeString(this.consignee_phone);
        dest.writeString(this.consignee_address);
        dest.writeString(this.mail_name);
        dest.writeString(this.mail_phone);
        dest.writeString(this.mail_address);
        dest.writeString(this.after_id);
        dest.writeString(this.mail_address_id);
        dest.writeString(this.sf_express_describe);
    }

    public SFDoorExtraBean(Parcel in) {
        // Reads must mirror the write sequence exactly. Swapping two lines here would not fail;
        // for example, the phone would silently land in the name field.
        this.consignee_name = in.readString();
        this.consignee_phone = in.readString();
        this.consignee_address = in.readString();
        this.mail_name = in.readString();
        this.mail_phone = in.readString();
        this.mail_address = in.readString();
        this.after_id = in.readString();
        this.mail_address_id = in.readString();
        this.sf_express_describe = in.readString();
    }

    /**
     * Android requires a public static final field named CREATOR to unparcel this type; renaming
     * or removing it breaks reading from an Intent or Bundle.
     */
    public static final Creator<SFDoorExtraBean> CREATOR = new Creator<SFDoorExtraBean>() {
        @Override
        public SFDoorExtraBean createFromParcel(Parcel source) {
            return new SFDoorExtraBean(source);
        }

        @Override
        public SFDoorExtraBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new SFDoorExtraBean[size];
        }
    };
}
