/*
 * Builds a home-screen header that stacks a coloured header block, an optional background image,
 * an advertising image with tappable hot regions, and an icon grid. Outside code gets instances
 * only through the static create factory, because every constructor is private. initView inflates
 * the layout and fixes the margins once. After that, callers drive the view through
 * IHomeAtmosphereOperation: setBgImage and showHotArea switch the ad and background images on or
 * off, and showIconsWithClick and setIconsVisible control the grid. bindAdvertising sets up a
 * touch helper that turns touches on the ad image into jump entries by testing them against scaled
 * rectangles.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeAdvertisingDimenUtil;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerHotIconContract;
import com.ralbenor.hdphone.mvp.view.home.views.HomeMulitIconsView;
import com.ralbenor.hdphone.mvp.view.home.views.Utils.HomeTouchHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.zhihu.matisse.internal.utils.DpUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeAtmosphereIconArea extends RelativeLayout implements IHomeAtmosphereOperation {
    private String className = getClass().getSimpleName();

    private View headerView;
    private HomeMulitIconsView multiIconsView;
    private Context context;
    private ViewGroup container;
    private ImageView advertisingImage;
    private ImageView bgImageView;

    private HomeAtmosphereIconArea(Context context) {
        this(context,null);
    }

    private HomeAtmosphereIconArea(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * All constructors end here, and initView runs after super so that the inflated children exist
     * before any field or margin is set.
     */
    private HomeAtmosphereIconArea(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Callers receive the interface type rather than this class, so they can only use the
     * IHomeAtmosphereOperation methods and getView.
     */
    public static IHomeAtmosphereOperation create(Context context) {
        return new HomeAtmosphereIconArea(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true makes this layout the parent of the inflated views,
        // which is why the findViewById calls below can be made on this.
        LayoutInflater.from(context).inflate(R.layout.home_area_atomsphere_icon, this, true);

        headerView = findViewById(R.id.bhv_header);
        multiIconsView = findViewById(R.id.home_mulit_icon);
        container = findViewById(R.id.llContainer);
        advertisingImage = findViewById(R.id.home_advertising);
        bgImageView = findViewById(R.id.iv_bg_view);

        // Scale the container's top margin with the screen width (36 on a 375 wide design)
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // The margin is set only when the params support margins. For example, a 1080 px wide
        // screen gives 1080*36/375 = 103.68, which is truncated to 103 px.
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).topMargin = (int) (ScreenUtils.getScreenWidth() * 36 / 375f);
        }

        // The header is forced to 100 dp tall, but only when its layout params already exist.
        if (headerView.getLayoutParams() != null){
            headerView.getLayoutParams().height = Dimen2Utils.dpToPx(context,100);
        }

        // The cast relies on the icon grid's parent being a LinearLayout in the inflated layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiIconsView.getLayoutParams();
        layoutParams.topMargin = DpUtils.dp2px(context, 8);
        multiIconsView.setLayoutParams(layoutParams);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return getMinimumHeight();
    }

    @Override
    public void setIconsVisible(boolean visible) {
        multiIconsView.setIconsVisible(visible);
    }

    /**
     * Placing the hot areas means binding the ad image and its touch regions. The lint suppression
     * covers the touch listener that bindAdvertising installs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showHotArea(@NonNull ModuleListBean data, HomeBannerHotIconContract.IHomeHotSpotView.OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean> listener) {
        bindAdvertising(data, listener);
    }

    @Override
    public void showIconsWithClick(List<NewHomeIconAreaBean> bean, HomeMulitIconsView.OnMulitIconClickListener listener) {
        if (multiIconsView != null) {
            // When BeanUtils.isNEmpty reports the list as empty, the grid is set to GONE so it
            // takes no space. Otherwise it is shown and the list and listener are passed through.
            if (BeanUtils.isNEmpty(bean)){
                multiIconsView.setVisibility(View.GONE);
            }else {
                multiIconsView.setVisibility(View.VISIBLE);
                multiIconsView.showIconsWithClick(bean,listener);
            }

        }

    }

    @Override
    public void setBesselColor(int color) {
        // The bessel colour is used directly as the header block's background.
        headerView.setBackgroundColor(color);
    }

    @Override
    public void setBgImage(String picUrl) {

        // With no URL, the grid's top margin is reset to 8 dp. The ad and background images are
        // hidden only inside the margin branch, so they stay as they were if the grid's params
        // lack margins.
        if(TextUtils.isEmpty(picUrl)){
            ViewGroup.LayoutParams layoutParams1 = multiIconsView.getLayoutParams();
            if (layoutParams1 instanceof MarginLayoutParams){
                ((MarginLayoutParams) layoutParams1).topMargin = DpUtils.dp2px(context, 8);
                multiIconsView.setLayoutParams(layoutParams1);

                advertisingImage.setVisibility(View.GONE);
                bgImageView.setVisibility(GONE);
            }
        }else{
            // A non-empty URL shows and loads the background image but leaves the ad image's
            // visibility unchanged.
            bgImageView.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), picUrl, bgImageView);
        }

    }

    @Override
    public void setIconsAreaBg(int resId) {
        multiIconsView.setIconsAreaBg(resId);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindAdvertising(@NonNull ModuleListBean model,
                                HomeBannerHotIconContract.IHomeHotSpotView.OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean> onAdvertisingClickListener) {
        // A missing width or height exits before anything happens, so the ad image keeps its
        // previous visibility and gets no new touch listener.
        if (TextUtils.isEmpty(model.getHeight()) || TextUtils.isEmpty(model.getWidth())) {
            return;
        }
        int picWidth = StringUtils.parseInt(model.getWidth());
        int picHeight = StringUtils.parseInt(model.getHeight());
        final HomeAdvertisingDimenUtil around = new HomeAdvertisingDimenUtil(picWidth, picHeight);
        advertisingImage.setVisibility(View.VISIBLE);
        // With a picture URL, the image is loaded at the scaled size plus 36 dp of extra height.
        // Without one, the view is sized to the screen width and the raw model height plus 36 dp.
        // For example, height "200" at density 3 gives 200 + 108 = 308 px.
        if (!TextUtils.isEmpty(model.getPicUrl())) {
            ZljImageLoader.createImageFrom(getContext())
                    .fromUrl(model.getPicUrl())
                    .size(new ImageSize(around.getWidth(), around.getHeight() + DpUtils.dp2px(getContext(), 36)))
                    .into(advertisingImage)
                    .start();
        } else {
            ViewGroup.LayoutParams layoutParams = advertisingImage.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = StringUtils.parseInt(model.getHeight()) + DpUtils.dp2px(getContext(), 36);
            advertisingImage.setLayoutParams(layoutParams);
        }
        // Finds the topmost jump area that contains the touch point
        HomeTouchHelper<ModuleListBean.ModuleAdBean> helper = new HomeTouchHelper<>(
                getContext(), event1 -> {
            List<ModuleListBean.ModuleAdBean> jumpList = model.getJumpList();
            if (BeanUtils.isNEmpty(jumpList)) {
                return new Pair<>(false, new ModuleListBean.ModuleAdBean());
            }
            // The loop walks from the last entry down, so where regions overlap the later entry in
            // the list wins. Entries that are null or missing the URL or any coordinate are
            // skipped.
            for (int i = jumpList.size() - 1; i >= 0; i--) {
                ModuleListBean.ModuleAdBean subModel = jumpList.get(i);
                if (null != subModel) {
                    if (BeanUtils.isAllNotNull(subModel.getJumpUrl(), subModel.getLeftXcoord(),
                            subModel.getRightXcoord(), subModel.getLeftYcoord(), subModel.getRightYcoord())) {
                        float leftXcoord = StringUtils.parseFloat(subModel.getLeftXcoord());
                        float leftYcoord = StringUtils.parseFloat(subModel.getLeftYcoord());
                        float rightXcoord = StringUtils.parseFloat(subModel.getRightXcoord());
                        float rightYcoord = StringUtils.parseFloat(subModel.getRightYcoord());
                        // The design coordinates are scaled by the same HomeAdvertisingDimenUtil
                        // used for sizing, then compared with the view-local touch position.
                        if (around.scaleRect(leftXcoord, leftYcoord, rightXcoord, rightYcoord).contains(event1.getX(), event1.getY())) {
                            return new Pair<>(true, subModel);
                        }
                    }
                }
            }
            // A miss is reported as false together with an empty bean, never as null.
            return new Pair<>(false, new ModuleListBean.ModuleAdBean());
        });
        helper.setCallback(new Function1<ModuleListBean.ModuleAdBean, Unit>() {
            @Override
            public Unit invoke(ModuleListBean.ModuleAdBean model) {
                // Each hit is logged before it is forwarded. A null listener just means the tap is
                // logged and nothing else happens.
                Logger2.log("HomeAdvertisingDimenUtil", "触发 " + model);
                if (null != onAdvertisingClickListener) {
                    onAdvertisingClickListener.onHotAreaClick(model);
                }
                return null;
            }
        });
        // A view holds only one touch listener, so calling bindAdvertising again replaces the
        // previous regions. The helper's return value decides whether the touch is consumed.
        advertisingImage.setOnTouchListener((v, event) -> {
            return helper.handleTouch(event);
        });
    }

}
