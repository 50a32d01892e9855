/*
 * Binds the quality-inspection report section of a product detail page from one
 * CommodityDetailBean.DataBean: the IMEI row and parameter grid, the engineer card with the check
 * result text, an expandable list of test items, a tiled background image, and a horizontal list
 * of test process steps. handleData fills each part in turn. handleEvent wires the clicks and
 * reaches the test-item adapter that setTestResultList installed on the RecyclerView. Clicks go
 * out through mCallBack.onCallBack with a CLICK_ key as the second argument. Test rows are typed:
 * 1 is a title row, and 2, 3 and 4 are detail rows for images, text entries and slide pictures,
 * which are inserted behind a title row or removed from behind it.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailArgumentPhoneV2Adapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailFlowTestAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductTestResultV2Adapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 品质检测报告布局
 */
@NBSInstrumented
public class ProductDetailQualityTestingReportV2Holder extends BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> {
    private static final String TAG = "ProductDetailQualityTestingReportV2mHolder";
    /**
     * Each CLICK_ string is passed as the second argument of mCallBack.onCallBack, so the receiver
     * can tell which action fired.
     */
    public static final String CLICK_IMEI_COPY = "check_imei_copy";
    public static final String CLICK_QUALITY = "quality";
    public static final String CLICK_TEST_RESULT_HINT = "test_result_hint";
    public static final String CLICK_RESULT_DETAIL_DATA = "result_detail_data";

    private OnEventListener mListener;
    public static final String CLICK_PARAM = "click_param";

    @Override
    public void handleData() {
        setArgument();//参数
        setPerson();//工程师信息
        setTestResultList();//测试结果列表
        setViewDotBg();
        setTest();//测试流程
    }

    @Override
    public void handleEvent() {
        // Copying is only requested when an IMEI is present. The holder does not touch the
        // clipboard itself; it reports code 5 with the whole data bean.
        setOnClick(mHolder.getView(R.id.tv_copy), v -> {
            if (!TextUtils.isEmpty(mData.getImei()) && mCallBack != null) {
                mCallBack.onCallBack(5, CLICK_IMEI_COPY, mData, null, 0);
            }
        });

        setOnClick(mHolder.getView(R.id.iv_avatar), v -> qualityJump());

        // The link is clickable only when a URL exists, the same case in which
        // setBottomFullTestResultData underlines it and adds an arrow. Clearing the listener
        // otherwise keeps a view that was bound earlier with a URL from holding on to that
        // handler.
        if (!BeanUtils.isEmpty(mData.getGo_to_jump_link_url())) {
            setOnClick(mHolder.getView(R.id.tv_check_full_test_result), v -> {
                if (mCallBack != null) {
                    mCallBack.onCallBack(2, CLICK_TEST_RESULT_HINT, mData.getGo_to_jump_link_url(), null, 0);
                }
            });
        } else {
            mHolder.getView(R.id.tv_check_full_test_result).setOnClickListener(null);
        }

        RecyclerView recyclerView = mHolder.getView(R.id.rv_test_content);

        // The adapter exists only after setTestResultList ran with a non-empty check list. When it
        // is null, no item listener is attached and rows cannot be toggled.
        ProductTestResultV2Adapter adapter = (ProductTestResultV2Adapter) recyclerView.getAdapter();

        if (null != adapter) {
            // The typed adapter captured here is passed on, not the generic adapter1 argument.
            adapter.setOnItemClickListener((adapter1, view1, position) -> handleItemClickData(adapter, position));
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        mListener = listener;
    }

    /**
     * 点击标题项时展开或收起其详情项
     */
    private void handleItemClickData(ProductTestResultV2Adapter adapter, int position) {

        if (BeanUtils.containIndex(adapter.getData(), position)) {
            CommodityDetailBean.DataBean.CheckTermInfo info = adapter.getData().get(position);
            if (info == null) return;
            // Only title rows (type 1) react. A title is treated as collapsed when it is the last
            // row or the next row is another title, and is then expanded; otherwise the next row
            // is a detail row and the block is collapsed. Example: with rows [T, T, 3, 3], tapping
            // index 0 expands it and tapping index 1 removes both type-3 rows.
            if (info.getItemType() == 1) {
                List<CommodityDetailBean.DataBean.CheckTermInfo> mListData = adapter.getData();
                if (position == adapter.getData().size() - 1) {
                    addResultDetailData(mListData, info, position);
                } else {
                    if (BeanUtils.containIndex(adapter.getData(), position + 1)) {
                        CommodityDetailBean.DataBean.CheckTermInfo info2 = adapter.getData().get(position + 1);
                        if (info2.getItemType() == 1) {
                            addResultDetailData(mListData, info, position);
                        } else {
                            deleteResultDetailData(adapter, info, position);
                        }
                    }
                }
                // The whole list is refreshed because the changed range is not tracked. This also
                // runs when addResultDetailData found nothing to insert.
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 在标题项之后插入其详情项
     */
    private void addResultDetailData(@NotNull List<CommodityDetailBean.DataBean.CheckTermInfo> mListData, CommodityDetailBean.DataBean.CheckTermInfo info, int position) {
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> mListImgData = info.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> mListTextData = info.getCheck_ext();
        // The detail kind follows a precedence: each text entry (check_ext) gives one type-3 row;
        // failing that, each image gives one type-2 row; failing that, the bean-wide slide
        // pictures give a single type-4 row. deleteResultDetailData uses the same order, so a
        // collapse matches the expansion. If none applies, chunkCount stays -1 and nothing is
        // inserted.
        int chunkCount = -1;
        int itemType = -1;
        if (!BeanUtils.isEmpty(mListTextData)) {
            chunkCount = mListTextData.size();
            itemType = 3;
        } else if (!BeanUtils.isEmpty(mListImgData)) {
            chunkCount = mListImgData.size();
            itemType = 2;
        } else if (!BeanUtils.isEmpty(mData.getSlide_pic_index())) {
            chunkCount = 1;
            itemType = 4;
        }

        if (chunkCount > 0) {
            List<CommodityDetailBean.DataBean.CheckTermInfo> mListAddData = new ArrayList();
            for (int i = 0; i < chunkCount; i++) {
                // Each detail row copies the title's data and gets chunkPosition, its index inside
                // the block. For example, three check_ext entries under a title at position 2
                // become rows 3, 4 and 5 with chunkPosition 0, 1 and 2.
                CommodityDetailBean.DataBean.CheckTermInfo mCheckTermInfo = new CommodityDetailBean.DataBean.CheckTermInfo(itemType);
                mCheckTermInfo.setDescribe(info.getDescribe());
                mCheckTermInfo.setTitle(info.getTitle());
                mCheckTermInfo.setImg_list(info.getImg_list());
                mCheckTermInfo.setCheck_ext(info.getCheck_ext());
                mCheckTermInfo.setSlide_pic_index(mData.getSlide_pic_index());
                mCheckTermInfo.setIs_package(info.getIs_package());
                mCheckTermInfo.setChunkPosition(i);
                mListAddData.add(mCheckTermInfo);
            }
            // Inserting at position + 1 keeps the block directly below its title, which is what
            // handleItemClickData looks at to decide that the title is expanded.
            mListData.addAll(position + 1, mListAddData);
            // Reports the expanded title with code 5. setTestResultList also reaches this for
            // items marked is_spread, so the callback fires while binding as well, not only on a
            // tap.
            if (mCallBack != null && BeanUtils.containIndex(mListData, position) && mListData.get(position) != null) {
                mCallBack.onCallBack(5, CLICK_RESULT_DETAIL_DATA, mListData.get(position).getTitle(), null, -1);
            }
        }
    }

    /**
     * 移除标题项之后的详情项
     */
    private void deleteResultDetailData(ProductTestResultV2Adapter adapter, CommodityDetailBean.DataBean.CheckTermInfo info, int position) {
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> mListImgData = info.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> mListTextData = info.getCheck_ext();
        // Defaults to one type-4 row, the slide-picture case. It then switches to text or image
        // rows in the same precedence as addResultDetailData.
        int chunkCount = 1;
        int itemType = 4;
        if (!BeanUtils.isEmpty(mListTextData)) {
            chunkCount = mListTextData.size();
            itemType = 3;
        } else if (!BeanUtils.isEmpty(mListImgData)) {
            chunkCount = mListImgData.size();
            itemType = 2;
        }

        if (chunkCount > 0) {
            List<CommodityDetailBean.DataBean.CheckTermInfo> mListRemoveData = new ArrayList();
            // Checks only the chunkCount rows right after the title and collects only rows of the
            // expected type, so a following title row is never taken. Rows are gathered first and
            // removed afterwards, because removing inside the loop would shift the indices still
            // being checked.
            for (int i = 1; i <= chunkCount; i++) {
                List<CommodityDetailBean.DataBean.CheckTermInfo> mListData = adapter.getData();
                if (BeanUtils.containIndex(mListData, position + i)) {
                    CommodityDetailBean.DataBean.CheckTermInfo info1 = adapter.getData().get(position + i);
                    if (info1 != null && info1.getItemType() == itemType) {
                        mListRemoveData.add(info1);
                    }
                }
            }
            adapter.getData().removeAll(mListRemoveData);
        }
    }

    /**
     * Reached from an avatar tap. The URL is always logged, but the callback (code 2 with the URL)
     * is sent only when the URL is non-empty.
     */
    private void qualityJump() {
        Logger2.log(TAG, "跳转到验机工程师-->" + mData.getQuality_jump_url());
        if (!TextUtils.isEmpty(mData.getQuality_jump_url()) && mCallBack != null) {
            mCallBack.onCallBack(2, CLICK_QUALITY, mData.getQuality_jump_url(), null, 0);
        }
    }

    /**
     * The IMEI row is hidden when the IMEI is empty and otherwise shows it. The copy button is
     * styled, then the parameter list fills a three-column grid.
     */
    private void setArgument() {
        String imei = mData.getImei();
        if (TextUtils.isEmpty(imei)) {
            mHolder.setGone(R.id.ll_imei, false);
        } else {
            mHolder.setGone(R.id.ll_imei, true)
                    .setText(R.id.tv_imei, imei);
        }

        // The copy button outline is built in code: 9 dp corners and a 0.5 dp grey stroke.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 9));
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), Color.parseColor("#DDDFE8"));
        View copyView = mHolder.getView(R.id.tv_copy);
        copyView.setBackground(gradientDrawable);

        List<CommodityDetailBean.DataBean.ParamValueBean> param_value = mData.getParam_value();
        RecyclerView mRlvList = mHolder.getView(R.id.argument_recyclerview);
        if (BeanUtils.isEmpty(param_value)) {
            mRlvList.setVisibility(View.GONE);
            return;
        } else {
            mRlvList.setVisibility(View.VISIBLE);
        }
        // The adapter, grid layout and callback are set up on the first bind only. Later binds
        // reuse the same adapter and swap its list with setNewData.
        ProductDetailArgumentPhoneV2Adapter adapter = (ProductDetailArgumentPhoneV2Adapter) mRlvList.getAdapter();
        if (null == adapter) {
            adapter = new ProductDetailArgumentPhoneV2Adapter(param_value);
            adapter.setCallBack(mCallBack);
            mRlvList.setLayoutManager(new GridLayoutManager(mContext, 3));
            mRlvList.setAdapter(adapter);
            mRlvList.setNestedScrollingEnabled(false);
        } else {
            adapter.setNewData(param_value);
        }
    }

    //工程师头像信息
    private void setPerson() {
        // A null bean hides the whole engineer card.
        if (null == mData) {
            mHolder.setGone(R.id.cl_person, false);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(Dimen2Utils.dpToPx(mContext, 2), Color.parseColor("#662A6EC2"));
        drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 2));
        mHolder.setGone(R.id.cl_person, true)
                .getView(R.id.cl_person).setBackground(drawable);

        TextView textView = mHolder.getView(R.id.tv_type);
        String productName = mData.getProduct_name();
        textView.setText(productName);

        mHolder.setText(R.id.tv_sub_title, mData.getQuality_report_cw());
        mHolder.setText(R.id.tv_name, mData.getEngineer_name());
        mHolder.setText(R.id.tv_professional, mData.getProfessional());
        String url = mData.getEngineer_avatar();
        Logger2.log(TAG, "验机工程师头像url -->" + url);
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderV4.getInstance()
                    .displayImage(mContext,
                            url,
                            (ImageView) mHolder.getView(R.id.iv_avatar),
                            R.drawable.detailsicon_icon);
        }

        // The leading "图" is a placeholder character. The image span over index 0–1 draws the
        // 43×16 dp result badge in its place, so the badge sits inline before the check result.
        // trim only strips outer whitespace, so an empty result leaves just the placeholder.
        SpannableString spannableString = new SpannableString(("图 " + mData.getCheck_res()).trim());
        Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.product_detail_jiancejieguo_v2);
        drawable1.setBounds(0, 0, DimenUtil.dp2px(mContext, 43), DimenUtil.dp2px(mContext, 16));

        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable1);
        spannableString.setSpan(centerAlignImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView tvTestDetail = mHolder.getView(R.id.tv_test_detail);
        tvTestDetail.setText(spannableString);

        // Adds 5 dp of extra space between lines and keeps the multiplier at 1.
        tvTestDetail.setLineSpacing(Dimen2Utils.dpToPx(mContext, 5), 1);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(Color.parseColor("#F3F7FE"));
        drawable2.setCornerRadius(Dimen2Utils.dpToPx(mContext, 5));
        tvTestDetail.setBackground(drawable2);

        // The full-test-result link below the report is filled as part of this card.
        setBottomFullTestResultData();
    }

    /**
     * 设置检测结果平铺底色
     */
    private void setViewDotBg() {
        // The image is decoded in two passes. The first reads only the size; the second decodes
        // with an inSampleSize chosen so the bitmap is not much wider than the screen minus 32 dp.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取bitmap尺寸
        NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(),
                R.drawable.icon_quality_test_middle_small_bg_v2, options);
        int outWidth = options.outWidth;
        int maxWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32);
        // Integer division. Example: a 2160 px image on a 1080 px screen at density 3 gives
        // maxWidth 1080 − 96 = 984, and 2160 / 984 = 2, so the image decodes at half width. Any
        // image narrower than twice maxWidth gives 0 or 1, which is clamped to 1 (full size).
        int sample = outWidth / maxWidth;//采样比例
        if (sample <= 1) sample = 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // RGB_565 uses two bytes per pixel and has no alpha. The dithering set below softens its
        // colour banding.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.icon_quality_test_middle_small_bg_v2, options);//读取图像
        BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), bmp);
        // The bitmap is repeated in both directions so it fills the background view whatever its
        // size.
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bd.setDither(true);
        // View.setBackground exists from API 16; older releases need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHolder.getView(R.id.iv_quality_test_middle_bg).setBackground(bd);
        } else {
            mHolder.getView(R.id.iv_quality_test_middle_bg).setBackgroundDrawable(bd);
        }
    }

    /**
     * The flat typed row list is rebuilt from the check terms on every bind. Any expand or
     * collapse done by tapping is therefore replaced by the is_spread defaults.
     */
    private void setTestResultList() {

        List<CommodityDetailBean.DataBean.CheckTermInfo> check_term_info = mData.getCheck_term_info();
        RecyclerView recyclerView = mHolder.getView(R.id.rv_test_content);
        ProductTestResultV2Adapter adapter = (ProductTestResultV2Adapter) recyclerView.getAdapter();

        if (BeanUtils.isEmpty(check_term_info)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);

        List<CommodityDetailBean.DataBean.CheckTermInfo> checkTermInfoData = new ArrayList<>();// 新定义一套数据结构

        for (CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo :
                check_term_info) {
            // Terms without a title are dropped, since each block needs a title row.
            if (checkTermInfo == null || TextUtils.isEmpty(checkTermInfo.getTitle()))
                continue;
            // Each title row is a new type-1 bean with copied fields, and every title row also
            // gets the bean-wide slide pictures.
            CommodityDetailBean.DataBean.CheckTermInfo mCheckTermInfo = new CommodityDetailBean.DataBean.CheckTermInfo(1);
            mCheckTermInfo.setDescribe(checkTermInfo.getDescribe());
            mCheckTermInfo.setTitle(checkTermInfo.getTitle());
            mCheckTermInfo.setImg_list(checkTermInfo.getImg_list());
            mCheckTermInfo.setUndescribe(checkTermInfo.getUndescribe());
            mCheckTermInfo.setJump_url(checkTermInfo.getJump_url());
            mCheckTermInfo.setCheck_ext_describe(checkTermInfo.getCheck_ext_describe());
            mCheckTermInfo.setFail_ext_describe(checkTermInfo.getFail_ext_describe());
            mCheckTermInfo.setCheck_ext(checkTermInfo.getCheck_ext());
            mCheckTermInfo.setIs_package(checkTermInfo.getIs_package());
            mCheckTermInfo.setSlide_pic_index(mData.getSlide_pic_index());
            checkTermInfoData.add(mCheckTermInfo);
            // A surface-check item with is_spread "1" opens with a single type-4 slide row, and
            // only when slide pictures exist. Any other item with is_spread "1" opens with its
            // full detail block, inserted through addResultDetailData behind the title just added.
            // Example: term A (is_spread "1", two images) and term B (not spread) give rows [A(1),
            // 2, 2, B(1)].
            if (TextUtils.equals(checkTermInfo.getSurface_check(), "1")) {
                if (!BeanUtils.isEmpty(mData.getSlide_pic_index())
                        && !BeanUtils.isEmpty(checkTermInfoData)
                        && TextUtils.equals(checkTermInfo.getIs_spread(), "1")) {
                    CommodityDetailBean.DataBean.CheckTermInfo info = new CommodityDetailBean.DataBean.CheckTermInfo(4);
                    info.setSlide_pic_index(mData.getSlide_pic_index());
                    checkTermInfoData.add(info);
                }
            } else {
                if (TextUtils.equals(checkTermInfo.getIs_spread(), "1")) {
                    addResultDetailData(checkTermInfoData, checkTermInfo, checkTermInfoData.size()-1);
                }
            }

        }
        recyclerView.setVisibility(View.VISIBLE);

        // The adapter, vertical layout and item animator are created once. Later binds replace the
        // list with setNewData, and handleEvent's item listener then edits that list through
        // adapter.getData().
        if (null == adapter) {
            adapter = new ProductTestResultV2Adapter(checkTermInfoData);
            adapter.setSideMargin(60);
            adapter.setCallBackListener(mCallBack);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setNestedScrollingEnabled(false);
        } else {
            adapter.setNewData(checkTermInfoData);
        }
    }



    /**
     * 底部全量测试结果跳转
     */
    private void setBottomFullTestResultData() {
        // With no title the method returns and leaves the TextView as it is.
        if (TextUtils.isEmpty(mData.getGo_to_jump_link_title())) {
            return;
        }
        TextView rightHint = mHolder.getView(R.id.tv_check_full_test_result);
        SpannableString spannableString = new SpannableString(mData.getGo_to_jump_link_title());

        Drawable drawable = null;

        // With a URL, the whole title is underlined and gets a right arrow with 4 dp padding.
        // Without one, the drawable and padding are cleared. This matches handleEvent, where only
        // a URL makes the text clickable.
        if (!BeanUtils.isEmpty(mData.getGo_to_jump_link_url())) {
            UnderlineSpan wordtoSpan = new UnderlineSpan();
            spannableString.setSpan(wordtoSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            drawable = mContext.getResources().getDrawable(R.drawable.product_detail_right_arrow_v2_icon);
            // setCompoundDrawables draws only drawables that already have bounds, so the arrow's
            // intrinsic size is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        rightHint.setCompoundDrawables(null, null, drawable, null);
        rightHint.setCompoundDrawablePadding(null == drawable ? 0 : DimenUtil.dp2px(mContext, 4));
        rightHint.setText(spannableString);
    }

    private void setTest() {
        CommodityDetailBean.DataBean.QualityProcessModule qualityProcessModule = mData.getQuality_process_module();
        if (qualityProcessModule != null) {
            mHolder.setText(R.id.tv_test_flow_title, qualityProcessModule.getTitle());
        }

        // Both branches set the link's bottom margin, so a view that was bound before does not
        // keep the value from an earlier bind.
        if (!BeanUtils.isEmpty(mData.getGo_to_jump_link_subtitle())) {
            mHolder.setGone(R.id.tv_check_subtitle, true);
            mHolder.setText(R.id.tv_check_subtitle, mData.getGo_to_jump_link_subtitle());
            ((ConstraintLayout.LayoutParams) mHolder.getView(R.id.tv_check_full_test_result).getLayoutParams()).bottomMargin = Dimen2Utils.dpToPx(mContext, 0f);
        } else {
            mHolder.setGone(R.id.tv_check_subtitle, false);
            ((ConstraintLayout.LayoutParams) mHolder.getView(R.id.tv_check_full_test_result).getLayoutParams()).bottomMargin = Dimen2Utils.dpToPx(mContext, 11.5f);
        }

        RecyclerView recyclerView = mHolder.getView(R.id.rv_test_flow);
        if (!BeanUtils.isEmpty(mData.getQuality_process_new())) {
            recyclerView.setVisibility(View.VISIBLE);

            ProductDetailFlowTestAdapter adapter = (ProductDetailFlowTestAdapter) recyclerView.getAdapter();

            // Unlike the other lists here, this adapter is built empty. It is always filled by the
            // setNewData call below, on the first bind as on later ones.
            if (null == adapter) {
                adapter = new ProductDetailFlowTestAdapter();
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setNestedScrollingEnabled(false);
            }

            adapter.setNewData(mData.getQuality_process_new());

        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public interface OnEventListener {
        void onDialogShow(Dialog dialog);

        void onVideoClick(String url);
    }
}
