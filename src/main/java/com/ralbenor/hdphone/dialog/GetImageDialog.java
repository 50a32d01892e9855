/*
 * Shows a sheet at the bottom of the screen with camera, album and cancel entries. The camera and
 * album entries each get their own listener object, which holds this dialog and the caller's
 * GetImageCallback. show places the window at the bottom after displaying it, and onStart records
 * a page-enter event tagged "dialog" for the class.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.ralbenor.hdphone.R;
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

    /**
     * A sheet at the bottom with the camera, the album and cancel; the camera and album rows hand
     * the choice to the callback and close the sheet.
     */
    public GetImageDialog(Context context, GetImageCallback callback) {
        // The content view must be set before the findViewById calls below, or they would find
        // nothing.
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_get_image);
        // The dialog and the callback are assigned through fields rather than a constructor, so
        // both are in place before the listener is attached.
        GetImageCameraClickListener cameraListener = new GetImageCameraClickListener();
        cameraListener.dialog = this;
        cameraListener.callback = callback;
        findViewById(R.id.tv_camera).setOnClickListener(cameraListener);
        GetImageAlbumClickListener albumListener = new GetImageAlbumClickListener();
        albumListener.dialog = this;
        albumListener.callback = callback;
        findViewById(R.id.tv_album).setOnClickListener(albumListener);
        // Cancel only dismisses; the callback receives nothing.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4427,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // Sets bottom gravity on every show, after the base class has displayed the window.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4428,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // getClass() gives the runtime class, so a subclass is tracked under its own name.
        UiPageTracker.trackPageEnter(getContext(), "dialog", getClass());
    }
}
