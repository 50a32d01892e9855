/*
 * Renders the home recycle card using one of two stub layouts and one of two content styles. Each
 * constructor inflates the base layout. setData then calls bindViews, which on its first call
 * inflates the stub chosen by block type, caches child views and registers pause/resume hooks for
 * both flippers. A test value of "2" selects bindLayoutB, which shows a subtitle with avatars, a
 * countdown or a roll list, plus the model and rotating labels. Any other value selects
 * bindLayoutA, which shows the local-phone button, the roll list, one label and the recommended
 * price.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeBlockRecyclerCardHolder;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRecycleCarAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRecycleLabelAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.view.flipper.ZljViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的回收卡片
 */
public class HomeRecyclerCardViewNew extends RelativeLayout implements HomeBlockRecyclerCardHolder.IRecyclerCardView {
    private ZljViewFlipper rollFlipper;
    private TextView phoneNameView;
    private TextView tipsView;
    private TextView maxPriceView;
    private TextView moneySymbolView;
    private TextView titleView;
    private ZljViewFlipper titleLabelFlipper;
    private RTextView myPhoneButton;
    private ImageView phoneImage;

    private ViewGroup subtitleContainer, headerContainer;
    private TextView subTitleView;
    private ImageView headIcon1, headIcon2, headIcon3;


    private ViewGroup countdownContainer;
    private TextView countdownTitleView;
    private CountdownView countdownView;


    /**
     * Set by the first bindViews call. Later calls keep that call's stub and views, even if they
     * pass a different block type.
     */
    private boolean inflated;

    public HomeRecyclerCardViewNew(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeRecyclerCardViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeRecyclerCardViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only the base layout is inflated here; the view fields stay null until setData reaches
     * bindViews.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_home_page_recycle_my_phone, this);
    }

    @Override
    public void setData(HomeBlockType homeBlockType, HomePageRecyclePhoneModelBean.TransFormInfo data, TransformBean.ResourceBean resourceBean) {
        // Null data returns before bindViews, so nothing is inflated and the fields stay null.
        if (data == null) {
            return;
        }
        bindViews(homeBlockType);
        // Only the exact string "2" selects layout B; null or any other value, such as "1", takes
        // layout A.
        if ("2".equals(data.getTestAb())) {
            bindLayoutB(data, resourceBean);
        } else {
            bindLayoutA(data, resourceBean);
        }
    }

    private void bindViews(HomeBlockType homeBlockType) {
        if (inflated) {
            return;
        }
        inflated = true;

        // Type A inflates vsb; every other type, null included, inflates vsb_b.
        if (homeBlockType == HomeBlockType.A) {
            ViewStub viewStub = findViewById(R.id.vsb);
            viewStub.inflate();
        } else {
            ViewStub viewStub = findViewById(R.id.vsb_b);
            viewStub.inflate();
        }


        // The lookups come after the stub inflation so that ids inside the inflated content can be
        // found.
        phoneNameView = findViewById(R.id.tv_phone_name);
        tipsView = findViewById(R.id.tv_tips);
        maxPriceView = findViewById(R.id.tv_max_price);
        titleView = findViewById(com.ralbenor.module_share.R.id.tv_title);
        titleLabelFlipper = findViewById(R.id.flipper_title_label);
        myPhoneButton = findViewById(R.id.rtv_my_phone);
        rollFlipper = findViewById(R.id.flipper_history);
        phoneImage = findViewById(R.id.iv_phone);

        moneySymbolView = findViewById(R.id.tv_money_symbol);

        subtitleContainer = findViewById(R.id.include_subtitle);
        headerContainer = findViewById(R.id.ll_header_container);

        headIcon1 = findViewById(R.id.iv_head_1);
        headIcon2 = findViewById(R.id.iv_head_2);
        headIcon3 = findViewById(R.id.iv_head_3);

        subTitleView = findViewById(R.id.tv_sub_title);

        countdownContainer = findViewById(R.id.fl_countdown_container);
        countdownTitleView = findViewById(R.id.tv_count_down_title);
        countdownView = findViewById(R.id.countdown_view);

        // Both flippers start with no child views; their content comes only from the adapters that
        // the bind methods set.
        rollFlipper.removeAllViews();
        titleLabelFlipper.removeAllViews();
        // Because of the inflated guard this is registered at most once per view. Other host
        // contexts get no pause or resume handling.
        if (getContext() instanceof LifeBaseMvpActivity) {
            ((LifeBaseMvpActivity) getContext()).registerLifeCycle(new LifeCycleCallBack() {
                @Override
                public void onPause() {
                    setLabelFlipping(false);
                    setRollFlipping(false);
                }

                @Override
                public void onResume() {
                    setLabelFlipping(true);
                    setRollFlipping(true);
                }
            });
        }
    }

    /**
     * Acts only when the flipper exists and its adapter holds at least two items, so an empty or
     * single label is neither started nor stopped here.
     */
    private void setLabelFlipping(boolean isStart) {
        if (titleLabelFlipper == null) return;
        RecyclerView.Adapter adapter = titleLabelFlipper.getAdapter();
        if (adapter != null && adapter.getItemCount() > 1) {
            if (isStart) {
                titleLabelFlipper.startAutoPoll();
            } else {
                titleLabelFlipper.stopAutoPoll();
            }
        }
    }

    /**
     * Same rule as setLabelFlipping, applied to the roll flipper.
     */
    private void setRollFlipping(boolean isStart) {
        if (rollFlipper == null) return;
        RecyclerView.Adapter adapter = rollFlipper.getAdapter();
        if (adapter != null && adapter.getItemCount() > 1) {
            if (isStart) {
                rollFlipper.startAutoPoll();
            } else {
                rollFlipper.stopAutoPoll();
            }
        }
    }

    private void bindLayoutB(HomePageRecyclePhoneModelBean.TransFormInfo data, TransformBean.ResourceBean resourceBean) {
        // 0 is passed as the default, which as an ARGB color is fully transparent; layout A passes
        // white instead.
        if (BeanUtils.isNotEmpty(data.getBackgroundColor())) {
            setBackgroundColor(StringUtils.parseColor(data.getBackgroundColor(), 0));
        }
        titleView.setText(data.getTitle());
        myPhoneButton.setVisibility(GONE);

        // The branches exclude each other: a subtitle wins over a countdown, and a countdown wins
        // over the roll list.
        if (BeanUtils.isNotEmpty(data.getSubtitle())) {
            rollFlipper.setVisibility(GONE);
            countdownContainer.setVisibility(View.GONE);
            subtitleContainer.setVisibility(VISIBLE);
            subTitleView.setText(data.getSubtitle());
            // At most three avatars are shown. For example, two users fill icons 1 and 2 and hide
            // icon 3; users after the third are ignored.
            if (BeanUtils.isNotEmpty(data.getUsers())) {
                headerContainer.setVisibility(VISIBLE);
                String avatar = data.getUsers().get(0).getAvatar();
                headIcon1.setVisibility(VISIBLE);
                ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), avatar, headIcon1);
                if (BeanUtils.containIndex(data.getUsers(), 1)) {
                    avatar = data.getUsers().get(1).getAvatar();
                    headIcon2.setVisibility(VISIBLE);
                    ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), avatar, headIcon2);
                } else {
                    headIcon2.setVisibility(GONE);
                }

                if (BeanUtils.containIndex(data.getUsers(), 2)) {
                    avatar = data.getUsers().get(2).getAvatar();
                    headIcon3.setVisibility(VISIBLE);
                    ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), avatar, headIcon3);
                } else {
                    headIcon3.setVisibility(GONE);
                }
            } else {
                headerContainer.setVisibility(GONE);
            }
        } else if (BeanUtils.isNotEmpty(data.getCountdown())) { // 显示倒计时
            rollFlipper.setVisibility(GONE);
            countdownContainer.setVisibility(View.VISIBLE);
            subtitleContainer.setVisibility(GONE);
            countdownTitleView.setText(data.getCountdown().getTitle());
            try {
                // Both times default to 0. For example, server 1000 and end 1060 give 60, which is
                // treated as seconds and started as 60000 ms.
                long serverTime = StringUtils.parseLong(data.getCountdown().getServerTime(), 0L);
                long endTime = StringUtils.parseLong(data.getCountdown().getEndTime(), 0L);

                long final_time = endTime - serverTime;

                // A gap of zero or less starts nothing, yet the countdown container stays visible.
                if (final_time > 0) {
                    countdownView.start(final_time * 1000);
                }
                // When the countdown ends, the card swaps to the roll list, built the same way as
                // in the last branch.
                countdownView.setOnCountdownEndListener(cv -> {
                    rollFlipper.setVisibility(VISIBLE);
                    countdownContainer.setVisibility(View.GONE);
                    subtitleContainer.setVisibility(View.GONE);
                    List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> mList = data.getRollList();
                    if (BeanUtils.isNotEmpty(mList)) {
                        HomeRecycleCarAdapter homeRecycleCarAdapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper, mList, data.getTestAb(), ColorTools.parseColor("#666666"));
                        rollFlipper.setAdapter(homeRecycleCarAdapter);
                        rollFlipper.startAutoPoll();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With neither a subtitle nor a countdown, the roll list shows. An empty list leaves
            // any adapter from an earlier bind in place.
            rollFlipper.setVisibility(VISIBLE);
            countdownContainer.setVisibility(View.GONE);
            subtitleContainer.setVisibility(View.GONE);
            List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> mList = data.getRollList();
            if (BeanUtils.isNotEmpty(mList)) {
                HomeRecycleCarAdapter homeRecycleCarAdapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper, mList, data.getTestAb(), ColorTools.parseColor("#666666"));
                rollFlipper.setAdapter(homeRecycleCarAdapter);
                rollFlipper.startAutoPoll();
            }
        }

        // The model block fills the name, image, tip and price. The name's layout params are cast
        // to RelativeLayout.LayoutParams, so its parent must be a RelativeLayout, and it gets a 9
        // dp bottom margin converted to pixels.
        if (BeanUtils.isNotEmpty(data.getModel())) {
            phoneNameView.setText(data.getModel().getModelName());
            LayoutParams layoutParams = (LayoutParams) phoneNameView.getLayoutParams();
            layoutParams.bottomMargin = Dimen2Utils.dpToPx(getContext(), 9);
            phoneNameView.setLayoutParams(layoutParams);
            ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), data.getModel().getModelImg(), phoneImage);
            moneySymbolView.setVisibility(VISIBLE);
            tipsView.setText(data.getModel().getPriceDesc());
            maxPriceView.setText(data.getModel().getPrice());
            // A new Typeface is loaded from the assets on every bind.
            Typeface mFaceDin = Typeface.createFromAsset(getContext().getAssets(), "DINMittelschrift.otf");
            maxPriceView.setTypeface(mFaceDin);
        }

        if (BeanUtils.isNotEmpty(data.getRollTitles())) {
            titleLabelFlipper.setVisibility(VISIBLE);
            List<String> rollTitleList = data.getRollTitles();
            int size = data.getRollTitles().size();
            // A list of 2 to 5 titles has the getter's titles appended five more times, giving the
            // flipper a longer cycle. One title, or more than five, is left as is. The appends go
            // into the list the getter returned, not a new one.
            if (size > 1 && size <= 5) {
                for (int i = 0; i < 5; i++) {
                    rollTitleList.addAll(data.getRollTitles());
                }
            }

            HomeRecycleLabelAdapter homeRecycleLabelAdapter = new HomeRecycleLabelAdapter(rollTitleList);
            titleLabelFlipper.setAdapter(homeRecycleLabelAdapter);
            // Started only if the list now has at least two entries.
            setLabelFlipping(true);
        } else {
            titleLabelFlipper.setVisibility(GONE);
        }
    }

    private void bindLayoutA(HomePageRecyclePhoneModelBean.TransFormInfo data, TransformBean.ResourceBean resourceBean) {
        // 背景色
        if (BeanUtils.isNotEmpty(data.getBackgroundColor())) {
            // Unlike layout B, white is the default background here.
            setBackgroundColor(StringUtils.parseColor(data.getBackgroundColor(), Color.WHITE));
        }
        titleView.setText(data.getTitle());
        myPhoneButton.setVisibility(VISIBLE);
        String localText = "本机";
        // The button text falls back to "本机" when is_local_text is null or empty.
        if (!TextUtils.isEmpty(data.getIs_local_text())) {
            myPhoneButton.setText(data.getIs_local_text());
        } else {
            myPhoneButton.setText(localText);
        }
        List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> mList = data.getRollList();
        if (BeanUtils.isNotEmpty(mList)) {
            HomeRecycleCarAdapter homeRecycleCarAdapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper, mList, data.getTestAb(), ColorTools.parseColor("#666666"));
            rollFlipper.setAdapter(homeRecycleCarAdapter);
            rollFlipper.startAutoPoll();
        }

        // The label flipper gets at most one item here, so it is never started.
        List<String> rollTitleList = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getAdd_price_per())) {
            titleLabelFlipper.setVisibility(VISIBLE);
            rollTitleList.add(data.getAdd_price_per());

            HomeRecycleLabelAdapter homeRecycleLabelAdapter = new HomeRecycleLabelAdapter(rollTitleList);
            titleLabelFlipper.setAdapter(homeRecycleLabelAdapter);

        } else {
            titleLabelFlipper.setVisibility(GONE);
        }

        maxPriceView.setText(data.getRecPrice());
        // Only text ending in ¥ is shown, with every ¥ removed; for example, "Up to ¥" becomes "Up
        // to ". Any other text gives null, which clears the tip.
        String recPriceTxt = (data.getRec_price_txt() != null && data.getRec_price_txt().endsWith("¥")) ? data.getRec_price_txt().replace("¥", "") : null;
        tipsView.setText(recPriceTxt);
        moneySymbolView.setVisibility(VISIBLE);
        phoneNameView.setText(data.getModel_name());
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), data.getResourcePicUrl(), phoneImage);
        String modelNameColor = data.getModel_name_color();
        // R.color.text_color is passed as the default name color.
        phoneNameView.setTextColor(StringUtils.parseColor(modelNameColor, ContextCompat.getColor(getContext(), R.color.text_color)));
        Typeface mFaceDin = Typeface.createFromAsset(getContext().getAssets(), "DINMittelschrift.otf");
        maxPriceView.setTypeface(mFaceDin);
    }


    @Override
    public View getView() {
        return this;
    }
}
