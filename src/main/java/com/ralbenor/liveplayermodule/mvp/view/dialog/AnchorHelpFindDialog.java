/*
 * Shows one live-shopping product in a bottom dialog and reports what the user taps.
 * parseArguments reads the product from the "product_detail" argument. initView5 fills the image,
 * titles, parameters, prices, coupon tag and explaining label from it, and initRequest then wires
 * the close, found, go and ask-explain buttons. Clicks report back through
 * OnAnchorHelpFindListener: found and go call onHelpFind(null), while ask-explain requires login
 * and passes the product to onProductSelected. onStart sizes the window to the screen width, pins
 * it to the bottom and sets its animation before the dialog starts.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 主播求助商品弹窗
 */
@NBSInstrumented
public class AnchorHelpFindDialog extends BaseMvpDialogFragment {
    /**
     * Set by the host; with a null listener every button just dismisses the dialog.
     */
    private OnAnchorHelpFindListener listener;
    /**
     * Stays null when the arguments carry no product, and initView5 then leaves every product view
     * as laid out.
     */
    private LiveShoppingBagBean.DataBean.ProductsBean product;
    private TextView foundView;
    private TextView askExplainView;
    public void setOnAnchorHelpFindListener(OnAnchorHelpFindListener listener){
        this.listener = listener;
    }
    /**
     * Each callback is fired just before the dialog dismisses itself.
     */
    public interface OnAnchorHelpFindListener{
        void onHelpFind(LiveFilterParamsWrapper params);
        void onProductSelected(LiveShoppingBagBean.DataBean.ProductsBean product);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_anchor_help_find_layout;
    }

    /**
     * Click wiring expects initView5 to have bound foundView and askExplainView already. Found, go
     * and ask-explain use the no-fast-click helper, while the close icon uses a plain listener
     * that only dismisses.
     */
    @Override
    public void initRequest() {
        findView(R.id.iv_close).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
            }
        });
        ViewBindUtil.setNoFastClickListener(foundView, v -> onFoundClick(v));
        ViewBindUtil.setNoFastClickListener(findView(R.id.iv_go), v -> {onGoClick(v);});
        ViewBindUtil.setNoFastClickListener(askExplainView,v -> {onAskExplainClick(v);});
    }


    /**
     * Found and go behave the same: both report onHelpFind with a null parameter wrapper, then
     * dismiss.
     */
    private void onFoundClick(View v) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (listener!=null){
            listener.onHelpFind(null);
        }
        dismiss();
    }

    private void onGoClick(View v) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (listener!=null){
            listener.onHelpFind(null);
        }
        dismiss();
    }

    private void onAskExplainClick(View v) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (listener!=null){
            // Without login a login dialog is shown and this dialog stays open, with no callback
            // fired.
            if (!isLogin()){
                LoginManager.getInstance().loginDialog(context);
                return;
            }
            LiveFilterParamsWrapper _params = new LiveFilterParamsWrapper();
            // A logged-in user with no product gets a dismiss without any callback.
            if (null != product) {
                listener.onProductSelected(product);
            }
            dismiss();
        }else{
            dismiss();
        }
    }

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);
        product = args.getParcelable("product_detail");
    }

    @Override
    public void initView5(View view) {
        foundView = findView(R.id.tv_found);
        askExplainView = findView(R.id.tv_ask_explain);
        ImageView iv = findView(R.id.iv_product_photo);
        RTextView rtv_status = findView(R.id.rtv_status);
        TextView tv_main_title = findView(R.id.tv_main_title);
        TextView tv_sub_title = findView(R.id.tv_sub_title);
        TextView tv_product_desc = findView(R.id.tv_product_desc);
        TextView tv_price = findView(R.id.tv_price);
        TextView tv_ori_price = findView(R.id.tv_ori_price);
        TextView tv_coupon = findView(R.id.tv_coupon);
        if (null != product) {
            ImageLoaderV4.getInstance().displayImage(context, product.getMain_pic(), iv);
            tv_main_title.setText(product.getProduct_name());
            List<LiveShoppingBagBean.DataBean.ProductsBean.SubTitleBean> subTitle = product.getCombination_param();
            // The sub-title joins parameter names with " | " from the first two list positions
            // only. The index check comes after the empty check, so an empty entry still uses up a
            // position. Example: names A, empty, C give i=0 "A | ", i=1 skipped, i=2 break, so the
            // text is "A".
            if (subTitle == null || subTitle.size() == 0){
                tv_sub_title.setVisibility(View.GONE);
            }else{
                StringBuilder _sub_title = new StringBuilder();
                for (int i = 0; i < subTitle.size(); i++) {
                    String _subTitle = subTitle.get(i).getParam_name();
                    if (TextUtils.isEmpty(_subTitle)) {
                        continue;
                    }
                    if (i >= 2) {
                        break;
                    }
                    _sub_title.append(_subTitle + " | ");
                }
                // The trailing " | " is three characters, hence length - 3. If both of the first
                // two names are empty, the row is hidden.
                String s = _sub_title.toString();
                if (!s.isEmpty()) {
                    CharSequence result = s.substring(0, s.length() - 3);
                    tv_sub_title.setVisibility(View.VISIBLE);
                    tv_sub_title.setText(result);
                } else {
                    tv_sub_title.setVisibility(View.GONE);
                }
            }
            List<LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean> productInfo = product.getParam();
            if (productInfo != null && productInfo.size() > 0) {
                // Each parameter name is followed by "/" and the last character is then dropped,
                // so x, y becomes "x/y/" and then "x/y".
                StringBuilder _product_info = new StringBuilder();
                for (LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean info : productInfo) {
                    _product_info.append(info.getParam_name() + "/");
                }
                String s = _product_info.toString();
                CharSequence result = s;
                if (!s.isEmpty()) {
                    result = s.substring(0, s.length() - 1);
                }
                tv_product_desc.setText(result);
            } else {
                // An empty or missing list clears the description text but leaves the view
                // visible.
                tv_product_desc.setText("");
            }
            tv_price.setText(product.getPrice());
            // The original price shows only when present, as "¥" plus the value, struck through.
            if (TextUtils.isEmpty(product.getOri_price())) {
                tv_ori_price.setVisibility(View.GONE);
            } else {
                tv_ori_price.setVisibility(View.VISIBLE);
                tv_ori_price.setText(String.format("%s%s", "¥", product.getOri_price()));
                // setFlags replaces all paint flags with strike-through alone, so anti-aliasing is
                // turned back on right after it.
                tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_ori_price.getPaint().setAntiAlias(true);
            }
            List<LiveShoppingBagBean.DataBean.ProductsBean.CouponinfoBean> coupon_info = product.getCoupon_info();
            if (coupon_info != null && coupon_info.size() > 0) {
                // Only the first coupon's tag name is used; an empty tag hides the coupon view
                // just as an empty list does.
                LiveShoppingBagBean.DataBean.ProductsBean.CouponinfoBean couponinfoBean = coupon_info.get(0);
                String tag_name = couponinfoBean.getTag_name();
                if (!TextUtils.isEmpty(tag_name)) {
                    tv_coupon.setVisibility(View.VISIBLE);
                    tv_coupon.setText(tag_name);
                } else {
                    tv_coupon.setVisibility(View.GONE);
                }
            } else {
                tv_coupon.setVisibility(View.GONE);
            }
            // The "讲解中" label appears only when the explain status string equals "4"; any other
            // value, including null, hides it.
            if (TextUtils.equals("4", product.getExplan_status())){
                rtv_status.setText("讲解中");
                rtv_status.setVisibility(View.VISIBLE);
            }else{
                rtv_status.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initData9() {

    }

    @Override
    public void initView6() {

    }

    @Override
    public void onStart() {
        // The window is set up before super.onStart(), which in DialogFragment shows the dialog:
        // transparent background, full screen width, content height, bottom gravity and the
        // bottom-to-top animation style.
        final Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.ralbenor.platformsdk.R.style.AnimBomToTop);
        }
        super.onStart();
    }
}
