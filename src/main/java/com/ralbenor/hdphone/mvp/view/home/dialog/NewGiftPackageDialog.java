/*
 * Shows a dialog after gifts are claimed. parseArguments reads the GiftResultBean. onViewCreated
 * fills the coupon list and wires the close button and the image click. onStart sizes the window
 * and image from the configured aspect ratio and loads the picture. Outside touches and cancel are
 * disabled, so the dialog closes through the close button or through an image click, which first
 * tries the jump URL. When it becomes visible, each claimed coupon is reported to two tracking
 * services.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.GiftResultBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.CouponSuccessAdapter;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseDialogFragment;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DialogHotBindClickUtil;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 领取成功弹窗
 */
public class NewGiftPackageDialog extends BaseDialogFragment{

    private ImageView imageView;
    private ImageView closeView;
    private TextView titleView;
    private TextView descView;
    private RecyclerView couponList;
    /**
     * Width of both the image and the window, 320/375 of the screen width; multiplying before
     * dividing keeps integer precision, so a 1080 px screen gives 345600 / 375 = 921.
     */
    private int imageWidth = ScreenUtils.getScreenWidth() * 320 / 375;

    /**
     * Set only by parseArguments; while null, no content is rendered, no image is loaded and the
     * fallback ratio is used.
     */
    private GiftResultBean giftInfo;

    @Override
    public int getLayoutId() {
        return R.layout.new_dialog_adv_success_gift;
    }

    @Override
    public int getAnimationRes() {
        return R.style.AnimPopup;
    }

    /**
     * These lookups must run before onViewCreated and onStart, which use the fields without null
     * checks.
     */
    @Override
    public void initView5(View mRootView) {
        closeView = (ImageView) findView(R.id.iv_close);
        imageView = (ImageView) findView(R.id.iv_image);
        couponList = (RecyclerView) findView(R.id.rv_coupon);
        titleView = (TextView) findView(R.id.tv_title);
        descView = (TextView) findView(R.id.tv_resc);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        renderContent();
        bindCloseListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            setCancelable(false);
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            // Stays 0 when no proportion is given; an unparseable proportion uses the default of 1
            // passed to toFloatOrDefault.
            float ratio = 0;
            if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getProportion())) {
                ratio = StringUtils.toFloatOrDefault(giftInfo.getProportion(), 1);
            }
            // The ratio is width over height, so a 921 px width with ratio 1.5 gives a 614 px
            // image, and the 0.7 fallback gives 1315 px.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            // 未配置宽高比时按 0.7 计算
            layoutParams.height = (int) (imageWidth / (ratio == 0 ? 0.7 : ratio));
            imageView.setLayoutParams(layoutParams);
            
            if (giftInfo != null) {
                // The image is loaded here rather than in renderContent, so it is requested again
                // each time onStart runs.
                ImageLoaderV4.getInstance().displayAllTypeImage(context, giftInfo.getImg(),
                        imageView);
            }
            lp.width = imageWidth;
            // The window height repeats the image height calculation and adds 44 dp, so a 921 px
            // wide dialog with no ratio is 1315 px plus 44 dp tall.
            lp.height = (int) (lp.width / (ratio == 0 ? 0.7 : ratio)) + Dimen2Utils.dipToPx(context, 44);

            Logger2.log(className, "width " + layoutParams.width + " height " + layoutParams.height);
            getDialog().getWindow().setAttributes(lp);
        }
    }

    /**
     * 关闭按钮
     */
    public void bindCloseListener() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shared by the adapter and onUserVisible; it starts empty and stays that way if getList() is
     * null, in which case tracking is skipped.
     */
    List<GiftResultBean.GiftListBean> giftList = new ArrayList<>();

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);
        this.giftInfo = arguments.getParcelable("giftInfo");
    }

    public void renderContent() {
        if (giftInfo != null) {
            if (giftInfo.getList() != null) {
                // Clearing before adding stops a repeated render from duplicating entries.
                giftList.clear();
                giftList.addAll(giftInfo.getList());
            }

            // Only the exact string "0" hides the list, title and description; null or any other
            // value shows the list.
            if ("0".equals(giftInfo.getShow_list())) {
                couponList.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);

            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                couponList.setLayoutManager(layoutManager);
                CouponSuccessAdapter adapter = new CouponSuccessAdapter(giftList);
                couponList.setAdapter(adapter);
            }

            // This is bound in both branches above, so the image stays clickable even when the
            // list is hidden.
            DialogHotBindClickUtil.bindHotClick(imageView, new DialogHotBindClickUtil.OnHotClickListener() {
                @Override
                public boolean onClick() {
                    openJumpUrl();
                    return true;
                }
            });
        }
    }

    private void openJumpUrl() {
        // A non-empty URL that interceptActivityUrl does not handle is only logged; an empty URL
        // skips the call.
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.getJump_url()) && !ActivityUrlInterceptUtils.interceptActivityUrl(giftInfo.getJump_url(), context)) {
            Logger2.log(className, "error! " + giftInfo.getJump_url());
        }
        // Dismisses whether or not a URL was opened.
        dismiss();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Nothing is tracked when there are no coupons.
        if (BeanUtils.isEmpty(giftList)) {
            return;
        }

        Class<?> currentPage = context.getClass();
        // For a page whose PageInfo id is 10001 and that is hosted in a Base2Activity, the class
        // of the default fragment replaces the activity class as the page id, when that fragment
        // exists.
        if (currentPage.getAnnotation(PageInfo.class) != null && currentPage.getAnnotation(PageInfo.class).id() == 10001) {
            if(context instanceof Base2Activity){
                Fragment fragment = ((Base2Activity)context).getDefaultFragment();
                if (null!=fragment){
                    currentPage = fragment.getClass();
                }
            }
        }
        // Each coupon sends one sensor event and one ZPMTracker event carrying the same code and
        // info; every call to onUserVisible sends them again.
        for(int i=0; i< giftList.size();i++){
            GiftResultBean.GiftListBean giftListBean = giftList.get(i);
            SensorDataTracker.getInstance().newSensorData("get_coupon")
                    .withClassId("page_id",currentPage)
                    .withString("operation_area","10000.6")
                    .withString("event_type","click")
                    .withString("coupon_id",giftListBean.getBonus_code())
                    .withString("coupon_name",giftListBean.getBonus_info())
                    .track();
            HashMap<String, String> map = new HashMap<>();
            map.put(ZljLegoParamsKey.INSTANCE.getCouponId(), giftListBean.getBonus_code());
            map.put(ZljLegoParamsKey.INSTANCE.getSortName(), giftListBean.getBonus_info());
            ZPMTracker.INSTANCE.trackGetCoupon("S4976", "200", 0, map);
        }

    }
}
