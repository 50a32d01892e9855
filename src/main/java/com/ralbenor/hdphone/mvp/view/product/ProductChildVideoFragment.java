/*
 * Plays one product's video inside a product detail page and reports when playback starts.
 * newInstance packs the video URL, cover URL, product id, product name and an autoplay flag into
 * the fragment arguments. initView3 reads them back, sets up the player with its source, lazy
 * cover image and play listeners, registers a back-press callback with the host activity, and may
 * start playback. The lifecycle overrides pause, stop and reset that same player. Each play start
 * reports one debounced click, using the product id and name taken from the arguments.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailPhotoContract;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductVideoAndPhotoChildFragment;
import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

/**
 * The player view, product id and product name are filled in by initView3 and stay null until it
 * runs.
 */
public class ProductChildVideoFragment extends ProductVideoAndPhotoChildFragment {
    /**
     * Set to the runtime class's simple name in the constructor and used as the tag for lifecycle
     * debug logs.
     */
    private String logTag;
    /**
     * Static hook read by every PatchProxy.proxy check below: when a patch reports isSupported,
     * the method returns its result and skips the rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZLjVideoView videoView;
    private String productId, productName;

    /**
     * @param playUrl 视频地址
     * @param imgUrl  封面图片地址
     */
    public static ProductVideoAndPhotoChildFragment newInstance(String playUrl, String imgUrl,
                                                                String productId, String productName, boolean isNeedAutoPlay) {
        // The boolean travels boxed as a Byte of 1 or 0, with Boolean.TYPE describing it in the
        // signature array.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{playUrl, imgUrl, productId, productName, new Byte(isNeedAutoPlay ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15817, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE}, ProductVideoAndPhotoChildFragment.class);
        if (redirect.isSupported) {
            return (ProductVideoAndPhotoChildFragment) redirect.result;
        }
        // These keys must match the strings initView3 reads back; a mismatched key leaves that
        // value null there.
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", playUrl);
        bundle.putString("coverUrl", imgUrl);
        bundle.putString("mProductId", productId);
        bundle.putString("product_name", productName);
        bundle.putBoolean("isNeedAutoPlay", isNeedAutoPlay);
        ProductChildVideoFragment productChildVideoFragment = new ProductChildVideoFragment();
        productChildVideoFragment.setArguments(bundle);
        return productChildVideoFragment;
    }

    public ProductChildVideoFragment() {
        this.logTag = getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_photo_video;
    }

    @Override
    public void loadMedia() {
    }

    /**
     * Accepted and discarded; no listener is stored.
     */
    @Override
    public void setTopListener(PhotoViewAttacher.OnViewTapListener listener) {
    }

    /**
     * Accepted and discarded; no listener is stored.
     */
    @Override
    public void setTopHeightListener(PhotoViewAttacher.ITopHeightListener listener) {
    }

    @Override
    public void initView3(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15818, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast fails with ClassCastException if R.id.zlPlayer in the layout is not a
        // ZLjVideoView.
        videoView = (ZLjVideoView) findViewById2(R.id.zlPlayer);
        Bundle bundle = getArguments();
        // With no arguments nothing below runs: no source, listeners, back-press registration or
        // autoplay, and productId stays null for tracking.
        if (null != bundle) {
            String videoUrl = bundle.getString("videoUrl");
            this.productId = bundle.getString("mProductId");
            this.productName = bundle.getString("product_name");
            // TextUtils.isEmpty covers both null and "", so the player then gets no source.
            if (!TextUtils.isEmpty(videoUrl)) {
                videoView.setUp(videoUrl, false);
            }
            // Declared final so the anonymous adapter can capture it; the image loads only when
            // the player hands over its own ImageView.
            final String coverUrl = bundle.getString("coverUrl");
            if (!TextUtils.isEmpty(coverUrl)) {
                videoView.setImgCover(new IPlayerImgLoaderAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void loadImage(ImageView imageView) {
                        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 15826, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ImageLoaderV4.getInstance().displayImage(context, coverUrl, imageView);
                    }
                });
            }
            videoView.setOnInfoListener(new OnZljPlayerListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void changeModePlayMode(int mode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 15827, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.changeModePlayMode(mode);
                    // Only a host that implements IVideoPlayChangeView is told about the change,
                    // and it receives true only when mode equals 6.
                    if (getActivity() instanceof ProductDetailPhotoContract.IVideoPlayChangeView) {
                        ((ProductDetailPhotoContract.IVideoPlayChangeView) getActivity()).onVideoPlayChanged(mode == 6);
                    }
                }

                @Override
                public void onPlayStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15828, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onPlayStart();
                    // Every play start asks for a report, but repeats within 500 ms are dropped,
                    // e.g. a start at 0 ms and a restart at 200 ms report once, while one at 600
                    // ms reports again.
                    trackGoodsDetailsClick("视频");
                }
            });
            // Lets the host give back presses to the player first; onStop unregisters this same
            // callback instance.
            if (getActivity() instanceof LifeBaseMvpActivity) {
                ((LifeBaseMvpActivity) getActivity()).registerLifeCycle(lifeCycleCallBack);
            }
            // getBoolean returns false for a missing key, so autoplay is off unless the flag was
            // set.
            if (bundle.getBoolean("isNeedAutoPlay")) {
                videoView.start();
            }
        }
    }

    /**
     * Only onBackPressed has its own logic; the other hooks forward to LifeCycleDefaults.
     */
    private LifeCycleCallBack lifeCycleCallBack = new LifeCycleCallBack() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onBackPressed() {
            PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15829, new Class[0], Boolean.TYPE);
            if (redirect.isSupported) {
                return (boolean) redirect.result;
            }
            // Returns whatever the player reports for the back press; videoView is assigned in
            // initView3 before this callback is registered.
            return videoView.onBackPressed();
        }

        @Override
        public void onResume() {
            LifeCycleDefaults.onResume(this);
        }

        @Override
        public void onPause() {
            LifeCycleDefaults.onPause(this);
        }

        @Override
        public void onStop() {
            LifeCycleDefaults.onStop(this);
        }

        @Override
        public void onDestroy() {
            LifeCycleDefaults.onDestroy(this);
        }
    };

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        Logger2.d(logTag, "onPause");
        // The null check covers lifecycle calls that arrive before initView3 has assigned the
        // player.
        if (null != videoView) {
            videoView.pause();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregistering before super.onStop keeps the host from sending back presses to a player
        // that is about to stop.
        if (getActivity() instanceof LifeBaseMvpActivity) {
            ((LifeBaseMvpActivity) getActivity()).unregisterLifeCycle(lifeCycleCallBack);
        }
        super.onStop();
        Logger2.d(logTag, "onStop");
        if (null != videoView) {
            videoView.stop();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (null != videoView) {
            // reset runs after stop in onStop, releasing the player once the fragment is
            // gone.
            videoView.reset();
        }
    }

    /**
     * Pauses playback when the fragment is no longer visible to the user, without stopping or
     * resetting the player.
     */
    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserInvisible();
        if (null != videoView) {
            videoView.pause();
        }
    }

    /**
     * True for the 500 ms after a report; resetClickPending clears it through lifeCycleHandler.
     */
    private boolean clickPending;

    /**
     * 上报商品详情点击埋点，500ms 内的重复调用忽略
     */
    private void trackGoodsDetailsClick(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 15823, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clickPending) {
            return;
        }
        clickPending = true;
        // The reset is scheduled before any reporting, so the window still closes after 500 ms
        // even if a tracker call below throws.
        lifeCycleHandler.postDelayed(() -> resetClickPending(), 500);
        RxBusEvent event = new RxBusEvent();
        event.code = 6;
        event.data = 0;
        RxBus.post(event);
        // The same click goes to two trackers with area 10193.2, the given module name and the
        // product id and name from the arguments.
        ZLJDataTracker.getInstance().dataProperty("click_goods_details")
                .putString("operation_area", "10193.2")
                .putString("operation_module", name)
                .putString("goods_id", productId)
                .putString("goods_name", productName)
                .putBoolean("is_promotion", false).putPageInfoOf(ProductDetailPhotoActivity.class).send();
        SensorDataTracker.getInstance()
                .newSensorData("click_goods_details_page")
                .withString("operation_area", "10193.2")
                .withString("operation_module", name)
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withBoolean("is_promotion", false)
                .withPageInfoClass(ProductDetailPhotoActivity.class).track();

        // The ZPM click always uses 视频 as its sort name, whatever name was passed in, plus the
        // product id as the info id.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(),"视频");
        stringStringHashMap.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(),productId);
        ZPMTracker.INSTANCE.trackZpmClick("X9112","102",0,stringStringHashMap);
    }

    /**
     * Runs on lifeCycleHandler 500 ms after a report, so the next play start can report again.
     */
    private void resetClickPending() {
        clickPending = false;
    }
}
