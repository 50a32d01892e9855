/*
 * Works out which vendor ROM the device runs, plus a version string for it, and keeps the answer
 * in a static cache. getInstance calls resolveRomBrand once. That first queries
 * android.os.SystemProperties by reflection through detectRomBrandReflective, and only when this
 * yields null falls back to detectRomBrand, which parses getprop shell output into propertyCache.
 * Both detectors test vendor properties in a fixed order, take the first match, and fill the
 * chosen RomBrand with build info from ZZPrivacy plus an os string joined by separator. All
 * methods but clearPropertyCache first pass their arguments to PatchProxy.proxy and return its
 * result when isSupported is set.
 */
package com.dortefen.ralsavex.brand;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: ROM品牌的工具类。【*必须在非主线程进行获取，否则会卡顿。*】
 */
public final class RomBrandUtil {
    /**
     * Handed to every PatchProxy.proxy call below. Instance methods pass this as the target, while
     * the static getInstance and resolveRomBrand pass null with the static flag true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Joins the parts of each os string, e.g. "MIUI" and a version "12" become "MIUI_12".
     */
    private final String separator = "_";

    //MIUI
    private final String miuiVersionProp = "ro.miui.ui.version.name";

    //EMUI
    private final String emuiVersionProp = "ro.build.version.emui";
    /**
     * Read together with emuiVersionProp; a value in either one alone is enough to pick EMUI.
     */
    private final String emuiApiLevelProp = "ro.build.hw_emui_api_level";

    //OPPO
    private final String opporomProp = "ro.build.version.opporom";
    /**
     * Read only by detectRomBrandReflective, which checks it before opporomProp.
     */
    private final String oplusromProp = "ro.build.version.oplusrom";

    //VIVO
    private final String vivoOsVersionProp = "ro.vivo.os.version";
    /**
     * For vivo, this value, not vivoOsVersionProp, becomes the part after the prefix in the os
     * string.
     */
    private final String vivoOsDisplayIdProp = "ro.vivo.os.build.display.id";

    //SMARTISAN
    private final String smartisanVersionProp = "ro.smartisan.version";

    //MEIZU
    private final String meizuModelProp = "ro.meizu.product.model";
    /**
     * Supplies the Meizu os string once a Meizu device has been recognised.
     */
    private final String buildDisplayIdProp = "ro.build.display.id";

    //VIBE
    private final String lenovoSeriesProp = "ro.lenovo.series";
    /**
     * Lenovo is detected by lenovoSeriesProp, but the os string carries this value.
     */
    private final String incrementalVersionProp = "ro.build.version.incremental";

    //NUBIA
    private final String nubiaRomNameProp = "ro.build.nubia.rom.name";
    /**
     * Nubia is detected by nubiaRomNameProp, but the os string carries this value.
     */
    private final String nubiaRomCodeProp = "ro.build.nubia.rom.code";

    //HTC
    private final String htcRomVersionProp = "ro.aa.romver";
    /**
     * Appended after the HTC ROM version in the HTC os string.
     */
    private final String buildDescriptionProp = "ro.build.description";

    //TCL
    private final String lewaVersionProp = "ro.lewa.version";
    /**
     * Same property name as buildDisplayIdProp; here it supplies the last part of the TCL os
     * string.
     */
    private final String displayIdProp = "ro.build.display.id";

    //Amigo
    private final String gnRomVersionProp = "ro.gn.gnromvernumber";
    /**
     * Same property name again; here it supplies the last part of the Amigo os string.
     */
    private final String displayIdFallbackProp = "ro.build.display.id";

    //Dido
    private final String gnRomVersionAltProp = "ro.gn.gnromvernumber";
    /**
     * Used in the Samsung and UNKNOWN os strings. In the reflective path, an empty fingerprint is
     * what makes detection return null.
     */
    private final String fingerprintProp = "ro.build.fingerprint";
    /**
     * Paired with fingerprintProp as the last part of the Samsung and UNKNOWN os strings.
     */
    private final String romIdProp = "ro.build.rom.id";

    /**
     * volatile so the unlocked first read in getInstance sees a fully assigned reference that
     * another thread set inside the lock.
     */
    private static volatile RomBrand cachedBrand;

    /**
     * Maps each getprop property name to its value. It is built lazily by getSystemProperty under
     * this instance's lock and stays null until the first lookup or after clearPropertyCache.
     */
    private Map<String, String> propertyCache = null;

    /**
     * Drops the parsed map so the next getSystemProperty call runs getprop again.
     */
    private void clearPropertyCache() {
        synchronized (this) {
            propertyCache = null;
        }
    }

    /**
     * Runs getprop once per cache lifetime, not once per property. The whole output is parsed on
     * the first call, and later calls only look the name up in propertyCache.
     */
    private String getSystemProperty(String propName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{propName}, this, changeQuickRedirect, false, 37237, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty or null name returns null without starting the shell command.
        if (TextUtils.isEmpty(propName)) {
            return null;
        }
        try {
            Map<String, String> map;
            // The lock makes concurrent first calls parse the output only once, and they then
            // share the same map.
            synchronized (this) {
                map = this.propertyCache;
                if (map == null) {
                    map = new HashMap<>();
                    // Matches lines such as "[ro.build.display.id]: [abc]", giving key
                    // ro.build.display.id and value abc. The value part may be empty, so "[x]: []"
                    // maps x to "", which callers' isEmpty checks treat like a missing property.
                    String pattern = "\\[(.+)\\]: \\[(.*)\\]";
                    ArrayList<String> propList = runCommandLines(new String[]{"/system/bin/sh", "-c", "getprop"});
                    if (propList != null && propList.size() > 0) {
                        Pattern p = Pattern.compile(pattern);
                        for (String s : propList) {
                            Matcher m = p.matcher(s);
                            // Lines that don't fit the bracket pattern are skipped.
                            if (!m.find()) {
                                continue;
                            }
                            map.put(m.group(1), m.group(2));
                        }
                    }
                    // Even an empty map is cached, so a failed getprop run is not retried until
                    // clearPropertyCache resets the field.
                    this.propertyCache = map;
                }
            }
            // A missing name and any Throwable during parsing both lead to null.
            if (map.containsKey(propName)) {
                return map.get(propName);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    /**
     * True when the Meizu model property has a value, or when the build brand matches "meizu" or a
     * second fixed string, ignoring case.
     */
    private boolean isMeizuDevice(String meizuModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{meizuModel}, this, changeQuickRedirect, false, 37232, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String buildBrand = ZZPrivacy.information().buildInfo().brand();
        return (!TextUtils.isEmpty(meizuModel)) || "meizu".equalsIgnoreCase(buildBrand) || "22c4185e".equalsIgnoreCase(buildBrand);
    }

    /**
     * Compares the build brand only; no system property is read.
     */
    private boolean isSamsungBrand(String buildBrand) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buildBrand}, this, changeQuickRedirect, false, 37233, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "samsung".equalsIgnoreCase(buildBrand);
    }

    /**
     * True when at least one value is non-empty, e.g. (null, "21") gives true and (null, "") gives
     * false.
     */
    private boolean hasAnyValue(String first, String second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 37234, new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(first) || !TextUtils.isEmpty(second);
    }

    /**
     * 执行linux命令并输出
     * <br />如 /system/bin/sh -c getprop
     *
     * @param commandLines 命令及其参数
     * @return the string of command output
     */
    private ArrayList<String> runCommandLines(final String[] commandLines) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{commandLines}, this, changeQuickRedirect, false, 37238, new Class[]{String[].class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<String>) result.result;
        }
        // stdout lines are collected first and stderr lines are appended after them, all in one
        // list that is returned even when the command fails.
        final ArrayList<String> results = new ArrayList<>();
        BufferedReader is = null;
        BufferedReader es = null;
        String line;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(commandLines);
            is = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Reading stops at the end of the stream or at the first empty line.
            while (true) {
                line = is.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                results.add(line);
            }

            es = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            while (true) {
                line = es.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                results.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(es);
            if (process != null) {
                closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }
        return results;
    }

    /**
     * A null argument is ignored, and a failing close is only printed, so cleanup in
     * runCommandLines never throws.
     */
    private void closeQuietly(final Closeable closeable) {
        if (!PatchProxy.proxy(new Object[]{closeable}, this, changeQuickRedirect, false, 37240, new Class[]{Closeable.class}, void.class).isSupported) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过 getprop 命令读取的系统属性识别ROM品牌，未识别时返回 UNKNOWN
     */
    @NonNull
    private RomBrand detectRomBrand() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37236, new Class[0], RomBrand.class);
        if (result.isSupported) {
            return (RomBrand) result.result;
        }
        RomBrand romBrand;

        // Build info is read once and copied into whichever RomBrand constant matches.
        String brand = ZZPrivacy.information().buildInfo().brand();
        String model = ZZPrivacy.information().buildInfo().model();
        String manufacturer = ZZPrivacy.information().buildInfo().manufacturer();

        // miui
        String romVersion = getSystemProperty(miuiVersionProp);
        // The checks run in a fixed order and the first property with a value decides: MIUI, EMUI,
        // ColorOS, vivo, Meizu, Samsung, Lenovo, Nubia, HTC, TCL, Amigo, Smartisan, Dido. When
        // none matches, UNKNOWN is returned, so this path always yields a constant.
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.MIUI;
            // The setters store the device details on the constant that is returned; getInstance
            // then caches that same object.
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("MIUI" + separator + romVersion);
            return romBrand;
        }

        // emui
        romVersion = getSystemProperty(emuiVersionProp);
        String code = getSystemProperty(emuiApiLevelProp);
        // For example, version "10.0" with API level "21" gives "HUAWEI_10.0_21", and version
        // "10.0" with an empty level gives "HUAWEI_10.0".
        if (hasAnyValue(romVersion, code)) {
            String os = romVersion;
            os = "HUAWEI" + separator + os;
            if (!TextUtils.isEmpty(code)) {
                os = os + separator + code;
            }
            romBrand = RomBrand.EMUI;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs(os);
            return romBrand;
        }

        // color os
        romVersion = getSystemProperty(opporomProp);
        // Only opporomProp is checked here; oplusromProp is consulted only by the reflective path.
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.OPPO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("COLOROS" + separator + romVersion);
            return romBrand;
        }

        // vivo
        romVersion = getSystemProperty(vivoOsVersionProp);
        code = getSystemProperty(vivoOsDisplayIdProp);
        // Either vivo property alone is enough to pick VIVO.
        if (!TextUtils.isEmpty(romVersion) || !TextUtils.isEmpty(code)) {
            romBrand = RomBrand.VIVO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("COLOROS" + separator + code);
            return romBrand;
        }

        // flyme
        code = getSystemProperty(meizuModelProp);
        // The model property is read only to recognise the device; the os string then comes from
        // the build display id.
        if (isMeizuDevice(code)) {
            code = getSystemProperty(buildDisplayIdProp);

            // A display id that already contains "flyme" in any case is used as-is; otherwise it
            // is prefixed, e.g. "abc" becomes "Flyme_abc".
            if (!TextUtils.isEmpty(code) && code.toLowerCase().contains("flyme")) {
                //pass
            } else {
                code = "Flyme" + separator + code;
            }

            romBrand = RomBrand.MEIZU;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs(code);
            return romBrand;
        }

        //Samsung
        if (isSamsungBrand(brand)) {
            // Samsung is chosen from the brand alone, and its os string is
            // "SAMSUNG_<fingerprint>_<rom id>".
            romVersion = getSystemProperty(fingerprintProp);
            code = getSystemProperty(romIdProp);
            romBrand = RomBrand.SAMSUNG;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("SAMSUNG" + separator + romVersion + separator + code);
            return romBrand;
        }

        //Vibe
        romVersion = getSystemProperty(lenovoSeriesProp);
        // Lenovo's presence property picks the branch, and the incremental build version is then
        // read for the os string.
        if (!TextUtils.isEmpty(romVersion)) {
            romVersion = getSystemProperty(incrementalVersionProp);
            romBrand = RomBrand.VIBE;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("VIBE" + separator + romVersion);
            return romBrand;
        }

        //Nubia
        romVersion = getSystemProperty(nubiaRomNameProp);
        // The ROM name only picks the branch; the ROM code is what appears in the os string.
        if (!TextUtils.isEmpty(romVersion)) {
            romVersion = getSystemProperty(nubiaRomCodeProp);
            romBrand = RomBrand.NUBIA;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("NUBIA" + separator + romVersion);
            return romBrand;
        }

        //HTC
        romVersion = getSystemProperty(htcRomVersionProp);
        // The os string has the form "HTC_<rom version>_<build description>".
        if (!TextUtils.isEmpty(romVersion)) {
            code = getSystemProperty(buildDescriptionProp);
            romBrand = RomBrand.HTC;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("HTC" + separator + romVersion + separator + code);
            return romBrand;
        }

        // TCL LeWa
        romVersion = getSystemProperty(lewaVersionProp);
        // The os string has the form "TCL_<lewa version>_<display id>".
        if (!TextUtils.isEmpty(romVersion)) {
            code = getSystemProperty(displayIdProp);
            romBrand = RomBrand.TCL;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("TCL" + separator + romVersion + separator + code);
            return romBrand;
        }

        // Amigo
        romVersion = getSystemProperty(gnRomVersionProp);
        // The os string has the form "AMIGO_<rom version>_<display id>".
        if (!TextUtils.isEmpty(romVersion)) {
            code = getSystemProperty(displayIdFallbackProp);
            romBrand = RomBrand.AMIGO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("AMIGO" + separator + romVersion + separator + code);
            return romBrand;
        }

        // Smartisan（锤子）
        romVersion = getSystemProperty(smartisanVersionProp);
        // The Smartisan version property is used both to pick the branch and as the os version.
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.SMARTISAN;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("SMARTISAN" + separator + romVersion);
            return romBrand;
        }

        //Dido
        romVersion = getSystemProperty(gnRomVersionAltProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.DIDO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("DIDO" + separator + romVersion);
            return romBrand;
        }

        // Unknown
        romVersion = getSystemProperty(fingerprintProp);
        // With no vendor match, the os string is "<fingerprint>_<rom id>" with no prefix.
        code = getSystemProperty(romIdProp);
        romBrand = RomBrand.UNKNOWN;
        romBrand.setBrand(brand);
        romBrand.setModel(model);
        romBrand.setManufacturer(manufacturer);
        romBrand.setOs(romVersion + separator + code);
        return romBrand;
    }

    /**
     * Reads one property through the reflected SystemProperties.get. Any failure is printed and
     * turns into null, which the isEmpty checks treat like an unset property.
     */
    private String getReflectiveProperty(Class<?> systemPropertiesClass, Method getMethod, String propName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{systemPropertiesClass, getMethod, propName}, this, changeQuickRedirect, false, 37239, new Class[]{Class.class, Method.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String propValue = null;
        try {
            // get is static, so the class object passed as receiver is ignored by invoke.
            propValue = (String) getMethod.invoke(systemPropertiesClass, propName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propValue;
    }

    /**
     * Same idea as detectRomBrand, but properties are read directly through reflection instead of
     * parsing getprop output. It returns null when SystemProperties can't be reached or when not
     * even a fingerprint is found, which tells resolveRomBrand to try getprop.
     */
    private RomBrand detectRomBrandReflective() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37235, new Class[0], RomBrand.class);
        if (result.isSupported) {
            return (RomBrand) result.result;
        }
        Class<?> c;
        Method get;
        try {
            // A failure to find the class or its get method sets both c and get to null, so the
            // check below covers both cases.
            c = Class.forName("android.os.SystemProperties");
            get = c.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
        } catch (Exception ignored) {
            get = null;
            c = null;
        }
        if (c == null) {
            return null;
        }

        String brand = ZZPrivacy.information().buildInfo().brand();
        String model = ZZPrivacy.information().buildInfo().model();
        String manufacturer = ZZPrivacy.information().buildInfo().manufacturer();

        RomBrand romBrand;
        String romVersion = getReflectiveProperty(c, get, miuiVersionProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.MIUI;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("MIUI" + separator + romVersion);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, emuiVersionProp);
        String code = getReflectiveProperty(c, get, emuiApiLevelProp);
        if (hasAnyValue(romVersion, code)) {
            String os = romVersion;
            os = "HUAWEI" + separator + os;
            if (!TextUtils.isEmpty(code)) {
                os = os + separator + code;
            }
            romBrand = RomBrand.EMUI;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs(os);
            return romBrand;
        }

        // Unlike detectRomBrand, Meizu is tested here before OPPO and vivo.
        code = getReflectiveProperty(c, get, meizuModelProp);
        if (isMeizuDevice(code)) {
            code = getReflectiveProperty(c, get, buildDisplayIdProp);

            if (!TextUtils.isEmpty(code) && code.toLowerCase().contains("flyme")) {
                //pass
            } else {
                code = "Flyme" + separator + code;
            }

            romBrand = RomBrand.MEIZU;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs(code);
            return romBrand;
        }

        // oplusromProp is tried before opporomProp; both lead to OPPO with a "COLOROS_" prefix.
        romVersion = getReflectiveProperty(c, get, oplusromProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.OPPO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("COLOROS" + separator + romVersion);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, opporomProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.OPPO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("COLOROS" + separator + romVersion);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, vivoOsVersionProp);
        code = getReflectiveProperty(c, get, vivoOsDisplayIdProp);
        // Either vivo property picks VIVO, and the os string is "FUNTOUCH_<display id>".
        if (!TextUtils.isEmpty(romVersion) || !TextUtils.isEmpty(code)) {
            romBrand = RomBrand.VIVO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("FUNTOUCH" + separator + code);
            return romBrand;
        }

        // As in detectRomBrand, Samsung is picked by brand alone.
        if (isSamsungBrand(brand)) {
            romVersion = getReflectiveProperty(c, get, fingerprintProp);
            code = getReflectiveProperty(c, get, romIdProp);
            romBrand = RomBrand.SAMSUNG;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("SAMSUNG" + separator + romVersion + separator + code);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, lenovoSeriesProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romVersion = getSystemProperty(incrementalVersionProp);
            romBrand = RomBrand.VIBE;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("VIBE" + separator + romVersion);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, nubiaRomNameProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romVersion = getSystemProperty(nubiaRomCodeProp);
            romBrand = RomBrand.NUBIA;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("NUBIA" + separator + romVersion);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, htcRomVersionProp);
        if (!TextUtils.isEmpty(romVersion)) {
            code = getSystemProperty(buildDescriptionProp);
            romBrand = RomBrand.HTC;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("HTC" + separator + romVersion + separator + code);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, lewaVersionProp);
        if (!TextUtils.isEmpty(romVersion)) {
            code = getSystemProperty(displayIdProp);
            romBrand = RomBrand.TCL;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("TCL" + separator + romVersion + separator + code);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, gnRomVersionProp);
        if (!TextUtils.isEmpty(romVersion)) {
            code = getSystemProperty(displayIdFallbackProp);
            romBrand = RomBrand.AMIGO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("AMIGO" + separator + romVersion + separator + code);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, smartisanVersionProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.SMARTISAN;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("SMARTISAN" + separator + romVersion);
            return romBrand;
        }

        romVersion = getReflectiveProperty(c, get, gnRomVersionAltProp);
        if (!TextUtils.isEmpty(romVersion)) {
            romBrand = RomBrand.DIDO;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs("DIDO" + separator + romVersion);
            return romBrand;
        }

        // The UNKNOWN result is produced only when a fingerprint exists; otherwise null is
        // returned below.
        romVersion = getReflectiveProperty(c, get, fingerprintProp);
        if (!TextUtils.isEmpty(romVersion)) {
            code = getReflectiveProperty(c, get, romIdProp);
            romBrand = RomBrand.UNKNOWN;
            romBrand.setBrand(brand);
            romBrand.setModel(model);
            romBrand.setManufacturer(manufacturer);
            romBrand.setOs(romVersion + separator + code);
            return romBrand;
        }

        return null;
    }

    /**
     * 缓存稳定ROM品牌名称。<br>
     * <br>{@link RomBrand}
     *
     * @return 返回品牌名称，如未找到会返回 UNKNOWN 枚举
     */
    public static RomBrand getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37230, new Class[0], RomBrand.class);
        if (result.isSupported) {
            return (RomBrand) result.result;
        }
        // Double-checked locking: once cachedBrand holds a value, later calls return it without
        // taking the lock or detecting again.
        if (cachedBrand == null) {
            synchronized (RomBrandUtil.class) {
                // Re-checked inside the lock so that threads which waited don't run detection a
                // second time.
                if (cachedBrand == null) {
                    cachedBrand = resolveRomBrand();
                }
            }
        }
        return cachedBrand;
    }

    private static RomBrand resolveRomBrand() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37231, new Class[0], RomBrand.class);
        if (result.isSupported) {
            return (RomBrand) result.result;
        }
        // A fresh instance is used each time, so its propertyCache starts empty.
        RomBrandUtil utilInstance = new RomBrandUtil();
        RomBrand romBrand = utilInstance.detectRomBrandReflective();
        if (romBrand == null) {
            // Clearing before and after means detectRomBrand parses getprop afresh and the parsed
            // map is dropped once detection ends.
            utilInstance.clearPropertyCache();
            romBrand = utilInstance.detectRomBrand();
            utilInstance.clearPropertyCache();
        }
        return romBrand;
    }


}
