/*
 * Builds the rows of a bottom list of boxes. setData splits the raw boxes by their is_invalid flag
 * and emits the usable boxes first. If any box is flagged "1", it then adds one header row
 * carrying the count, followed by the flagged boxes. Each ItemBean is either that header
 * (ONE_TYPE) or a goods row (TWO_TYPE), and the adapter gets that type through MultiItemEntity to
 * choose a layout. setPositionForBgType reads a row's neighbours in the finished list to pick
 * which corners are rounded. getBg and getSelectBg turn that choice into a drawable with a white
 * or a tinted fill.
 */
package com.ralbenor.module_lease.mvp.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_lease.entity.LeaseBoxListBean;
import com.ralbenor.module_lease.entity.model.DropBoxStandardModel;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:黑名单消费收取通知 弹框的底部构造出来的样式
 *
 */
public class LeaseBlackDropBoxAdapterModel {

    /**
     * Row type of the header that counts the flagged boxes. setPositionForBgType treats it as the
     * boundary between two rounded groups.
     */
    public static final int ONE_TYPE = 1;
    /**
     * Row type given to every row built from a non-null BoxBean.
     */
    public static final int TWO_TYPE = 2;

    private List<ItemBean> itemBeanList;

    /**
     * The builder's rows are copied, so the model's list is a separate object from the builder's
     * list.
     */
    public LeaseBlackDropBoxAdapterModel(Builder builder) {
        this.itemBeanList = new ArrayList<>();
        if(!BeanUtils.isEmpty(builder.itemBeanList)){
            itemBeanList.addAll(builder.itemBeanList);
        }
    }

    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public static final class Builder {
        private List<ItemBean> itemBeanList = new ArrayList<>();

        public LeaseBlackDropBoxAdapterModel build() {
            return new LeaseBlackDropBoxAdapterModel(this);
        }

        public Builder setData(List<LeaseBoxListBean.BoxBean> data){
            if (BeanUtils.isEmpty(data)) return this;

            List<LeaseBoxListBean.BoxBean> canUseList = new ArrayList<>();
            List<LeaseBoxListBean.BoxBean> disablePriceList = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                LeaseBoxListBean.BoxBean boxBean = data.get(i);
                // Only the exact string "1" counts as flagged. Null or any other value puts the
                // box in the usable group, and input order is kept within each group.
                if("1".equals(boxBean.getIs_invalid())){
                    //这个是黑名单的商品
                    disablePriceList.add(boxBean);
                }else{
                    canUseList.add(boxBean);
                }
            }

            //先组装可以退还的商品
            for (int i = 0; i < canUseList.size(); i++) {
                LeaseBoxListBean.BoxBean boxBean = canUseList.get(i);
                this.itemBeanList.add(new ItemBean(boxBean));
            }

            // The header is added only when at least one box is flagged. For example, boxes
            // A("2"), B("1") and C("1") give the rows A, a header with count 2, B, C.
            if(!BeanUtils.isEmpty(disablePriceList)){
                this.itemBeanList.add(new ItemBean(disablePriceList.size(),ONE_TYPE));
                for (int i = 0; i < disablePriceList.size(); i++) {
                    LeaseBoxListBean.BoxBean boxBean = disablePriceList.get(i);
                    this.itemBeanList.add(new ItemBean(boxBean));
                }
            }

            return this;
        }
    }

    public static final class ItemBean implements MultiItemEntity {
        /**
         * The -1 survives only when the BoxBean constructor receives null, because both
         * constructors otherwise set a type.
         */
        private int itemType = -1;//设置为不可用的类型
        private String title = "";

        /**
         * Means fully rounded until setPositionForBgType assigns a value from the row's position.
         */
        private String bgType = BG_TYPE_ALL;

        public static final String BG_TYPE_ALL = "ALL";
        public static final String BG_TYPE_TOP = "TOP";
        public static final String BG_TYPE_BOTTOM = "BOTTOM";
        public static final String BG_TYPE_CENTER = "CENTER";

        private boolean isCanSelect = true;
        private boolean isSelect = false;

        private String imgUrl = "";

        private String starNum = "";

        private String price = "";

        private String goodsID;
        private String boxId;
        private String goodsDetailUrl;//商品详情

        private DropBoxStandardModel dialogModel;

        /**
         * Header row: it can never be selected, and its title is the fixed prefix, then the count,
         * then the fixed suffix. The type is whatever the caller passes; setData passes ONE_TYPE.
         */
        public ItemBean(int errorNum,int type) {
            this.isCanSelect = false;
            this.isSelect = false;
            this.title = "失效设备" + errorNum + "件";
            this.itemType = type;
        }

        /**
         * White fill. ALL rounds all four corners with the value 6, TOP and BOTTOM round only that
         * pair, and CENTER uses 0 for square corners. A value outside the four constants falls
         * back to a white-to-white gradient. Each call creates a new drawable.
         */
        public Drawable getBg(Context context) {
            GradientDrawable drawable;

            switch (bgType) {
                case BG_TYPE_ALL:
                    drawable = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FFFFFF"), 6);
                    break;
                case BG_TYPE_TOP:
                    drawable = DrawableTools.createTopCornersDrawable(context, 6, ColorTools.parseColor("#FFFFFF"));
                    break;
                case BG_TYPE_BOTTOM:
                    drawable = DrawableTools.createBottomCornersDrawable(context, 6, ColorTools.parseColor("#FFFFFF"));
                    break;
                case BG_TYPE_CENTER:
                    drawable = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FFFFFF"), 0);
                    break;
                default:
                    drawable = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFF"), ColorTools.parseColor("#FFFFFF"),
                            Dimen2Utils.dpToPx(context, 6));
                    break;
            }
            return (drawable);
        }

        public String getBgType() {
            return bgType;
        }

        public String getBoxId() {
            return boxId;
        }

        public DropBoxStandardModel getDialogModel() {
            return dialogModel;
        }

        public String getGoodsDetailUrl() {
            return goodsDetailUrl;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Mirrors getBg case by case; only the fill colour differs.
         */
        public Drawable getSelectBg(Context context) {
            GradientDrawable drawable;

            switch (bgType) {
                case BG_TYPE_ALL:
                    drawable = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FFFAF4"), 6);
                    break;
                case BG_TYPE_TOP:
                    drawable = DrawableTools.createTopCornersDrawable(context, 6, ColorTools.parseColor("#FFFAF4"));
                    break;
                case BG_TYPE_BOTTOM:
                    drawable = DrawableTools.createBottomCornersDrawable(context, 6, ColorTools.parseColor("#FFFAF4"));
                    break;
                case BG_TYPE_CENTER:
                    drawable = DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FFFAF4"), 0);
                    break;
                default:
                    drawable = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFAF4"), ColorTools.parseColor("#FFFAF4"),
                            Dimen2Utils.dpToPx(context, 6));
                    break;
            }
            return (drawable);
        }

        public String getStarNum() {
            return starNum;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCanSelect() {
            return isCanSelect;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * 设置是第几个
         * @param position
         * @param list
         */
        public void setPositionForBgType(int position, List<ItemBean> list){
            if (BeanUtils.isEmpty(list)) return;

            ItemBean tmpIamBean = null;

            if (BeanUtils.containIndex(list,position)){
                tmpIamBean = list.get(position);
            }

            ItemBean nextIamBean = null;

            if (BeanUtils.containIndex(list,position + 1)){
                nextIamBean = list.get(position + 1);
            }

            // Example with rows A, header, B, C. A at 0 is followed by the header, so it gets ALL.
            // The header at 1 is itself ONE_TYPE, so it gets TOP. B at 2 is followed by C of type
            // 2, so it gets CENTER. C at 3 has no next row, so it gets BOTTOM.
            if(list.size() == 1){
                //如果只有一个就设置成全部
                this.bgType = BG_TYPE_ALL;
            }else if(position == 0 && nextIamBean != null && nextIamBean.itemType == ONE_TYPE){
                //一样设置成全部
                this.bgType = BG_TYPE_ALL;
            }else if(position == 0){
                //首位要设置 上面
                this.bgType = BG_TYPE_TOP;
            }else if(tmpIamBean.itemType == ONE_TYPE){
                //如果是上面有失效的就设置为上圆角
                this.bgType = BG_TYPE_TOP;
            }else if(nextIamBean == null){
                //这个如果没有下一个的话，就设置他成为底部
                this.bgType = BG_TYPE_BOTTOM;
            }else if(nextIamBean.itemType == ONE_TYPE){
                //下面是个失效则设置他底部
                this.bgType = BG_TYPE_BOTTOM;
            }else{
                //正常的就设置是中间
                this.bgType = BG_TYPE_CENTER;
            }
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ItemBean(LeaseBoxListBean.BoxBean dropBoxBean) {
            // A null box leaves the row with type -1, selectable set to true, and empty or null
            // fields.
            if(dropBoxBean == null) return;

            this.isSelect = false;
            this.boxId = dropBoxBean.getBox_id();
            this.goodsID = dropBoxBean.getGoods_id();//商品ID
            // Only "2" makes the row selectable. A box flagged "1", or one with a null or
            // unexpected flag, is shown but cannot be selected.
            this.isCanSelect = "2".equals(dropBoxBean.getIs_invalid());//获取商品是否可用（1：不可用,2：可用）
            this.dialogModel = new DropBoxStandardModel.Builder().setData(dropBoxBean).build();
            this.goodsDetailUrl = dropBoxBean.getGoods_detail_url();

            // Every non-null box becomes TWO_TYPE, flagged or not; the flag affects only
            // isCanSelect and the row's place in the list.
            this.itemType = TWO_TYPE;
            this.title = dropBoxBean.getGoods_name();
            this.imgUrl = dropBoxBean.getImg_url();
            this.starNum = dropBoxBean.getLevel();
            this.price = dropBoxBean.getPrice();
        }
    }
}
