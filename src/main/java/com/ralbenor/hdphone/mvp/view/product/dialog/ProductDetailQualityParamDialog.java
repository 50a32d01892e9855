/*
 * Shows a bottom-anchored, cancelable sheet that lists parameter name/value pairs from a list of
 * ParamValueBean in a vertical RecyclerView. initView applies the rounded white background and
 * looks up the views. When the list has entries, initView hands the list to a
 * ProductQualityAdapter, which binds each item's getP_name and getP_value into one row.
 * initListeners then attaches dismiss handlers to the close icon and the tvKnow view, so initView
 * must run first. Each override first gives PatchProxy the chance to supply the result through the
 * shared changeQuickRedirect.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class ProductDetailQualityParamDialog extends BaseDialog<List<CommodityDetailBean.DataBean.ParamValueBean>> {
    /**
     * Shared by this dialog's PatchProxy.proxy calls; the nested adapter declares its own field of
     * the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * closeIcon is assigned in initView and read in initListeners; the three view fields below are
     * also assigned in initView.
     */
    private ImageView closeIcon;
    private TextView checkText;
    private RecyclerView contentList;
    private TextView titleText;

    public ProductDetailQualityParamDialog(Context context, List<CommodityDetailBean.DataBean.ParamValueBean> data) {
        super(context, data);
    }


    /**
     * Row adapter for the parameter list; it inflates item_product_quality for each entry and
     * fills tvName and tvValue.
     */
    public static class ProductQualityAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.ParamValueBean, BaseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProductQualityAdapter() {
            super(R.layout.item_product_quality);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean.ParamValueBean paramBean) {
            if (PatchProxy.proxy(new Object[]{baseViewHolder, paramBean}, this, changeQuickRedirect, false, 17605, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            bindItem(baseViewHolder, paramBean);
        }

        public void bindItem(BaseViewHolder holder, CommodityDetailBean.DataBean.ParamValueBean paramBean) {
            // Binds only when the redirect does not handle the call and BeanUtils.isAllNotNull
            // accepts both holder and bean; otherwise a recycled row keeps the text of the item it
            // showed before.
            if (!PatchProxy.proxy(new Object[]{holder, paramBean}, this, changeQuickRedirect, false, 17604, new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.ParamValueBean.class}, Void.TYPE).isSupported && BeanUtils.isAllNotNull(holder, paramBean)) {
                holder.setText(R.id.tvName, paramBean.getP_name());
                holder.setText(R.id.tvValue, paramBean.getP_value());
            }
        }
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17599, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (int) (ScreenUtils.getScreenHeight() * 0.73);
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17600, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMaxHeight();
    }

    @Override
    public int getMinHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17598, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMinHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_dialog_quality_param;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getMaxWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17601, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return defaultMaxWidth();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        int dimenCommonR = Dimen2Utils.dpToPx(mContext, 10.0F);
        // The same top-only 10dp rounding as the sheet sits at Gravity.BOTTOM; the eight values
        // are x/y radius pairs starting top-left and running clockwise.
        background.setCornerRadii(new float[]{dimenCommonR, dimenCommonR, dimenCommonR, dimenCommonR, 0f, 0f, 0f, 0f});
        findView(R.id.rl_container).setBackground(background);
        closeIcon = (ImageView) findView(R.id.iv_close);
        checkText = (TextView) findView(R.id.tv_check);
        contentList = (RecyclerView) findView(R.id.rv_content);
        titleText = (TextView) findView(R.id.tv_title);
        // With a null or empty list, the RecyclerView gets no adapter or layout manager from this
        // method and shows no rows.
        if (mData != null && !BeanUtils.isEmpty(mData)) {
            // Reuses an adapter already set on the RecyclerView; the cast expects any existing
            // adapter to be a ProductQualityAdapter. Only the first pass creates the adapter along
            // with a vertical, non-reversed LinearLayoutManager.
            ProductQualityAdapter productQualityAdapter = (ProductQualityAdapter) contentList.getAdapter();
            if (productQualityAdapter == null) {
                productQualityAdapter = new ProductQualityAdapter();
                contentList.setAdapter(productQualityAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                contentList.setLayoutManager(layoutManager);
            }
            // Replaces the adapter's items with mData on every pass, whether the adapter was just
            // created or reused.
            productQualityAdapter.setNewData(mData);
        }
    }

    @Override
    public void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The close icon dismisses through the onThrottledClick callback, while tvKnow below uses
        // a plain OnClickListener that also records the click.
        closeIcon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17602, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        findView(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter call is matched by exactly one exit call on either return path,
                // including the path where the redirect handles the click.
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17603, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Passes null for both context and data to BaseDialog.
     */
    protected ProductDetailQualityParamDialog() {
        super(null, null);
    }
}
