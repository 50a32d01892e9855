/*
 * Supplies one process-wide device identifier. getInstance hands out a lazily built singleton
 * whose constructor reads the privacy-consent preference, and init must then be called to fill
 * deviceUuid, rereading consent first. With consent, a UUID already kept in MMKV is reused;
 * otherwise a name-based UUID is derived from the Android ID, or from a device-info string when
 * that ID is empty, and written back so later launches get the same value. Without consent, each
 * init derives a throwaway UUID from the time and a random number and never stores it. The getters
 * substitute fixed defaults while their fields are empty.
 */
package com.ralbenor.platformsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

public class DeviceUuidFactory {
    /**
     * Passed to PatchProxy.proxy by each patched method here; when the returned result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only on the no-consent path of init, to the same value as deviceUuid; a consenting init
     * leaves it unchanged.
     */
    private String browseModeUuid;
    private String deviceUuid;
    /**
     * Filled only when init has to derive a new UUID; when a stored UUID is reused it stays null
     * and getAndroidId falls back to its default.
     */
    private String androidId;
    /**
     * Snapshot of consent taken in the constructor and again at each init; a later change to the
     * preference is not seen until init runs again.
     */
    private boolean privacyAgreed;

    private DeviceUuidFactory() {
        privacyAgreed = readPrivacyAgreed();
        Logger2.log("DeviceUuidFactory", "mUserPrivacyAgree = " + privacyAgreed);
    }

    public static DeviceUuidFactory getInstance() {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 33816, new Class[]{}, DeviceUuidFactory.class);
        if (proxyResult.isSupported) {
            return (DeviceUuidFactory) proxyResult.result;
        }
        // The JVM creates SingletonHolder's static field on first use of the holder class, so the
        // instance, and its consent read through BaseApplication, is built on the first
        // getInstance call and only once, even across threads.
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DeviceUuidFactory instance = new DeviceUuidFactory();

        private SingletonHolder() {}
    }
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33817, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rereading here lets consent granted after the singleton was built take effect on the
        // next init.
        privacyAgreed = readPrivacyAgreed();
        Logger2.log("DeviceUuidFactory", "init = ");
        try {
            if (privacyAgreed) {

                // A UUID stored by an earlier consenting init wins, which keeps the identifier
                // fixed across launches.
                String deviceUUId = MMKVUtil.getString("key_device_uuid");
                if (TextUtils.isEmpty(deviceUUId)) {
                    androidId = loadAndroidId(context);
                    if (!TextUtils.isEmpty(androidId)) {
                        // nameUUIDFromBytes is deterministic, so the same Android ID always yields
                        // the same UUID string.
                        deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
                        Logger2.log("DeviceUuidFactory", "zt mUUID id1 = " + deviceUuid);
                    } else {
                        // The device-info string ends with the current time, so this UUID stays
                        // stable only because it is stored just below.
                        String deviceInfo = buildDeviceInfo();
                        deviceUuid = UUID.nameUUIDFromBytes(deviceInfo.getBytes()).toString();
                        Logger2.log("DeviceUuidFactory", "zt mUUID id2 = " + deviceUuid);
                    }
                    // Storing under key_device_uuid is what sends the next init into the else
                    // branch.
                    MMKVUtil.putString("key_device_uuid", deviceUuid);
                    Logger2.log("DeviceUuidFactory", "mUUID id = " + deviceUuid);
                } else {
                    deviceUuid = deviceUUId;
                    Logger2.log("DeviceUuidFactory", "zt mUUID id3 = " + deviceUuid);
                    Logger2.log("DeviceUuidFactory", "uuid = " + deviceUuid);
                }
                Logger2.log("DeviceUuidFactory", "deviceUUId = " + deviceUUId);
            } else {
                // Time plus Math.random gives a name that differs on each init, so without consent
                // the identifier changes every call and nothing is written to storage.
                long currentTimeMillis = System.currentTimeMillis();
                double random = Math.random();
                String uuidName = "zlj-" + currentTimeMillis + "-" + random;
                deviceUuid = UUID.nameUUIDFromBytes(uuidName.getBytes()).toString();
                Logger2.log("DeviceUuidFactory", "zt mUUID id4 = " + deviceUuid);
                browseModeUuid = deviceUuid;
                Logger2.log("DeviceUuidFactory", "uuidName: " + uuidName + " mUUID: " + deviceUuid);
            }
        } catch (Exception e) {
            // A failure leaves deviceUuid at its earlier value, which is null on a first call, so
            // getDeviceUuid then returns its default.
            e.printStackTrace();
        }

        Logger2.log("DeviceUuidFactory", "deviceUUId id = " + deviceUuid);
    }

    /**
     * 获取 AndroidId
     */
    @SuppressLint("HardwareIds")
    private String loadAndroidId(Context context) {
        // Returns the ID cached under key_android_id when it is non-empty; otherwise it reads
        // Settings.Secure.ANDROID_ID and caches it. If that read throws, the preset value assigned
        // below is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33822, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;
        String androidId = "7448e1dc9ec77de8";
        try {
            String androidIdMMkv = MMKVUtil.getString("key_android_id");
            if (!TextUtils.isEmpty(androidIdMMkv)) {
                return androidIdMMkv;
            }
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            MMKVUtil.putString("key_android_id", androidId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 构建设备信息
     */
    private String buildDeviceInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33823, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String deviceInfo = "";
        try {
            // Each Build field contributes only its length modulo 10, e.g. a MODEL of length 7
            // gives 7 and a BRAND of length 12 gives 2.
            deviceInfo = "35" + "/" + Build.BOARD.length() % 10 +
                    "/" + Build.BRAND.length() % 10 +
                    "/" + Build.CPU_ABI.length() % 10 +
                    "/" + Build.DEVICE.length() % 10 +
                    "/" + Build.DISPLAY.length() % 10 +
                    "/" + Build.HOST.length() % 10 +
                    "/" + Build.ID.length() % 10 +
                    "/" + Build.MANUFACTURER.length() % 10 +
                    "/" + Build.MODEL.length() % 10 +
                    "/" + Build.PRODUCT.length() % 10 +
                    "/" + Build.TAGS.length() % 10 +
                    "/" + Build.TYPE.length() % 10 +
                    "/" + Build.USER.length() % 10 +
                    "/" + System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while reading any Build field, such as a null one, yields this fixed
            // string instead.
            deviceInfo = "35/4/4/1/6/4/3/5/4/6/6/2/4/4/";
        }
        return deviceInfo;
    }

    /**
     * 读取隐私协议
     */
    private boolean readPrivacyAgreed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33819, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Context context = BaseApplication.getInstance();
        String privacyValue = PreferenceUtil.getString(context, "privacyKey");
        Logger2.log("DeviceUuidFactory", "privacyValue: " + privacyValue);
        // TextUtils.equals accepts null, so a missing preference counts as no consent; only the
        // exact value agree grants it.
        return TextUtils.equals(privacyValue, "agree");
    }

    /**
     * Unlike the other accessors this skips PatchProxy and returns the latest snapshot.
     */
    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public String getDeviceUuid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33820, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Before init, or after an init that failed, the fixed default is returned rather than
        // null.
        return TextUtils.isEmpty(deviceUuid) ? "0391ae8a-fdc7-335c-bd4d-7b74493af9eb" : deviceUuid;
    }

    public String getAndroidId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33821, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return TextUtils.isEmpty(androidId) ? "7448e1dc9ec77de8" : androidId;
    }

    public String getBrowseModeUuid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 33818, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Logger2.log("DeviceUuidFactory", "mBrowseModeUuId : " + browseModeUuid);
        // Non-empty only after an init made without consent.
        return TextUtils.isEmpty(browseModeUuid) ? "0391ae8a-fdc7-335c-bd4d-7b74493h8h21" : browseModeUuid;
    }
}
