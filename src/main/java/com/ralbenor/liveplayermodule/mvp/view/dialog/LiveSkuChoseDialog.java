/*
 * Bottom-anchored dialog that shows one live-stream shopping-bag product with its image, name,
 * price, remark, a grid of service options and buttons to add it to the cart or open its detail
 * page. The caller sets the product and optionally an ICallBack before the view is built, and
 * initView then reads the product once to fill the views and wire the clicks. Cart clicks and
 * detail navigation are reported through the callback, which can also block opening the detail.
 * The cart button's label and enabled state come from the product's in_cart flag at build time and
 * later from setAddedToCart, which bus events also drive. Service options are drawn by an inner
 * adapter as fixed-width checkboxes that write their checked state into each service bean.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.model.LivePlayBackModelImpl;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.RouterHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * The String type argument is only passed to the base as an empty string in the constructor; all
 * displayed data comes from the product field.
 */
public class LiveSkuChoseDialog extends BaseDialog<String> {
    private RTextView addCartButton;
    private AutoFlowLayout serviceFlowLayout;
    private LiveShoppingBagBean.DataBean.ProductsBean product;
    private ICallBack callBack;

    /**
     * Sixty percent of the screen height, truncated to an int, so a 2400px screen gives 1440px.
     */
    private int dialogHeight = (int) (ScreenUtils.getScreenHeight() * 0.6);
    private int screenWidth = ScreenUtils.getScreenWidth();

    /**
     * Created with the dialog but not read by any of the methods here.
     */
    private LivePlayBackModelImpl playBackModel = new LivePlayBackModelImpl();


    public LiveSkuChoseDialog(Context pActivity) {
        super(pActivity, "");
    }

    @Override
    public int getLayoutId() {
        return com.ralbenor.liveplayermodule.R.layout.dialog_live_sku_chose;
    }

    @Override
    public void onShowing() {

    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.transparent;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getMarginX() {
        return 0;
    }

    @Override
    public int getMarginY() {
        return 0;
    }

    @Override
    public int getWidth() {
        return dialogHeight;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getHeight() {
        return screenWidth;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public void initView() {
        findViewById(com.ralbenor.liveplayermodule.R.id.iv_close).setOnClickListener(this::onCloseClick);

        ImageView productIcon = (ImageView) findView(com.ralbenor.liveplayermodule.R.id.iv_product_photo);
        TextView productNameTxt = (TextView) findView(com.ralbenor.liveplayermodule.R.id.tv_product_name);
        TextView productPriceTxt = (TextView) findView(com.ralbenor.liveplayermodule.R.id.tv_price);
        TextView productRemarkTxt = (TextView) findView(com.ralbenor.liveplayermodule.R.id.tv_tips);
        serviceFlowLayout = (AutoFlowLayout) findView(com.ralbenor.liveplayermodule.R.id.afl_services);
        addCartButton = (RTextView) findView(com.ralbenor.liveplayermodule.R.id.rtv_add_shopping_cart);
        // Without a product only the close button is wired; the cart button keeps its layout
        // defaults and has no click listener, and the service grid stays empty.
        if (product != null) {
            ImageLoaderV4.getInstance().displayImage(mContext, product.getMain_pic(), productIcon);
            productNameTxt.setText(product.getProduct_name());
            productPriceTxt.setText(product.getPrice());
            if (!TextUtils.isEmpty(product.getRemark())) {
                productRemarkTxt.setText(product.getRemark());
            }
            // Only the exact string "1" counts as already in the cart; null, empty or any other
            // value leaves the button enabled.
            boolean isAdded = TextUtils.equals("1", product.getIn_cart());
            addCartButton.setEnabled(!isAdded);
            addCartButton.setText(isAdded ? "已加入购物车" : "加入购物车");
            addCartButton.setOnClickListener(this::onAddToCartClick);
            findView(com.ralbenor.liveplayermodule.R.id.rtv_go_product_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    // The click is tracked before this check, so rapid repeat taps are still
                    // recorded but do not navigate twice.
                    if (WidgetUtils.isViewFastClick(view)) {
                        return;
                    }
                    // With no callback navigation is always allowed; otherwise the callback
                    // decides, and a false result skips the loop body entirely.
                    boolean canGo = callBack == null || callBack.canOpenDetail(product);
                    // The body ends in an unconditional return, so it runs at most once.
                    while (canGo) {
                        // The jump URL gets first chance to handle the tap; the router path is
                        // used only when the interceptor reports it did not handle it.
                        if (!ActivityUrlInterceptUtils.interceptActivityUrl(product.getJump_url(), mContext)) {
                            ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath())
                                    .withString("id", product.getProduct_id())
                                    .withString("product_pic", product.getMain_pic())
                                    .withString("sk", String.format("17-%s", product.getVideoId()))
                                    .navigate();
                        }
                        // Called whether the interceptor or the router opened the page.
                        if (callBack != null) callBack.onDetailOpened(product);
                        return;
                    }
                }
            });
            // Cleared first so the flow layout holds only this product's services when a new
            // adapter is set.
            serviceFlowLayout.clearViews();
            serviceFlowLayout.setAdapter(new ServicesTagAdapter(mContext, product.getService_info()));
        }
    }

    private void onCloseClick(View view) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (WidgetUtils.isViewFastClick(view)) {
            return;
        }
        dismiss();
    }

    /**
     * The fast-click check is skipped when there is no callback, since nothing would be notified
     * anyway.
     */
    private void onAddToCartClick(View view) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (callBack != null && !WidgetUtils.isViewFastClick(view)) {
            callBack.onAddToCart(product);
        }
    }


    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Must be called before the view is built, because initView reads the product only once.
     */
    public void setProduct(LiveShoppingBagBean.DataBean.ProductsBean product) {
        this.product = product;
    }

    /**
     * Before initView has run the button reference is null, so an early call does nothing and the
     * in_cart flag decides the first label.
     */
    public void setAddedToCart(boolean isAdded) {
        if (addCartButton == null) return;
        addCartButton.setEnabled(!isAdded);
        addCartButton.setText(isAdded ? "已加入购物车" : "加入购物车");
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Code 24577 marks the button as added and 24578 restores it; other codes are handled only
        // by the base class.
        switch (event.code) {
            case 24577:
                setAddedToCart(true);
                break;
            case 24578:
                setAddedToCart(false);
                break;
        }
    }

    /**
     * Inner class so it can read the context and the shared service beans; each service in the
     * list becomes one checkbox cell.
     */
    public class ServicesTagAdapter extends FlowAdapter<LiveShoppingBagBean.DataBean.ProductsBean.ServicesInfoBean> {
        private int screenWidth = ScreenUtils.getScreenWidth();

        public ServicesTagAdapter(Context context, List<LiveShoppingBagBean.DataBean.ProductsBean.ServicesInfoBean> produceTagList) {
            super(context, produceTagList);
        }

        /**
         * An index outside the list yields an empty FrameLayout rather than an exception.
         */
        @Override
        public View getView(int position) {
            FrameLayout itemParent = new FrameLayout(context);
            if (BeanUtils.containIndex(mList, position)) {
                LiveShoppingBagBean.DataBean.ProductsBean.ServicesInfoBean servicesInfo = mList.get(position);
                // Left and top padding only, giving the gap between neighbouring cells in the
                // flow.
                itemParent.setPadding(Dimen2Utils.dipToPx(context, 9), Dimen2Utils.dipToPx(context, 5), 0, 0);
                CheckBox checkBox = new CheckBox(context);
                checkBox.setGravity(Gravity.CENTER);
                checkBox.setTextSize(12f);
                checkBox.setSingleLine(true);
                checkBox.setMaxLines(1);
                // Three cells fit per row: on a 1080px screen at density 3, 66dp is 198px, so each
                // cell is (1080 - 198) / 3 = 294px wide and 90px tall.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (screenWidth - Dimen2Utils.dipToPx(context, 66)) / 3,
                        Dimen2Utils.dipToPx(context, 30));
                // Removing the check mark leaves the selector background as the only sign of the
                // checked state.
                checkBox.setButtonDrawable(null);
                checkBox.setBackground(ContextCompat.getDrawable(context, com.ralbenor.liveplayermodule.R.drawable.selector_live_sku_services_bg));
                checkBox.setText(String.format("%1$s¥%2$s", servicesInfo.getServer_name2(), servicesInfo.getServer_price()));
                // the service with id "3" is always selected and cannot be unchecked
                if (TextUtils.equals("3", servicesInfo.getServer_id())) {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(true);
                } else {
                    checkBox.setEnabled(true);
                    checkBox.setChecked(false);
                }
                // The bean's flag is set from the initial state so it agrees with the box before
                // any user change.
                servicesInfo.setChecked(checkBox.isChecked());
                checkBox.setTextColor(checkBox.isChecked() ? Color.WHITE : ContextCompat.getColor(context, com.ralbenor.liveplayermodule.R.color.text_colot_n));
                // Keeps the bean flag and the text color in step with every toggle; the locked
                // service is disabled, so it cannot toggle.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AutoTrackClick.INSTANCE.autoTrackOnCheckedChanged(buttonView, isChecked);
                        servicesInfo.setChecked(isChecked);
                        checkBox.setTextColor(isChecked ? Color.WHITE : ContextCompat.getColor(context, com.ralbenor.liveplayermodule.R.color.text_colot_n));
                    }
                });
                // The size rules live on the params passed here, not on the checkbox itself.
                itemParent.addView(checkBox, params);
            }
            return itemParent;
        }
    }

    /**
     * Implemented by the dialog's owner; every method receives the product that was set when the
     * view was built.
     */
    public interface ICallBack {
        void onAddToCart(LiveShoppingBagBean.DataBean.ProductsBean products);

        void onDetailOpened(LiveShoppingBagBean.DataBean.ProductsBean products);

        /**
         * Asked before each detail navigation; returning false suppresses both the navigation and
         * onDetailOpened.
         */
        boolean canOpenDetail(LiveShoppingBagBean.DataBean.ProductsBean products);
    }
}
