/*
 * Builds a grouped list from the model's item list with two row kinds: type 1 is a title row with
 * a clear button and type 2 is a device row. Device rows show either a selection checkbox or a
 * time-out label, depending on whether the item can be selected. A row's background comes from the
 * item and switches between normal and selected as the selection flag changes. Clear, row tap,
 * standard-label tap, checkbox tap and long press each go to one optional listener. The private
 * handlers also pass taps to the analytics tracker.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.entity.LeaseBlackDropBoxAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

public class LeaseBlackDropBoxAdapter extends BaseMultiItemQuickAdapter<LeaseBlackDropBoxAdapterModel.ItemBean, BaseViewHolder> {

    public LeaseBlackDropBoxAdapter(LeaseBlackDropBoxAdapterModel model) {
        super(model.getItemBeanList());
        // These type codes must match the values the ItemBeans report as their item type, and the
        // switch in convert checks the same codes.
        addItemType(1, R.layout.lease_adapter_black_drop_box_title);
        addItemType(2, R.layout.lease_adapter_black_drop_box_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, LeaseBlackDropBoxAdapterModel.ItemBean item) {
        // A null item binds nothing, so a recycled row keeps whatever it showed before.
        if (item == null) {
            Logger2.d(TAG, "item is null");
            return;
        }

        // A type other than 1 or 2 falls through without binding.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_title, item.getTitle());
                holder.getView(R.id.v_bg).setBackground(DrawableTools.createTopCornersDrawable(mContext, 6, ColorTools.parseColor("#ffffff")));
                holder.getView(R.id.tv_clear).setOnClickListener(v -> onClearClicked(v));
                break;
            case 2:
                // setGone takes a visible flag. A selectable item shows the checkbox, and an item
                // that can't be selected shows the time-out label in its place.
                holder.setGone(R.id.cb_select, item.isCanSelect());
                holder.setGone(R.id.tv_time_out, !item.isCanSelect());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
                // The checked state is reset from the model on every bind because recycled views
                // carry the previous item's state.
                checkBox.setChecked(item.isSelect());
                holder.setText(R.id.tv_title, item.getTitle());
                ImageLoaderV4.getInstance().displayImage(mContext, item.getImgUrl(), (ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_star_num, item.getStarNum() + "星设备");
                holder.setText(R.id.tv_price, "设备价值：¥" + new DecimalFormat("#.##").format(StringUtils.parseDouble(item.getPrice())));

                holder.getView(R.id.tv_time_out).setBackground(DrawableTools.createSolidCornerDrawable(mContext,
                        ColorTools.parseColor("#999999"), 50));

                holder.getView(R.id.tv_star_num).setBackground(DrawableTools.createHorizontalGradientDrawable(
                        ColorTools.parseColor("#EEDFAF"),
                        ColorTools.parseColor("#CCAE7B"),
                        Dimen2Utils.dipToPx(mContext, 50)));

                holder.getView(R.id.tv_standard).setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, 0x00000000, 4,
                        ColorTools.parseColor("#01A0FF"), 0.5f));
                holder.setGone(R.id.tv_standard, !BeanUtils.isEmpty(item.getDialogModel()) && !BeanUtils.isEmpty(item.getDialogModel().getList()));
                // The item gets its current position and the whole data list before its background
                // getters are read on the next line, so this call must stay ahead of that line.
                item.setPositionForBgType(holder.getAdapterPosition(), this.mData);
                holder.getView(R.id.v_bg).setBackground(item.isSelect() ? item.getSelectBg(mContext) : item.getBg(mContext));

                holder.getView(R.id.v_touch).setOnClickListener(v -> {
                    onItemClicked(holder, item, v);
                });
                holder.getView(R.id.tv_standard_touch).setOnClickListener(v -> {
                    onStandardClicked(item, v);
                });
                // Selection is driven by a separate touch area over the checkbox, and the handler
                // toggles the state itself.
                holder.getView(R.id.v_checkbox_touch).setOnClickListener(v -> {
                    onCheckBoxClicked(item, checkBox, holder, v);
                });
                // Returning true consumes the long press, so the normal click listener on this
                // view does not also fire for it. The instrumentation enter and exit calls bracket
                // the callback.
                holder.getView(R.id.v_touch).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        NBSActionInstrumentation.onLongClickEventEnter(v, this);
                        if (null != listener) {
                            listener.onItemLongClicked(holder.getAdapterPosition(), item);
                        }
                        NBSActionInstrumentation.onLongClickEventExit();
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * This stays null until set, and every handler checks it before calling.
     */
    private OnDropBoxAdapterListener listener;

    public void setOnDropBoxAdapterListener(OnDropBoxAdapterListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void onClearClicked(View view) {
        if (null != listener) {
            listener.onClearClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onItemClicked(BaseViewHolder holder, LeaseBlackDropBoxAdapterModel.ItemBean item, View view) {
        if (null != listener) {
            listener.onItemClicked(holder.getAdapterPosition(), item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onStandardClicked(LeaseBlackDropBoxAdapterModel.ItemBean item, View view) {
        if (null != listener) {
            listener.onStandardClicked(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCheckBoxClicked(LeaseBlackDropBoxAdapterModel.ItemBean item, CheckBox checkBox, BaseViewHolder holder, View view) {
        // An item that can't be selected ignores the tap apart from click tracking.
        if (!item.isCanSelect()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The checkbox's current state decides the direction. For example, if it is checked, the
        // row gets its normal background and the item becomes unselected.
        if (checkBox.isChecked()) {
            holder.getView(R.id.v_bg).setBackground(item.getBg(mContext));
            item.setSelect(false);
        } else {
            holder.getView(R.id.v_bg).setBackground(item.getSelectBg(mContext));
            item.setSelect(true);
        }
        // The checkbox is then set from the model, so the view and the item's flag agree.
        checkBox.setChecked(item.isSelect());
        if (null != listener) {
            // The position is read at tap time and reflects any moves made since the row was
            // bound.
            listener.onSelectChanged(holder.getAdapterPosition(), item, item.isSelect());
            Logger2.d("Dragon", "点击被触发");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The five callbacks match the adapter's five interactive targets: clear, row tap, standard
     * label, selection change and long press.
     */
    public interface OnDropBoxAdapterListener{
        void onClearClicked();
        void onItemClicked(int position, LeaseBlackDropBoxAdapterModel.ItemBean item);
        void onStandardClicked(LeaseBlackDropBoxAdapterModel.ItemBean item);
        void onSelectChanged(int position, LeaseBlackDropBoxAdapterModel.ItemBean item, boolean isSelected);
        void onItemLongClicked(int position, LeaseBlackDropBoxAdapterModel.ItemBean item);
    }

}
