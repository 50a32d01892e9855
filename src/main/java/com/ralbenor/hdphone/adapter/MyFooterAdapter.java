/*
 * Binds a multi-type list of viewed items: view type 1 is a date header, type 2 a goods card with
 * collect and compare buttons, and type 3 a simpler parts card. convert casts each entry to
 * MyFooterMultipleItem, and bindItem dispatches on the holder's view type; only type 2 is also
 * passed to bindClickListeners. Collect and compare taps go to the OnViewClickListener given to
 * setOnViewClickListener. Taps on either card's root open its jump URL and send tracking events,
 * and long-clicks on both roots are registered with the base adapter. Tag rows are cleared and
 * rebuilt on every bind because holders are recycled.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.MyFooterBean;
import com.ralbenor.hdphone.entity.MyFooterMultipleItem;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.hdphone.view.TagTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 我的足迹适配器
 */
public class MyFooterAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Optional receiver for collect and compare taps; while it is null, those taps only record the
     * auto-track click and do nothing else.
     */
    private OnViewClickListener viewClickListener;

    /**
     * The position given to both callbacks is holder.getAdapterPosition() read at tap time, so it
     * reflects the list as it is when the tap happens, not when the row was bound.
     */
    public interface OnViewClickListener {
        void onCollectClick(View v, int position);

        void onContrastClick(View v, int position);
    }

    /**
     * Protected, so it can only be called from this package or a subclass. Passing null gives the
     * base adapter an empty list, and items are supplied to it afterwards.
     */
    protected MyFooterAdapter() {
        super(null);
    }

    /**
     * The base class is used without a type argument, so items arrive as Object. Every item must
     * be a MyFooterMultipleItem, or this cast throws ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MyFooterMultipleItem) item);
    }

    /**
     * Only view types 1, 2 and 3 are handled; any other type matches no case, and the holder is
     * left unbound.
     */
    public void bindItem(BaseViewHolder holder, MyFooterMultipleItem mItem) {
        switch (holder.getItemViewType()) {
            case 1:
                bindDateItem(holder, mItem);
                break;
            case 2:
                bindGoodsItem(holder, mItem);
                //事件绑定
                bindClickListeners(holder, mItem);
                break;
            case 3:
                bindProductItem(holder, mItem);
                break;
        }
    }

    private void bindDateItem(BaseViewHolder holder, MyFooterMultipleItem mItem) {
        //时间
        holder.setText(R.id.tv_time, mItem.getData().getDate());
    }

    /**
     * Parts card: status, picture, name, price, struck-through original price, subtitle and up to
     * three feature tags, plus its own root click and long-click.
     */
    private void bindProductItem(BaseViewHolder holder, MyFooterMultipleItem mItem) {
        MyFooterBean.FooterBean data = mItem.getData();

        // A status of 1 and any other status set iv_sell_parts to opposite visibility through
        // setGone.
        if (data.getStatus() == 1) {
            holder.setGone(R.id.iv_sell_parts, false);
        } else {
            holder.setGone(R.id.iv_sell_parts, true);
        }

        ImageLoaderV4.getInstance().displayImage(mContext, data.getMain_pic(), (ImageView) holder.getView(R.id.iv_main_pic_parts));
        //商品名称
        holder.setText(R.id.tv_produce_name_parts, data.getProduct_name());

        //类型标签
        holder.setGone(R.id.iv_product_tag_parts, false);
        //新的价格
        String price_parts = String.valueOf(data.getPrice());
        // Every branch that sets text writes the unchanged string, so the parts card shows the
        // price exactly as String.valueOf produced it; for example, 99.0 stays "99.0".
        if (price_parts.contains(".")) {
            String[] price_parts_strings = price_parts.split("\\.");
            if (price_parts_strings.length > 1) {
                String decimal_part = price_parts_strings[1];
                if (decimal_part.length() > 1) {
                    holder.setText(R.id.tv_price_parts, price_parts);
                } else {
                    holder.setText(R.id.tv_price_parts, price_parts);
                }
            }
        } else {
            holder.setText(R.id.tv_price_parts, price_parts);
        }
        //旧的价格
        String s_parts = data.getOri_price_str();
        TextView old_price_parts = (TextView) holder.getView(R.id.tv_old_price_parts);
        old_price_parts.setText(s_parts);
        // The strike-through flag is never cleared on a recycled view, but an empty value hides
        // the view, so no stale strike can show.
        if (BeanUtils.isEmpty(s_parts)) {
            old_price_parts.setVisibility(View.GONE);
        } else {
            old_price_parts.setVisibility(View.VISIBLE);
            old_price_parts.getPaint().setStrikeThruText(true);
        }
        //标签
        holder.setText(R.id.tv_product_tag_parts, data.getSub_title());
        // 标签文本
        LinearLayout ll_add_tag_parts = (LinearLayout) holder.getView(R.id.ll_add_tag_parts);
        // Cleared first because the holder is reused; without this, tags from earlier items would
        // pile up in the row.
        ll_add_tag_parts.removeAllViews();
        List<MyFooterBean.FooterBean.FeatureTagNewBean> feature_tag_new = data.getFeature_tag_new();
        // Only 1 to 3 tags are drawn. A null list, an empty list or four or more tags makes the
        // row INVISIBLE, which keeps its layout space rather than collapsing it.
        if (feature_tag_new != null && feature_tag_new.size() > 0 && feature_tag_new.size() < 4) {
            ll_add_tag_parts.setVisibility(View.VISIBLE);
            for (MyFooterBean.FooterBean.FeatureTagNewBean tag : feature_tag_new) {
                TagTextView tagTextView = new TagTextView(mContext);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DimenUtil.dip2px(mContext, 5.0F), 0);
                tagTextView.setLayoutParams(layoutParams);
                tagTextView.setPaintType(tag.getTag_id());
                // Colour strings get a "#" prefix here, so the data must hold bare hex digits; for
                // example, "FF1A1A" becomes "#FF1A1A".
                tagTextView.setPaintColor(ColorTools.parseColor("#" + tag.getColor()));
                tagTextView.setPainTextSize(Dimen2Utils.dpToPx(mContext, 9.0F));
                tagTextView.setDownDistance(Dimen2Utils.dpToPx(mContext, 12.0F));
                tagTextView.setPaintLeftWidth(DimenUtil.dip2px(mContext, 10.0F));
                // Tag id 1 gets a left padding of 11dp converted to pixels. Ids 2 and 3 get 6 raw
                // pixels on every side, and id 3 also gets a drawable background. Any other id
                // keeps the view's default padding.
                if (tag.getTag_id() == 1) {
                    tagTextView.setPadding(DimenUtil.dip2px(mContext, 11.0F), 6, 6, 6);
                } else if (tag.getTag_id() == 2) {
                    tagTextView.setPadding(6, 6, 6, 6);
                } else if (tag.getTag_id() == 3) {
                    tagTextView.setPadding(6, 6, 6, 6);
                    tagTextView.setBackgroundResource(R.drawable.tips_activity_bg);
                }
                tagTextView.setText(tag.getTag_name());
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tagTextView.setTextColor(ColorTools.parseColor("#" + tag.getFont_color()));
                ll_add_tag_parts.addView(tagTextView);//添加tag
            }
        } else {
            ll_add_tag_parts.setVisibility(View.INVISIBLE);
        }
        // The listener captures this item's data at bind time. An empty jump URL skips navigation,
        // but both tracking events are still sent. operation_index is the adapter position plus
        // one, so it is 1-based: the third row reports 3.
        holder.getView(R.id.rl_root_parts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (BeanUtils.isEmpty(data.getJump_url())) {
                } else {
                    ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), mContext);
                }
                ZLJDataTracker.getInstance()
                        .newDataProperty(mContext, "click_enter_pat_goods")
                        .putString("pat_sku_id", data.getProduct_id())
                        .putInt("operation_index", holder.getAdapterPosition() + 1)
                        .putString("operation_module", data.getProduct_name())
                        .putPageInfoOf(mContext.getClass())
                        .putString("pat_sku_name", data.getProduct_name())
                        .send();

                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withString("goods_id", data.getProduct_id())
                        .withInt("operation_index", holder.getAdapterPosition() + 1)
                        .withString("operation_module", data.getProduct_name())
                        .withPageInfoClass(mContext.getClass())
                        .withString("goods_name", data.getProduct_name())
                        .withString("business_type", "1")
                        .withString("product_type", String.valueOf(data.getProduct_type()))
                        .track();
            }
        });
        // Registers the root with the base adapter's child long-click handling, so the adapter's
        // item-child long-click listener receives the long press.
        holder.addOnLongClickListener(R.id.rl_root_parts);
    }

    /**
     * Goods card: sold-state toggles, picture, name, formatted price, original price, favourite
     * and compare icons, and the property and feature tag rows. Click handling is added separately
     * by bindClickListeners.
     */
    private void bindGoodsItem(BaseViewHolder holder, MyFooterMultipleItem mItem) {
        MyFooterBean.FooterBean data = mItem.getData();

        //是否下架
        if (data.getStatus() == 1) {
            holder.setGone(R.id.iv_sell, false);
            holder.setGone(R.id.iv_collect, true);
            holder.setGone(R.id.iv_contrast, true);
        } else {
            holder.setGone(R.id.iv_sell, true);
            holder.setGone(R.id.iv_collect, false);
            holder.setGone(R.id.iv_contrast, false);
        }

        ImageLoaderV4.getInstance().displayImage(mContext, data.getMain_pic(), (ImageView) holder.getView(R.id.iv_main_pic));
        //商品名称
        holder.setText(R.id.tv_produce_name, data.getProduct_name());

        //类型标签
        holder.setGone(R.id.iv_product_tag, false);
        //新的价格
        String price_s = String.valueOf(data.getPrice());
        // The regex needs the escaped dot, because a bare "." matches any character. A single zero
        // decimal is dropped, so "1299.0" splits into "1299" and "0" and shows "1299". "1299.5"
        // and "1299.50" are shown unchanged.
        if (price_s.contains(".")) {
            String[] price_s2 = price_s.split("\\.");
            if (price_s2.length > 1) {
                String end = price_s2[1];
                if (end.length() > 1) {//小数点后两位
                    holder.setText(R.id.tv_price, price_s);
                } else if ("0".equals(end)) {
                    holder.setText(R.id.tv_price, price_s2[0]);
                } else {
                    holder.setText(R.id.tv_price, price_s);
                }
            }
        } else {
            holder.setText(R.id.tv_price, price_s);
        }
        TextView old_price = (TextView) holder.getView(R.id.tv_old_price);
        old_price.setText(data.getOri_price_str());
        if (BeanUtils.isEmpty(data.getOri_price_str())) {
            old_price.setVisibility(View.GONE);
        } else {
            old_price.setVisibility(View.VISIBLE);
            old_price.getPaint().setStrikeThruText(true);//为TextView设置删除线
        }
        //是否关注
        if ("0".equals(String.valueOf(data.getIs_favorite()))) {
            holder.setImageResource(R.id.iv_collect, R.drawable.icon_collection_default);
        } else if ("1".equals(String.valueOf(data.getIs_favorite()))) {
            holder.setImageResource(R.id.iv_collect, R.drawable.icon_collection_pressde);
        }
        // TextUtils.equals accepts null. As with the favourite icon, a value other than "0" or "1"
        // leaves the previous icon in place.
        if (TextUtils.equals(data.getIs_vs(), "0")) {
            holder.setImageResource(R.id.iv_contrast, R.drawable.icon_list_pk_normal);
        } else if (TextUtils.equals(data.getIs_vs(), "1")) {
            holder.setImageResource(R.id.iv_contrast, R.drawable.icon_list_pk_selected);
        }
        // This runs after the status check and overrides it: product type "4" always hides the
        // compare button, and any other type makes it VISIBLE whatever the status branch set.
        if (TextUtils.equals(data.getProduct_type(), "4")) {
            holder.getView(R.id.iv_contrast).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_contrast).setVisibility(View.VISIBLE);
        }
        // 机型
        LinearLayout ll_add_property = (LinearLayout) holder.getView(R.id.ll_add_property);
        ll_add_property.removeAllViews();
        // The property row uses the same 1-to-3 rule and INVISIBLE fallback as the feature tags.
        // Each tag gets its own GradientDrawable filled with the param colour and given 2dp
        // corners, so tags never share a background instance.
        if (data.getParam() != null && data.getParam().size() > 0 && data.getParam().size() < 4) {
            ll_add_property.setVisibility(View.VISIBLE);
            for (MyFooterBean.FooterBean.ParamBean param : data.getParam()) {
                TagTextView tagTextView = new TagTextView(mContext);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DimenUtil.dip2px(mContext, 5.0F), 0);
                tagTextView.setLayoutParams(layoutParams);
                tagTextView.setPadding(9, 9, 9, 9);
                tagTextView.setText(param.getParam_name());
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tagTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                int color = ColorTools.parseColor("#" + param.getColor());
                GradientDrawable gd = new GradientDrawable();//创建drawable
                gd.setColor(color);
                gd.setCornerRadius(DimenUtil.dip2px(mContext, 2.0F));
                tagTextView.setBackground(gd);
                ll_add_property.addView(tagTextView);//添加tag
            }
        } else {
            ll_add_property.setVisibility(View.INVISIBLE);
        }

        // 标签文本
        LinearLayout ll_add_tag = (LinearLayout) holder.getView(R.id.ll_add_tag);
        ll_add_tag.removeAllViews();
        List<MyFooterBean.FooterBean.FeatureTagNewBean> feature_tag_new = data.getFeature_tag_new();
        // Same tag rendering as on the parts card, but drawn into this card's own ll_add_tag row.
        if (feature_tag_new != null && feature_tag_new.size() > 0 && feature_tag_new.size() < 4) {
            ll_add_tag.setVisibility(View.VISIBLE);
            for (MyFooterBean.FooterBean.FeatureTagNewBean tag : feature_tag_new) {
                TagTextView tagTextView = new TagTextView(mContext);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DimenUtil.dip2px(mContext, 5.0F), 0);
                tagTextView.setLayoutParams(layoutParams);
                tagTextView.setPaintType(tag.getTag_id());
                tagTextView.setPaintColor(ColorTools.parseColor("#" + tag.getColor()));
                tagTextView.setPainTextSize(Dimen2Utils.dpToPx(mContext, 9.0F));
                tagTextView.setDownDistance(Dimen2Utils.dpToPx(mContext, 12.0F));
                tagTextView.setPaintLeftWidth(DimenUtil.dip2px(mContext, 10.0F));
                if (tag.getTag_id() == 1) {
                    tagTextView.setPadding(DimenUtil.dip2px(mContext, 11.0F), 6, 6, 6);
                } else if (tag.getTag_id() == 2) {
                    tagTextView.setPadding(6, 6, 6, 6);
                } else if (tag.getTag_id() == 3) {
                    tagTextView.setPadding(6, 6, 6, 6);
                    tagTextView.setBackgroundResource(R.drawable.tips_activity_bg);
                }
                tagTextView.setText(tag.getTag_name());
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tagTextView.setTextColor(ColorTools.parseColor("#" + tag.getFont_color()));
                ll_add_tag.addView(tagTextView);//添加tag
            }
        } else {
            ll_add_tag.setVisibility(View.INVISIBLE);
        }
        //商品长按事件
        holder.addOnLongClickListener(R.id.rl_root);
    }

    /**
     * Calling setOnClickListener on each bind replaces the listeners left by the row's previous
     * item, so the captured data always matches the current item.
     */
    private void bindClickListeners(BaseViewHolder holder, MyFooterMultipleItem mItem) {
        MyFooterBean.FooterBean data = mItem.getData();
        holder.getView(R.id.iv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The pulse animation only plays when a listener exists, so with no listener a tap
                // gives no visual feedback.
                if (null != viewClickListener) {
                    PictureUtil.playPulse(v);
                    viewClickListener.onCollectClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.iv_contrast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != viewClickListener) {
                    PictureUtil.playPulse(v);
                    // The receiver gets the card's main picture view, not the tapped compare
                    // button.
                    viewClickListener.onContrastClick(holder.getView(R.id.iv_main_pic), holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                if (BeanUtils.isEmpty(data.getJump_url())) {
                } else {
                    ActivityUrlInterceptUtils.interceptActivityUrl(data.getJump_url(), mContext);
                }
                // Tracking needs mContext for the page class, so both the event and its page info
                // are skipped when it is null. Unlike the parts card, this event reports
                // business_type "5" and a fixed product_type "1", and sends no operation_index.
                if (null != mContext) {
                    SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withPageInfoClass(mContext.getClass())
                            .withString("goods_id", String.valueOf(data.getProduct_id()))           // 商品ID

                            .withString("goods_name", data.getProduct_name())    // 商品名称

                            .withString("goods_price", String.valueOf(data.getPrice()))

                            .withString("goods_origin_price", String.valueOf(data.getOri_price()))

                            .withString("is_promotion", "0")

                            .withString("business_type", "5")

                            .withString("product_type", "1")

                            .track();
                }

            }
        });
    }

    /**
     * Can be set or replaced at any time, because the click handlers read the field only when a
     * tap happens; passing null turns off forwarding.
     */
    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }
}
