/*
 * A horizontal row of four tappable counters: shopping cart, collection, footprint and coupon. The
 * constructor only sets orientation and gravity. The child views are inflated and looked up in
 * onFinishInflate, so every setter below must be called after inflation has finished. The four
 * setters write count text into those views. Taps on each counter's container go to a handler,
 * which forwards them to the single OnItemClickListener if one is set.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;

/**
 * @function: 个人中心四个id的view
 */
@Deprecated
public class MineFourNumView extends LinearLayout {
    private RelativeLayout shopCartLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout footprintLayout;
    private TextView shopCartNumView;
    private TextView collectionNumView;
    private TextView footprintNumView;
    private Context context;
    private OnItemClickListener itemClickListener;
    private Typeface typeface;
    private TextView couponNumView;
    private RelativeLayout couponLayout;
    private LinearLayout fourNumLayout;
    public MineFourNumView(Context context) {
        this(context, null);
    }

    public MineFourNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineFourNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each inflation loads the font again from the app assets; all four number views share
        // this one Typeface instance.
        typeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
        // Attaching to this view makes the layout's children children of this LinearLayout, so the
        // findViewById calls below search the inflated content.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_four_num, this, true);
        fourNumLayout = findViewById(R.id.ll_four_data);
        shopCartLayout = findViewById(R.id.rl_shop_cart);
        shopCartNumView = findViewById(R.id.tv_shop_cart_num);
        collectionLayout = findViewById(R.id.rl_collection);
        collectionNumView = findViewById(R.id.tv_collection_num);
        footprintLayout = findViewById(R.id.rl_footprint);
        footprintNumView = findViewById(R.id.tv_footprint_num);
        couponLayout = findViewById(R.id.rl_coupon);
        couponNumView = findViewById(R.id.tv_coupon_num);
        couponNumView.setTypeface(typeface);
        footprintNumView.setTypeface(typeface);
        collectionNumView.setTypeface(typeface);
        shopCartNumView.setTypeface(typeface);
        // Each handler checks the listener when the tap happens, so a listener set before or after
        // inflation both work; taps while no listener is set are ignored.
        shopCartLayout.setOnClickListener(view -> handleShopCartClick(view));

        collectionLayout.setOnClickListener(view -> handleCollectionClick(view));

        footprintLayout.setOnClickListener(view -> handleFootprintClick(view));
        couponLayout.setOnClickListener(view -> handleCouponClick(view));
    }

    private void handleCouponClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onCouponClick(v);
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either shows "0"; any other string, such
     * as "12" or "99+", is shown as given.
     */
    public void setShopCartNum(String num) {
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        shopCartNumView.setText(num);
    }

    public void setCollectionNum(String num) {
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        collectionNumView.setText(num);
    }

    public void setFootprintNum(String num) {
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        footprintNumView.setText(num);
    }

    public void setCouponNum(String couponNum) {
        if (TextUtils.isEmpty(couponNum)) {
            couponNum = "0";
        }
        couponNumView.setText(couponNum);
    }
    private void handleFootprintClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onFootprintClick(view);
        }
    }
    private void handleCollectionClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onCollectionClick(view);
        }
    }
    private void handleShopCartClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onShopCartClick(view);
        }
    }
    /**
     * Only one listener is held; a later call replaces it, and passing null stops click
     * forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }
    public interface OnItemClickListener {
        void onShopCartClick(View view);
        void onCouponClick(View view);
        void onCollectionClick(View view);
        void onFootprintClick(View view);
    }
}
