/*
 * Binds the quality-testing section of a product detail row from a CommodityDetailBean. The
 * constructor caches the child views from the BaseViewHolder once. bindHolder then runs a fixed
 * sequence of section setters. Each setter hides its block when its part of the bean is missing;
 * otherwise it fills text, sizes images from the screen width and wires click handlers. The two
 * RecyclerViews keep their adapters across binds and only receive new lists. Dialogs and video
 * taps are handed to the OnEventListener set through setOnEventListener, and nothing is shown for
 * them without one. Apart from the constructor and setOnEventListener, each method and callback
 * first calls PatchProxy.proxy and returns at once when that reports the call as supported.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ArgumentPhoneAdapter;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailServiceAssuranceBean;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductTestResultAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.StandardV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.ParamConfigDialog;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * View references stay tied to the one BaseViewHolder given to the constructor, because the view
 * fields are assigned only in initView.
 */
@NBSInstrumented
public class ProductDetailQualityTestingHolder extends BaseHolder {
    /**
     * Log tag passed to Logger2 in bindHolder, setPerson and qualityJump.
     */
    private static final String TAG = "ProductDetailQualityTestingHolder";
    /**
     * Passed to every PatchProxy.proxy call in the class. The anonymous Consumer and SimpleTarget
     * classes declare their own field of this name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout mRl_imei;
    private RelativeLayout mRl_person;
    private TextView mTv_imei;
    private TextView mTv_copy;
    private RecyclerView mRVArgument;
    private View mLine_one;
    private TextView mTv_type;
    private TextView mTv_imei_num;
    private RelativeLayout mRl_avatar;
    private ImageView mIv_avatar;
    private TextView mTv_name;
    private TextView mTv_professional;
    private TextView mTv_test_detail;
    private FrameLayout mFL_play;

    private ImageView mIv_video;
    private ImageView mIv_play;
    private ImageView mIv_aisi_screenshot;
    private LinearLayout mLl_aisi;
    private TextView mTVAisiDesc, mTv_aisi_title;
    private TextView mTVModelDesc, mTVPersonDesc;
    private LinearLayout mLLTestFlowFour;
    private TextView mTVTestFlowTitle, mTVTestFlowDesc;
    private ImageView mIVTestFlowScreenshot, mIVStandardScreenshot;
    private ImageView mIVAuthenticGuarantee;
    private FrameLayout mFLAuthenticGuarantee;
    private ImageView mIVLeft, mIVRight;
    private TextView mTVCheckMoreParam;
    private TextView mTVCheckFullTestResult, mTvCheckFullTips;
    private RecyclerView mRVTestContent;
    private ConstraintLayout mClServiceAssurance;
    private ConstraintLayout mClStandard;
    private TextView mTvAssurance;
    private TextView mTvAssuranceDesc;
    private ImageView mIvAssurance;
    private TextView mTvStandardTitle;
    private RecyclerView mRlStandard;

    /**
     * May be null. Every use checks for null first, so without a listener the dialogs built here
     * are never shown and video taps are not reported.
     */
    private OnEventListener mListener;

    /**
     * Caches all child views immediately, so helper must already hold the inflated layout with
     * these ids.
     */
    public ProductDetailQualityTestingHolder(BaseViewHolder helper) {
        initView(helper);
    }

    private void initView(BaseViewHolder helper) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body. The same guard opens the methods and callbacks below.
        if (PatchProxy.proxy(new Object[]{helper}, this, changeQuickRedirect, false, 18034, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each lookup assigns the result of getView straight to a typed field, so the layout's
        // view at each id must be of that field's type.
        mRl_imei = helper.getView(R.id.rl_imei);
        mRl_person = helper.getView(R.id.rl_person);
        mTv_imei = helper.getView(R.id.tv_imei);
        mTv_copy = helper.getView(R.id.tv_copy);
        mRVArgument = helper.getView(R.id.argument_recyclerview);
        mLine_one = helper.getView(R.id.line_one);
        mTv_type = helper.getView(R.id.tv_type);
        mTv_imei_num = helper.getView(R.id.tv_imei_num);
        mRl_avatar = helper.getView(R.id.rl_avatar);
        mIv_avatar = helper.getView(R.id.iv_avatar);
        mTv_name = helper.getView(R.id.tv_name);
        mTv_professional = helper.getView(R.id.tv_professional);
        mTv_test_detail = helper.getView(R.id.tv_test_detail);
        mFL_play = helper.getView(R.id.fl_play);

        mIv_video = helper.getView(R.id.iv_video);
        mIv_play = helper.getView(R.id.iv_play);
        mIv_aisi_screenshot = helper.getView(R.id.iv_aisi_screenshot);
        mLl_aisi = helper.getView(R.id.ll_aisi);
        mTVAisiDesc = helper.getView(R.id.tv_aisi_desc);
        mTv_aisi_title = helper.getView(R.id.tv_aisi_title);
        mTVModelDesc = helper.getView(R.id.tv_model_desc);
        mTVPersonDesc = helper.getView(R.id.tv_person_desc);
        mLLTestFlowFour = helper.getView(R.id.ll_test_flow_four);
        mTVTestFlowTitle = helper.getView(R.id.tv_test_flow_title);
        mTVTestFlowDesc = helper.getView(R.id.tv_test_flow_desc);
        mIVTestFlowScreenshot = helper.getView(R.id.iv_test_flow_screenshot);
        mIVStandardScreenshot = helper.getView(R.id.iv_standard_screenshot);
        mIVAuthenticGuarantee = helper.getView(R.id.iv_authentic_guarantee);
        mFLAuthenticGuarantee = helper.getView(R.id.fl_authentic_guarantee);
        mTVCheckMoreParam = helper.getView(R.id.tv_check_more_param);
        mRVTestContent = helper.getView(R.id.rv_test_content);
        mIVLeft = helper.getView(R.id.iv_quality_test_middle_left_bg);
        mIVRight = helper.getView(R.id.iv_quality_test_middle_right_bg);
        mTVCheckFullTestResult = helper.getView(R.id.tv_check_full_test_result);
        mTvCheckFullTips = helper.getView(R.id.tv_check_full_test_tips);

        mClServiceAssurance = helper.getView(R.id.cl_service_assurance);
        mTvAssurance = helper.getView(R.id.tv_service_assurance);
        mTvAssuranceDesc = helper.getView(R.id.tv_service_assurance_desc);
        mIvAssurance = helper.getView(R.id.iv_service_assurance);

        mClStandard = helper.getView(R.id.cl_standard);
        mTvStandardTitle = helper.getView(R.id.tv_standard_title);
        mRlStandard = helper.getView(R.id.rv_standard_screenshot);
    }

    /**
     * Sets the model text and the IMEI row and wires the copy and more-parameters clicks. It then
     * fills the parameter grid. Both clicks are wired before the early return, so they stay active
     * even when the grid is hidden.
     */
    private void setArgument(final Context context, final CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18033, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        mTVModelDesc.setText(bean.getQuality_report_cw());
        final String imei = bean.getImei();
        // An empty IMEI hides the whole row, including the copy button. The copy callback still
        // rechecks the captured value.
        if (TextUtils.isEmpty(imei)) {
            mRl_imei.setVisibility(View.GONE);
        } else {
            mRl_imei.setVisibility(View.VISIBLE);
            mTv_imei.setText("IMEI号: " + imei);
        }

        // The callback captures imei and bean from this bind. On tap it copies the IMEI with a
        // toast and sends one event to each of the two trackers.
        setOnClick(mTv_copy, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18049, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                //复制IMEI号

                if (context == null || TextUtils.isEmpty(imei)) {
                    return;
                }
                ClipboardUtils.copyTextWithToast(context, imei, "IMEI号已拷贝");
                ZLJDataTracker.getInstance().newDataProperty(context, "copy_imei")
                        .putPageInfoOf(context.getClass()).putString("goods_id", String.valueOf(bean.getProduct_id())).putString("goods_name", bean.getProduct_name())
                        .putString("imei", imei).send();

                SensorDataTracker.getInstance().newSensorData("click_goods_details_page").withPageInfoClass(context.getClass()).
                        withString("goods_id", String.valueOf(bean.getProduct_id())).withString("goods_name", bean.getProduct_name()).withString("operation_area_content", imei).
                        withString("operation_module", "复制imei").track();
            }
        });

        // The dialog is created only when param_detail has entries, and it is handed to mListener
        // rather than shown here. The tracking events are sent even when no listener is set.
        setOnClick(mTVCheckMoreParam, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18050, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<CommodityDetailBean.DataBean.ParamDetail> param_detail = bean.getParam_detail();
                if (!BeanUtils.isEmpty(param_detail)) {
                    ParamConfigDialog dialog = new ParamConfigDialog(context, param_detail);
                    if (null != mListener) {
                        mListener.onDialogShow(dialog);
                    }

                    //埋点
                    ZLJDataTracker.getInstance().newDataProperty(context, "check_more_config").putPageInfoOf(context.getClass()).
                            putString("goods_id", String.valueOf(bean.getProduct_id())).putString("goods_name", bean.getProduct_name()).send();

                    SensorDataTracker.getInstance().newSensorData("click_goods_details_page").withPageInfoClass(context.getClass()).
                            withString("goods_id", String.valueOf(bean.getProduct_id())).withString("goods_name", bean.getProduct_name()).withString("operation_module_name", "查看更多参数配置").
                            track();
                }
            }
        });

        // An empty param_value list hides both the grid and its divider line, then returns before
        // any adapter work.
        List<CommodityDetailBean.DataBean.ParamValueBean> param_value = bean.getParam_value();
        if (BeanUtils.isEmpty(param_value)) {
            mRVArgument.setVisibility(View.GONE);
            mLine_one.setVisibility(View.GONE);
            return;
        }
        mRVArgument.setVisibility(View.VISIBLE);
        mLine_one.setVisibility(View.VISIBLE);

        ArgumentPhoneAdapter argumentPhoneAdapter;
        // The adapter and a three-column GridLayoutManager are created on the first bind only.
        // Later binds reuse the adapter and swap its data, so the layout manager and the
        // nested-scroll setting are applied just once.
        if (mRVArgument.getAdapter() == null) {
            argumentPhoneAdapter = new ArgumentPhoneAdapter(param_value);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            mRVArgument.setLayoutManager(gridLayoutManager);
            mRVArgument.setAdapter(argumentPhoneAdapter);
            mRVArgument.setNestedScrollingEnabled(false);
        } else {
            // The cast assumes the adapter already attached is the ArgumentPhoneAdapter set in the
            // branch above.
            argumentPhoneAdapter = (ArgumentPhoneAdapter) mRVArgument.getAdapter();
            argumentPhoneAdapter.setNewData(param_value);
        }

        // Reassigned on every bind, so dialogs raised by grid items always go to the current
        // mListener.
        argumentPhoneAdapter.setOnDialogListener(dialog -> {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 18036, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
                return;
            }
            if (null != mListener) {
                mListener.onDialogShow(dialog);
            }
        });
    }

    /**
     * Writes the warranty rows, the engineer card and the check summary, then the full-result
     * link. bindHolder has already rejected a null data bean, so the null branch here only matters
     * for other callers.
     */
    private void setPerson(final Context context, final CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18028, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == bean) {
            mRl_person.setVisibility(View.GONE);
            return;
        }

        // 设置产品保修信息
        setGuaranteeData(context, bean);

        mTv_name.setText(bean.getEngineer_name());
        mTv_professional.setText(bean.getProfessional());
        // The URL is logged before the emptiness check, so empty values also show up in the log.
        String engineer_avatar = bean.getEngineer_avatar();
        Logger2.log(TAG, "验机工程师头像url -->" + engineer_avatar);
        // The avatar is loaded only for a non-empty URL, with detailsicon_icon as the placeholder.
        // Otherwise the ImageView keeps whatever an earlier bind put there.
        if (!TextUtils.isEmpty(engineer_avatar)) {
            ImageLoaderV4.getInstance().displayImage(context, engineer_avatar, mIv_avatar, R.drawable.detailsicon_icon);
        }
        // The avatar and the introduction text both open quality_jump_url through qualityJump.
        setOnClick(mIv_avatar, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18047, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                qualityJump(context, bean);
            }
        });

        setOnClick(mTVPersonDesc, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18048, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                qualityJump(context, bean);
            }
        });

        if (!BeanUtils.isEmpty(bean.getEngineer_introduction())) {
            mTVPersonDesc.setVisibility(View.VISIBLE);
            mTVPersonDesc.setText(bean.getEngineer_introduction());
        } else {
            mTVPersonDesc.setVisibility(View.GONE);
        }

        // The first character is only a slot that the image span covers, so the badge appears
        // before the check result. For example, a check result of OK gives "图 OK": index 0 is
        // drawn as the 49x13 dp badge, followed by a space and the text.
        SpannableString spannableString = new SpannableString(("图 " + bean.getCheck_res()).trim());
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.jiancejieguo);
        // Bounds must be set before the span is built, or the drawable has no size to draw. Both
        // sizes are converted from dp.
        drawable.setBounds(0, 0, DimenUtil.dip2px(context, 49), DimenUtil.dip2px(context, 13));
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_test_detail.setText(spannableString);
        mTv_test_detail.setLineSpacing(DimenUtil.dip2px(context, 5), 1f);
        setBottomFullTestResultData(context, bean);
    }

    /**
     * 设置底部完整质检结果数据
     */
    private void setBottomFullTestResultData(Context context, CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18029, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(bean.getGo_to_jump_link_title())) {
            return;
        }
        SpannableString spannableString = new SpannableString(bean.getGo_to_jump_link_title());
        // INVISIBLE rather than GONE keeps the tips view's space in the layout when there is no
        // subtitle.
        if (!BeanUtils.isEmpty(bean.getGo_to_jump_link_subtitle())) {
            mTvCheckFullTips.setVisibility(View.VISIBLE);
            mTvCheckFullTips.setText(bean.getGo_to_jump_link_subtitle());
        } else {
            mTvCheckFullTips.setVisibility(View.INVISIBLE);
        }

        Drawable drawable = null;
        // With a URL, the title becomes an underlined 12sp link with a right arrow that opens the
        // URL on tap. Without one, it becomes grey 8sp text with no arrow, and its click listener
        // is removed.
        if (!BeanUtils.isEmpty(bean.getGo_to_jump_link_url())) {
            mTVCheckFullTestResult.setTextColor(Color.parseColor("#4F606E"));
            mTVCheckFullTestResult.setTextSize(12f);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            drawable = context.getResources().getDrawable(R.drawable.icon_product_detail_black_right_arrow);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setOnClick(mTVCheckFullTestResult, o -> {
                if (PatchProxy.proxy(new Object[]{bean, context, o}, null, changeQuickRedirect, true, 18039, new Class[]{CommodityDetailBean.DataBean.class, Context.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getGo_to_jump_link_url(), context);
            });
        } else {
            mTVCheckFullTestResult.setTextColor(Color.parseColor("#A6ABB0"));
            mTVCheckFullTestResult.setTextSize(8f);
            mTVCheckFullTestResult.setOnClickListener(null);
        }
        // drawable is still null in the no-URL branch, which clears any arrow left by an earlier
        // bind. The 4 dp gap is likewise applied only when an arrow is present.
        mTVCheckFullTestResult.setCompoundDrawables(null, null, drawable, null);//画在右边
        mTVCheckFullTestResult.setCompoundDrawablePadding(null != drawable ? DimenUtil.dip2px(context, 4) : 0);
        mTVCheckFullTestResult.setText(spannableString);
    }

    /**
     * The block is shown only when both a title and a first screenshot URL exist. The screenshot
     * is then fetched as a bitmap so its view can be sized from the image's own aspect ratio.
     */
    private void setAISI(final Context context, final CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18025, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        CommodityDetailBean.DataBean.AideCheckModule aide_check_module = bean.getAide_check_module();
        if (null == aide_check_module) {
            mLl_aisi.setVisibility(View.GONE);
            return;
        }
        mLl_aisi.setVisibility(View.VISIBLE);
        String title = aide_check_module.getTitle();
        String content = aide_check_module.getCw();
        List<CommodityDetailBean.DataBean.AideCheckModule.ImgUrl> url_info = aide_check_module.getUrl_info();
        String screenshotOne = "";
        // Only the first url_info entry is used. A null or empty list leaves screenshotOne empty,
        // and the block is hidden below.
        if (null != url_info && aide_check_module.getUrl_info().size() >= 1) {
            screenshotOne = aide_check_module.getUrl_info().get(0).getImg_url();
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(screenshotOne)) {
            mLl_aisi.setVisibility(View.GONE);
        } else {
            mLl_aisi.setVisibility(View.VISIBLE);
            mTv_aisi_title.setText(title);
            mTVAisiDesc.setText(content);
            GlideImageAiSi(context, screenshotOne);
        }
    }

    /**
     * Loads the play icon and the cover image. On tap it reports the video URL through
     * getPlayCount, then starts FullScreenVideoActivity with the video URL, the cover URL and a
     * landscape flag.
     */
    private void setFlow(Context context, String checkProductVideo, String videoCoverUrl) {
        if (PatchProxy.proxy(new Object[]{context, checkProductVideo, videoCoverUrl}, this, changeQuickRedirect, false, 18023, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, R.drawable.product_detail_play, mIv_play);
        ImageLoaderV4.getInstance().displayImage(context, videoCoverUrl, mIv_video, R.drawable.imgbg);
        setOnClick(mFL_play, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                // context is captured from the bind. When it is null, the tap neither reports nor
                // launches anything.
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18044, new Class[]{Object.class}, Void.TYPE).isSupported || context == null) {
                    return;
                }
                getPlayCount(checkProductVideo);
                Intent intent = new Intent(context, FullScreenVideoActivity.class);
                intent.putExtra("extra_video_url", checkProductVideo);
                intent.putExtra("extra_cover_url", videoCoverUrl);
                intent.putExtra("extra_is_landscape", true);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Only forwards the URL to mListener.onVideoClick and does nothing when there is no listener.
     */
    private void getPlayCount(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 18027, new Class[]{String.class}, Void.TYPE).isSupported || mListener == null) {
            return;
        }
        mListener.onVideoClick(url);
    }

    /**
     * Fetches the bitmap through ImageLoaderV4, then sizes mIv_aisi_screenshot to the screen width
     * minus 40 dp while keeping the bitmap's aspect ratio.
     */
    private void GlideImageAiSi(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 18026, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().downBitmapFromCache(context, url, new SimpleTarget<Bitmap>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 18045, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported || context == null) {
                    return;
                }
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // The cast requires the bound context to be an Activity.
                int imageWidth = ((DisplayUtil.getScreenWidth((Activity) context)) - Dimen2Utils.dpToPx(context, 40));
                // Example at 3 px per dp on a 1080 px screen: 40 dp is 120 px, so imageWidth is
                // 960. A 750x1334 bitmap gives a ratio of about 0.5622 and a height of (int)(960 /
                // 0.5622) = 1707.
                float ratio = ((float) bitmapWidth / bitmapHeight);
                ImageUtils.setViewSize(mIv_aisi_screenshot, imageWidth, (int) (imageWidth / ratio));

                mIv_aisi_screenshot.setImageBitmap(bitmap);
            }
        });
    }


    /**
     * A missing quality_process_module hides both the flow block and the video frame. Otherwise it
     * sets the title and text, sizes the first image if there is one, and wires the video.
     */
    private void setTest(final Context context, CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18022, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        CommodityDetailBean.DataBean.QualityProcessModule quality_process_module = bean.getQuality_process_module();
        if (null == quality_process_module) {
            mLLTestFlowFour.setVisibility(View.GONE);
            mFL_play.setVisibility(View.GONE);
            return;
        }
        mLLTestFlowFour.setVisibility(View.VISIBLE);
        mFL_play.setVisibility(View.VISIBLE);
        mTVTestFlowTitle.setText(quality_process_module.getTitle());
        mTVTestFlowDesc.setText(quality_process_module.getCw());

        // Only the first ImgInfo is shown. A null first entry skips the image but not the video.
        if (!BeanUtils.isEmpty(quality_process_module.getImg_info())) {
            CommodityDetailBean.DataBean.QualityProcessModule.ImgInfo imgInfo = quality_process_module.getImg_info().get(0);
            if (null != imgInfo) {
                setCheckImage(context, imgInfo);
            }
        }
        String checkProductVideo = quality_process_module.getCheck_product_video();
        String videoCoverUrl = quality_process_module.getVideo_cover_url();
        setFlow(context, checkProductVideo, videoCoverUrl);
    }

    private void setCheckImage(final Context context, CommodityDetailBean.DataBean.QualityProcessModule.ImgInfo imgInfo) {
        if (PatchProxy.proxy(new Object[]{context, imgInfo}, this, changeQuickRedirect, false, 18024, new Class[]{Context.class, CommodityDetailBean.DataBean.QualityProcessModule.ImgInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The proportion is width over height. A missing or non-positive value falls back to 0.86.
        double prop = StringUtils.parseDoubleOrNegativeOne(imgInfo.getProportion());
        if (prop <= 0.00) {
            prop = 0.86;
        }

        // Example at 3 px per dp on a 1080 px screen: 33 dp is 99 px, so imgwidth is 981, and with
        // prop 0.86 the height is (int)(981 / 0.86) = 1140.
        int imgwidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 33);
        ImageUtils.setViewSize(mIVTestFlowScreenshot, imgwidth, (int) (imgwidth / prop));

        ImageLoaderV4.getInstance().displayImage(context, imgInfo.getImg_url(), mIVTestFlowScreenshot);
    }

    /**
     * Shows the authentic-guarantee image sized from insurance_rules and opens its URL on tap. A
     * null insurance_rules hides the whole frame.
     */
    private void setGuarantee(final Context context, final CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18020, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        CommodityDetailBean.DataBean.InsuranceRules insurance_rules = bean.getInsurance_rules();
        if (null == insurance_rules) {
            mFLAuthenticGuarantee.setVisibility(View.GONE);
            return;
        }
        mFLAuthenticGuarantee.setVisibility(View.VISIBLE);
        setGuaranteeImage(context, insurance_rules);
        setOnClick(mIVAuthenticGuarantee, new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18043, new Class[]{Object.class}, Void.TYPE).isSupported || context == null) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(insurance_rules.getUrl(), context);
            }
        });
    }

    /**
     * Chooses what the mTv_type and mTv_imei_num lines show. When type_id is "1" and brand_id does
     * not parse to 1, mTv_type shows the warranty expiry (tappable) or else the model name, and
     * mTv_imei_num shows the IMEI. Otherwise both activation and guarantee times are needed: with
     * both, mTv_imei_num shows the tappable expiry and mTv_type the activation time; with either
     * missing, the two lines show IMEI and model.
     */
    private void setGuaranteeData(Context context, CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18030, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String activationTime = bean.getActivation_time();
        String guaranteeTime = bean.getGuarantee_time();

        // Only one icon drawable is built, because at most one of the two lines shows it in any
        // branch.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_test);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Both lines are reset first because only some branches add the arrow and the click.
        // Without this, a reused row would keep an earlier product's icon and dialog.
        mTv_type.setCompoundDrawables(null, null, null, null);
        mTv_type.setOnClickListener(null);
        mTv_imei_num.setCompoundDrawables(null, null, null, null);
        mTv_imei_num.setOnClickListener(null);

        if ("1".equals(bean.getType_id()) && StringUtils.parseInt(bean.getBrand_id()) != 1) {
            //保修时间不为空时显示保修到期时间
            if (!TextUtils.isEmpty(guaranteeTime)) {
                mTv_type.setText("保修到期时间:  " + guaranteeTime);
                mTv_type.setCompoundDrawables(null, null, drawable, null);//画在右边
                mTv_type.setCompoundDrawablePadding(DimenUtil.dip2px(context, 5));
                mTv_type.setGravity(Gravity.CENTER_VERTICAL);
                //点击有弹窗
                setOnClick(mTv_type, o -> {
                    if (PatchProxy.proxy(new Object[]{context, bean, o}, this, changeQuickRedirect, false, 18038, new Class[]{Context.class, CommodityDetailBean.DataBean.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showGuaranteeTimeDialog(context, bean);
                });
            } else {
                mTv_type.setText("机器型号:  " + bean.getModel_name_str());
            }
            // In this branch the IMEI line is always plain text, with no icon or click.
            mTv_imei_num.setText("IMEI:  " + bean.getImei());
        } else {
            if (TextUtils.isEmpty(activationTime) || TextUtils.isEmpty(guaranteeTime)) {
                mTv_imei_num.setText("IMEI:  " + bean.getImei());
                mTv_type.setText("机器型号:  " + bean.getModel_name_str());
            } else {
                mTv_imei_num.setText("保修到期时间:  " + guaranteeTime);

                mTv_imei_num.setCompoundDrawables(null, null, drawable, null);//画在右边
                mTv_imei_num.setCompoundDrawablePadding(DimenUtil.dip2px(context, 5));
                mTv_imei_num.setGravity(Gravity.CENTER_VERTICAL);
                //点击有弹窗
                setOnClick(mTv_imei_num, o -> {
                    if (PatchProxy.proxy(new Object[]{context, bean, o}, this, changeQuickRedirect, false, 18037, new Class[]{Context.class, CommodityDetailBean.DataBean.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showGuaranteeTimeDialog(context, bean);
                });
                mTv_type.setText("激活时间:  " + activationTime);
            }
        }
    }

    /**
     * Width is the screen minus 33 dp, and height follows the proportion, falling back to 2 for
     * missing or non-positive values. For example, 981 px wide at prop 2 gives (int)(981 / 2) =
     * 490 px.
     */
    private void setGuaranteeImage(final Context context, CommodityDetailBean.DataBean.InsuranceRules insurance_rules) {
        if (PatchProxy.proxy(new Object[]{context, insurance_rules}, this, changeQuickRedirect, false, 18021, new Class[]{Context.class, CommodityDetailBean.DataBean.InsuranceRules.class}, Void.TYPE).isSupported) {
            return;
        }
        int imgwidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 33);
        double prop = StringUtils.parseDoubleOrNegativeOne(insurance_rules.getProportion());
        if (prop <= 0.00) {
            prop = 2;
        }
        ImageUtils.setViewSize(mIVAuthenticGuarantee, imgwidth, (int) (imgwidth / prop));

        ImageLoaderV4.getInstance().displayImage(context, insurance_rules.getPic(), mIVAuthenticGuarantee);
    }

    /**
     * Builds a fresh list of level-one rows (item type 1) from check_term_info and gives it to the
     * adapter. No detail rows are created here, so a rebind shows every item collapsed.
     */
    private void setTestResultList(final Context context, final CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18016, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<CommodityDetailBean.DataBean.CheckTermInfo> check_term_info = bean.getCheck_term_info();
        // The adapter is read before the emptiness check so that an existing one can be reused
        // further down.
        ProductTestResultAdapter testAdapter = (ProductTestResultAdapter) mRVTestContent.getAdapter();
        if (BeanUtils.isEmpty(check_term_info)) {
            mRVTestContent.setVisibility(View.GONE);
            return;
        } else {
            mRVTestContent.setVisibility(View.VISIBLE);
        }

        List<CommodityDetailBean.DataBean.CheckTermInfo> list = new ArrayList<>();
        for (CommodityDetailBean.DataBean.CheckTermInfo info : check_term_info) {
            // Null entries and entries with an empty title are dropped, so the adapter may hold
            // fewer rows than check_term_info.
            if (info == null || TextUtils.isEmpty(info.getTitle())) {
                continue;
            }
            // 一级条目
            CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo = new CommodityDetailBean.DataBean.CheckTermInfo(1);
            checkTermInfo.setDescribe(info.getDescribe());
            checkTermInfo.setTitle(info.getTitle());
            checkTermInfo.setImg_list(info.getImg_list());

            checkTermInfo.setUndescribe(info.getUndescribe());
            checkTermInfo.setJump_url(info.getJump_url());
            checkTermInfo.setCheck_ext_describe(info.getCheck_ext_describe());
            checkTermInfo.setFail_ext_describe(info.getFail_ext_describe());
            checkTermInfo.setCheck_ext(info.getCheck_ext());

            checkTermInfo.setIs_package(info.getIs_package());

            list.add(checkTermInfo);
        }
        mRVTestContent.setVisibility(View.VISIBLE);

        // The adapter, its layout manager, animator and click listener are set up on the first
        // bind only. Later binds just replace the data.
        if (testAdapter == null) {
            testAdapter = new ProductTestResultAdapter(list);
            testAdapter.setHorizontalPadding(106);
            mRVTestContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRVTestContent.setAdapter(testAdapter);
            mRVTestContent.setItemAnimator(new DefaultItemAnimator());
            mRVTestContent.setNestedScrollingEnabled(false);
            // The listener captures the context of the first bind, because later binds do not
            // reattach it.
            testAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (PatchProxy.proxy(new Object[]{context, adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 18040, new Class[]{Context.class, BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                handleItemClickData(context, (ProductTestResultAdapter) adapter, position);
            });
        } else {
            testAdapter.setNewData(list);
        }
    }


    /**
     * Toggles the detail rows under a level-one row; taps on detail rows do nothing. A level-one
     * row that is last, or is followed by another level-one row, is treated as collapsed, and its
     * details are inserted. If the next row is a detail row, the details are removed. Example: in
     * [A(1), B(1)], where A has two check_ext entries, tapping A gives [A, d0, d1, B], and tapping
     * A again removes d0 and d1.
     */
    private void handleItemClickData(Context context, ProductTestResultAdapter adapter, int position) {
        if (PatchProxy.proxy(new Object[]{context, adapter, new Integer(position)}, this, changeQuickRedirect, false, 18017, new Class[]{Context.class, ProductTestResultAdapter.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A stale position outside the current data is ignored.
        if (!BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }
        CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo = adapter.getData().get(position);
        if (checkTermInfo == null) {
            return;
        }
        if (checkTermInfo.getItemType() == 1) {
            if (position == (adapter.getData().size() - 1)) {
                //最后一个数据了
                addResultDetailData(adapter, checkTermInfo, position);
            } else {
                if (BeanUtils.containIndex(adapter.getData(), position + 1)) {
                    CommodityDetailBean.DataBean.CheckTermInfo nextCheckTermInfo = adapter.getData().get(position + 1);
                    if (nextCheckTermInfo.getItemType() == 1) {
                        addResultDetailData(adapter, checkTermInfo, position);
                    } else {
                        deleteResultDetailData(adapter, checkTermInfo, position);
                    }
                }
            }
            // The add and delete helpers change getData() directly without notifying, so the whole
            // list is refreshed here.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * check_ext takes precedence over img_list. With text entries it builds one type-3 row per
     * entry; otherwise it builds one type-2 row per image; with neither it inserts nothing. Each
     * row carries the parent's fields and its own index through setChunkPosition, and the rows are
     * inserted right after the parent.
     */
    private void addResultDetailData(ProductTestResultAdapter adapter, CommodityDetailBean.DataBean.CheckTermInfo data, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, data, new Integer(position)}, this, changeQuickRedirect, false, 18018, new Class[]{ProductTestResultAdapter.class, CommodityDetailBean.DataBean.CheckTermInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> img_list = data.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> check_ext = data.getCheck_ext();
        int itemType = -1;
        int count = -1;
        if (!BeanUtils.isEmpty(check_ext)) {
            count = check_ext.size();
            itemType = 3;
        } else if (!BeanUtils.isEmpty(img_list)) {
            count = img_list.size();
            itemType = 2;
        }
        if (count <= 0) {
            return;
        }
        List<CommodityDetailBean.DataBean.CheckTermInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CommodityDetailBean.DataBean.CheckTermInfo nextData = new CommodityDetailBean.DataBean.CheckTermInfo(itemType);

            nextData.setDescribe(data.getDescribe());
            nextData.setTitle(data.getTitle());
            nextData.setImg_list(data.getImg_list());
            nextData.setIs_package(data.getIs_package());
            nextData.setCheck_ext(data.getCheck_ext());

            nextData.setChunkPosition(i);
            list.add(nextData);
        }
        // Inserting at position + 1 keeps the detail rows directly under their parent.
        // deleteResultDetailData relies on that when it scans the following rows.
        adapter.getData().addAll(position + 1, list);
    }

    /**
     * Recomputes the same type and count that addResultDetailData used. It then collects up to
     * count rows after position that have that type and removes them. Rows of another type, or
     * past the end of the list, are skipped, so a neighbouring level-one row is never collected.
     */
    private void deleteResultDetailData(ProductTestResultAdapter adapter, CommodityDetailBean.DataBean.CheckTermInfo data, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, data, new Integer(position)}, this, changeQuickRedirect, false, 18019, new Class[]{ProductTestResultAdapter.class, CommodityDetailBean.DataBean.CheckTermInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> img_list = data.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> check_ext = data.getCheck_ext();
        int itemType = -1;
        int count = -1;
        if (!BeanUtils.isEmpty(check_ext)) {
            count = check_ext.size();
            itemType = 3;
        } else if (!BeanUtils.isEmpty(img_list)) {
            count = img_list.size();
            itemType = 2;
        }
        if (count <= 0) {
            return;
        }
        List<CommodityDetailBean.DataBean.CheckTermInfo> list = new ArrayList<>();
        // Starts at 1 so the parent row itself is never collected.
        for (int i = 1; i <= count; i++) {
            if (!BeanUtils.containIndex(adapter.getData(), position + i)) {
                continue;
            }
            CommodityDetailBean.DataBean.CheckTermInfo nextData = adapter.getData().get(position + i);
            if (nextData == null || nextData.getItemType() != itemType) {
                continue;
            }
            list.add(nextData);
        }
        // Rows are collected first and removed in one call, so the indices read during the scan do
        // not shift.
        adapter.getData().removeAll(list);
    }


    /**
     * Shows the insurance title, an optional subtitle and an image. A missing insuranceInfo hides
     * the block.
     */
    private void setServiceAssurance(final Context context, ProductDetailServiceAssuranceBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18013, new Class[]{Context.class, ProductDetailServiceAssuranceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductDetailServiceAssuranceBean.InsuranceInfo insuranceInfo = bean.getInsuranceInfo();
        if (BeanUtils.isEmpty(insuranceInfo)) {
            mClServiceAssurance.setVisibility(View.GONE);
            return;
        }
        mClServiceAssurance.setVisibility(View.VISIBLE);
        mTvAssurance.setText(insuranceInfo.getTitle());
        mTvAssuranceDesc.setText(insuranceInfo.getSub_title());
        mTvAssuranceDesc.setVisibility(TextUtils.isEmpty(insuranceInfo.getSub_title()) ? View.GONE : View.VISIBLE);
        // The image is shown at full screen width, with the height derived from imageProportion,
        // falling back to 0.94 for non-positive values. For example, a 1080 px width gives
        // (int)(1080 / 0.94) = 1148.
        float imageProportion = StringUtils.parseFloat(insuranceInfo.getImageProportion());
        if (imageProportion <= 0) {
            imageProportion = 0.94f;
        }
        int width = ScreenUtils.getScreenWidth();
        ImageUtils.setViewSize(mIvAssurance, width, (int) (width / imageProportion));
        ImageLoaderV4.getInstance().displayImage(context, insuranceInfo.getImage(), mIvAssurance);
    }

    /**
     * Shows the module title and a vertical list of its items. When a warm tip exists, one extra
     * row with the tip's image and proportion is appended after the module's own items.
     */
    private void setStandard(final Context context, ProductDetailServiceAssuranceBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18014, new Class[]{Context.class, ProductDetailServiceAssuranceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductDetailServiceAssuranceBean.TypeColourModule typeColourModule = bean.getTypeColourModule();
        if (typeColourModule == null) {
            mClStandard.setVisibility(View.GONE);
            return;
        }
        mClStandard.setVisibility(View.VISIBLE);
        mTvStandardTitle.setText(typeColourModule.getTitle());

        List<CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX> list = typeColourModule.getList();

        ProductDetailServiceAssuranceBean.WarmTipModule warmTipModule = bean.getWarmTipModule();
        if (!BeanUtils.isEmpty(warmTipModule)) {
            CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX listBeanX = new CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX();
            listBeanX.setImg(warmTipModule.getImg());
            listBeanX.setProportion(warmTipModule.getProportion());
            // The tip row is added to the list returned by typeColourModule.getList(), not to a
            // copy.
            list.add(listBeanX);
        }
        // The adapter is created on the first bind; later binds call setNewData with the combined
        // list.
        StandardV2Adapter typeColourAdapter = (StandardV2Adapter) mRlStandard.getAdapter();
        if (typeColourAdapter == null) {
            typeColourAdapter = new StandardV2Adapter(list);
            mRlStandard.setAdapter(typeColourAdapter);
            mRlStandard.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mRlStandard.setNestedScrollingEnabled(false);
        } else {
            typeColourAdapter.setNewData(list);
        }
    }

    /**
     * Decodes the left and right dot images and wraps each in a BitmapDrawable that repeats
     * vertically. Each background therefore tiles down the full height of its view instead of
     * stretching.
     */
    private void setViewDotBg(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18012, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_quality_test_middle_small_left_bg);
        BitmapDrawable leftBitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        leftBitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
        leftBitmapDrawable.setDither(true);
        Bitmap rightBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_quality_test_middle_small_right_bg);
        BitmapDrawable rightBitmapDrawable = new BitmapDrawable(context.getResources(), rightBitmap);
        rightBitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
        rightBitmapDrawable.setDither(true);
        // setBackground needs API 16. Older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mIVLeft.setBackground(leftBitmapDrawable);
            mIVRight.setBackground(rightBitmapDrawable);
        } else {
            mIVLeft.setBackgroundDrawable(leftBitmapDrawable);
            mIVRight.setBackgroundDrawable(rightBitmapDrawable);
        }
    }

    /**
     * Entry point from BaseHolder. The cast requires o to be a CommodityDetailBean.
     */
    @Override
    public void bindHolder(Context context, Object o) {
        if (PatchProxy.proxy(new Object[]{context, o}, this, changeQuickRedirect, false, 18035, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindHolder(context, (CommodityDetailBean) o);
    }

    /**
     * Runs the section setters in a fixed order, each reading bean.getData(). setStandard and
     * setServiceAssurance each receive their own ProductDetailServiceAssuranceBean built from that
     * same data. setViewDotBg decodes the two background bitmaps again on every bind.
     */
    public void bindHolder(final Context context, CommodityDetailBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18011, new Class[]{Context.class, CommodityDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing bean, data or context returns before any setter runs, leaving every view as
        // the previous bind left it.
        if (null == bean || null == bean.getData() || null == context) {
            Logger2.log(TAG, "CommodityDetailBean or CommodityDetailBean.getSign() is null");
            return;
        }
        setArgument(context, bean.getData());//参数
        setPerson(context, bean.getData());//验机工程师
        setAISI(context, bean.getData());//APP截图
        setTest(context, bean.getData());//检测流程
        setGuarantee(context, bean.getData());//保障
        setStandard(context, new ProductDetailServiceAssuranceBean.Builder().setData(bean.getData()).build());
        setTestResultList(context, bean.getData());//检测结果
        setServiceAssurance(context, new ProductDetailServiceAssuranceBean.Builder().setData(bean.getData()).build());
        setViewDotBg(context);//控制中间的虚线
    }


    /**
     * Logs the target URL before checking it. The URL is opened only when both context and
     * quality_jump_url are present.
     */
    private void qualityJump(final Context context, CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18032, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.log(TAG, "跳转到验机工程师-->" + bean.getQuality_jump_url());
        if (null == context || TextUtils.isEmpty(bean.getQuality_jump_url())) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(bean.getQuality_jump_url(), context);

    }

    /**
     * 展示保修弹窗
     */
    private void showGuaranteeTimeDialog(Context context, CommodityDetailBean.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 18031, new Class[]{Context.class, CommodityDetailBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialog dialog = DialogUtils.createSingleButtonDialog(context, bean.getGuarantee_tishi_title(), bean.getGuarantee_tishi_remarks(), "知道了");
        dialog.setConfirmColor(R.color.product_product_detail_FF2600_bg_color);
        if (null != mListener) {
            mListener.onDialogShow(dialog);
        }
    }

    /**
     * Sends one service-assurance click event to each tracker with the product id, name, IMEI,
     * price, original price and the given position. The trackers encode is_promotion differently:
     * false for one and "0" for the other.
     */
    private void trackServices(Context context, CommodityDetailBean.DataBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{context, bean, new Integer(position)}, this, changeQuickRedirect, false, 18015, new Class[]{Context.class, CommodityDetailBean.DataBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //埋点
        ZLJDataTracker.getInstance().newDataProperty(context,
                "click_goods_details").putString("operation_area", "10008.10").
                putString("operation_module", "服务保障")
                .putString("goods_id", String.valueOf(bean.getProduct_id())).
                putString("goods_name", bean.getProduct_name()).putPageClass("page_id", context.getClass())
                .putString("goods_devices_id", bean.getImei()).
                putString("goods_price", String.valueOf(bean.getPrice())).
                putString("goods_origin_price", String.valueOf(bean.getOri_price())).putInt("operation_index", position).putBoolean("is_promotion", false).send();


        SensorDataTracker.getInstance().newSensorData("click_goods_details_page").withString("operation_area", "10008.10").
                withString("operation_module_name", "服务保障").withString("goods_id", String.valueOf(bean.getProduct_id())).
                withString("goods_name", bean.getProduct_name()).withClassId("page_id", context.getClass()).
                withString("goods_devices_id", bean.getImei()).
                withString("goods_price", String.valueOf(bean.getPrice())).
                withString("goods_origin_price", String.valueOf(bean.getOri_price())).
                withInt("operation_index", position).withString("is_promotion", "0").track();
    }

    /**
     * Replaces any earlier listener. Passing null stops dialogs and video taps from being
     * forwarded.
     */
    public void setOnEventListener(OnEventListener onEventListener) {
        mListener = onEventListener;
    }

    /**
     * Host callbacks. onDialogShow receives every dialog this class creates, since the class never
     * shows them itself, and onVideoClick receives the URL of the tapped inspection video.
     */
    public interface OnEventListener {
        void onVideoClick(String url);

        void onDialogShow(Dialog dialog);
    }
}
