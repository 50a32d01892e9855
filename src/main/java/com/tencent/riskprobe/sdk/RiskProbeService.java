/*
 * Obtains a device token for the host app from a remote service, using a key exchange, a device-ID
 * lookup and an encrypted upload of collected device data. The app calls init, then setToken to
 * start the key request and the ID lookup; getTYID later reports the token or an error code.
 * Requests run on RequestThread or DidFetchThread and return through onResponse or the thread's
 * run, which write the shared volatile fields that getTYID reads. Network, response and lookup
 * failures share one counter, and every fourth failure sends an abnormal-state report.
 */
package com.tencent.riskprobe.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.riskprobe.sdk.crypto.ProbeCipher;
import com.tencent.riskprobe.sdk.crypto.envelope.ProbeEnvelope;
import com.tencent.turingfd.sdk.pri.TuringFdConfig;
import com.tencent.turingfd.sdk.pri.TuringFdService;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that holds key, token and ticket state in fields. Background response threads write
 * these fields and the caller of getTYID reads them.
 */
@NBSInstrumented
public class RiskProbeService implements ResponseListener {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance.
     */
    private static volatile RiskProbeService instance;
    protected Context context;
    /**
     * Counts failures from getkey, upload and the DID lookup together; it is changed only while
     * holding the instance lock.
     */
    private int failureCount;
    private String hostBase;
    /**
     * Token supplied through setToken and sent whenever the server-issued token is empty or
     * expired.
     */
    private volatile String initToken;
    private volatile String keyId;
    /**
     * Kept only if it passes isPemPublicKey, so getTYID can use it to decide whether a usable key
     * is present.
     */
    private volatile String publicKeyPem;
    private final String tag;
    private volatile String token;
    /**
     * Absolute wall-clock time in milliseconds, as are devTokenExpireTime and openIdExpireTime.
     */
    private volatile long tokenExpireTime;
    private volatile String devToken;
    private volatile long devTokenExpireTime;
    private volatile String openIdTicket;
    private volatile long openIdExpireTime;
    private volatile int didErrorCode;
    private String tyApiBase;
    /**
     * Derived from the base passed to init and used as the host URL for TuringFdConfig.
     */
    private String tsApiBase;

    /**
     * Reachable only through getInstance; context stays null until init runs.
     */
    private RiskProbeService() {
        this.tag = "risk-probe";
        initState();
    }

    /**
     * Needs a newline after both the BEGIN and END markers, so a key string lacking its final
     * newline is rejected.
     */
    private static boolean isPemPublicKey(String pem) {
        return pem.startsWith("-----BEGIN PUBLIC KEY-----\n") && pem.endsWith("-----END PUBLIC KEY-----\n");
    }

    /**
     * Decodes the Base64 DER key, asks the BC provider for an RSA KeyFactory and falls back to the
     * default provider on NoSuchAlgorithmException. It encrypts in ENCRYPT_MODE with PKCS#1
     * padding and returns the Base64 result, or an empty string on any exception. PKCS#1 padding
     * limits the plaintext to the key size minus 11 bytes.
     */
    private static String rsaEncrypt(String plainText, String base64Key) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(base64Key, 0));
            KeyFactory keyFactory;
            try {
                keyFactory = KeyFactory.getInstance("RSA", "BC");
            } catch (NoSuchAlgorithmException ignored) {
                keyFactory = KeyFactory.getInstance("RSA");
            }
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, publicKey);
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes()), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void initState() {
        this.failureCount = 0;
        this.hostBase = "";

        this.didErrorCode = 0;
        this.openIdTicket = "";

        // Setting the expiry times to the current time makes the matching checks in getTYID and
        // setToken treat them as already expired.
        this.openIdExpireTime = System.currentTimeMillis();
        this.initToken = "";

        this.token = "";
        this.tokenExpireTime = System.currentTimeMillis();
        this.publicKeyPem = "";
        this.keyId = "";
        this.hostBase = "";

        this.devToken = "";
        this.devTokenExpireTime = System.currentTimeMillis();
    }

    /**
     * tyApiBase always ends with a slash once init has set it, so the result is tyApiBase plus
     * getkey. When hostBase is empty the fixed default endpoint is used.
     */
    private String getKeyUrl() {
        if (this.hostBase.length() > 0) {
            return this.tyApiBase.endsWith("/") ? tyApiBase + "getkey" : tyApiBase + "/getkey";
        }
        return "https://tyrp.api.qcloud.com/getkey";
    }

    /**
     * Asynchronous: the reply reaches onResponse under the action name getkey, which is where
     * token, keyId and publicKeyPem are updated.
     */
    private void requestKey() {
        JSONObject request = new JSONObject();
        try {
            // Sends the server token while it is set and not expired, otherwise the initial token
            // from setToken.
            request.put("Token", (TextUtils.isEmpty(this.token) || this.tokenExpireTime <= System.currentTimeMillis()) ? this.initToken : this.token);
            request.put("RequestId", UUID.randomUUID().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestThread httpRequestThread = new RequestThread(context, this);
        httpRequestThread.prepare("getkey", this.getKeyUrl(),
                NBSJSONObjectInstrumentation.toString(request));
        httpRequestThread.start();
    }

    /**
     * Runs the device-ID lookup off the calling thread; DidFetchThread writes openIdTicket and its
     * expiry when it finishes.
     */
    private void fetchOpenId() {
        DidFetchThread didFetchThread = new DidFetchThread(context);
        didFetchThread.start();
    }

    /**
     * Posts an abnd request with an empty record page, the initial token and the SDK id.
     * onResponse ignores the reply to this action.
     */
    private void reportAbnormal() {
        JSONObject request = new JSONObject();
        try {
            request.put("Token", this.token);
            request.put("RequestId", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("records", new JSONArray());
            data.put("cnt", 0);
            data.put("page_size", 0);
            data.put("page_cnt", 0);
            data.put("page_no", 0);
            data.put("initToken", this.initToken);
            data.put("SDKID", DeviceInfo.getInstance(context).sdkId);
            request.put("Data", data);
            RequestThread httpRequestThread = new RequestThread(context,
                    this);
            String baseUrl;
            if (this.hostBase.length() > 0)
                baseUrl = this.tyApiBase.endsWith("/") ? (this.tyApiBase + "abnd") : this.tyApiBase + "/abnd";
            else
                baseUrl = "https://tyrp.api.qcloud.com/abnd";
            httpRequestThread.prepare("abnd",
                    baseUrl,
                    NBSJSONObjectInstrumentation.toString(request));
            httpRequestThread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking: the unlocked null check skips the lock once the instance exists, and
     * the second check stops two threads from each creating one.
     */
    public static RiskProbeService getInstance() {
        if (instance == null) {
            synchronized (RiskProbeService.class) {
                if (instance == null) {
                    instance = new RiskProbeService();
                }
            }
        }
        return instance;
    }

    public static int getVersionInt() {
        return 1;
    }

    /**
     * Must run before setToken and getTYID, because it sets the context that they and the worker
     * threads use. It also resets all token state through initState.
     */
    public void init(Context context, String base) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("tianyurp", 0);
        // A ty_uuid is generated and stored only on the first run, so later inits keep the same
        // value.
        if (sharedPreferences.getBoolean("first_run", true)) {
            sharedPreferences.edit().putString("ty_uuid", UUID.randomUUID().toString()).commit();
            sharedPreferences.edit().putBoolean("first_run", false).commit();
        }
        initState();
        TuringFdConfig.Builder builder = TuringFdConfig.newBuilder(context, "");
        // With an empty base, hostBase stays empty from initState and the URL builders use their
        // default endpoints. A base of x gives tsApiBase x/ts/v1/ and tyApiBase x/ty/v1/, and a
        // trailing slash on x is not doubled.
        if (!TextUtils.isEmpty(base)) {
            hostBase = base;
            tsApiBase = hostBase.length() > 0 ? (hostBase.endsWith("/") ? (hostBase + "ts/v1/") : hostBase + "/ts/v1/") : "";
            tyApiBase = hostBase.length() > 0 ? (hostBase.endsWith("/") ? (hostBase + "ty/v1/") : hostBase + "/ty/v1/") : "";
            builder = builder.hostUrl(tsApiBase);
        }
        TuringFdService.init(builder.build());
    }

    /**
     * Checks the preconditions in order: a token is present, it is not expired, the public key is
     * valid, and an open-id ticket is present. It sets the first matching error code and starts
     * the request that should repair it. Once all pass, it uploads device data if the device token
     * is missing or expired, then reports that token with its remaining lifetime in seconds.
     */
    public ITianyuID getTYID() {
        ITianyuID tianyuId = TianyuIdFactory.create();
        try {
            // With no token at all, both the key request and the ID lookup start, because neither
            // has produced anything yet.
            if (!TextUtils.isEmpty(token)) {
                if (tokenExpireTime < System.currentTimeMillis()) {
                    tianyuId.setErrorCode(-8003);
                    requestKey();
                } else if (!RiskProbeService.isPemPublicKey(publicKeyPem)) {
                    tianyuId.setErrorCode(-8004);
                    requestKey();
                } else if (TextUtils.isEmpty(openIdTicket)) {
                    tianyuId.setErrorCode(-8001);
                    this.fetchOpenId();
                } else {
                    boolean waitForUpload = false;
                    // A valid, unexpired device token is reused without a new upload.
                    if (TextUtils.isEmpty(devToken) ||
                            devTokenExpireTime < System.currentTimeMillis()) {
                        Map<String, String> deviceData = DeviceInfo.getInstance(context).collect();
                        JSONObject request = new JSONObject();
                        JSONObject kvDatas = new JSONObject(deviceData);
                        JSONObject encInfo = new JSONObject();
                        JSONObject probeInfo = new JSONObject();
                        JSONArray dataFields = new JSONArray();
                        JSONArray otherInfos = new JSONArray();
                        JSONArray otherInfo = new JSONArray();
                        try {
                            // Picks the same token as requestKey; the token is known to be
                            // non-empty here, so only expiry can select initToken.
                            request.put("Token",
                                    ((token.isEmpty() || tokenExpireTime <= System.currentTimeMillis()) ?
                                            initToken : token));
                            request.put("KeyId", keyId);
                            request.put("RequestId", UUID.randomUUID().toString());
                            request.put("DevToken", devToken);
                            otherInfos.put(openIdTicket);
                            request.put("OtherInfos", otherInfos);
                            probeInfo.put("KvDatas", kvDatas);
                            new JSONArray(deviceData.keySet());
                            dataFields.put(Encryptor.encrypt(NBSJSONObjectInstrumentation.toString(probeInfo).getBytes()));
                            encInfo.put("DataFields", dataFields);
                            otherInfo.put("2");
                            encInfo.put("OtherInfo", otherInfo);
                            // A UUID without dashes is 32 hex characters; the first 16 become the
                            // session key and the IV for the probe data. That key goes into
                            // EncInfo, RSA-encrypted with the server public key, and the server
                            // can use it to open ProbeInfo.
                            String encodeKey = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16);
                            encInfo.put("EncodeKey", encodeKey);
                            try {
                                // The PEM markers are removed to leave the Base64 body that
                                // rsaEncrypt expects. If encryption fails, EncInfo holds an empty
                                // string and the upload still goes out.
                                request.put("EncInfo", rsaEncrypt(NBSJSONObjectInstrumentation.toString(encInfo),
                                        publicKeyPem.replaceAll("-----BEGIN PUBLIC KEY-----\n",
                                                "").replaceAll("-----END PUBLIC KEY-----\n", "")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ProbeEnvelope envelope = new ProbeEnvelope();
                            envelope.key = encodeKey;
                            envelope.iv = encodeKey;
                            envelope.compressed = false;
                            // The probe data is sealed in an envelope under the session key,
                            // encrypted, Base64-encoded and sent with the request.
                            request.put("ProbeInfo", Base64.encodeToString(
                                    ProbeCipher.encrypt(envelope.seal(NBSJSONObjectInstrumentation.toString(probeInfo))), 0));
                            RequestThread httpRequestThread = new RequestThread(context, this);
                            String baseUrl;
                            if (this.hostBase.length() > 0)
                                baseUrl = this.tyApiBase.endsWith("/") ? this.tyApiBase + "upload" : this.tyApiBase + "/upload";
                            else
                                baseUrl = "https://tyrp.api.qcloud.com/upload";
                            httpRequestThread.prepare("upload", baseUrl,
                                    NBSJSONObjectInstrumentation.toString(request));
                            httpRequestThread.start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Set even when building the request threw, so the caller still waits
                        // before the token checks.
                        waitForUpload = true;
                    }
                    // Give the upload response a moment to refresh the device token.
                    if (waitForUpload) {
                        // Blocks the calling thread for one second. The upload reply may or may
                        // not arrive in that time, so the checks below can still see the old
                        // token.
                        Thread.sleep(1000);
                    }
                    if (TextUtils.isEmpty(devToken)) {
                        tianyuId.setErrorCode(-8006);
                    }
                    // Runs after the empty-token check, so this code replaces -8006 when both
                    // hold. With fresh state, devToken is empty and its expiry equals the init
                    // time, so the result is -8007.
                    if (devTokenExpireTime < System.currentTimeMillis()) {
                        tianyuId.setErrorCode(-8007);
                    }
                    if (tianyuId.getErrorCode() == 0) {
                        tianyuId.setDevToken(devToken);
                        // Converts the remaining milliseconds to whole seconds; for example,
                        // 90,500 ms left gives 90.
                        tianyuId.setExpiredTime(
                                (int) ((this.devTokenExpireTime - System.currentTimeMillis()) / 1000));
                    }
                }
            } else {
                tianyuId.setErrorCode(-8002);
                this.requestKey();
                this.fetchOpenId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to the open-id ticket while it is still valid.
        if (tianyuId.getErrorCode() != 0 &&
                TextUtils.isEmpty(tianyuId.getDevToken()) &&
                !TextUtils.isEmpty(openIdTicket) && openIdExpireTime > System.currentTimeMillis()) {
            tianyuId.setErrorCode(0);
            tianyuId.setDevToken(
                    String.format("%s%s", "pn!hnar$", openIdTicket));
            tianyuId.setExpiredTime(
                    (int) ((openIdExpireTime - System.currentTimeMillis()) / 1000));
        }
        return tianyuId;
    }

    public void testCrash() {
    }

    /**
     * An empty argument keeps the previous initToken. A key request starts when the server token
     * is missing or expired or no valid public key is held; an ID lookup starts when the ticket is
     * missing or expired.
     */
    public void setToken(String token) {
        if (token.length() > 0)
            this.initToken = token;
        DeviceInfo.getInstance(context);
        if (TextUtils.isEmpty(this.token) ||
                this.tokenExpireTime < System.currentTimeMillis() || TextUtils.isEmpty(this.publicKeyPem))
            this.requestKey();
        if (TextUtils.isEmpty(openIdTicket) || openIdExpireTime < System.currentTimeMillis())
            fetchOpenId();
    }

    /**
     * Called by RequestThread with the action name given to prepare. It updates state only for
     * getkey and upload replies whose code is 0 and whose body has a result code of 0. It always
     * returns the code it received.
     */
    @Override
    public int onResponse(String action, int code, String body) {
        int hashCode = action.hashCode();
        int unknownAction = -1;
        // Each case constant is paired with one action string and confirmed with equals, so an
        // unrelated string with the same hash maps to -1 and nothing happens.
        switch (hashCode) {
            case -1249327287:
                if (action.equals("getkey")) {
                    hashCode = 0;
                    break;
                }
                hashCode = unknownAction;
                break;
            case -838595071:
                if (action.equals("upload")) {
                    hashCode = 1;
                    break;
                }
                hashCode = unknownAction;
                break;
            case 2987415:
                if (action.equals("abnd")) {
                    hashCode = 2;
                    break;
                }
                hashCode = unknownAction;
                break;
            default:
                hashCode = -1;
                break;
        }
        try {
            JSONObject response;
            JSONObject data;
            int resultCode;
            long expireTime;
            String token;
            String keyId, publicKey;
            switch (hashCode) {
                case 0: {
                    // A non-zero transport code counts as a failure. The count goes 1, 2, 3, and
                    // the fourth failure sends the abnormal report and resets the count to 0.
                    if (code != 0) {
                        synchronized (RiskProbeService.this) {
                            failureCount = failureCount + 1;
                            if (this.failureCount > 3) {
                                reportAbnormal();
                                failureCount = 0;
                            }
                        }
                    } else {
                        response = new JSONObject(body);
                        resultCode = response.getInt("code");
                        // The msg value is read but not used; getString still throws if the key is
                        // absent, which skips the update.
                        response.getString("msg");
                        if (resultCode == 0) {
                            data = response.getJSONObject("data");
                            if (data != null) {
                                // All fields are read before any is assigned. A missing key throws
                                // JSONException, is caught below, and leaves every field
                                // unchanged.
                                token = data.getString("Token");
                                expireTime = data.getInt("ExpireTime");
                                keyId = data.getString("KeyId");
                                publicKey = data.getString("PubKey");
                                if (!TextUtils.isEmpty(token)) {
                                    this.token = token;
                                }
                                if (!TextUtils.isEmpty(keyId)) {
                                    this.keyId = keyId;
                                }
                                // ExpireTime is in seconds; for example, 7200 sets the expiry to
                                // now plus 7,200,000 ms.
                                if (expireTime > 0) {
                                    this.tokenExpireTime = (System.currentTimeMillis() + expireTime * 1000L);
                                }
                                if (!TextUtils.isEmpty(publicKey) && RiskProbeService.isPemPublicKey(publicKey)) {
                                    this.publicKeyPem = publicKey;
                                }
                            }
                        }
                    }
                    break;

                }
                // Same handling as getkey, plus the device token and its expiry. Any EncryptedData
                // is stored in the tianyurp preferences.
                case 1:
                    if (code != 0) {
                        synchronized (RiskProbeService.this) {
                            failureCount = failureCount + 1;
                            if (this.failureCount > 3) {
                                reportAbnormal();
                                failureCount = 0;
                            }
                        }
                        break;
                    } else {
                        response = new JSONObject(body);
                        resultCode = response.getInt("code");
                        response.getString("msg");
                        if (resultCode != 0) {
                            break;
                        } else {
                            data = response.getJSONObject("data");
                            if (data == null) {
                                break;
                            } else {
                                token = data.getString("Token");
                                expireTime = data.getInt("ExpireTime");
                                String newDevToken = data.getString("DevToken");
                                // DevTokenExpireTime is in seconds as well and is converted the
                                // same way below.
                                long devExpireTime = data.getInt("DevTokenExpireTime");
                                publicKey = data.getString("PubKey");
                                keyId = data.getString("KeyId");
                                String encryptedData = data.getString("EncryptedData");
                                if (!TextUtils.isEmpty(token)) {
                                    this.token = token;
                                }
                                if (expireTime > 0) {
                                    this.tokenExpireTime = (System.currentTimeMillis() + expireTime * 1000L);
                                }
                                if (!TextUtils.isEmpty(newDevToken)) {
                                    devToken = newDevToken;
                                }
                                if (devExpireTime > 0) {
                                    this.devTokenExpireTime = (System.currentTimeMillis() + devExpireTime * 1000L);
                                }
                                if (!TextUtils.isEmpty(keyId)) {
                                    this.keyId = keyId;
                                }
                                if (!TextUtils.isEmpty(publicKey) &&
                                        RiskProbeService.isPemPublicKey(publicKey)) {
                                    this.publicKeyPem = publicKey;
                                }
                                if (!TextUtils.isEmpty(encryptedData)) {
                                    DeviceInfo dev = DeviceInfo.getInstance(context);
                                    Context applicationContext =  ContextHolder.of(dev.appContext).context;
                                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("tianyurp",
                                            0);
                                    if (sharedPreferences != null) {
                                        sharedPreferences.edit().putString("android_keychain", encryptedData).commit();
                                    }
                                    // Whether or not this break is reached, control ends at the
                                    // break under default.
                                    break;
                                }
                            }
                        }
                    }
                // Replies to abnd and unknown actions are ignored.
                case 2:
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Result returned by getTYID: an error code of 0 means the dev token and expiry in seconds are
     * set; otherwise the error code says which precondition failed.
     */
    public interface ITianyuID {
        String getDevToken();

        int getErrorCode();

        long getExpiredTime();

        void setDevToken(String devToken);

        void setErrorCode(int errorCode);

        void setExpiredTime(long expiredTime);
    }

    /**
     * Inner class, so run writes the outer service's open-id fields and shares its failure
     * counter.
     */
    public final class DidFetchThread extends Thread {
        private Context context;

        public DidFetchThread(Context context) {
            this.context = context;
        }

        @Override
        public final void run() {
            // Runs on this worker thread so the caller of fetchOpenId does not block on the
            // lookup.
            TuringFdService.ITuringDID turingDID = TuringFdService.getTuringDID(this.context);
            didErrorCode = turingDID.getErrorCode();
            if (turingDID.getErrorCode() == 0) {
                openIdTicket = turingDID.getOpenIdTicket();
                // The expiry timestamp is treated as seconds and converted to an absolute time in
                // milliseconds.
                openIdExpireTime = (System.currentTimeMillis() + turingDID.getExpiredTimestamp() * 1000L);
            } else {
                // A failed lookup counts toward the same limit as failed network requests, so it
                // can trigger the abnormal report.
                synchronized (RiskProbeService.this) {
                    failureCount = failureCount + 1;
                    if (failureCount > 3) {
                        reportAbnormal();
                        failureCount = 0;
                    }
                }
            }
        }
    }
}
