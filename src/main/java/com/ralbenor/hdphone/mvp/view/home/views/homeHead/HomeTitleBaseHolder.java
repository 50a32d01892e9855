/*
 * Abstract base for the home page title bar. The constructor builds the view through the subclass
 * hooks createView and then bindView, and registers a badge observer with HomeMessageManager whose
 * counts reach onMessageAction. Themes arrive through onThemeChanged or updateTheme and are
 * filtered by hash against the last applied one; a new theme is stored and handed to
 * setBrowseModeTheme. Scroll callbacks flip the suck-top flag and report it to onSuckTopChanged,
 * and the stored theme is sent again when the bar leaves that state. release undoes the
 * registration, drops the part operation and detaches the view; each method first lets PatchProxy
 * answer and returns early when it reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapper;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterParamsWrapperPool;
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.observer.Observer;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.utils.HomeMessageManager;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.HomeMessageHelper;
import com.ralbenor.platformsdk.util.IHomeMessage;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class HomeTitleBaseHolder implements HomeOperationContract.OnHomeStatueThemeListener, IHomeTitleView, HomeOperationContract.OnHomeScrollerListener, IHomeControllerContract.OnShowKeySearchView {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context context;

    private View rootView;

    /**
     * Hash of the theme last passed to applyTheme; updateTheme compares against it so that a theme
     * with an equal hash is not applied twice.
     */
    private int lastThemeHash;

    /**
     * Callback into the home page, set through setPartOperation and cleared to null by release, so
     * subclasses must check it before use.
     */
    protected IHomeTitleView.IHomeHeadPartOperation headPartOperation;
    protected String tag = getClass().getSimpleName();

    private IHomeMessage.OnMessageObserver messageObserver;

    /**
     * Theme last applied. It starts as a default HomeTitleTheme, so onHomeScroll has a theme to
     * send again even before any theme has arrived.
     */
    private HomeTitleTheme theme = new HomeTitleTheme();

    private Observer observer;

    private HomeFilterParamsWrapper filterParams = HomeFilterParamsWrapperPool.getInstance()
            .getWrapper("");

    /**
     * Current suck-top state; onHomeScroll acts only when the incoming value differs from this
     * one.
     */
    private boolean isSuckTop = false;

    /**
     * createView and bindView run here, before the subclass constructor body and its field
     * initializers, so those hooks must not depend on subclass fields having their initialized
     * values.
     */
    public HomeTitleBaseHolder(Context context) {
        this.context = context;
        rootView = createView(context);
        bindView(rootView);
        registerMessageObserver();
    }

    private void registerMessageObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Badge counts go to onMessageAction; raw messages are passed to HomeMessageHelper with
        // this anonymous observer as the target.
        messageObserver = new IHomeMessage.OnMessageObserver() {
            @Override
            public void onBadgeChanged(int count) {
                if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12852, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onMessageAction(count);
            }

            @Override
            public void onMessageReceived(int mode, String message) {
                HomeMessageHelper.registerMessage(this, mode, message);
            }
        };
        // release removes whatever instance this field holds, so the field must keep the
        // registered instance for the removal to match.
        HomeMessageManager.getInstance().addObserver(messageObserver);
    }

    private void applyTheme(HomeTitleTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12848, new Class[]{HomeTitleTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "setTheme ");
        if (theme != null) {
            lastThemeHash = theme.hashCode();
        }
        // Stored even though setBrowseModeTheme is called right after, because onHomeScroll sends
        // this field again when suck-top ends.
        this.theme = theme;
        setBrowseModeTheme(theme);
    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onThemeChanged(HomeBaseTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12851, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any HomeBaseTheme that is not a HomeTitleTheme throws ClassCastException at this cast.
        updateTheme((HomeTitleTheme)theme);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Listeners are unregistered first; then the operation is cleared and the view is removed
        // from its parent, because Android refuses to add a view that still has a parent.
        if (observer != null) {
            filterParams.detach(observer);
        }
        if (messageObserver != null) {
            HomeMessageManager.getInstance().removeObserver(messageObserver);
        }
        headPartOperation = null;
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onHomeScroll(boolean suckTop) {
        if (PatchProxy.proxy(new Object[]{new Byte(suckTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12849, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Repeated events with the same value return here, so the hook fires only on transitions.
        // For example, going from false to true calls onSuckTopChanged(true) once, and going from
        // true to false calls onSuckTopChanged(false) and then applies the stored theme again.
        if (isSuckTop == suckTop) {
            return;
        }
        this.isSuckTop = suckTop;
        Logger2.log(tag, "setIsSuckTop   " + suckTop);
        onSuckTopChanged(isSuckTop);
        // The stored theme is sent again only when leaving the suck-top state, never when entering
        // it.
        if (!isSuckTop) {
            setBrowseModeTheme(theme);
        }
    }

    /**
     * Subclass hook that paints the bar with the given theme; it is called from applyTheme and
     * when suck-top ends.
     */
    public abstract void setBrowseModeTheme(HomeTitleTheme theme);

    public abstract void onMessageAction(int badge);

    public abstract void onSuckTopChanged(boolean isSuckTop);

    public abstract void bindView(View view);

    /**
     * Called once from the constructor; its result is the view that getView returns and that
     * bindView receives.
     */
    public abstract View createView(Context context);


    @Override
    public void setPartOperation(IHomeTitleView.IHomeHeadPartOperation operation) {
        this.headPartOperation = operation;
    }

    /**
     * The generic cast is unchecked: the caller chooses T, and a mismatch shows up as a
     * ClassCastException at the call site, not here.
     */
    public <T extends View> T findView(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 12846, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return rootView.findViewById(id);
    }

    public int getColor(String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 12850, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Parses the color string and passes the HomeStyleUtil background color as the fallback
        // argument.
        return ColorTools.parseColorOrFallback(color, HomeStyleUtil.getBackgroundColor());
    }

    public void updateTheme(HomeTitleTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12847, new Class[]{HomeTitleTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null themes are ignored, and a theme whose hashCode equals lastThemeHash is skipped, so
        // sending the same theme again does not repaint.
        if (theme != null) {
            if (lastThemeHash != theme.hashCode()) {
                applyTheme(theme);
            }
        }
    }


}
