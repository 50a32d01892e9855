/*
 * Binds the rows of an order-confirmation product list. Each row model carries an item type, and
 * convert sends it to one binder: a main product card, a hint row, a selectable service row, one
 * of two horizontal service card lists, or a "more" row that expands into further rows. Service
 * toggles change the model in place (select status and any attached server info) and then report
 * to two optional listeners: OnEventListener for screen events and ISureOrderClickListener for
 * click reports. The card lists are filled by SureOrderProductServiceAdapter, which gets the same
 * listeners. Their horizontal scroll offset is saved into the row's data, so a rebound list
 * reopens at the same place.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoAdapterModel;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderClickListener;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.zljuicommentmodule.view.dialog.bean.SureCommodityQuestionViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SureOrderProductInfoAdapter extends BaseMultiItemQuickAdapter<SureOrderProductInfoAdapterModel, BaseViewHolder> {
    /**
     * Tag passed to Logger2 for each log line this adapter writes.
     */
    private String logTag;
    /**
     * Optional; every call on it is null-checked, and it is also handed to each nested service
     * card adapter.
     */
    private ISureOrderClickListener clickListener;
    /**
     * Optional screen-event listener; it is null-checked before each call and shared with the
     * nested card adapters.
     */
    private OnEventListener eventListener;


    /**
     * Fills a hint row with description, original info and count. The original info is struck
     * through and shown only when non-empty; otherwise it is made invisible, so it still takes its
     * space.
     */
    private void bindHintData(BaseViewHolder baseViewHolder, SureOrderProductInfoAdapterModel item) {
        if (baseViewHolder == null || item == null || item.getHintData() == null) {
            return;
        }
        SureOrderProductInfoAdapterModel.HintData hintData = item.getHintData();
        baseViewHolder.setText(R.id.tv_produce_name, hintData.getDesc())
                .setText(R.id.tv_orig_info, hintData.getOrig_info())
                .setText(R.id.tv_produce_number, hintData.getNum());
        TextViewTools.setStrikeThrough((TextView) baseViewHolder.getView(R.id.tv_orig_info));
        baseViewHolder.setVisible(R.id.tv_orig_info, !TextUtils.isEmpty(hintData.getOrig_info()));
    }


    /**
     * Fills the main product card with a rounded icon, title, prices, count, two tag labels and a
     * delivery time. It returns without changing anything when the holder, the row or its main
     * data is null.
     */
    private void bindMainData(BaseViewHolder baseViewHolder, SureOrderProductInfoAdapterModel item) {

        if (baseViewHolder == null || item == null || item.getMainData() == null) {
            return;
        }
        SureOrderProductInfoAdapterModel.MainData mainData = item.getMainData();

        // The icon is drawn with 4 dp corners, converted to pixels for the current screen density.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, mainData.getIcon(), ((ImageView)
                        baseViewHolder.getView(com.ralbenor.module_user.R.id.iv_main_pic)), 0,
                Dimen2Utils.dpToPx(mContext, 4.0F));

        // Both tag labels get a 4 dp rounded background in the same color resource before their
        // text is set.
        applyRoundBackground(baseViewHolder.getView(R.id.tv_detail), mContext, R.color.text_color_five_FF1A1A, 4);
        applyRoundBackground(baseViewHolder.getView(R.id.tv_express), mContext, R.color.text_color_five_FF1A1A, 4);

        TextViewTools.setAkrobatExtraBoldFont(mContext, baseViewHolder.getView(com.lanmetra.module_repair.R.id.tv_price));
        TextViewTools.setStrikeThrough((TextView) baseViewHolder.getView(com.lanmetra.module_repair.R.id.tv_old_price));

        baseViewHolder.setText(R.id.tv_produce_name, mainData.getTitle())
                .setText(com.lanmetra.module_repair.R.id.tv_price, mainData.getMoney())
                .setText(com.lanmetra.module_repair.R.id.tv_old_price, mainData.getMoney_old())
                .setText(R.id.tv_produce_number, mainData.getNum())
                .setText(R.id.tv_detail, mainData.getTag_left())
                .setText(R.id.tv_express, mainData.getTag_right())
                .setText(R.id.tv_deliverytime, mainData.getTime());


        // setGone shows a view when its flag is true and removes it from layout when false, so a
        // tag or delivery time with empty text takes no space; the old price only turns invisible
        // and keeps its width.
        baseViewHolder.setGone(R.id.tv_detail, !TextUtils.isEmpty(mainData.getTag_left()))
                .setGone(R.id.tv_express, !TextUtils.isEmpty(mainData.getTag_right()))
                .setGone(R.id.tv_deliverytime, !TextUtils.isEmpty(mainData.getTime()))
                .setVisible(com.lanmetra.module_repair.R.id.tv_old_price, !TextUtils.isEmpty(mainData.getMoney_old()));
        // The delivery time color comes from the server's color string, while both tags always use
        // a fixed red resource.
        baseViewHolder.setTextColor(R.id.tv_deliverytime, ColorTools.parseColor(mainData.getTime_color()))
                .setTextColor(R.id.tv_express, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A))
                .setTextColor(R.id.tv_detail, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A));
    }

    /**
     * Card-list row for service characteristics; it only checks for data and then shares the list
     * binding with bindServiceAssurance.
     */
    private void bindServiceCharacteristic(BaseViewHolder baseViewHolder, SureOrderProductInfoAdapterModel item) {
        if (baseViewHolder == null || item == null || item.getServiceCharacteristic() == null) {
            return;
        }
        bindAddedServices(baseViewHolder, item.getServiceCharacteristic());
    }

    /**
     * Fills one selectable service row and wires its question icon and its tap area. The click
     * lambdas capture this serviceData and item, so each rebind replaces the listeners with ones
     * that act on the row's current model.
     */
    private void bindServiceData(BaseViewHolder baseViewHolder, SureOrderProductInfoAdapterModel item) {
        if (baseViewHolder == null || item == null || item.getServiceData() == null) {
            return;
        }
        final SureOrderProductInfoAdapterModel.ServiceData serviceData = item.getServiceData();

        ImageLoaderV4.getInstance().displayImage(mContext, serviceData.getQuestion(), ((ImageView)
                baseViewHolder.getView(R.id.iv_question)));
        ImageLoaderV4.getInstance().displayImage(mContext, serviceData.getTitle_tag_img(), ((ImageView)
                baseViewHolder.getView(R.id.iv_tag)));

        baseViewHolder.setText(com.ralbenor.module_share.R.id.tv_title, serviceData.getTitle())
                .setText(R.id.tv_tag, serviceData.getTitle_tag())
                .setText(com.ralbenor.module_user.R.id.tv_hint, serviceData.getTitle_hint())
                .setText(com.lanmetra.module_repair.R.id.tv_price, serviceData.getPrice())
                .setText(R.id.tv_price_old, serviceData.getPrice_old())
                .setText(R.id.tv_price_hint, serviceData.getPrice_hint());

        TextViewTools.setStrikeThrough((TextView) baseViewHolder.getView(R.id.tv_price_old));
        TextViewTools.setAkrobatExtraBoldFont(mContext, baseViewHolder.getView(R.id.tvPrice));
        // This color is set again further down with the same default, so the later call
        // decides the final tag text color.
        baseViewHolder.setTextColor(R.id.tv_tag, ZljUtils.colorUtils().parseColorOrDefault(serviceData.getTitle_tag_text_color(), "#FF1A1A"));
        // Each flag is true when the text or URL is non-empty, so a missing question icon, tag,
        // tag image, price hint or old price is removed from layout; the old-price label follows
        // the old price.
        baseViewHolder.setGone(R.id.iv_question, !TextUtils.isEmpty(serviceData.getQuestion()))
                .setGone(R.id.tv_tag, !TextUtils.isEmpty(serviceData.getTitle_tag()))
                .setGone(R.id.iv_tag, !TextUtils.isEmpty(serviceData.getTitle_tag_img()))
                .setGone(R.id.tv_price_hint, !TextUtils.isEmpty(serviceData.getPrice_hint()))
                .setGone(R.id.tv_price_old, !TextUtils.isEmpty(serviceData.getPrice_old()))
                .setGone(R.id.tv_price_old_title, !TextUtils.isEmpty(serviceData.getPrice_old()));
        // These two values come straight from the model as View visibility constants. The price
        // hint's call runs after its setGone above, so the model value is the one that stays.
        baseViewHolder.getView(com.ralbenor.module_user.R.id.tv_hint).setVisibility(serviceData.getTitle_hint_visibility());
        baseViewHolder.getView(R.id.tv_price_hint).setVisibility(serviceData.getPrice_hint_visibility());

        // The check icon follows the current select status: only "1" shows checked, and any other
        // value, null included, shows unchecked.
        baseViewHolder.setImageResource(R.id.iv_check, getCheckIconRes(serviceData.getSelectStatus()));
        // Tag background and stroke colors fall back to black when the server strings cannot be
        // parsed.
        baseViewHolder.setTextColor(R.id.tv_tag, ZljUtils.colorUtils().parseColorOrDefault(serviceData.getTitle_tag_text_color(), "#FF1A1A"))
                .getView(R.id.tv_tag).setBackground(DrawableTools.createSolidStrokedDrawable(mContext,
                ColorTools.parseColorOrFallback(serviceData.getTitle_tag_bg(), "#000000"), 2.0F,
                ColorTools.parseColorOrFallback(serviceData.getTitle_tag_stroke_color(), "#000000")));


        // The question tap always raises onQuestionClick with the service's question model, but
        // sends the click report only when the row has common data to supply the goods id and
        // name.
        baseViewHolder.getView(R.id.iv_question).setOnClickListener(v -> {
            Logger2.log(logTag, "弹窗");
            if (eventListener != null) {
                eventListener.onQuestionClick(serviceData.getQuestionViewModel());
            }
            if (clickListener != null && item.getCommonData() != null) {
                clickListener.onServiceQuestionClick(serviceData.getTitle(),
                        item.getCommonData().getGoodsId(), item.getCommonData().getGoodsName());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A tap flips the status only when the service can be selected and no change is pending;
        // the changing flag is set first, so further taps do nothing while it stays set. Example:
        // status "1" becomes "0", the icon turns unchecked, server info gets "0", and
        // onSelectChanged receives the service id with 0. Any status other than "1" becomes "1".
        baseViewHolder.getView(R.id.v_touch).setOnClickListener(v -> {
            if (serviceData.isCanSelect() && !serviceData.isChanging()) {
                serviceData.setChanging(true);
                serviceData.setSelectStatus("1".equals(serviceData.getSelectStatus()) ? "0" : "1");
                baseViewHolder.setImageResource(R.id.iv_check, getCheckIconRes(serviceData.getSelectStatus()));
                if (serviceData.getServerInfo() != null) {
                    serviceData.getServerInfo().setSelect_status(serviceData.getSelectStatus());
                }
                Logger2.log(logTag, "变换数据");
                if (eventListener != null) {
                    eventListener.onSelectChanged(serviceData.getId(), StringUtils.toInt(serviceData.getSelectStatus()));
                }
            }
            // The tap is tracked for analytics even when the toggle is skipped.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Card-list row for service assurance, bound the same way as the characteristic row.
     */
    private void bindServiceAssurance(BaseViewHolder baseViewHolder, SureOrderProductInfoAdapterModel item) {
        if (baseViewHolder == null || item == null || item.getServiceAssurance() == null) {
            return;
        }
        bindAddedServices(baseViewHolder, item.getServiceAssurance());
    }

    /**
     * Binds the "more" row, whose data holds the service rows it expands into when tapped.
     */
    private void bindServicesAllData(BaseViewHolder baseViewHolder, SureOrderProductInfoAdapterModel item) {
        if (baseViewHolder == null || item == null || item.getServicesAllData() == null) {
            return;
        }
        final SureOrderProductInfoAdapterModel.AddedServicesAllData servicesAllData = item.getServicesAllData();
        baseViewHolder.setText(com.ralbenor.module_share.R.id.tv_title, servicesAllData.getTitle());
        baseViewHolder.getView(R.id.v_touch).setOnClickListener(v -> {
            List<SureOrderProductInfoAdapterModel> data = servicesAllData.getData();
            // A position of -1 means the holder is no longer bound to an adapter slot, so nothing
            // is inserted or removed; the tap is still tracked.
            if (baseViewHolder.getAdapterPosition() == -1) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The extra rows go in at this row's slot, and this row is then removed by re-reading
            // its position rather than reusing the earlier value.
            addData(baseViewHolder.getAdapterPosition(), data);
            //移除当前“更多”布局
            remove(baseViewHolder.getAdapterPosition());

            notifyItemChanged(baseViewHolder.getAdapterPosition(), baseViewHolder.getAdapterPosition() + data.size() - 1);

            // Listeners are told only after the list has been changed.
            if (eventListener != null) {
                eventListener.onMoreClick();
            }
            if (clickListener != null && item.getCommonData() != null) {
                clickListener.onMoreServicesClick(item.getCommonData().getGoodsId(),
                        item.getCommonData().getGoodsName());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Starts with no rows; the base adapter receives null as its list.
     */
    protected SureOrderProductInfoAdapter() {
        super(null);
    }


    /**
     * Sends each row to its binder by item type: 1001 main card, 1002 hint, 1003 selectable
     * service, 1005 assurance list, 1006 characteristic list, 1091 "more" row. Any other type is
     * left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, SureOrderProductInfoAdapterModel item) {
        switch (item.getItemType()) {
            case 1001:
                bindMainData(helper, item);
                break;
            case 1002:
                bindHintData(helper, item);
                break;
            case 1003:
                bindServiceData(helper, item);
                break;
            case 1005:
                bindServiceAssurance(helper, item);
                break;
            case 1006:
                bindServiceCharacteristic(helper, item);
                break;
            case 1091:
                bindServicesAllData(helper, item);
                break;
        }
    }


    /**
     * Shows a titled horizontal list of service cards, backed by a new
     * SureOrderProductServiceAdapter made on every bind. It passes both listeners to that adapter
     * and restores the saved horizontal offset.
     */
    private void bindAddedServices(BaseViewHolder helper, final
    SureOrderProductInfoAdapterModel.AddedServicesData data) {
        helper.setText(com.ralbenor.module_share.R.id.tv_title, data.getTitle());
        SureOrderProductServiceAdapter adapter = new SureOrderProductServiceAdapter(data.getList());

        RecyclerView recyclerView = helper.getView(R.id.lv_common);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The stored width is a pixel scroll distance that is applied below as a negative offset
        // to item 0. A stored 120 puts the first card 120 px left of the list start, as if
        // scrolled that far.
        Logger2.log(logTag, "data.getListWidth() = " + data.getListWidth());
        // 恢复上次记录的横向滚动位置
        manager.scrollToPositionWithOffset(0, -data.getListWidth());
        adapter.setEventListener(eventListener);
        adapter.setClickListener(clickListener);

        // A new scroll listener is added on every bind after the old ones are removed, so a reused
        // RecyclerView keeps only one listener updating the stored width.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The counter starts from the restored offset, so later scroll deltas add to it rather
            // than restarting at zero.
            int scrollX = data.getListWidth();

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the first drag for this data object sends onServiceListScroll; the flag
                // kept on data stops repeats even after the view is rebound.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!data.isServiceRecyclerView) {
                        data.isServiceRecyclerView = true;
                        if (clickListener != null) {
                            clickListener.onServiceListScroll(data.getTitle(), data.getGoodsId(),
                                    data.getGoodsName());
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is positive when scrolling toward later cards, so from a start of 120 a
                // scroll with dx 30 gives 150, which is then saved.
                scrollX += dx;
                Logger2.log(logTag, "onScrolled: mmRvScrollX: " + scrollX + ", dy: " + dy + ", dx: " + dx);
                if (data.getServiceMoveData() != null) {
                    // Top and bottom lists keep separate saved widths in the shared move data,
                    // chosen by the data's top-list flag.
                    if (data.isTopList()) {
                        data.getServiceMoveData().setWidthTop(scrollX);
                    } else {
                        data.getServiceMoveData().setWidthBottom(scrollX);
                    }
                }
            }
        });
    }

    /**
     * Gives a view a solid rounded rectangle in the given color resource; corner is in dp and is
     * converted to pixels.
     */
    private void applyRoundBackground(View view, Context context, int color,
                                      float corner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, color));
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, corner));
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(gradientDrawable);
    }


    /**
     * Only "1" maps to the checked icon; null or any other status gives the unchecked one.
     */
    private int getCheckIconRes(String selectStatus) {
        return "1".equals(selectStatus) ? R.drawable.sure_services_checked :
                R.drawable.sure_services_unchecked;
    }

    /**
     * Screen events raised by this adapter and by the nested service card adapters.
     */
    public interface OnEventListener {
        /**
         * type receives the service id, and isOpen receives the new status converted to an int
         * from "1" or "0".
         */
        void onSelectChanged(String type, int isOpen);

        void onQuestionClick(SureCommodityQuestionViewModel viewModel);

        void onMoreClick();
    }
}
