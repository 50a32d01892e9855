/*
 * Binds a product's quality-test section into a reused list row: parameter grid, IMEI and warranty
 * lines, engineer card, test-item list and a tiled background strip. bindHolder fills the views
 * through setData and then wires taps through setEvent. setEvent reads back the RecyclerView
 * adapters that setData created, so that order matters. No tap acts on its own: each one forwards
 * a tag constant and a payload (a URL string, the data bean or a ready-built dialog) to the
 * IAdapterCallBackListener given to setCallBack. Test items expand and collapse in place by
 * inserting or removing detail rows in the test adapter's backing list.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailArgumentPhoneAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductTestResultAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.ParamConfigDialog;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProductDetailQualityTestingReportHolder extends BaseHolder<CommodityDetailBean> {
    private static final String TAG = "ProductDetailQualityTes";
    /**
     * These tags are passed as the second argument of onCallBack so the receiver can tell which
     * control fired. The integer first argument follows the payload: 2 comes with a URL string, 3
     * with a dialog and 5 with the data bean.
     */
    public static final String CLICK_GUARANTEE_TIME = "guarantee_time";
    public static final String CLICK_COPY_PRODUCT_ID = "copy_product_id";
    public static final String CLICK_QUESTION_PARAM = "question_param";
    public static final String CLICK_CHECK_MORE_PARAM = "check_more_param";
    public static final String CLICK_QUALITY = "quality";

    public static final String CLICK_TEST_RESULT_HINT = "test_result_hint";
    public static final String CLICK_IMEI_COPY = "check_imei_copy";

    /**
     * Every call site checks this for null, so taps that happen before setCallBack is called are
     * dropped silently.
     */
    private IAdapterCallBackListener mCallBack;
    private OnEventListener mListener;

    public void setCallBack(IAdapterCallBackListener mAdapterCallBack) {
        this.mCallBack = mAdapterCallBack;
    }

    @Override
    public void bindHolder(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean bean) {
        // When any input or the bean's data is null, nothing is bound, and the views keep whatever
        // an earlier bind left in them.
        if (context == null || baseViewHolder == null || bean == null || bean.getData() == null) {
            return;
        }
        // setData must run first. It creates the argument and test-result adapters on the first
        // non-empty bind, and setEvent only attaches listeners to adapters that already exist.
        setData(context, baseViewHolder, bean.getData());
        setEvent(context, baseViewHolder, bean.getData());
    }

    private void setData(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        setArgument(context, baseViewHolder, dataBean);
        this.setPerson(context, baseViewHolder, dataBean);
        this.setTestResultList(context, baseViewHolder, dataBean);
        setViewDotBg(context, baseViewHolder);
    }

    private void setEvent(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        // The payload is the whole bean, not the IMEI string, so the receiver reads the value
        // itself. A missing IMEI makes the tap do nothing.
        setOnClick(baseViewHolder.getView(R.id.tv_copy), v -> {
            String imei = dataBean.getImei();
            if (!TextUtils.isEmpty(imei)) {
                if (mCallBack != null)
                    mCallBack.onCallBack(5, ProductDetailQualityTestingReportHolder.CLICK_IMEI_COPY, dataBean, null, 0);
            }
        });
        // Works like the IMEI copy: nothing is sent when product_id is empty.
        setOnClick(baseViewHolder.getView(R.id.tv_product_id_copy), v -> {
            String productId = dataBean.getProduct_id();
            if (!TextUtils.isEmpty(productId)) {
                if (mCallBack != null)
                    mCallBack.onCallBack(5, ProductDetailQualityTestingReportHolder.CLICK_COPY_PRODUCT_ID, dataBean, null, 0);
            }
        });
        // The dialog is built here with the parameter list but is not shown; showing it is left to
        // the callback receiver. An empty or absent list makes the tap a no-op.
        setOnClick(baseViewHolder.getView(R.id.tv_check_more_param), v -> {
            List<CommodityDetailBean.DataBean.ParamDetail> params = dataBean.getParam_detail();
            if (!BeanUtils.isEmpty(params)) {
                ParamConfigDialog paramConfigDialog = new ParamConfigDialog(context, params);
                if (mCallBack != null)
                    mCallBack.onCallBack(3, CLICK_CHECK_MORE_PARAM, paramConfigDialog, null, 0);

            }
        });
        // The adapter stays null as long as param_value has been empty on every bind, because
        // setArgument only creates it for a non-empty list. In that case no dialog listener is
        // attached to the grid.
        RecyclerView argument = baseViewHolder.getView(R.id.argument_recyclerview);
        ProductDetailArgumentPhoneAdapter adapter = (ProductDetailArgumentPhoneAdapter) argument.getAdapter();
        if (adapter != null) {
            adapter.setOnDialogListener(dialog -> {
                if (mCallBack != null)
                    mCallBack.onCallBack(3, CLICK_QUESTION_PARAM, dialog, null, 0);
            });
        }
        // The avatar and the introduction text share one handler.
        setOnClick(baseViewHolder.getView(R.id.iv_avatar), v -> qualityJump(context, baseViewHolder, dataBean));
        setOnClick(baseViewHolder.getView(R.id.tv_person_desc), v -> qualityJump(context, baseViewHolder, dataBean));
        // This matches setBottomFullTestResultData, which adds the underline and arrow under the
        // same URL condition.
        if (!BeanUtils.isEmpty(dataBean.getGo_to_jump_link_url())) {
            setOnClick(baseViewHolder.getView(R.id.tv_check_full_test_result), v -> {
                if (mCallBack != null)
                    mCallBack.onCallBack(2, CLICK_TEST_RESULT_HINT, dataBean.getGo_to_jump_link_url(), null, 0);
            });
        }

        // The test list has the same first-bind dependency as the grid: with no check_term_info
        // there is no adapter and item taps are not wired. The lambda's own adapter and view
        // arguments are ignored; the captured adapter1 is used instead.
        RecyclerView rv_test = baseViewHolder.getView(R.id.rv_test_content);
        ProductTestResultAdapter adapter1 = (ProductTestResultAdapter) rv_test.getAdapter();
        if (adapter1 != null) {
            adapter1.setOnItemClickListener((adapter2, view, position) -> handleItemClickData(context, adapter1, position));
        }
    }

    /**
     * Forwards the engineer page URL with code 2 only when both the URL and the callback exist.
     * The log line runs even when the URL is empty.
     */
    private void qualityJump(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        Logger2.d(TAG, "跳转到验机工程师-->" + dataBean.getQuality_jump_url());
        if (!TextUtils.isEmpty(dataBean.getQuality_jump_url()) && mCallBack != null)
            mCallBack.onCallBack(2, CLICK_QUALITY, dataBean.getQuality_jump_url(), null, 0);
    }

    /*加载参数*/
    private void setArgument(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        // setGone(id, true) shows the view and false makes it GONE, so the IMEI row collapses
        // entirely when there is no IMEI.
        String imei = dataBean.getImei();
        if (TextUtils.isEmpty(imei)) {
            baseViewHolder.setGone(R.id.ll_imei, false);
        } else {
            baseViewHolder.setGone(R.id.ll_imei, true)
                    .setText(R.id.tv_imei, imei);
        }
        // Both branches show the copy button and hide the product-id row; only brand "1" also
        // writes product_id into tv_product_id.
        if (TextUtils.equals("1", dataBean.getBrand_id())) {
            baseViewHolder.setGone(R.id.tv_copy, true);
            baseViewHolder.setGone(R.id.ll_product_id, false);
            baseViewHolder.setText(R.id.tv_product_id, dataBean.getProduct_id());
        } else {
            baseViewHolder.setGone(R.id.tv_copy, true);
            baseViewHolder.setGone(R.id.ll_product_id, false);
        }
        // The warranty row follows the same pattern as the IMEI row: it is GONE when
        // guarantee_time is empty.
        String time = dataBean.getGuarantee_time();
        if (TextUtils.isEmpty(time)) {
            baseViewHolder.setGone(R.id.ll_time, false);
        } else {
            baseViewHolder.setGone(R.id.ll_time, true)
                    .setText(R.id.tv_time, time);
        }
        List<CommodityDetailBean.DataBean.ParamValueBean> param_value = dataBean.getParam_value();
        RecyclerView argument = baseViewHolder.getView(R.id.argument_recyclerview);
        if (BeanUtils.isEmpty(param_value)) {
            argument.setVisibility(View.GONE);
        } else {
            argument.setVisibility(View.VISIBLE);
            ProductDetailArgumentPhoneAdapter adapter = (ProductDetailArgumentPhoneAdapter) argument.getAdapter();
            // The three-column layout manager, the decoration and the flags are set only when the
            // adapter is first created, because adding them on every bind would stack another item
            // decoration each time. Later binds only swap the list through setNewData.
            if (adapter == null) {
                adapter = new ProductDetailArgumentPhoneAdapter(param_value);
                argument.setLayoutManager(new GridLayoutManager(context, 3));
                // An index of -1 appends the decoration after any existing ones.
                argument.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.transparent), Dimen2Utils.dpToPx(context, 24), Dimen2Utils.dpToPx(context, 5)), -1);
                argument.setAdapter(adapter);
                argument.setNestedScrollingEnabled(false);
            } else {
                adapter.setNewData(param_value);
            }
        }
    }

    private void setBottomFullTestResultData(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        // With no title the method returns before touching the view.
        if (TextUtils.isEmpty(dataBean.getGo_to_jump_link_title())) {
            return;
        }
        TextView textView = baseViewHolder.getView(R.id.tv_check_full_test_result);
        SpannableString spannableString = new SpannableString(dataBean.getGo_to_jump_link_title());
        Drawable drawable = null;
        // The underline and arrow only appear when there is a URL. Without one, drawable stays
        // null, so setCompoundDrawables below clears any arrow left from an earlier bind and the
        // padding drops to 0.
        if (!BeanUtils.isEmpty(dataBean.getGo_to_jump_link_url())) {
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            drawable = context.getResources().getDrawable(R.drawable.icon_product_detail_black_right_arrow);
            //需要设置Bounds否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(drawable != null ? DimenUtil.dp2px(context, 4) : 0);
        textView.setText(spannableString);
    }

    /*加载验机工程师及时间*/
    private void setPerson(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            baseViewHolder.setGone(R.id.cl_person, false);
            return;
        }
        // setGuaranteeData fills tv_type and tv_imei_num before the name and title lines are
        // written.
        baseViewHolder.setGone(R.id.cl_person, true);
        setGuaranteeData(context, baseViewHolder, dataBean);
        baseViewHolder.setText(R.id.tv_name, dataBean.getEngineer_name());
        baseViewHolder.setText(R.id.tv_professional, dataBean.getProfessional());
        String url = dataBean.getEngineer_avatar();
        Logger2.d(TAG, "验机工程师头像url -->" + url);
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderV4.getInstance().displayImage(context, url, (ImageView)
                    baseViewHolder.getView(R.id.iv_avatar), R.drawable.detailsicon_icon);
        }
        // With an introduction, iv_tag's bottom constraint is cleared. Without one, the
        // description is GONE and iv_tag is pinned to the avatar's bottom. The edited params only
        // take effect once they are passed back through setLayoutParams.
        View iv_tag = baseViewHolder.getView(R.id.iv_tag);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_tag.getLayoutParams();
        if (!BeanUtils.isEmpty(dataBean.getEngineer_introduction())) {
            baseViewHolder.setVisible(R.id.tv_person_desc, true);
            baseViewHolder.setText(R.id.tv_person_desc, dataBean.getEngineer_introduction());
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        } else {
            baseViewHolder.setGone(R.id.tv_person_desc, false);
            params.bottomToBottom = R.id.iv_avatar;
        }
        iv_tag.setLayoutParams(params);
        // The leading character is only a placeholder: the span over range 0..1 draws the badge
        // image in its place. For check_res "A" the text is "图 A" with the image over the first
        // character; for an empty check_res, trim() drops the trailing space and leaves just the
        // placeholder.
        SpannableString spannableString = new SpannableString(("图 " + dataBean.getCheck_res()).trim());
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.product_detail_jiancejieguo);
        //需要设置Bounds否则图片不显示
        drawable.setBounds(0, 0, DimenUtil.dp2px(context, 49), DimenUtil.dp2px(context, 14.71f));
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv_test_detail = baseViewHolder.getView(R.id.tv_test_detail);
        tv_test_detail.setText(spannableString);

        // Adds 5 dp between lines on top of the normal line height (multiplier 1).
        tv_test_detail.setLineSpacing(DimenUtil.dp2px(context, 5f), 1f);

        setBottomFullTestResultData(context, baseViewHolder, dataBean);
    }

    /*设置验机结果(测试结果有多个)*/
    private void setTestResultList(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        List<CommodityDetailBean.DataBean.CheckTermInfo> checkTermInfo = dataBean.getCheck_term_info();
        RecyclerView testResult = baseViewHolder.getView(R.id.rv_test_content);
        ProductTestResultAdapter testResultAdapter = (ProductTestResultAdapter) testResult.getAdapter();
        if (BeanUtils.isEmpty(checkTermInfo)) {
            testResult.setVisibility(View.GONE);
        } else {
            testResult.setVisibility(View.VISIBLE);
            // The list is rebuilt from scratch on each bind and holds only title rows. Null terms
            // and terms without a title are skipped. Because detail rows never enter this list,
            // any item that was expanded is shown collapsed after a rebind.
            List<CommodityDetailBean.DataBean.CheckTermInfo> list = new ArrayList<>();
            for (CommodityDetailBean.DataBean.CheckTermInfo term : checkTermInfo) {
                if (term != null && !TextUtils.isEmpty(term.getTitle())) {
                    // Each copy gets item type 1, which handleItemClickData treats as an
                    // expandable title row. It also carries the fields that addResultDetailData
                    // later copies into detail rows.
                    CommodityDetailBean.DataBean.CheckTermInfo newTerm = new CommodityDetailBean.DataBean.CheckTermInfo(1);
                    newTerm.setDescribe(term.getDescribe());
                    newTerm.setTitle(term.getTitle());
                    newTerm.setImg_list(term.getImg_list());
                    newTerm.setUndescribe(term.getUndescribe());
                    newTerm.setJump_url(term.getJump_url());
                    newTerm.setCheck_ext_describe(term.getCheck_ext_describe());
                    newTerm.setFail_ext_describe(term.getFail_ext_describe());
                    newTerm.setCheck_ext(term.getCheck_ext());
                    newTerm.setIs_package(term.getIs_package());
                    list.add(newTerm);
                }
            }
            testResult.setVisibility(View.VISIBLE);
            // As with the argument grid, setup happens once when the adapter is created; later
            // binds replace the data.
            if (testResultAdapter == null) {
                testResultAdapter = new ProductTestResultAdapter(list);
                testResultAdapter.setHorizontalPadding(90);
                testResult.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                testResult.setAdapter(testResultAdapter);
                testResult.setItemAnimator(new DefaultItemAnimator());
                testResult.setNestedScrollingEnabled(false);
            } else {
                testResultAdapter.setNewData(list);
            }
        }
    }

    private void setGuaranteeData(Context context, BaseViewHolder baseViewHolder, CommodityDetailBean.DataBean dataBean) {
        // tv_type is always written. tv_imei_num is visible only when it carries the warranty
        // date.
        TextView test_type_1 = baseViewHolder.getView(R.id.tv_type);
        TextView test_type_2 = baseViewHolder.getView(R.id.tv_imei_num);
        String activateTime = dataBean.getActivation_time();
        String guaranteeTime = dataBean.getGuarantee_time();
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_test);
        //需要设置Bounds否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The views are reused, so tv_type's arrow and click listener are cleared before a branch
        // may set them again.
        test_type_1.setCompoundDrawables(null, null, null, null);
        test_type_1.setOnClickListener(null);
        // Example: type_id "1" with brand_id "2" and a guarantee date puts the date and arrow on
        // tv_type and makes it open the warranty dialog. The same bean with brand_id "1" falls to
        // the else branch. There the date goes to tv_imei_num only if activation_time is also set;
        // otherwise tv_type shows the model name.
        if (TextUtils.equals(dataBean.getType_id(), "1") && StringUtils.parseInt(dataBean.getBrand_id()) != 1) {
            if (!TextUtils.isEmpty(guaranteeTime)) {
                test_type_1.setText("保修到期时间:  " + guaranteeTime);
                test_type_1.setCompoundDrawables(null, null, drawable, null);
                test_type_1.setCompoundDrawablePadding(DimenUtil.dp2px(context, 5));
                test_type_1.setGravity(Gravity.CENTER_VERTICAL);
                setOnClick(test_type_1, v -> showGuaranteeTimeDialog(context, dataBean));
            } else {
                test_type_1.setText("机器型号:  " + dataBean.getModel_name_str());
            }
            test_type_2.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(activateTime) && !TextUtils.isEmpty(guaranteeTime)) {
                test_type_2.setVisibility(View.VISIBLE);
                test_type_2.setText("保修到期时间:  " + guaranteeTime);
                test_type_2.setCompoundDrawables(null, null, drawable, null);
                test_type_2.setCompoundDrawablePadding(DimenUtil.dp2px(context, 5));
                test_type_2.setGravity(Gravity.CENTER_VERTICAL);
                setOnClick(test_type_2, v -> showGuaranteeTimeDialog(context, dataBean));
                test_type_1.setText("激活时间:  " + activateTime);
            } else {
                test_type_2.setVisibility(View.GONE);
                test_type_1.setText("机器型号:  " + dataBean.getModel_name_str());
            }
        }
    }

    //虚线适配
    private void setViewDotBg(Context context, BaseViewHolder baseViewHolder) {
        //创建要显示的图片资源
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_quality_test_middle_small_bg);
        // Tiling in both directions repeats the small bitmap across the whole view instead of
        // stretching it, which keeps the dotted pattern at its drawn scale.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        // setBackground exists from API 16 on; older devices fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            baseViewHolder.getView(R.id.iv_quality_test_middle_bg).setBackground(drawable);
        } else {
            baseViewHolder.getView(R.id.iv_quality_test_middle_bg).setBackgroundDrawable(drawable);
        }
    }

    /*显示保修到期时间弹窗*/
    private void showGuaranteeTimeDialog(final Context context, CommodityDetailBean.DataBean dataBean) {
        // The dialog is configured but not shown here; code 3 with CLICK_GUARANTEE_TIME hands it
        // to the callback. With no callback set, it is built and then discarded.
        ConfirmDialog confirmDialog = DialogUtils.createSingleButtonDialog(context, dataBean.getGuarantee_tishi_title(), dataBean.getGuarantee_tishi_remarks(), "知道了");
        confirmDialog.setConfirmColor(R.color.product_product_detail_FF2600_bg_color);
        if (mCallBack != null)
            mCallBack.onCallBack(3, CLICK_GUARANTEE_TIME, confirmDialog, null, 0);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.mListener = listener;
    }

    public interface OnEventListener {

        void onDialogShow(Dialog dialog);

        void onVideoClick(String url);
    }

    //展开检测项：在该项之后插入详情数据
    private void addResultDetailData(ProductTestResultAdapter adapter, CommodityDetailBean.DataBean.CheckTermInfo
            checkTermInfo, int position) {
        // Text rows take priority over images. When check_ext is non-empty, one type-3 row is made
        // per entry even if img_list is also filled; otherwise one type-2 row is made per image.
        // Each row copies the parent's fields and stores its own index through setChunkPosition.
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> img_list = checkTermInfo.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> check_ext_describe = checkTermInfo.getCheck_ext();
        int content_size = 0;
        int contentType = -1;
        if (!BeanUtils.isEmpty(check_ext_describe)) {
            content_size = check_ext_describe.size();
            contentType = 3;
        } else if (!BeanUtils.isEmpty(img_list)) {
            content_size = img_list.size();
            contentType = 2;
        }
        if (content_size > 0) {
            List<CommodityDetailBean.DataBean.CheckTermInfo> headTerm = new ArrayList<>();
            for (int i = 0; i < content_size; i++) {
                CommodityDetailBean.DataBean.CheckTermInfo chunkTerm = new CommodityDetailBean.DataBean.CheckTermInfo(contentType);
                chunkTerm.setDescribe(checkTermInfo.getDescribe());
                chunkTerm.setTitle(checkTermInfo.getTitle());
                chunkTerm.setImg_list(checkTermInfo.getImg_list());
                chunkTerm.setCheck_ext(checkTermInfo.getCheck_ext());
                chunkTerm.setChunkPosition(i);
                chunkTerm.setIs_package(checkTermInfo.getIs_package());
                headTerm.add(chunkTerm);
            }
            // The rows are inserted right after the title by editing the list from getData();
            // handleItemClickData refreshes the view afterwards. Example: in [A, B], where A has
            // two check_ext entries, a tap on A at position 0 gives [A, a0, a1, B].
            adapter.getData().addAll(position + 1, headTerm);
        }
    }

    //收起检测项：移除该项之后的详情数据
    private void deleteResultDetailData(ProductTestResultAdapter adapter, CommodityDetailBean.DataBean.CheckTermInfo
            checkTermInfo, int position) {
        List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> img_list = checkTermInfo.getImg_list();
        List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> checkExt = checkTermInfo.getCheck_ext();
        // The row count and type are worked out exactly as addResultDetailData does, so removal
        // mirrors the earlier insertion.
        int content_size = 0;
        int contentType = -1;
        if (!BeanUtils.isEmpty(checkExt)) {
            content_size = checkExt.size();
            contentType = 3;
        } else if (!BeanUtils.isEmpty(img_list)) {
            content_size = img_list.size();
            contentType = 2;
        }
        if (content_size > 0) {
            List<CommodityDetailBean.DataBean.CheckTermInfo> headTerm = new ArrayList<>();
            // Only positions position+1 through position+count are checked; indexes past the end
            // are skipped, and rows of any other type are kept. Continuing the example, a tap on A
            // in [A, a0, a1, B] collects indexes 1 and 2 and leaves [A, B].
            for (int i = 1; i <= content_size; i++) {
                List<CommodityDetailBean.DataBean.CheckTermInfo> list = adapter.getData();
                int index = position + i;
                if (!BeanUtils.containIndex(list, index)) {
                    continue;
                }
                CommodityDetailBean.DataBean.CheckTermInfo chunkData = adapter.getData().get(index);
                if (chunkData != null && chunkData.getItemType() == contentType) {
                    headTerm.add(chunkData);
                }
            }
            adapter.getData().removeAll(headTerm);
        }
    }

    //点击检测项标题时展开或收起其详情
    private void handleItemClickData(Context context, ProductTestResultAdapter adapter, int position) {
        // Positions outside the current list are ignored.
        if (!BeanUtils.containIndex(adapter.getData(), position)) {
            return;
        }
        CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo = adapter.getData().get(position);
        if (checkTermInfo == null) {
            return;
        }
        // Only title rows (type 1) react; taps on detail rows do nothing. The next row shows the
        // title's state: another title means collapsed, so details are added, and a detail row
        // means expanded, so they are removed. A title in the last position has no rows after it,
        // so the tap always expands it.
        if (checkTermInfo.getItemType() == 1) {
            if (position == adapter.getData().size() - 1) {
                addResultDetailData(adapter, checkTermInfo, position);
            } else {
                List<CommodityDetailBean.DataBean.CheckTermInfo> list = adapter.getData();
                int index = position + 1;
                if (BeanUtils.containIndex(list, index)) {
                    CommodityDetailBean.DataBean.CheckTermInfo nextData = adapter.getData().get(index);
                    if (nextData.getItemType() == 1) {
                        addResultDetailData(adapter, checkTermInfo, position);
                    } else {
                        deleteResultDetailData(adapter, checkTermInfo, position);
                    }
                }
            }
            // This refresh is needed because both helpers edit getData() directly without
            // item-level notifications. It runs on every title tap, even when nothing was added or
            // removed.
            adapter.notifyDataSetChanged();
        }
    }
}
