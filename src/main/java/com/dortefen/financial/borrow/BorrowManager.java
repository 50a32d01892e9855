/*
 * Enum singleton that configures the borrow SDK and starts verification. Builder setters collect
 * the context, keys and user fields, and Builder.build() copies them into INSTANCE; the stored
 * fields stay null until then. initBorrow() uses the stored context and app key to set up
 * utilities, reporters, crash reporting and Fresco. startVerify() passes the stored keys to
 * BorrowHelper. User fields are serialized into the helper's JSON only when startVerify() receives
 * a Builder, so getUserInfoJson() returns an empty string until then.
 */
package com.dortefen.financial.borrow;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dortefen.financia.cheetahcore.risk.RiskHelper;
import com.dortefen.financia.cheetahcore.risk.RiskImplantation;
import com.dortefen.financia.cheetahcore.risk.RiskReport;
import com.dortefen.financial.borrow.bean.UserInfoBean;
import com.dortefen.financial.borrow.config.BorrowConfig;
import com.dortefen.financial.borrow.crash.CrashHelper;
import com.dortefen.financial.borrow.reporter.JRReporter;
import com.dortefen.financial.borrow.reporter.JRReporterConfig;
import com.dortefen.financial.borrow.utlis.JsonResolveUtils;
import com.dortefen.financial.borrow.utlis.Utils;

import java.util.HashMap;

public enum BorrowManager {
    INSTANCE;

    private String seceretKey;
    private Context context;
    private String appKey;
    private String source;
    private String phone;
    private String idCard;
    private String uid;
    private String userName;
    private BorrowHelper borrowHelper = new BorrowHelper();
    /**
     * Reused on every initUserInfo() call, so each call overwrites the previous values instead of
     * creating a new bean.
     */
    private UserInfoBean userInfoBean = new UserInfoBean();

    public static BorrowManager getInstance() {
        return INSTANCE;
    }

    public String getUserInfoJson() {
        return borrowHelper.userInfoJson();
    }

    public String getVersion() {
        return borrowHelper.version();
    }

    /**
     * 初始化借钱模块
     */
    public void initBorrow() {
        // initReporter() runs before initCrash(), whose listener reports crashes through
        // JRReporter.
        Utils.init(context);
        initReporter(context, appKey);
        initRiskReporter(context, appKey);
        initCrash();
        Fresco.initialize(context);
    }

    public void startVerify(Activity activity) {
        startVerify(activity, null, "");
    }

    public void startVerify(Activity activity, String source) {
        startVerify(activity, null, source);
    }

    public void startVerify(Activity activity, Builder builder) {
        startVerify(activity, builder, "");
    }

    /**
     * With a Builder, only its phone, idCard, uid and userName are taken, along with source, and
     * initUserInfo() rebuilds the JSON; the Builder's context and keys are ignored and it need not
     * be built. Without a Builder, the stored source is left unchanged, but source is still passed
     * to authenticate(). The appKey and seceretKey stored by Builder.build() are always the ones
     * used.
     */
    public void startVerify(Activity activity, Builder builder, @Nullable String source) {
        if (builder != null) {
            this.source = source;
            this.phone = builder.phone;
            this.idCard = builder.idCard;
            this.uid = builder.uid;
            this.userName = builder.userName;
            initUserInfo();
        }
        borrowHelper.authenticate(activity, appKey, seceretKey, source);
    }

    /**
     * Also stores user fields but does not serialize them. Serialization happens only in
     * startVerify() with a Builder, using that Builder's values.
     */
    private void build(Builder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.seceretKey = builder.seceretKey;
        this.phone = builder.phone;
        this.uid = builder.uid;
        this.userName = builder.userName;
        this.idCard = builder.idCard;
    }


    private void initCrash() {
        CrashHelper.init(new CrashHelper.OnCrashListener() {
            @Override
            public void onCrash(Throwable e) {
                JRReporter.reportCustom("JRCrash", Log.getStackTraceString(e));
            }
        });
    }

    /**
     * 初始化Reporter
     */
    private void initReporter(Context context, String appKey) {
        // Reporter files go under the app's internal files directory and are tagged with client
        // code hj_sdk and the app key.
        JRReporter.initJRReporter(new JRReporterConfig.Builder()
                .setFilePath(context.getFilesDir().getPath())
                .setBaseUrl(BorrowConfig.getAppJrreporterUrl())
                .setClientCode("hj_sdk")
                .setAppKey(appKey)
                .build(), context);
    }

    private void initRiskReporter(Context context, String appKey) {
        // The report URL is the reporter base URL plus uniontimelog, and app-list, MAC and fault
        // reports are switched off.
        RiskReport riskHelper = RiskReport.builder(context)
                .setReportUrl(BorrowConfig.getAppJrreporterUrl() + "uniontimelog")
                .setClientCode("hj_sdk")
                .setAppListReport(false)
                .setMacReport(false)
                .setFaultReport(false)
                .setImplantation(new RiskImplantation() {
                    @Override
                    public HashMap getImplantation(HashMap<String, Object> hashMap) {
                        // Adds the app key under both appKey and chanId, plus the fixed SDK
                        // version, writing into and returning the same map it receives. The
                        // version literal must match BorrowHelper.version().
                        hashMap.put("appKey", appKey);
                        hashMap.put("chanId", appKey);
                        hashMap.put("sdkversion", "3.1.6");
                        return hashMap;
                    }
                })
                .getDefaultCreator();
        RiskHelper.getInstance().setRiskReport(riskHelper);
    }

    private void initUserInfo() {
        // Any exception during copying or serialization is swallowed, which leaves the helper's
        // previous JSON in place, or the empty string on first use.
        try {
            userInfoBean.setIdCard(idCard);
            userInfoBean.setMobile(phone);
            userInfoBean.setUid(uid);
            userInfoBean.setName(userName);
            userInfoBean.setSource(source);
            String json = JsonResolveUtils.Bean2Json(userInfoBean);
            borrowHelper.setUserInfoJson(json);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    /**
     * Setters return the builder for chaining. build() returns nothing and writes straight into
     * INSTANCE, so a second build() overwrites the first. There is no source setter; source is
     * passed to startVerify().
     */
    public static final class Builder {

        private String seceretKey;
        private Context context;
        private String appKey;
        private String phone;
        private String idCard;
        private String uid;
        private String userName;

        public Builder setSeceretKey(String seceretKey) {
            this.seceretKey = seceretKey;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setIdCard(String idCard) {
            this.idCard = idCard;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public void build() {
            BorrowManager.INSTANCE.build(this);
        }
    }
}
