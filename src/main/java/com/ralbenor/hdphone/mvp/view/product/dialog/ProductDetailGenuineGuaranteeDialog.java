/*
 * Shows a bottom sheet with the product's authenticity guarantee notes. initView rounds the
 * panel's top corners. When the Zpbz bean has prompt content, it sets the title and loads the
 * content entries into a vertical list through ProductDetailGenuineGuaranteeDialogAdapter.
 * initListener wires three buttons: close and tvKnow dismiss, and tvKnow also reports its click to
 * AutoTrackClick. tv_check calls OnCallBack.onConfirm and then dismisses, but only once
 * setCallBack has supplied a callback. The only constructor is protected and passes a null context
 * and data to the base dialog.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailGenuineGuaranteeDialogAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * <p>Describe 正品保证弹框</p>
 */

public class ProductDetailGenuineGuaranteeDialog extends BaseDialog<CommodityDetailBean.DataBean.Zpbz> {

    private ImageView closeIcon;
    private TextView titleView;
    private RecyclerView contentList;
    private TextView checkView;

    /**
     * Null until setCallBack is called; while it is null, tapping tv_check does nothing, not even
     * dismiss.
     */
    private OnCallBack callBack;

    protected ProductDetailGenuineGuaranteeDialog() {
        super(null, null);
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_genuine_guarantee;
    }

    @Override
    public void initView() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        // 10dp rounded top corners; the bottom corners stay square against the screen edge.
        int corner = Dimen2Utils.dpToPx(context, 10);
        shape.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
        findView(R.id.rl_container).setBackground(shape);
        closeIcon = (ImageView) findView(R.id.iv_close);
        checkView = (TextView) findView(R.id.tv_check);
        contentList = (RecyclerView) findView(R.id.rv_content);
        titleView = (TextView) findView(R.id.tv_title);
        // With no data or empty prompt content, the title and list keep their layout defaults.
        if (data != null && !BeanUtils.isEmpty(data.getPrompt_content())) {
            titleView.setText(data.getPrompt_content().getTitle());
            // Reuses an adapter already attached to the list, so the adapter and layout manager
            // are set only the first time.
            ProductDetailGenuineGuaranteeDialogAdapter guaranteeDialogAdapter = (ProductDetailGenuineGuaranteeDialogAdapter) contentList.getAdapter();
            if (guaranteeDialogAdapter == null) {
                // Starts with no items; setNewData below fills it with the prompt content.
                guaranteeDialogAdapter = new ProductDetailGenuineGuaranteeDialogAdapter(null);
                contentList.setAdapter(guaranteeDialogAdapter);
                contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            }
            guaranteeDialogAdapter.setNewData(data.getPrompt_content().getContent());
        }
    }

    @Override
    public void initListener() {
        closeIcon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        checkView.setOnClickListener(new OnFiveMultiClickListener() {


            @Override
            public void onThrottledClick(View v) {
                // onConfirm runs before dismiss, so the caller acts while the dialog is still
                // showing.
                if (callBack != null) {
                    callBack.onConfirm();
                    dismiss();
                }
            }
        });
        // Uses a plain View.OnClickListener instead of OnFiveMultiClickListener, so this click is
        // reported to AutoTrackClick explicitly before dismissing.
        findView(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
            }
        });
    }

    @Override
    public int getMarginLeft() {
        return defaultMarginLeft();
    }

    @Override
    public int getMarginRight() {
        return defaultMarginRight();
    }

    @Override
    public int getDialogHeight() {
        // 73% of screen height, truncated; for example, a 2000px screen gives 1460px.
        return (int) (ScreenUtils.getScreenHeight() * 0.73);
    }

    @Override
    public int getMarginBottom() {
        return defaultMarginBottom();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }


    public interface OnCallBack {
        void onConfirm();
    }
}
