/*
 * Binds a list of cart entries into rows of the shop_cart_three_item layout for a list view.
 * getView reuses a ViewHolder stored as the row's tag, then fills the image, name, price, check
 * state, the first action button, an optional recommended product, and a layout that depends on
 * product_type "1" to "4". Row clicks route through private helpers: the check icon toggles the
 * bean's unBuySelected flag, the name and image open the bean's jump URL, the button opens its own
 * URL, and a long press asks to delete. Cart changes reach an ICallback set through setCallback
 * with action codes 10 and 11, and many clicks are also logged to two analytics trackers.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.home.ShoppingCartFragment;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Adapter state is only the context, the bound list and an optional callback; per-row selection
 * and recommendation state live on the beans themselves, so toggles survive view recycling.
 */
public class ShopCartThreeAdapter extends BaseAdapter {

    /**
     * Used for inflation, drawables, image loading, dp conversion, dialogs and URL navigation, so
     * it must be a context that can show dialogs and start activities.
     */
    private Context mContext;
    /**
     * The caller's list reference is kept as given, so entries added or removed by the caller
     * appear only after notifyDataSetChanged is called.
     */
    private List<ShopCartBean.DataBean.ActiveDisactiveBean> mShopCartList;
    /**
     * Optional listener for check toggles (code 10) and delete confirmations (code 11); stays null
     * until setCallback is called, and every use checks for null.
     */
    private ShopCartAdapter.ICallback mCallback;

    /**
     * The list may be null; getCount then reports zero rows, so getView and getItem are never
     * reached for it.
     */
    public ShopCartThreeAdapter(Context context, List<ShopCartBean.DataBean.ActiveDisactiveBean> shopCartList) {
        mContext = context;
        mShopCartList = shopCartList;
    }

    /**
     * Treats a null list and an empty list the same, returning 0 for both.
     */
    @Override
    public int getCount() {
        return mShopCartList == null || mShopCartList.isEmpty() ? 0 : mShopCartList.size();
    }

    /**
     * No bounds or null-list check: positions are expected to come from the list view within
     * 0..getCount()-1.
     */
    @Override
    public ShopCartBean.DataBean.ActiveDisactiveBean getItem(int position) {
        return mShopCartList.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when entries are removed or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row setting is written on each call because convertView may carry state from another
     * bean; settings that a branch below leaves untouched keep the recycled row's values.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up once per inflated row and cached in a ViewHolder stored as the
        // view's tag, so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_three_item, parent, false);
            holder.checkIcon = convertView.findViewById(R.id.iv_check);
            // These two ids come from the module_user R class rather than this app's R, so the
            // inflated layout must contain views with those ids.
            holder.mainImage = convertView.findViewById(com.ralbenor.module_user.R.id.iv_main_pic);
            holder.productName = convertView.findViewById(com.ralbenor.module_user.R.id.tv_product_name);
            holder.priceText = convertView.findViewById(R.id.tv_price);
            holder.serviceText = convertView.findViewById(R.id.tv_product_service);
            holder.rootLayout = convertView.findViewById(R.id.rl_all);
            holder.lookLikeButton = convertView.findViewById(R.id.tv_look_like);
            holder.checkLayout = convertView.findViewById(R.id.ll_check);
            holder.currencySymbol = convertView.findViewById(R.id.tv_symbal);
            holder.recommendLayout = convertView.findViewById(R.id.recommend_rl);
            holder.recommendTitle = convertView.findViewById(R.id.title);
            holder.recommendName = convertView.findViewById(R.id.product_name);
            holder.recommendImage = convertView.findViewById(R.id.product);
            holder.recommendPrice = convertView.findViewById(R.id.price);
            holder.recommendCloseButton = convertView.findViewById(R.id.close);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last row gets the shopping_last_item background on both the root and the check
        // column; every other row resets both to plain white, which matters when a recycled last
        // row is reused higher up.
        if (position == mShopCartList.size() - 1) {
            holder.rootLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shopping_last_item));
            holder.checkLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shopping_last_item));
        } else {
            holder.rootLayout.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
            holder.checkLayout.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
        }
        // A null entry returns right after the background step, so the row shows the image, text
        // and listeners left by whatever bean last used this view.
        ShopCartBean.DataBean.ActiveDisactiveBean bean = mShopCartList.get(position);
        if (bean == null) return convertView;

        // Loads the main picture with 3 dp rounded corners, using the default product card colour
        // as the placeholder.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, bean.getMain_pic(), holder.mainImage,
                R.color.default_product_card_image_color, Dimen2Utils.dpToPx(mContext, 3.0F));
        if (!BeanUtils.isEmpty(bean.getProduct_name())) {
            holder.productName.setText(bean.getProduct_name());
            holder.productName.setVisibility(View.VISIBLE);
        } else {
            // The name is hidden here and shown again when a later item in this row has one.
            holder.productName.setVisibility(View.INVISIBLE);
        }
        bean.getTag();

        // The raw price string is parsed to a double and reformatted, and the same text is used
        // for the label and its typeface span.
        final String price = MathUtil.formatPrice(StringUtils.parseDouble(bean.getPrice()));
        holder.priceText.setText(price);
        // Applies the DIN font to the single currency character (span 0 to 1) and to the whole
        // price text (span 0 to price.length()).
        ComExtKt.setTypefaceSpan(holder.currencySymbol, "DINMittelschrift.otf", "¥", 0, 1);
        ComExtKt.setTypefaceSpan(holder.priceText, "DINMittelschrift.otf", price, 0, price.length());
        StringUtils.parseDouble(bean.getShopcart_chajia());
        // Captured as final because the check icon's click listener below passes it to
        // checkedProduct when tapped.
        final boolean canChecked = bean.isCanChecked();
        // Three icons: checked or unchecked when the item can be selected, and the shopping_lost
        // icon when it cannot, whatever its unBuySelected flag.
        if (canChecked) {
            if (bean.isUnBuySelected()) {
                holder.checkIcon.setImageResource(R.drawable.icon_checked_pay);
            } else {
                holder.checkIcon.setImageResource(R.drawable.shoppingcart_notselect);
            }
        } else {
            holder.checkIcon.setImageResource(R.drawable.shopping_lost);
        }
        // The button is shown only when button_list has a non-null first entry with a non-null
        // tag_name; otherwise it is hidden here, though the product_type branches below may change
        // its visibility again.
        if (BeanUtils.containIndex(bean.getButton_list(), 0) && bean.getButton_list().get(0) != null && bean.getButton_list().get(0).getTag_name() != null) {
            holder.lookLikeButton.setVisibility(View.VISIBLE);
            // The fill colour is cleared on the bean before it is read, so the background fill
            // comes from parseColorOrFallback given a null value, with white as its fallback
            // argument; the border and text colours still come from the button data.
            bean.getButton_list().get(0).setColor(null);
            holder.lookLikeButton.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                    ColorTools.parseColorOrFallback(bean.getButton_list().get(0).getColor(), "#FFFFFF"), 12.0F,
                    ColorTools.parseColorOrFallback(bean.getButton_list().get(0).getBorder_color(), "#FFFFFF"), 0.5f));
            holder.lookLikeButton.setTextColor(ColorTools.parseColorOrFallback(bean.getButton_list().get(0).getFont_color(), "#FFFF191A"));
            holder.lookLikeButton.setText(bean.getButton_list().get(0).getTag_name() == null ? "看相似" : bean.getButton_list().get(0).getTag_name());
        } else {
            holder.lookLikeButton.setVisibility(View.GONE);
        }
        // The recommendation panel is shown only while rec_like is set; closing it clears rec_like
        // so the next bind of this bean takes the else branch and hides it.
        if (!BeanUtils.isEmpty(bean.getRec_like())) {
            holder.recommendLayout.setVisibility(View.VISIBLE);
            holder.recommendLayout.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#FFF5F5F5"), 4.0F));
            // The tracking call reads goods_id, business_type and product_name from rec_like, so
            // it has to run before setRec_like(null); notifyDataSetChanged then rebinds rows so
            // the cleared state is applied everywhere.
            holder.recommendCloseButton.setOnClickListener(v -> {
                holder.recommendLayout.setVisibility(View.GONE);
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageId(10015)
                        .withString("operation_module", "关闭推荐商品")
                        .withString("operation_area", "10015.3")
                        .withString("goods_id", bean.getRec_like().getGoods_id())
                        .withString("business_type", bean.getRec_like().getBusiness_type())
                        .withString("goods_name", bean.getRec_like().getProduct_name()).track();
                bean.setRec_like(null);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.recommendPrice.setText(bean.getRec_like().getPrice());
            holder.recommendName.setText(bean.getRec_like().getProduct_name());
            ImageLoaderV4.getInstance().displayImage(mContext, bean.getRec_like().getMain_pic(), holder.recommendImage);
            // Tapping the panel navigates only when the recommendation has a non-null jump URL,
            // and the details event is tracked only in that case.
            holder.recommendLayout.setOnClickListener(v -> {
                if (bean.getRec_like().getJump_url() != null) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getRec_like().getJump_url(), mContext);
                    SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withPageId(10015)
                            .withString("operation_module", "推荐商品")
                            .withString("operation_area", "10015.3")
                            .withString("goods_id", bean.getRec_like().getGoods_id())
                            .withString("business_type", bean.getRec_like().getBusiness_type())
                            .withString("goods_name", bean.getRec_like().getProduct_name()).track();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.recommendLayout.setVisibility(View.GONE);
        }
        final String product_type = bean.getProduct_type();
        // Types "2" and "3" share one layout: spec line via setAccessoryName, price pushed down 25
        // dp (symbol 29 dp), and no look-alike button. The symbol offset is a few dp larger than
        // the price's in each branch so the two stay aligned.
        if (TextUtils.equals(product_type, "2") ||
                TextUtils.equals(product_type, "3")) {
            setAccessoryName(holder, bean);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) holder.priceText.getLayoutParams();
            params.topMargin = Dimen2Utils.dipToPx(mContext, 25);
            holder.priceText.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 =
                    (RelativeLayout.LayoutParams) holder.currencySymbol.getLayoutParams();
            params1.topMargin = Dimen2Utils.dipToPx(mContext, 29);
            holder.currencySymbol.setLayoutParams(params1);
            holder.lookLikeButton.setVisibility(View.GONE);
            holder.productName.setMaxLines(1);
        } else if (TextUtils.equals(product_type, "1")) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) holder.priceText.getLayoutParams();
            params.topMargin = Dimen2Utils.dipToPx(mContext, 38);
            holder.priceText.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 =
                    (RelativeLayout.LayoutParams) holder.currencySymbol.getLayoutParams();
            params1.topMargin = Dimen2Utils.dipToPx(mContext, 42);
            holder.currencySymbol.setLayoutParams(params1);
            setServiceName(holder, bean);
            holder.productName.setMaxLines(1);
            holder.serviceText.setVisibility(View.INVISIBLE);
            holder.lookLikeButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(product_type, "4")) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) holder.priceText.getLayoutParams();
            params.topMargin = Dimen2Utils.dipToPx(mContext, 38);
            holder.priceText.setLayoutParams(params);
            RelativeLayout.LayoutParams params1 =
                    (RelativeLayout.LayoutParams) holder.currencySymbol.getLayoutParams();
            params1.topMargin = Dimen2Utils.dipToPx(mContext, 42);
            holder.currencySymbol.setLayoutParams(params1);
            holder.serviceText.setText(bean.getShopcart_peijian_guige_str());
            holder.serviceText.setVisibility(View.VISIBLE);
            holder.productName.setMaxLines(1);
            holder.lookLikeButton.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so the closure holds the current bean and
        // canChecked rather than those of the row's previous bean.
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                checkedProduct(canChecked, bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both trackers record a look-alike click: business_type "21" and is_np "1" when
        // is_new_product equals "1", otherwise "5" and "0"; the jump then happens in
        // launchActivityLookLike.
        holder.lookLikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details")
                        .putString("page_id", "10015")
                        .putString("event_type", "click")
                        .putString("business_type", "1".equals(bean.getIs_new_product()) ? "21" : "5")
                        .putString("goods_id", bean.getProduct_id())
                        .putString("goods_name", bean.getProduct_name())
                        .putString("is_np", "1".equals(bean.getIs_new_product()) ? "1" : "0")
                        .putString("operation_module", "找相似")
                        .putString("is_promotion", "0")
                        .send();

                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withString("page_id", "10015")
                        .withString("product_type", "2")
                        .withString("event_type", "click")
                        .withString("business_type", "1".equals(bean.getIs_new_product()) ? "21" : "5")
                        .withString("goods_id", bean.getProduct_id())
                        .withString("goods_name", bean.getProduct_name())
                        .withString("operation_area", "10015.3")
                        .withString("is_np", "1".equals(bean.getIs_new_product()) ? "1" : "0")
                        .withString("operation_module", "找相似")
                        .withString("is_promotion", "0")
                        .track();
                launchActivityLookLike(holder, bean, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The product name and main image share the same behaviour through launchActivity.
        holder.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                launchActivity(holder, bean, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                launchActivity(holder, bean, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Returning true consumes the long press so no normal click fires after it; longClick does
        // nothing while the bean is in edit mode.
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                longClick(bean, position);
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            }
        });
        return convertView;
    }

    /**
     * Can be called at any time; handlers read mCallback when a click happens, so a later call
     * replaces the listener for rows already shown.
     */
    public void setCallback(ShopCartAdapter.ICallback callback) {
        mCallback = callback;
    }

    /**
     * Does nothing for items that cannot be checked. Otherwise the flag is flipped, for example
     * false becomes true, the rows are rebound so the icon updates, and the callback gets code 10
     * with no position or bean, so the receiver must read the selection state from the list
     * itself.
     */
    private void checkedProduct(boolean canChecked, ShopCartBean.DataBean.ActiveDisactiveBean bean) {
        if (canChecked) {
            if (bean.isUnBuySelected()) {
                bean.setUnBuySelected(false);
            } else {
                bean.setUnBuySelected(true);
            }
            notifyDataSetChanged();
            if (mCallback != null) {
                mCallback.onItemClick(-1, null, null, 10, "");
            }
        }
    }

    /**
     * Opens the product page for a tap on the name or image. Nothing happens in edit mode or when
     * jump_url is empty, and tracking is sent only after navigation starts. The holder argument is
     * not read.
     */
    private void launchActivity(ViewHolder holder, ShopCartBean.DataBean.ActiveDisactiveBean bean, int position) {
        if (!bean.isEdit()) {

            String product_type = bean.getProduct_type();
            // Type "2" reports operation_index as position + 1, so the first row (position 0) is
            // sent as 1.
            if (TextUtils.equals(product_type, "2")) {
                if (!BeanUtils.isEmpty(bean.getJump_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), mContext);
                    ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_pat_goods")
                            .putString("pat_sku_id", bean.getProduct_id())
                            .putInt("operation_index", position + 1)
                            .putString("operation_module", bean.getProduct_name())
                            .putString("pat_sku_name", bean.getProduct_name())
                            .putPageInfoOf(ShoppingCartFragment.class)
                            .send();

                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withString("goods_id", bean.getProduct_id())
                            .withInt("operation_index", position + 1)
                            .withString("operation_module", bean.getProduct_name())
                            .withString("goods_name", bean.getProduct_name())
                            .withPageInfoClass(ShoppingCartFragment.class)
                            .withString("operation_module", "找相似")
                            .withString("operation_area", "10015.3")
                            .withString("business_type", "1")
                            .withString("product_type", "2").track();
                }
            } else if (TextUtils.equals(product_type, "1")) {
                if (!BeanUtils.isEmpty(bean.getJump_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), mContext);
                    ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details")
                            .putPageClass("page_id", ShoppingCartFragment.class)
                            .putString("goods_id", bean.getProduct_id())
                            .putString("goods_name", bean.getProduct_name())
                            .putString("goods_price", bean.getPrice())
                            .putString("goods_origin_price", bean.getOri_price())
                            .putString("event_type", "click")
                            .putBoolean("is_promotion", false)
                            .send();

                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withClassId("page_id", ShoppingCartFragment.class)
                            .withString("goods_id", bean.getProduct_id())
                            .withString("goods_name", bean.getProduct_name())
                            .withString("goods_price", bean.getPrice())
                            .withString("goods_origin_price", bean.getOri_price())
                            .withString("event_type", "click")
                            .withString("is_promotion", "0")
                            .withString("business_type", "5")
                            .withString("operation_module", "找相似")
                            .withString("operation_area", "10015.3")
                            .withString("product_type", "1").track();
                }
            } else if (TextUtils.equals(product_type, "3")) {
                if (!BeanUtils.isEmpty(bean.getJump_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), mContext);
                    ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details")
                            .putPageClass("page_id", ShoppingCartFragment.class)
                            .putString("goods_id", bean.getProduct_id())
                            .putString("goods_name", bean.getProduct_name())
                            .putString("goods_price", bean.getPrice())
                            .putString("goods_origin_price", bean.getOri_price())
                            .putString("event_type", "click")
                            .putBoolean("is_promotion", false)
                            .send();

                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withClassId("page_id", ShoppingCartFragment.class)
                            .withString("goods_id", bean.getProduct_id())
                            .withString("goods_name", bean.getProduct_name())
                            .withString("goods_price", bean.getPrice())
                            .withString("goods_origin_price", bean.getOri_price())
                            .withString("event_type", "click")
                            .withString("is_promotion", "0")
                            .withString("business_type", "5")
                            .withString("operation_module", "找相似")
                            .withString("operation_area", "10015.3")
                            .withString("product_type", "1").track();
                }
            } else if (TextUtils.equals(product_type, "4")) {
                if (!BeanUtils.isEmpty(bean.getJump_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), mContext);
                    ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details")
                            .putString("business_type", "25")
                            .putPageClass("page_id", ShoppingCartFragment.class)
                            .putString("goods_price", bean.getPrice())
                            .putString("goods_origin_price", bean.getOri_price())
                            .putString("goods_sku_id", bean.getShopcart_value())
                            .putInt("operation_index", position)
                            .putString("goods_model_name", bean.getModel_name())
                            .putString("event_type", "click").send();

                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withString("business_type", "25")
                            .withClassId("page_id", ShoppingCartFragment.class)
                            .withString("goods_price", bean.getPrice())
                            .withString("goods_origin_price", bean.getOri_price())
                            .withString("goods_sku_id", bean.getShopcart_value())
                            .withString("goods_model_name", bean.getModel_name())
                            .withInt("operation_index", position)
                            .withString("operation_module", "找相似")
                            .withString("operation_area", "10015.3")
                            .withString("product_type", "1").track();
                }
            }
        }
    }

    /**
     * Follows the first button's jump URL for the look-alike tap; skipped in edit mode, when
     * button_list has no non-null first entry, or, for types 1 to 3, when that URL is null.
     * Product types outside "1" to "4" do nothing. Holder and position are not read.
     */
    private void launchActivityLookLike(ViewHolder holder, ShopCartBean.DataBean.ActiveDisactiveBean bean, int position) {
        if (!bean.isEdit()) {

            String product_type = bean.getProduct_type();
            if (TextUtils.equals(product_type, "2")) {
                if (!BeanUtils.containIndex(bean.getButton_list(), 0) || bean.getButton_list().get(0) == null)
                    return;
                if (bean.getButton_list().get(0).getJump_url() == null) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getButton_list().get(0).getJump_url(), mContext);

            } else if (TextUtils.equals(product_type, "1")) {
                if (!BeanUtils.containIndex(bean.getButton_list(), 0) || bean.getButton_list().get(0) == null)
                    return;
                if (bean.getButton_list().get(0).getJump_url() == null) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getButton_list().get(0).getJump_url(), mContext);
            } else if (TextUtils.equals(product_type, "3")) {
                if (!BeanUtils.containIndex(bean.getButton_list(), 0) || bean.getButton_list().get(0) == null)
                    return;
                if (bean.getButton_list().get(0).getJump_url() == null) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getButton_list().get(0).getJump_url(), mContext);
            } else if (TextUtils.equals(product_type, "4")) {
                if (!BeanUtils.containIndex(bean.getButton_list(), 0) || bean.getButton_list().get(0) == null)
                    return;
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getButton_list().get(0).getJump_url(), mContext);
            }
        }
    }

    /**
     * Asks for confirmation before deleting; only onConfirm acts, passing the bean with code 11 so
     * the callback can remove it, while a cancel leaves the list unchanged. The position argument
     * is not used.
     */
    private void longClick(ShopCartBean.DataBean.ActiveDisactiveBean bean, int position) {
        if (!bean.isEdit()) {
            DialogUtils.showConfirmDialog(mContext, "", "是否删除这件商品？\n", "关闭", "确定", new ConfirmDialog.ICallback() {
                @Override
                public void onConfirm(int witch) {
                    if (mCallback != null) {
                        mCallback.onItemClick(-1, null, bean, 11, "");
                    }
                }

                @Override
                public void onCancel(int witch) {
                }
            });
        }
    }

    /**
     * Shows the spec text with a "规格: " prefix, or hides the line when it is null or empty.
     */
    private void setAccessoryName(ViewHolder holder, ShopCartBean.DataBean.ActiveDisactiveBean bean) {

        // TextUtils.isEmpty covers both null and "", so either leaves the line INVISIBLE, which
        // still keeps its space in the layout.
        String serviceText = bean.getShopcart_peijian_guige_str();
        if (TextUtils.isEmpty(serviceText)) {
            holder.serviceText.setVisibility(View.INVISIBLE);
        } else {
            holder.serviceText.setText("规格: " + serviceText);
            holder.serviceText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a "服务: " line from rs_serve_info. A null list hides the line; an empty list gives
     * just the prefix. This method never sets the line VISIBLE itself.
     */
    private void setServiceName(ViewHolder holder, ShopCartBean.DataBean.ActiveDisactiveBean bean) {
        List<ShopCartBean.DataBean.ActiveDisactiveBean.ServeInfoBean> infoBeans = bean.getRs_serve_info();
        if (infoBeans == null) {
            holder.serviceText.setVisibility(View.INVISIBLE);
            return;
        }
        // Names containing "清洁" are appended with no separator and their price is not counted;
        // every other name gets a ";" before it and adds its price. Example: names "A清洁" at 10 and
        // "B" at 20 give "服务: A清洁;B¥20.0".
        StringBuffer serviceTextStr = new StringBuffer();
        serviceTextStr.append("服务: ");
        double serviceTextPrice = 0;
        for (ShopCartBean.DataBean.ActiveDisactiveBean.ServeInfoBean serveInfoBean : infoBeans) {
            String serverName2 = serveInfoBean.getServer_name2();
            // An unparsable price falls back to the 0.0 default, so it adds nothing to the total.
            double serverPrice = StringUtils.parseDouble(serveInfoBean.getServer_price(), 0.0d);
            if (serverName2.contains("清洁")) {
                serviceTextStr.append(serverName2);
            } else {
                serviceTextStr.append(";");
                serviceTextStr.append(serverName2);
                serviceTextPrice += serverPrice;
            }
        }
        // With a total of zero the price suffix is left off, for example "服务: ;B" when B costs 0;
        // otherwise the double is appended after "¥" in Java's default form, such as 20.0.
        if (serviceTextPrice == 0) {
            holder.serviceText.setText(serviceTextStr.toString());
        } else {
            serviceTextStr.append("¥" + serviceTextPrice);
            holder.serviceText.setText(serviceTextStr.toString());
        }
    }

    /**
     * Inner class, so the adapter reads even the private fields directly; one instance is created
     * per inflated row and travels with it as the view's tag.
     */
    class ViewHolder {

        public ImageView checkIcon;
        public ImageView mainImage;
        public TextView productName;
        public TextView priceText;
        public TextView serviceText;
        public RelativeLayout rootLayout;
        public TextView lookLikeButton;
        public LinearLayout checkLayout;
        private TextView currencySymbol;
        /**
         * The recommended-product panel with its title, image, name, price and close button; the
         * title view is cached but never set in getView.
         */
        private RelativeLayout recommendLayout;
        private TextView recommendTitle;
        private ImageView recommendImage;
        private TextView recommendName;
        private TextView recommendPrice;
        private ImageView recommendCloseButton;
    }
}
