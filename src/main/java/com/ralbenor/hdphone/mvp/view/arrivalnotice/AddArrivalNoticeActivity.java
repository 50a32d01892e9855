/*
 * Screen for creating an arrival notice: the user picks a product and optional attributes in two
 * child screens, or switches to a free-text description, and can set a price range. Picker results
 * come back through onActivityResult and update the shared id fields, the attribute list and which
 * fields are shown. Commit validates prices, then asks the presenter whether the item is already
 * in stock. The response either offers a jump to search results or opens a phone dialog whose
 * confirmation sends the subscription request. That request's success posts an event and closes
 * the screen.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.arrivalnotice.ArrivalNoticeContract;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.GiveUpBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.HasProductBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.hdphone.mvp.presenter.arrivalnotice.ArrivalNoticePresenterImpl;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.dialog.GiveUpDialog;
import com.ralbenor.hdphone.mvp.view.product.dialog.NoticeDialog;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddArrivalNoticeActivity extends BaseMvpActivity<ArrivalNoticeContract
        .IArrivalNoticePresenter> implements ArrivalNoticeContract.IArrivalNoticeView {

    /**
     * Product ids come from the product picker result. They start empty and are sent as they are
     * in both requests; the value "-1" in any of them switches the form to free-text mode.
     */
    private String typeId = "";
    private String brandId = "";
    private String modelId = "";
    /**
     * Name returned by the product picker. It is the base of the submitted goods name and a
     * fallback search keyword.
     */
    private String goodName = "";
    private TitleBar titleBar;
    private RelativeLayout productLayout;
    private RelativeLayout otherAttriLayout;
    private TextView productSelectName;
    private TextView otherAttriSelectName;
    private TextView titleText;
    private EditText minPriceEdit;
    private EditText maxPriceEdit;
    private EditText contentEdit;
    private RTextView commitButton;
    private FrameLayout contentLayout;

    private static final int REQ_ADD_CLASSIFY_DATA = 208899;// 添加通知
    private static final int REQ_CHECK_HAS_PRODUCT = 208901;// 检查店里是否有货

    /**
     * Attributes picked in the attribute screen, or null when none are picked or the product
     * changes. They are serialized to JSON for the attribute picker, and also read to build the
     * screen_item parameter and the search attribute names.
     */
    private List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData> otherAttriData;

    @Override
    public int getLayoutId() {
        return R.layout
                .arrival_notice_activity_add;
    }

    @Override
    public void initData2() {
        contentLayout = (FrameLayout) findView(R.id.fl_content);
        titleBar = (TitleBar) findView(R.id.title_bar);
        productLayout = (RelativeLayout) findView(R.id.rl_product);
        otherAttriLayout = (RelativeLayout) findView(R.id.rl_other_attri);
        productSelectName = (TextView) findView(R.id.tv_product_select_name);
        otherAttriSelectName = (TextView) findView(R.id.tv_other_attri_select_name);
        titleText = (TextView) findView(R.id.tv_title);
        contentEdit = (EditText) findView(R.id.et_content);
        commitButton = (RTextView) findView(R.id.tv_commit);
        minPriceEdit = (EditText) findView(R.id.et_min_price);
        maxPriceEdit = (EditText) findView(R.id.et_max_price);

        // The two price fields share one drawable instance, while the description field gets its
        // own with identical settings.
        GradientDrawable rect = new GradientDrawable();
        rect.setCornerRadius(DimenUtil.dipToPx(this, 2.0F));
        rect.setColor(Color.parseColor("#F5F5F5"));

        GradientDrawable rect1 = new GradientDrawable();
        rect1.setCornerRadius(DimenUtil.dipToPx(this, 2.0F));
        rect1.setColor(Color.parseColor("#F5F5F5"));

        minPriceEdit.setBackground(rect);
        maxPriceEdit.setBackground(rect);
        contentEdit.setBackground(rect1);

        // Commit starts disabled. It is enabled by typing a description or by picking a named
        // product.
        setCommitEnabled(false);
    }

    @Override
    public void initListener() {
        // The presenter is created here rather than in a constructor. Request methods check it for
        // null before use.
        presenter = new ArrivalNoticePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        handleBackPress();
                        break;
                    default:
                        break;
                }
            }
        });

        // Opens the product picker with the current ids under request code 1. onActivityResult
        // reads the result under that code.
        bindClick(productLayout, new Consumer() {
            @Override
            public void accept(Object o1) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("type_id", typeId);
                bundle.putString("brand_id", brandId);
                bundle.putString("model_id", modelId);
                startActivityForResultSafely(ArrivalNoticeProductClassifyActivity.class, bundle, 1);
            }
        });

        // Opens the attribute picker under request code 2. The current selection is passed as JSON
        // only when a list is present, under the key spelled "ohter_attri_data", which the result
        // also uses.
        bindClick(otherAttriLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("type_id", typeId);
                bundle.putString("brand_id", brandId);
                bundle.putString("model_id", modelId);
                if (!BeanUtils.isEmpty(otherAttriData)) {
                    bundle.putString("ohter_attri_data", JsonUtils.toJson(otherAttriData));
                }
                startActivityForResultSafely(ArrivalNoticeOtherAttributeActivity.class, bundle, 2);
            }
        });

        // validatePrices returns true when a check failed and has already shown a toast. The stock
        // check is therefore sent only when every price check passes.
        bindClick(commitButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (!validatePrices()) {
                    requestHasProduct();
                }
            }
        });

        // Tapping the container moves focus to it, so a focused price field loses focus and its
        // listener below validates the price and hides the keyboard.
        bindClick(contentLayout, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                contentLayout.requestFocus();
            }
        });

        // Prices are checked when a field loses focus, so the user sees a toast as soon as they
        // leave an invalid field, not only on commit.
        RxView.focusChanges(minPriceEdit).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    validatePrices();
                    hideSoftInput(minPriceEdit);
                }
            }
        });
        RxView.focusChanges(maxPriceEdit).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    validatePrices();
                    hideSoftInput(maxPriceEdit);
                }
            }
        });
        // Reformats the typed price with StrUtil.formatPrice. Calling setText fires this listener
        // again with the formatted text, which then matches its own format, so the rewrite stops
        // after one round.
        RxTextView.textChanges(minPriceEdit).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                String limitNumber = StrUtil.formatPrice(charSequence.toString());
                if (!TextUtils.equals(limitNumber, charSequence)) {
                    minPriceEdit.setText(limitNumber);
                }
            }
        });
        RxTextView.textChanges(maxPriceEdit).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                String limitNumber = StrUtil.formatPrice(charSequence.toString());
                if (!TextUtils.equals(limitNumber, charSequence)) {
                    maxPriceEdit.setText(limitNumber);
                }
            }
        });
        // An empty description disables commit and any text enables it. This runs in both modes,
        // so clearing the text also disables a commit that a product pick had enabled.
        RxTextView.textChanges(contentEdit).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)) {
                    setCommitEnabled(false);
                } else {
                    setCommitEnabled(true);
                }
            }
        });
    }

    /**
     * Closes at once when the description and both price fields are empty. Otherwise it asks for
     * confirmation first. The description counts even while its field is hidden in product mode.
     */
    private void handleBackPress() {
        if (TextUtils.isEmpty(contentEdit.getText().toString()) &&
                TextUtils.isEmpty(minPriceEdit.getText().toString()) &&
                TextUtils.isEmpty(maxPriceEdit.getText().toString())) {
            finish();
        } else {
            GiveUpBean giveUpBean = new GiveUpBean();
            giveUpBean.setTitle("提示");
            giveUpBean.setContent("老铁，确定真的要走么？");
            giveUpBean.setCancel_text("不走了");
            giveUpBean.setSure_text("确定");
            GiveUpDialog giveUpDialog = new GiveUpDialog(AddArrivalNoticeActivity.this, giveUpBean);
            giveUpDialog.setOnGoClickListener(new GiveUpDialog.OnGoClickListener() {
                @Override
                public void onCancelClick(View view) {
                    // The dialog variable is captured by the anonymous listener, so the null check
                    // is only defensive.
                    if (giveUpDialog != null && giveUpDialog.isShowing()) {
                        giveUpDialog.dismiss();
                    }
                }

                @Override
                public void onSureClick(View view) {
                    if (giveUpDialog != null && giveUpDialog.isShowing()) {
                        giveUpDialog.dismiss();
                    }
                    finish();
                }
            });
            giveUpDialog.show();
            // Hides the keyboard behind the dialog for all three editable fields, since the code
            // does not track which one has focus.
            hideAllSoftInput();
        }
    }

    private void hideAllSoftInput() {
        hideSoftInput(contentEdit);
        hideSoftInput(minPriceEdit);
        hideSoftInput(maxPriceEdit);
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(AddArrivalNoticeActivity.this);
    }

    /**
     * Changes both the colors and the enabled state. A disabled view gets no clicks, so the commit
     * handler cannot run while disabled.
     */
    private void setCommitEnabled(boolean enabled) {
        if (enabled) {
            commitButton.setSolidColor(Color.parseColor("#ff2600"));
            commitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            commitButton.setSolidColor(Color.parseColor("#FFBDB2"));
            commitButton.setTextColor(Color.parseColor("#FFDED8"));
        }
        commitButton.setEnabled(enabled);
    }

    /**
     * Returns true on the first failed rule, after showing its toast, and false when all pass. An
     * empty field skips its own checks and the min/max comparison. Both bounds are inclusive: 0
     * and 100000 pass, and a minimum of 500 with a maximum of 300 fails the last check.
     */
    private boolean validatePrices() {
        String minPrice = minPriceEdit.getText().toString();
        String maxPrice = maxPriceEdit.getText().toString();

        if (!TextUtils.isEmpty(minPrice)) {
            // The minimum's toast asks for a value above 0, yet only negatives are rejected here,
            // so "0" passes.
            if (StringUtils.toFloat(minPrice) < 0.0f) {
                showToast("最低价格必须高于0哦");
                return true;
            }
            if (StringUtils.toFloat(minPrice) > 100000.00f) {
                showToast("最低价格不能高于100000哦");
                return true;
            }
        }

        if (!TextUtils.isEmpty(maxPrice)) {
            if (StringUtils.toFloat(maxPrice) < 0.0f) {
                showToast("最高价格必须高于0哦");
                return true;
            }
            if (StringUtils.toFloat(maxPrice) > 100000.00f) {
                showToast("最高价格不能高于100000哦");
                return true;
            }
        }

        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            if (StringUtils.toFloat(minPrice) > StringUtils.toFloat(maxPrice)) {
                showToast("最低价格不能高于最高价格哦");
                return true;
            }
        }


        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other result leaves the form as it was.
        if (resultCode == 200) {
            String name = data.getStringExtra("name");
            // A product pick replaces all three ids and the goods name. A picked product with a
            // name shows the attribute row, enables commit and clears the previous attribute
            // selection, which belonged to the old product.
            if (requestCode == 1) {//产品型号
                typeId = data.getStringExtra("type_id");
                brandId = data.getStringExtra("brand_id");
                modelId = data.getStringExtra("model_id");
                goodName = data.getStringExtra("good_name");
                productSelectName.setText(name);
                if (TextUtils.isEmpty(name)) {
                    otherAttriLayout.setVisibility(View.GONE);
                } else {
                    otherAttriLayout.setVisibility(View.VISIBLE);
                    setCommitEnabled(true);
                    otherAttriSelectName.setText("");
                    otherAttriData = null;
                }
            } else if (requestCode == 2) {//其他属性
                // An empty or missing JSON extra clears the list, so returning from the picker
                // with nothing selected drops the earlier selection.
                String json = data.getStringExtra("ohter_attri_data");
                otherAttriSelectName.setText(name);
                if (!TextUtils.isEmpty(json)) {
                    otherAttriData = (List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData>) JsonUtils.fromJson(json, new TypeToken<List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData>>() {
                    }.getType());
                } else {
                    otherAttriData = null;
                }
            }
            // Any "-1" id switches to the free-text description form
            if (TextUtils.equals("-1", typeId) || TextUtils.equals("-1", brandId) || TextUtils.equals("-1", modelId)) {
                // Commit is disabled because this mode needs a description first. Typing into the
                // now-visible field enables it again through the text listener.
                showContentFields();
                setCommitEnabled(false);
            } else {
                // showProductFields always makes the attribute row visible, so after a product
                // pick with an empty name it has to be hidden again here.
                showProductFields();
                if (requestCode == 1 && TextUtils.isEmpty(name)) {
                    otherAttriLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRequestStart(int reqCode) {
        Logger2.debug(className, "onFinish --> " + reqCode);
    }

    @Override
    public void onResponseSuccess(RespInfo info, int reqCode) {
        // Success of the subscription posts event 98305 with an empty payload, hides the keyboard
        // and closes the screen. Success of the stock check goes to handleHasProduct.
        switch (reqCode) {
            case REQ_ADD_CLASSIFY_DATA:
                postEvent(createEvent("", 98305));
                hideAllSoftInput();
                finish();
                break;
            case REQ_CHECK_HAS_PRODUCT:
                handleHasProduct(info);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int reqCode) {
        Logger2.debug(className, "onFailed --> " + reqCode);
        switch (reqCode) {
            case REQ_ADD_CLASSIFY_DATA:
                Logger2.debug(className, "REQ_ADD_CLASSIFY_DATA --> " + info);
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            case REQ_CHECK_HAS_PRODUCT:
                Logger2.debug(className, "REQ_CHECK_HAS_PRODUCT --> " + info);
                showResponseErrorToast(info, getString(R.string.net_work_fail_hint_message));
                break;
            default:
                break;
        }
    }

    /**
     * Both known request codes show the same no-network toast here.
     */
    @Override
    public void onRequestEnd(int reqCode) {
        Logger2.debug(className, "onNetworkUnreachable --> " + reqCode);
        switch (reqCode) {
            case REQ_ADD_CLASSIFY_DATA:
                showToast(getString(R.string.no_network_hint_msg));
                break;
            case REQ_CHECK_HAS_PRODUCT:
                showToast(getString(R.string.no_network_hint_msg));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int reqCode) {
        Logger2.debug(className, "onCancel --> " + reqCode);
    }

    /**
     * Both known request codes hand the response to showHttpError, and other codes are ignored.
     */
    @Override
    public void onMergedSuccess(RespInfo info, int reqCode) {
        Logger2.debug(className, "onError --> " + reqCode);
        switch (reqCode) {
            case REQ_ADD_CLASSIFY_DATA:
                Logger2.debug(className, "REQ_ADD_CLASSIFY_DATA --> " + info);
                showHttpError(info);
                break;
            case REQ_CHECK_HAS_PRODUCT:
                Logger2.debug(className, "REQ_CHECK_HAS_PRODUCT --> " + info);
                showHttpError(info);
                break;
        }
    }

    /**
     * Routes the system back key through the same confirm-on-unsaved-input logic as the title
     * bar's back item.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is passed to NBSGestureInstrument before normal dispatch, and the super
        // call still decides the return value.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends the description only in free-text mode. In product mode the field is hidden, so any
     * text left in it is dropped from both requests.
     */
    private String getContentText() {
        return contentEdit.getVisibility() == View.VISIBLE ? contentEdit.getText().toString() : "";
    }

    /**
     * Stock check with the same filters the subscription uses. Only a has_product value of "0" in
     * the reply leads on to the phone dialog.
     */
    private void requestHasProduct() {
        if (presenter == null) return;
        presenter.requestHasProduct(new ParamsMap().putParams(new String[]{"type_id", "brand_id", "model_id", "screen_item", "price", "describes"}, typeId, brandId, modelId, buildScreenItems(), buildPriceRange(), getContentText()), REQ_CHECK_HAS_PRODUCT);
    }

    /**
     * Called only with the phone confirmed in the notice dialog. Its success path closes the
     * screen.
     */
    private void submitNotice(String phone) {
        if (presenter == null) return;
        presenter.requestNoticeSubscribe(new ParamsMap().putParams(new String[]{"goods_name", "describes", "phone", "type_id", "brand_id", "model_id", "price", "screen_item"}, buildGoodsName(), getContentText(), phone, typeId, brandId, modelId, buildPriceRange(), buildScreenItems()), REQ_ADD_CLASSIFY_DATA);
    }

    /**
     * Joins each attribute as "pnid:pvid" with ";" between them, then drops the trailing
     * separator. Pairs (3,7) and (5,9) give "3:7;5:9", and no attributes give "".
     */
    private String buildScreenItems() {
        StringBuilder otherAttriBuilder = new StringBuilder();
        if (!BeanUtils.isEmpty(otherAttriData)) {
            for (NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData data : otherAttriData) {
                otherAttriBuilder.append(data.getPnid()).append(":").append(data.getPvid()).append(";");
            }
        }

        if (!TextUtils.isEmpty(otherAttriBuilder)) {
            // The builder cannot be empty here unless the list was empty, because each loop pass
            // appends at least ":" and ";".
            otherAttriBuilder.deleteCharAt(otherAttriBuilder.toString().length() - 1);
        }

        return otherAttriBuilder.toString();
    }

    /**
     * Appends the attribute label after a slash only when a goods name exists. goodName "X" with
     * label "Y" gives "X/Y"; an empty goodName yields "" even when a label is shown.
     */
    private String buildGoodsName() {
        StringBuilder nameBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(goodName)) {
            nameBuilder.append(goodName);
        }

        if (!TextUtils.isEmpty(nameBuilder) && !TextUtils.isEmpty(otherAttriSelectName.getText())) {
            nameBuilder.append("/");
            nameBuilder.append(otherAttriSelectName.getText());
        }

        return nameBuilder.toString();
    }

    /**
     * Missing sides become 0. min "" and max "500" give "0-500", and min "100" with max "" gives
     * "100-0". With both empty the builder holds just "0", so "-0" is skipped and the result is
     * "0". A typed min of "0" with an empty max also gives "0".
     */
    private String buildPriceRange() {
        StringBuilder priceBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(minPriceEdit.getText().toString())) {
            priceBuilder.append(minPriceEdit.getText().toString());
        } else {
            priceBuilder.append(0);
        }

        if (!TextUtils.isEmpty(maxPriceEdit.getText().toString())) {
            priceBuilder.append("-").append(maxPriceEdit.getText().toString());
        } else if (!TextUtils.equals(priceBuilder, "0")) {
            priceBuilder.append("-").append(0);
        }

        return priceBuilder.toString();
    }

    private void handleHasProduct(RespInfo info) {
        // A null bean or null data shows nothing, so the commit tap ends silently.
        HasProductBean hasProductBean = (HasProductBean) parseResponseData(info);
        if (hasProductBean != null && hasProductBean.getData() != null) {
            if (TextUtils.equals("0", hasProductBean.getData().getHas_product())) {
                showNoticeDialog();
            } else {
                showHasProductDialog();
            }
        }
    }

    private void showHasProductDialog() {
        GiveUpBean giveUpBean = new GiveUpBean();
        giveUpBean.setTitle("提示");
        giveUpBean.setContent("老铁，你要的这个东西现在就有了哇 点击立即购买可以直达哦");
        giveUpBean.setCancel_text("好的");
        giveUpBean.setSure_text("立即购买");
        GiveUpDialog giveUpDialog = new GiveUpDialog(AddArrivalNoticeActivity.this, giveUpBean);
        giveUpDialog.setOnGoClickListener(new GiveUpDialog.OnGoClickListener() {
            @Override
            public void onCancelClick(View view) {
                if (giveUpDialog != null && giveUpDialog.isShowing()) {
                    giveUpDialog.dismiss();
                }
            }

            @Override
            public void onSureClick(View view) {
                if (giveUpDialog != null && giveUpDialog.isShowing()) {
                    giveUpDialog.dismiss();
                }

                // Collects the attribute value names so the search screen can show them as
                // filters.
                ArrayList<String> filterEntityList = new ArrayList<>();
                if (!BeanUtils.isEmpty(otherAttriData)) {
                    for (NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData data : otherAttriData) {
                        filterEntityList.add(data.getPv_name());
                    }
                }
                // When the product label is "不限" the stored goods name supplies the keyword
                // instead. "A/B" becomes "BA" with its two halves swapped, and a name without a
                // slash is used whole. A name like "A/" splits to one element and leaves the label
                // unchanged.
                String keyWord = productSelectName.getText().toString();
                if (TextUtils.equals("不限", keyWord) && !TextUtils.isEmpty(goodName)) {
                    if (goodName.contains("/")) {
                        String[] good = goodName.split("/");
                        if (good.length >= 2) {
                            keyWord = good[1] + good[0];
                        }
                    } else {
                        keyWord = goodName;
                    }
                }
                String tagMinPrice = minPriceEdit.getText().toString();
                String tagMaxPrice = maxPriceEdit.getText().toString();

                // If only one price is filled, the other side is replaced with a text label, so
                // the search screen receives a label rather than a number for the open end. When
                // both are empty, both stay empty.
                if (TextUtils.isEmpty(tagMinPrice) && !TextUtils.isEmpty(tagMaxPrice)) {
                    tagMinPrice = "及以下";
                }
                if (TextUtils.isEmpty(tagMaxPrice) && !TextUtils.isEmpty(tagMinPrice)) {
                    tagMaxPrice = "及以上";
                }
                Logger2.debug(className, "minPrice --> " + tagMinPrice + "  maxPrice —-> " + tagMaxPrice);
                // Opens the search result screen with the current ids, keyword, prices and
                // attribute names, using the route path given here.
                ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                        .withString("extra_type_id", typeId)
                        .withString("extra_brand_id", brandId)
                        .withString("extra_model_id", modelId)
                        .withString("extra_title", keyWord)
                        .withString("extra_price_max", tagMaxPrice)
                        .withString("extra_price_min", tagMinPrice)
                        .withStringArrayList("extra_pv_name_list", filterEntityList)
                        .navigateFrom(context);
            }
        });
        giveUpDialog.show();
    }

    private void showNoticeDialog() {
        // The dialog receives a title, a message and an empty third entry, along with the key
        // string passed as its third argument.
        List<String> userSignInfoList = new ArrayList<>();
        userSignInfoList.add("到货通知提示");
        userSignInfoList.add("到货后我们会第一时间通知您 记得打开消息推送哦");
        userSignInfoList.add("");
        NoticeDialog priceNoticeDialog = new NoticeDialog(this, userSignInfoList, "shopping_cart_key_arrival_notice_phone");
        priceNoticeDialog.setOnPriceNoticeDialogClickListener(new NoticeDialog.OnDialogClickListener() {

            // The check code is ignored; only the phone number is sent in the subscription.
            @Override
            public void onPhoneConfirmed(String phone, String checkCode) {
                submitNotice(phone);
            }
        });
        priceNoticeDialog.show();
    }

    /**
     * Product mode shows the picker rows and hides the description field. Its text then stops
     * being sent, because getContentText checks visibility.
     */
    private void showProductFields() {
        productLayout.setVisibility(View.VISIBLE);
        otherAttriLayout.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        contentEdit.setVisibility(View.GONE);
    }

    /**
     * Free-text mode hides both picker rows. The ids keep their values and are still sent with the
     * description.
     */
    private void showContentFields() {
        productLayout.setVisibility(View.GONE);
        otherAttriLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        contentEdit.setVisibility(View.VISIBLE);
    }
}
