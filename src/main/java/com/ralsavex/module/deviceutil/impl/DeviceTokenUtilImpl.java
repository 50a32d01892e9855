/*
 * Produces a device identifier that stays stable across launches. Until the privacy policy is
 * accepted, getDeviceId hands out a persisted anonymous "incognito_" ID. After that, it returns a
 * cached or stored RALSAVEX_UNIQUE_ID, copying it forward from the older preference store if
 * needed, or builds a new one by hashing an oaid or Android ID, build fields and the Wi-Fi and
 * Bluetooth MAC addresses with MD5. Callers passing false get a stored placeholder instead of
 * triggering that computation. Listeners registered before the ID exists are called once when it
 * is computed.
 */
package com.ralsavex.module.deviceutil.impl;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.DeviceUtil;
import com.ralsavex.module.coreutils.interf.SharePreferenceUtil;
import com.ralsavex.module.deviceutil.interf.DeviceTokenUtil;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.ralsavex.module.assertutil.interf.UtilExport.ASSERT;
import static com.ralsavex.module.coreutils.impl.UtilExport.DEVICE;
import static com.ralsavex.module.coreutils.impl.UtilExport.SHARE_PREFERENCE;
import static com.ralsavex.module.coreutils.impl.UtilExport.SHARE_PREFERENCE_NOT_DEL;
import static com.ralsavex.module.coreutils.impl.UtilExport.STRING;

public class DeviceTokenUtilImpl implements DeviceTokenUtil {
    /**
     * 匿名设备ID的存储Key
     */
    private static final String INCOGNITO_DEVICE_ID = "INCOGNITO_DEVICE_ID";
    /**
     * Empty until loaded or computed; getDeviceId and addDeviceIdInitializedListener both treat
     * empty as "not known yet".
     */
    private String uniqueID = "";
    /**
     * Generated once per instance by getUUID and then reused, so the incognito ID and the
     * not_get_imei placeholder created in the same run share one random value.
     */
    private String mUUID;
    /**
     * Null while no listener is waiting; created for the first queued listener and set back to
     * null after notification.
     */
    private List<DeviceIdInitializedListener> mDeviceIdInitializedListeners;

    /**
     * Extra factor appended to the hash input. It only takes effect if set before the ID is first
     * computed, because afterwards the persisted value is returned unchanged.
     */
    private String deviceIdFactorT;

    private String mIncognitoDeviceId;

    /**
     * 获取设备ID
     */
    @Override
    public String getDeviceId() {
        return getDeviceId(false);
    }

    @Override
    public String getDeviceOaidCache() {
        return ZZPrivacy.information().oaid().getDeviceOaidCache(UtilExport.APP.getApplicationContext());
    }

    @Override
    public String getDeviceOaidRaw() {
        // ASSERT.subThread() runs before the raw lookup, so this is meant for calls off the main
        // thread; the cached variant above has no such check.
        ASSERT.subThread();
        return ZZPrivacy.information().oaid().getDeviceOaidRaw(UtilExport.APP.getApplicationContext());
    }

    /**
     * Looks in the memory cache, then persistent storage, then creates a new value. The
     * 32-character hex string from getUUID loses its first 10 characters, so the stored ID is
     * "incognito_" followed by 22 hex characters. It is kept in SHARE_PREFERENCE_NOT_DEL so it
     * survives restarts.
     */
    private String getIncognitoDeviceId() {
        // 未同意隐私协议时，使用除了oaid/androidId之外的字段区分设备。
        if (mIncognitoDeviceId == null) {
            SharePreferenceUtil sp = SHARE_PREFERENCE_NOT_DEL;
            mIncognitoDeviceId = sp.getString(INCOGNITO_DEVICE_ID, null);
            if (mIncognitoDeviceId == null) {
                String uuid = getUUID();
                if (uuid.length() > 10) {
                    uuid = uuid.substring(10);
                }
                mIncognitoDeviceId = "incognito_" + uuid;
                sp.setString(INCOGNITO_DEVICE_ID, mIncognitoDeviceId);
            }
        }
        return mIncognitoDeviceId;
    }

    /**
     * 从配置文件读取缓存，若缓存不存在，再使用oaid/AndroidID、设备硬件信息、MAC地址这些
     * 元素取MD5
     *
     * @return 唯一标识
     */
    @Override
    public String getDeviceId(boolean isNeedIMEI) {
        if (!ZZPrivacy.privacyPolicy().accepted()) {
            // 未同意隐私协议时，返回匿名设备ID。
            return getIncognitoDeviceId();
        }
        if (isNeedIMEI) {
            ASSERT.subThread();
        }
        // A non-empty in-memory value skips all storage reads.
        if (!STRING.isNullOrEmpty(uniqueID, false)) {
            return uniqueID;
        }

        // 先尝试加载uniqueID
        SharePreferenceUtil sp = SHARE_PREFERENCE_NOT_DEL;
        // The new store wins. The older SHARE_PREFERENCE store is read only when the new one lacks
        // the key, and a value found there is written into the new store so later calls find it
        // directly.
        if (sp.containKey("RALSAVEX_UNIQUE_ID")) {
            uniqueID = sp.getString("RALSAVEX_UNIQUE_ID", "");
        } else {
            SharePreferenceUtil oldSP = SHARE_PREFERENCE;
            if (oldSP.containKey("RALSAVEX_UNIQUE_ID")) {
                uniqueID = oldSP.getString("RALSAVEX_UNIQUE_ID", "");
                // 迁移一次到新的SP接口
                sp.setString("RALSAVEX_UNIQUE_ID", uniqueID);
            }
        }

        if (STRING.isNullOrEmpty(uniqueID, false)) {
            // Callers that don't need the full ID get a placeholder "not_get_imei..." value. It is
            // persisted separately so it stays stable, and it never overwrites
            // RALSAVEX_UNIQUE_ID. Listeners are not notified here.
            if (!isNeedIMEI) {
                String notGetImei = sp.getString("RALSAVEX_UNIQUE_ID_TEMP", "");
                if (STRING.isNullOrEmpty(notGetImei, false)) {
                    notGetImei = "not_get_imei" + getUUID();
                    sp.setString("RALSAVEX_UNIQUE_ID_TEMP", notGetImei);
                }
                return notGetImei;
            }

            // Only callers passing true reach this computation, which is why the sub-thread check
            // above is tied to that flag.
            uniqueID = getDeviceIdWithoutPermission();

            // md5 can return null, in which case nothing is stored and the next call recomputes;
            // waiting listeners still receive that null result.
            if (!STRING.isNullOrEmpty(uniqueID, false)) {
                sp.setString("RALSAVEX_UNIQUE_ID", uniqueID);
            }

            notifyDeviceIdInitialized(uniqueID);
        }

        return uniqueID;
    }

    /**
     * Example: with oaid "x", hardware string "h", Wi-Fi MAC "w", Bluetooth MAC "b" and factor T
     * "1", the hashed input is "x_h_w_b_t=1". Without T, it ends at "_b".
     */
    private String getDeviceIdWithoutPermission() {
        // 尝试获取oaid/androidId
        String factorDeviceId = getFactorDeviceId();

        // 设备硬件信息
        String factorDeviceHw = getFactorDeviceHw();

        // factorDeviceId, factorDeviceHw, mac 通过下划线拼接在一起
        DeviceUtil deviceUtil = DEVICE;

        String uniqueIdFactor = factorDeviceId + "_" + factorDeviceHw + "_" + deviceUtil.getWifiMAC() + "_" + deviceUtil.getBluetoothMAC();

        if (deviceIdFactorT != null && !deviceIdFactorT.isEmpty()) {
            uniqueIdFactor += "_t=" + deviceIdFactorT;
        }

        // MD5 后的结果就是最后返回的唯一设备标识
        return md5(uniqueIdFactor);
    }

    /**
     * Tries the cached oaid, then an active oaid request, then a validated Android ID. The
     * last-resort string of wall time, uptime and a random number (for example "1000-200-7") is
     * not reproducible, so the resulting ID is stable only because the hash is persisted.
     */
    private String getFactorDeviceId() {
        // -- 尝试从缓存中获取oaid
        String oaid = getDeviceOaidCache();
        if (!TextUtils.isEmpty(oaid)) {
            Log.d("wahaha", "3 a a");
            return oaid;
        }

        // -- 主动请求oaid
        oaid = ZZPrivacy.information().oaid().requestTokenForDeviceIdFactor(UtilExport.APP.getApplicationContext());
        if (!TextUtils.isEmpty(oaid)) {
            Log.d("wahaha", "3 a b");
            return oaid;
        }

        // -- 没有拿到oaid，使用AndroidId
        String androidId = getValidAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            Log.d("wahaha", "3 a c");
            return androidId;
        }

        // -- 如果没有拿到上述参数，就生成随机数进行区分。
        String random = System.currentTimeMillis() + "-" + SystemClock.elapsedRealtime() + "-" + UtilExport.MATH.getRandom(0, 999);
        Log.d("wahaha", "3 a d");
        return random;
    }

    /**
     * 获取设备硬件信息
     */
    private String getFactorDeviceHw() {
        // Joins eight values with "-". The ABI segment is the fixed string "arm64-v8a" rather than
        // a value read from the device, and brand, manufacturer and model come through ZZPrivacy
        // instead of Build.
        StringBuilder sb = new StringBuilder();
        sb.append(Build.BOARD).append("-")
                .append(ZZPrivacy.information().buildInfo().brand()).append("-")
                .append("arm64-v8a").append("-")
                .append(Build.DEVICE).append("-")
                .append(Build.ID).append("-")
                .append(ZZPrivacy.information().buildInfo().manufacturer()).append("-")
                .append(ZZPrivacy.information().buildInfo().model()).append("-")
                .append(Build.PRODUCT);
        return sb.toString();
    }

    /**
     * 在使用AndroidId之前，先验证是否有效
     */
    private String getValidAndroidId() {
        // An empty ID or the one listed value is replaced by a new random UUID, so this does not
        // return empty, but that replacement differs on every call.
        String androidId = DEVICE.getAndroidID();
        //已知的一些无效AndroidID
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            return UUID.randomUUID().toString();
        }
        return androidId;
    }

    /**
     * Returns 32 uppercase hex characters for the 16-byte digest, or null if the MD5 algorithm is
     * unavailable.
     */
    private String md5(String content) {
        byte[] hash;
        MessageDigest mdInst = null;
        try {
            mdInst = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (mdInst != null) {
            mdInst.update(content.getBytes(), 0, content.length());
            hash = mdInst.digest();
        } else {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // Pads one-digit bytes: 0x0A yields "a" from toHexString, so "0" is added first and
            // the pair becomes "0A" after uppercasing.
            if ((b & 0xFF) <= 0x0F) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xFF));
        }

        String tmpStr = sb.toString();
        String md5Str = tmpStr.toUpperCase();

        if (md5Str.length() > 64) {
            md5Str = md5Str.substring(0, 64);
        }
        return md5Str;
    }

    private String getUUID() {
        if (TextUtils.isEmpty(mUUID)) {
            // A lowercase UUID with its hyphens removed, so 36 characters become 32 hex
            // characters.
            mUUID = UUID.randomUUID().toString().toLowerCase().replaceAll("-", "");
        }

        return mUUID;
    }

    /**
     * 拿到设备唯一标记后，通知正在等待设备唯一标记的监听者
     */
    @Override
    public synchronized void notifyDeviceIdInitialized(String deviceId) {
        // Each queued listener is called once, on the caller's thread, while this object's lock is
        // held. The list is then discarded, so later registrations are either answered at once or
        // start a new queue.
        if (mDeviceIdInitializedListeners != null) {
            for (DeviceIdInitializedListener listener : mDeviceIdInitializedListeners) {
                listener.onDeviceIdInitialized(deviceId);
            }

            mDeviceIdInitializedListeners.clear();
            mDeviceIdInitializedListeners = null;
        }
    }

    @Override
    public synchronized void addDeviceIdInitializedListener(DeviceIdInitializedListener listener) {
        // If the ID is already known, the listener is called immediately and never stored.
        if (!STRING.isNullOrEmpty(uniqueID, false)) {
            listener.onDeviceIdInitialized(uniqueID);
            return;
        }
        if (mDeviceIdInitializedListeners == null) {
            mDeviceIdInitializedListeners = new ArrayList<>();
        }

        mDeviceIdInitializedListeners.add(listener);
    }

    @Override
    public void setDeviceIdFactorT(@NonNull String t) {
        this.deviceIdFactorT = t;
    }
}
