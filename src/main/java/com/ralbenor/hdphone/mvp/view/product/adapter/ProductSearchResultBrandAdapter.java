/*
 * Binds recommendation chips for the product search result list, drawing ten item types from one
 * list of RecommendBrandInfo beans. The constructor registers a layout for each type number, and
 * each bind runs through convert into convertItem, which switches on the item's type to a per-type
 * binder. Types 1, 3 and 5 share one image-and-name binding whose width and margins come from
 * getIconWidth. Types 2, 4 and 6 only paint a background. Types 7 and 9 lay out property tags with
 * margins that depend on position, and 8 and 10 share one layout and the more-text binder.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.view.PropertyFilterView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;

import java.util.List;

public class ProductSearchResultBrandAdapter extends BaseMultiItemQuickAdapter<ProductSearchResultBrandBean.RecommendBrandInfo, BaseViewHolder> {

    public ProductSearchResultBrandAdapter(List<ProductSearchResultBrandBean.RecommendBrandInfo> beans) {
        super(beans);
        // Each number registered here must match a case in convertItem, because every binder looks
        // up view ids that exist only in the layout registered for its type.
        initItemTypes();
    }

    /**
     * Types 8 and 10 map to the same layout. Type 9 uses the popup layout, whose tv_tag is a
     * PropertyFilterView.
     */
    private void initItemTypes() {
        addItemType(1, R.layout.item_product_search_result_type);
        addItemType(2, R.layout.item_product_search_result_type_more);
        addItemType(3, R.layout.item_product_search_result_brand);
        addItemType(4, R.layout.item_product_search_result_brand_more);
        addItemType(5, R.layout.item_product_search_result_model);
        addItemType(6, R.layout.item_product_search_result_model_more);
        addItemType(7, R.layout.item_product_search_result_property_text);
        addItemType(8, R.layout.item_product_search_result_property_more);
        addItemType(9, R.layout.item_product_search_result_property_text_popup);
        addItemType(10, R.layout.item_product_search_result_property_more);
    }

    /**
     * Paints a white background with a #F0F0F0 edge through createOvalDrawable, loads the icon
     * image and name, then sizes the content box from getIconWidth.
     */
    private void convertBrand(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {

        FrameLayout fl_bg = helper.getView(R.id.fl_bg);
        Drawable bgDrawable = DrawableTools.createOvalDrawable(mContext, ColorTools.parseColor("#ffffff"),
                23.5f, 0.5f, ColorTools.parseColor("#F0F0F0"));
        fl_bg.setBackground(bgDrawable);

//品牌图片
        ImageView imageView = helper.getView(R.id.iv_type);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), imageView);
        TextView tv_type_name = helper.getView(R.id.tv_type_name);
        tv_type_name.setText(item.getIcon_name());
        LinearLayout linearLayout = helper.getView(R.id.ll_type_content);
        //手动设置布局参数
        if (linearLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            //ViewGroup左右的间距大小
            String iconWidth = item.getIconWidth();
            // Only the exact string "2" picks the narrow spacing, and null or any other value
            // falls to 5dp. For example, "2" gives 2dp on each side and a 98dp box, while anything
            // else gives 5dp and 65dp.
            int px = Dimen2Utils.dpToPx(mContext, TextUtils.equals(iconWidth, "2") ? 2 : 5);//间距

            int linearLayoutWidth = Dimen2Utils.dpToPx(mContext, TextUtils.equals(iconWidth, "2") ? 98 : 65);//宽度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            params.rightMargin = px;  //ViewGroup右边窗口间距大小
            params.leftMargin = px; //ViewGroup左边窗口间距大小
            params.width = linearLayoutWidth;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
            params.height = -2;
            // The size is set again on every bind because it depends on the bound item, and a
            // reused view would otherwise keep the previous item's width.
            linearLayout.setLayoutParams(params);
        }
    }

    /**
     * Binds only the background and reads nothing from the item, so this chip's content comes from
     * its layout. It uses createSolidStrokedDrawable with the same colours and 23.5f, without the
     * 0.5f argument the oval chips pass.
     */
    private void convertBrandMore(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        FrameLayout fl_bg = helper.getView(R.id.fl_bg);
        Drawable bgDrawable = DrawableTools.createSolidStrokedDrawable(mContext,
                ColorTools.parseColor("#ffffff"),
                23.5f, ColorTools.parseColor("#F0F0F0"));
        fl_bg.setBackground(bgDrawable);
    }

    /**
     * Same binding as convertBrand, applied to model chips: background, icon, name and the width
     * rule keyed on getIconWidth equal to "2".
     */
    private void convertModel(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        FrameLayout fl_bg = helper.getView(R.id.fl_bg);
        Drawable bgDrawable = DrawableTools.createOvalDrawable(mContext, ColorTools.parseColor("#ffffff"),
                23.5f, 0.5f, ColorTools.parseColor("#F0F0F0"));
        fl_bg.setBackground(bgDrawable);
//型号图片
        ImageView imageView = helper.getView(R.id.iv_type);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), imageView);

        TextView tv_type_name = helper.getView(R.id.tv_type_name);
        tv_type_name.setText(item.getIcon_name());
        LinearLayout linearLayout = helper.getView(R.id.ll_type_content);
        //手动设置布局参数
        if (linearLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            //ViewGroup左右的间距大小
            String iconWidth = item.getIconWidth();
            int px = Dimen2Utils.dpToPx(mContext, TextUtils.equals(iconWidth, "2") ? 2 : 5);//间距

            int linearLayoutWidth = Dimen2Utils.dpToPx(mContext, TextUtils.equals(iconWidth, "2") ? 98 : 65);//宽度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            params.rightMargin = px;  //ViewGroup右边窗口间距大小
            params.leftMargin = px; //ViewGroup左边窗口间距大小
            params.width = linearLayoutWidth;
            params.height = -2;
            linearLayout.setLayoutParams(params);
        }
    }

    /**
     * Background only, drawn the same way as convertBrandMore.
     */
    private void convertModelMore(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        FrameLayout fl_bg = helper.getView(R.id.fl_bg);
        Drawable bgDrawable = DrawableTools.createSolidStrokedDrawable(mContext,
                ColorTools.parseColor("#ffffff"),
                23.5f, ColorTools.parseColor("#F0F0F0"));
        fl_bg.setBackground(bgDrawable);
    }

    private void convertMoreText(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        TextView tv_more = helper.getView(R.id.tv_more);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the fixed fallback label
        // in place of getMoreText.
        tv_more.setText(TextUtils.isEmpty(item.getMoreText()) ? "更多筛选" : item.getMoreText());
    }

    /**
     * Margins follow the holder's layout position. The first tag gets a 10dp left inset, and every
     * later tag gets a -10dp margin that pulls it left toward its neighbour.
     */
    private void convertPropertyText(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        TextView tv_tag = helper.getView(R.id.tv_tag);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Both branches set the margin, so a view reused at another position never keeps the
        // margin of its old position. The null checks skip the change when the item view has no
        // params yet.
        if (helper.getLayoutPosition() == 0) {
            if (null != layoutParams)
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 10);
        } else {
            if (null != layoutParams)
                layoutParams.leftMargin = -Dimen2Utils.dpToPx(mContext, 10);
        }
        tv_tag.setText(item.getIcon_name());
    }

    /**
     * Uses the same first-versus-rest margin rule as convertPropertyText, with 6dp in place of
     * 10dp at position 0.
     */
    private void convertPropertyPopup(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        PropertyFilterView tv_tag = helper.getView(R.id.tv_tag);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (helper.getLayoutPosition() == 0) {
            if (null != layoutParams)
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 6);
        } else {
            if (null != layoutParams)
                layoutParams.leftMargin = -Dimen2Utils.dpToPx(mContext, 10);
        }
        LinearLayout linearLayout = helper.getView(R.id.ll_content);
        // The minimum width fits about 4.5 tags across the screen after taking off 60dp. For
        // example, on a 1080px screen at density 3, (1080 - 180) / 4.5 = 200px.
        linearLayout.setMinimumWidth((int) ((ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 60)) / 4.5f));


        // A set property name is shown with state 2, and otherwise getPnName is shown with state
        // 3. Both branches set the state, so a reused view never keeps the previous item's state.
        if (!TextUtils.isEmpty(item.getPropertyName())) {
            tv_tag.setText(item.getPropertyName());
            tv_tag.setSelect(2);
        } else {
            tv_tag.setSelect(3);
            tv_tag.setText(item.getPnName());

        }
    }

    /**
     * Same binding as convertBrand, applied to type chips.
     */
    private void convertType(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {

        FrameLayout fl_bg = helper.getView(R.id.fl_bg);
        Drawable bgDrawable = DrawableTools.createOvalDrawable(mContext, ColorTools.parseColor("#ffffff"),
                23.5f, 0.5f, ColorTools.parseColor("#F0F0F0"));
        fl_bg.setBackground(bgDrawable);
        ImageView imageView = helper.getView(R.id.iv_type);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), imageView);
        TextView tv_type_name = helper.getView(R.id.tv_type_name);
        tv_type_name.setText(item.getIcon_name());
        LinearLayout linearLayout = helper.getView(R.id.ll_type_content);
        //手动设置布局参数
        if (linearLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            //ViewGroup左右的间距大小
            String iconWidth = item.getIconWidth();
            int px = Dimen2Utils.dpToPx(mContext, TextUtils.equals(iconWidth, "2") ? 2 : 5);//间距
            int linearLayoutWidth = Dimen2Utils.dpToPx(mContext, TextUtils.equals(iconWidth, "2") ? 98 : 65);//宽度
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
            params.rightMargin = px;  //ViewGroup右边窗口间距大小
            params.leftMargin = px; //ViewGroup左边窗口间距大小
            params.width = linearLayoutWidth;
            params.height = -2;
            linearLayout.setLayoutParams(params);
        }
    }

    /**
     * Background only, matching convertBrandMore and convertModelMore.
     */
    private void convertTypeMore(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        FrameLayout fl_bg = helper.getView(R.id.fl_bg);
        Drawable bgDrawable = DrawableTools.createSolidStrokedDrawable(mContext,
                ColorTools.parseColor("#ffffff"),
                23.5f, ColorTools.parseColor("#F0F0F0"));
        fl_bg.setBackground(bgDrawable);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        // Every bind passes through convertItem, so all the per-type logic lives in that one
        // switch.
        convertItem(helper, item);
    }

    public void convertItem(BaseViewHolder helper, ProductSearchResultBrandBean.RecommendBrandInfo item) {
        // A type number with no case falls to default, and the view gets no binding.
        switch (item.getItemType()) {
            case 1:
                convertType(helper, item);
                break;
            case 2:
                convertTypeMore(helper, item);
                break;
            case 3:
                convertBrand(helper, item);
                break;
            case 4:
                convertBrandMore(helper, item);
                break;
            case 5:
                convertModel(helper, item);
                break;
            case 6:
                convertModelMore(helper, item);
                break;
            case 7:
                convertPropertyText(helper, item);
                break;
            case 8:
            case 10:
                convertMoreText(helper, item);
                break;
            case 9:
                convertPropertyPopup(helper, item);
                break;

            default:
                break;

        }
    }

}
