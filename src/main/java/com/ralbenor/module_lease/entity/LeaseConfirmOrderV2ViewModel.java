/*
 * Holds the state behind a lease order-confirmation screen: the launch parameters read from an
 * Intent, the credit info, the coupon list and header fields taken from a HuaCe pre-settlement
 * response, and an adapter model built from that response. bundleData must exist before
 * setLayoutData runs, because that method reads its securitySelected while building the adapter
 * model. setIntentData, getBundleData or initBundleData can create it. setLayoutData then pushes
 * the finished model to the registered OnViewChangeListener. IntentBundleData carries the launch
 * parameters plus values filled in later, and travels between components as a Parcelable. Lock
 * values record whether app-list and call-record access are open, derived from string flags.
 */
package com.ralbenor.module_lease.entity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbenor.module_credit.entity.CreditInfoBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaseConfirmOrderV2ViewModel {
    /**
     * Intent extra key checked first by setIntentData for a whole parcelled IntentBundleData; only
     * when nothing is stored under it are the separate extras read.
     */
    public static final String BUNDLE_DATA = "bundleData";
    /**
     * Starts empty and is only refilled in place by initCouponList, so the list returned by
     * getCouponList stays the same object and reflects later refreshes.
     */
    private List<HuaCeCommitOrderBean.DataBean.CouponListBean> couponList = new ArrayList<>();
    private LeaseConfirmOrderV2AdapterModel adapterModel;
    private CreditInfoBean creditInfoBean;
    /**
     * Null until setIntentData, getBundleData or initBundleData creates it; setLayoutData
     * dereferences it directly, so one of those must run first.
     */
    private IntentBundleData bundleData;
    /**
     * Optional; when it is null, setLayoutData still builds the adapter model but no one is told
     * about it.
     */
    private OnViewChangeListener onViewChangeListener;
    //布局相关数据 请求华测预结算数据成功后调用
    private LayoutData layoutData = new LayoutData();

    /**
     * Two pairs of states, one pair per gate: APP_LIST_* for the app list and CALL_RECORDS_* for
     * call records, with the OPEN variant meaning enabled. Parceling writes the ordinal, so
     * reordering or inserting constants changes how parcelled data is read back.
     */
    public enum  Lock{
        APP_LIST_LOCK, APP_LIST_OPEN_LOCK, CALL_RECORDS_LOCK, CALL_RECORDS_OPEN_LOCK,
    }

    /**
     * When BeanUtils.isEmpty reports the incoming list empty, the previous coupons are kept rather
     * than cleared; otherwise the contents are replaced wholesale, in the same list instance.
     */
    private void initCouponList(List<HuaCeCommitOrderBean.DataBean.CouponListBean> couponList) {
        if (BeanUtils.isEmpty(couponList)) return;
        this.couponList.clear();
        this.couponList.addAll(couponList);
    }

    public LeaseConfirmOrderV2AdapterModel getAdapterModel() {
        return adapterModel;
    }

    /**
     * Lazily creates an empty IntentBundleData, so callers never receive null; behaves exactly
     * like initBundleData.
     */
    public IntentBundleData getBundleData() {
        if (bundleData == null) {
            bundleData = new IntentBundleData();
        }
        return bundleData;
    }

    public List<HuaCeCommitOrderBean.DataBean.CouponListBean> getCouponList() {
        return couponList;
    }

    public CreditInfoBean getCreditInfoBean() {
        return creditInfoBean;
    }

    public LayoutData getLayoutData() {
        return layoutData;
    }

    /**
     * Same lazy creation as getBundleData; setIntentData uses it as the head of its setter chain
     * after the parcelled lookup came back null.
     */
    public IntentBundleData initBundleData() {
        if (bundleData == null) {
            bundleData = new IntentBundleData();
        }
        return bundleData;
    }

    /**
     * A null bean or one whose getData() is null is ignored, so a previously stored valid bean
     * survives a bad response.
     */
    public void setCreditInfoBean(CreditInfoBean creditInfoBean) {
        if (creditInfoBean == null) return;
        if (creditInfoBean.getData() == null) return;
        this.creditInfoBean = creditInfoBean;
    }

    /**
     * A null intent leaves all state unchanged. Otherwise any earlier bundleData is replaced: by
     * the parcelled object if present, else by a fresh one rebuilt from individual extras.
     */
    public void setIntentData(Intent intent) {
        if (intent == null) {return;}
        bundleData = intent.getParcelableExtra(BUNDLE_DATA);
        if (bundleData == null) {
            // Raw flag strings; they are not stored but turned into Lock values in the chain
            // below.
            String callRecords = intent.getStringExtra("callRecords");
            String appListLock = intent.getStringExtra("appListLock");
            // Each String setter maps a missing extra to "" through getNotNullString. callRecords
            // opens its lock only when it parses to a number above zero, e.g. "3" gives
            // CALL_RECORDS_OPEN_LOCK and "0" gives CALL_RECORDS_LOCK. appListLock opens only for
            // exactly "1". callRecordsMonth is copied as given, independent of the lock.
            initBundleData().setProduct_id(intent.getStringExtra("product_id"))
                    .setSku_id(intent.getStringExtra("sku_id"))
                    .setLease(intent.getStringExtra("lease"))
                    .setSecuritySelected(intent.getStringExtra("securitySelected"))
                    .setOrder_no(intent.getStringExtra("order_no"))
                    .setIs_phone_verification(intent.getStringExtra("is_phone_verification"))
                    .setIs_huace_location(intent.getStringExtra("is_huace_location"))
                    .setIs_hit_white(intent.getStringExtra("is_hit_white"))
                    .setIs_seven_cancel(intent.getStringExtra("is_seven_cancel"))
                    .setCallRecordsMonth(intent.getStringExtra("callRecordsMonth"))
                    .setCallRecords(StringUtils.parseInt(callRecords, -1) > 0 ?
                            Lock.CALL_RECORDS_OPEN_LOCK : Lock.CALL_RECORDS_LOCK)
                    .setAppListLock("1".equals(appListLock)
                            ? Lock.APP_LIST_OPEN_LOCK : Lock.APP_LIST_LOCK)
                    .setChannelId(intent.getStringExtra("channelId"));
        }
    }

    /**
     * Applies a pre-settlement response in a fixed order: coupons, then header fields, then the
     * adapter model. The listener is called last so it receives a fully built model. A null
     * response is ignored, but response.getData() and bundleData are used unchecked and must be
     * present.
     */
    public void setLayoutData(HuaCeCommitOrderBean response) {
        if (response == null) return;
        //设置可用优惠券列表
        initCouponList(response.getData().getCoupon_list());
        layoutData.setData(response.getData());
        //AdapterModel构造建立
        adapterModel = new LeaseConfirmOrderV2AdapterModel.Builder()
                .setData(response.getData(), bundleData.getSecuritySelected())
                .build();
        if (onViewChangeListener != null) onViewChangeListener.setAdapterData(adapterModel);
    }

    /**
     * Returns this so registration can be chained onto construction.
     */
    public LeaseConfirmOrderV2ViewModel setOnViewChangeListener(
            OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
        return this;
    }




    /**
     * Launch parameters for the confirm-order page plus values filled in later (GPS fields, remote
     * IP, page-entry time). String fields default to "" and the chained setters coerce null to "".
     * securitySelected is the exception: it starts null until its setter runs.
     */
    public static final class IntentBundleData implements Parcelable {
        private String product_id = "";
        private String sku_id = "";
        private String lease = "";
        private String user_coupon_id = "";

        private String is_phone_verification = "";
        private String is_huace_location = "";
        private String is_hit_white = "";
        private String is_seven_cancel = "";

        private String order_no = "";

        /**
         * Both locks start closed until an Intent flag or a switch-control response opens them.
         */
        private Lock appListLock = Lock.APP_LIST_LOCK;
        private Lock callRecords = Lock.CALL_RECORDS_LOCK;
        /**
         * Defaults to "0"; setData(SwitchControlBean.DataBean) forces it back to "0" whenever the
         * call-record lock comes out closed.
         */
        private String callRecordsMonth = "0";
        private String securitySelected;
        /**
         * Defaults to "0", but setChannelId turns a null argument into "" rather than restoring
         * this default.
         */
        private String channelId = "0";
        //一些后面需要用的参数
        private String longitude = "";
        private String latitude = "";
        private String gpsAddress = "";
        private String remoteIp = "";//ip
        private String gps_pro = "";
        private String gps_city = "";
        private String gps_area = "";
        private String gps_street = "";
        private String browseStartTime = "";//进入页面的时间戳

        public IntentBundleData() {
        }

        /**
         * Getter over the static CREATOR field.
         */
        public static Parcelable.Creator<IntentBundleData> getCREATOR() {
            return CREATOR;
        }

        /**
         * True only when product_id, sku_id, order_no, is_phone_verification and lease are all
         * non-empty; locks, coupon, location and channel fields are not required.
         */
        public boolean checkData() {
            return !TextUtils.isEmpty(product_id) &&
                    !TextUtils.isEmpty(sku_id) &&
                    !TextUtils.isEmpty(order_no) &&
                    !TextUtils.isEmpty(is_phone_verification) &&
                    !TextUtils.isEmpty(lease);
        }

        /**
         * Needs both coordinates non-empty; the address parts are not checked.
         */
        public boolean checkGpsData() {
            return !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude);
        }

        public Lock getAppListLock() {
            return appListLock;
        }

        public String getBrowseStartTime() {
            return browseStartTime;
        }

        public Lock getCallRecords() {
            return callRecords;
        }

        public String getCallRecordsMonth() {
            return callRecordsMonth;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getGpsAddress() {
            return gpsAddress;
        }

        public String getGps_area() {
            return gps_area;
        }

        public String getGps_city() {
            return gps_city;
        }

        public String getGps_pro() {
            return gps_pro;
        }

        public String getGps_street() {
            return gps_street;
        }

        public String getIs_hit_white() {
            return is_hit_white;
        }

        public String getIs_huace_location() {
            return is_huace_location;
        }

        public String getIs_phone_verification() {
            return is_phone_verification;
        }

        public String getIs_seven_cancel() {
            return is_seven_cancel;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLease() {
            return lease;
        }

        /**
         * Joins gps_pro, gps_city, gps_area and gps_street in that order with no separator, so
         * unset parts (stored as "") simply drop out, e.g. "X", "Y", "", "Z" gives "XYZ".
         */
        public String getLocation() {
            return getGps_pro() + getGps_city() + getGps_area() + getGps_street();
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * Returns "" for null or empty input and the argument unchanged otherwise; the chained
         * String setters all store through it.
         */
        public String getNotNullString(String key) {
            return TextUtils.isEmpty(key) ? "" : key;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getRemoteIp() {
            return remoteIp;
        }

        public String getSecuritySelected() {
            return securitySelected;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public IntentBundleData setAppListLock(Lock appListLock) {
            this.appListLock = appListLock;
            return this;
        }

        public IntentBundleData setBrowseStartTime(String browseStartTime) {
            this.browseStartTime = getNotNullString(browseStartTime);
            return this;
        }

        public IntentBundleData setCallRecords(Lock callRecords) {
            this.callRecords = callRecords;
            return this;
        }

        public IntentBundleData setCallRecordsMonth(String callRecordsMonth) {
            this.callRecordsMonth = getNotNullString(callRecordsMonth);
            return this;
        }

        public IntentBundleData setChannelId(String channelId) {
            this.channelId = getNotNullString(channelId);
            return this;
        }

        /**
         * Overwrites the verification flags and order_no from a check-order response, storing
         * values as returned without passing them through getNotNullString. It returns nothing, so
         * it cannot join a setter chain. A null response or null data leaves every field
         * untouched.
         */
        public void setData(LeaseHuaCeCheckOrderBean response) {
            if (response == null) return;
            if (response.getData() == null) return;
            LeaseHuaCeCheckOrderBean.DataBean data
                    = response.getData();
            this.is_phone_verification = data.getIs_phone_verification();
            this.is_huace_location = data.getIs_huace_location();
            this.is_hit_white = data.getIs_hit_white();
            this.is_seven_cancel = data.getIs_seven_cancel();
            this.order_no = data.getOrder_no();
        }

        public IntentBundleData setGpsAddress(String gpsAddress) {
            this.gpsAddress = getNotNullString(gpsAddress);
            return this;
        }

        public IntentBundleData setGps_area(String gps_area) {
            this.gps_area = getNotNullString(gps_area);
            return this;
        }

        public IntentBundleData setGps_city(String gps_city) {
            this.gps_city = getNotNullString(gps_city);
            return this;
        }

        public IntentBundleData setGps_pro(String gps_pro) {
            this.gps_pro = getNotNullString(gps_pro);
            return this;
        }

        public IntentBundleData setGps_street(String gps_street) {
            this.gps_street = getNotNullString(gps_street);
            return this;
        }

        public IntentBundleData setIs_hit_white(String is_hit_white) {
            this.is_hit_white = getNotNullString(is_hit_white);
            return this;
        }

        public IntentBundleData setIs_huace_location(String is_huace_location) {
            this.is_huace_location = getNotNullString(is_huace_location);
            return this;
        }

        public IntentBundleData setIs_phone_verification(String is_phone_verification) {
            this.is_phone_verification = getNotNullString(is_phone_verification);
            return this;
        }

        public IntentBundleData setIs_seven_cancel(String is_seven_cancel) {
            this.is_seven_cancel = getNotNullString(is_seven_cancel);
            return this;
        }

        public IntentBundleData setLatitude(String latitude) {
            this.latitude = getNotNullString(latitude);
            return this;
        }

        public IntentBundleData setLease(String lease) {
            this.lease = getNotNullString(lease);
            return this;
        }

        public IntentBundleData setLongitude(String longitude) {
            this.longitude = getNotNullString(longitude);
            return this;
        }

        public IntentBundleData setOrder_no(String order_no) {
            this.order_no = getNotNullString(order_no);
            return this;
        }

        public IntentBundleData setProduct_id(String product_id) {
            this.product_id = getNotNullString(product_id);
            return this;
        }

        public IntentBundleData setRemoteIp(String remoteIp) {
            this.remoteIp = getNotNullString(remoteIp);
            return this;
        }

        public IntentBundleData setSecuritySelected(String securitySelected) {
            this.securitySelected = getNotNullString(securitySelected);
            return this;
        }

        public IntentBundleData setSku_id(String sku_id) {
            this.sku_id = getNotNullString(sku_id);
            return this;
        }

        public IntentBundleData setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = getNotNullString(user_coupon_id);
            return this;
        }

        /**
         * Field order here must match the Parcel constructor exactly, because Parcel values are
         * read back by position; each lock is written as its ordinal, with -1 standing for null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.product_id);
            dest.writeString(this.sku_id);
            dest.writeString(this.lease);
            dest.writeString(this.user_coupon_id);
            dest.writeString(this.is_phone_verification);
            dest.writeString(this.is_huace_location);
            dest.writeString(this.is_hit_white);
            dest.writeString(this.is_seven_cancel);
            dest.writeString(this.order_no);
            dest.writeInt(this.appListLock == null ? -1 : this.appListLock.ordinal());
            dest.writeInt(this.callRecords == null ? -1 : this.callRecords.ordinal());
            dest.writeString(this.callRecordsMonth);
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
            dest.writeString(this.gpsAddress);
            dest.writeString(this.remoteIp);
            dest.writeString(this.gps_pro);
            dest.writeString(this.gps_city);
            dest.writeString(this.gps_area);
            dest.writeString(this.gps_street);
            dest.writeString(this.browseStartTime);
            dest.writeString(this.securitySelected);
            dest.writeString(this.channelId);
        }

        /**
         * Derives both locks from a switch-control response. The app list opens only for is_obtain
         * exactly "1". Call records open when get_month parses above zero, and only then does
         * callRecordsMonth take that raw string. E.g. get_month "6" gives CALL_RECORDS_OPEN_LOCK
         * and month "6", while "0" gives CALL_RECORDS_LOCK and month "0".
         */
        public void setData(SwitchControlBean.DataBean dataBean) {
            //app应用  0、未开启，1、已开启
            this.appListLock = "1".equals(dataBean.getIs_obtain()) ? Lock.APP_LIST_OPEN_LOCK : Lock.APP_LIST_LOCK;
            //通话记录 锁 开启和未开启
            this.callRecords = StringUtils.parseInt(dataBean.getGet_month(), -1) > 0 ? Lock.CALL_RECORDS_OPEN_LOCK : Lock.CALL_RECORDS_LOCK;
            // Must come after callRecords is assigned, since it compares against the lock just
            // derived from get_month.
            this.callRecordsMonth = Lock.CALL_RECORDS_OPEN_LOCK == this.callRecords ? dataBean.getGet_month() : "0";
        }


        /**
         * Reads fields in the same sequence writeToParcel writes them. Lock ordinals are looked up
         * in Lock.values(), so writer and reader need the same constants in the same order.
         */
        protected IntentBundleData(Parcel in) {
            this.product_id = in.readString();
            this.sku_id = in.readString();
            this.lease = in.readString();
            this.user_coupon_id = in.readString();
            this.is_phone_verification = in.readString();
            this.is_huace_location = in.readString();
            this.is_hit_white = in.readString();
            this.is_seven_cancel = in.readString();
            this.order_no = in.readString();
            int tmpAppListLock = in.readInt();
            // -1 restores a null lock; any other value indexes Lock.values() directly.
            this.appListLock = tmpAppListLock == -1 ? null : Lock.values()[tmpAppListLock];
            int tmpCallRecords = in.readInt();
            this.callRecords = tmpCallRecords == -1 ? null : Lock.values()[tmpCallRecords];
            this.callRecordsMonth = in.readString();
            this.longitude = in.readString();
            this.latitude = in.readString();
            this.gpsAddress = in.readString();
            this.remoteIp = in.readString();
            this.gps_pro = in.readString();
            this.gps_city = in.readString();
            this.gps_area = in.readString();
            this.gps_street = in.readString();
            this.browseStartTime = in.readString();
            this.securitySelected = in.readString();
            this.channelId = in.readString();
        }

        /**
         * Parcelable contract hook; getParcelableExtra in setIntentData rebuilds the object
         * through it.
         */
        public static final Parcelable.Creator<IntentBundleData> CREATOR = new Parcelable.Creator<IntentBundleData>() {
            @Override
            public IntentBundleData createFromParcel(Parcel source) {
                return new IntentBundleData(source);
            }

            @Override
            public IntentBundleData[] newArray(int size) {
                return new IntentBundleData[size];
            }
        };

        /**
         * 0 because only strings and ints are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

    }


    /**
     * Callbacks to the screen; within this class only setAdapterData is invoked, from
     * setLayoutData.
     */
    public interface OnViewChangeListener {
        void eventBuriedPoint(String type, Object data);
        void setAdapterData(LeaseConfirmOrderV2AdapterModel adapterModel);
    }

    /**
     * Header values for the page; first_pay and goods_name stay null until setLayoutData passes in
     * a response.
     */
    public static final class LayoutData {
        private String lease;
        private String first_pay;
        private String goods_name;

        public String getFirst_pay() {
            return first_pay;
        }

        public String getGoods_name() {
            return goods_name;
        }

        /**
         * goods_name is taken from the response's product_name; the data argument is not
         * null-checked here.
         */
        public void setData(HuaCeCommitOrderBean.DataBean data) {
            this.first_pay = data.getFirst_pay();
            this.goods_name = data.getProduct_name();
        }
    }
}
