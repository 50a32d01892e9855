package com.hdphone.zljutils;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.hdphone.zljutils.impl.ActivityUtilImpl;
import com.hdphone.zljutils.impl.ColorUtilImpl;
import com.hdphone.zljutils.impl.DateUtilImpl;
import com.hdphone.zljutils.impl.DimenUtilImpl;
import com.hdphone.zljutils.impl.ScreenUtilImpl;
import com.hdphone.zljutils.impl.StorageUtilImpl;
import com.hdphone.zljutils.impl.ToastUtilImpl;

/**
 * The app's shared utilities in one place: dimensions, colours, screen size, key-value storage,
 * toasts, JSON, dates and activity starts. UtilsTask hands it the Application at start-up
 * ({@link #init}); until then the utilities that need a Context throw IllegalStateException.
 * The callers reach each group under several accessor names; each group has one instance.
 */
public final class ZljUtils {

    private static Application application;

    private static final DimenUtilImpl DIMEN = new DimenUtilImpl();
    private static final ColorUtilImpl COLOR = new ColorUtilImpl();
    private static final ScreenUtilImpl SCREEN = new ScreenUtilImpl();
    private static final StorageUtilImpl STORAGE = new StorageUtilImpl();
    private static final ToastUtilImpl TOAST = new ToastUtilImpl();
    private static final DateUtilImpl DATE = new DateUtilImpl();
    private static final ActivityUtilImpl ACTIVITY = new ActivityUtilImpl();
    private static final Gson GSON = new Gson();

    private ZljUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** The Application given to {@link #init}. */
    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException("ZljUtils.init(Application) has not run");
        }
        return application;
    }

    // Dimensions (dp and sp to pixels).
    public static DimenUtilImpl dimen() { return DIMEN; }
    public static DimenUtilImpl dimens() { return DIMEN; }
    public static DimenUtilImpl dimenUtils() { return DIMEN; }
    public static DimenUtilImpl getDimenUtil() { return DIMEN; }
    public static DimenUtilImpl getDimenUtils() { return DIMEN; }
    public static DimenUtilImpl getDimensionUtils() { return DIMEN; }
    public static DimenUtilImpl getDensity() { return DIMEN; }

    // Colours.
    public static ColorUtilImpl color() { return COLOR; }
    public static ColorUtilImpl colors() { return COLOR; }
    public static ColorUtilImpl colorUtils() { return COLOR; }
    public static ColorUtilImpl getColorUtil() { return COLOR; }
    public static ColorUtilImpl getColorUtils() { return COLOR; }
    public static ColorUtilImpl getColorHelper() { return COLOR; }

    // Screen size.
    public static ScreenUtilImpl screen() { return SCREEN; }
    public static ScreenUtilImpl getScreen() { return SCREEN; }
    public static ScreenUtilImpl getScreenUtils() { return SCREEN; }
    public static ScreenUtilImpl getInstance() { return SCREEN; }

    // Key-value storage (one preferences file).
    public static StorageUtilImpl sp() { return STORAGE; }
    public static StorageUtilImpl storage() { return STORAGE; }
    public static StorageUtilImpl getStorage() { return STORAGE; }
    public static StorageUtilImpl getKvStore() { return STORAGE; }
    public static StorageUtilImpl getPreferences() { return STORAGE; }

    // Toasts.
    public static ToastUtilImpl toast() { return TOAST; }
    public static ToastUtilImpl toastUtils() { return TOAST; }

    // JSON.
    public static Gson json() { return GSON; }
    public static Gson getGson() { return GSON; }
    public static Gson GSON() { return GSON; }
    public static Gson getGsonUtils() { return GSON; }

    public static DateUtilImpl getDateUtils() { return DATE; }

    public static ActivityUtilImpl getActivityUtils() { return ACTIVITY; }
}
