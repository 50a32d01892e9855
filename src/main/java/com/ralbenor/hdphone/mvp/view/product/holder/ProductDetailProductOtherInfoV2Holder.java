/*
 * Binds the lower part of a product detail row: a guarantee image, a trade-in block, an activity
 * list, a condition-grade block and a lease entry. Each section is shown only when its own part of
 * the DataBean is present and is hidden otherwise. handleData fills the sections from mData, and
 * handleEvent wires the click on the guarantee area. Each click goes through the shared mCallBack
 * with a string key from the constants below and the current adapter position, plus the whole
 * mData for every click except the lease button. Rows are reused, so each section sets its
 * visibility on both branches every time it binds.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean.DataBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailActivityAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductDetailQualityColorDialog;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;
import java.util.Locale;

public class ProductDetailProductOtherInfoV2Holder extends BaseHolder<DataBean, BaseViewHolder> {
    /**
     * These keys are the second argument of each callback, so the listener can tell which area was
     * tapped.
     */
    public static final String CLICK_SM_RENEW = "sm_renew";
    public static final String CLICK_COLOR_QUALITY = "color_quality";
    public static final String CLICK_COMMITMENT = "commitment";
    public static final String CLICK_LEASE_BTN = "click_lease";

    /**
     * Each call below reads only its own field of mData and shows or hides only its own container.
     */
    @Override
    public void handleData() {
        //保障图
        setPromiseImg();
        //三目置换
        setSMInfo();
        setActivity();
        //成色
        setQualityColor();
        //设置租赁数据
        setLeaseData();
    }

    @Override
    public void handleEvent() {
        //点击保障区域，通知回调
        setOnClick(mHolder.getView(R.id.cl_quality_product), view -> {
            // Code 3 with the commitment key marks a tap on the guarantee area; the null check
            // lets the holder run with no listener attached.
            if (mCallBack != null) {
                mCallBack.onCallBack(3,
                        CLICK_COMMITMENT,
                        mData,
                        null,
                        mHolder.getAdapterPosition());
            }
        });
    }

    /**
     * 三目置换
     */
    private void setSMInfo() {
        ViewGroup rlSmContainer = mHolder.getView(R.id.rl_sm_container);
        DataBean.SmRenewInfo smInfo = mData.getSm_renew_info();
        if (smInfo != null) {
            //如果数据不为空就显示
            rlSmContainer.setVisibility(View.VISIBLE);
            // The container is emptied first because View.inflate with a root attaches the chosen
            // layout to it, so binding a reused row again would otherwise stack a second copy.
            rlSmContainer.removeAllViews();
            //根据后台的ab分流来显示A/B/C样式
            String type = smInfo.getRecovery_detail_ab();
            // A missing or empty split value falls back to style A, and the default branch also
            // sends any unknown value to style A.
            if (BeanUtils.isEmpty(type)) {
                type = "A";
            }
            switch (type) {
                case "B":
                    setSmInfoB(rlSmContainer, smInfo);
                    break;
                case "C":
                    setSmInfoC(rlSmContainer, smInfo);
                    break;
                case "A":
                default:
                    setSmInfoA(rlSmContainer, smInfo);
                    break;
            }
        } else {
            //后台数据为空就隐藏
            rlSmContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A方案样式
     */
    private void setSmInfoA(ViewGroup rlSmContainer, DataBean.SmRenewInfo smInfo) {
        // When a root is given, View.inflate returns the root itself, so view1 is the container.
        // The lookups below therefore search the whole container, which holds only the new layout
        // because it was just emptied.
        ViewGroup view1 = (ViewGroup) View.inflate(mContext, R.layout.product_detail_sm_item_1, rlSmContainer);
        ImageView ivSmOld = view1.findViewById(R.id.iv_sm_old);
        ImageView ivSmNew = view1.findViewById(R.id.iv_sm_new);
        TextView tvSmPrice = view1.findViewById(R.id.tv_sm_price);
        TextView tvSmTitle = view1.findViewById(R.id.tv_sm_title);
        TextView tvSmSubTitle = view1.findViewById(R.id.tv_sm_sub_title);
        TextView rtvSmBtn = view1.findViewById(R.id.rtv_sm_btn);
        //加载旧手机的图片
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, smInfo.getModel_img(), ivSmOld);
        //加载新手机的图片
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, smInfo.getMain_pic(), ivSmNew);
        Typeface specialTf = ProductDetailLogicHelper.getInstance().getTypeface(mContext);
        //设置价格
        tvSmPrice.setText(String.format("%s %s", "¥", smInfo.getSm_renew_price()));
        tvSmPrice.setTypeface(specialTf);
        //设置标题
        tvSmTitle.setText(smInfo.getTitle());
        //设置副标题
        tvSmSubTitle.setText(smInfo.getSub_title());
        //设置按钮的文案
        rtvSmBtn.setText(smInfo.getSmall_btn_text());
        //点击按钮，通知回调
        setOnClick(rtvSmBtn, v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(3,
                        CLICK_SM_RENEW,
                        mData,
                        null,
                        mHolder.getAdapterPosition());
            }
        });
    }

    /**
     * B方案样式
     */
    private void setSmInfoB(ViewGroup rlSmContainer, DataBean.SmRenewInfo smInfo) {
        ViewGroup view = (ViewGroup) View.inflate(mContext, R.layout.product_detail_sm_item_2, rlSmContainer);
        ImageView ivSmOld = view.findViewById(R.id.iv_sm_old_2);
        ImageView ivSmNew = view.findViewById(R.id.iv_sm_new_2);
        TextView tvSmTitle = view.findViewById(R.id.tv_sm_title_2);
        TextView rtvSmBtn = view.findViewById(R.id.rtv_sm_btn_2);
        //加载旧手机的图片
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, smInfo.getModel_img(), ivSmOld);
        //加载新手机的图片
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, smInfo.getMain_pic(), ivSmNew);
        //设置标题
        tvSmTitle.setText(smInfo.getTitle());
        //设置文案
        String txt1 = "0元以旧换新";
        // The button text is fixed here rather than taken from the data, and only the "0元" part of
        // it is drawn in red.
        String txt2 = "0元";
        ComExtKt.setHighlightedSubstring(rtvSmBtn, txt1, txt2, ColorTools.parseColor("#FF1A1A"),false);
        //点击按钮，通知回调
        setOnClick(rtvSmBtn, v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(3,
                        CLICK_SM_RENEW,
                        mData,
                        null,
                        mHolder.getAdapterPosition());
            }
        });
    }

    /**
     * C方案样式
     */
    private void setSmInfoC(ViewGroup rlSmContainer, DataBean.SmRenewInfo smInfo) {
        ViewGroup view3 = (ViewGroup) View.inflate(mContext, R.layout.product_detail_sm_item_3, rlSmContainer);
        ImageView ivSmOld = view3.findViewById(R.id.iv_sm_old_3);
        ImageView ivSmNew = view3.findViewById(R.id.iv_sm_new_3);
        TextView tvSmPrice = view3.findViewById(R.id.tv_sm_price_3);
        TextView tvSmTitle = view3.findViewById(R.id.tv_sm_title_3);
        TextView rtvSmBtn = view3.findViewById(R.id.rtv_sm_btn_3);
        TextView tvCountdownPrefix = view3.findViewById(R.id.tv_countdown_prefix_3);
        CountdownView tvCountdown = view3.findViewById(R.id.tv_countdown_3);
        //加载旧手机的图片
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, smInfo.getModel_img(), ivSmOld);
        //加载新手机的图片
        ImageLoaderV4.getInstance().displayAllTypeImage(mContext, smInfo.getMain_pic(), ivSmNew);
        //设置以旧换新补贴文案
        DataBean.SmRenewInfo.SmSubsidy subsidyText = smInfo.getSubsidy_text();
        if (subsidyText != null) {
            // The line shows the prefix followed by the important part, and only the important
            // part is highlighted. With no subsidy data the price line is hidden; it never needs
            // to be shown again because the layout is inflated fresh on each bind.
            String txt1 = subsidyText.getPrefix() + subsidyText.getImportant_text();
            String txt2 = subsidyText.getImportant_text();
            ComExtKt.setHighlightedSubstring(tvSmPrice, txt1, txt2, ColorTools.parseColor("#FF1B1A"),false);
        } else {
            tvSmPrice.setVisibility(View.GONE);
        }
        //设置标题
        tvSmTitle.setText(smInfo.getTitle());
        //设置按钮文案
        rtvSmBtn.setText(smInfo.getSmall_btn_text());
        //点击按钮，通知回调
        setOnClick(rtvSmBtn, v -> {
            if (mCallBack != null) {
                mCallBack.onCallBack(3,
                        CLICK_SM_RENEW,
                        mData,
                        null,
                        mHolder.getAdapterPosition());
            }
        });
        // Both times fall back to 0 when they cannot be parsed, and their difference is treated as
        // seconds: a server time of 1000 and an end of 1600 give 600, which starts the countdown
        // at 600000 ms. A zero or negative gap, including an unparsable end time, hides both the
        // countdown and its prefix.
        long serverTime = StringUtils.parseLong(smInfo.getServer_time(), 0L);
        long endTime = StringUtils.parseLong(smInfo.getUser_count_down_end(), 0L);
        long delayTime = endTime - serverTime;
        if (delayTime > 0) {
            tvCountdownPrefix.setVisibility(View.VISIBLE);
            tvCountdown.setVisibility(View.VISIBLE);
            //添加倒计时时间
            tvCountdown.start(delayTime * 1000L);
        } else {
            tvCountdownPrefix.setVisibility(View.GONE);
            tvCountdown.setVisibility(View.GONE);
        }
    }

    /**
     * 设置活动数据
     */
    private void setActivity() {
        RecyclerView rvActivityContent = mHolder.getView(R.id.rv_activity_content);
        List<DataBean.ActivityBean> activityBean = mData.getActivity_arr();
        if (!BeanUtils.isEmpty(activityBean)) {
            mHolder.setVisible(R.id.cl_activity, true);
            // The adapter is created and set up only on the first bind of this RecyclerView and is
            // reused afterwards. The listener it receives is therefore the one present at that
            // first bind, and later binds only swap the data.
            ProductDetailActivityAdapter activityAdapter = (ProductDetailActivityAdapter) rvActivityContent.getAdapter();
            if (activityAdapter == null) {
                activityAdapter = new ProductDetailActivityAdapter();
                activityAdapter.setCallBackListener(mCallBack);
                rvActivityContent.setAdapter(activityAdapter);
                rvActivityContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // Nested scrolling is turned off so the activity list does not take part in nested
                // scrolling and the outer list handles the scroll.
                rvActivityContent.setNestedScrollingEnabled(false);
            }
            activityAdapter.setNewData(activityBean);
        } else {
            // Showing uses setVisible while hiding uses setGone with false, so an empty list
            // collapses the section instead of leaving a blank gap.
            mHolder.setGone(R.id.cl_activity, false);
        }
    }

    /**
     * 设置成色相关数据
     */
    private void setQualityColor() {
        DataBean.ProductDegree productDegree = mData.getDegree_modules();
        if (productDegree == null) {
            mHolder.setGone(R.id.cl_color_product, false);
        } else {
            mHolder.setGone(R.id.cl_color_product, true);
            //检品等级
            mHolder.setText(R.id.tv_color_name1, productDegree.getDegree_name());
            //检品程度
            mHolder.setText(R.id.tv_color_name2, productDegree.getDegree_cw());
            //文字描述
            mHolder.setText(R.id.tv_content, productDegree.getDegree_desc());
            // A click first reports the color-quality key. It then opens a dialog with the grade
            // data when there is no jump URL, or otherwise hands the URL to the URL interceptor.
            // The listener captures this bind's productDegree and is replaced on every bind.
            mHolder.getView(R.id.cl_color_product).setOnClickListener(v -> {
                if (mCallBack != null) {
                    mCallBack.onCallBack(3,
                            CLICK_COLOR_QUALITY,
                            mData,
                            null,
                            mHolder.getAdapterPosition());
                }
                if (TextUtils.isEmpty(productDegree.getDegree_jump_url())) {
                    ProductDetailQualityColorDialog dialog = new ProductDetailQualityColorDialog(mContext, productDegree.getDegree_data());
                    dialog.show();
                } else {
                    //跳转链接
                    ActivityUrlInterceptUtils.interceptActivityUrl(productDegree.getDegree_jump_url(), mContext);
                }
            });
        }
    }

    /**
     * 设置租赁数据
     */
    private void setLeaseData() {
        if (mData.getLease_entrance_info() != null) {
            mHolder.setVisible(R.id.rl_lease, true);
            DataBean.LeaseEntranceBean leaseBean = mData.getLease_entrance_info();
            // The icon ratio is width over height, with 3.634 as the default passed here. At
            // density 3 the 50 dp width is 150 px, and the height is 150 / 3.634, cut to 41 px.
            float wRatio = ImageUtils.parseFloatOrDefault(leaseBean.getIcon_proportion(), 3.634f);//判断是否有高度比例，有，则用高度比例，没有，则用默认比例
            int w = ZljUtils.dimen().dp2px(50);
            ImageUtils.setViewSize((ImageView) mHolder.getView(R.id.iv_lease_icon), w, (int) (w / wRatio));
            ZljImageLoader.createImageFrom(mContext)
                    .fromUrl(leaseBean.getIcon_url())
                    .into(mHolder.getView(R.id.iv_lease_icon)).start();
            TextView tvProductName = mHolder.getView(R.id.tv_lease_product_name);
            if (!BeanUtils.isEmpty(leaseBean.getModel_name())) {
                tvProductName.setVisibility(View.VISIBLE);
                // The name width is worked out in a posted task because the icon, price and button
                // widths read during binding may not be measured yet. The name gets what is left
                // of the screen width after those three views and a 55 dp margin; if nothing is
                // left, the name is hidden.
                tvProductName.post(() -> {
                    int availableWidth = ZljUtils.screen().getScreenWidth() - mHolder.getView(R.id.iv_lease_icon).getWidth() - mHolder.getView(R.id.tv_lease_desc).getWidth() - mHolder.getView(R.id.tv_lease_btn).getWidth() - ZljUtils.dimen().dp2px(55f);
                    if (availableWidth <= 0) {
                        tvProductName.setVisibility(View.GONE);
                    } else {
                        tvProductName.setMaxWidth(availableWidth);
                        tvProductName.setText(leaseBean.getModel_name());
                    }
                });
            } else {
                tvProductName.setVisibility(View.GONE);
            }
            //设置价格
            String txtName = "DINAlternateBold.ttf";
            // With a price of 99 and a unit of "/month", the text is "99/month", and only the "99"
            // is drawn in the bundled bold font at size 16 in red.
            String txt1 = String.format(Locale.CHINA, "%s%s", leaseBean.getPrice(), leaseBean.getUnit());
            String txt2 = leaseBean.getPrice();
            ComExtKt.setStyledSubstring(mHolder.getView(R.id.tv_lease_desc), txtName, txt1, txt2, 16, "#FF1A1A");
            //租赁按钮
            TextView tvLeaseBtn = mHolder.getView(R.id.tv_lease_btn);
            tvLeaseBtn.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, Color.WHITE, 4f, ColorTools.parseColor("#529EE4"), 0.5f));
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to 9 by
            // 8 dp first; with no bounds set the arrow would have zero size.
            Drawable rightDrawable = ContextCompat.getDrawable(mContext, R.drawable.product_detail_lease_right_arrow_icon);
            rightDrawable.setBounds(0, 0, ZljUtils.dimen().dp2px(9), ZljUtils.dimen().dp2px(8));
            tvLeaseBtn.setCompoundDrawables(null, null, rightDrawable, null);
            //点击租赁按钮
            setOnClick(tvLeaseBtn, p -> {
                // The lease click uses code 4 and passes the lease bean instead of mData, unlike
                // the other callbacks in this holder.
                if (mCallBack != null) {
                    mCallBack.onCallBack(4,
                            CLICK_LEASE_BTN,
                            leaseBean,
                            null,
                            mHolder.getAdapterPosition());
                }
            });
        } else {
            mHolder.setGone(R.id.rl_lease, false);
        }
    }

    /**
     * 设置保障相关数据
     */
    private void setPromiseImg() {
        if (mData.getZpbz_new() != null) {
            mHolder.setVisible(R.id.cl_quality_product, true);
            //返回图片比例
            float proportion = TextUtils.isEmpty(mData.getZpbz_new().getProportion()) ? 3.38f : StringUtils.parseFloat(mData.getZpbz_new().getProportion());
            if (proportion <= 0.0f) {
                proportion = 3.38f;
            }
            ImageView ivQualityProduct = mHolder.getView(R.id.iv_quality_product);
            //获取屏幕的宽
            int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 98f);
            ImageUtils.setViewSize(ivQualityProduct, width, (int) (width / proportion));
            //加载项目列表保障样式的图片
            ImageLoaderV4.getInstance().displayImage(mContext, mData.getZpbz_new().getImg_url(), ivQualityProduct);
            // The guarantee image and the right-hand background are loaded from two separate URLs
            // of the same guarantee data.
            ImageLoaderV4.getInstance().displayImage(mContext, mData.getZpbz_new().getBg_url(), mHolder.getView(R.id.ivRightBg));
        } else {
            mHolder.setGone(R.id.cl_quality_product, false);
        }
    }
}
