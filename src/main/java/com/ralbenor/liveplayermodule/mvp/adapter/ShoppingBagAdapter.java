/*
 * Binds live-room shopping bag entries into a RecyclerView, using one of three row layouts per
 * entry based on the bean's item type. Type 0 is a product card, type 1 is a row with a picture,
 * tag, name, price texts and a button, and type 2 is a full-width rounded image. convert only
 * casts the item and hands it to bindProduct, which switches on getItemType and fills the matching
 * layout. Product cards read the shared ProductExplainManager singleton to grey out the ask button
 * for products already asked about. They also register child clicks on the ask and purchase
 * buttons, so the adapter's owner handles those taps through the library's child click callback.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.model.ProductExplainManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The multi-item adapter is used as a raw type, so items arrive as Object and convert casts them
 * back to ProductsBean; every element of the data list has to be a ProductsBean or the cast
 * throws.
 */
public class ShoppingBagAdapter extends BaseMultiItemQuickAdapter {
    /**
     * When true, product cards hide both the explain status tag and the ask-explain button
     * whatever the explain status is; the sold-out tag can still appear.
     */
    private final boolean hideExplain;

    /**
     * Type ids 0, 1 and 2 map to the card, the picture-row and the image layouts; the same ids
     * must come back from each bean's getItemType and match the cases in bindProduct.
     */
    public ShoppingBagAdapter(@Nullable List<LiveShoppingBagBean.DataBean.ProductsBean> data, boolean hideExplain) {
        super(data);
        this.hideExplain = hideExplain;
        addItemType(0, R.layout.shopbag_layout_product_list_item_card);
        addItemType(1, R.layout.adapter_shopping_bag_list_recycle_item);
        addItemType(2, R.layout.adapter_shopping_bag_list_image_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (LiveShoppingBagBean.DataBean.ProductsBean) item);
    }

    /**
     * Being public, it can also be called directly to rebind a single row. It returns early only
     * for a null helper; product is dereferenced at once, so it must not be null.
     */
    public void bindProduct(BaseViewHolder helper, LiveShoppingBagBean.DataBean.ProductsBean product) {

        if (helper == null) {
            return;
        }

        switch (product.getItemType()) {
            case 0:
                // Shows only the last four characters of the IMEI, e.g. ABC123456789 becomes 6789;
                // an empty or shorter value sets empty text, so a recycled view never keeps the
                // previous row's number.
                RTextView rtvNumber = helper.getView(R.id.rtv_number);
                String imei = product.getImei();
                if (!TextUtils.isEmpty(imei) && imei.length() >= 4) {
                    rtvNumber.setText(imei.substring(imei.length() - 4));
                } else {
                    rtvNumber.setText("");
                }
                ImageView ivProductPhoto = helper.getView(R.id.iv_product_photo);
                ImageLoaderV4.getInstance().displayImage(mContext, product.getMain_pic(), ivProductPhoto);

                TextView tvMainTitle = helper.getView(R.id.tv_main_title);
                tvMainTitle.setText(product.getProduct_name());

                TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
                List<LiveShoppingBagBean.DataBean.ProductsBean.SubTitleBean> subTitleBeans = product.getCombination_param();
                if (subTitleBeans == null || subTitleBeans.size() == 0) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    // Only list positions 0 and 1 are considered, joined with " | ", and empty
                    // names are skipped; the limit is on the position, so an empty name at
                    // position 0 does not let position 2 in. Example: [128G, Black, Grade A]
                    // builds "128G | Black | " and cutting the last three characters gives "128G |
                    // Black"; ["", Black, X] gives "Black".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < subTitleBeans.size(); i++) {
                        String param_name = subTitleBeans.get(i).getParam_name();
                        if (TextUtils.isEmpty(param_name)) {
                            continue;
                        }
                        if (i < 2) {
                            sb.append(param_name + " | ");
                        } else {
                            break;
                        }
                    }
                    String text = sb.toString();
                    // Empty when both of the first two names were empty, in which case the
                    // subtitle is hidden just as for a missing list.
                    if (!text.isEmpty()) {
                        text = text.substring(0, text.length() - 3);
                        tvSubTitle.setVisibility(View.VISIBLE);
                        tvSubTitle.setText(text);
                    } else {
                        tvSubTitle.setVisibility(View.GONE);
                    }
                }

                TextView tvProductDesc = helper.getView(R.id.tv_product_desc);
                List<LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean> paramInfo = product.getParam();
                if (paramInfo != null && paramInfo.size() > 0) {
                    // Joins every param name with "/" and drops the trailing slash, e.g. [A, B]
                    // gives "A/B"; a missing or empty list sets empty text.
                    StringBuilder sb = new StringBuilder();
                    for (LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean paramInfoBean : paramInfo) {
                        sb.append(paramInfoBean.getParam_name() + "/");
                    }
                    String descText = sb.toString();
                    descText = descText.isEmpty() ? descText : descText.substring(0, descText.length() - 1);
                    tvProductDesc.setText(descText);
                } else {
                    tvProductDesc.setText("");
                }

                TextView tvPrice = helper.getView(R.id.tv_price);
                tvPrice.setText(product.getPrice());

                TextView tvOriPrice = helper.getView(R.id.tv_ori_price);
                if (TextUtils.isEmpty(product.getOri_price())) {
                    tvOriPrice.setVisibility(View.GONE);
                } else {
                    tvOriPrice.setVisibility(View.VISIBLE);
                    // The original price is shown only when present, prefixed with ¥; setFlags
                    // below replaces every paint flag with the strike-through flag alone, so
                    // anti-aliasing is switched back on right after it.
                    String oriPriceText = String.format("%s%s", "¥", product.getOri_price());
                    tvOriPrice.setText(oriPriceText);
                    //设置删除线
                    tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    //设置抗锯齿
                    tvOriPrice.getPaint().setAntiAlias(true);
                }

                TextView tvCoupon = helper.getView(R.id.tv_coupon);
                List<LiveShoppingBagBean.DataBean.ProductsBean.CouponinfoBean> couponinfoBeans = product.getCoupon_info();
                // Only the first coupon's tag name is shown; the label is hidden when the list is
                // missing or empty, or when that first name is empty.
                if (couponinfoBeans != null && couponinfoBeans.size() > 0) {
                    String couponName = couponinfoBeans.get(0).getTag_name();
                    if (!TextUtils.isEmpty(couponName)) {
                        tvCoupon.setVisibility(View.VISIBLE);
                        tvCoupon.setText(couponName);
                    } else {
                        tvCoupon.setVisibility(View.GONE);
                    }
                } else {
                    tvCoupon.setVisibility(View.GONE);
                }
                TextView tvPurchase = helper.getView(R.id.tv_purchase);
                RTextView rtvStatus = helper.getView(R.id.rtv_status);
                TextView tvAskExplain = helper.getView(R.id.tv_ask_explain);
                // With hideExplain false, the ask button gets its child click listener before the
                // status is read, even for statuses that then hide it.
                if (hideExplain) {
                    rtvStatus.setVisibility(View.GONE);
                    tvAskExplain.setVisibility(View.GONE);
                } else {
                    helper.addOnClickListener(R.id.tv_ask_explain);
                    // An empty status is treated as "0", and 0 is also the fallback passed to
                    // StringUtils.toIntOrDefault.
                    String explantatus = product.getExplan_status();
                    if (TextUtils.isEmpty(explantatus)) {
                        explantatus = "0";
                    }
                    int explanResult = StringUtils.toIntOrDefault(explantatus, 0);
                    switch (explanResult) {
                        // Statuses 0 and 1 show the ask button: grey text on the disabled
                        // background once ProductExplainManager records an ask for this product
                        // id, red text on the enabled background otherwise.
                        case 1:
                        case 0:
                            rtvStatus.setVisibility(View.GONE);
                            tvAskExplain.setVisibility(View.VISIBLE);
                            if (ProductExplainManager.getInstance().isExplainAsked(product.getProduct_id())) {
                                tvAskExplain.setBackground(mContext.getResources().getDrawable(R.drawable.shape_live_explain_disenable_bg));
                                tvAskExplain.setTextColor(Color.parseColor("#CCCCCC"));
                            } else {
                                tvAskExplain.setBackground(mContext.getResources().getDrawable(R.drawable.shape_live_explain_enable_bg));
                                tvAskExplain.setTextColor(Color.parseColor("#FF1A1A"));
                            }
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        // Statuses 2, 3, 5, 6 and unknown values hide both the status tag and the
                        // ask button.
                        default:
                            rtvStatus.setVisibility(View.GONE);
                            tvAskExplain.setVisibility(View.GONE);
                            break;
                        // Status 4 shows the 讲解中 tag in white on a half-transparent red fill
                        // (alpha 0x80) and hides the ask button.
                        case 4:
                            rtvStatus.setText("讲解中");
                            rtvStatus.setVisibility(View.VISIBLE);
                            rtvStatus.setTextColor(Color.WHITE);
                            rtvStatus.setSolidColor(Color.parseColor("#80FF1A1A"));
                            tvAskExplain.setVisibility(View.GONE);
                            break;
                        // Status 7 hides both views, the same result as the default group above.
                        case 7:
                            rtvStatus.setVisibility(View.GONE);
                            tvAskExplain.setVisibility(View.GONE);
                            break;
                    }
                }
                // Runs after the explain block, so a product whose status is not "1" always ends
                // with the sold-out tag on a translucent black fill and a hidden ask button,
                // overriding whatever the explain status set. Both branches set the title, price
                // and price-tag colours because recycled views keep what the previous row applied.
                if (TextUtils.equals("1", product.getStatus())) {//有货
                    tvMainTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                    int color = ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color);
                    tvPrice.setTextColor(color);
                    helper.setTextColor(R.id.tv_price_tag, color);
                    tvPurchase.setVisibility(View.VISIBLE);
                } else {
                    rtvStatus.setVisibility(View.VISIBLE);
                    rtvStatus.setTextColor(Color.WHITE);
                    rtvStatus.setSolidColor(Color.parseColor("#99000000"));
                    rtvStatus.setText("已售出");

                    int color = ContextCompat.getColor(mContext, R.color.text_colot_n);
                    tvMainTitle.setTextColor(color);
                    tvPrice.setTextColor(color);
                    helper.setTextColor(R.id.tv_price_tag, color);
                    // INVISIBLE rather than GONE keeps the purchase button's space, so sold rows
                    // keep the same layout as rows in stock.
                    tvPurchase.setVisibility(View.INVISIBLE);
                    tvAskExplain.setVisibility(View.GONE);
                }
                // Registered in both stock states; for sold items the button is only invisible.
                helper.addOnClickListener(R.id.tv_purchase);
                break;
            case 1:
                // The setGone calls here show the view when passed true and hide it when passed
                // false, so each optional text is hidden when its value is empty and shown with
                // that value otherwise.
                ImageView ivRecyclePic = helper.getView(R.id.ivRecyclePic);
                ImageLoaderV4.getInstance().displayImage(mContext, product.getImg_url(), ivRecyclePic);
                if (TextUtils.isEmpty(product.getTab())) {
                    helper.setGone(R.id.rtOwnPhone, false);
                } else {
                    helper.setGone(R.id.rtOwnPhone, true);
                    helper.setText(R.id.rtOwnPhone, product.getTab());
                }
                helper.setText(R.id.tvName, !TextUtils.isEmpty(product.getModel_name()) ? product.getModel_name() : "");
                if (TextUtils.isEmpty(product.getAdd_price_tab())) {
                    helper.setGone(R.id.tvAddPrice, false);
                } else {
                    helper.setGone(R.id.tvAddPrice, true).setText(R.id.tvAddPrice, product.getAdd_price_tab());
                }
                if (TextUtils.isEmpty(product.getPrice_text())) {
                    helper.setGone(R.id.tvRecyclePriceName, false);
                } else {
                    helper.setGone(R.id.tvRecyclePriceName, true).setText(R.id.tvRecyclePriceName, product.getPrice_text());
                }
                // The price and its unit label are shown or hidden together, keyed on the price
                // alone.
                if (TextUtils.isEmpty(product.getPrice())) {
                    helper.setGone(R.id.tvRecyclePrice, false).setGone(R.id.tvUnit, false);
                } else {
                    helper.setGone(R.id.tvRecyclePrice, true).setGone(R.id.tvUnit, true).setText(R.id.tvRecyclePrice, product.getPrice());
                }
                if (TextUtils.isEmpty(product.getBtn_text())) {
                    helper.setGone(R.id.trRecharge, false);
                } else {
                    helper.setGone(R.id.trRecharge, true).setText(R.id.trRecharge, product.getBtn_text()).setNestView(R.id.trRecharge);
                }
                break;
            case 2:
                // 图片类型直接显示
                ImageView imageView = (ImageView) helper.itemView;
                // Width is the screen width less 40dp, and height is that width divided by the
                // URL's proportion. Example: on a 1080px screen where dpToPx turns 40dp into
                // 120px, the width is 960px; with the default 4.7857 the height is 960 / 4.7857 =
                // 200.6, truncated to 200px.
                int screenWidth = ScreenUtils.getScreenWidth();
                screenWidth = screenWidth - Dimen2Utils.dpToPx(mContext, 40);
                float scale = getImageRatio(product.getImg_url());
                int imageHeight = (int) (screenWidth / scale);
                ImageUtils.setViewSize(imageView, screenWidth, imageHeight);
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, product.getImg_url(), imageView, 0, Dimen2Utils.dpToPx(mContext, 8), RoundedCornersTransformation.CornerType.ALL);
                break;
            default:
        }
    }

    /**
     * Reads the "proportion" URL parameter as a width-to-height ratio and passes 4.7857f to
     * toFloatOrDefault as the fallback. For example, ?proportion=2 yields 2.0, giving a 960px-wide
     * image a height of 480px.
     */
    private float getImageRatio(String imgUrl) {
        Map<String, String> urlParams = StringUtils.parseUrlParams(imgUrl);
        String ratio = urlParams.get("proportion");
        float imageRatio = StringUtils.toFloatOrDefault(ratio, 4.7857f);
        return imageRatio;
    }
}
