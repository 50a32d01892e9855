/*
 * Shows a product's banner as a swipeable pager of one optional video followed by images, with a
 * row of indicator dots for the images only. setBannerData builds the page views, wires an adapter
 * whose callbacks load images lazily and move one shared video player into whichever video page is
 * shown, then selects the starting page. With three or more banners, or two images and no video,
 * the pager loops: it adds a copy of the last banner before the first and of the first after the
 * last, and onPageScrollStateChanged jumps silently off those copies. Activity lifecycle callbacks
 * pause, stop and release the shared player.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryBannerAdapter;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailFragment;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailV2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.viewpager.DurationScroller;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配件详情Banner
 */
@NBSInstrumented
public class AccessoryBannerView extends RelativeLayout implements LifeCycleCallBack, ViewPager.OnPageChangeListener {

    public AccessoryBannerView(Context context) {
        this(context, null);
    }

    public AccessoryBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the pager filling the whole view and a hidden indicator row centred 14dp above the
     * bottom; no banner pages exist until setBannerData is called.
     */
    public AccessoryBannerView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);


        //初始化轮播图
        viewPager = new BannerViewPager(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);
        addView(viewPager);

        //初始化指示器
        indicatorLayout = new LinearLayout(getContext());
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = Dimen2Utils.dpToPx(context, 14);
        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorLayout.setVisibility(GONE);
        addView(indicatorLayout);

        // Registering here is what lets onPause, onStop, onBackPressed and onDestroy below reach
        // the shared video player; in any other host activity those callbacks are never delivered
        // by this code.
        if (getContext() instanceof LifeBaseMvpActivity) {
            ((LifeBaseMvpActivity) getContext()).registerLifeCycle(this);
        }
    }

    /**
     * Field initializers run right after super(), before the constructor body, so tag, imageUrls
     * and banners are already set when the constructor uses them.
     */
    private String tag = getClass().getSimpleName();
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Page views in pager order; when looping this holds banners.size() + 2 entries because of the
     * two edge copies.
     */
    private List<View> views;
    /**
     * Image URLs in banner order without the video, so its indices match the indicator dots one to
     * one.
     */
    private List<String> imageUrls = new ArrayList<>();
    private boolean hasVideo = false;
    private boolean looping = true;
    /**
     * Video bean first when present, then image beans; index 0 is therefore the video whenever
     * hasVideo is true.
     */
    public List<AccessoryDetailBodyBean.BannerBean.BannerBaseBean> banners = new ArrayList<>();

    /**
     * Can be called again with new data: the dots, flags and lists are rebuilt from scratch and a
     * new adapter replaces the old one.
     */
    public void setBannerData(AccessoryDetailBodyBean.BannerBean bannerData) {
        Logger2.log(tag, "bannerData=> " + bannerData.toString());

        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
        }
        hasVideo = false;
        banners = new ArrayList<>();
        imageUrls = new ArrayList<>();

        if (BeanUtils.isNotAllEmpty(bannerData)) {

            // Adding the video before the images keeps it at banners index 0, which the "minus one
            // when hasVideo" offsets in click and indicator handling rely on.
            if (bannerData.getBannaerVideoBean() != null) {
                banners.add(bannerData.getBannaerVideoBean());
                hasVideo = true;
            }

            if (BeanUtils.isNotAllEmpty(bannerData.getBannerImageBeans())) {
                banners.addAll(bannerData.getBannerImageBeans());
                for (AccessoryDetailBodyBean.BannerBean.BannerImageBean imageBean : bannerData
                        .getBannerImageBeans()) {
                    // One dot per image, added in the same order as imageUrls so dot i stands for
                    // image i.
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.accessory_detail_banner_indicator);
                    indicatorLayout.addView(imageView);
                    imageUrls.add(imageBean.getImageUrl());
                }
            }

            views = new ArrayList<>();
            int bannerCount = banners.size();
            //有一张图片无需动图
            if (bannerCount == 1) {
                looping = false;
                views.add(createBannerView(banners.get(0)));
                if (!hasVideo) {
                    setIndicate(0);
                }
                currentPosition = 0;

            } else if (bannerCount == 2 && hasVideo) {  //有两个banner数据并且有视频，不开启动图
                looping = false;
                currentPosition = 0;
                views.add(createBannerView(banners.get(0)));
                views.add(createBannerView(banners.get(1)));
            } else {
                // Example with banners [V, A, B]: views become [B, V, A, B, V], and paging starts
                // at 1 so the first real banner shows with a copy on each side.
                looping = true;
                for (int i = 0; i < bannerCount + 2; i++) {
                    View view;
                    if (i == 0) {
                        view = createBannerView(banners.get(bannerCount - 1));
                    } else if (i == bannerCount + 1) {
                        view = createBannerView(banners.get(0));
                    } else {
                        view = createBannerView(banners.get(i - 1));
                    }
                    views.add(view);
                }
                currentPosition = 1;
            }


            Logger2.log(tag, "mViewSize " + views.size());
            // The adapter calls onBannerShow when a page is displayed and onBannerClick when it is
            // tapped, passing the pager position.
            AccessoryBannerAdapter accessoryBannerAdapter = new AccessoryBannerAdapter(views, getContext(), new AccessoryBannerAdapter
                    .OnAccessoryBannerListener() {
                @Override
                public void onBannerShow(View itemView, int position) {
                    // Image pages carry their bean and load the URL only when shown rather than
                    // when created.
                    if (itemView instanceof AcessoryBannerImageView) {
                        //加载图片
                        AcessoryBannerImageView imageView = ((AcessoryBannerImageView) itemView);
                        ImageLoaderV4.getInstance().displayImage(getContext(), imageView
                                .imageBean.getImageUrl
                                (), imageView);

                    } else if (itemView instanceof AcessoryVideoViewWraper) {
                        //视频展示
                        Logger2.log(tag, "视频 ViewHolder");
                        AcessoryVideoViewWraper videoViewWraper = (AcessoryVideoViewWraper) itemView;
                        FrameLayout parent = getVideoView(videoViewWraper.getVideoBean()
                                .getVideoCoverUrl(), videoViewWraper.getVideoBean().getVideoUrl());
                        // Only one player exists, while a looping pager can hold two video
                        // wrappers (the real page and its edge copy); the player is moved from
                        // whichever wrapper holds it into the one being shown.
                        ViewParent oldParent = parent.getParent();
                        if (oldParent != null && oldParent != videoViewWraper) {
                            ((ViewGroup) oldParent).removeView(parent);
                            videoViewWraper.addView(parent);
                        } else if (oldParent == null) {
                            videoViewWraper.addView(parent);
                        }


                    }
                }

                @Override
                public void onBannerClick(View itemView, int position) {
                    if (itemView instanceof AcessoryBannerImageView) { //如果点击的是图片轮播
                        //进入摸个查看
                        HashMap<String, String> map = new HashMap<>();
                        // Keys are "img0", "img1", ... in imageUrls order, matching the index
                        // passed alongside.
                        for (int i = 0; i < imageUrls.size(); i++) {
                            map.put("img" + i, imageUrls.get(i));
                        }
                        // Converts the pager position to a banners index, then drops the video
                        // slot; with [V, A, B] looping, tapping page 3 gives (3 - 1) % 3 = 2,
                        // minus 1 = 1, which is B in imageUrls.
                        int realPosition = toRealPosition(position);
                        if (hasVideo && realPosition > 0) {
                            realPosition = realPosition - 1;
                        }
                        ZLJRouter.getInstance().build("/common/image/view").withInt("index",
                                realPosition).withSerializable("map",
                                map).navigateFrom(getContext());

                        //点击事件
                        trackClick(position,"查看图片");

                    }else{
                        //点击视频事件
                        trackClick(position,"播放视频");
                    }

                }

            });
            viewPager.setAdapter(accessoryBannerAdapter);
            viewPager.addOnPageChangeListener(this);

            // The custom scroller must be installed before its duration is set; if installation
            // fails, setScrollDuration does nothing and the default speed stays.
            initScroller();
            setScrollDuration(1000);
            viewPager.setCurrentItem(currentPosition);
        }


    }

    /**
     * Type 2 becomes a video wrapper and type 1 a cropped image page; any other type, or a null
     * bean, returns null.
     */
    private View createBannerView(AccessoryDetailBodyBean.BannerBean.BannerBaseBean bannerData) {
        View view = null;
        if (bannerData != null) {

            if (bannerData.getBannerType() == 2) { //视频banner
                AcessoryVideoViewWraper videoViewWraper = new AcessoryVideoViewWraper(getContext(),
                        (AccessoryDetailBodyBean
                                .BannerBean.BannerVideoBean) bannerData);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
                videoViewWraper.setLayoutParams
                        (layoutParams);
                ZLjVideoView parent = getVideoView(videoViewWraper.getVideoBean()
                        .getVideoCoverUrl(), videoViewWraper
                        .getVideoBean().getVideoUrl());
                // The shared player is attached only to the first wrapper created; later wrappers
                // stay empty until onBannerShow moves the player into them.
                if (parent.getParent() == null) {
                    videoViewWraper.addView(parent);
                }
                view = videoViewWraper;
            } else if (bannerData.getBannerType() == 1) { //图片轮播
                AcessoryBannerImageView imageView = new AcessoryBannerImageView(getContext(),
                        (AccessoryDetailBodyBean
                                .BannerBean
                                .BannerImageBean)
                                bannerData);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
                imageView.setLayoutParams
                        (layoutParams);
                view = imageView;
            }
        }

        return view;
    }

    private DurationScroller scroller;

    /**
     * Replaces ViewPager's private mScroller field by reflection with a DurationScroller so page
     * changes can be slowed down; any failure is only printed and leaves scroller null.
     */
    private void initScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            this.scroller = new DurationScroller(getContext());
            scrollerField.set(this.viewPager, this.scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    private void setScrollDuration(int duration) {
        if (this.scroller != null) {
            this.scroller.setScrollDuration(duration);
        }
    }

    private ZLjVideoView videoView;

    /**
     * Creates the player lazily and only once; later calls return the same instance and ignore
     * their arguments, so only the first URLs are ever loaded.
     */
    public ZLjVideoView getVideoView(String videoCoverUrl, String videoUrl) {
        if (videoView == null) {  //避免重复播放，只生出一个播放器
            Logger2.log(tag, "new ZLjVideoView");
            videoView = new ZLjVideoView(getContext());
            videoView.setUp(videoUrl, false);
            videoView.setImgCover(new IPlayerImgLoaderAdapter() {
                @Override
                public void loadImage(ImageView imageView) {
                    ImageLoaderV4.getInstance().displayImage(getContext(), videoCoverUrl,
                            imageView);
                }
            });
        }

        return videoView;
    }

    /**
     * Last selected pager position, set in onPageSelected and read when the scroll state changes
     * to detect an edge copy.
     */
    private int currentPosition;

    @Override
    public void onResume() {

    }

    /**
     * Pausing on activity pause keeps the video from playing in the background.
     */
    @Override
    public void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onStop() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * Lets the player consume back (for example to leave its own full-screen state); false when no
     * player was ever created.
     */
    @Override
    public boolean onBackPressed() {
        if (videoView != null) {
            return videoView.onBackPressed();
        }
        return false;
    }

    /**
     * Releases the shared player once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * State 0 is idle and 1 is dragging; on either, a loop copy is swapped for its real page
     * without animation. With three banners (pages 0 to 4), page 4 jumps to 1 and page 0 jumps to
     * 3.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (looping) {
            if (state == 0) {
                if (currentPosition == 0) {
                    viewPager.setCurrentItem(banners.size(), false);
                } else if (currentPosition == banners.size() + 1) {
                    viewPager.setCurrentItem(1, false);
                }
            } else if (state == 1) {
                if (currentPosition == banners.size() + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentPosition == 0) {
                    viewPager.setCurrentItem(banners.size(), false);
                }
            }
        }
    }

    /**
     * Maps a looping pager position to a banners index: (position - 1) modulo the count, wrapped
     * to non-negative. With three banners, position 0 gives -1, then 2 (the last); position 4
     * gives 0; an empty list gives 0.
     */
    private int toRealPosition(int position) {
        int realPosition = 0;
        if (!banners.isEmpty()) {
            realPosition = (position - 1) % banners.size();
        }


        if (realPosition < 0)
            realPosition += banners.size();
        return realPosition;
    }

    /**
     * Records the position for onPageScrollStateChanged and updates the dots: images show and
     * select their dot, while the video page hides the row.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        Logger2.log(tag, "onPageSelected=> " + position);
        currentPosition = position;
        if (BeanUtils.containIndex(views, position)) {
            View view = views.get(position);
            if (view instanceof AcessoryBannerImageView) { //当前是展示图片
                // Leaving the video for an image pauses playback.
                if (videoView != null) {
                    videoView.pause();
                }
                if (looping) { //循环轮播状态
                    if (imageUrls.size() > 1) {
                        indicatorLayout.setVisibility(VISIBLE);
                        // The video occupies banners index 0 without a dot, so image indices are
                        // shifted down by one to find their dot.
                        int i = toRealPosition(position);
                        if (hasVideo && i > 0) {
                            i = i - 1;
                            setIndicate(i);
                        } else {
                            setIndicate(i);
                        }

                    }
                } else { //非循环轮播状态
                    // In non-looping mode there is at most one image, so its dot is always index
                    // 0.
                    indicatorLayout.setVisibility(VISIBLE);
                    setIndicate(0);
                }

            } else if (view instanceof AcessoryVideoViewWraper) {
                indicatorLayout.setVisibility(GONE);

            }
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }


    /**
     * Shows the row and selects only the dot at position; every other dot is deselected, and a
     * position with no dot leaves none selected.
     */
    public void setIndicate(int position) {
        Logger2.log(tag, "setIndicate=>" + position);
        if (indicatorLayout.getVisibility() == GONE) {
            indicatorLayout.setVisibility(VISIBLE);
        }
        if (indicatorLayout != null) {
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                if (indicatorLayout.getChildAt(i) != null)
                    indicatorLayout.getChildAt(i).setSelected(i == position ? true : false);
            }
        }
    }

    /**
     * Image page that keeps its bean so onBannerShow can load its URL when displayed.
     */
    private static class AcessoryBannerImageView extends AppCompatImageView {

        public AcessoryBannerImageView(Context context, AccessoryDetailBodyBean
                .BannerBean
                .BannerImageBean
                                               imageBean) {
            super(context);
            this.imageBean = imageBean;
        }

        private AccessoryDetailBodyBean.BannerBean.BannerImageBean imageBean;

    }

    /**
     * Empty container for a video page; it holds the video bean and receives the shared player
     * when shown.
     */
    private static class AcessoryVideoViewWraper extends FrameLayout {
        private AccessoryDetailBodyBean.BannerBean.BannerVideoBean videoBean;

        public AcessoryVideoViewWraper(@NonNull Context context,
                                       AccessoryDetailBodyBean.BannerBean.BannerVideoBean bean) {
            super(context);
            this.videoBean = bean;
        }

        public AccessoryDetailBodyBean.BannerBean.BannerVideoBean getVideoBean() {
            return videoBean;
        }
    }


    /**
     * Sends a click event only when hosted in a Base2Activity; product id, name and business type
     * come from whichever detail fragment is found by tag, and stay null when neither is.
     */
    private void trackClick(int position, String area) {
        if (getContext() instanceof Base2Activity) {
            String productId = null;
            String productName = null;
            String businessType = null;
            String pageTitle = null;

            AccessoryDetailFragment fragmentByTag = (AccessoryDetailFragment) ((Base2Activity)getContext()).findFragment("accessoryDetailFragment");
            if (fragmentByTag != null) {
                productId = fragmentByTag.getProductId();
                productName = fragmentByTag.getProductName2();
                if (fragmentByTag.getDetailBean() != null) {
                    businessType = fragmentByTag.getDetailBean().getBusiness_type();
                }
            }

            // Checked second, so when both fragments exist the V2 values win; only this path sets
            // a page title.
            AccessoryDetailV2Fragment fragmentV2ByTag = (AccessoryDetailV2Fragment) ((Base2Activity)getContext()).findFragment("accessoryDetailFragmentV2");
            if(fragmentV2ByTag != null){
                productId = fragmentV2ByTag.getProductId();
                productName = fragmentV2ByTag.getProductName();
                if (fragmentV2ByTag.getDetailBean() != null) {
                    businessType = fragmentV2ByTag.getDetailBean().getBusiness_type();
                }
                pageTitle = "新靓选商详页";
            }


            SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                    .withPageId(10134)
                    .withString("business_type", businessType)
                    .withString("goods_id", productId)
                    .withString("goods_name", productName)
                    .withString("is_promotion", "0")//活动
                    .withString("operation_area", "10134.1")
                    .withString("operation_module", area)
                    .withInt("operation_index", position)
                    .withString("page_title",pageTitle)
                    .track();
        }
    }

}
