/*
 * Generic base for home page section models that hold data of type K and a theme of type R. The
 * constructor asks the subclass for its view, gives it the default background and gray treatment,
 * and keeps it only through a weak reference. setData and setTheme pass a value on only when its
 * hash differs from the stored one, calling the change hook before storing it; setTheme then
 * repaints the view background from the theme's image URL or color. Tracking helpers tag sensor
 * events and forward them to the IHomeTrackModel found in the model center, and the lifecycle
 * callbacks delegate to LifeCycleDefaults.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeDownLoadUrlHelper;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

@HomeGray(type = 2)
public abstract class HomeUIBaseModel<K, R extends HomeBaseTheme> implements IHomeBaseModel<K, R>, LifeCycleCallBack {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected K data;


    protected Context context;
    protected final String tag = getClass().getSimpleName();
    /**
     * Holds the view only weakly: if nothing else holds it, it can be collected, after which
     * getContentView returns null and applyTheme does nothing.
     */
    private final WeakReference<View> viewRef;
    protected final HomeFragmentV2Contract.IModelCenterApi apiCenter;
    protected R theme;


    /**
     * createView runs before subclass constructors and field initializers and before apiCenter is
     * assigned, so a subclass's createView must not use apiCenter or its own initialized fields.
     */
    public HomeUIBaseModel(Context context, HomeFragmentV2Contract.IModelCenterApi apiCenter) {
        this.context = context;
        View contentView = createView(context);
        if (contentView != null){
            if (getBackgroundDrawable() != null) {
                contentView.setBackground(getBackgroundDrawable());
            }
            GrayManager.INSTANCE.applyObjectGray(contentView,this);
        }
        viewRef = new WeakReference<>(contentView);
        this.apiCenter = apiCenter;
    }

    public abstract View createView(Context context);

    @Override
    @Nullable
    public View getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12867, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return viewRef != null ? viewRef.get() : null;
    }

    public void setData(@NonNull K data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12868, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // On the first call the old data is null, so any non-null value counts as changed. After
        // that, equal hashCodes count as unchanged even when the objects differ.
        if (isChanged(data, this.data)){
            // onDataChanged runs before the field is updated, so during that callback this.data
            // still holds the previous value.
            onDataChanged(data);
            this.data = data;
        }
    }

    /**
     * Default path to bindData; a subclass that overrides this must call super to keep that step.
     */
    public void onDataChanged(@NonNull K data) {
        bindData(data);
    }

    /**
     * Shows the data that setData found changed; each model binds its own bean.
     */
    @Override
    public void bindData(K data) {
    }


    public void setTheme(@NonNull R theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12869, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same hash test as setData. onThemeChanged sees the old this.theme; the new
        // theme is then stored and painted.
        if (isChanged(theme, this.theme)) {
            onThemeChanged(theme);
            this.theme = theme;
            applyTheme(theme);
        }
    }

    /**
     * Decides change by hashCode alone and never consults equals. Both null gives false, exactly
     * one null gives true, and otherwise the result is true only when the two hashes differ.
     */
    private boolean isChanged(Object now, Object old) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{now, old}, this, changeQuickRedirect, false, 12872, new Class[]{Object.class, Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (now == null && old == null) {
            return false;
        } else if (now == null || old == null) {
            return true;
        }
        return now.hashCode() != old.hashCode();
    }

    /**
     * Each lifecycle callback adds no behavior of its own and delegates to the matching
     * LifeCycleDefaults method.
     */
    @Override
    public void onDestroy() {
        LifeCycleDefaults.onDestroy(this);
    }

    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    @Override
    public void onPause() {
        LifeCycleDefaults.onPause(this);
    }

    @Override
    public void onResume() {
        LifeCycleDefaults.onResume(this);
    }

    @Override
    public void onStop() {
        LifeCycleDefaults.onStop(this);
    }

    private boolean hasTrackModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12865, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Looks the model up on every call; with no apiCenter or no registered model, tracking
        // calls are silently dropped.
        return apiCenter != null && apiCenter.getModel(HomeFragmentV2Contract.IHomeTrackModel.class) != null;
    }

    public void trackClick(SensorDataTracker.SensorData sensorData) {
        if (PatchProxy.proxy(new Object[]{sensorData}, this, changeQuickRedirect, false, 12864, new Class[]{SensorDataTracker.SensorData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sensorData != null && hasTrackModel()) {
            // Tags the event as a click and forwards it to the track model, which is looked up
            // again here.
            this.apiCenter.getModel(HomeFragmentV2Contract.IHomeTrackModel.class).trackSensorData(sensorData.withString("event_type","click"));
        }
    }

    public void trackExposure(SensorDataTracker.SensorData sensorData) {
        if (PatchProxy.proxy(new Object[]{sensorData}, this, changeQuickRedirect, false, 12866, new Class[]{SensorDataTracker.SensorData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sensorData != null && hasTrackModel()) {
            // Same path as trackClick, but tagged with the exposure event_type value.
            this.apiCenter.getModel(HomeFragmentV2Contract.IHomeTrackModel.class).trackSensorData(sensorData.withString("event_type","explosure"));
        }
    }

    /**
     * Hook called from setTheme before the new theme is stored; empty by default.
     */
    public void onThemeChanged(@NonNull R theme) {
    }

    @Override
    public void applyTheme(R theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12870, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is painted once the weakly held view is gone.
        if (getContentView() == null) {
            return;
        }
        // With a background URL, the image is loaded into the view and the color drawable is
        // passed as the third argument; without one, the color drawable is set directly.
        if (theme != null && !TextUtils.isEmpty(theme.getBgUrl())) {
            HomeDownLoadUrlHelper.loadViewBackground(getContentView(), theme.getBgUrl(), createBackground(theme));
        } else {
            getContentView().setBackground(createBackground(theme));
        }
    }

    @Override
    public Drawable getBackgroundDrawable() {
        return HomeModelDrawables.loadDrawable(this);
    }


    private Drawable createBackground(R theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12871, new Class[]{HomeBaseTheme.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Any exception while parsing falls back to the default drawable, including a null theme,
        // because theme.getBgColor() then throws NullPointerException inside the try. So
        // applyTheme(null) ends with the default background on the view.
        try {
            int parseColor = ColorTools.parseColor(theme.getBgColor());
            ColorDrawable colorDrawable = new ColorDrawable(parseColor);
            return colorDrawable;
        } catch (Exception e) {
            return getBackgroundDrawable();
        }
    }
}
