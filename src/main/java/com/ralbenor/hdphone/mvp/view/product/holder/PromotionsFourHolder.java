/*
 * Binds one selectable add-on product ("pat") row in the promotions list. The constructor looks up
 * the row's views and records the holder's adapter position, and that position decides which pat
 * the row shows: pat index = position - 3. Each bind first clears the text fields and then fills
 * image, title, price, spec text, selection icon and divider from the matching pat. Tapping the
 * selection icon flips the local selected flag and reports it through the PromotionsEventListener.
 * Tapping the spec text reports the product id and row position to the same listener.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.PromotionsAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PromotionsFourHolder extends BaseHolder {
    private static final String TAG = "PromotionsTwoHolder";
    private ImageView mIVProductSelectIcon;
    private FrameLayout mFLProductSelectIcon;
    private boolean isSelect;
    private ImageView mIVProductImg;
    private TextView mTVProductPrice;
    private TextView mTVProductParam;
    private TextView mTVProductTitle;
    private ProductPackageBean.ProductPackageData.PatModule.Pat mPat;
    private String mProductId;
    private String mTitle;
    private String mPic;
    private String mPatId;
    private int mPosition;
    private View mViewPromotionsLine;
    private PromotionsAdapter.PromotionsEventListener mPromotionsEventListener;

    public PromotionsFourHolder(BaseViewHolder holder, PromotionsAdapter.PromotionsEventListener listener) {
        initView(holder);
        // The position is read only once, so a later bind at another position still uses this
        // value; if it is RecyclerView.NO_POSITION (-1), the index check in setData fails and no
        // pat is shown.
        mPosition = holder.getAdapterPosition();
        mPromotionsEventListener = listener;
        Logger2.d(TAG, "position -->" + mPosition);
    }


    /**
     * Shows the icon for the opposite of the current state, then flips the flag and reports the
     * new value; for example, isSelect false shows the selected icon and sends onPatClick(pat,
     * position, true).
     */
    private void iconSwitch(ProductPackageBean.ProductPackageData.PatModule.Pat pat) {
        if (isSelect) {
            mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_unselect);
        } else {
            mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_select);
        }
        isSelect = !isSelect;
        if (mPromotionsEventListener != null) {
            mPromotionsEventListener.onPatClick(pat, mPosition, isSelect);
        }
        Logger2.d(TAG, "icon切换了--->" + isSelect);
    }

    /**
     * Clears earlier text so a recycled view does not show stale data when no pat matches or the
     * sku is "0"; the product image is not cleared.
     */
    private void initData() {
        mTVProductPrice.setText("");
        mTVProductTitle.setText("");
        mTVProductParam.setText("");
        mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_unselect);
    }

    private void initView(BaseViewHolder holder) {
        mIVProductSelectIcon = holder.getView(R.id.iv_promotions_product_select_icon);
        mFLProductSelectIcon = holder.getView(R.id.fl_promotions_product_select_icon);
        mIVProductImg = holder.getView(R.id.iv_promotions_product);
        mTVProductPrice = holder.getView(R.id.tv_promotions_product_price);
        mTVProductParam = holder.getView(R.id.tv_promotions_product_param);
        mTVProductTitle = holder.getView(R.id.tv_promotions_product_title);
        mViewPromotionsLine = holder.getView(R.id.view_promotions_product_line);
    }

    private void setData(Context context, ProductPackageBean.ProductPackageData productPackageData) {
        ProductPackageBean.ProductPackageData.PatModule patModule = productPackageData.getPat_module();
        Logger2.d(TAG, "patModule --> " + patModule);
        if (patModule == null) {
            return;
        }
        // The handler reads mPat when tapped, not when registered, so it uses the latest bound
        // pat, which is null if no pat matched this row.
        setOnClick(mFLProductSelectIcon, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                iconSwitch(mPat);
            }
        });
        setOnClick(mIVProductImg, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
            }
        });
        setOnClick(mTVProductParam, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showParamDialog(mPosition);
            }
        });

        List<ProductPackageBean.ProductPackageData.PatModule.Pat> list = patModule.getPat_list();
        if (list != null && list.size() > 0) {

            // the first three rows of the list are not pat items
            if (mPosition - 3 >= 0 && list.size() > (mPosition - 3)) {
                // For example, position 3 maps to index 0, while position 5 with only two pats
                // fails the size check and the row is left cleared.
                mPat = list.get(mPosition - 3);
                if (mPat != null) {
                    mProductId = mPat.getProduct_id();
                    mTitle = mPat.getProduct_name();
                    mPic = mPat.getMain_pic();
                    // Starting from the pat's stored flag keeps the local toggle in step with the
                    // model state on each bind.
                    isSelect = mPat.isSelect();
                    if (!isSelect) {
                        mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_unselect);
                    } else {
                        mIVProductSelectIcon.setImageResource(R.drawable.icon_promotions_select);
                    }
                    ImageLoaderV4.getInstance().displayImage(context, mPic, mIVProductImg);
                    setOnClick(mIVProductImg, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                        }
                    });
                    mTVProductTitle.setText(mTitle);
                    // The price is shown exactly as the pat gives it, with the yuan sign in front.
                    mTVProductPrice.setText("¥" + mPat.getPrice());

                    // A sku id of "0" leaves the spec text empty from initData; any other value,
                    // including null, shows the default spec.
                    if (!TextUtils.equals(mPat.getSku_id(), "0")) {
                        mTVProductParam.setText(mPat.getDefault_spec_value());
                    }
                }
            }
            // The divider below the last pat row is hidden; for example, with 2 pats the row at
            // position 4 hides it. Every other row shows it.
            if (mPosition - 3 + 1 == list.size()) {
                // The divider is only updated when the pat list is non-empty; otherwise it keeps
                // whatever visibility it had before.
                mViewPromotionsLine.setVisibility(View.GONE);
            } else {
                mViewPromotionsLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * mProductId stays null until a pat has been bound to this holder, and that null is passed on
     * as is.
     */
    private void showParamDialog(int position) {
        if (mPromotionsEventListener != null) {
            mPromotionsEventListener.onItemClick(mProductId, position);
        }
    }


    /**
     * Casts the untyped item, so anything other than a ProductPackageBean throws
     * ClassCastException.
     */
    @Override
    public void bindHolder(Context context, Object item) {
        bindHolder(context, (ProductPackageBean) item);
    }

    public void bindHolder(Context context, ProductPackageBean item) {
        if (item == null || item.getData() == null) {
            Logger2.d(TAG, "ProductPackageBean or ProductPackageBean.getSign() is null");
            return;
        }
        // The clear must run before setData so that fields setData skips end up empty rather than
        // stale.
        initData();
        setData(context, item.getData());
    }

}
