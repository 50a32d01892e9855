/*
 * Shows a home-page card for a phone model: a title, a rolling history list in a flipper, an icon
 * text, and the model's image, name, price texts and button label. Every constructor inflates the
 * layout into this view. The holder then calls bind, which ignores null info and otherwise looks
 * up the child views once in initViews and fills them in bindTransformInfo. When the context is an
 * IBaseMvpActivity2View, a lifecycle callback stops the flipper on pause and restarts it on resume
 * through controlFlipper. controlFlipper acts only when the flipper's adapter holds more than one
 * item.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeRecyclerCardViewV5 extends RelativeLayout implements HomeBlockRecyclerCardHolder.IRecyclerCardView{
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tvPhoneName;
    private TextView tvTips;
    private TextView tvMaxPrice;
    private TextView tvTitle;
    private ImageView ivPhone;
    private TextView evaBtn;
    private TextView tvIconText;
    private ZljViewFlipper flipperHistory;
    /**
     * Guards initViews so the view lookups and the lifecycle registration run once per view, even
     * when bind is called again for a reused card.
     */
    private boolean viewsInitialized = false;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(HomeBlockType type, HomePageRecyclePhoneModelBean.TransFormInfo info, TransformBean.ResourceBean data) {
        // Each method here starts with PatchProxy.proxy; when it reports isSupported, the call has
        // been handled there and the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{type, info, data}, this, changeQuickRedirect, false, 12473, new Class[]{HomeBlockType.class, HomePageRecyclePhoneModelBean.TransFormInfo.class, TransformBean.ResourceBean.class}, Void.TYPE).isSupported)
            return;
        Logger2.log("HomeRecyclerCardViewV5", "setData:" + info);
        // With null info nothing is touched, so the card keeps whatever an earlier bind showed; if
        // no bind has had info yet, the view fields are still null.
        if (info != null) {
            initViews();
            bindTransformInfo(info, data);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12474, new Class[0], Void.TYPE).isSupported)
            return;
        if (viewsInitialized)
            return;
        viewsInitialized = true;
        tvPhoneName = findViewById(R.id.tv_phone_name);
        tvTips = findViewById(R.id.tv_tips);
        tvMaxPrice = findViewById(R.id.tv_max_price);
        tvTitle = findViewById(R.id.tv_title);
        ivPhone = findViewById(R.id.iv_phone);
        evaBtn = findViewById(R.id.eva_btn);
        // The button text is cut to one line with a trailing ellipsis, so a long coupon text
        // cannot grow the card.
        evaBtn.setMaxLines(1);
        evaBtn.setEllipsize(TextUtils.TruncateAt.END);
        tvIconText = findViewById(R.id.tv_icon_text);
        flipperHistory = findViewById(R.id.flipper_history);
        // Clears any children the inflated layout placed in the flipper, so only adapter items
        // rotate.
        flipperHistory.removeAllViews();
        // Thanks to the guard this registers a single callback; without it every bind would add
        // another one.
        if (getContext() instanceof IBaseMvpActivity2View) {
            // pause and resume the flipper together with the hosting page
            ((IBaseMvpActivity2View) getContext()).registerLifeCycle(new LifeCycleCallBack() {
                @Override
                public void onPause() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12479, new Class[0], Void.TYPE).isSupported)
                        return;
                    // Reads the field at call time, so a null lookup result is handled by the null
                    // check in controlFlipper.
                    controlFlipper(flipperHistory, false);
                }

                @Override
                public void onResume() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12478, new Class[0], Void.TYPE).isSupported)
                        return;
                    controlFlipper(flipperHistory, true);
                }
            });
        }
    }

    public HomeRecyclerCardViewV5(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public HomeRecyclerCardViewV5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }



    public HomeRecyclerCardViewV5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12472, new Class[0], Void.TYPE).isSupported)
            return;

        // Passing this as root attaches the layout's views as children of this RelativeLayout,
        // which is what lets initViews find them with findViewById.
        View.inflate(getContext(), R.layout.layout_home_page_recycle_my_phone_v5, this);

    }

    @SuppressLint("SetTextI18n")
    private void bindTransformInfo(HomePageRecyclePhoneModelBean.TransFormInfo bean, TransformBean.ResourceBean transformBean) {
        if (PatchProxy.proxy(new Object[]{bean, transformBean}, this, changeQuickRedirect, false, 12476, new Class[]{HomePageRecyclePhoneModelBean.TransFormInfo.class, TransformBean.ResourceBean.class}, Void.TYPE).isSupported)
            return;
        tvTitle.setText(bean.getTitle());
        List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> rollListMix = bean.getRollListMix();
        // With entries, a fresh adapter is built on every bind and polling starts even for a
        // single entry; otherwise the flipper is hidden.
        if (BeanUtils.isNotEmpty(rollListMix)) {
            flipperHistory.setVisibility(VISIBLE);
            HomeRecycleCarAdapter adapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper, rollListMix, bean.getTestAb(), Color.parseColor("#666666"));
            flipperHistory.setAdapter(adapter);
            flipperHistory.startAutoPoll();

        } else {
            flipperHistory.setVisibility(GONE);
        }
        tvIconText.setText(bean.getIconText());
        HomePageRecyclePhoneModelBean.TransFormInfo.RecModelInfo model = bean.getModel();
        // With a null model, the image, name, price texts and button keep their earlier content.
        if (model != null) {
            ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), model.getModelImg(), ivPhone);
            tvPhoneName.setText(model.getModelName());
            tvTips.setText(model.getPriceDesc());
            tvMaxPrice.setText(model.getPrice());
            TextViewTools.setAkrobatExtraBoldFontFromApp(tvMaxPrice);
            // Any isEva other than "0" picks the coupon text: "1" or null gives getNewCouponTxt(),
            // and only "0" gives getBtnText().
            evaBtn.setText(!"0".equals(bean.getIsEva()) ? model.getNewCouponTxt() : model.getBtnText());
        }

    }

    private void controlFlipper(ZljViewFlipper mFlipperHistory, boolean start) {
        if (PatchProxy.proxy(new Object[]{mFlipperHistory, new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12475, new Class[]{ZljViewFlipper.class, boolean.class}, Void.TYPE).isSupported)
            return;

        if (mFlipperHistory == null) return;
        // The item count decides the effect: with one item neither pause nor resume changes
        // polling, while with three items pause stops it and resume restarts it.
        if (mFlipperHistory.getAdapter() != null && mFlipperHistory.getAdapter().getItemCount() > 1) {
            if (start) {
                mFlipperHistory.startAutoPoll();
            } else {
                mFlipperHistory.stopAutoPoll();
            }
        }
    }
}
