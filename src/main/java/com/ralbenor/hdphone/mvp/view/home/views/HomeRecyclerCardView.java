/*
 * Inflates the recycle card layout into this frame and ties its roll flipper's auto-scrolling to
 * the host activity's lifecycle. The constructors do not chain, and each one calls initView once.
 * initView keeps only the flipper in a field and empties it of child views. When the context is a
 * LifeBaseMvpActivity, it registers a callback that stops auto-polling on pause and restarts it on
 * resume.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.zljuicommentmodule.view.flipper.ZljViewFlipper;

/**
 * 首页的回收卡片
 */
public class HomeRecyclerCardView extends FrameLayout {
    private ZljViewFlipper rollFlipper;

    public HomeRecyclerCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeRecyclerCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeRecyclerCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.home_layout_card_recycler_view, this);
        TextView phoneNameView = findViewById(R.id.tv_phone_name);
        TextView tipsView = findViewById(R.id.tv_tips);
        TextView maxPriceView = findViewById(R.id.tv_max_price);
        TextView titleView = findViewById(com.ralbenor.module_share.R.id.tv_title);
        TextView titleLabelView = findViewById(R.id.tv_title_label);
        RTextView myPhoneButton = findViewById(R.id.rtv_my_phone);
        rollFlipper = findViewById(R.id.flipper_ry);
        ImageView phoneImage = findViewById(R.id.iv_phone);
        rollFlipper.removeAllViews();
        findViewById(R.id.ll_tab);
        // Any other host context gets no lifecycle hook, so this view never pauses or resumes the
        // flipper itself.
        if (getContext() instanceof LifeBaseMvpActivity) {
            ((LifeBaseMvpActivity) getContext()).registerLifeCycle(new LifeCycleCallBack() {
                @Override
                public void onPause() {
                    rollFlipper.stopAutoPoll();
                }

                @Override
                public void onResume() {
                    rollFlipper.startAutoPoll();
                }
            });
        }
    }
}
