/*
 * Keeps the app's browse mode as one process-wide value, mirrored in SPUtils storage under
 * "key_browse_mode_version_1". The singleton loads the stored name once when it is built.
 * switchMode asks the target to make its own transition, records its type through saveModeType and
 * then calls enter. isBrowseMode2 answers from the in-memory copy. Most methods first let an
 * installed patch handle the call and return its result.
 */
package com.ralbenor.platformsdk.logic.core.framework.browsemode;

import android.text.TextUtils;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.SPUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 切换浏览模式的入口
 */
public class BrowseModeEntrance {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Field initializers run before the constructor body, so the constructor already logs the
     * loaded value, which is "UNSTABLE_TYPE" when nothing is stored.
     */
    private String currentMode = loadSavedMode();

    public static BrowseModeEntrance getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final BrowseModeEntrance INSTANCE = new BrowseModeEntrance();

        private Holder() {}
    }

    /**
     * 读取存储在 SP 中的当前模式
     */
    public String loadSavedMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30809, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SPUtils.getInstance().getString("key_browse_mode_version_1",
                String.valueOf(BrowseModeType.UNSTABLE_TYPE));
    }

    public void switchMode(IBrowseMode target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 30810,
                new Class[]{IBrowseMode.class}, void.class).isSupported) {
            return;
        }
        if (target == null) {
            return;
        }
        // Unstable targets skip the same-mode check below, so switching to unstable while already
        // unstable still saves, transitions and enters again.
        if (target instanceof IGo2UnstableMode) {
            saveModeType(target.getModeType());
            ((IGo2UnstableMode) target).goUnstableMode();
            target.enter();
            return;
        }
        // Stored strings come from String.valueOf of the enum, which equals name() here. For
        // example, with currentMode "NORMAL_TYPE", a NORMAL_TYPE target returns after one log
        // line.
        if (TextUtils.equals(target.getModeType().name(), currentMode)) {
            Logger2.d("BrowseModeEntrance", "zt current mode is " + currentMode);
            return;
        }
        // Saved before the transition runs, so isBrowseMode2 already reports the new mode while
        // goNormalMode or goBrowseMode executes.
        saveModeType(target.getModeType());
        // 处理不同类型的模式
        if (target instanceof IGo2NormalMode) {
            ((IGo2NormalMode) target).goNormalMode();
        } else if (target instanceof IGo2BrowseMode) {
            ((IGo2BrowseMode) target).goBrowseMode((IGo2BrowseMode) target);
        }
        target.enter();
    }

    public boolean isBrowseMode2(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30806, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads only the cached currentMode, never storage.
        boolean isBrowseMode = BrowseModeType.BROWSE_MODE_TYPE.name().equals(currentMode);
        Logger2.d("BrowseModeEntrance", "zt isBrowseMode() ? " + isBrowseMode);
        return isBrowseMode;
    }

    public void saveModeType(BrowseModeType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 30808,
                new Class[]{BrowseModeType.class}, void.class).isSupported) {
            return;
        }
        // type must be non-null because name() is called on it; memory is updated before the value
        // is persisted.
        currentMode = type.name();
        Logger2.d("BrowseModeEntrance", "zt saveBrowseModeType() : " + currentMode);
        SPUtils.getInstance().put("key_browse_mode_version_1", String.valueOf(type), false);
    }

    private BrowseModeEntrance() {
        Logger2.d("BrowseModeEntrance", "mCurrentType : " + currentMode);
    }

}
