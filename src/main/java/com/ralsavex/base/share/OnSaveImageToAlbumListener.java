package com.ralsavex.base.share;

/**
 * Told how saving a share picture to the album ended: saved (with the saved file's path),
 * cancelled, or failed (with the reason).
 */
public interface OnSaveImageToAlbumListener {

    void onSuccess(String msg);

    void onCancel();

    void onError(String msg);
}
