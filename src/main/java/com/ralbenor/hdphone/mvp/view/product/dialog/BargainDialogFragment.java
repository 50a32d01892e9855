/*
 * Shows a bottom-anchored dialog where a buyer enters an offer price for a product and sends it
 * through a presenter. newInstance packs the product arguments, initData9 hands them to
 * BargainDialogPresenter, and every onResume asks it for the bargain status, which comes back
 * through showBargainDetail or the loading and error views. showBargainDetail fills the screen and
 * stores the thresholds, order number and earnest flag that the price watcher and submit read
 * later. submit takes one of two paths by whether the earnest is paid, and onBargainHelpResult
 * opens the returned payment link and closes the dialog.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.dialog.ProductBargainGuideDialog;
import com.ralbenor.hdphone.mvp.contract.product.ShopBargainDialogContract;
import com.ralbenor.hdphone.mvp.entity.product.BargainDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.BargainOrderBean;
import com.ralbenor.hdphone.mvp.presenter.product.BargainDialogPresenter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.DialogUtil;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Package com.ralbenor.hdphone.mvp.view.product.dialog
 * @Description 砍价弹窗
 */
public class BargainDialogFragment extends BaseMvpDialogFragment<ShopBargainDialogContract.IBargainPresenter>
        implements View.OnClickListener, ShopBargainDialogContract.IBargainDialogView {
    /**
     * Suffix of the storage key for the agreement checkbox; it is joined to getUserId() so each
     * user keeps their own checked state across openings.
     */
    private final String agreementKey = "is_check_agreement";
    private View agreementGroup;
    private StatusView statusView;
    private EditText priceInput;
    private TextView agreeText;
    private RecyclerView timeRecycler;
    private ImageView agreeImage;
    private BargainTimeAdapter timeAdapter;
    private LinearLayout pricePopLayout;
    private ConstraintLayout contentLayout;
    private View pricePopToggle;
    private ImageView productImage;
    private TextView productName, stockTip;
    private TextView priceText, warnText;
    private TextView submitButton, payMoneyText;
    private TextView tvLowPriceTip, tvPurchaseEndText;

    private View earnestGroup;
    private TextView salePriceText;
    private TextView rightPriceLabel;
    private View bargainGroup;
    /**
     * Set from the detail response; an input above zero but below this value shows the low-price
     * tip. Null until showBargainDetail runs.
     */
    private String offerMaxPrice;// 预期最低底线
    /**
     * Set from the detail response; an input at or above this value fades in the price popup.
     */
    private String rightPrice;
    /**
     * True when the detail's earnest flag equals "1"; submit then sends orderNo and the price
     * only, skipping the purchase-time and agreement checks.
     */
    private boolean isPayedEarnest;//是否已缴纳保证金
    private String orderNo;//订单号
    private String protocolUrl;//协议跳转地址
    private BargainDetailBean.PopIntroduceBean popInfo;//弹窗内容
    /**
     * Built lazily on the first tap of the info label from the popInfo present then, reused
     * afterwards, and dismissed in onStop.
     */
    private ProductBargainGuideDialog dialog;//价格说明弹窗
    private ConstraintLayout cltBottom;
    private TextView tvEndTime;
    private BargainDialogFragment.OnBargainDismissListener onBargainDismissListener;

    /**
     * The three strings travel as fragment arguments, which initData9 hands as a whole Bundle to
     * the presenter.
     */
    public static BargainDialogFragment newInstance(String productId, String productType, String pageId) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("productType", productType);
        bundle.putString("pageId", pageId);
        BargainDialogFragment fragment = new BargainDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData9() {
        this.presenter = new BargainDialogPresenter(getContext(), getArguments());
    }

    @Override
    public void initView5(View view) {
        statusView = findView(R.id.mStatusView);
        bargainGroup = findView(R.id.bargainGroup);
        StatusViewHolder statusViewHolder = new StatusViewHolder(getContext(), bargainGroup);
        statusView.attachHolder(statusViewHolder, false);
        // The error view's retry button repeats the same status request that onResume sends.
        statusViewHolder.setRetryBtnListener(() -> {
            if (presenter != null) {
                presenter.requestBargainStatus();
            }
        });
        statusView.setBackgroundResource(R.drawable.icon_shape_bargain_bg);

        priceInput = findView(R.id.etInputPrice);
        SpannableString spannableString = new SpannableString("输入你的出价");
        // The true flag makes 14 a dip size, so the hint is 14dp regardless of the input's own
        // text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置第几个到第几个字符以xx尺寸显示
        priceInput.setHint(spannableString);
        agreeText = findView(R.id.tvAgree);
        agreeImage = findView(R.id.ivAgree);
        timeRecycler = findView(R.id.ryBuyTime);
        pricePopToggle = findView(R.id.ll1);

        timeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        timeRecycler.setNestedScrollingEnabled(false);
        timeAdapter = new BargainTimeAdapter();
        timeRecycler.setAdapter(timeAdapter);
        // Purchase-time choices are single-select through the items' is_selected flag: tapping a
        // chosen item does nothing, otherwise every item is reset to "0", the tapped one set to
        // "1", and the whole list rebound so the old mark clears.
        timeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            hideSoftInput(priceInput);
            BargainDetailBean.PurchaseDaysListBean item = timeAdapter.getItem(position);
            if (item == null || TextUtils.equals(item.getIs_selected(), "1")) return;
            List<BargainDetailBean.PurchaseDaysListBean> data = timeAdapter.getData();
            for (BargainDetailBean.PurchaseDaysListBean listBean : data) {
                listBean.setIs_selected("0");
            }
            item.setIs_selected("1");
            timeAdapter.notifyDataSetChanged();
        });

        pricePopLayout = findView(R.id.llPricePop);

        productImage = findView(R.id.ivShop);
        productName = findView(R.id.tvShop);
        stockTip = findView(R.id.tvTip);
        TextView itemTip = findView(R.id.tv1);
        Drawable drawableRight2 = ContextCompat.getDrawable(context, R.drawable.icon_bargain_jjm_introduction);
        if (null != drawableRight2) {
            //这一步必须要做,否则不会显示.
            drawableRight2.setBounds(0, 0, DimenUtil.dp2px(context, 14), DimenUtil
                    .dp2px(context, 14));
            itemTip.setCompoundDrawables(null, null, drawableRight2, null);
        }
        priceText = findView(R.id.tvPrice);
        warnText = findView(R.id.tvWarn);
        submitButton = findView(R.id.tvSubmit);
        earnestGroup = findView(R.id.earnestGroup);
        payMoneyText = findView(R.id.tvPayMoney);
        salePriceText = findView(R.id.tvSalePrice);
        rightPriceLabel = findView(R.id.tv4);
        tvLowPriceTip = findView(R.id.tvLowPriceTip);
        tvPurchaseEndText = findView(R.id.tv6);
        contentLayout = findView(R.id.relativeLayout);
        cltBottom = findView(R.id.clBottom);
        tvEndTime = findView(R.id.tvEndTime);
        agreementGroup = findView(R.id.groupAgreement);
        // Default false, so a user who never ticked the box sees it unchecked; the selected state
        // here is what submit later tests.
        boolean isCheck = MMKVUtil.getBoolean(getUserId() + agreementKey, false);
        agreeImage.setSelected(isCheck);
        if (!isCheck) {
            agreeImage.setSelected(false);
            agreeImage.setImageResource(R.drawable.icon_bargain_agreement_unchecked);
        } else {
            agreeImage.setSelected(true);
            agreeImage.setImageResource(R.drawable.icon_bargain_agreement_checked);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initRequest() {
        // The no-fast-click binding routes these views to onClick; contentLayout and bargainGroup
        // have no case there, so a tap on them only hides the keyboard.
        ViewBindUtil.setNoFastClickListener(findView(R.id.ivClose), this);
        ViewBindUtil.setNoFastClickListener(submitButton, this);
        ViewBindUtil.setNoFastClickListener(agreeImage, this);
        ViewBindUtil.setNoFastClickListener(findView(R.id.ivPopClose), this);
        ViewBindUtil.setNoFastClickListener(contentLayout, this);
        ViewBindUtil.setNoFastClickListener(bargainGroup, this);
        ViewBindUtil.setNoFastClickListener(findView(R.id.tv1), this);
        ViewBindUtil.setNoFastClickListener(findView(R.id.flGroup), this);
        // Returning false hides the keyboard on any touch of the time grid without consuming the
        // event, so item clicks and scrolling still reach the grid.
        timeRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(priceInput);
                return false;
            }
        });
        TextViewTools.setAkrobatExtraBoldFont(getContext(), priceInput);
        // The cursor stays hidden while the field is empty and is shown by afterTextChanged once
        // text exists.
        priceInput.setCursorVisible(false);
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Setting the text from inside onTextChanged fires the watcher again, this time
                // with text that no longer starts with 0, which this check leaves alone.
                if (s != null && s.toString().startsWith("0")) {
                    // Strips every leading zero, e.g. "007" becomes "7" and "0" becomes "", which
                    // leaves the field empty and the submit button unselected.
                    priceInput.setText(s.toString().replaceFirst("^0+", ""));//不能以0开头
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with offerMaxPrice "2000" and rightPrice "3000": typing 1500 gives cut
                // 1500, which is above 0 and below 2000, so the low tip shows, and below 3000, so
                // the popup stays hidden; typing 3200 hides the tip and fades the popup in.
                submitButton.setSelected(s.length() > 0);
                priceInput.setCursorVisible(s.length() > 0);
                // -1 is passed as the second argument; the low-tip branch requires cut > 0, so a
                // result of -1 never shows the tip.
                float cut = StringUtils.parseFloat(s.toString(), -1); // 找当前输入的价格
                if (cut > 0 && cut < StringUtils.toFloat(offerMaxPrice)) {
                    updateLowPriceTip(true);
                } else {
                    updateLowPriceTip(false);
                }
                // Integer.MAX_VALUE is passed as the second argument, so the popup opens only for
                // a parsed input of at least that value.
                if (cut >= StringUtils.parseFloat(rightPrice, Integer.MAX_VALUE)) {
                    togglePricePop(true);
                } else {
                    togglePricePop(false);
                }
            }
        });
    }

    @Override
    public void initView6() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("我已阅读并同意");
        ssb.append("《买家须知》");
        String text = ssb.toString();
        int protocolIndex = text.indexOf("《买家须知》");
        ssb.setSpan(new ClickableSpan() {//可点击文字效果
            @Override
            public void onClick(@NonNull View widget) {
                toggleAgreement();
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {//可点击文字效果
            @Override
            public void onClick(@NonNull View widget) {
                // The fast-click check keeps a double tap from pushing two browser pages;
                // protocolUrl is whatever the last detail response set, null before one arrives.
                if (!WidgetUtils.isViewFastClick(widget)) {
                    ZLJRouter.getInstance().build("/common/web/browser").withString("extra_url", protocolUrl)
                            .withBoolean("extra_enable_pull_to_refresh", false)
                            .navigateFrom(context);
                }
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                ds.setUnderlineText(false);//取消下划线
                ds.setColor(Color.parseColor("#0576FF"));
            }
        }, protocolIndex, protocolIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the white
        // highlight keeps the pressed span from showing a colored block.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        agreeText.setHighlightColor(Color.WHITE);
        agreeText.setText(ssb);
    }

    /**
     * 协议选择
     */
    private void toggleAgreement() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(getContext());
            return;
        }
        boolean selected = agreeImage.isSelected();
        if (selected) {
            agreeImage.setSelected(false);
            agreeImage.setImageResource(R.drawable.icon_bargain_agreement_unchecked);
        } else {
            agreeImage.setSelected(true);
            agreeImage.setImageResource(R.drawable.icon_bargain_agreement_checked);
        }
        MMKVUtil.putBoolean(getUserId() + agreementKey, !selected);
    }

    /**
     * Besides the tip text, selects pricePopToggle so its selector drawables can show the warning
     * state.
     */
    private void updateLowPriceTip(boolean isShow) {// 更新最低出价提示
        if (isShow) {
            tvLowPriceTip.setVisibility(View.VISIBLE);
            pricePopToggle.setSelected(true);
        } else {
            tvLowPriceTip.setVisibility(View.GONE);
            pricePopToggle.setSelected(false);
        }
    }

    /**
     * Showing is posted to the popup's view queue and fades alpha from 0 to 1 over 500 ms;
     * pricePopLayout's selected flag is set only when the fade ends and marks the popup as fully
     * shown, so later show calls return early.
     */
    private void togglePricePop(boolean isShow) {
        if (isShow) {
            if (pricePopLayout.isSelected()) {
                return;
            }
            pricePopLayout.post(new Runnable() {
                @Override
                public void run() {
                    AnimatorSet animator = new AnimatorSet();
                    animator.setDuration(500);
                    animator.playTogether(ObjectAnimator.ofFloat(pricePopLayout, View.ALPHA, 0f, 1f));
                    animator.start();
                    pricePopLayout.setVisibility(View.VISIBLE);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            pricePopLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            pricePopLayout.setSelected(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                }
            });
        } else {
            // Clearing the selected flag on hide lets the next show call run the fade again.
            pricePopLayout.setVisibility(View.GONE);
            pricePopLayout.setSelected(false);
        }
    }

    /**
     * 提交
     */
    private void submit() {
        String price = priceInput.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showToast("请输入你的出价");
            return;
        }
        if (isPayedEarnest) {
            if (presenter != null) {
                presenter.requestBargain(orderNo, price);
            }
        } else {
            BargainDetailBean.PurchaseDaysListBean out = null;
            List<BargainDetailBean.PurchaseDaysListBean> items = timeAdapter.getData();
            for (BargainDetailBean.PurchaseDaysListBean item : items) {
                if (item != null && TextUtils.equals("1", item.getIs_selected())) {
                    out = item;
                    break;
                }
            }
            if (out == null) {
                showToast("请输入求购时限");
                return;
            }
            if (!agreeImage.isSelected()) {
                showToastWithGravity(Gravity.CENTER, "请勾选买家协议");
                return;
            }
            if (presenter != null) {
                presenter.requestBargainHelp(price, out.getKey());
            }
        }
    }

    /**
     * Shows nothing while popInfo is still null, that is before a detail response containing a
     * pop-up has arrived.
     */
    private void showGuideDialog() {
        if (dialog == null && popInfo != null) {
            dialog = new ProductBargainGuideDialog(getContext(), popInfo);
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void showBargainDetail(BargainDetailBean bean) {
        statusView.showContent();
        isPayedEarnest = TextUtils.equals("1", bean.getEarnest_is_pay());//是否已缴纳保证金
        ImageLoaderV4.getInstance().displayImage(getContext(), bean.getMain_pic(), productImage);
        productName.setText(bean.getProduct_name());
        String format = bean.getStock_num_str();
        String num = bean.getStock_num_replace();
        if (!TextUtils.isEmpty(format) && !TextUtils.isEmpty(num)) {
            // The stock format has num substituted and the first occurrence of num coloured red,
            // e.g. format "仅剩%s件" with num "3" gives "仅剩3件" and a span from index 2 to 3.
            String finalStr = String.format(format, num);
            int start = finalStr.indexOf(num);
            SpannableStringBuilder ssb = new SpannableStringBuilder(finalStr);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1B1A")), start, start + num.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stockTip.setText(ssb);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_bargain_jjm_warn);
            if (null != drawable) {
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, DimenUtil.dp2px(context, 14), DimenUtil
                        .dp2px(context, 14));
                stockTip.setCompoundDrawables(drawable, null, null, null);
            }
        }
        String offerMaxPrice = bean.getOffer_max_price();
        this.offerMaxPrice = offerMaxPrice;
        priceText.setText(offerMaxPrice);
        TextViewTools.setAkrobatExtraBoldFont(getContext(), priceText);

        String rightPrice = bean.getRight_price();
        this.rightPrice = rightPrice;
        salePriceText.setText(rightPrice);
        TextViewTools.setAkrobatExtraBoldFont(getContext(), salePriceText);
        rightPriceLabel.setText(bean.getRight_price_label());
        warnText.setText(bean.getDesc());
        submitButton.setText(bean.getBtn_name());
        // The submit button's constraints change with the earnest state, and setLayoutParams below
        // applies the edited params.
        ConstraintLayout.LayoutParams oldLp = (ConstraintLayout.LayoutParams) submitButton.getLayoutParams();
        if (isPayedEarnest) {
            timeRecycler.setVisibility(View.GONE);
            // Width 0 with the left edge tied to the parent makes the button match its constraints
            // and stretch, since the time list and agreement row are hidden on this path.
            oldLp.width = 0;
            oldLp.leftToLeft = ConstraintSet.PARENT_ID;
            agreementGroup.setVisibility(View.GONE);
        } else {
            agreementGroup.setVisibility(View.VISIBLE);
            timeRecycler.setVisibility(View.VISIBLE);
            timeAdapter.setNewData(bean.getPurchase_days_list());
            // Unsetting the left constraint and fixing 171.5dp leaves room beside the button for
            // the earnest amount.
            oldLp.leftToLeft = ConstraintSet.UNSET;
            oldLp.width = Dimen2Utils.dpToPx(getContext(), 171.5f);
        }
        submitButton.setLayoutParams(oldLp);
        protocolUrl = bean.getProtocol_jump_url();
        String payMoney = bean.getEarnest_amount();
        // earnestGroup is hidden without an amount and shown again when a later detail load
        // includes one.
        if (TextUtils.isEmpty(payMoney)) {
            earnestGroup.setVisibility(View.GONE);
        } else {
            earnestGroup.setVisibility(View.VISIBLE);
            payMoneyText.setText(payMoney);
            TextViewTools.setAkrobatExtraBoldFont(getContext(), payMoneyText);
        }
        // Order number and pop-up content are replaced on every load; orderNo is only read on the
        // paid path of submit.
        popInfo = bean.getPop_up();
        orderNo = bean.getOrder_no();
        String purchaseEndText = bean.getPurchase_end_at_label();
        if (TextUtils.isEmpty(purchaseEndText)) {
            // INVISIBLE rather than GONE keeps the label's space so constrained neighbours do not
            // move when it is empty.
            tvPurchaseEndText.setVisibility(View.INVISIBLE);
        } else {
            tvPurchaseEndText.setText(purchaseEndText);
            tvPurchaseEndText.setVisibility(View.VISIBLE);
        }
        String endTime = bean.getPurchase_end_at();
        if (TextUtils.isEmpty(endTime)) {
            tvEndTime.setVisibility(View.GONE);
        } else {
            tvEndTime.setVisibility(View.VISIBLE);
            tvEndTime.setText(endTime);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_shop_dialog_bargain;
    }

    @Override
    public void onClick(View v) {
        // Every handled click, including the two layouts without a case, first closes the
        // keyboard.
        hideSoftInput(priceInput);
        switch (v.getId()) {
            case R.id.ivAgree:
                toggleAgreement();
                break;
            case R.id.ivClose:
            case R.id.flGroup:
                dismiss();
                break;
            case R.id.ivPopClose:
                togglePricePop(false);
                break;
            case R.id.tv1:
                showGuideDialog();
                break;
            case R.id.tvSubmit:
                // 点击提交
                submit();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom-to-top animation style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AnimBomToTop);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onBargainDismissListener != null) {
            onBargainDismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.requestBargainStatus();
        }
        hideSoftInput(priceInput);
    }

    @Override
    public void onStart() {
        // The window is configured before super.onStart, which is where DialogFragment shows the
        // dialog. The transparent background lets the rounded drawable on statusView show, the
        // height is the screen height minus the status bar, and ADJUST_PAN pans the window over
        // the keyboard instead of resizing the layout.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Logger2.log(className, getScreenHeight() + ":" + com.zhihu.matisse.internal.utils.ScreenUtils.getScreenHeight(context));
            dialogWindow.setLayout(getScreenWidth(), com.zhihu.matisse.internal.utils.ScreenUtils.getScreenHeight(context) - StatusBarUtils.getStatusBarHeight(context));
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            setStyle(STYLE_NORMAL, R.style.AnimBomToTop);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Closes the price guide dialog with this fragment so it does not stay on screen after the
        // fragment stops.
        super.onStop();
        DialogUtil.dismissDialog(dialog);
    }

    @Override
    public void showEmptyView() {
        statusView.showError();
    }

    @Override
    public void showRetry() {
        statusView.showLoading();
    }

    @Override
    public void onBargainBtnInfo(String btnName, String btnColor) {
        submitButton.setText(btnName);
        if (!TextUtils.isEmpty(btnColor)) {
            submitButton.setBackgroundColor(Color.parseColor(btnColor));
        }
    }

    /**
     * The offer made a bargain order: the dialog closes and its earnest payment opens.
     */
    @Override
    public void onBargainHelpResult(RespInfo<NewBaseResponse<BargainOrderBean>> info) {
        // Either level of the response may be null; without an order or a pay link the dialog
        // still closes.
        BargainOrderBean order = info.getData() == null ? null : info.getData().getData();
        if (order != null && !TextUtils.isEmpty(order.getPay_jump_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(order.getPay_jump_url(), context);
        }
        dismiss();
    }

    /**
     * Request lifecycle callbacks are left empty; loading, error and content states reach this
     * view through showRetry, showEmptyView and showBargainDetail.
     */
    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }

    /**
     * Lays the purchase-time choices out in the three-column grid; is_selected equal to "1" marks
     * the chosen item.
     */
    public static class BargainTimeAdapter extends BaseQuickAdapter<BargainDetailBean.PurchaseDaysListBean, BaseViewHolder> {
        public BargainTimeAdapter() {
            super(R.layout.item_bargain_item);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, BargainDetailBean.PurchaseDaysListBean item) {
            bindTimeItem(baseViewHolder, item);
        }

        /**
         * Binds one choice: the selected state of the container and label drives their selector
         * drawables, and the check icon is shown only for the chosen item. A null holder or item
         * leaves the row as it was.
         */
        public void bindTimeItem(BaseViewHolder baseViewHolder, BargainDetailBean.PurchaseDaysListBean bean) {
            if (null == baseViewHolder || null == bean) {
                return;
            }
            View view = baseViewHolder.getView(R.id.llItemContainer);
            TextView tv = baseViewHolder.getView(R.id.tv_time);
            View checkedIcon = baseViewHolder.getView(R.id.ivChecked);
            tv.setText(bean.getContent());
            if (TextUtils.equals("1", bean.getIs_selected())) {
                tv.setSelected(true);
                view.setSelected(true);
                checkedIcon.setVisibility(View.VISIBLE);
            } else {
                tv.setSelected(false);
                view.setSelected(false);
                checkedIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null turns
     * notification off.
     */
    public void setOnBargainDismissListener(OnBargainDismissListener onBargainDismissListener) {
        this.onBargainDismissListener = onBargainDismissListener;
    }

    public interface OnBargainDismissListener {
        void onDismiss();
    }
}
