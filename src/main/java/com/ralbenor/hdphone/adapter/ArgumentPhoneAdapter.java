/*
 * Shows a product's parameters as name/value cells. convert only forwards to bindParamValue, which
 * sets name and value and, for entries whose is_click is "1", shows an icon and makes the cell
 * clickable. A click builds a single-button dialog from the entry's click title and text and
 * passes it to the listener set through setOnDialogListener; the adapter never shows the dialog
 * itself. Each bind ends with alignByPosition, which sets the cell's horizontal gravity in a
 * repeating left, center, right pattern.
 */
package com.ralbenor.hdphone.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.ui.base.view.AlignTextView;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * package：com.ralbenor.hdphone.adapter
 * describe: 商品详情-查看参数 手机
 */
public class ArgumentPhoneAdapter extends BaseQuickAdapter<CommodityDetailBean.DataBean.ParamValueBean, BaseViewHolder> {
    public ArgumentPhoneAdapter(List<CommodityDetailBean.DataBean.ParamValueBean> paramValueList) {
        super(R.layout.argument_phone_adapter, paramValueList);
    }

    /**
     * 根据 position 来对齐文字
     * @param holder
     */
    private void alignByPosition(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 683,
                new Class[]{BaseViewHolder.class}, void.class).isSupported) {
            return;
        }
        // Example: positions 0, 1 and 2 give 1, 2 and 0, so they are aligned left, center and
        // right, and position 3 starts over at left. A holder with no adapter position (-1) gives
        // 0 and is right-aligned.
        int position = (holder.getAdapterPosition() + 1) % 3;
        LinearLayout linearLayout = holder.getView(R.id.ll_argument);
        switch (position) {
            case 0:
                linearLayout.setGravity(Gravity.RIGHT);
                break;
            case 1:
                linearLayout.setGravity(Gravity.LEFT);
                break;
            case 2:
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void convert(BaseViewHolder holder, CommodityDetailBean.DataBean.ParamValueBean paramValue) {
        if (PatchProxy.proxy(new Object[]{holder, paramValue}, this, changeQuickRedirect, false, 684,
                new Class[]{BaseViewHolder.class, Object.class},
                void.class).isSupported) {
            return;
        }
        // All binding logic lives in bindParamValue, so changes to how a cell looks belong there.
        bindParamValue(holder, paramValue);
    }

    public void bindParamValue(BaseViewHolder holder , CommodityDetailBean.DataBean.ParamValueBean paramValue) {
        if (PatchProxy.proxy(new Object[]{holder, paramValue}, this, changeQuickRedirect, false, 680,
                new Class[]{BaseViewHolder.class, CommodityDetailBean.DataBean.ParamValueBean.class},
                void.class).isSupported) {
            return;
        }
        // Name and value are written on every bind, whether or not the entry is clickable.
        holder.setText(R.id.tv_name, paramValue.getP_name());
        AlignTextView tv_value = ((AlignTextView)holder.getView(R.id.tv_value));
        tv_value.setText(paramValue.getP_value());
        // Only the exact string "1" enables the hint and click. Null or any other value takes the
        // else branch.
        if ("1".equals(paramValue.getIs_click())) {
            holder.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            // The listener captures this bind's paramValue, so a click shows the title and text of
            // the entry most recently bound to this row.
            holder.getView(R.id.ll_content).setOnClickListener(new OnFiveMultiClickListener(){
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onThrottledClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 685,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // The listener is read at click time rather than bind time. Without one, a
                    // click does nothing and no dialog is built.
                    if(dialogListener != null) {
                        // mContext is cast to Activity to read the screen width, so this adapter
                        // needs an Activity context. The dialog is the screen width less
                        // DimenUtil.dp2px(mContext, 100f) wide, with a 1.2 line-spacing
                        // multiplier.
                        Dialog dialog = DialogUtils.createSingleButtonDialog(mContext, paramValue.getClick_title(), paramValue.getClick_str(), "知道了")
                                .setLineSpacing(0f, 1.2f)
                                .setWidth(DisplayUtil.getScreenWidth((Activity) mContext) - DimenUtil.dp2px(mContext, 100f));
                        dialogListener.onDialogShow(dialog);
                    }
                }
            });
        }else {
            // In this branch the click listener from an earlier binding of a reused view is
            // cleared.
            holder.getView(R.id.iv_icon).setVisibility(View.GONE);
            holder.getView(R.id.ll_content).setOnClickListener(null);
        }
        // Alignment is redone on every bind because a recycled view can come back at a position
        // with a different gravity.
        alignByPosition(holder);
    }

    /**
     * Null until setOnDialogListener is called. It can be replaced or cleared at any time.
     */
    private OnDialogListener dialogListener;
    /**
     * Receives each dialog built from a click and decides whether to show it.
     */
    public interface OnDialogListener {
        void onDialogShow(Dialog dialog);
    }
    public void setOnDialogListener(OnDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
