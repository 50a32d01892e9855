/*
 * Shows one product image in a zoomable PhotoView page. newInstance stores the image URL in the
 * fragment arguments under "url", and onCreate reads it back into imageUrl. initView3 finds the
 * PhotoView, registers it with ProductPhotoReportManager and gives it the two stored listeners.
 * onActivityCreated then loads imageUrl into that view through ImageLoaderV4. Because the
 * listeners are handed over in initView3, setListeners only affects a page if it is called before
 * the view is built.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.ProductPhotoReportManager;
import com.ralbenor.hdphone.photoview.PhotoView;
import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

public class ProductPhotoChildFragment extends Base2Fragment {
    private String imageUrl;
    private PhotoView photoView;
    private Context context;
    private PhotoViewAttacher.ITopHeightListener topHeightListener;
    private PhotoViewAttacher.OnMatrixChangedListener matrixChangedListener;

    public static ProductPhotoChildFragment newInstance(String imageUrl) {
        ProductPhotoChildFragment fragment = new ProductPhotoChildFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pager_image;
    }

    @Override
    public void initView3(View rootView) {
        photoView = rootView.findViewById(R.id.image);
        ProductPhotoReportManager.getInstance().attachView(photoView);
        // The listeners are read from the fields at this point. A later setListeners call does not
        // reach this PhotoView, and unset fields are passed on as null.
        photoView.setITopHeightListener(topHeightListener);
        photoView.setOnMatrixChangeListener(matrixChangedListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Depends on photoView having been assigned in initView3 and on imageUrl from onCreate.
        // imageUrl is null when the fragment was created without arguments.
        ImageLoaderV4.getInstance().displayAllTypeImage(context, imageUrl, photoView, R.drawable.imgbg_square);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "url" key must match the one written in newInstance.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    public void resetZoom() {
        // Only works after initView3 has assigned photoView.
        photoView.reset();
    }

    public void setListeners(PhotoViewAttacher.ITopHeightListener topHeightListener, PhotoViewAttacher.OnMatrixChangedListener matrixChangedListener) {
        this.topHeightListener = topHeightListener;
        this.matrixChangedListener = matrixChangedListener;
    }
}
