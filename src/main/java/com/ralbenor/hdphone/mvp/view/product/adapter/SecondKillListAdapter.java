/*
 * Binds the seckill list, where every row carries the same response bean and the row type chooses
 * what to draw. Type 1 shows the activity banner sized to the window width. Type 3 shows one
 * product, picked from the bean's product_list by adapter position. A product row shows price and
 * status text, a status button whose colours follow the product state, and up to three coloured
 * parameter tags built at bind time. Banner and status-button clicks go out through the base
 * adapter's child-click mechanism, and attach and detach events are logged.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.Paint;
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
import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.TagTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

/**
 * Description: 秒杀列表adapter，item 类型 1 为 banner，类型 3 为商品
 */
public class SecondKillListAdapter extends BaseMultiItemQuickAdapter<SecondKillListBean, BaseViewHolder> {

    public SecondKillListAdapter(List data) {
        super(data);
        // Registers the banner and product layouts under the item types that bindItem switches on.
        addItemType(1, R.layout.second_kill_list_one_item);
        addItemType(3, R.layout.second_kill_list_three_item);
    }

    // 商品在 product_list 中的下标：adapter 位置减去列表前面非商品 item 的数量
    private int getProductPosition(BaseViewHolder helper, SecondKillListBean item) {
        // Assumes the product rows sit at the end of mData and number exactly product_list.size().
        // For example, 11 rows and 10 products give startPosition 1, so adapter position 1 maps to
        // index 0 and position 10 maps to index 9.
        List<SecondKillListBean.ProductBean> productList = item.getData().getProduct_list();
        int startPosition = mData.size() - productList.size();
        int adapterPosition = helper.getAdapterPosition();
        Logger2.d(TAG, "mData size is " + mData.size() + " productList size is " + productList.size() + " adapterPosition " + adapterPosition);
        return adapterPosition - startPosition;
    }

    private void bindBanner(BaseViewHolder helper, SecondKillListBean item) {
        String banner_url = item.getData().getActivity_info().getBanner_url();
        float banner_proportion = item.getData().getActivity_info().getBanner_proportion();
        ImageView imageView = helper.getView(R.id.iv_banner);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = item.getData().getWindowsWidth();
        // Height follows the banner's width-to-height proportion, falling back to 2.08 when the
        // proportion is 0. For a width of 1080 that is 1080 / 2.08 = 519.2, truncated to 519.
        lp.height = (int) ((item.getData().getWindowsWidth()) / (banner_proportion == 0 ? 2.08 : banner_proportion));
        imageView.setLayoutParams(lp);
        ImageLoaderV4.getInstance().displayImage(mContext, banner_url, imageView);
        // Banner taps reach the adapter's item child click listener under the iv_banner id.
        helper.addOnClickListener(R.id.iv_banner);
    }

    private void bindProduct(BaseViewHolder helper, SecondKillListBean.ProductBean bean, SecondKillListBean item) {
        ImageLoaderV4.getInstance().displayImage(mContext, bean.getMain_pic(), (ImageView) helper.getView(R.id.iv_main_pic));
        TextView tvOlderPrice = helper.getView(R.id.tv_older_price);
        // setFlags replaces the paint's flags, so the original price is drawn struck through and
        // anti-aliased, and any other flags are cleared.
        tvOlderPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String status = bean.getStatus();
        RTextView tvHint = helper.getView(R.id.tv_hint);
        // Pre-heating and sold-out products share the text_color_evaluate button and blank the
        // participant count.
        if (TextUtils.equals(status, "3") || TextUtils.equals(status, "0")) {
            //预热中-0; 已抢光-3; 设提醒-2;去抢购-1;已结束-4
            tvHint.setText(bean.getStatus_str());
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvHint.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.text_color_evaluate));
            tvHint.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 1));
            tvHint.setBorderColorNormal(ContextCompat.getColor(mContext, R.color.text_color_evaluate));
            helper.setText(R.id.tv_person_num, "");
        } else if (TextUtils.equals(status, "1")) {
            tvHint.setText(bean.getStatus_str());
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvHint.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
            tvHint.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 1));
            tvHint.setBorderColorNormal(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
            helper.setText(R.id.tv_person_num, mContext.getString(R.string.second_kill_person_number, bean.getQg_count()));
        } else if (TextUtils.equals(status, "2")) {
            //1-显示取消提醒
            if (TextUtils.equals(bean.getIs_remind(), "1")) {
                tvHint.setText("取消提醒");
                tvHint.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.white));
                tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
                tvHint.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 1));
                tvHint.setBorderColorNormal(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
            } else {
                tvHint.setText(bean.getStatus_str());
                tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvHint.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
                tvHint.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 1));
                tvHint.setBorderColorNormal(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
            }
            // Both reminder variants show the remind count.
            helper.setText(R.id.tv_person_num, mContext.getString(R.string.set_hint_person_number, bean.getRemind_count()));
        } else if (TextUtils.equals(status, "4")) {
            tvHint.setText(bean.getStatus_str());
            tvHint.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvHint.setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
            tvHint.setBorderWidthNormal(Dimen2Utils.dpToPx(mContext, 1));
            tvHint.setBorderColorNormal(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
            helper.setText(R.id.tv_person_num, mContext.getString(R.string.set_hint_person_number, bean.getRemind_count()));
        }
        // Name and prices are set for every status, and taps on the status button are reported as
        // child clicks on tv_hint.
        helper.setText(R.id.tv_product_name, bean.getProduct_name())
                .setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_older_price, bean.getOri_price_str())
                .addOnClickListener(R.id.tv_hint);
    }

    private void bindTags(BaseViewHolder helper, SecondKillListBean.ProductBean product) {
        List<SecondKillListBean.ParamBean> tagList = product.getParam();
        LinearLayout llTag = helper.getView(R.id.ll_tag);
        // Old tags are removed first because product rows are recycled and tags are added on every
        // bind.
        llTag.removeAllViews();
        // Tags are drawn only for 1 to 3 parameters. With none, or with 4 or more, the row is
        // hidden with INVISIBLE, which keeps its height so rows stay aligned.
        if (tagList == null || tagList.size() <= 0 || tagList.size() >= 4) {
            llTag.setVisibility(View.INVISIBLE);
            return;
        }
        llTag.setVisibility(View.VISIBLE);
        for (SecondKillListBean.ParamBean tag : tagList) {
            TagTextView tvTag = new TagTextView(mContext);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(0, 0, DimenUtil.dp2px(mContext, 5), 0);
            tvTag.setLayoutParams(lParams);
            // Padding is in raw pixels, unlike the margin and corner radius, which are converted
            // from dp.
            tvTag.setPadding(9, 9, 9, 9);
            tvTag.setText(tag.getParam_name());
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tvTag.setMaxLines(1);
            tvTag.setEllipsize(TextUtils.TruncateAt.END);
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
            // The tag colour arrives without '#'. Color.parseColor throws on a null or malformed
            // value, so such a tag falls back to a transparent background.
            int color;
            try {
                color = Color.parseColor("#" + tag.getColor());
            } catch (IllegalArgumentException e) {
                color = Color.TRANSPARENT;
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            gradientDrawable.setCornerRadius(DimenUtil.dp2px(mContext, 2));

            tvTag.setBackground(gradientDrawable);
            llTag.addView(tvTag);

        }
    }

    private void bindProductItem(BaseViewHolder helper, SecondKillListBean item) {
        int position = getProductPosition(helper, item);
        // A negative index means the row comes before the products, such as the banner at position
        // 0, so nothing is bound.
        if (position < 0) return;
        // Each product row reads its product from the shared bean, so every row must carry the
        // same bean for the index to match.
        SecondKillListBean.ProductBean productBean = item.getData().getProduct_list().get(position);
        bindProduct(helper, productBean, item);
        bindTags(helper, productBean);
    }

    @Override
    public void convert(BaseViewHolder helper, SecondKillListBean item) {
        bindItem(helper, item);
    }

    /**
     * Dispatches on the bean's own item type. A null item is logged and the row is left as it was,
     * and types other than 1 and 3 bind nothing.
     */
    public void bindItem(BaseViewHolder helper, SecondKillListBean item) {
        if (item == null) {
            Logger2.d(TAG, "item is null");
            return;
        }
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                bindBanner(helper, item);
                break;
            case 3:
                bindProductItem(helper, item);
                break;
        }
    }

    /**
     * Runs the base detach handling before logging, so routing onViewDetachedFromWindow through
     * this method keeps the base behaviour.
     */
    public void logViewDetached(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger2.d(TAG, "onViewDetachedFromWindow-->" + holder.getItemViewType());
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        logViewDetached(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Base attach handling runs first, and the override only adds a log line.
        super.onViewAttachedToWindow(holder);
        Logger2.d(TAG, "onViewAttachedToWindow-->" + holder.getItemViewType());
        holder.getItemViewType();
    }

}
