package com.ralsavex.base.share.ui;

import androidx.annotation.NonNull;

/**
 * Told by the goods photo list when a photo is tapped to be chosen or dropped (each answers
 * whether the photo ends up in the wanted state), and when the chosen photo of a position changes.
 */
public interface OnUpdatePictureListener {

    void onUpdatePicture(int position, @NonNull ShareImageViewVo item, String sourceTag);

    boolean onSelectPicture(@NonNull ShareImageViewVo item);

    boolean onUnselectPicture(@NonNull ShareImageViewVo item);
}
