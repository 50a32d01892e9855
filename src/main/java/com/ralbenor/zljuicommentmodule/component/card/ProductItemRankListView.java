/*
 * Binds a ProductListRankListCardParams bean to a ranking list card showing background and product
 * images, a name, a description and a hot-rank row. That row is a container holding a hot text and
 * a right-hand rank image. setData fills the views in order and ends by registering the container
 * as the card's clickable child through the base card. The rank row hides when its hot text is
 * empty, and the rank image's width is derived from its layout height times a proportion taken
 * from the bean.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductListRankListCardParams;
import com.ralbenor.zljuicommentmodule.component.card.listener.IHolderChangeListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.HolderChangeBinder;

/**
 * <p>
 * 榜单列表
 */
public class ProductItemRankListView extends BaseProductItemCard {

    /**
     * These views are set in onInflated and then used directly by setData, so inflation must come
     * first.
     */
    private ImageView backgroundImage;
    private ImageView productImage;
    private TextView productNameText;
    private TextView descText;
    private ImageView rankLeftImage;
    private TextView hotText;
    private ImageView rankRightImage;
    private View containerView;

    public ProductItemRankListView(@NonNull Context context) {
        super(context);
    }

    public ProductItemRankListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItemRankListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void onInflated() {
        backgroundImage = findViewById(R.id.iv_bg);
        productImage = findViewById(R.id.iv_product_main);
        productNameText = findViewById(R.id.tv_product_name);
        descText = findViewById(R.id.tv_desc);
        rankLeftImage = findViewById(R.id.iv_rank_left);
        hotText = findViewById(R.id.tv_hot);
        rankRightImage = findViewById(R.id.iv_rank_right);
        containerView = findViewById(R.id.ll_container);
    }

    @Override
    public void setChangeListener(IHolderChangeListener changeListener) {
        HolderChangeBinder.bind(this, changeListener);
    }

    public void bindClickChildViews() {
        // The container is the only view registered as a clickable child, and setData repeats this
        // registration on every bind.
        setClickChildViews(new View[]{containerView});
    }

    @Override
    int getInflateView() {
        return R.layout.ui_layout_product_item_rank_list_view;
    }

    public void setData(ProductListRankListCardParams cardParams) {
        super.setData(cardParams);
        // After a null bean reaches super, nothing here changes, so this card's views keep their
        // earlier content.
        if (cardParams == null) {
            return;
        }
        setBgUrl(cardParams);
        setProductName(cardParams);
        setProductPic(cardParams);
        setDesc(cardParams);
        setRank(cardParams);
        bindClickChildViews();
    }

    private void setBgUrl(ProductListRankListCardParams cardParams) {
        ImageLoaderV4.getInstance()
                .displayAllTypeImage(getContext(), cardParams.getBgImageUrl(), backgroundImage);
    }

    private void setDesc(ProductListRankListCardParams cardParams) {
        // The description is set without any visibility toggle, unlike the hot-rank row, so an
        // empty value leaves an empty but visible text view.
        descText.setText(cardParams.getProductDesc());

    }

    private void setRank(ProductListRankListCardParams cardParams) {
        // Empty or null hot text hides the whole container, including the rank image, and skips
        // the image load and sizing.
        if (TextUtils.isEmpty(cardParams.getTvHot())) {
            containerView.setVisibility(GONE);
        } else {
            containerView.setVisibility(VISIBLE);
            hotText.setText(cardParams.getTvHot());
            // The hot text color falls back to #E0AE00 when the bean's color is not usable.
            hotText.setTextColor(ColorTools.parseColorOrFallback(cardParams.getTvHotColor(), "#E0AE00"));
            ImageLoaderV4.getInstance()
                    .displayAllTypeImage(getContext(), cardParams.getRightRank(), rankRightImage);
            // The bean's proportion string is read as a float, with 0.5f as the default.
            float rightRankProportion = StringUtils.toFloatOrDefault(cardParams.getRightRankProportion(), 0.5f);
            //调整图片宽度比例
            ViewGroup.LayoutParams layoutParams = rankRightImage.getLayoutParams();
            // The width is the layout height times the proportion, truncated to int. A 48px height
            // with "0.75" gives 36px; with the 0.5 default, a 45px height gives 22.5, which
            // truncates to 22px.
            layoutParams.width = (int) (layoutParams.height * rightRankProportion);
        }
    }

    private void setProductName(ProductListRankListCardParams cardParams) {
        productNameText.setText(cardParams.getProductName());

    }

    private void setProductPic(ProductListRankListCardParams cardParams) {
        String productImageUrl = cardParams.getProductImageUrl();
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), productImageUrl, productImage);
    }


    @Override
    public void setData(BaseProductCardBean data) {
        // Only ProductListRankListCardParams, or null, gets through this cast; any other bean
        // subtype throws ClassCastException.
        setData((ProductListRankListCardParams) data);
    }
}
