/*
 * Binds a two-type list of phone models for the comparison screen. Type 0 rows show one model: its
 * photo, number, name, price, struck-through original price, a flow of coloured label chips, and
 * either a selection area or a sold-out mark. Type 1 rows are a title row with a delete-all
 * control. convert hands each row to bindItem, which switches on the item type. Taps on a model's
 * selection area and on the title's delete-all control go to the one ICallback set through
 * setCallback, while the nested LabelAdapter builds each chip view for the AutoFlowLayout.
 */
package com.ralbenor.hdphone.mvp.view.contrast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * Desc 机型对比页面列表适配器
 */
public class MachineContrastListAdapter extends BaseMultiItemQuickAdapter<MachineContrastListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Consulted by the PatchProxy.proxy calls in convert and bindItem; when such a call reports
     * itself supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listener for row taps; while it is null, taps are still tracked but reported nowhere.
     */
    private ICallback callback;

    /**
     * The type each item returns from getItemType picks the layout the base adapter inflates: 0
     * maps to the model row and 1 to the title row.
     */
    public MachineContrastListAdapter(List data) {
        super(data);
        addItemType(0, R.layout.adapter_contrast_list_item);
        addItemType(1, R.layout.adapter_contrast_list_item_title);
    }

    /**
     * Called by the base adapter for each row being shown; unless the PatchProxy redirect takes
     * the call, it delegates straight to bindItem.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, MachineContrastListBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, item}, this, changeQuickRedirect, false, 10404,
                new Class[]{BaseViewHolder.class, Object.class}, void.class).isSupported) {
            return;
        }
        bindItem(baseViewHolder, item);
    }

    /**
     * Fills a recycled holder for one item. A null item leaves the holder unchanged, and an item
     * type other than 0 or 1 falls through the switch with nothing bound.
     */
    public void bindItem(final BaseViewHolder holder, final MachineContrastListBean.DataBean.ListBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 10403,
                new Class[]{BaseViewHolder.class, MachineContrastListBean.DataBean.ListBean.class}, void.class).isSupported) {
            return;
        }
        if (item == null) return;
        int itemType = item.getItemType();
        switch (itemType) {
            // 机型项
            case 0:
                CheckBox cbDeviceCheck = holder.getView(R.id.cb_chose_devices);
                ImageView ivDevicePhoto = holder.getView(R.id.iv_device_photo);
                ImageView ivSale = holder.getView(R.id.iv_sale_out);
                TextView tvDeviceNumber = holder.getView(R.id.iv_device_no);
                TextView tvDeviceName = holder.getView(R.id.tv_device_name);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvOriPrice = holder.getView(R.id.tv_ori_price);
                AutoFlowLayout flLabel = holder.getView(R.id.fl_tag);
                View flCheckStatus = holder.getView(R.id.fl_check_status);
                // 状态为 "1" 时可勾选，否则显示售罄标识
                if (TextUtils.equals("1", item.getStatus())) {
                    flCheckStatus.setVisibility(View.VISIBLE);
                    ivSale.setVisibility(View.GONE);
                    cbDeviceCheck.setChecked(item.isCheck());
                } else {
                    flCheckStatus.setVisibility(View.INVISIBLE);
                    ivSale.setVisibility(View.VISIBLE);
                }

                ImageLoaderV4.getInstance().displayImage(mContext,item.getMain_pic(),ivDevicePhoto);
                tvDeviceNumber.setText(mContext.getString(R.string.contrast_device_no, item.getTag()));
                tvDeviceName.setText(item.getProduct_name());
                tvPrice.setText(mContext.getString(R.string.get_money, item.getPrice()));
                tvOriPrice.setText(item.getOri_price_str());
                // setFlags replaces every paint flag, so anti-aliasing has to be passed again
                // together with strike-through.
                tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
                // Chips left over from the item this recycled row showed before are removed first,
                // so labels do not accumulate across binds.
                flLabel.clearViews();
                // When BeanUtils.isEmpty reports no params, the flow is hidden but still keeps its
                // space.
                if (BeanUtils.isEmpty(item.getParam())) {
                    flLabel.setVisibility(View.INVISIBLE);
                } else {
                    flLabel.setVisibility(View.VISIBLE);
                    flLabel.setAdapter(new LabelAdapter(mContext, item.getParam()));
                }
                // A new listener is attached on each bind so that it captures this call's holder
                // and item. The position is read at tap time through getAdapterPosition, so it
                // reflects any moves made after binding.
                flCheckStatus.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10405,
                                new Class[]{View.class}, void.class).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // A tap that WidgetUtils judges to come within 500 ms of the previous one
                        // on this view is dropped. Action 1 tells the callback that the selection
                        // area was tapped.
                        if (!WidgetUtils.isViewFastClickWithin(v, 500) && callback != null) {
                            callback.onItemClick(holder.getAdapterPosition(), v, item, 1);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            // 标题项
            case 1:

                // The title row's delete-all control reports action 2, with the same 500 ms repeat
                // filter and the same null-callback check as the model row.
                holder.getView(R.id.tv_delete_all).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10406,
                                new Class[]{View.class}, void.class).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        if (!WidgetUtils.isViewFastClickWithin(v, 500) && callback != null) {
                            callback.onItemClick(holder.getAdapterPosition(), v, item, 2);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
        }
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * The action argument is 1 for a model row's selection area and 2 for the title row's
     * delete-all control.
     */
    public interface ICallback {
        void onItemClick(int position, View v, MachineContrastListBean.DataBean.ListBean item, int action);
    }

    /**
     * Builds one chip per ParamsBean in the list given to its constructor; AutoFlowLayout asks for
     * the chip views by position.
     */
    public class LabelAdapter extends FlowAdapter<MachineContrastListBean.DataBean.ListBean.ParamsBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LabelAdapter(Context mContext, List<MachineContrastListBean.DataBean.ListBean.ParamsBean> data) {
            super(mContext, data);
        }

        /**
         * The RTextView is wrapped in a FrameLayout, and adding it there gives it
         * FrameLayout.LayoutParams, which the later cast depends on. A position outside mList
         * returns an empty, unstyled wrapper. Chips get 10sp text, a 2 dp corner radius, 2 dp side
         * padding, and 4 dp left and 2 dp top margins.
         */
        @Override
        public View getView(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                    10407, new Class[]{int.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            FrameLayout frameLayout = new FrameLayout(MachineContrastListAdapter.this.mContext);
            RTextView rTextView = new RTextView(MachineContrastListAdapter.this.mContext);
            frameLayout.addView(rTextView);
            if (BeanUtils.containIndex(mList, position)) {
                int textPadding = DimenUtil.dp2px(MachineContrastListAdapter.this.mContext, 2);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rTextView.getLayoutParams();
                MachineContrastListBean.DataBean.ListBean.ParamsBean paramsBean = mList.get(position);
                rTextView.setText(paramsBean.getParam_name());
                rTextView.setCornerRadius(DimenUtil.dp2px(MachineContrastListAdapter.this.mContext, 2));
                rTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                rTextView.setTextColor(ContextCompat.getColor(MachineContrastListAdapter.this.mContext, R.color.recycle_classify_left_sort_unselect_text_color));
                rTextView.setPadding(textPadding, 0, textPadding, 0);
                rTextView.setGravity(Gravity.CENTER);
                // A colour given without a leading '#' gets one added, so "ff5500" becomes
                // "#ff5500". A blank colour, or one that ColorTools cannot parse, falls back to
                // #F5F5F5.
                String color = paramsBean.getColor();
                if (!TextUtils.isEmpty(color)) {
                    color = color.trim();
                    if (!color.startsWith("#")) {
                        color = "#" + color;
                    }
                    try {
                        int iColor = ColorTools.parseColor(color);
                        rTextView.setNormalBackgroundColor(iColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        rTextView.setNormalBackgroundColor(Color.parseColor("#F5F5F5"));
                    }
                } else {
                    rTextView.setNormalBackgroundColor(Color.parseColor("#F5F5F5"));
                }
                layoutParams.setMargins(DimenUtil.dp2px(MachineContrastListAdapter.this.mContext, 4), DimenUtil.dp2px(MachineContrastListAdapter.this.mContext, 2), 0, 0);
                rTextView.setLayoutParams(layoutParams);
            }
            return frameLayout;
        }
    }
}
