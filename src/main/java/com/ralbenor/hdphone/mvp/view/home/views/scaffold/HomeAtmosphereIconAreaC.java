/*
 * Builds a home-page header block from an inflated layout: a header strip, a multi-icon grid, a
 * background image and a hot-area ad image, all driven through IHomeAtmosphereOperation. The
 * private constructors run initView, which sets a 73dp header, 3dp top padding and a 210dp top
 * margin for the grid. setBgImage switches between the background image and the header strip,
 * moving the grid between 210dp and 50dp. showHotArea sizes or loads the ad image and attaches a
 * touch handler that maps a touch to an entry of the bean's jump list and passes it to the click
 * listener. The icon methods delegate to the grid view.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeAdvertisingDimenUtil;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBannerHotIconContract.IHomeHotSpotView;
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

public class HomeAtmosphereIconAreaC extends RelativeLayout implements IHomeAtmosphereOperation {

    private String className = this.getClass().getSimpleName();
    private View headerView;
    private HomeMulitIconsView iconsView;
    private ViewGroup iconsContainer;
    private ImageView advertisingView;
    private Context context;

    /**
     * The constructors are private, so this factory is the only way to get an instance, and
     * callers see only the interface type.
     */
    public static IHomeAtmosphereOperation create(Context context) {
        return new HomeAtmosphereIconAreaC(context);
    }


    private HomeAtmosphereIconAreaC(Context context) {
        this(context, null);
    }

    private HomeAtmosphereIconAreaC(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private HomeAtmosphereIconAreaC(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is attached to this view, so the findViewById lookups below must run after
        // inflating and find its children.
        LayoutInflater.from(context).inflate(R.layout.home_area_atomsphere_icon_c, this, true);
        headerView = findViewById(R.id.bhv_header);
        iconsView = findViewById(R.id.home_mulit_icon);
        iconsContainer = findViewById(R.id.llContainer);
        advertisingView = findViewById(R.id.home_advertising);
        this.setTag("new_icon");

        // The field is declared further down but assigned here, so setBgImage can rely on it being
        // set once construction finishes.
        bgImageView = findViewById(R.id.iv_bg_view);

        //设置头部高度
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
        // The 73dp height is applied only when the header already has layout params from the
        // inflated layout.
        if (headerLayoutParams != null) {
            headerLayoutParams.height = Dimen2Utils.dpToPx(context, 73);
            headerView.setLayoutParams(headerLayoutParams);
        }

        //设置顶部内边距
        this.setPadding(0,Dimen2Utils.dpToPx(context,3),0,0);
        // 图标区顶部间距
        LayoutParams rlLayoutParams = (LayoutParams) iconsView.getLayoutParams();
        // 210dp is the same margin setBgImage uses when a background image is present, so the
        // initial layout matches that state.
        rlLayoutParams.topMargin = DpUtils.dp2px(context, 210);
        iconsView.setLayoutParams(rlLayoutParams);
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
    public void showIconsWithClick(List<NewHomeIconAreaBean> iconAreaBeanList, HomeMulitIconsView.OnMulitIconClickListener listener) {
        if (iconsView != null) {
            // When BeanUtils.isNEmpty reports the list, the grid is hidden and the listener is not
            // passed on; otherwise the grid is shown and given both.
            if (BeanUtils.isNEmpty(iconAreaBeanList)) {
                iconsView.setVisibility(GONE);
            } else {
                iconsView.setVisibility(VISIBLE);
                iconsView.showIconsWithClick(iconAreaBeanList, listener);
            }
        }
    }

    private boolean iconsVisible;

    @Override
    public void setIconsVisible(boolean iconsVisible) {
        // The flag is stored here and also pushed to the grid, which does the actual showing or
        // hiding.
        this.iconsVisible = iconsVisible;

        iconsView.setIconsVisible(iconsVisible);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showHotArea(@NonNull ModuleListBean advertisingBean, IHomeHotSpotView.OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean> clickListener) {
        bindAdModule(advertisingBean, clickListener);
    }

    @Override
    public void setIconsAreaBg(@ColorInt int color) {
        iconsView.setIconsAreaBg(color);
    }

    private ImageView bgImageView;

    @Override
    public void setBesselColor(@ColorInt int color) {
        headerView.setBackgroundColor(color);
    }

    @Override
    public void setBgImage(String image) {

        //没有背景图：图标区靠上，显示贝塞尔头部
        if (TextUtils.isEmpty(image)) {
            LayoutParams rlLayoutParams = (LayoutParams) iconsView.getLayoutParams();
            rlLayoutParams.topMargin = DpUtils.dp2px(context, 50);
            iconsView.setLayoutParams(rlLayoutParams);
            this.requestLayout();
            bgImageView.setVisibility(GONE);
            headerView.setVisibility(VISIBLE);
        } else {// 有背景图：图标区下移，隐藏贝塞尔头部
            // The image is made visible before loading so it can appear as soon as ImageLoaderV4
            // delivers it.
            bgImageView.setVisibility(VISIBLE);
            ImageLoaderV4.getInstance().displayAllTypeImage(context, image, bgImageView);
            LayoutParams rlLayoutParams = (LayoutParams) iconsView.getLayoutParams();
            rlLayoutParams.topMargin = DpUtils.dp2px(context, 210);
            iconsView.setLayoutParams(rlLayoutParams);
            iconsView.requestLayout();
            headerView.setVisibility(GONE);
        }
    }

    /**
     * 热区广告
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindAdModule(@NonNull ModuleListBean advertisingBean, IHomeHotSpotView.OnHomeHotAreaClickListener<ModuleListBean.ModuleAdBean> listener) {

        // Without both a declared width and height the method returns at once, leaving the ad
        // image and any touch listener from an earlier call unchanged.
        if (TextUtils.isEmpty(advertisingBean.getHeight()) || TextUtils.isEmpty(advertisingBean.getWidth())) {
            return;
        }

        // The same helper sizes the loaded picture and scales every hot-area rectangle, so the
        // touch areas follow the displayed ad size.
        HomeAdvertisingDimenUtil dimenUtil = new HomeAdvertisingDimenUtil(StringUtils.toInt(advertisingBean.getWidth()),
                StringUtils.toInt(advertisingBean.getHeight()));

        // Without a picture URL the view is only sized: screen width by declared height plus 72dp,
        // e.g. height "300" at density 3 gives 300 + 216 = 516px.
        if (TextUtils.isEmpty(advertisingBean.getPicUrl())) {
            ViewGroup.LayoutParams layoutParams = advertisingView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.height = StringUtils.toInt(advertisingBean.getHeight()) + DpUtils.dp2px(getContext(), 72);
            advertisingView.setLayoutParams(layoutParams);
        } else {
            // With a URL the loader requests the helper's width and its height plus 72dp, matching
            // the extra 72dp used in the no-picture branch.
            ZljImageLoader.createImageFrom(getContext()).fromUrl(advertisingBean.getPicUrl()).size(new ImageSize(dimenUtil.getWidth(), dimenUtil.getHeight() + DpUtils.dp2px(getContext(), 72))).into(advertisingView).start();
        }

        // The lambda returns a pair of hit flag and bean; a missing or empty jump list always
        // gives no hit with an empty bean.
        HomeTouchHelper<ModuleListBean.ModuleAdBean> touchHelper = new HomeTouchHelper<>(getContext(), (MotionEvent event) -> {

            List<ModuleListBean.ModuleAdBean> moduleJumpBeans = advertisingBean.getJumpList();

            if (BeanUtils.isNEmpty(moduleJumpBeans)) {
                return new Pair<>(false, new ModuleListBean.ModuleAdBean());
            }

            // Both Y coordinates are shifted by 150 before scaling, e.g. an area from 0 to 100 is
            // tested as 150 to 250 in ad-space units.
            final float offsetY = 150;
            // 从后往前查找，后面的热区优先命中
            for (int i = moduleJumpBeans.size() - 1; i >= 0; i--) {
                // Null entries are skipped, and the first match found walking backwards returns at
                // once, so an overlapping earlier area never wins.
                ModuleListBean.ModuleAdBean module = moduleJumpBeans.get(i);
                if (module == null) {
                    continue;
                }
                // The URL and all four coordinates must be present before a hot area is built.
                if (BeanUtils.isAllNotNull(
                        module.getJumpUrl(),
                        module.getLeftXcoord(),
                        module.getRightXcoord(),
                        module.getLeftYcoord(),
                        module.getRightYcoord())) {
                    // scaleRect scales ad-space coordinates to the displayed size before testing
                    // the touch point.
                    RectF rectF = dimenUtil.scaleRect(StringUtils.toFloat(module.getLeftXcoord()),
                            offsetY + StringUtils.toFloat(module.getLeftYcoord()),
                            StringUtils.toFloat(module.getRightXcoord()),
                            offsetY + StringUtils.toFloat(module.getRightYcoord()));
                    // The event comes from the listener on advertisingView, so its coordinates are
                    // relative to that view, the same space scaleRect maps into.
                    if (rectF.contains(event.getX(), event.getY())) {
                        return new Pair<>(true, module);
                    }
                }
            }

            // A touch outside every complete hot area reports no hit with an empty bean.
            return new Pair<>(false, new ModuleListBean.ModuleAdBean());
        });


        // The callback logs the matched bean and forwards it only when a listener was supplied;
        // the null return satisfies the callback's return type.
        touchHelper.setCallback(adBean -> {
            Logger2.debug("HomeAdvertisingDimenUtil", "触发 " + adBean);
            if (listener != null) {
                listener.onHotAreaClick(adBean);
            }
            return null;
        });

        // Each call replaces the view's touch listener with a new helper, and handleTouch's result
        // decides whether the touch is consumed.
        advertisingView.setOnTouchListener((View v, MotionEvent event) -> touchHelper.handleTouch(event));

    }
}
