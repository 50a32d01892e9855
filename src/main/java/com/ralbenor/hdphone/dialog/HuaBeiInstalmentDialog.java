/*
 * Shows a bottom sheet of instalment options for one product: Huabei, Leka and JD plan grids, a
 * combined-payment row with an optional video tutorial, and a confirm button that closes the
 * sheet. The constructor runs initWindow, initViews and bindData in that order, because the views
 * exist only after setContentView and bindData uses the fields that initViews fills. bindData
 * hides each plan section whose list is null or empty, loads icons asynchronously and attaches the
 * click handlers. Tapping a Huabei or Leka plan toggles its num in the caller's commodityData bean
 * (fq_num or fql_num) and clears the other kind, so at most one instalment choice is kept. The
 * bean, not the dialog, holds the result after dismiss. Each method first asks PatchProxy whether
 * to run a replacement body, and returns at once if it does.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.InstalmentDialogAdapter;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * 花呗分期支付弹窗。
 */
public class HuaBeiInstalmentDialog extends Dialog {
    /**
     * Shared by every PatchProxy.proxy check in this class, including those in the anonymous
     * listeners; each check passes it along with its own integer id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, and assigned once in initWindow from getWindow() before any attribute is changed.
     */
    public Window window;
    private Context context;
    /**
     * Product bean supplied by the caller and changed in place: plan selections are written into
     * its fq_num and fql_num fields, so they stay visible through any other reference to the same
     * bean after the dialog closes. It may be null, in which case bindData binds nothing.
     */
    private CommodityDetailBean.DataBean commodityData;
    //花呗控件定义
    private RTextView huabeiDescText;
    private TextView huabeiNameText;
    private RecyclerView huabeiRecycler;

    //乐卡控件定义
    private RTextView lekaDescText;
    private TextView lekaNameText;
    private RecyclerView lekaRecycler;

    //京东控件定义
    private RTextView jdDescText;
    private TextView jdNameText;
    private RecyclerView jdRecycler;

    //组合支付控件定义
    private TextView payText;//组合支付描述文字
    private TextView payNameText;
    private TextView videoText;//组合支付视频教程链接文字
    private TextView sureText;//确认文字控件


    private RelativeLayout huabeiPayLayout;//花呗布局控件
    private RelativeLayout lekaPayLayout;//乐卡支付布局控件
    /**
     * Kept as fields, unlike the JD adapter, because each section's item listener clears the other
     * section's highlight through them. Either one stays null when its plan list is null or empty.
     */
    private InstalmentDialogAdapter huabeiAdapter;
    private InstalmentDialogAdapter lekaAdapter;
    private TextView tutorialsText;
    private RelativeLayout jdPayLayout;
    private RelativeLayout zuhePayLayout;

    /**
     * Delegates with the wx_dialog theme.
     */
    public HuaBeiInstalmentDialog(Context context, CommodityDetailBean.DataBean fundData) {
        this(context, fundData, R.style.wx_dialog);
    }

    /**
     * Order matters: initWindow calls setContentView, which must come before the findViewById
     * calls in initViews, and bindData reads the views that those calls store. Moving bindData
     * earlier would dereference null view fields.
     */
    public HuaBeiInstalmentDialog(Context context, CommodityDetailBean.DataBean fundData, int themeID) {
        super(context, themeID);
        this.context = context;
        this.commodityData = fundData;
        initWindow();
        initViews();
        bindData();
    }

    /**
     * These private getters hold the settings that initWindow applies once: a full-width,
     * content-high sheet pinned to the bottom with zero x and y offset, a bottom-to-top animation
     * and a transparent background.
     */
    private int getLayoutRes() {
        return R.layout.huabei_instalment_dialog;
    }

    private int getGravity() {
        return Gravity.BOTTOM;
    }

    private int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    private int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private int getXOffset() {
        return 0;
    }

    private int getYOffset() {
        return 0;
    }

    private int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    private int getBackgroundRes() {
        return R.color.transparent;
    }

    private boolean shouldCancelOnTouchOutside() {
        return true;
    }

    /**
     * Inflates the layout and configures the window; because the dialog is cancelable and cancels
     * on outside touch, tapping the dim area or pressing back closes it without the confirm
     * button.
     */
    private void initWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4447,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setContentView(getLayoutRes());
        setCancelable(true);
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        this.window = getWindow();
        this.window.setWindowAnimations(getAnimationStyle());
        this.window.setBackgroundDrawableResource(getBackgroundRes());
        // The decor view's default padding is cleared so that the MATCH_PARENT width reaches both
        // screen edges. The attributes are then read, changed and written back with setAttributes
        // so the new size, gravity and offsets take effect.
        this.window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = this.window.getAttributes();
        attributes.x = getXOffset();
        attributes.y = getYOffset();
        attributes.width = getWindowWidth();
        attributes.height = getWindowHeight();
        attributes.gravity = getGravity();
        this.window.setAttributes(attributes);
    }

    /**
     * Looks up every view in the inflated layout. An id missing from huabei_instalment_dialog
     * would leave its field null, and bindData would then fail when it sets that view's text or
     * visibility.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4446,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sureText = findViewById(R.id.tv_sure);//确认按钮
        zuhePayLayout = (RelativeLayout) findViewById(R.id.rl_zuhe_pay);//组合支付布局
        payText = findViewById(R.id.tv_pay);//组合支付描述文字
        payNameText = findViewById(R.id.tv_pay_name);//组合支付图标和名称
        videoText = findViewById(R.id.tv_video);//视频教程链接文字

        jdPayLayout = (RelativeLayout) findViewById(R.id.rl_jd_pay);//京东支付布局
        jdNameText = findViewById(R.id.tv_jd_name);//京东图标和描述文字

        huabeiPayLayout = (RelativeLayout) findViewById(R.id.rl_huabei_pay);//花呗支付布局
        huabeiNameText = findViewById(R.id.tv_huabei_name);//花呗图标和描述文字

        lekaPayLayout = (RelativeLayout) findViewById(R.id.rl_leka_pay);//乐卡支付布局
        lekaNameText = (TextView) findViewById(R.id.tv_leka_name);//乐卡图标和名称

        huabeiRecycler = (RecyclerView) findViewById(R.id.rv_huabei);
        lekaRecycler = (RecyclerView) findViewById(R.id.rv_leka);
        jdRecycler = findViewById(R.id.rv_jd);
        jdDescText = findViewById(R.id.rtv_jd_desc);
        huabeiDescText = findViewById(R.id.rtv_huabei_desc);
        lekaDescText = findViewById(R.id.rtv_leka_desc);
        tutorialsText = findViewById(R.id.tv_tutorials);

    }

    private void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4444,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no bean, every section keeps the visibility defined in the layout, and no click
        // listener is attached, including the one on the confirm button.
        if (null == commodityData) {
            return;
        }
        final List<CommodityDetailBean.DataBean.TokioBean> huaBeiTokioList = commodityData.getTokio();

        // Null and empty lists are treated alike: the whole Huabei section is hidden and no
        // adapter is created, so huabeiAdapter stays null for the Leka listener's check.
        if (huaBeiTokioList == null || huaBeiTokioList.size() < 1) {
            huabeiPayLayout.setVisibility(View.GONE);
        } else {
            huabeiPayLayout.setVisibility(View.VISIBLE);
            huabeiNameText.setText(commodityData.getTokio_name_v1());

            String string2V1 = commodityData.getTokio_string2_v1();
            // TextUtils.isEmpty treats null and an empty string alike, so the description badge
            // shows only when there is text.
            if (TextUtils.isEmpty(string2V1)) {
                huabeiDescText.setVisibility(View.GONE);
            } else {
                huabeiDescText.setVisibility(View.VISIBLE);
                huabeiDescText.setText(string2V1);
            }
            // The icon arrives asynchronously, so the name text is shown first without it and
            // gains the icon when onResourceReady runs.
            ImageLoaderV4.getInstance().downDrawableFromCache(context,
                    commodityData.getTokio_icon_img(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 4450,
                                    new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // setCompoundDrawables draws using the drawable's current bounds, so
                            // they are set to its minimum size first; otherwise the icon could be
                            // laid out with empty bounds and not appear.
                            resource.setBounds(0, 0,
                                    resource.getMinimumWidth(), resource.getMinimumHeight());
                            Drawable drawable = resource;
                            huabeiNameText.setCompoundDrawables(drawable, null, null, null);

                        }
                    });
            huabeiAdapter = new InstalmentDialogAdapter(context,
                    huaBeiTokioList);
            // Three plans per row; for example, five plans take two rows, one of three and one of
            // two.
            huabeiRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            huabeiRecycler.setAdapter(huabeiAdapter);
            // Preselects the plan whose num equals the bean's current fq_num, so a choice already
            // stored in the bean appears highlighted when the dialog opens.
            huabeiAdapter.setSelectedNum(commodityData.getFq_num());
            huabeiAdapter.addItemClickListener(new InstalmentDialogAdapter.OnItemClickListener() {


                // Toggle rule: if the tapped plan's num equals fq_num, the selection is cleared to
                // an empty string; otherwise the tapped num becomes the selection. For example,
                // with fq_num "6", tapping the "6" plan clears it, while tapping the "12" plan
                // sets "12". Positions that BeanUtils.containIndex rejects for this list are
                // ignored.
                @Override
                public void onItemClick(int position) {
                    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 4452,
                            new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!BeanUtils.containIndex(huaBeiTokioList, position)) {
                        return;
                    }
                    CommodityDetailBean.DataBean.TokioBean item = huaBeiTokioList.get(position);
                    String num = item.getNum();
                    Logger2.debug("HuaBeiInstalmentDialog", "huabei position --> " + num + " ; Fq_num --> " + commodityData.getFq_num());
                    if (TextUtils.equals(commodityData.getFq_num(), num)) {//说明选中的是同一个花呗id
                        commodityData.setFq_num("");//设置为不选中
                        huabeiAdapter.setSelectedNum("");
                    } else {
                        commodityData.setFq_num(num);//设置为选中
                        huabeiAdapter.setSelectedNum(num);
                    }
                    //确保该id一定是被设置为空
                    commodityData.setFql_num("");
                    // fql_num was cleared just above on both branches, so any Huabei tap drops a
                    // stored Leka choice; the Huabei grid is then redrawn to move its highlight.
                    huabeiAdapter.notifyDataSetChanged();
                    //取消其它分期支付
                    if (null != lekaAdapter) {
                        // lekaAdapter is null when the Leka section is hidden, hence the check;
                        // otherwise its highlight is cleared to match the emptied fql_num.
                        lekaAdapter.setSelectedNum("");
                        lekaAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // The JD section only lists plans: its adapter gets no selected num, and no item listener
        // is added here, so JD taps do not change fq_num or fql_num in the bean.
        List<CommodityDetailBean.DataBean.TokioBean> jdList = commodityData.getJd_tokio();
        if (jdList == null || jdList.size() < 1) {
            jdPayLayout.setVisibility(View.GONE);
        } else {
            jdPayLayout.setVisibility(View.VISIBLE);
            jdNameText.setText(commodityData.getJd_name_v1());

            String string2V1 = commodityData.getJd_string2_v1();
            if (TextUtils.isEmpty(string2V1)) {
                jdDescText.setVisibility(View.GONE);
            } else {
                jdDescText.setVisibility(View.VISIBLE);
                jdDescText.setText(string2V1);
            }
            ImageLoaderV4.getInstance().downDrawableFromCache(context,
                    commodityData.getJd_tokio_icon_img(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 4453,
                                    new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                        }
                    });
            InstalmentDialogAdapter adapter = new InstalmentDialogAdapter(context, jdList);
            jdRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            jdRecycler.setAdapter(adapter);

        }
        // Leka plans use fql_num together with the bean's Ixlelor_* text and icon fields; an empty
        // or null list hides the section and leaves lekaAdapter null.
        final List<CommodityDetailBean.DataBean.TokioBean> leKaTokioList = commodityData.getFenqle_tokio();

        if (leKaTokioList == null || leKaTokioList.size() < 1) {
            lekaPayLayout.setVisibility(View.GONE);
        } else {
            lekaPayLayout.setVisibility(View.VISIBLE);
            String string2V1 = commodityData.getIxlelor_string2_v1();
            if (TextUtils.isEmpty(string2V1)) {
                lekaDescText.setVisibility(View.GONE);
            } else {
                lekaDescText.setVisibility(View.VISIBLE);
                lekaDescText.setText(string2V1);
            }
            lekaNameText.setText(commodityData.getIxlelor_name_v1());
            ImageLoaderV4.getInstance().downDrawableFromCache(context,
                    commodityData.getIxlelor_tokio_icon_img(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 4455,
                                    new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            resource.setBounds(0, 0,
                                    resource.getMinimumWidth(), resource.getMinimumHeight());
                            Drawable drawable = resource;
                            lekaNameText.setCompoundDrawables(drawable, null, null, null);

                        }
                    });
            lekaAdapter = new InstalmentDialogAdapter(context, leKaTokioList);
            // Preselects the plan that matches the fql_num already stored in the bean.
            lekaAdapter.setSelectedNum(commodityData.getFql_num());
            lekaRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            lekaRecycler.setAdapter(lekaAdapter);

            // The tutorial link is wired only while the Leka section is shown, and clicks arrive
            // through onThrottledClick. When introduce_h5 is non-empty, it is handed to
            // ActivityUrlInterceptUtils with the dialog's context and the click is tracked;
            // otherwise the tap does nothing.
            tutorialsText.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4456,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!BeanUtils.isEmpty(commodityData.getIxlelor_introduce_h5())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(commodityData.getIxlelor_introduce_h5(), context);
                        trackGoodsClick();
                    }

                }
            });
            // Mirrors the Huabei handler: it toggles fql_num the same way, always clears fq_num,
            // and resets the Huabei highlight when that adapter exists, so only one instalment
            // kind stays selected.
            lekaAdapter.addItemClickListener(new InstalmentDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 4457,
                            new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!BeanUtils.containIndex(leKaTokioList, position)) {
                        return;
                    }
                    CommodityDetailBean.DataBean.TokioBean item = leKaTokioList.get(position);
                    String num = item.getNum();
                    Logger2.debug("HuaBeiInstalmentDialog", "leka position --> " + num + " ; Fql_num --> " + commodityData.getFql_num());
                    if (TextUtils.equals(commodityData.getFql_num(), num)) {//说明选中的是同一个乐卡id
                        commodityData.setFql_num("");
                        lekaAdapter.setSelectedNum("");
                    } else {
                        commodityData.setFql_num(num);
                        lekaAdapter.setSelectedNum(num);
                    }
                    //确保该id一定是被设置为空
                    commodityData.setFq_num("");
                    lekaAdapter.notifyDataSetChanged();
                    //取消其它分期支付
                    if (null != huabeiAdapter) {
                        huabeiAdapter.setSelectedNum("");
                        huabeiAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // The combined-payment text, name and icon are set whatever the data holds; whether their
        // layout is visible depends on the tutorial video URL checked below.
        payText.setText(commodityData.getGroup_string2_v1());
        payNameText.setText(commodityData.getGroup_name_v1());
        ImageLoaderV4.getInstance().downDrawableFromCache(context,
                commodityData.getGroup_tokio_icon_img(), new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 4459,
                                new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        resource.setBounds(0, 0,
                                resource.getMinimumWidth(), resource.getMinimumHeight());
                        Drawable drawable = resource;
                        payNameText.setCompoundDrawables(drawable, null, null, null);
                    }
                });

        // Confirm only closes the dialog, because the item clicks have already written each
        // selection into the bean. The NBSActionInstrumentation enter and exit calls bracket the
        // handler, and exit runs on both return paths.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4460,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //组合支付视频引导
        if (BeanUtils.isEmpty(commodityData.getGroup_tutorial_video_url())) {
            // BeanUtils.isEmpty decides the visibility here, while the video click below checks
            // the URL only for null.
            zuhePayLayout.setVisibility(View.GONE);
        } else {
            zuhePayLayout.setVisibility(View.VISIBLE);
        }
        // Opens FullScreenVideoActivity in landscape only when both the video URL and the cover
        // image are non-null, passing them under the extra_video_url and extra_cover_url keys;
        // otherwise the two values are only logged.
        videoText.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4461,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (commodityData.getGroup_tutorial_video_url() != null && commodityData.getGroup_tutorial_video_cover_img() != null) {
                    Intent _intent = new Intent(context, FullScreenVideoActivity.class);
                    _intent.putExtra("extra_video_url", commodityData.getGroup_tutorial_video_url())
                            .putExtra("extra_cover_url", commodityData.getGroup_tutorial_video_cover_img())
                            .putExtra("extra_is_landscape", true);
                    getContext().startActivity(_intent);
                } else {
                    Logger2.debug("HuaBeiInstalmentDialog", "跳转到视频播放页面 url --> " + commodityData.getGroup_tutorial_video_url()
                            + "; img --> " + commodityData.getGroup_tutorial_video_cover_img());
                }

            }
        });
    }


    /**
     * Calls the platform onStart first and then records a page-enter event of type "dialog" for
     * this class, each time the dialog starts.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4448,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        UiPageTracker.trackPageEnter(context, "dialog", this.getClass());
    }

    /**
     * 分期乐教程入口的点击埋点
     */
    private void trackGoodsClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4445,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns without sending either event when the context or the bean is null.
        if (context == null || commodityData == null) {
            return;
        }
        // When both price and slide_pic are empty, each tracker sends "click_goods_details_page"
        // with goods_spu_id, goods_model_name and business_type "25". Otherwise the first tracker
        // sends "click_goods_details" with goods_id and goods_name. The sensor event keeps the
        // "_page" name and adds is_promotion "0" and business_type "5".
        if (BeanUtils.isEmpty(commodityData.getPrice()) && BeanUtils.isEmpty(commodityData.getSlide_pic())) {
            ZLJDataTracker.getInstance().newDataProperty(context, "click_goods_details_page")
                    .putString("operation_module", "分期乐教程")
                    .putString("business_type", "25")
                    .putPageInfoOf(context.getClass())
                    .putString("goods_spu_id", commodityData.getProduct_id())
                    .putString("goods_model_name", commodityData.getProduct_name())
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                    .withString("operation_module", "分期乐教程")
                    .withString("business_type", "25")
                    .withString("goods_spu_id", commodityData.getProduct_id())
                    .withString("goods_model_name", commodityData.getProduct_name())
                    .withPageInfoClass(context.getClass()).track();
        } else {
            ZLJDataTracker.getInstance().newDataProperty(context, "click_goods_details")
                    .putString("operation_module", "分期乐教程")
                    .putPageInfoOf(context.getClass())
                    .putString("goods_id", commodityData.getProduct_id())
                    .putString("goods_name", commodityData.getProduct_name())
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
                    .withString("operation_module", "分期乐教程")
                    .withString("goods_id", commodityData.getProduct_id())
                    .withString("goods_name", commodityData.getProduct_name())
                    .withPageInfoClass(context.getClass())
                    .withString("is_promotion", "0")
                    .withString("business_type", "5")
                    .track();
        }

    }
}
