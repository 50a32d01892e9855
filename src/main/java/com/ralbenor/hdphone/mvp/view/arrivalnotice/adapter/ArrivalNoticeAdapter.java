/*
 * Binds each arrival-notice item to a rounded card row showing an image, a price-range label, a
 * collapsible title, a time and an action button. When the item's push flag is "1", the button
 * opens the product search result screen, passing the item's type, brand and model ids, its price
 * bounds and its property names. A long press asks for confirmation and then hands the row's
 * current position and item to the ICallBack owner. Rows are recycled, so each bind sets the
 * title's line limit, the button's look and listener, and the show-all state again.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.ArrivalNoticeListBean;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArrivalNoticeAdapter extends BaseQuickAdapter<ArrivalNoticeListBean.DataBean.Item, BaseViewHolder> {
    public ArrivalNoticeAdapter(@Nullable List<ArrivalNoticeListBean.DataBean.Item> data) {
        super(R.layout.arrival_notice_recycle_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ArrivalNoticeListBean.DataBean.Item item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, ArrivalNoticeListBean.DataBean.Item item){
        RelativeLayout rlItem = helper.getView(R.id.rl_data);
        // A new white drawable with 8dp corners is built on every bind and is not shared between
        // rows.
        GradientDrawable drawable_top = new GradientDrawable();
        drawable_top.setColor(ContextCompat.getColor(mContext, R.color.white));
        drawable_top.setCornerRadius(DimenUtil.dp2px(mContext, 8));
        rlItem.setBackground(drawable_top);

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Shows the placeholder drawable until the image loads and keeps it if there is no image.
        ImageLoaderV4.getInstance().displayImage(mContext, item.getPush_model_img(), ivIcon, R.drawable.icon_arrival_notice_img_bg);

        TextView tvPrice = helper.getView(R.id.tv_price);
        // Picks the label from the two parsed bounds, e.g. min "0" and price "0" gives "不限", min
        // "1000" and price "0" gives "1000及以上", min "0" and price "2000" gives "2000及以下", and min
        // "1000" and price "2000" gives "1000~2000".
        if (StringUtils.parseFloat(item.getMin_price()) == 0f && StringUtils.parseFloat(item.getPrice()) == 0f){
            tvPrice.setText("不限");
        } else if (StringUtils.parseFloat(item.getMin_price()) > 0f && StringUtils.parseFloat(item.getPrice()) == 0f){
            tvPrice.setText(item.getMin_price() + "及以上");
        } else if (StringUtils.parseFloat(item.getMin_price()) == 0f && StringUtils.parseFloat(item.getPrice()) > 0f){
            tvPrice.setText(item.getPrice() + "及以下");
        } else{
            tvPrice.setText(item.getMin_price() + "~" + item.getPrice());
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        // The first bind saves the layout's own maxLines in the tag, so a row that "show all"
        // expanded to Integer.MAX_VALUE is collapsed again when it is reused.
        if (tvTitle.getTag() == null){
            tvTitle.setTag(tvTitle.getMaxLines());
        }
        tvTitle.setMaxLines((Integer) tvTitle.getTag());
        tvTitle.setText(item.getGoods_name());

        helper.setText(R.id.tv_time, item.getCreate_at());

        RTextView tvBtn = helper.getView(R.id.tv_btn);
        // TextUtils.equals accepts null, so a missing flag falls through to the "等待到货" style like
        // any value other than "1".
        if (TextUtils.equals("1", item.getIs_push())){
            tvBtn.setSolidColor(Color.parseColor("#ff2600"));
            tvBtn.setBorderColor(Color.parseColor("#ff2600"));
            tvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvBtn.setText("立即购买");
            // The else branch clears this listener, so a recycled row showing "等待到货" does
            // nothing on click.
            tvBtn.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // Collects every property name of the item; the list is sent empty when the
                    // item has none.
                    ArrayList<String> strings = new ArrayList<>();
                    if (!BeanUtils.isEmpty(item.getSearch_key_props_arr())){
                        for (ArrivalNoticeListBean.DataBean.Item.PropsArr propsArr : item.getSearch_key_props_arr()){
                            strings.add(propsArr.getPv_name());
                        }
                    }

                    // A zero bound is replaced by text: min "0" with price "2000" sends min "及以下"
                    // and max "2000", and min "1000" with price "0" sends min "1000" and max
                    // "及以上".
                    String price_min = item.getMin_price();
                    String price_max = item.getPrice();
                    if (StringUtils.parseFloat(price_min) == 0f){
                        if (StringUtils.parseFloat(price_max) > 0f){
                            price_min = "及以下";
                        } else{
                            price_min = "";
                        }
                    }
                    // This check reads price_min after the block above may have replaced it with
                    // text, not the item's original minimum.
                    if (StringUtils.parseFloat(price_max) == 0f){
                        if (StringUtils.parseFloat(price_min) > 0f){
                            price_max = "及以上";
                        } else{
                            price_max = "";
                        }
                    }

                    // The extras are read when the click happens, from the item captured in this
                    // bind.
                    ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                            .withString("extra_type_id", item.getType_id())
                            .withString("extra_brand_id", item.getBrand_id())
                            .withString("extra_model_id", item.getModel_id())
                            .withString("extra_title", item.getSearch_name())
                            .withString("extra_price_max", price_max)
                            .withString("extra_price_min", price_min)
                            .withStringArrayList("extra_pv_name_list",strings)
                            .navigateFrom(mContext);
                }
            });
        } else{
            tvBtn.setSolidColor(ContextCompat.getColor(mContext, R.color.white));
            tvBtn.setBorderColor(Color.parseColor("#C7C7CC"));
            tvBtn.setTextColor(Color.parseColor("#C7C7CC"));
            tvBtn.setBorderWidth(DimenUtil.dp2px(mContext, 1));
            tvBtn.setText("等待到货");
            tvBtn.setOnClickListener(null);
        }

        TextView tvShowAll = helper.getView(R.id.tv_show_all);
        // Set again on every bind, so the handler always works on this row's current title and
        // button.
        tvShowAll.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                tvShowAll.setVisibility(View.GONE);
                tvTitle.setMaxLines(Integer.MAX_VALUE);
            }
        });

        // Show the "show all" button only when the title's last line is ellipsized
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                // getLayout() is null until the title has been laid out; then the button keeps
                // whatever visibility it had before.
                Layout layout = tvTitle.getLayout();
                if (layout != null){
                    int lines = layout.getLineCount();
                    if (lines > 0){
                        // A nonzero count means characters on the last visible line were cut by
                        // ellipsizing, so the full text does not fit in the current line limit.
                        if (layout.getEllipsisCount(lines - 1) > 0){
                            tvShowAll.setVisibility(View.VISIBLE);
                        } else{
                            tvShowAll.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read when the user confirms, not at bind time, so it reflects
                // any moves since then; RecyclerView returns NO_POSITION (-1) if the row is no
                // longer bound.
                DialogUtils.showConfirmDialog(mContext,
                        "提示",
                        "确认删除吗，删除后将收不到通知哦",
                        "取消",
                        "确认",
                        new ConfirmDialog.ICallback() {
                            @Override
                            public void onConfirm(int which) {
                                if (null != callBack) {
                                    callBack.onItemRemove(helper.getAdapterPosition(), item);
                                }
                            }

                            @Override
                            public void onCancel(int which) {
                            }
                        });
                // Returning false leaves the long press unconsumed, so other long-press handling
                // on the view can still run.
                return false;
            }
        });
    }

    /**
     * Optional; when it is null, confirming the dialog does nothing.
     */
    private ICallBack callBack;

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public interface ICallBack {
        void onItemRemove(int position, ArrivalNoticeListBean.DataBean.Item item);
    }
}
