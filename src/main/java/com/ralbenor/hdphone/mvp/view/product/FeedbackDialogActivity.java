/*
 * Bottom-anchored screen where the user checks feedback options, types an optional description and
 * submits both. initRequest reads ids and the option list from the launching Intent, then wires
 * the flow layout, text field, title bar and commit button. Tapping an option or typing recomputes
 * whether commit is enabled: at least one option must be checked or the text must be non-empty. On
 * commit, submitFeedback joins the checked option ids into a comma list, builds the request and
 * hands it to the presenter under request code 12347, and the view callbacks hide loading and, on
 * success, toast, track and close. Most methods first ask PatchProxy whether a patch replaces them
 * and return early when it reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.feedback.FeedbackDialogContract;
import com.ralbenor.hdphone.mvp.entity.product.FeedbackImageBean;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoSubmitParams;
import com.ralbenor.hdphone.mvp.presenter.feedback.FeedbackDialogPresenterImpl;
import com.ralbenor.hdphone.mvp.view.personal.adapter.FeedbackAdapter;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.util.VerticalImageSpan;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.PageCommonParams;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the feedback view contract, so the presenter created in initListener reports request
 * progress back through the onRequest*, onResponse*, onMergedSuccess and onCancelled callbacks
 * below.
 */
@PageInfo(id = 10193, name = "图片问题反馈")
@NBSInstrumented
@Route(path = "/shopping/product/photo/feedback")
public class FeedbackDialogActivity extends LifeBaseMvpActivity<FeedbackDialogContract.IFeedbackDialogPresenter>
        implements FeedbackDialogContract.IFeedbackDialogView {

    /**
     * Static handle passed to each PatchProxy.proxy call in this class, including the one in the
     * static showSuccessToast.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TitleBar titleBar;
    private NestedScrollView contentScrollView;
    private TextView commitButton;
    private EditText contentEditText;
    private LinearLayout contentLayout;
    /**
     * Draws itemBeans through FeedbackAdapter and reports taps by index to onItemChecked.
     */
    private AutoFlowLayout<FeedbackImageBean.ItemBean> autoFlowLayout;

    /**
     * Options shown in the flow layout. The same list instance is given to FeedbackAdapter, so
     * onItemChecked flips check flags in place and then calls notifyDataChanged to redraw. It is
     * filled only from the launch Intent, and being final its reference never changes.
     */
    private final List<FeedbackImageBean.ItemBean> itemBeans = new ArrayList<>();

    //  网络请求所需参数
    private String channelId;
    /**
     * Like channelId, these come from the launching Intent's extras and stay null when an extra is
     * missing; submitFeedback blanks a null qcCode but sends the three item ids as they are, null
     * included.
     */
    private String qcCode;
    /**
     * Latest text of the description field, written by afterTextChanged; it stays null until the
     * user first edits.
     */
    private String feedbackContent;
    private String firstItemId;
    private String secondItemId;
    private String thirdItemId;

    //  其它参数
    private String tabTitle;
    /**
     * tabTitle, productName and zzProductId feed only the analytics in initTracking and
     * trackFeedbackSuccess and never enter the request.
     */
    private String productName;
    private String zzProductId;

    /**
     * True while at least one option is checked. onItemChecked recomputes it, and it is ORed with
     * non-empty text to decide whether commit is enabled.
     */
    private boolean hasSelection = false;

    /**
     * Reused buffers rebuilt on each submit. The ids go into the request, while the details, in
     * the same order and also comma separated, are used only by the success tracking.
     */
    private final StringBuilder selectedOptionIds = new StringBuilder();
    private final StringBuilder selectedOptionDetails = new StringBuilder();

    /**
     * Intent extra keys that callers must use when launching this screen; the option list instead
     * uses the literal key "itemBeans".
     */
    private static final String EXTRA_CHANNEL_ID = "extra_channel_id";
    private static final String EXTRA_QC_CODE = "extra_qc_code";
    private static final String EXTRA_FIRST_ITEM_ID = "extra_first_item_id";
    private static final String EXTRA_SECOND_ITEM_ID = "extra_second_item_id";
    private static final String EXTRA_THIRD_ITEM_ID = "extra_third_item_id";
    private static final String EXTRA_PRODUCT_NAME = "extra_product_name";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_ZZPRODUCT_ID = "extra_zzProductId";

    /**
     * Sizes the window to full width and content height and pins it to the bottom, then looks up
     * the views. The setup methods called from initRequest use these references, so this must run
     * before initRequest.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15719, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setTheme(R.style.feedback_dialog);
        titleBar = findViewById(R.id.title_bar);
        contentScrollView = findViewById(R.id.sv_content);
        commitButton = findViewById(R.id.tv_commit);
        contentEditText = findViewById(R.id.et_content);
        contentLayout = findViewById(R.id.ll_content);
        autoFlowLayout = findViewById(R.id.auto_flow_layout);
    }

    @Override
    public void initView2() {
    }

    /**
     * Creates the presenter; until this runs, submitFeedback returns without doing anything.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new FeedbackDialogPresenterImpl(this);
    }

    /**
     * Reads the launch extras, then builds the UI in dependency order. The commit button starts
     * disabled, setupFlowLayout runs after itemBeans is filled so the adapter sees the options,
     * and initTracking runs last because it reports zzProductId.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "FeedbackDialogActivity start");
        Intent intent = getIntent();
        if (intent != null) {
            channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
            qcCode = intent.getStringExtra(EXTRA_QC_CODE);
            firstItemId = intent.getStringExtra(EXTRA_FIRST_ITEM_ID);
            secondItemId = intent.getStringExtra(EXTRA_SECOND_ITEM_ID);
            thirdItemId = intent.getStringExtra(EXTRA_THIRD_ITEM_ID);
            tabTitle = intent.getStringExtra(EXTRA_TITLE);
            productName = intent.getStringExtra(EXTRA_PRODUCT_NAME);
            zzProductId = intent.getStringExtra(EXTRA_ZZPRODUCT_ID);

            ArrayList<FeedbackImageBean.ItemBean> list = intent.getParcelableArrayListExtra("itemBeans");
            // A missing or empty list leaves itemBeans as it was, which is empty on first launch,
            // so no options are shown.
            if (!BeanUtils.isEmpty(list)) {
                itemBeans.clear();
                itemBeans.addAll(list);
            }
        }
        updateCommitButton(false);
        setupTitleBar();
        applyBackgrounds();
        setupEditText();
        setupFlowLayout();
        setupListeners();
        initTracking();
    }

    /**
     * Binds itemBeans to the flow layout and routes each tap, with its index, to onItemChecked.
     */
    private void setupFlowLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        autoFlowLayout.setAdapter(new FeedbackAdapter(context, itemBeans));
        autoFlowLayout.setOnItemClickListener((position, view) -> onItemChecked(position, view));
    }

    /**
     * Builds the hint with an inline icon, re-evaluates the commit button as the text changes, and
     * scrolls the content down when the field gains focus.
     */
    private void setupEditText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The leading "@" is only a placeholder: the span set below covers index 0 to 1 and draws
        // the icon in its place.
        SpannableString spannable = new SpannableString("@ 详细描述您的问题，我们会针对性改正，为您提供更好的服务");

        Bitmap editIcon = NBSBitmapFactoryInstrumentation.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.icon_edit);
        // Scales the decoded icon to a 13dp square, for example 39 by 39 px at a display density
        // of 3.0.
        editIcon = Bitmap.createScaledBitmap(editIcon,
                Dimen2Utils.dpToPx(BaseApplication.getInstance(), 13.0F),
                Dimen2Utils.dpToPx(BaseApplication.getInstance(), 13.0F),
                true);
        VerticalImageSpan imageSpan = new VerticalImageSpan(BaseApplication.getInstance(), editIcon);
        spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentEditText.setHint(spannable);

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 15748, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stores the text so onItemChecked and submitFeedback see the latest description.
                // Typing enables commit even with no option checked, and clearing the text
                // disables it again only when no option is checked.
                feedbackContent = contentEditText.getText().toString();
                updateCommitButton(hasSelection || !TextUtils.isEmpty(feedbackContent));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{(byte) (hasFocus ? 1 : 0)}.length == 1 ? new Object[]{v, (byte) (hasFocus ? 1 : 0)} : null, this, changeQuickRedirect, false, 15749, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (hasFocus) {
                    // Posting defers fullScroll(FOCUS_DOWN) to a later pass of the main loop,
                    // after the focus change has been handled, so the content is scrolled to its
                    // bottom.
                    contentScrollView.post(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15750, new Class[0], Void.TYPE).isSupported) {
                                NBSRunnableInstrumentation.sufRunMethod(this);
                                return;
                            }
                            contentScrollView.fullScroll(View.FOCUS_DOWN);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            }
        });
    }

    /**
     * Gives the outer container white fill with rounded top corners (radius 16) and the input box
     * light grey fill rounded on all corners (radius 8).
     */
    private void applyBackgrounds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findView(R.id.ll_container).setBackground(DrawableTools.createTopCornersDrawable(this, 16.0F, ColorTools.parseColor("#ffffff")));
        contentLayout.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#F8F8F8"), 8.0F));
    }

    /**
     * Only the title bar's right image closes the screen, and other title clicks are ignored.
     * Commit clicks arrive through clickObservable and go to onCommitClicked.
     */
    private void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType key) {
                if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 15751, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (key == TitleBar.ClickType.RIGHT_IMG) {
                    Logger2.log(className, "feedbackDialog finish");
                    finish();
                }
            }
        });

        clickObservable(commitButton)
                .subscribe(this::onCommitClicked);
    }

    private void setupTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15726, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Converts 16sp to pixels for the title text size.
        titleBar.setTitleSize(Dimen2Utils.spToPx(context, 16));
    }

    /**
     * Flips the tapped option and recomputes hasSelection across the whole list in the same pass,
     * because another option may still be checked. Example: options 0 and 2 are checked and the
     * user taps 2. Index 2 becomes unchecked, but index 0 still sets hasSelection to true, so
     * commit stays enabled.
     */
    private void onItemChecked(int position, View view) {
        if (PatchProxy.proxy(new Object[]{position, view}, this, changeQuickRedirect, false, 15745, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reset is needed so that unchecking the last checked option can turn the flag false.
        hasSelection = false;

        for (int i = 0; i < itemBeans.size(); i++) {
            if (i == position) {
                itemBeans.get(i).setCheck(!itemBeans.get(i).isCheck());
            }
            if (!hasSelection && itemBeans.get(i).isCheck()) {
                hasSelection = true;
            }
        }
        boolean isEnable = hasSelection || !TextUtils.isEmpty(feedbackContent);
        updateCommitButton(isEnable);
        autoFlowLayout.notifyDataChanged();
    }

    /**
     * The emitted click value is ignored, and every click goes straight to submitFeedback.
     */
    private void onCommitClicked(Object ignore) throws Exception {
        if (PatchProxy.proxy(new Object[]{ignore}, this, changeQuickRedirect, false, 15746, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, " feedback image commit");
        submitFeedback();

    }

    /**
     * Attaches zzProductId as the page's info id, then records and reports the page show. onCreate
     * already made an earlier updatePageRecord(false) call, before super.onCreate.
     */
    private void initTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> pageParams = new HashMap<>(1);
        pageParams.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), zzProductId);
        ZPMManager.INSTANCE.putPageParams(this, new PageCommonParams.Builder().setExtra(pageParams).build());
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(true, this);
        ZPMManager.INSTANCE.getZpmShow().reportShow(this, this);
    }

    /**
     * Rebuilds the same red gradient background on every call, then either enables the button at
     * full opacity or disables it at half opacity, so only the alpha shows the difference between
     * the states.
     */
    private void updateCommitButton(boolean isEnableButton) {
        if (PatchProxy.proxy(new Object[]{(byte) (isEnableButton ? 1 : 0)}, this, changeQuickRedirect, false, 15730, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable gradientDrawable = DrawableTools.createHorizontalGradientDrawable(
                ColorTools.parseColor("#FF5555"),
                ColorTools.parseColor("#FF0000"),
                Dimen2Utils.dpToPx(context, 8.0F));
        commitButton.setBackground(gradientDrawable);
        if (isEnableButton) {
            commitButton.setAlpha(1f);
            commitButton.setEnabled(true);
        } else {
            commitButton.setAlpha(0.5f);
            commitButton.setEnabled(false);
        }
    }

    /**
     * Static, so callers need only a Context. A null context shows nothing; otherwise the message
     * is shown centred using the success toast layout.
     */
    public static void showSuccessToast(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 15733, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (context == null) {
            return;
        }
        new Toast2Utils(context, R.layout.toast_success_layout, message, Gravity.CENTER).show();
    }


    /**
     * Example: for options with ids 3, 5 and 8 where 3 and 8 are checked, optionId becomes "3,8"
     * and the details follow the same order. A comma is added only when the buffer already has
     * text, so there is never a leading comma. With nothing checked, optionId is the empty string.
     */
    private void submitFeedback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // Clears the buffers from the previous attempt, so a retry after a failed submit does not
        // append to old values.
        selectedOptionIds.delete(0, selectedOptionIds.length());
        selectedOptionDetails.delete(0, selectedOptionDetails.length());

        if (!BeanUtils.isEmpty(itemBeans)) {
            for (FeedbackImageBean.ItemBean itemBean : itemBeans) {
                if (!itemBean.isCheck()) continue;
                if (selectedOptionIds.length() != 0) {
                    selectedOptionIds.append(",");
                }
                selectedOptionIds.append(itemBean.getOptionId());
                if (selectedOptionDetails.length() != 0) {
                    selectedOptionDetails.append(",");
                }
                selectedOptionDetails.append(itemBean.getOptionDetail());
            }
        }


        FeedbackInfoSubmitParams requestBaseParams = new FeedbackInfoSubmitParams();
        FeedbackInfoSubmitParams.RequestBean requestBean = new FeedbackInfoSubmitParams.RequestBean();

        // A null or empty channel id, QC code or description is sent as an empty string.
        requestBean.setChannelId(TextUtils.isEmpty(channelId) ? "" : channelId);
        requestBean.setQcCode(TextUtils.isEmpty(qcCode) ? "" : qcCode);
        requestBean.setFirstItemId(firstItemId);
        requestBean.setSecondItemId(secondItemId);
        requestBean.setThirdItemId(thirdItemId);
        requestBean.setOptionId(selectedOptionIds.toString());
        requestBean.setFeedbackDetail(TextUtils.isEmpty(feedbackContent) ? "" : feedbackContent);

        requestBaseParams.setRequest(requestBean);

        // The loading indicator shown here is hidden by onRequestStart or onResponseSuccess for
        // code 12347.
        showLoading2();
        // 12347 tags this request, and each callback below acts only on that code.
        presenter.requestSubmitFeedback(requestBaseParams, 12347);
    }

    /**
     * Sends the same success click to two trackers, a sensor event and a ZPMTracker click. Both
     * carry the checked option details from the last submit, the tab title and the product id.
     */
    private void trackFeedbackSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("operation_area", "10193.1")
                .withString("operation_module", "反馈成功")
                .withString("operation_module_name", selectedOptionDetails.toString())
                .withString("tab_name", tabTitle)
                .withString("business_type", "5")
                .withString("zz_goods_id", zzProductId)
                .withString("goods_name", productName)
                .withPageInfoClass(getClass())
                .track();
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), selectedOptionDetails.toString());
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "反馈成功");
        params.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabTitle);
        params.put(ZljLegoParamsKey.ORDER.INSTANCE.getInfoId(), zzProductId);
        ZPMTracker.INSTANCE.trackZpmClick(
                "X9112",
                "101",
                2,
                params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Hides the loading indicator for the submit code; other codes are only logged.
     */
    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 15740, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onFinish-->" + requestCode);
        switch (requestCode) {
            case 12347: {
                hideLoading2();
                break;
            }
            default:
                break;
        }
    }

    /**
     * For the submit code, shows the HTTP error carried by error; other codes are only logged.
     */
    @Override
    public void onResponseError(RespInfo error, int requestCode) {
        if (PatchProxy.proxy(new Object[]{error, requestCode}, this, changeQuickRedirect, false, 15736, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onFailed-->" + requestCode);
        switch (requestCode) {
            case 12347: {
                showHttpError(error);
                break;
            }
            default:
                break;
        }
    }

    /**
     * listData is used without a null check. On success the user gets a thank-you toast, the
     * tracking is sent and the screen closes. Otherwise a failure toast appears and the screen
     * stays open with the selections intact, so the user can submit again.
     */
    @Override
    public void onResponseSuccess(RespInfo listData, int requestCode) {
        if (PatchProxy.proxy(new Object[]{listData, requestCode}, this, changeQuickRedirect, false, 15732, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "gonSuccess-->" + requestCode);
        switch (requestCode) {
            case 12347: {
                hideLoading2();
                if (listData.isSuccess()) {
                    showSuccessToast(context, "感谢反馈！");
                    trackFeedbackSuccess();
                    finish();
                } else {
                    showToast("很抱歉，提交反馈信息失败，请稍后再试");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * For the submit code, passes successData to showHttpError; any other code is forwarded to
     * onResponseError, which only logs it.
     */
    @Override
    public void onMergedSuccess(RespInfo successData, int requestCode) {
        if (PatchProxy.proxy(new Object[]{successData, requestCode}, this, changeQuickRedirect, false, 15737, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onError-->" + requestCode);
        switch (requestCode) {
            case 12347: {
                showHttpError(successData);
                break;
            }
            default:
                onResponseError(successData, requestCode);
                break;
        }
    }

    /**
     * Only logs, so a cancelled submit leaves the screen as it is.
     */
    @Override
    public void onCancelled(int requestCode) {
        if (PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 15738, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onCancel-->" + requestCode);
    }

    /**
     * Logs and shows a toast about the network for every request code, not only the submit.
     */
    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 15739, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "onNetworkUnreachable-->" + requestCode);
        showToast("网络好像出问题啦");
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onHandlerMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15734, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHandlerMessage(msg);
    }

    /**
     * Adds nothing beyond the base class handling, like onHandlerMessage above.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15735, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(event);
    }

    /**
     * Calls updatePageRecord(false) before super.onCreate. The end instrumentation call is also
     * made on the early patched return, so the begin and end calls stay paired.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15718, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Only logs; this override does not read the new Intent's extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 15722, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        Logger2.log(className, "FeedbackDialogActivity onNewIntent");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * On each ACTION_DOWN, clears focus from the text field when isTouchOutsideEditText reports
     * the touch missed the focused view. Any exception there is printed and the event still goes
     * to super, so touch dispatch continues. A patched body's boolean result is returned instead.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 15723, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                if (isTouchOutsideEditText(view, ev)) {
                    contentEditText.clearFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Calls finish directly instead of super, so pressing back also goes through finish's keyboard
     * hiding and no-animation close.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "FeedbackDialogActivity onBackPressed");
        finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the soft keyboard for the text field before the activity finishes.
        handleSoftInputHide(contentEditText);
        super.finish();
        //super.finish后立马调用窗口退出动画不会执行
        overridePendingTransition(0, 0);
    }

    /**
     * This and the remaining lifecycle overrides only wrap the super call with instrumentation
     * hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
