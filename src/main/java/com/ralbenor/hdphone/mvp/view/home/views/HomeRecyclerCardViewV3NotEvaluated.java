/*
 * Builds a home-page card showing a phone model's name, image, price text and an action button,
 * above a rolling list of users. The constructors inflate a shared layout. The first bind inflates
 * one of two view stubs, chosen by block type, then looks up the child views and hooks the host's
 * pause and resume to stop and start the flipper. Every bind logs its data and then fills the
 * views from the TransFormInfo bean. The child view fields stay null until the first bind with
 * non-null data.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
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
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.view.flipper.ZljViewFlipper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * description:
 * 赚钱-自己的手机-未估价
 * </p>
 */
public class HomeRecyclerCardViewV3NotEvaluated extends RelativeLayout implements HomeBlockRecyclerCardHolder.IRecyclerCardView {
    /**
     * Read by each PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tvTitle;
    private ZljViewFlipper flipper;
    private ImageView ivPhone;
    private TextView tvPhoneName;
    private TextView tvTips;
    private TextView tvMaxPrice;
    private TextView rtvMyPhone;
    private TextView evaButton;

    /**
     * Tag for the Logger2 line written on each bind.
     */
    private static final String logTag = HomeRecyclerCardViewV3NotEvaluated.class.getSimpleName();

    // the view stub is inflated only once, on the first bind
    private boolean viewInflated;

    public HomeRecyclerCardViewV3NotEvaluated(@NonNull Context context) {
        super(context);
        // Only the outer layout is inflated here; the stub content waits for the first bind,
        // because the block type picks which stub to use.
        inflateLayout();
    }

    public HomeRecyclerCardViewV3NotEvaluated(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public HomeRecyclerCardViewV3NotEvaluated(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * The viewInflated flag limits the body to one run per instance. A ViewStub can be inflated
     * only once, and the lifecycle hooks would otherwise be registered again on every bind.
     */
    private void initViews(HomeBlockType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 12464, new Class[]{HomeBlockType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewInflated) return;
        viewInflated = true;
        // Block type A uses stub vsb_v3_2; any other type, null included, uses vsb_v3_2_b. Either
        // stub must contain every id below, eva_btn included, since flipper is used at once and
        // the rest in bindData.
        if (type == HomeBlockType.A) {
            ViewStub vsb = findViewById(R.id.vsb_v3_2);
            vsb.inflate();
        } else {
            ViewStub vsb = findViewById(R.id.vsb_v3_2_b);
            vsb.inflate();
        }
        tvPhoneName = findViewById(R.id.tv_phone_name);
        tvTips = findViewById(R.id.tv_tips);
        tvMaxPrice = findViewById(R.id.tv_max_price);
        tvTitle = findViewById(R.id.tv_title);
        rtvMyPhone = findViewById(R.id.rtv_my_phone);
        flipper = findViewById(R.id.flipper_history);
        ivPhone = findViewById(R.id.iv_phone);
        evaButton = findViewById(R.id.eva_btn);
        flipper.removeAllViews();
        // Only a host implementing IBaseMvpActivity2View gets the pause and resume hooks. The
        // callbacks read the flipper field when they fire.
        if (getContext() instanceof IBaseMvpActivity2View) {
            ((IBaseMvpActivity2View) getContext()).registerLifeCycle(new LifeCycleCallBack() {
                @Override
                public void onPause() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12471, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    toggleFlipper(flipper, false);
                }

                @Override
                public void onResume() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12470, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    toggleFlipper(flipper, true);
                }
            });
        }
    }

    private void inflateLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same layout as the evaluated card; the two differ only in the stubs inflated later.
        // Passing this as the root attaches the children to this view.
        inflate(getContext(), R.layout.layout_home_page_recycle_my_phone_v3, this);
    }

    /**
     * Needs initViews to have run and data to be non-null; bind guarantees both. The item argument
     * is not read.
     */
    private void bindData(HomePageRecyclePhoneModelBean.TransFormInfo data, TransformBean.ResourceBean item) {
        if (PatchProxy.proxy(new Object[]{data, item}, this, changeQuickRedirect, false, 12467, new Class[]{HomePageRecyclePhoneModelBean.TransFormInfo.class, TransformBean.ResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty color string is parsed with 0 (transparent) as the fallback; an empty one
        // leaves the previous background in place.
        if (BeanUtils.isNotEmpty(data.getBackgroundColor())) {
            setBackgroundColor(StringUtils.parseColorOrDefault(data.getBackgroundColor(), 0));
        }
        tvTitle.setText(data.getTitle());
        // Null icon text is shown as an empty string. The rounded background is set only for
        // non-empty text and is never cleared afterwards.
        rtvMyPhone.setText(StringUtils.nullToEmptyString(data.getIconText()));
        if (!TextUtils.isEmpty(data.getIconText())) {
            setRoundBackground(rtvMyPhone, "#1A4293FB", 2);
        }
        // The users list, not a roll list, feeds this flipper. A non-empty list gets a fresh
        // adapter with the v3 item layout and black text, and polling starts on every bind;
        // otherwise the flipper is hidden.
        if (BeanUtils.isNotEmpty(data.getUsers())) {
            flipper.setVisibility(VISIBLE);
            HomeRecycleCarAdapter adapter = new HomeRecycleCarAdapter(R.layout.layout_item_recycle_view_flipper_v3, data.getUsers(), data.getTestAb(), Color.BLACK);
            flipper.setAdapter(adapter);
            flipper.startAutoPoll();
        } else {
            flipper.setVisibility(GONE);
        }

        // Model fields are written only when a model is present. The price shown comes from
        // getPriceHide, and null price strings become empty text instead of keeping older text.
        if (BeanUtils.isNotEmpty(data.getModel())) {
            evaButton.setText(data.getModel().getBtnText());
            setRoundBackground(evaButton, "#F74646", 4);
            tvPhoneName.setText(data.getModel().getModelName());
            ZljImageLoader.createImageFrom(getContext()).fromUrl(data.getModel().getModelImg()).into(ivPhone).start();
            tvTips.setText(StringUtils.nullToEmptyString(data.getModel().getPriceDesc()));
            tvMaxPrice.setText(StringUtils.nullToEmptyString(data.getModel().getPriceHide()));
            TextViewTools.setAkrobatExtraBoldFont(getContext(), tvMaxPrice);
        }
    }

    /**
     * Turns a color string and corner radius into a solid rounded drawable for the view's
     * background; a null view is skipped.
     */
    private void setRoundBackground(View targetView, String color, int radius) {
        if (PatchProxy.proxy(new Object[]{targetView, color, new Integer(radius)}, this, changeQuickRedirect, false, 12468, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (targetView != null) {
            Drawable bg = DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor(color), radius);
            targetView.setBackground(bg);
        }
    }

    // only flips when there is more than one item
    private void toggleFlipper(ZljViewFlipper flipper, boolean start) {
        if (PatchProxy.proxy(new Object[]{flipper, new Byte(start ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12465, new Class[]{ZljViewFlipper.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The guards let the hooks fire safely before an adapter exists. With 0 or 1 items,
        // polling is neither started nor stopped here.
        if (flipper == null) {
            return;
        }
        if (flipper.getAdapter() == null) {
            return;
        }
        if (flipper.getAdapter().getItemCount() <= 1) {
            return;
        }
        if (start) {
            flipper.startAutoPoll();
        } else {
            flipper.stopAutoPoll();
        }
    }

    @Override
    public View getView() {
        // The card is its own holder view, so the holder adds this object directly.
        return this;
    }

    @Override
    public void bind(HomeBlockType type, HomePageRecyclePhoneModelBean.TransFormInfo data, TransformBean.ResourceBean item) {
        if (PatchProxy.proxy(new Object[]{type, data, item}, this, changeQuickRedirect, false, 12466, new Class[]{HomeBlockType.class, HomePageRecyclePhoneModelBean.TransFormInfo.class, TransformBean.ResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged before the null check, so a null bind still writes a line, as "setData:null".
        Logger2.log(logTag, "setData:" + data);
        // Null data skips inflation and filling. initViews must precede bindData, because bindData
        // uses the fields it assigns.
        if (data != null) {
            initViews(type);
            bindData(data, item);
        }
    }
}
