/*
 * Fills the second block of a flash-sale product detail item from a CommodityDetailBean: the
 * parameter grid, IMEI and warranty rows, inspector profile, inspection screenshots and video,
 * authenticity banner, inspection standard list, expandable test result list and service assurance
 * grid. The constructor looks up every view once, and bindHolder then runs one setter per block in
 * a fixed order, each reading the same DataBean. Each setter hides its block when its part of the
 * data is missing and fills it otherwise. RecyclerView adapters are created on the first bind and
 * refilled with setNewData on later binds, so the same holder can be bound again to another bean.
 * Dialogs and video clicks are not handled here; they go to the listener given to the constructor,
 * which may be null.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.product.SeckillProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductTestResultAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.SeckillProductDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ServiceAssuranceAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.StandardAdapter;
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
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the views of one item view. Binding again to another bean reuses the same views, which is
 * why several setters reset drawables, listeners, text or visibility before filling them.
 */
public class SeckillProductDetailTwoHolder extends BaseHolder {
    /**
     * View references are cached by initView at construction and never reassigned, so every bind
     * writes into the same views.
     */
    private RelativeLayout mRl_imei;
    private RelativeLayout mRl_person;
    private TextView mTv_imei;
    private TextView mTv_copy;
    private RecyclerView mArgument_recyclerview;
    private View mLine_one;
    private TextView mTv_book;
    private TextView mTv_type;
    private TextView mTv_imei_num;
    private RelativeLayout mRl_avatar;
    private ImageView mIv_avatar;
    private TextView mTv_name;
    private TextView mTv_professional;
    private ImageView mIv_tag;
    private TextView mTv_test_detail;
    private ImageView mIv_video;
    private ImageView mIv_aisi_screenshot;
    private LinearLayout mLl_aisi;
    private TextView mTVAisiDesc;
    private TextView mTv_aisi_title;
    private TextView mTVModelDesc;
    private TextView mTVPersonDesc;
    private LinearLayout mLLTestFlowFour;
    private TextView mTVTestFlowTitle;
    private TextView mTVTestFlowDesc;
    private ImageView mIVTestFlowScreenshot;
    private LinearLayout mLLStandard;
    private TextView mTVStandardTitle;
    private TextView mTVStandardDesc;
    private ImageView mIVStandardScreenshot;
    private RecyclerView mRVStandardScreenshot;
    private ImageView mIVAuthenticGuarantee;
    private FrameLayout mFLAuthenticGuarantee;
    private TextView mTVCheckMoreParam;
    private RecyclerView mRVTestContent;
    private RelativeLayout mRlServiceAssurance;
    private TextView mTVServiceAssurance;
    private TextView mTVServiceAssuranceDesc;
    private RecyclerView mRVServiceAssurance;
    private ImageView mIVLeft;
    private ImageView mIVRight;
    private TextView mTVCheckFullTestResult;

    /**
     * Receives dialogs through onDialogShow and video clicks through onVideoClick. Every use
     * checks it for null first, so a holder built with a null listener still binds, but its
     * dialogs are not shown and its video clicks are not reported.
     */
    private SeckillProductDetailAdapter.OnSeckillProductDetailEventListener mOnSeckillProductDetailEventListener;


    public SeckillProductDetailTwoHolder(BaseViewHolder viewHolder
            , SeckillProductDetailAdapter.OnSeckillProductDetailEventListener onSeckillProductDetailEventListener) {
        // Views are looked up first so that bindHolder can be called as soon as the holder exists.
        initView(viewHolder);
        mOnSeckillProductDetailEventListener = onSeckillProductDetailEventListener;
    }

    private static final String TAG = "SeckillProductDetailTwoHolder";

    /**
     * Returns after logging when the context, the bean or its data is null, leaving the views as
     * the previous bind left them. Past that check every setter gets the same non-null DataBean.
     * setPerson also fills the warranty rows and the full test result link, so those views change
     * even though they sit outside the inspector block.
     */
    public void bindHolder(Context context, CommodityDetailBean commodityDetailBean) {
        if (null == context
                || null == commodityDetailBean
                || commodityDetailBean.getData() == null) {
            Logger2.log(TAG, "CommodityDetailBean or CommodityDetailBean.getSign() is null");
            return;
        }
        setArgument(context, commodityDetailBean.getData());
        setPerson(context, commodityDetailBean.getData());
        setAISI(context, commodityDetailBean.getData());
        setTest(context, commodityDetailBean.getData());
        setGuarantee(context, commodityDetailBean.getData());
        setStandard(context, commodityDetailBean.getData());
        setTestResultList(context, commodityDetailBean.getData());
        setServiceAssurance(context, commodityDetailBean.getData());
        // The dotted side backgrounds do not depend on the bean and are rebuilt from resources on
        // every bind.
        setViewDotBg(context);
    }

    /**
     * Entry point for callers that hold the bean as Object. Anything other than a
     * CommodityDetailBean fails with a ClassCastException at the cast, while null passes the cast
     * and is stopped by the null check in the typed overload.
     */
    @Override
    public void bindHolder(Context context, Object object) {
        bindHolder(context, (CommodityDetailBean) object);
    }

    /***
     * 初始化view
     * @param viewHolder
     */
    private void initView(BaseViewHolder viewHolder) {
        // Every later setter calls methods on these fields without null checks, so the item layout
        // must contain each id looked up here.
        mRl_imei = viewHolder.getView(R.id.rl_imei);
        mRl_person = viewHolder.getView(R.id.rl_person);
        mTv_imei = viewHolder.getView(R.id.tv_imei);
        mTv_copy = viewHolder.getView(R.id.tv_copy);
        mArgument_recyclerview = viewHolder.getView(R.id.argument_recyclerview);
        mLine_one = viewHolder.getView(R.id.line_one);
        mTv_book = viewHolder.getView(R.id.tv_book);
        mTv_type = viewHolder.getView(R.id.tv_type);
        mTv_imei_num = viewHolder.getView(R.id.tv_imei_num);
        mRl_avatar = viewHolder.getView(R.id.rl_avatar);
        mIv_avatar = viewHolder.getView(R.id.iv_avatar);
        mTv_name = viewHolder.getView(R.id.tv_name);
        mTv_professional = viewHolder.getView(R.id.tv_professional);
        mIv_tag = viewHolder.getView(R.id.iv_tag);
        mTv_test_detail = viewHolder.getView(R.id.tv_test_detail);
        mIv_video = viewHolder.getView(R.id.iv_video);
        mIv_aisi_screenshot = viewHolder.getView(R.id.iv_aisi_screenshot);
        mLl_aisi = viewHolder.getView(R.id.ll_aisi);
        mTVAisiDesc = viewHolder.getView(R.id.tv_aisi_desc);
        mTv_aisi_title = viewHolder.getView(R.id.tv_aisi_title);
        mTVModelDesc = viewHolder.getView(R.id.tv_model_desc);
        mTVPersonDesc = viewHolder.getView(R.id.tv_person_desc);
        mLLTestFlowFour = viewHolder.getView(R.id.ll_test_flow_four);
        mTVTestFlowTitle = viewHolder.getView(R.id.tv_test_flow_title);
        mTVTestFlowDesc = viewHolder.getView(R.id.tv_test_flow_desc);
        mIVTestFlowScreenshot = viewHolder.getView(R.id.iv_test_flow_screenshot);
        mLLStandard = viewHolder.getView(R.id.ll_standard);
        mTVStandardTitle = viewHolder.getView(R.id.tv_standard_title);
        mTVStandardDesc = viewHolder.getView(R.id.tv_standard_desc);
        mIVStandardScreenshot = viewHolder.getView(R.id.iv_standard_screenshot);
        mRVStandardScreenshot = viewHolder.getView(R.id.rv_standard_screenshot);
        mIVAuthenticGuarantee = viewHolder.getView(R.id.iv_authentic_guarantee);
        mFLAuthenticGuarantee = viewHolder.getView(R.id.fl_authentic_guarantee);
        mTVCheckMoreParam = viewHolder.getView(R.id.tv_check_more_param);
        mRVTestContent = viewHolder.getView(R.id.rv_test_content);
        mRlServiceAssurance = viewHolder.getView(R.id.rl_service_assurance);
        mTVServiceAssurance = viewHolder.getView(R.id.tv_service_assurance);
        mTVServiceAssuranceDesc = viewHolder.getView(R.id.tv_service_assurance_desc);
        mRVServiceAssurance = viewHolder.getView(R.id.rv_service_assurance);
        mIVLeft = viewHolder.getView(R.id.iv_quality_test_middle_left_bg);
        mIVRight = viewHolder.getView(R.id.iv_quality_test_middle_right_bg);
        mTVCheckFullTestResult = viewHolder.getView(R.id.tv_check_full_test_result);
    }

    /***
     * 描述：设置参数
     * @param context   上下文
     * @param commodityDetailBean   商品详情数据
     */
    private void setArgument(Context context, CommodityDetailBean.DataBean commodityDetailBean) {
        // Final copies are captured by the click consumers below, which read the bean only when
        // clicked and so see the bean of the bind that registered them.
        final Context finalContext = context;
        final CommodityDetailBean.DataBean finalBean = commodityDetailBean;

        // The quality report copy text is set as given, even when null or empty; it is never
        // hidden.
        mTVModelDesc.setText(commodityDetailBean.getQuality_report_cw());

        //IMEI
        final String imei = commodityDetailBean.getImei();
        // An empty or null IMEI hides the whole IMEI row. The copy handler below is still
        // registered, but it checks the IMEI again, so a click with no IMEI does nothing.
        if (TextUtils.isEmpty(imei)) {
            mRl_imei.setVisibility(View.GONE);
        } else {
            mRl_imei.setVisibility(View.VISIBLE);
            mTv_imei.setText("IMEI号: " + imei);
        }
        // The consumer checks the IMEI and context again at click time because it can run long
        // after this bind.
        setOnClick(mTv_copy, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                //复制imei

                if (!TextUtils.isEmpty(imei) && null != finalContext) {
                    // Copies the IMEI and shows the toast text, then sends one event to each
                    // tracker with the product id, name and IMEI. page_id is taken from the class
                    // of the bound context, so the event is tagged with whatever screen hosts this
                    // holder.
                    ClipboardUtils.copyTextWithToast(finalContext, imei, "IMEI号已拷贝");
                    //新版埋点
                    ZLJDataTracker.getInstance()
                            .newDataProperty(context, "copy_imei")
                            .putPageClass("page_id", context.getClass())
                            .putString("goods_id", finalBean.getProduct_id())
                            .putString("goods_name", finalBean.getProduct_name())
                            .putString("imei", finalBean.getImei())
                            .send();
                    //神策 click_goods_details_page
                    SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                            .withPageInfoClass(context.getClass())
                            .withString("goods_id", finalBean.getProduct_id())
                            .withString("goods_name", finalBean.getProduct_name())
                            .withString("operation_area_content", finalBean.getImei())
                            .withString("operation_module", "复制imei")
                            .track();
                }
            }
        });
        // Opens the full parameter list. An empty parameter list or a null context returns with no
        // dialog and no tracking. Otherwise the dialog is built here but given to the listener to
        // show, and the two tracking events are sent even when no listener exists.
        setOnClick(mTVCheckMoreParam, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                //查看更多配置信息
                List<CommodityDetailBean.DataBean.ParamDetail> list = finalBean.getParam_detail();
                if (BeanUtils.isEmpty(list) || finalContext == null) {
                    return;
                }
                ParamConfigDialog dialog = new ParamConfigDialog(finalContext, list);
                if (null != mOnSeckillProductDetailEventListener) {
                    mOnSeckillProductDetailEventListener.onDialogShow(dialog);
                }
                //埋点
                ZLJDataTracker.getInstance()
                        .newDataProperty(context, "check_more_config")
                        .putPageClass("page_id", context.getClass())
                        .putString("goods_id", finalBean.getProduct_id())
                        .putString("goods_name", finalBean.getProduct_name())
                        .send();
                //神策click_goods_details_page
                SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                        .withPageInfoClass(context.getClass())
                        .withString("goods_id", finalBean.getProduct_id())
                        .withString("goods_name", finalBean.getProduct_name())
                        .withString("operation_module", "查看更多参数配置")
                        .track();
            }
        });
        //参数
        List<CommodityDetailBean.DataBean.ParamValueBean> param_value = commodityDetailBean.getParam_value();
        // With no parameter values both the grid and the separator line under it are hidden, so no
        // empty gap is left.
        if (BeanUtils.isEmpty(param_value)) {
            mArgument_recyclerview.setVisibility(View.GONE);
            mLine_one.setVisibility(View.GONE);
        } else {
            mArgument_recyclerview.setVisibility(View.VISIBLE);
            mLine_one.setVisibility(View.VISIBLE);

            // The adapter and its three-column GridLayoutManager are created once per
            // RecyclerView; later binds keep the layout manager and only replace the data with
            // setNewData.
            ArgumentPhoneAdapter adapter = (ArgumentPhoneAdapter) mArgument_recyclerview.getAdapter();
            if (null == adapter) {
                adapter = new ArgumentPhoneAdapter(param_value);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                mArgument_recyclerview.setLayoutManager(gridLayoutManager);
                mArgument_recyclerview.setAdapter(adapter);
            } else {
                adapter.setNewData(param_value);
            }
            // The dialog callback is set on every bind; dialogs coming from the adapter are passed
            // on to onDialogShow, and dropped when there is no listener.
            adapter.setOnDialogListener(dialog -> {
                if (null != mOnSeckillProductDetailEventListener) {
                    mOnSeckillProductDetailEventListener.onDialogShow(dialog);
                }
            });
        }
    }

    /***
     * 描述：验机师
     * @param context   上下文
     * @param map       数据
     */
    private void setPerson(Context context, CommodityDetailBean.DataBean map) {
        // A null DataBean hides the inspector row. bindHolder has already checked the data, so
        // this branch is only reached when the method is called from elsewhere.
        if (null == map) {
            mRl_person.setVisibility(View.GONE);
            return;
        }
        // The warranty, IMEI and model rows are filled first, so they update even when the
        // inspector fields below are empty.
        setGuaranteeData(context, map);

        // Name and title go straight to setText, so null values from the bean show as empty text.
        mTv_name.setText(map.getEngineer_name());
        mTv_professional.setText(map.getProfessional());
        //头像
        String avatarUrl = map.getEngineer_avatar();
        Logger2.log(TAG, "验机工程师头像url -->" + avatarUrl);
        // Without an avatar URL the image view is left untouched, so a reused holder keeps the
        // previous avatar. With a URL, the loader is also given R.drawable.detailsicon_icon.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoaderV4.getInstance().displayImage(context, avatarUrl, mIv_avatar, R.drawable.detailsicon_icon);
        }
        // Both the avatar and the introduction text open the inspector page through qualityJump,
        // which does nothing when the jump URL is empty.
        setOnClick(mIv_avatar, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                qualityJump(context, map);
            }
        });
        setOnClick(mTVPersonDesc, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                qualityJump(context, map);
            }
        });
        // The introduction text is hidden when empty, so the row collapses instead of showing a
        // blank line.
        if (!BeanUtils.isEmpty(map.getEngineer_introduction())) {
            mTVPersonDesc.setVisibility(View.VISIBLE);
            mTVPersonDesc.setText(map.getEngineer_introduction());
        } else {
            mTVPersonDesc.setVisibility(View.GONE);
        }
        // 检测结果

        String text = "图 " + map.getCheck_res();
        // The leading "图" is a placeholder character that the image span over index 0 to 1
        // replaces, so a label icon sits inline before the check result. trim only removes outer
        // whitespace and cannot remove that first character. For a result "OK" the text is "图 OK":
        // character 0 is drawn as the icon, followed by a space and OK.
        SpannableString spannableString = new SpannableString(text.trim());
        //拿到drawable
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.jiancejieguo);
        // The icon is given a fixed box of 49 by 13 dp, converted to pixels with DimenUtil.dp2px,
        // starting at the left edge because the offset is 0.
        int wOffset = 0;
        int w = 49;
        int h = 13;
        drawable.setBounds(wOffset, 0, DimenUtil.dp2px(context, w), DimenUtil.dp2px(context, h));
        // Bounds are set before wrapping so the span draws the icon at that fixed size instead of
        // the drawable's own size.
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // SPAN_INCLUSIVE_EXCLUSIVE covers only index 0, so the space and the result text keep
        // their normal look.
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTv_test_detail.setText(spannableString);
        // Adds 5 dp of extra spacing between lines, with multiplier 1 keeping the normal line
        // height, so a wrapped result leaves room beside the icon row.
        mTv_test_detail.setLineSpacing(DimenUtil.dp2px(context, 5), 1f);

        // The full test result link under this block is filled from the same bean.
        setBottomFullTestResultData(context, map);
    }

    /***
     * 描述：验机详情 ai si
     * @param context   上下文
     * @param map       数据
     */
    private void setAISI(Context context, CommodityDetailBean.DataBean map) {
        // The block is shown only when the module exists, has a non-empty title, and its first
        // url_info entry has a non-empty image URL. The description may be empty and is set as
        // given.
        CommodityDetailBean.DataBean.AideCheckModule aide_check_module = map.getAide_check_module();
        if (aide_check_module == null) {
            mLl_aisi.setVisibility(View.GONE);
            return;
        }
        mLl_aisi.setVisibility(View.VISIBLE);
        String title = aide_check_module.getTitle();
        String cw = aide_check_module.getCw();
        String aiSiUrl = "";
        // Only the first url_info entry is used and any further entries are ignored. A null or
        // empty list leaves aiSiUrl empty, which hides the block below.
        if (aide_check_module.getUrl_info() != null && aide_check_module.getUrl_info().size() >= 1) {
            aiSiUrl = aide_check_module.getUrl_info().get(0).getImg_url();
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(aiSiUrl)) {
            // 空值，不显示ai质检
            mLl_aisi.setVisibility(View.GONE);
            return;
        }
        mLl_aisi.setVisibility(View.VISIBLE);
        mTv_aisi_title.setText(title);
        mTVAisiDesc.setText(cw);
        // The image loads asynchronously, so the screenshot view is sized only when the bitmap
        // arrives.
        GlideImageAiSi(context, aiSiUrl);
    }

    /***
     * 加载view
     *
     * @param url
     */
    private void GlideImageAiSi(final Context context, String url) {
        // Downloads the bitmap and sizes the screenshot view to the screen width minus 40 dp,
        // keeping the image's aspect ratio. The context must be an Activity, because it is cast
        // for getScreenWidth when the bitmap arrives.
        ImageLoaderV4.getInstance().downBitmapFromCache(context, url,
                new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Example: a 1000 by 2000 bitmap gives a ratio of 0.5. On a 1080 px wide
                        // screen where 40 dp is 120 px, the width becomes 960 and the height 960 /
                        // 0.5 = 1920.
                        float ratio_product = (float) width / height;
                        int newWidth = DisplayUtil.getScreenWidth((Activity) context);
                        newWidth = newWidth - Dimen2Utils.dpToPx(context, 40);
                        int newHeight = (int) (newWidth / ratio_product);
                        ImageUtils.setViewSize(mIv_aisi_screenshot, newWidth, newHeight);
                        mIv_aisi_screenshot.setImageBitmap(resource);
                    }
                });
    }

    /***
     * 描述：验机流程
     * @param context   上下文
     * @param map       数据
     */
    private void setTest(Context context, CommodityDetailBean.DataBean map) {
        // Shows the inspection flow block when its module exists: title and copy text, the first
        // image sized by setCheckImage, then the video cover and its click.
        CommodityDetailBean.DataBean.QualityProcessModule quality_process_module = map.getQuality_process_module();
        if (quality_process_module == null) {
            mLLTestFlowFour.setVisibility(View.GONE);
            return;
        }

        mLLTestFlowFour.setVisibility(View.VISIBLE);
        mTVTestFlowTitle.setText(quality_process_module.getTitle());
        mTVTestFlowDesc.setText(quality_process_module.getCw());

        // Only the first img_info entry is drawn. If that entry is null the method returns before
        // setFlow, so in that bind the video cover and its click handler are not set.
        if (!BeanUtils.isEmpty(quality_process_module.getImg_info())) {
            CommodityDetailBean.DataBean.QualityProcessModule.ImgInfo imgBean = quality_process_module.getImg_info().get(0);
            if (imgBean == null)
                return;
            setCheckImage(context, imgBean);
        }

        // Video and cover URLs are passed as given; setFlow registers the click even when the
        // video URL is empty.
        setFlow(context,
                quality_process_module.getCheck_product_video(),
                quality_process_module.getVideo_cover_url());
    }

    /***
     * 描述：验机标准
     * @param context   上下文
     * @param map       数据
     */
    private void setStandard(Context context, CommodityDetailBean.DataBean map) {
        // Shows the inspection standard block; the url entries go to a vertical StandardAdapter,
        // which reports a height back through a listener.
        CommodityDetailBean.DataBean.TypeColourModuleV2 type_colour_module_v2 = map.getType_colour_module_v2();
        if (type_colour_module_v2 == null) {
            mLLStandard.setVisibility(View.GONE);
            return;
        }
        mLLStandard.setVisibility(View.VISIBLE);
        mTVStandardTitle.setText(type_colour_module_v2.getTitle());
        mTVStandardDesc.setText(type_colour_module_v2.getCw());

        List<CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo> urlInfoList = type_colour_module_v2.getList();
        StandardAdapter standardAdapter = (StandardAdapter) mRVStandardScreenshot.getAdapter();
        // The adapter and layout manager are created once. Nested scrolling is turned off so the
        // list moves with its scrolling parent instead of scrolling on its own.
        if (standardAdapter == null) {
            standardAdapter = new StandardAdapter(R.layout.product_recycler_item_standard, urlInfoList);
            mRVStandardScreenshot.setAdapter(standardAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mRVStandardScreenshot.setLayoutManager(layoutManager);
            mRVStandardScreenshot.setNestedScrollingEnabled(false);
        } else {
            standardAdapter.setNewData(urlInfoList);
        }
        // The list is resized to the height the adapter reports. A height of 0 is ignored, leaving
        // the previous height in place. The listener is set again on every bind but always does
        // the same thing.
        standardAdapter.setOnHeightListener(height -> {
            Logger2.log(TAG, "height --> " + height);
            if (height == 0) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = mRVStandardScreenshot.getLayoutParams();
            layoutParams.height = height;
            mRVStandardScreenshot.setLayoutParams(layoutParams);
        });
    }

    /***
     * 描述：真品保障
     * @param context   上下文
     * @param map       数据
     */
    private void setGuarantee(Context context, CommodityDetailBean.DataBean map) {
        // The banner frame is hidden when there are no insurance rules; otherwise the image is
        // sized and loaded, and a click opens the rules URL.
        CommodityDetailBean.DataBean.InsuranceRules insuranceRules = map.getInsurance_rules();


        if (insuranceRules == null) {
            mFLAuthenticGuarantee.setVisibility(View.GONE);
            return;
        }

        mFLAuthenticGuarantee.setVisibility(View.VISIBLE);

        setGuaranteeImage(context, insuranceRules);
        setOnClick(mIVAuthenticGuarantee, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                // The consumer keeps the rules object of this bind and passes its URL, with the
                // context, to ActivityUrlInterceptUtils.
                if (context == null) return;
                ActivityUrlInterceptUtils.interceptActivityUrl(insuranceRules.getUrl(), context);
            }
        });
    }

    /**
     * 设置 保修提示 信息
     * 底部时间 跳转到 弹出窗口
     */
    private void setGuaranteeData(Context context, CommodityDetailBean.DataBean map) {
        // Chooses what mTv_type and mTv_imei_num show. Each bind first removes their icons and
        // plain click listeners, so a row that is not clickable now keeps nothing from an earlier
        // bind.
        String activation_time = map.getActivation_time();
        String guarantee_time = map.getGuarantee_time();
        final Context finalContext = context;
        final CommodityDetailBean.DataBean finalBean = map;

        // The help icon is given bounds equal to its minimum size because setCompoundDrawables,
        // unlike setCompoundDrawablesWithIntrinsicBounds, draws using bounds that are already set.
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_test);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTv_type.setCompoundDrawables(null, null, null, null);
        mTv_type.setOnClickListener(null);
        mTv_imei_num.setCompoundDrawables(null, null, null, null);
        mTv_imei_num.setOnClickListener(null);
        // First case: type_id is "1" and brand_id parses to something other than 1. A non-empty
        // warranty date goes on mTv_type, with the icon and a click that opens the warranty
        // dialog; without that date, mTv_type shows the model. In this case mTv_imei_num always
        // shows the IMEI.
        if ("1".equals(map.getType_id()) && StringUtils.parseInt(map.getBrand_id()) != 1) {
            if (!TextUtils.isEmpty(guarantee_time)) {
                mTv_type.setText("保修到期时间:  " + guarantee_time);
                mTv_type.setCompoundDrawables(null, null, drawable, null);
                mTv_type.setCompoundDrawablePadding(DimenUtil.dp2px(context, 5));
                mTv_type.setGravity(Gravity.CENTER_VERTICAL);
                setOnClick(mTv_type, o -> {
                    showGuaranteeTimeDialog(finalContext, finalBean);
                });
            } else {
                mTv_type.setText("机器型号:  " + map.getModel_name_str());
            }
            mTv_imei_num.setText("IMEI:  " + map.getImei());
        } else {
            // Second case, for any other type or brand. When both dates are present, mTv_imei_num
            // shows the warranty date with the icon and opens the dialog, and mTv_type shows the
            // activation date. If either date is empty, both rows fall back to IMEI and model.
            // Example: type_id "2" with activation A and warranty W gives mTv_type "激活时间:  A" and
            // mTv_imei_num "保修到期时间:  W".
            if (TextUtils.isEmpty(activation_time) || TextUtils.isEmpty(guarantee_time)) {
                mTv_imei_num.setText("IMEI:  " + map.getImei());
                mTv_type.setText("机器型号:  " + map.getModel_name_str());
            } else {
                mTv_imei_num.setText("保修到期时间:  " + guarantee_time);
                mTv_imei_num.setCompoundDrawables(null, null, drawable, null);
                mTv_imei_num.setCompoundDrawablePadding(DimenUtil.dp2px(context, 5));
                mTv_imei_num.setGravity(Gravity.CENTER_VERTICAL);
                setOnClick(mTv_imei_num, o -> {
                    showGuaranteeTimeDialog(finalContext, finalBean);
                });
                mTv_type.setText("激活时间:  " + activation_time);
            }
        }
    }

    /***
     * 描述：验机报告图片
     * @param context   上下文
     * @param info   数据
     */
    private void setCheckImage(Context context, CommodityDetailBean.DataBean.QualityProcessModule.ImgInfo info) {
        // Sizes the flow screenshot to the screen width minus 33 dp, with height = width /
        // proportion. A proportion that parses to 0 or less falls back to 0.86, which also
        // prevents dividing by zero. Example: on a 1080 px screen where 33 dp is 99 px, the width
        // is 981 and the height 981 / 0.86 = 1140.69, truncated to 1140.
        double proportion = StringUtils.parseDouble(info.getProportion());
        if (proportion <= 0) {
            proportion = 0.86;
        } else {
            proportion = StringUtils.parseDouble(info.getProportion());
        }
        int newWidth = ScreenUtils.getScreenWidth();
        newWidth = newWidth - Dimen2Utils.dpToPx(context, 33);
        int newHeight = (int) (newWidth / proportion);
        ImageUtils.setViewSize(mIVTestFlowScreenshot, newWidth, newHeight);
        // Loading starts after the view is sized, so the image is placed in its final box.
        ImageLoaderV4.getInstance().displayImage(context, info.getImg_url(), mIVTestFlowScreenshot);

    }

    /***
     * 描述：验机视频
     * @param context   上下文
     * @param url       视频链接
     * @param url_img   封面链接
     */
    private void setFlow(Context context, String url, String url_img) {
        // Shows the cover, with R.drawable.imgbg also given to the loader. On click it reports the
        // video to the listener, then opens the full-screen player in landscape with the video and
        // cover URLs.
        ImageLoaderV4.getInstance().displayImage(context, url_img, mIv_video, R.drawable.imgbg);
        final Context finalContext = context;
        final String finalUrl = url;
        final String finalUrl_img = url_img;
        setOnClick(mIv_video, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (finalContext == null) return;
                // The listener is told about the click before the player activity is started; with
                // no listener the player still opens.
                getPlayCount(finalUrl);
                Intent intent = new Intent(finalContext, FullScreenVideoActivity.class);
                intent.putExtra("extra_video_url", finalUrl);
                intent.putExtra("extra_cover_url", finalUrl_img);
                intent.putExtra("extra_is_landscape", true);
                finalContext.startActivity(intent);
            }
        });
    }


    /***
     * 描述：获取播放量
     */
    private void getPlayCount(String finalUrl) {
        // Forwards the video URL to the listener's onVideoClick; without a listener the click is
        // not reported anywhere.
        if (null != mOnSeckillProductDetailEventListener) {
            mOnSeckillProductDetailEventListener.onVideoClick(finalUrl);
        }
    }

    /***
     * 描述：设置真品保障图片
     * @param context   上下文
     * @param insuranceRules   数据
     */
    private void setGuaranteeImage(Context context, CommodityDetailBean.DataBean.InsuranceRules insuranceRules) {
        // Same sizing as setCheckImage but with a fallback proportion of 2. Example: on a 1080 px
        // screen where 33 dp is 99 px, the width is 981 and the height 981 / 2 = 490.5, truncated
        // to 490.
        double proportion = StringUtils.parseDouble(insuranceRules.getProportion());
        if (proportion <= 0) {
            proportion = 2;
        } else {
            proportion = StringUtils.parseDouble(insuranceRules.getProportion());
        }
        int newWidth = ScreenUtils.getScreenWidth();
        newWidth = newWidth - Dimen2Utils.dpToPx(context, 33);
        int newHeight = (int) (newWidth / proportion);
        ImageUtils.setViewSize(mIVAuthenticGuarantee, newWidth, newHeight);
        ImageLoaderV4.getInstance().displayImage(context, insuranceRules.getPic(), mIVAuthenticGuarantee);

    }

    /**
     * Opens the inspector page URL. A null context or an empty URL does nothing, though the URL is
     * logged before the check, so an empty one still appears in the log.
     */
    private void qualityJump(Context context, CommodityDetailBean.DataBean dataBean) {
        if (null == context) return;
        Logger2.log(TAG, "跳转到验机工程师-->" + dataBean.getQuality_jump_url());
        if (!TextUtils.isEmpty(dataBean.getQuality_jump_url())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(dataBean.getQuality_jump_url(), context);
        }
    }

    /**
     * Builds a one-button dialog from the bean's warranty tip title and remarks, with a single
     * "知道了" button colored from a product resource. Showing it is left to the listener, so with no
     * listener no dialog appears.
     */
    private void showGuaranteeTimeDialog(Context context, CommodityDetailBean.DataBean finalBean) {
        ConfirmDialog dialog = DialogUtils.createSingleButtonDialog(context, finalBean.getGuarantee_tishi_title(),
                finalBean.getGuarantee_tishi_remarks(), "知道了");
        dialog.setConfirmColor(R.color.product_product_detail_FF2600_bg_color);
        if (null != mOnSeckillProductDetailEventListener) {
            mOnSeckillProductDetailEventListener.onDialogShow(dialog);
        }
    }

    /***
     * 描述：检测结果参数
     * @param context                       上下文
     * @param productTestResultAdapter      数据
     * @param position                  角标
     */
    private void handleItemClickData(Context context, ProductTestResultAdapter productTestResultAdapter, int position) {
        // Toggles the detail rows under a tapped header. Headers have item type 1 and detail rows
        // type 2 or 3. A header that is last, or is followed by another header, is collapsed and
        // gets expanded; a header followed by a detail row is expanded and gets collapsed. Taps on
        // detail rows or on out-of-range positions change nothing.
        if (BeanUtils.containIndex(productTestResultAdapter.getData(), position)) {
            CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo = productTestResultAdapter.getData().get(position);
            if (null == checkTermInfo) return;
            // Example: the list holds headers A and B, and A has two check_ext entries. Tapping A
            // at 0 finds B (type 1) next, so two type 3 rows go in at 1 and 2, giving A, A0, A1,
            // B. Tapping A again finds A0 (type 3) next, so the rows at 1 and 2 are removed.
            if (checkTermInfo.getItemType() == 1) {
                if (position == (productTestResultAdapter.getData().size() - 1)) {
                    addResultDetailData(productTestResultAdapter, checkTermInfo, position);
                } else {
                    if (BeanUtils.containIndex(productTestResultAdapter.getData(), position + 1)) {
                        if (productTestResultAdapter.getData().get(position + 1).getItemType() == 1) {
                            addResultDetailData(productTestResultAdapter, checkTermInfo, position);
                        } else {
                            deleteResultDetailData(productTestResultAdapter, checkTermInfo, position);
                        }
                    }
                }
                // The whole list is redrawn after any header tap, even when nothing was added or
                // removed.
                productTestResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /***
     * 描述：检测结果参数内容添加
     * @param productTestResultAdapter  数据
     * @param checkTermInfo             数据
     * @param position                  角标
     */
    private void addResultDetailData(ProductTestResultAdapter productTestResultAdapter,
                                     CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo,
                                     int position) {
        // Inserts one row per detail entry right after the header. check_ext takes precedence over
        // img_list: with check_ext the rows are type 3, one per entry; otherwise they are type 2,
        // one per image. With neither list, chunkSize stays -1 and nothing is inserted.
        int viewType = -1;
        int chunkSize = -1;
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> list = checkTermInfo.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> list1 = checkTermInfo.getCheck_ext();
        if (!BeanUtils.isEmpty(list1)) {
            viewType = 3;
            chunkSize = list1.size();
        } else if (!BeanUtils.isEmpty(list)) {
            viewType = 2;
            chunkSize = list.size();
        }
        if (chunkSize > 0) {
            List<CommodityDetailBean.DataBean.CheckTermInfo> chunkInfoList = new ArrayList<>();
            for (int i = 0; i < chunkSize; i++) {
                // Each row copies the header's title, description and package flag, and both lists
                // as they are, then records its own index from 0 to chunkSize - 1 with
                // setChunkPosition.
                CommodityDetailBean.DataBean.CheckTermInfo checkTermInfoChunk = new CommodityDetailBean.DataBean.CheckTermInfo(viewType);
                checkTermInfoChunk.setDescribe(checkTermInfo.getDescribe());
                checkTermInfoChunk.setTitle(checkTermInfo.getTitle());
                checkTermInfoChunk.setImg_list(checkTermInfo.getImg_list());
                checkTermInfoChunk.setCheck_ext(checkTermInfo.getCheck_ext());
                checkTermInfoChunk.setChunkPosition(i);
                checkTermInfoChunk.setIs_package(checkTermInfo.getIs_package());
                chunkInfoList.add(checkTermInfoChunk);
            }
            // The rows are written straight into the adapter's data list at position + 1; the
            // caller's notifyDataSetChanged then redraws.
            productTestResultAdapter.getData().addAll(position + 1, chunkInfoList);
        }
    }

    /***
     * 描述：检测结果参数内容移除
     * @param productTestResultAdapter  数据
     * @param checkTermInfo             数据
     * @param position                  角标
     */
    private void deleteResultDetailData(ProductTestResultAdapter productTestResultAdapter,
                                        CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo,
                                        int position) {
        // Uses the same type and count rules as addResultDetailData, then checks the rows just
        // after the header. Only rows of that type are collected; rows of another type in that
        // range, such as the next header, are skipped. Example: a header at 0 with two check_ext
        // entries checks positions 1 and 2 and removes those of type 3.
        int viewType = -1;
        int chunkSize = -1;
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> list = checkTermInfo.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> list1 = checkTermInfo.getCheck_ext();
        if (!BeanUtils.isEmpty(list1)) {
            viewType = 3;
            chunkSize = list1.size();
        } else if (!BeanUtils.isEmpty(list)) {
            viewType = 2;
            chunkSize = list.size();
        }
        if (chunkSize > 0) {
            List<CommodityDetailBean.DataBean.CheckTermInfo> willBeRemove = new ArrayList<>();
            // i starts at 1 because position itself is the header, which must stay.
            for (int i = 1; i <= chunkSize; i++) {
                if (BeanUtils.containIndex(productTestResultAdapter.getData(), position + i)) {
                    CommodityDetailBean.DataBean.CheckTermInfo item = productTestResultAdapter.getData().get(position + i);
                    if (null != item && item.getItemType() == viewType) {
                        willBeRemove.add(item);
                    }
                }
            }
            // Removal happens after the scan, so the indexes read in the loop stay valid while it
            // runs.
            productTestResultAdapter.getData().removeAll(willBeRemove);
        }
    }

    /***
     * 描述：检测结果参数列表设置
     * @param context   上下文
     * @param map       数据
     */
    private void setTestResultList(Context context, CommodityDetailBean.DataBean map) {
        // Builds a new header list on every bind. Null entries and entries with an empty title are
        // dropped, and each kept entry is copied into a new type 1 item, so rows expanded in an
        // earlier bind are gone after binding again.
        List<CommodityDetailBean.DataBean.CheckTermInfo> checkTermInfos = map.getCheck_term_info();
        ProductTestResultAdapter productTestResultAdapter = (ProductTestResultAdapter) mRVTestContent.getAdapter();
        if (BeanUtils.isEmpty(checkTermInfos)) {
            mRVTestContent.setVisibility(View.GONE);
        } else {
            mRVTestContent.setVisibility(View.VISIBLE);
            List<CommodityDetailBean.DataBean.CheckTermInfo> filterList = new ArrayList<>();
            for (CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo : checkTermInfos) {
                if (checkTermInfo != null) {
                    if (!TextUtils.isEmpty(checkTermInfo.getTitle())) {
                        CommodityDetailBean.DataBean.CheckTermInfo checkTermInfoNew = new
                                CommodityDetailBean.DataBean.CheckTermInfo(1);
                        checkTermInfoNew.setDescribe(checkTermInfo.getDescribe());
                        checkTermInfoNew.setTitle(checkTermInfo.getTitle());
                        checkTermInfoNew.setImg_list(checkTermInfo.getImg_list());
                        checkTermInfoNew.setUndescribe(checkTermInfo.getUndescribe());
                        checkTermInfoNew.setJump_url(checkTermInfo.getJump_url());
                        checkTermInfoNew.setCheck_ext_describe(checkTermInfo.getCheck_ext_describe());
                        checkTermInfoNew.setFail_ext_describe(checkTermInfo.getFail_ext_describe());
                        checkTermInfoNew.setCheck_ext(checkTermInfo.getCheck_ext());
                        checkTermInfoNew.setIs_package(checkTermInfo.getIs_package());
                        filterList.add(checkTermInfoNew);
                    }

                }
            }
            mRVTestContent.setVisibility(View.VISIBLE);
            if (productTestResultAdapter == null) {
                productTestResultAdapter = new ProductTestResultAdapter(filterList);
                productTestResultAdapter.setHorizontalPadding(106);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                mRVTestContent.setLayoutManager(linearLayoutManager);
                mRVTestContent.setAdapter(productTestResultAdapter);
                mRVTestContent.setItemAnimator(new DefaultItemAnimator());
                mRVTestContent.setNestedScrollingEnabled(false);
                // The click listener is attached only when the adapter is created, so it keeps the
                // context of the first bind; later binds only swap the data.
                productTestResultAdapter.setOnItemClickListener((adapter, view, position)
                        -> handleItemClickData(context, (ProductTestResultAdapter) adapter, position));
            } else {
                productTestResultAdapter.setNewData(filterList);
            }

        }
    }

    /**
     * 设置服务保障信息
     */
    private void setServiceAssurance(Context context, CommodityDetailBean.DataBean data) {
        // Hides the service block when BeanUtils reports the insurance info empty. Otherwise it
        // fills the title and subtitle, a three-column grid of detail items, and a click on the
        // whole row.
        final CommodityDetailBean.DataBean.InsuranceInfo insuranceInfo = data.getInsurance_info();
        if (BeanUtils.isEmpty(insuranceInfo)) {
            mRlServiceAssurance.setVisibility(View.GONE);
            return;
        }
        mRlServiceAssurance.setVisibility(View.VISIBLE);
        mTVServiceAssurance.setText(insuranceInfo.getTitle());
        mTVServiceAssuranceDesc.setText(insuranceInfo.getSub_title());

        ServiceAssuranceAdapter adapter = (ServiceAssuranceAdapter) mRVServiceAssurance.getAdapter();

        // As with the other lists, the adapter and grid are created once and later binds only
        // replace the detail list.
        if (null == adapter) {
            adapter = new ServiceAssuranceAdapter(insuranceInfo.getDetail_list());
            mRVServiceAssurance.setAdapter(adapter);
            mRVServiceAssurance.setLayoutManager(new GridLayoutManager(context, 3));
            mRVServiceAssurance.setNestedScrollingEnabled(false);
        } else {
            adapter.setNewData(insuranceInfo.getDetail_list());
        }
        // The item listener is set again on every bind, so it reads this bind's insuranceInfo.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the item's H5 URL only if the position is inside the detail list,
                // the tap is not rejected by WidgetUtils as a fast repeat, and the URL is
                // non-empty. trackServices then sends two events tagged with the flash-sale detail
                // activity class and operation_index = position + 2, so the first item (0) is
                // reported as 2.
                if (BeanUtils.containIndex(insuranceInfo.getDetail_list(), position) && !WidgetUtils.isViewFastClick(view)
                        && !TextUtils.isEmpty(insuranceInfo.getDetail_list().get(position).getH5_jump_url())) {
                    if (null == context) return;
                    ActivityUrlInterceptUtils.interceptActivityUrl(insuranceInfo.getDetail_list().get(position).getH5_jump_url(), context);
                    //埋点
                    trackServices(context, data, (position + 2));
                }
            }
        });
        // Tapping the block itself opens the info's jump_url; an empty URL does nothing.
        setOnClick(mRlServiceAssurance, new Consumer() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                if (null == insuranceInfo || null == context)
                    return;
                String jumpUrl = insuranceInfo.getJump_url();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                }
            }
        });
    }

    /***
     * 描述：服务保障埋点
     * @param context   上下文
     * @param map       数据
     * @param position  角标
     */
    private void trackServices(Context context, CommodityDetailBean.DataBean map, int position) {

        //新版埋点
        ZLJDataTracker.getInstance()
                .newDataProperty(context, "click_promotion_goods_details")
                .putString("operation_area", "10008.10")
                .putString("operation_module", "服务保障")
                .putString("goods_id", String.valueOf(map.getProduct_id()))
                .putString("goods_name", map.getProduct_name())
                .putPageClass("page_id", SeckillProductDetailActivity.class)
                .putString("goods_devices_id", map.getImei())
                .putString("goods_price", map.getPrice())
                .putString("goods_origin_price", String.valueOf(map.getOri_price()))
                .putInt("operation_index", position)//操作区域内容索引
                .putBoolean("is_promotion", true)
                .send();
        //神策click_goods_details_page
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                .withString("operation_area", "10062.8")
                .withString("operation_module", "服务保障")//操作区域
                .withString("goods_id", String.valueOf(map.getProduct_id()))
                .withString("goods_name", map.getProduct_name())
                .withClassId("page_id", SeckillProductDetailActivity.class)
                .withString("business_type", "13")
                .withString("is_promotion", "1")
                .withInt("operation_index", position)     //操作内容索引
                .track();
    }

    /**
     * 描述：设置质检报告标准
     *
     * @param context   上下文
     * @param dataBean  数据源
     */
    private void setBottomFullTestResultData(Context context, CommodityDetailBean.DataBean dataBean) {
        // Sets the link under the test results. An empty title returns before the view is touched,
        // so text left by an earlier bind stays.
        if (TextUtils.isEmpty(dataBean.getGo_to_jump_link_title())) {
            return;
        }
        Drawable drawable = null;
        SpannableString spannableString = new SpannableString(dataBean.getGo_to_jump_link_title());
        // Without a URL the title shows at 8 sp in one color, with no underline and no arrow. With
        // a URL it shows at 12 sp in another color, underlined over its full length, with a right
        // arrow and a click that opens the URL.
        if (BeanUtils.isEmpty(dataBean.getGo_to_jump_link_url())) {
            mTVCheckFullTestResult.setTextColor(Color.parseColor("#A6ABB0"));
            mTVCheckFullTestResult.setTextSize(8f);

        } else {
            mTVCheckFullTestResult.setTextColor(Color.parseColor("#4F606E"));
            mTVCheckFullTestResult.setTextSize(12f);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            drawable = context.getResources().getDrawable(R.drawable.icon_product_detail_black_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setOnClick(mTVCheckFullTestResult, o -> {
                //跳转到完整检测结果
                ActivityUrlInterceptUtils.interceptActivityUrl(dataBean.getGo_to_jump_link_url(), context);
            });
        }
        // drawable stays null when there is no URL, so this call also clears an arrow set by an
        // earlier bind, and the padding goes back to 0.
        mTVCheckFullTestResult.setCompoundDrawables(null, null, drawable, null);
        mTVCheckFullTestResult.setCompoundDrawablePadding(drawable != null ? DimenUtil.dp2px(context, 4) : 0);
        mTVCheckFullTestResult.setText(spannableString);
    }

    /**
     * Builds the two side backgrounds from small bitmaps set to repeat only along the vertical
     * axis, so the dot pattern runs the full height of the side views whatever that height is.
     */
    private void setViewDotBg(Context context) {
        //设置dot
        Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_quality_test_middle_small_left_bg);
        BitmapDrawable bitmapDrawable1 = new BitmapDrawable(context.getResources(), bitmap1);
        bitmapDrawable1.setTileModeY(Shader.TileMode.REPEAT);
        bitmapDrawable1.setDither(true); //防止抖动
        Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_quality_test_middle_small_right_bg);
        BitmapDrawable bitmapDrawable2 = new BitmapDrawable(context.getResources(), bitmap2);
        bitmapDrawable2.setTileModeY(Shader.TileMode.REPEAT);
        bitmapDrawable2.setDither(true); //防止抖动
        // setBackground exists only from API 16 (JELLY_BEAN); older versions use
        // setBackgroundDrawable for the same result.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mIVLeft.setBackground(bitmapDrawable1);
            mIVRight.setBackground(bitmapDrawable2);
        } else {
            mIVLeft.setBackgroundDrawable(bitmapDrawable1);
            mIVRight.setBackgroundDrawable(bitmapDrawable2);
        }
    }
}
