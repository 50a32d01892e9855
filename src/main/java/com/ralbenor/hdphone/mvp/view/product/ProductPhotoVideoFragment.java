/*
 * Fragment that shows a single product video. newInstance packs the video URL, cover URL, product
 * id and name into arguments, and initView3 reads them back to set up the player, its cover and
 * its listeners. Each playback start is reported to two trackers behind a 500 ms click lock, and
 * play-mode changes go to a host activity that implements the video-play-change view. The player
 * is paused when the fragment becomes invisible or paused, stopped in onStop and released in
 * onDestroy. A lifecycle callback registered with a LifeBaseMvpActivity host lets back presses
 * reach the player.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.product.ProductDetailPhotoContract;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

public class ProductPhotoVideoFragment extends Base2Fragment {

    private ZLjVideoView videoView;

    private String tag = getClass().getSimpleName();

    private String productId;
    private String productName;
    /**
     * Guards trackGoodsClick. It is set true on entry and cleared by unlockClick 500 ms later
     * through lifeCycleHandler.
     */
    private boolean clickLocked = false;
    private void unlockClick() { clickLocked = false; }

    // 500ms 内的重复点击只处理一次
    private void trackGoodsClick(String operationModule) {
        // Example: play starts at 0 ms and 300 ms produce one report. A start at 600 ms is
        // reported again, because the unlock posted at 0 ms has run by then.
        if (clickLocked) return;
        clickLocked = true;
        lifeCycleHandler.postDelayed(this::unlockClick, 500);

        // Before tracking, an RxBus event with code 6 and data 0 is posted for subscribers
        // elsewhere in the app.
        RxBusEvent event = new RxBusEvent();
        event.code = 6;
        event.data = 0;
        RxBus.post(event);
        // The same five properties go to both trackers, and both take their page info from
        // ProductDetailPhotoActivity rather than this fragment.
        ZLJDataTracker.getInstance()
                .dataProperty("click_goods_details")
                .putString("operation_area", "10193.2")
                .putString("operation_module", operationModule)
                .putString("goods_id", productId)
                .putString("goods_name", productName)
                .putBoolean("is_promotion", false)
                .putPageInfoOf(ProductDetailPhotoActivity.class)
                .send();
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withString("operation_area", "10193.2")
                .withString("operation_module", operationModule)
                .withString("goods_id", productId)
                .withString("goods_name", productName)
                .withBoolean("is_promotion", false)
                .withPageInfoClass(ProductDetailPhotoActivity.class)
                .track();
    }


    /**
     * These argument keys must match the ones read back in initView3. The product id is stored
     * under mProductId and the name under product_name.
     */
    public static Fragment newInstance(String videoUrl, String coverUrl, String productId, String productName) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("coverUrl", coverUrl);
        bundle.putString("mProductId", productId);
        bundle.putString("product_name", productName);
        Fragment fragment = new ProductPhotoVideoFragment();

        fragment.setArguments(bundle);
        return fragment;


    }



    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (videoView!=null){
            videoView.pause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_photo_video;
    }

    @Override
    public void initView3(View view) {
        // The player view is looked up even when there are no arguments, so the lifecycle methods
        // below can still pause, stop or release it.
        videoView = (ZLjVideoView) findViewById2(R.id.zlPlayer);
        Bundle bundle = getArguments();
        if (bundle!=null){
            String videoUrl = bundle.getString("videoUrl");
            productId = bundle.getString("mProductId");
            productName = bundle.getString("product_name");

            // An empty or missing video URL leaves the player without a source, but the cover and
            // listeners are still set.
            if (!TextUtils.isEmpty(videoUrl)){
                videoView.setUp(videoUrl,false);
            }

            String coverUrl = bundle.getString("coverUrl");
            if (!TextUtils.isEmpty(coverUrl)){
                // The adapter captures coverUrl and loads it into whatever ImageView the player
                // passes when it asks for its cover.
                videoView.setImgCover(new IPlayerImgLoaderAdapter() {
                    @Override
                    public void loadImage(ImageView img) {
                        ImageLoaderV4.getInstance()
                                .displayImage(context,coverUrl,img);


                    }
                });
            }
            videoView.setOnInfoListener(new OnZljPlayerListener() {
                @Override
                public void changeModePlayMode(int i) {
                    super.changeModePlayMode(i);
                    // The host learns only whether the new mode equals 6; every other mode value
                    // is reported as false.
                    if (getActivity() instanceof ProductDetailPhotoContract.IVideoPlayChangeView){

                        ((ProductDetailPhotoContract.IVideoPlayChangeView)getActivity()).onVideoPlayChanged(i ==6);

                    }

                }

                @Override
                public void onPlayStart() {
                    super.onPlayStart();
                    // Each play start counts as a click on the video module, subject to the 500 ms
                    // lock.
                    trackGoodsClick("视频");
                }
            });
            
            // Registration happens only when arguments exist and the host is a
            // LifeBaseMvpActivity. onStop unregisters under the same host check.
            if (getActivity() instanceof LifeBaseMvpActivity){
                ((LifeBaseMvpActivity)getActivity()).registerLifeCycle(lifeCallBack);
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(tag, "onPause");
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onStop() {
        // The callback is removed before the superclass onStop runs, and the player is stopped
        // after it.
        if (getActivity() instanceof LifeBaseMvpActivity){
            ((LifeBaseMvpActivity)getActivity()).unregisterLifeCycle(lifeCallBack);
        }
        super.onStop();
        Logger2.log(tag, "onStop");
        if (videoView!=null){
            videoView.stop();
        }
    }

    /**
     * Created along with the fragment, so the same object is passed to register and unregister.
     * Back presses are handed to the player and its boolean result is returned to the host
     * unchanged, while the other events use the LifeCycleDefaults helpers.
     */
    private LifeCycleCallBack lifeCallBack = new LifeCycleCallBack() {
        @Override
        public boolean onBackPressed() {

            return videoView.onBackPressed();
        }

        @Override
        public void onDestroy() {
            LifeCycleDefaults.onDestroy(this);
        }

        @Override
        public void onPause() {
            LifeCycleDefaults.onPause(this);
        }

        @Override
        public void onResume() {
            LifeCycleDefaults.onResume(this);
        }

        @Override
        public void onStop() {
            LifeCycleDefaults.onStop(this);
        }
    };
}
