/*
 * A card that shows the fields of a PersonalRecycleInfo and is bound through the IMineHeaderView
 * calls setNewData and getData. setNewData keeps the object. When the object is a
 * PersonalRecycleInfo, it passes each field to a setter. Based on getHaveEvaluate(), it then shows
 * either a limited-time countdown with add-price text or an evaluation count. Last, it reports an
 * exposure event to both SensorDataTracker and ZPMTracker. Any other object is stored and returned
 * by getData but changes nothing on screen, and getWeight always reports MINE_TOP_RECYCLE.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.PersonalRecycleInfo;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class MineRecycleCardViewV2 extends ConstraintLayout implements IMineHeaderView {
    /**
     * Static redirect that every PatchProxy.proxy call in this class passes along with its
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView phoneModelText;
    private TextView titleText;
    private ImageView picImage;
    private ImageView tagImage;
    private TextView goButton;
    private TextView priceDescText;
    private TextView selfTagText;
    private TextView numText;
    private TextView countdownTitleText;
    private CountdownView countdownView;
    private ViewGroup countdownLayout;
    /**
     * Last object passed to setNewData, of any type; getData returns it unchanged.
     */
    private Object data;

    public MineRecycleCardViewV2(Context context) {
        this(context, null);
    }

    public MineRecycleCardViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineRecycleCardViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_mine_recycle_card_view_v2,this,true);
        titleText = findViewById(R.id.tv_title);
        picImage = findViewById(R.id.iv_pic);
        tagImage = findViewById(R.id.tag_iv);
        phoneModelText = findViewById(R.id.tv_phone_model);
        goButton = findViewById(R.id.tv_go);
        priceDescText = findViewById(R.id.tv_price_desc);
        selfTagText = findViewById(R.id.tv_self_tag);
        numText = findViewById(R.id.tv_num_text);
        countdownTitleText = findViewById(R.id.tv_count_down_title);
        countdownView = findViewById(R.id.countdown_view);
        countdownLayout = findViewById(R.id.ll_count_down);
        // 12 dp converted to pixels for the screen density, e.g. 36 px at density 3.0. Padding and
        // the rounded background are set here, not by the caller.
        int dpSize = DimenUtil.dip2px(context, 12);
        setPadding(dpSize, dpSize, dpSize, dpSize);
        setBackgroundResource(R.drawable.white_corner_10_all);
    }


    private void setNumText(String text, String code){
        if (PatchProxy.proxy(new Object[]{text, code}, this, changeQuickRedirect, false, 20894, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the whole text and the code to mark within it to ComExtKt.setHighlightText with
        // the color #F74646.
        ComExtKt.setHighlightText(numText, text, code, ColorTools.parseColor("#F74646"), false);
    }

    private void setCountdown(PersonalRecycleInfo.LimitTimeOrder limitTimeOrder){
        if (PatchProxy.proxy(new Object[]{limitTimeOrder}, this, changeQuickRedirect, false, 20895, new Class[]{PersonalRecycleInfo.LimitTimeOrder.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null order hides the whole countdown row; setNewData relies on this to turn the row
        // off.
        if (limitTimeOrder == null){
            countdownLayout.setVisibility(GONE);
            return;
        }

        // getCountDown() holds seconds as a string: "3600" parses to 3600 and starts a 3,600,000
        // ms countdown.
        long countdown = StringUtils.parseLong(limitTimeOrder.getCountDown());
        if (countdown > 0){
            countdownTitleText.setText(limitTimeOrder.getTextContent());
            countdownLayout.setVisibility(VISIBLE);
            // The day suffix offset is 1 dp converted to pixels for the current screen.
            countdownView.setDaySuffixOffset(Dimen2Utils.dpToPx(getContext(), 1));
            countdownView.start(countdown * 1000);
            // The end listener does nothing, so when the countdown finishes the row stays visible
            // until the next setNewData.
            countdownView.setOnCountdownEndListener(cv -> {

            });
        }else {
            // Zero or negative time hides the row instead of showing a finished countdown.
            countdownLayout.setVisibility(GONE);
        }
    }

    public void setPriceDesc(String text, String code){
        if (PatchProxy.proxy(new Object[]{text, code}, this, changeQuickRedirect, false, 20891, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plain text is set first, then the same text and code are passed to
        // ComExtKt.setHighlightedSubstring.
        priceDescText.setText(text);
        ComExtKt.setHighlightedSubstring(priceDescText, text, code, ColorTools.parseColor("#F74646"), false);

    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_TOP_RECYCLE;
    }

    public void setBtnText(String text){
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 20890, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        goButton.setText(text);
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20896, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the type check, so getData returns even data this method ignores.
        this.data = data;
        if (data instanceof PersonalRecycleInfo){
            PersonalRecycleInfo recycleInfo = (PersonalRecycleInfo) data;
            setPhoneModel(recycleInfo.getModelName());
            setPicUrl(recycleInfo.getResource_pic_url());
            setTagPicUrl(recycleInfo.getBtnCorner());
            setTitle(recycleInfo.getTitle());
            setBtnText(recycleInfo.getBtnTxt());
            setPriceDesc(recycleInfo.getPricePattern(), recycleInfo.getPriceTxt());

            // Visibility is set before the text because setSelfTagText hides the tag on empty
            // text, which overrides a true flag; non-empty text keeps the visibility chosen here.
            setSelfTagVisible("1".equals(recycleInfo.getIsLocalEvaluate()));
            setSelfTagText(recycleInfo.getModelNameBefore());

            // haveEvaluate "1" shows the countdown and add-price text from getLimitTimeOrder()
            // with tvChange visible; otherwise there is no countdown, the evaluation count text is
            // shown, and tvChange is hidden.
            if ("1".equals(recycleInfo.getHaveEvaluate())){
                setCountdown(recycleInfo.getLimitTimeOrder());
                if (recycleInfo.getLimitTimeOrder() != null){
                    setNumText(recycleInfo.getLimitTimeOrder().getAddPriceText(),
                            recycleInfo.getLimitTimeOrder().getAddPrice());
                }else {
                    setNumText("", "");
                }
                findViewById(R.id.tvChange).setVisibility(VISIBLE);
            }else {
                // Passing null hides any countdown row left from an earlier binding.
                setCountdown(null);
                setNumText(recycleInfo.getEvaluateNumPattern(), recycleInfo.getEvaluateNum());
                findViewById(R.id.tvChange).setVisibility(GONE);
            }

            // 神策数据采集
            SensorDataTracker.getInstance()
                    .newSensorData("area_show")
                    .withPageId(10005)
                    .withString("operation_area", "10005.9")
                    .withString("operation_module", recycleInfo.getBtnTxt())
                    .withString("operation_module_name", recycleInfo.getTitle())
                    .track();

            // 乐高数据采集
            HashMap<String, String> map = new HashMap<>();
            // Exposure keys come from ZljLegoParamsKey: button text under the secondary-tab key
            // and title under the module-content key. Both trackers fire on every setNewData with
            // a PersonalRecycleInfo, so rebinding reports the exposure again.
            map.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), recycleInfo.getBtnTxt());
            map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), recycleInfo.getTitle());
            ZPMTracker.INSTANCE.trackAreaExposure("B8393", new AreaExposureCommonParams()
                    .setSectionId("109")
                    .setExtraCustomParams(map));// ZPM数据埋点
        }
    }

    public void setOnGoClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 20888, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener goes on the card view itself rather than on goButton.
        setOnClickListener(listener);
    }

    public void setPhoneModel(String phoneModel){
        if (PatchProxy.proxy(new Object[]{phoneModel}, this, changeQuickRedirect, false, 20889, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        phoneModelText.setText(phoneModel);
    }

    public void setPicUrl(String picUrl){
        if (PatchProxy.proxy(new Object[]{picUrl}, this, changeQuickRedirect, false, 20886, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZljImageLoader.createImageFrom(context).fromUrl(picUrl)
                .into(picImage).start();
    }

    public void setSelfTagText(String text){
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 20893, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null text hides the tag. Non-empty text is set without touching visibility, so
        // the tag stays hidden if setSelfTagVisible(false) ran before.
        if (TextUtils.isEmpty(text)){
            selfTagText.setVisibility(View.GONE);
        }else {
            selfTagText.setText(text);
        }
    }

    public void setSelfTagVisible(boolean visible){
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 20892, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selfTagText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTagPicUrl(String picUrl){
        if (PatchProxy.proxy(new Object[]{picUrl}, this, changeQuickRedirect, false, 20887, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null URL hides the tag image, so a corner picture from an earlier binding
        // does not remain.
        if (!TextUtils.isEmpty(picUrl)) {
            tagImage.setVisibility(View.VISIBLE);
            ZljImageLoader.createImageFrom(context).fromUrl(picUrl)
                    .into(tagImage).start();
        }else {
            tagImage.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 20885, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(title);
    }
}
