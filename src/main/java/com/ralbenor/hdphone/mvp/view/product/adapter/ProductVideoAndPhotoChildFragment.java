/*
 * Defines the contract for product media child fragments: they accept a tap listener and a
 * top-height listener, and load their media on demand.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;

public abstract class ProductVideoAndPhotoChildFragment extends Base2Fragment {
    public abstract void setTopListener(PhotoViewAttacher.OnViewTapListener listener);

    public abstract void loadMedia();

    public abstract void setTopHeightListener(PhotoViewAttacher.ITopHeightListener listener);
}
