/*
 * Holds the state that the shop poster callbacks share: the bitmap creator they draw into, plus
 * the loading and error helpers they call. The members are package-private so that the image
 * listener and the QR-code callback in this package can reach them directly.
 */
package com.ralsavex.base.share.utils;

import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.base.share.model.ShopPosterShareBitmapCreator;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;

public final class ShopPosterShareUtil {



    /**
     * Must be assigned before image loading starts, since the listener dereferences it on every
     * event.
     */
    ShopPosterShareBitmapCreator posterCreator;


    public interface PosterGenerateListener {
        void onSuccess();
    }


    /**
     * Hides the loading state before the toast; an empty message falls back to a generic
     * share-failure text.
     */
    final void showShareError(ShareInfoProxy proxy, String msg) {
        setLoadingState(proxy, false);
        if (StringUtils.isEmpty(msg)) {
            Crouton.makeText("分享失败", Style.WARNING).show();
        } else {
            Crouton.makeText(msg, Style.WARNING).show();
        }
    }

    /**
     * Loading is toggled only while the activity reference still points to an activity.
     */
    final void setLoadingState(ShareInfoProxy shareInfoProxy, boolean loading) {
        if (shareInfoProxy != null && shareInfoProxy.getActivityRef() != null && shareInfoProxy.getActivityRef().get() != null) {
            shareInfoProxy.getActivityRef().get().showLoading(loading);
        }
    }

}
