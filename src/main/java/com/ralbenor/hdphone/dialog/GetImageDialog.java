package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.view.Gravity;

import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetImageDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface GetImageCallback {
        void onCameraClick();

        void onAlbumClick();
    }

    protected GetImageDialog() {
        super(null);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4427,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4428,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        UiPageTracker.trackPageEnter(getContext(), "dialog", getClass());
    }
}
