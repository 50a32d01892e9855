/*
 * Shows one product banner image in a zoomable view and reports taps and zoom state to its host.
 * newInstance puts the URL into the arguments and onCreate reads it back. initView3 binds the
 * image view and its listeners, and onActivityCreated loads the URL into that view, so it needs
 * both earlier steps done. The tap and top-height listeners are read only when an event fires, so
 * the host may set them before or after the view is built. loadMedia returns the image to its
 * starting zoom and center.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.ProductPhotoReportManager;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductImageLoadHelper;
import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.zlj.subsamplingscaleimageview.subview.SubsamplingScaleImageView;

/**
 * 商品详情，图片banner页子页面
 */
public class ProductChildPhotoFragment extends ProductVideoAndPhotoChildFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context3;
    /**
     * Null when the fragment was created without arguments, for example not through newInstance.
     */
    private String imageUrl;
    private SubsamplingScaleImageView imageView;
    private float minScale;
    /**
     * Set by setTopListener. While it is null, a tap does nothing beyond click tracking.
     */
    private PhotoViewAttacher.OnViewTapListener tapListener;
    private PhotoViewAttacher.ITopHeightListener topHeightListener;

    /**
     * @return 一个商品图文详情里的banner里的子fragment
     */
    public static ProductVideoAndPhotoChildFragment newInstance(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 17230, new Class[]{String.class}, ProductVideoAndPhotoChildFragment.class);
        if (result.isSupported) {
            return (ProductVideoAndPhotoChildFragment) result.result;
        }


        ProductChildPhotoFragment productChildPhotoFragment = new ProductChildPhotoFragment();
        Bundle bundle = new Bundle();
        // Stored under "url", the key that onCreate reads.
        bundle.putString("url", url);
        productChildPhotoFragment.setArguments(bundle);
        return productChildPhotoFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_pager_image;
    }

    @Override
    public void initView3(View baseView) {
        if (PatchProxy.proxy(new Object[]{baseView}, this, changeQuickRedirect, false, 17231, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        imageView = (SubsamplingScaleImageView) baseView.findViewById(R.id.image);
        ProductPhotoReportManager.getInstance().attachView(imageView);
        // Used only in the debug log below. It is fixed when initView3 runs, so a bottom of 0 and
        // a screen height of 2000 give -1000.
        final float imageScaleTop = ((float) imageView.getBottom() / 2) - ((float) ScreenUtils.getScreenHeight() / 2);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every enter is paired with onClickEventExit on both return paths, including the
                // patched one.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17234, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (tapListener != null) {
                    // The tap is forwarded with coordinates 0,0 instead of the touch position.
                    tapListener.onViewTap(imageView, 0, 0);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        imageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
                if (PatchProxy.proxy(new Object[]{new Float(newScale), new Integer(origin)}, this, changeQuickRedirect, false, 17235, new Class[]{float.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                minScale = imageView.getMinScale();
                // Zoom above the minimum, capped at 1 but with no floor. With a minimum of 0.5, a
                // new scale of 2.0 gives 1 and 0.8 gives 0.3. The value feeds only the log.
                float scale = (newScale - minScale > 1) ? 1 : newScale - minScale;
                Logger2.debug(tag, "    newScale : " + newScale + "mScale : " + minScale + "  imageScaleTop : " + (imageScaleTop - scale * imageScaleTop) * 2);

                if (topHeightListener != null) {
                    // Reports true when the image is within 0.01 of its minimum zoom. With a
                    // minimum of 0.5, a new scale of 0.505 reports true and 0.6 reports false.
                    topHeightListener.onTopChanged((newScale - minScale < 0.01) ? true : false);
                }
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin) {
                if (PatchProxy.proxy(new Object[]{newCenter, new Integer(origin)}, this, changeQuickRedirect, false, 17236, new Class[]{PointF.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, " -- ");
            }
        });
    }

    @Override
    public void loadMedia() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs imageView from initView3; called before that, it throws NullPointerException.
        imageView.resetScaleAndCenter();
    }

    @Override
    public void setTopHeightListener(PhotoViewAttacher.ITopHeightListener topHeightListener) {
        this.topHeightListener = topHeightListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17232, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        context3 = getActivity();
        ProductImageLoadHelper.getInstance().showImage(context3, imageUrl, imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17229, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // getArguments is checked because the fragment can be built by its public constructor
        // without a bundle.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public void setTopListener(PhotoViewAttacher.OnViewTapListener tapListener) {
        this.tapListener = tapListener;
    }
}
