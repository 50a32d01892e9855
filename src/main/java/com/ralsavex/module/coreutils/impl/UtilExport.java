package com.ralsavex.module.coreutils.impl;

import com.ralsavex.module.assertutil.interf.AssertUtil;
import com.ralsavex.module.buglyutil.interf.AndroidUtil;
import com.ralsavex.module.coreutils.impl.lifecycle.LifecycleUtilImpl;
import com.ralsavex.module.coreutils.interf.AppUtil;
import com.ralsavex.module.coreutils.interf.BitmapUtil;
import com.ralsavex.module.coreutils.interf.CollectionUtil;
import com.ralsavex.module.coreutils.interf.DeviceUtil;
import com.ralsavex.module.coreutils.interf.FileUtil;
import com.ralsavex.module.coreutils.interf.IntentUtil;
import com.ralsavex.module.coreutils.interf.KeyboardUtil;
import com.ralsavex.module.coreutils.interf.LifecycleUtil;
import com.ralsavex.module.coreutils.interf.MathUtil;
import com.ralsavex.module.coreutils.interf.OSUtil;
import com.ralsavex.module.coreutils.interf.ParseUtil;
import com.ralsavex.module.coreutils.interf.SharePreferenceUtil;
import com.ralsavex.module.coreutils.interf.StatusBarUtil;
import com.ralsavex.module.coreutils.interf.StringUtil;
import com.ralsavex.module.coreutils.interf.ThreadUtil;
import com.ralsavex.module.coreutils.interf.UriUtil;
import com.ralsavex.module.coreutils.interf.ViewUtil;
import com.ralsavex.module.gsonutil.interf.GsonUtil;
import com.ralsavex.module.zzutils.interf.PriceUtil;

/**
 * The one instance of each util, reached as UtilExport.APP, UtilExport.STRING and so on.
 * PRICE, ANDROID, ASSERT and GSON are the instances of their own modules' UtilExport.
 */
public interface UtilExport {
    AppUtil APP = new AppUtilImpl();
    StringUtil STRING = new StringUtilImpl();
    MathUtil MATH = new MathUtilImpl();
    CollectionUtil ARRAY = new CollectionUtilImpl();
    ParseUtil PARSE = new ParseUtilImpl();
    DeviceUtil DEVICE = new DeviceUtilImpl();
    StatusBarUtil STATUS_BAR = new StatusBarUtilImpl();
    UriUtil URI = new UriUtilImpl();
    LifecycleUtil LIFECYCLE = new LifecycleUtilImpl();
    FileUtil FILE = new FileUtilImpl();
    OSUtil OS = new OSUtilImpl();
    SharePreferenceUtil SHARE_PREFERENCE = new SharePreferenceUtilImpl(true);
    SharePreferenceUtil SHARE_PREFERENCE_NOT_DEL = new SharePreferenceUtilImpl(false);
    KeyboardUtil KEY_BOARD = new KeyboardUtilImpl();
    BitmapUtil BITMAP = new BitmapUtilImpl();
    ThreadUtil THREAD = new ThreadUtilImpl();
    ViewUtil VIEW = new ViewUtilImpl();
    IntentUtil INTENT = new IntentUtilImpl();
    PriceUtil PRICE = com.ralsavex.module.zzutils.impl.UtilExport.PRICE;
    AndroidUtil ANDROID = com.ralsavex.module.buglyutil.impl.UtilExport.ANDROID;
    AssertUtil ASSERT = com.ralsavex.module.assertutil.interf.UtilExport.ASSERT;
    GsonUtil GSON = com.ralsavex.module.gsonutil.impl.UtilExport.GSON;
}
