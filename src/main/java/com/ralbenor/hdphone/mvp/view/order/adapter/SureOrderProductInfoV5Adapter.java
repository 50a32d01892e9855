/*
 * Renders the rows of an order screen as a multi-type list: a main product row with image, price,
 * quantity and property labels, free-gift rows, selectable tied-sale and value-added service rows,
 * a collapsed "more" row, and bundle rows. The list library calls convert for each bound item, and
 * bindItem routes it by item type to one bind method. Bundle types 9 to 11 go to a
 * PhysicalBundleViewHandler that is created lazily on the first bind. Selection changes are
 * written into the item beans and reported through the service listener, while bundle events go to
 * the bundle click listener. setTiedSaleData must be called before the "more" row is tapped, or
 * that tap leaves the list unchanged.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductInfoV5Bean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderServiceQuestionBean;
import com.ralbenor.hdphone.mvp.model.order.SureCommodityOrderTrackHelper;
import com.ralbenor.hdphone.mvp.view.order.dialog.BaseDynamicHeightDialog;
import com.ralbenor.hdphone.mvp.view.order.dialog.DynamicHeightDialogFactory;
import com.ralbenor.hdphone.mvp.view.order.handler.PhysicalBundleViewHandler;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderServiceV5Listener;
import com.ralbenor.hdphone.view.order.PropertiesView;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Each data bean picks its layout and its binder through its itemType. Every method here first
 * asks PatchProxy whether the call is handled elsewhere, and returns at once when isSupported is
 * true, passing back the proxy's result for value-returning methods.
 */
public class SureOrderProductInfoV5Adapter extends BaseMultiItemQuickAdapter<SureOrderProductInfoV5Bean, BaseViewHolder> {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class, including those in the
     * anonymous click listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tied-sale entries kept out of the list. They are read only when the "more" row is tapped,
     * where each one becomes a type-5 item.
     */
    private List<SureOrderProductInfoV5Bean.TiedSaleData> tiedSaleDataList;
    /**
     * Receives selection toggles from tied-sale and value-added service rows, and a call after
     * expansion. It may be null, and those events are then dropped.
     */
    private ISureOrderServiceV5Listener serviceListener;
    /**
     * Created lazily by ensureBundleHandler. It stays null while mContext is null, and bundle rows
     * are then left unbound.
     */
    private PhysicalBundleViewHandler physicalBundleViewHandler;
    /**
     * Read when a bundle event fires, not when the handler is built, so it can be set before or
     * after the handler exists.
     */
    private OnPhysicalBundleClickListener physicalBundleClickListener;

    /**
     * Registers one layout per item type; a bean's itemType must be one of these values to have a
     * layout. Types 9, 10 and 11 are the bundle rows that the handler binds.
     */
    public SureOrderProductInfoV5Adapter(List<SureOrderProductInfoV5Bean> data) {
        super(data);
        addItemType(1, R.layout.sure_order_product_v5_main);
        addItemType(2, R.layout.sure_order_product_v5_free_gift);
        addItemType(9, R.layout.sure_order_product_v5_line_three);
        addItemType(10, R.layout.sure_order_product_v5_title_v2);
        addItemType(11, R.layout.sure_order_product_v5_tied_sale_v2);
        addItemType(3, R.layout.sure_order_product_v5_line);
        addItemType(4, R.layout.sure_order_product_v5_title);
        addItemType(7, R.layout.sure_order_product_v5_line_two);
        addItemType(5, R.layout.sure_order_product_v5_tied_sale);
        addItemType(6, R.layout.sure_order_product_v5_value_service);
        addItemType(8, R.layout.sure_order_product_v5_service_more);
    }

    /**
     * Fills the main product row. It returns without touching any view when the holder, the bean
     * or the bean's main product data is null.
     */
    private void bindMainProduct(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14663, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.class}, Void.TYPE).isSupported || helper == null || data == null || data.getMainProductData() == null)
            return;
        SureOrderProductInfoV5Bean.MainProductData mainProductData = data.getMainProductData();
        // Loads the icon with 4 dp rounded corners, converted to pixels for the screen density.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, mainProductData.getIcon(),
                helper.getView(R.id.iv_main_pic), 0, Dimen2Utils.dpToPx(mContext, 4.0F));

        TextView tv_product_tag = helper.getView(R.id.tv_product_tag);
        // Tags are joined with dots by buildProductTagText; for example, ["New", "Official"] gives
        // "New  ·  Official".
        tv_product_tag.setText(buildProductTagText(mainProductData));

        TextView tv_price = helper.getView(R.id.tv_price);
        TextViewTools.setAkrobatExtraBoldFont(mContext, tv_price);
        // The quantity carries a multiplication-sign prefix, so a num of 2 reads "×2".
        helper.setText(R.id.tv_produce_name, mainProductData.getTitle())
                .setText(R.id.tv_price, mainProductData.getMoney())
                .setText(R.id.tv_produce_number, "×" + mainProductData.getNum());

        // Property labels are rebuilt in the flex container after the text fields are set.
        bindProductTags(helper, mainProductData);
    }

    /**
     * Binds the collapsed "more" row. When the bean has no MoreExpandData, the whole row is hidden
     * with GONE.
     */
    private void bindMoreExpand(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14658, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.class}, Void.TYPE).isSupported)
            return;
        SureOrderProductInfoV5Bean.MoreExpandData moreExpandData = data.getMoreExpandData();
        if (moreExpandData != null) {
            helper.itemView.setVisibility(View.VISIBLE);
            TextView tv_more_expand = helper.getView(R.id.tv_more_expand);
            ImageView iv_more_expand = helper.getView(R.id.iv_more_expand);
            LinearLayout ll_more_expand = helper.getView(R.id.ll_more_expand);

            tv_more_expand.setText(moreExpandData.getExpandText());
            // Tapping expands the section: the row removes itself, and one tied-sale item per
            // stored entry takes its place.
            ll_more_expand.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14669, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // Without stored tied-sale data, the tap changes nothing in the list and the
                    // listener is not called.
                    if (tiedSaleDataList != null) {
                        //移除更多展开
                        int position = 0;
                        // The labeled loop lets the break leave the for loop rather than just the
                        // switch, so the scan stops at the first item of type 8.
                        loop:
                        for (int i = 0; i < getData().size(); i++) {
                            switch (getData().get(i).getItemType()) {
                                case 8:
                                    position = i;
                                    break loop;
                            }
                        }
                        // New beans follow the stored order. Each one holds the same TiedSaleData
                        // object as the stored list, so later selection toggles land in those
                        // shared entries.
                        List<SureOrderProductInfoV5Bean> list = new ArrayList<>();
                        for (SureOrderProductInfoV5Bean.TiedSaleData tiedSaleData : tiedSaleDataList) {
                            SureOrderProductInfoV5Bean bean = new SureOrderProductInfoV5Bean();
                            bean.setTiedSaleData(tiedSaleData);
                            bean.setItemType(5);
                            list.add(bean);
                        }
                        // Example: with items [main, title, tied-sale, more] and three stored
                        // entries, position is 3. The more row is removed, and the three new rows
                        // fill positions 3 to 5 ahead of anything that followed.
                        if (BeanUtils.containIndex(getData(), position))
                            getData().remove(position);
                        getData().addAll(position, list);
                        // A full refresh is used because the list size and the positions changed
                        // in place.
                        notifyDataSetChanged();
                        if (serviceListener != null) {
                            // Tells the listener, with false, that the expansion has happened.
                            serviceListener.onServiceToggled(false);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            helper.itemView.setVisibility(View.GONE);
        }
    }

    private void bindLine(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {

    }

    /**
     * Binds one tied-sale row. The row shows only when the entry exists and isShowOut is "1".
     * Otherwise it stays in the list but is hidden with GONE, and this also applies to rows added
     * by the "more" expansion.
     */
    private void bindTiedSale(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14660, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.class}, Void.TYPE).isSupported)
            return;
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        SureOrderProductInfoV5Bean.TiedSaleData tiedSaleData = data.getTiedSaleData();
        if (tiedSaleData != null && "1".equals(tiedSaleData.getIsShowOut())) {
            Logger2.log(TAG, "tiedSaleData product:" + tiedSaleData.getProductName());
            helper.itemView.setVisibility(View.VISIBLE);
            ImageView iv_main_pic = helper.getView(R.id.iv_main_pic);
            ImageView iv_action = helper.getView(R.id.iv_action);
            ImageView iv_select = helper.getView(R.id.iv_select);
            ImageView iv_question = helper.getView(R.id.iv_question);
            TextView tv_produce_name = helper.getView(R.id.tv_produce_name);
            TextView tv_produce_des = helper.getView(R.id.tv_produce_des);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_price_tag = helper.getView(R.id.tv_price_tag);
            TextView tv_old_price = helper.getView(R.id.tv_old_price);

            // The main picture and a second action picture load into their image views through the
            // image loader's builder.
            ZljImageLoader.createImageFrom(mContext)
                    .fromUrl(tiedSaleData.getMainPic())
                    .into(iv_main_pic)
                    .start();
            ZljImageLoader.createImageFrom(mContext)
                    .fromUrl(tiedSaleData.getActionPic())
                    .into(iv_action)
                    .start();
            tv_produce_name.setText(tiedSaleData.getProductName());
            tv_produce_des.setText(tiedSaleData.getPropertyDes());
            tv_price.setText(tiedSaleData.getPrice());
            TextViewTools.setAkrobatExtraBoldFont(mContext, tv_price);
            String oldPrice = tiedSaleData.getOldPrice();
            // The old price is shown as "¥" plus the value, struck through; for example, "1299"
            // becomes "¥1299".
            if (oldPrice != null) {
                String oldPriceStr = String.format("¥%s", tiedSaleData.getOldPrice());
                tv_old_price.setText(oldPriceStr);
                TextViewTools.setStrikeThrough(tv_old_price);
            }
            // The currency sign is a separate view. Hiding it with INVISIBLE rather than GONE
            // keeps its space when the price is empty.
            tv_price_tag.setText("¥");
            tv_price_tag.setVisibility(TextUtils.isEmpty(tiedSaleData.getPrice()) ? View.INVISIBLE : View.VISIBLE);
            // The check icon mirrors the bean's current flag at bind time.
            if (tiedSaleData.isSelected()) {
                iv_select.setImageResource(R.drawable.order_coupon_checked);
            } else {
                iv_select.setImageResource(R.drawable.order_coupon_unchecked);
            }

            // The question icon appears only when an icon URL is present, and it is loaded only in
            // that case.
            if (TextUtils.isEmpty(tiedSaleData.getQuestionIconUrl())) {
                iv_question.setVisibility(View.GONE);
            } else {
                iv_question.setVisibility(View.VISIBLE);
                ZljImageLoader.createImageFrom(mContext)
                        .fromUrl(tiedSaleData.getQuestionIconUrl())
                        .into(iv_question)
                        .start();
            }
            helper.getLayoutPosition();
            // Tapping anywhere on the row toggles the selection, unless the entry is marked as not
            // operable.
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14672, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // An operateAble of "0" blocks the toggle and shows a toast. Any other value,
                    // including null, lets the toggle through.
                    if ("0".equals(tiedSaleData.getOperateAble())) {
                        ZljUtils.toastUtils().showToast("不可操作的服务");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The flag is flipped in the data bean itself before it is reported. This
                    // handler does not rebind the row, so the check icon changes only when the row
                    // is bound again.
                    tiedSaleData.setSelected(!tiedSaleData.isSelected());
                    if (serviceListener != null) {
                        String serviceId = tiedSaleData.getServiceId();
                        boolean isSelect = tiedSaleData.isSelected();
                        // The listener receives the service id and the new state; for example,
                        // tapping an unselected entry once reports true.
                        serviceListener.onServiceChecked(serviceId, isSelect);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // On the question icon, alert type "3" opens the description URL and every other type
            // shows a dialog.
            iv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14673, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // Type "3" skips both the dialog and the tracking call. An empty descUrl makes
                    // the tap do nothing beyond the click instrumentation.
                    if (TextUtils.equals(tiedSaleData.getAlertType(), "3")) {//alertType为3拦截到详情页
                        String descUrl = tiedSaleData.getDescUrl();
                        if (!TextUtils.isEmpty(descUrl)) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(descUrl, mContext);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Copies the question title, picture, content and link into the bean that the
                    // dialog displays.
                    SureOrderServiceQuestionBean bean = new SureOrderServiceQuestionBean();
                    bean.setQuestionTitle(tiedSaleData.getQuestionTitle())
                            .setQuestionAlertPic(tiedSaleData.getAlertPic())
                            .setQuestionContent(tiedSaleData.getQuestionContent())
                            .setQuestionLinkText(tiedSaleData.getQuestionLinkText())
                            .setQuestionLinkUrl(tiedSaleData.getQuestionLinkUrl());

                    // The factory chooses the dialog variant from the alert type string.
                    BaseDynamicHeightDialog<SureOrderServiceQuestionBean> dialog = DynamicHeightDialogFactory.createDialog(tiedSaleData.getAlertType());
                    // Showing the dialog needs a fragment manager, so it appears only when the
                    // context is a Base2Activity. The bean is handed over right after show is
                    // called.
                    if (mContext instanceof Base2Activity) {
                        dialog.show(((Base2Activity) mContext).getSupportFragmentManager(), "动态高度弹窗");
                        dialog.setQuestionBean(bean);
                    }
                    // The click is tracked with the product name even when no dialog could be
                    // shown.
                    SureCommodityOrderTrackHelper.trackClickModule(tiedSaleData.getProductName());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            helper.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a section title. When there is no title data, only the title text is hidden, not the
     * whole row.
     */
    private void bindTitle(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14661, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.class}, Void.TYPE).isSupported)
            return;
        SureOrderProductInfoV5Bean.TitleData titleData = data.getTitleData();
        TextView tv_title = helper.getView(R.id.tv_title);
        if (titleData != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleData.getTitle());
        } else {
            tv_title.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same rule as tied-sale rows: the row is visible only when value-service data exists
     * and isShowOut is "1", and is otherwise GONE.
     */
    private void bindValueService(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14659, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.class}, Void.TYPE).isSupported)
            return;
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        SureOrderProductInfoV5Bean.ValueServiceData valueServiceData = data.getValueServiceData();
        if (valueServiceData != null && "1".equals(valueServiceData.getIsShowOut())) {
            helper.itemView.setVisibility(View.VISIBLE);
            TextView tv_service_name = helper.getView(R.id.tv_service_name);
            TextView tv_service_des = helper.getView(R.id.tv_service_des);
            ImageView iv_question = helper.getView(R.id.iv_question);
            ImageView iv_select = helper.getView(R.id.iv_select);
            TextView tv_service_price = helper.getView(R.id.tv_service_price);
            TextView tv_service_price_tag = helper.getView(R.id.tv_service_price_tag);
            TextView tv_service_old_price = helper.getView(R.id.tv_service_old_price);

            tv_service_name.setText(valueServiceData.getServiceName());
            tv_service_des.setText(valueServiceData.getServiceDes());
            tv_service_price.setText(valueServiceData.getServicePrice());
            TextViewTools.setAkrobatExtraBoldFont(mContext, tv_service_price);
            // A missing old price shows as empty text.
            String oldPriceStr = valueServiceData.getServiceOldPrice() == null ? "" : String.format("¥%s", valueServiceData.getServiceOldPrice());
            tv_service_old_price.setText(oldPriceStr);
            TextViewTools.setAkrobatExtraBoldFont(mContext, tv_service_old_price);
            // The strike-through is applied in both cases; for example, "59" shows as a struck
            // "¥59".
            TextViewTools.setStrikeThrough(tv_service_old_price);
            // The price tag is hidden with INVISIBLE so the layout keeps its width when the price
            // is empty.
            tv_service_price_tag.setVisibility(TextUtils.isEmpty(valueServiceData.getServicePrice()) ? View.INVISIBLE : View.VISIBLE);
            // Value-service rows use the 48px select icons, while tied-sale rows use the coupon
            // check icons.
            if (valueServiceData.isSelected()) {
                iv_select.setImageResource(R.drawable.common_icon_48px_select);
            } else {
                iv_select.setImageResource(R.drawable.common_icon_48px_unselect);
            }

            if (TextUtils.isEmpty(valueServiceData.getQuestionIconUrl())) {
                iv_question.setVisibility(View.GONE);
            } else {
                iv_question.setVisibility(View.VISIBLE);
                ZljImageLoader.createImageFrom(mContext).fromUrl(valueServiceData.getQuestionIconUrl())
                        .into(iv_question).start();
            }

            helper.getLayoutPosition();
            //增值服务点击问号点击
            iv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14670, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // Matches the tied-sale question rule: type "3" navigates to descUrl when it
                    // is non-empty, and shows no dialog and records no tracking.
                    if (TextUtils.equals(valueServiceData.getAlertType(), "3")) {//alertType为3拦截到详情页
                        String descUrl = valueServiceData.getDescUrl();
                        if (!TextUtils.isEmpty(descUrl)) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(descUrl, mContext);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    SureOrderServiceQuestionBean bean = new SureOrderServiceQuestionBean();
                    bean.setQuestionTitle(valueServiceData.getQuestionTitle())
                            .setQuestionAlertPic(valueServiceData.getAlertPic())
                            .setQuestionContent(valueServiceData.getQuestionContent())
                            .setQuestionLinkText(valueServiceData.getQuestionLinkText())
                            .setQuestionLinkUrl(valueServiceData.getQuestionLinkUrl());
                    // The dialog is shown only inside a Base2Activity. Tracking below uses the
                    // service name and runs either way.
                    BaseDynamicHeightDialog<SureOrderServiceQuestionBean> dialog = DynamicHeightDialogFactory.createDialog(valueServiceData.getAlertType());
                    if (mContext instanceof Base2Activity) {
                        dialog.show(((Base2Activity) mContext).getSupportFragmentManager(), "动态高度弹窗");
                        dialog.setQuestionBean(bean);
                    }
                    SureCommodityOrderTrackHelper.trackClickModule(valueServiceData.getServiceName());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            //增值服务区域点击
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14671, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // A "0" operateAble shows a toast and leaves the selection untouched.
                    if ("0".equals(valueServiceData.getOperateAble())) {
                        // 不可操作
                        ZljUtils.toastUtils().showToast("不可操作的服务");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Flips the flag in the bean and reports it. The select icon is redrawn only
                    // on a later bind of this row.
                    valueServiceData.setSelected(!valueServiceData.isSelected());
                    if (serviceListener != null) {
                        String serviceId = valueServiceData.getServiceId();
                        boolean isSelect = valueServiceData.isSelected();
                        serviceListener.onServiceChecked(serviceId, isSelect);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            helper.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the labels from scratch on every bind. removeAllViews runs first because a recycled
     * holder still holds the previous product's labels. For example, ["128GB", "Black"] adds two
     * wrap-content PropertiesView chips. The container is hidden when infoProperties is null or
     * its list is empty.
     */
    private void bindProductTags(BaseViewHolder helper, SureOrderProductInfoV5Bean.MainProductData data) {
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14664, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.MainProductData.class}, Void.TYPE).isSupported)
            return;
        FlexboxLayout fbl_label = helper.getView(R.id.fbl_label);
        SureOrderBean2.InfoProperties infoProperties = data.getInfoProperties();
        if (data.getInfoProperties() != null && !BeanUtils.isEmpty(infoProperties.getProperties())) {
            fbl_label.setVisibility(View.VISIBLE);
            fbl_label.removeAllViews();
            for (String property : infoProperties.getProperties()) {
                TextView propertiesView = new PropertiesView(mContext);
                propertiesView.setText(property);
                propertiesView.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                fbl_label.addView(propertiesView);
            }
        } else {
            fbl_label.setVisibility(View.GONE);
        }
    }

    private void bindLineTwo(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {

    }

    /**
     * 根据数据初始化View
     */
    public void bindItem(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {
        // Types 1 to 8 go to this class's binders, and types 9 to 11 go to the bundle handler. Any
        // other type binds nothing.
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14655, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.class}, Void.TYPE).isSupported)
            return;
        // The handler is ensured before the switch, so bundle types find it on their very first
        // bind.
        ensureBundleHandler();
        switch (data.getItemType()) {
            case 1:
                bindMainProduct(helper, data);
                break;
            case 2:
                bindFreeGift(helper, data);
                break;
            case 3:
                bindLine(helper, data);
                break;
            case 4:
                bindTitle(helper, data);
                break;
            case 5:
                bindTiedSale(helper, data);
                break;
            case 7:
                bindLineTwo(helper, data);
                break;
            case 6:
                bindValueService(helper, data);
                break;
            case 8:
                bindMoreExpand(helper, data);
                break;
            case 9:
                // When mContext was null at creation time, no handler exists, and bundle rows keep
                // their inflated layout.
                if (physicalBundleViewHandler != null) {
                    physicalBundleViewHandler.bindPlaceholder(helper, data);
                }
                break;
            case 10:
                if (physicalBundleViewHandler != null) {
                    physicalBundleViewHandler.bindTitle(helper, data);
                }
                break;
            case 11:
                if (physicalBundleViewHandler != null) {
                    physicalBundleViewHandler.bindBundle(helper, data);
                }
                break;
        }
    }

    /**
     * Creates the bundle handler at most once. Later calls return early, and a null mContext only
     * postpones creation to a later bind.
     */
    private void ensureBundleHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14656, new Class[0], Void.TYPE).isSupported)
            return;
        if (physicalBundleViewHandler != null || mContext == null) {
            return;
        }
        createBundleHandler();
    }

    /**
     * Joins the product tags with "  ·  " and drops the trailing separator.
     */
    private String buildProductTagText(SureOrderProductInfoV5Bean.MainProductData data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14665, new Class[]{SureOrderProductInfoV5Bean.MainProductData.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int index = -1;
        // Each tag is followed by two spaces, a dot and two spaces, so the text always ends with
        // one separator whenever any tag exists.
        StringBuilder productTagSb = new StringBuilder();

        List<String> productTagList = data.getProductTagList();
        if (productTagList != null) {
            for (String str : productTagList) {
                productTagSb.append(str).append(" ").append(" ").append("·").append(" ").append(" ");
            }
        }
        // Example: ["A", "B"] builds "A  ·  B  ·  ". The last separator starts at index 7, and
        // substring(0, 7) gives "A  ·  B".
        index = productTagSb.lastIndexOf("  ·  ");
        if (index != -1) {
            //索引对应最后一个 ，定位字符串并去除
            return productTagSb.substring(0, productTagSb.lastIndexOf("  ·  "));
        }
        // A null or empty tag list leaves the builder empty, so no separator is found and the
        // result is an empty string.
        return "";
    }

    /**
     * Builds the handler with two method references as callbacks. They forward to
     * physicalBundleClickListener, which is looked up only when an event fires.
     */
    private void createBundleHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14657, new Class[0], Void.TYPE).isSupported)
            return;
        if (mContext == null) {
            return;
        }
        physicalBundleViewHandler = new PhysicalBundleViewHandler(
                mContext,
                this::notifyBundleTitleClick,
                this::notifyBundleSelected
        );
    }

    /**
     * Forwards a tap on a bundle title to the bundle click listener. Nothing happens when no
     * listener is set.
     */
    private kotlin.Unit notifyBundleTitleClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14668, new Class[0], kotlin.Unit.class);
        if (proxyResult.isSupported) {
            return (kotlin.Unit) proxyResult.result;
        }
        if (physicalBundleClickListener != null) {
            physicalBundleClickListener.onBundleTitleClick();
        }
        return null;
    }

    /**
     * Forwards a bundle selection change, with the bundle and its new state, to the bundle click
     * listener. It is dropped when no listener is set.
     */
    private kotlin.Unit notifyBundleSelected(com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle bundle, Boolean selected) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundle, selected}, this, changeQuickRedirect, false, 14667, new Class[]{com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle.class, Boolean.class}, kotlin.Unit.class);
        if (proxyResult.isSupported) {
            return (kotlin.Unit) proxyResult.result;
        }
        if (physicalBundleClickListener != null) {
            physicalBundleClickListener.onBundleSelected(bundle, selected);
        }
        return null;
    }

    /**
     * 赠品：名称，数量
     */
    private void bindFreeGift(BaseViewHolder helper, SureOrderProductInfoV5Bean data) {
        // Binds a free-gift row with its description, original-price info and quantity.
        if (PatchProxy.proxy(new Object[]{helper, data}, this, changeQuickRedirect, false, 14662, new Class[]{BaseViewHolder.class, SureOrderProductInfoV5Bean.class}, Void.TYPE).isSupported)
            return;
        // A null holder, bean or gift data leaves the row as it is.
        if (helper == null || data == null || data.getFreeGiftData() == null)
            return;
        SureOrderProductInfoV5Bean.FreeGiftData freeGiftData = data.getFreeGiftData();
        helper.setText(R.id.tv_produce_name, freeGiftData.getDesc())
                .setText(R.id.tv_orig_info, freeGiftData.getOrig_info())
                .setText(R.id.tv_produce_number, freeGiftData.getNum());
        // The original-price info is struck through before its visibility is decided below.
        TextViewTools.setStrikeThrough(helper.getView(R.id.tv_orig_info));
        //没有正价不显示该文案
        helper.setVisible(R.id.tv_orig_info, !TextUtils.isEmpty(freeGiftData.getOrig_info()));
    }

    /**
     * Can be set at any time, because the handler's callbacks read this field on each event.
     */
    public void setOnPhysicalBundleClickListener(OnPhysicalBundleClickListener listener) {
        this.physicalBundleClickListener = listener;
    }

    /**
     * Callbacks for bundle rows. The handler fires them through notifyBundleTitleClick and
     * notifyBundleSelected.
     */
    public interface OnPhysicalBundleClickListener {
        void onBundleTitleClick();

        /**
         * Receives the bundle together with the selection state reported by the handler.
         */
        void onBundleSelected(com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle bundle, Boolean isSelected);
    }

    /**
     * Called by the list library for each item being bound. All binding goes through bindItem.
     */
    @Override
    public void convert(BaseViewHolder helper, SureOrderProductInfoV5Bean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14666, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported)
            return;
        bindItem(helper, item);
    }

    /**
     * Keeps the given list reference. It is read only on the "more" tap, so changes made to this
     * list before the tap show up in the expanded rows.
     */
    public void setTiedSaleData(List<SureOrderProductInfoV5Bean.TiedSaleData> tiedSaleData) {
        tiedSaleDataList = tiedSaleData;
    }

    /**
     * Replaces any previous listener. Passing null stops both the selection callbacks and the
     * expansion callback.
     */
    public void setServiceListener(ISureOrderServiceV5Listener serviceListener) {
        this.serviceListener = serviceListener;
    }
}
