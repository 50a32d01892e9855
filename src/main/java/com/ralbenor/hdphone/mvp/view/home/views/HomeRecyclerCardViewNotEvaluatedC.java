/*
 * Renders the home-page card for a phone that has not been evaluated yet. It shows a title, an
 * icon label, a rotating strip of past recycle records, and the recommended model's image, name,
 * top price, price note and button text. The constructors inflate the layout. The first non-null
 * bind looks up the child views and registers a pause/resume callback with the host, and every
 * bind then refills the views. The callback stops and restarts the flipper's auto-scroll while it
 * holds more than one record.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeBlockType;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRecycleCarAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.blocks.HomeBlockRecyclerCardHolder;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseMvpActivity2View;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.view.flipper.ZljViewFlipper;

import java.util.List;

/**
 * 未评估
 */
public class HomeRecyclerCardViewNotEvaluatedC extends RelativeLayout implements HomeBlockRecyclerCardHolder.IRecyclerCardView {
    /**
     * Tag for the debug line that bind writes on every call.
     */
    private static final String logTag = HomeRecyclerCardViewNotEvaluatedC.class.getSimpleName();

    /**
     * Each constructor inflates the layout at once; the views are looked up later, on the first
     * bind.
     */
    public HomeRecyclerCardViewNotEvaluatedC(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public HomeRecyclerCardViewNotEvaluatedC(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HomeRecyclerCardViewNotEvaluatedC(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private TextView phoneName, tips, maxPrice, title;
    private ImageView phoneImage;
    private ZljViewFlipper historyFlipper;
    private TextView evaBtn;
    private TextView iconText;

    /**
     * Set by the first initViews call. After that the view lookups and the lifecycle registration
     * are skipped for this instance.
     */
    private boolean bound;

    private void initViews() {
        if (bound) return;
        bound = true;
        phoneName = findViewById(R.id.tv_phone_name);
        tips = findViewById(R.id.tv_tips);
        maxPrice = findViewById(R.id.tv_max_price);
        title = findViewById(R.id.tv_title);
        phoneImage = findViewById(R.id.iv_phone);
        evaBtn = findViewById(R.id.eva_btn);
        evaBtn.setMaxLines(1);
        evaBtn.setEllipsize(TextUtils.TruncateAt.END);
        iconText = findViewById(R.id.tv_icon_text);
        historyFlipper = findViewById(R.id.flipper_history);


        // Runs only on the first bind, because of the guard above. Later binds replace the
        // flipper's adapter without clearing its children here.
        historyFlipper.removeAllViews();

        // Only an IBaseMvpActivity2View host can receive the callback; in any other context the
        // flipper keeps running through pause and resume.
        if (getContext() instanceof IBaseMvpActivity2View) {
            ((IBaseMvpActivity2View) getContext()).registerLifeCycle(new LifeCycleCallBack() {
                @Override
                public void onPause() {
                    controlFlipper(historyFlipper, false);
                }

                @Override
                public void onResume() {
                    controlFlipper(historyFlipper, true);
                }
            });
        }

    }

    private void initLayout() {
        inflate(getContext(), R.layout.layout_home_page_recycle_my_phone_not_evaluated_c, this);
    }

    /**
     * Suppresses the lint warning on the concatenated text set on tips below.
     */
    @SuppressLint("SetTextI18n")
    private void bindData(HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo, TransformBean.ResourceBean resourceBean) {
        title.setText(transFormInfo.getTitle());
        //历史回收记录
        List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> listMix = transFormInfo.getRollListMix();
        // With no records the flipper is hidden (GONE). Otherwise a new adapter is built from the
        // list with a fixed gray color, and polling starts.
        if (BeanUtils.isNotEmpty(listMix)) {
            historyFlipper.setVisibility(View.VISIBLE);
            HomeRecycleCarAdapter recycleCarAdapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper, listMix, transFormInfo.getTestAb(), Color.parseColor("#666666"));
            historyFlipper.setAdapter(recycleCarAdapter);
            historyFlipper.startAutoPoll();
        } else {
            historyFlipper.setVisibility(View.GONE);
        }

        // Set before the model check, so the icon label updates even when the info carries no
        // model.
        iconText.setText(transFormInfo.getIconText());
        HomePageRecyclePhoneModelBean.TransFormInfo.RecModelInfo recModelInfo = transFormInfo.getModel();
        // Without a model, the image, name, price, note and button all keep their earlier
        // contents.
        if (recModelInfo != null) {
            ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), recModelInfo.getModelImg(), phoneImage);
            phoneName.setText(recModelInfo.getModelName());
            // The currency sign is appended after the description, so a description "Up to" is
            // shown as "Up to￥", followed by the price in maxPrice.
            tips.setText(recModelInfo.getPriceDesc() + "￥");
            maxPrice.setText(recModelInfo.getPrice());
            // Applies the bold display font to the price after its text is set.
            TextViewTools.setAkrobatExtraBoldFont(getContext(), maxPrice);
            evaBtn.setText(recModelInfo.getBtnText());
        }
    }

    /**
     * Starts or stops auto-scroll only when the adapter has more than one item. A null flipper, a
     * missing adapter or a single record leaves it as it is.
     */
    private void controlFlipper(ZljViewFlipper mFlipperView, boolean needRun) {
        if (mFlipperView == null) return;
        if (mFlipperView.getAdapter() != null) {
            if (mFlipperView.getAdapter().getItemCount() > 1) {
                if (needRun) {
                    mFlipperView.startAutoPoll();

                } else {
                    mFlipperView.stopAutoPoll();
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(HomeBlockType homeBlockType, HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo, TransformBean.ResourceBean resourceData) {
        // Logs before the null check, so a null info is also recorded.
        Logger2.debug(logTag, "setData:" + transFormInfo);
        // A null info leaves the views as they are; initViews must run before bindData, which
        // writes into the fields it looks up.
        if (transFormInfo != null) {
            initViews();
            bindData(transFormInfo, resourceData);
        }
    }
}
