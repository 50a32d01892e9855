/*
 * Renders a rounded white card offering a device recycle quote. It inflates its layout into
 * itself, applies a custom font to the price and pads itself by 12dp on every side. setNewData
 * keeps the object for getData, and for a PersonalRecycleInfo it pushes each field into its view
 * through the public setters, which callers may also use one by one. getWeight always reports the
 * same top-recycle slot.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.PersonalRecycleInfo;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;

public class MineRecycleCardView extends ConstraintLayout implements IMineHeaderView {

    private TextView goButton;
    private TextView titleView;
    private ImageView picView;
    private TextView priceView;
    private TextView phoneModelView;
    private TextView priceDescView;
    private ImageView tagView;
    private Context context;
    /**
     * Whatever was last passed to setNewData, of any type, returned unchanged by getData.
     */
    private Object data;
    private TextView selfTagView;

    public MineRecycleCardView(Context context) {
        this(context, null);
    }

    public MineRecycleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineRecycleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this view makes the layout's children its own, and the findViewById calls
        // below rely on that.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_recycle_card_view, this, true);
        // Loads the font from assets on each construction; creating it fails if the file is
        // absent.
        Typeface tf = Typeface.createFromAsset(this.context.getAssets(), "DINMittelschrift.otf");
        titleView = findViewById(com.ralbenor.module_share.R.id.tv_title);
        picView = findViewById(R.id.iv_pic);
        tagView = findViewById(R.id.tag_iv);
        priceView = findViewById(com.lanmetra.module_repair.R.id.tv_price);
        phoneModelView = findViewById(R.id.tv_phone_model);
        goButton = findViewById(R.id.tv_go);
        priceDescView = findViewById(R.id.tv_price_desc);
        selfTagView = findViewById(R.id.tv_self_tag);
        priceView.setTypeface(tf);
        // The same 12dp inset on all four sides, converted to pixels before use.
        int padding = DimenUtil.dp2px(context, 12.0F);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.white_corner_10_all);
    }


    @Override
    public Object getData() {
        return data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        // Fixed regardless of the data held.
        return MineHeaderEnum.MineHeaderWeight.MINE_TOP_RECYCLE;
    }

    /**
     * 设置按钮文字
     *
     * @param btnText 文字
     */
    public void setBtnText(String btnText) {
        goButton.setText(btnText);
    }

    @Override
    public void setNewData(Object data) {
        this.data = data;
        // Other types, null included, are stored but leave every view showing its previous
        // content.
        if (data instanceof PersonalRecycleInfo) {
            PersonalRecycleInfo info = (PersonalRecycleInfo) data;
            setPhoneModel(info.getModelName());
            setPrice(info.getPricePattern());
            setPicUrl(info.getResource_pic_url());
            setTagPicUrl(info.getBtnCorner());
            setTitle(info.getTitle());
            setBtnText(info.getBtnTxt());
            setPriceDesc(info.getPriceTxt());
            // The self tag shows only when isLocalEvaluate is exactly "1". Null or any other
            // value hides it.
            setSelfTagVisible(TextUtils.equals("1", info.getIsLocalEvaluate()));
        }
    }

    public void setOnGoClickListener(OnClickListener onGoClickListener) {
        // The listener goes on the whole card, so a tap anywhere on it fires, not only a tap on
        // the button.
        setOnClickListener(onGoClickListener);
    }

    /**
     * 设置手机型号
     *
     * @param phoneModel 型号
     */
    public void setPhoneModel(String phoneModel) {
        phoneModelView.setText(phoneModel);
    }

    /**
     * 设置图片地址
     *
     * @param picUrl 图片地址
     */
    public void setPicUrl(String picUrl) {
        // The main picture goes through ImageLoaderV4, while the corner tag below uses
        // ZljImageLoader.
        ImageLoaderV4.getInstance().displayImage(context, picUrl, picView);
    }

    /**
     * 设置价格
     *
     * @param price 价格
     */
    public void setPrice(String price) {
        priceView.setText(price);
    }

    public void setPriceDesc(String priceDesc) {
        priceDescView.setText(priceDesc);
    }

    public void setSelfTagVisible(boolean selfTagVisible) {
        // GONE rather than INVISIBLE, so a hidden tag takes no room.
        selfTagView.setVisibility(selfTagVisible ? VISIBLE : GONE);
    }

    public void setTagPicUrl(String picUrl) {
        // A null or empty URL hides the tag and skips loading.
        if (!TextUtils.isEmpty(picUrl)) {
            tagView.setVisibility(View.VISIBLE);
            ZljImageLoader.createImageFrom(context).fromUrl(picUrl).into(tagView).start();
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * 标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
