/*
 * Renders a flash-sale product list with three row types: a header picture, a filter bar with a
 * countdown to the session's start or end, and product rows with price, tags and an action button
 * styled by sale status. bindItem fills each row by the item's type. It corrects each item's
 * server time through the shared SnapUpTimeHelper, using the RespInfo passed to setRespInfo, which
 * is read at bind time. Filter taps, action-button taps and a countdown reaching zero are reported
 * to the ICallback, which is read when the event fires, as a position, a view, the item and a
 * numeric action type.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SpecialSpikeListBean;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpTimeHelper;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class SpecialSpikeListAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ICallback callback;
    /**
     * Handed to SnapUpTimeHelper with each item's server time to correct it; stays null until
     * setRespInfo is called.
     */
    private RespInfo respInfo;
    private SnapUpTimeHelper snapUpTimeHelper;

    public SpecialSpikeListAdapter(List data) {
        super(data);
        snapUpTimeHelper = SnapUpTimeHelper.getInstance();
        addItemType(1, R.layout.adapter_spike_list_item_header);
        addItemType(2, R.layout.adapter_spike_list_item_filter);
        addItemType(3, R.layout.adapter_spike_list_item_content);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When PatchProxy reports isSupported, a Robust patch has already run this method and the
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17466, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each element must be a ProductListBean, or this cast throws.
        bindItem(helper, (SpecialSpikeListBean.DataBean.ProductListBean) item);
    }

    /**
     * Reports action type 5 with the bound countdown view when the filter bar's countdown reaches
     * zero; nothing happens without a callback.
     */
    private void onCountdownEnd(BaseViewHolder helper, CountdownView countdownView, SpecialSpikeListBean.DataBean.ProductListBean item, CountdownView endedView) {
        if (PatchProxy.proxy(new Object[]{helper, countdownView, item, endedView}, this, changeQuickRedirect, false, 17469, new Class[]{BaseViewHolder.class, CountdownView.class, SpecialSpikeListBean.DataBean.ProductListBean.class, CountdownView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            // The adapter position is read at event time and is RecyclerView.NO_POSITION (-1) if
            // the row is no longer bound.
            callback.onItemAction(helper.getAdapterPosition(), countdownView, item, 5);
        }
    }

    private void onItemClick(BaseViewHolder helper, SpecialSpikeListBean.DataBean.ProductListBean item,View widget) {
        // Each exit path, the patched one included, calls onClickEventExit, so the enter and exit
        // instrumentation calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(widget);
        if (PatchProxy.proxy(new Object[]{helper,item,widget}, this, changeQuickRedirect, false, 17468, new Class[]{BaseViewHolder.class,SpecialSpikeListBean.DataBean.ProductListBean.class,View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(widget);
        // Taps that WidgetUtils.isViewFastClick flags as too quick are dropped; type 1 tells the
        // callback that the filter bar was tapped.
        if (callback != null && !WidgetUtils.isViewFastClick(widget)) {
            callback.onItemAction(helper.getAdapterPosition(), helper.itemView, item,1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onButtonClick(SpecialSpikeListBean.DataBean.ProductListBean item, long pServerTime, BaseViewHolder helper, View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget);
        if (PatchProxy.proxy(new Object[]{item,new Long(pServerTime),helper,widget}, this, changeQuickRedirect, false, 17467, new Class[]{SpecialSpikeListBean.DataBean.ProductListBean.class,long.class,BaseViewHolder.class,View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(widget);
        if (callback != null && !WidgetUtils.isViewFastClick(widget)) {
            // Status "1" keeps type 2. Status "2" gives 3 with no reminder set or 4 with one, but
            // only when the start is more than 300 s away. Status "4" gives 6. Any other status,
            // or a start within 300 s, gives -1.
            int callbackType = 2;
            if (!TextUtils.equals("1", item.getStatus())) {
                if (TextUtils.equals("2", item.getStatus())) {
                    // Both times are in seconds: a start of 1000 with a server time of 600 leaves
                    // 400 > 300, so the reminder action fires, while at 800 the gap of 200
                    // suppresses it.
                    if (item.getStart_time() - pServerTime > 5 * 60) {
                        callbackType = !TextUtils.equals("1", item.getIs_remind()) ? 3 : 4;
                    } else {
                        callbackType = -1;
                    }
                }else if(TextUtils.equals("4", item.getStatus())){
                    callbackType = 6;
                } else {
                    callbackType = -1;
                }
            }
            // Only positive types reach the callback, so -1 makes the tap do nothing.
            if(callbackType > 0){
                callback.onItemAction(helper.getAdapterPosition(), helper.itemView, item,callbackType);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bindItem(BaseViewHolder helper, SpecialSpikeListBean.DataBean.ProductListBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 17465, new Class[]{BaseViewHolder.class, SpecialSpikeListBean.DataBean.ProductListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        ImageView ivImg;
        CountdownView countDownView;
        TextView tvStatusText;
        TextView tvSelectName;
        LinearLayout llPopupFilter;
        AutoFlowLayout aflTags;
        ImageView ivProductPhoto;
        TextView tvProductName;
        TextView tvPrice;
        TextView tvOriPrice;
        TextView tvBuyPersonNumber;
        ImageView ivAnim;
        RTextView rtvAction;
        // The item's own type is the value the adapter used to choose the layout, so the view
        // lookups in each case match the inflated row.
        switch (item.getItemType()) {
            case 1:
                // In the header layout the root view is itself the ImageView.
                ivImg = (ImageView) helper.itemView;
                if (ivImg.getLayoutParams() != null) {
                    // Height is the screen width divided by the proportion, with 1.39 when none is
                    // given: 1080 / 1.39 ≈ 776 px.
                    double type_detail_pic_proportion = item.getType_detail_pic_proportion() > 0 ? item.getType_detail_pic_proportion() : 1.39d;
                    ivImg.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() / type_detail_pic_proportion);
                }
                ImageLoaderV4.getInstance().displayImage(mContext, item.getType_detail_pic_url(), ivImg);
                break;
            case 2:
                countDownView = (CountdownView) helper.getView(R.id.countDownView);
                tvStatusText = (TextView) helper.getView(R.id.tv_status_text);
                tvSelectName = (TextView) helper.getView(R.id.tv_select_name);
                llPopupFilter = (LinearLayout) helper.getView(R.id.ll_popup_filter);
                ivAnim = (ImageView) helper.getView(R.id.iv_anim);
                // Server time comes in seconds, is scaled to milliseconds for the helper's
                // correction, and is scaled back so that it compares directly with the start and
                // end seconds.
                long pServerTime = snapUpTimeHelper.calculateAdjustedTime(respInfo, item.getServer_time() * 1000L) / 1000L;

                // With start 1000 and end 2000, a corrected time of 1500 counts 500 000 ms to the
                // end, 900 counts 100 000 ms to the start, and 2000 or later hides the countdown.
                if (pServerTime >= item.getStart_time()) {//起始时间已到
                    if (pServerTime >= item.getEnd_time()) { //已过结束时间
                        countDownView.setVisibility(View.GONE);
                        // Stopping also cancels a countdown left running from an earlier bind of
                        // this recycled row.
                        countDownView.stop();
                        tvStatusText.setText("本场次已结束");
                    } else {
                        countDownView.setVisibility(View.VISIBLE);
                        tvStatusText.setText("后结束");
                        countDownView.start((item.getEnd_time() - pServerTime) * 1000L);
                    }

                } else {
                    countDownView.setVisibility(View.VISIBLE);
                    tvStatusText.setText("后开始");
                    countDownView.start((item.getStart_time() - pServerTime) * 1000L);
                }

                tvSelectName.setText(item.getFilterText());

                // A selected filter shows the accent text and the chosen background and hides the
                // animated indicator; an unselected one reverses all three.
                if (item.isSelected()) {
                    tvSelectName.setTextColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                    llPopupFilter.setBackgroundResource(R.drawable.shape_activity_filter_chosed);
                    ivAnim.setVisibility(View.GONE);
                } else {
                    tvSelectName.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_r));
                    llPopupFilter.setBackgroundResource(R.drawable.shape_activity_filter_normal);
                    ivAnim.setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind, so it reports this bind's item and holder
                // and not those of an older item shown in the recycled view.
                countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        onCountdownEnd(helper, countDownView, item, cv);
                    }
                });




                // Replaced on every bind for the same reason: the click must carry the current
                // item.
                llPopupFilter.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(helper,item,view);
                    }
                });
                break;
            case 3:
                ivProductPhoto = (ImageView) helper.getView(R.id.iv_product_photo);
                tvProductName = (TextView) helper.getView(R.id.tv_product_name);
                tvPrice = (TextView) helper.getView(R.id.tv_price);
                tvOriPrice = (TextView) helper.getView(R.id.tv_ori_price);
                tvBuyPersonNumber = (TextView) helper.getView(R.id.tv_buy_person_number);
                rtvAction = (RTextView) helper.getView(R.id.rtv_action);
                aflTags = (AutoFlowLayout) helper.getView(R.id.afl_tags);
                rtvAction.setText(item.getStatus_str());
                // The same seconds conversion as the filter row; the corrected value is captured
                // for the button to compare against the start time.
                long serverTime = snapUpTimeHelper.calculateAdjustedTime(respInfo, item.getServer_time() * 1000L) / 1000L;
                // The stroke width is set on every bind, but colours are set only per known status
                // below; an empty status or one outside 0–4 keeps whatever colours the view
                // already had.
                rtvAction.setStrokeWidth(Dimen2Utils.dipToPx(mContext, 1));
                if (!TextUtils.isEmpty(item.getStatus())) {
                    switch (item.getStatus()) {
                        case "1":
                            rtvAction.setSolidColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                            rtvAction.setTextColor(Color.WHITE);
                            rtvAction.setStrokeColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                            break;
                        case "2":
                            // With a reminder set, the status text is replaced by the cancel
                            // label, drawn as a white fill with an accent outline; otherwise the
                            // status text stays on an accent fill.
                            if (TextUtils.equals("1", item.getIs_remind())) {
                                rtvAction.setText("取消提醒");
                                rtvAction.setSolidColor(ContextCompat.getColor(mContext, R.color.white));
                                rtvAction.setStrokeColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                                rtvAction.setTextColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                            } else {
                                rtvAction.setSolidColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                                rtvAction.setTextColor(Color.WHITE);
                                rtvAction.setStrokeColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                            }
                            break;
                        case "3":
                        case "0":
                            // Statuses "3" and "0" share a grey, filled style.
                            rtvAction.setSolidColor(Color.parseColor("#7F7F7F"));
                            rtvAction.setTextColor(Color.WHITE);
                            rtvAction.setStrokeColor(Color.parseColor("#7F7F7F"));
                            break;
                        case "4":
                            rtvAction.setSolidColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                            rtvAction.setTextColor(Color.WHITE);
                            rtvAction.setStrokeColor(ContextCompat.getColor(mContext, R.color.setting_FF2600_bg_color));
                            break;
                    }
                }
                // Old tag views are cleared before the new adapter is set, so a recycled row drops
                // the previous product's tags.
                aflTags.clearViews();
                aflTags.setAdapter(new TagsAdapter(mContext, item.getParam()));
                tvProductName.setText(item.getProduct_name());
                tvPrice.setText(item.getPrice());
                // setFlags replaces every existing paint flag, so anti-aliasing is added back
                // alongside the strike-through.
                tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG); //中划线
                tvOriPrice.setText(item.getOri_price_str());

                // Statuses other than 1, 2 and 4 clear the count text.
                if (TextUtils.equals("1", item.getStatus())) {
                    tvBuyPersonNumber.setText(mContext.getString(R.string.second_kill_person_number, item.getQg_count()));
                } else if (TextUtils.equals("2", item.getStatus()) || TextUtils.equals("4", item.getStatus())) {
                    // The reminder count is turned into a String for the format, while status "1"
                    // passes the purchase count as it is.
                    tvBuyPersonNumber.setText(mContext.getString(R.string.set_hint_person_number, String.valueOf(item.getRemind_count())));
                } else {
                    tvBuyPersonNumber.setText("");
                }

                ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), ivProductPhoto);
                final long finalServerTime = serverTime;
                // The click compares against the corrected time from this bind, not a time read at
                // the moment of the tap.
                rtvAction.setOnClickListener(v -> onButtonClick(item, finalServerTime, helper, v));
                break;
        }
    }

    /**
     * Builds one tag view per param, with the param's name as its text and the param's colour as
     * its fill.
     */
    public class TagsAdapter extends FlowAdapter<SpecialSpikeListBean.DataBean.ProductListBean.ParamBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TagsAdapter(Context context, List<SpecialSpikeListBean.DataBean.ProductListBean.ParamBean> datas) {
            super(context, datas);
        }

        @Override
        public View getView(int position) {
            // When the patch reports isSupported, its returned view is used in place of one built
            // here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17470, new Class[]{int.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Inflated without a parent, so the root's layout attributes are not applied here; the
            // flow layout places the view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_special_spike_list_tags, null, false);//实例化样式
            RTextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(mList.get(position).getParam_name());
            String color = mList.get(position).getColor();
            // Colours may arrive with or without a leading '#': "FF0000" becomes "#FF0000" before
            // parsing.
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            // Color.parseColor throws IllegalArgumentException on a value it cannot read, and the
            // tag then falls back to #F7F7F7.
            try {
                tvTitle.setSolidColor(Color.parseColor(color));
            } catch (Exception e) {
                tvTitle.setSolidColor(Color.parseColor("#F7F7F7"));
            }
            return view;
        }
    }

    /**
     * Read when an event fires, so it can be set or replaced after rows are bound.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Read during binding, so it must be set before rows bind for their times to be corrected with
     * it.
     */
    public void setRespInfo(RespInfo respInfo) {
        this.respInfo = respInfo;
    }

    /**
     * The type is 1 for a filter tap, 2, 3, 4 or 6 for the action button and 5 when a countdown
     * ends; the view is the row, or the countdown view for type 5.
     */
    public interface ICallback {
        void onItemAction(int parentPosition, View view, SpecialSpikeListBean.DataBean.ProductListBean item,int type);
    }

}
