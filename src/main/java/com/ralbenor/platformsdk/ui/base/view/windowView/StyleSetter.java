/*
 * Clips one view by turning on outline clipping and installing an outline provider. The round
 * shape uses ViewRoundRectOutlineProvider and the oval uses ViewOvalRectOutlineProvider. clearClip
 * only turns clipping off and leaves the last provider on the view. Each method needs API 21,
 * where setClipToOutline and setOutlineProvider exist.
 */
package com.ralbenor.platformsdk.ui.base.view.windowView;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StyleSetter implements IStyleSetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;

    public StyleSetter(View view) {
        this.view = view;
    }

    /**
     * Public but outside IStyleSetter; a null rect lets the provider size the outline from the
     * view.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setRoundRect(Rect rect, float radius) {
        // When PatchProxy reports the call as supported, the body is skipped.
        if (PatchProxy.proxy(new Object[]{rect, new Float(radius)}, this, changeQuickRedirect, false, 33265, new Class[]{Rect.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both steps are needed: without clipping, the outline shapes only shadows, not the drawn
        // content.
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewRoundRectOutlineProvider(radius, rect));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void clearClip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        view.setClipToOutline(false);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setOvalRectShape(Rect rect) {
        if (PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 33267, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setClipToOutline(true);
        // A null rect makes the provider compute a centred circle from the view's visible area.
        view.setOutlineProvider(new ViewOvalRectOutlineProvider(rect));
    }

    /**
     * 圆角
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setRoundRectShape(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 33264, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null bounds make the provider rebuild the rectangle from the view's visible size on
        // every getOutline call.
        setRoundRect(null, radius);
    }
}
