/*
 * Wraps one service option from SureOrderBean2.ServerInfo as a row for a multi-item adapter.
 * setCommonData passes the server data to CommonData.Builder, whose constructor calls setData.
 * setData copies and formats the fields and builds a SureCommodityQuestionViewModel for the
 * question dialog. CommonData also holds mutable UI state (selectStatus, isChanging) that callers
 * change between loads, and a later setData call resets isChanging. goodsId and goodsName are set
 * on the row separately.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.zljuicommentmodule.view.dialog.bean.SureCommodityQuestionViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SureOrderProductServiceAdapterModel implements MultiItemEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only type constant defined in this class; getItemType returns it only when the
     * constructor was given it.
     */
    public static final int SERVICE_COMMON = 1001;
    private int itemType;

    //业务数据
    private CommonData commonData;
    private String goodsId;
    private String goodsName;


    /**
     * The type is fixed here, and no setter exists to change it later.
     */
    public SureOrderProductServiceAdapterModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public CommonData getCommonData() {
        return commonData;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Replaces any earlier CommonData with a new one, so selection and isChanging state on the old
     * object is dropped. With a null serverInfo, setData returns early and the new object keeps
     * its defaults: id "", canSelect true, selectStatus "0".
     */
    public SureOrderProductServiceAdapterModel setCommonData(SureOrderBean2.ServerInfo serverInfo) {
        // A Robust patch that claims this call supplies the returned row, and the build step below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serverInfo}, this, changeQuickRedirect, false, 5604, new Class[]{SureOrderBean2.ServerInfo.class}, SureOrderProductServiceAdapterModel.class);
        if (result.isSupported) {
            return (SureOrderProductServiceAdapterModel) result.result;
        }
        this.commonData = new CommonData.Builder(serverInfo).build();
        return this;
    }

    public SureOrderProductServiceAdapterModel setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public SureOrderProductServiceAdapterModel setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    /**
     * The constructor is private, so instances come only from Builder, which fills them through
     * setData.
     */
    public static class CommonData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Selection codes are strings, so comparisons must use equals.
         */
        public static final String SELECT_STATUS_YES = "1";//已选中
        public static final String SELECT_STATUS_NO = "0";//未选择
        private String img_tag; //标签图片
        private String img_tag_proportion; //标签图片比例
        private String id = "";
        private String title;//标题
        private String question;//问号对应的问题
        private String title_hint;//标题提示
        private String price;//价格
        private String price_old;//原价
        private String price_hint;//价格提示
        /**
         * Stays true unless setData sees is_select equal to "1".
         */
        private boolean canSelect = true;
        private String selectStatus = SELECT_STATUS_NO;
        /**
         * 是否在变化中
         */
        private boolean isChanging = false;

        /**
         * Keeps the ServerInfo last passed to setData.
         */
        private SureOrderBean2.ServerInfo serverInfo;
        private SureCommodityQuestionViewModel questionViewModel;//问号弹框数据源

        private CommonData() {
        }

        public String getId() {
            return id;
        }

        public String getImg_tag() {
            return img_tag;
        }

        public String getImg_tag_proportion() {
            return img_tag_proportion;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_hint() {
            return price_hint;
        }

        public String getPrice_old() {
            return price_old;
        }

        public String getQuestion() {
            return question;
        }

        public SureCommodityQuestionViewModel getQuestionViewModel() {
            return questionViewModel;
        }

        public SureOrderBean2.ServerInfo getServerInfo() {
            return serverInfo;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_hint() {
            return title_hint;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public boolean isChanging() {
            return isChanging;
        }

        /**
         * setData clears this back to false on every non-null load.
         */
        public CommonData setChanging(boolean changing) {
            isChanging = changing;
            return this;
        }

        public String getSelectStatus() {
            return selectStatus;
        }

        /**
         * The value is not checked against the two constants; any string is stored.
         */
        public CommonData setSelectStatus(String selectStatus) {
            this.selectStatus = selectStatus;
            return this;
        }

        /**
         * Copies and formats fields from serverInfo, then builds the dialog model. A repeat call
         * overwrites every field except the image tag pair when activity_img is absent.
         */
        public void setData(SureOrderBean2.ServerInfo serverInfo) {

            if (PatchProxy.proxy(new Object[]{serverInfo}, this, changeQuickRedirect, false, 5605, new Class[]{SureOrderBean2.ServerInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // Null input returns early and leaves every field, isChanging included, as it was.
            if (null == serverInfo) return;
            this.isChanging = false;
            this.serverInfo = serverInfo;
            // Without activity_img the image tag fields keep their earlier values, which are null
            // on a new object.
            if (serverInfo.getActivity_img() != null) {
                this.img_tag = serverInfo.getActivity_img().getImg_url();
                this.img_tag_proportion = serverInfo.getActivity_img().getImg_url_proportion();
            }
            this.id = serverInfo.getServer_id();
            this.title = serverInfo.getServer_name2();
            this.question = serverInfo.getIssue_img();
            this.title_hint = serverInfo.getSub_title();
            // An empty or null price becomes ""; otherwise it is stored without a currency sign.
            this.price = TextUtils.isEmpty(serverInfo.getServer_price()) ? "" : serverInfo.getServer_price();
            // The old price gains a ¥ prefix, so "299" becomes "¥299"; an empty or null value
            // stays "".
            this.price_old = TextUtils.isEmpty(serverInfo.getServer_ori_price()) ? "" : "¥" + serverInfo.getServer_ori_price();
            this.price_hint = serverInfo.getTips_info();

            // Only is_select equal to "1" turns selection off; null or any other value keeps it
            // on. When it is off, selectStatus is forced to SELECT_STATUS_YES; otherwise the
            // server's select_status is copied as is and may be null.
            this.canSelect = !"1".equals(serverInfo.getIs_select());
            // 不可选择时视为已选中
            this.selectStatus = this.canSelect ? serverInfo.getSelect_status() : CommonData.SELECT_STATUS_YES;

            // The dialog model gets the raw server price, not the formatted price field, and a
            // fixed confirm label.
            SureCommodityQuestionViewModel.Builder builder = new SureCommodityQuestionViewModel.Builder()
                    .setId(serverInfo.getServer_id())
                    .setTitle(serverInfo.getServer_name2())
                    .setPrice(serverInfo.getServer_price())
                    .setConfirm("添加服务")
                    .setConfirm_hint(serverInfo.getTips_info());
            // Without jump info the hint gets empty tag and link strings rather than null.
            if (null != serverInfo.getJump_info()) {
                builder.setHint(serverInfo.getServer_desc(), serverInfo.getJump_info().getTag_name(), serverInfo.getJump_info().getJump_url());
            } else {
                builder.setHint(serverInfo.getServer_desc(), "", "");
            }
            // Tag styling is set only when icon_out is present.
            if (null != serverInfo.getIcon_out()) {//问号弹框的标题标签
                builder.setTitle_tag(serverInfo.getIcon_out().getTagName())
                        .setTitle_tag_bg(serverInfo.getIcon_out().getColor())
                        .setTitle_tag_text_color(serverInfo.getIcon_out().getFontColor())
                        .setTitle_tag_stroke_color(serverInfo.getIcon_out().getBorder_color());
            }
            // Reads the pop-up image pair from the same activity_img object that filled img_tag.
            if (null != serverInfo.getActivity_img()) {//问号弹框标题右侧的标签图片
                builder.setTitle_right_tag_img(serverInfo.getActivity_img().getPop_img_url())
                        .setTitle_right_tag_img_proportion(serverInfo.getActivity_img().getPop_img_url_proportion());
            }
            // Rebuilt on every setData call, so a reference to the old model no longer matches
            // this row.
            this.questionViewModel = builder.build();
        }

        /**
         * Holds one CommonData, created with the Builder, in a field named after the class.
         */
        public static class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            private CommonData CommonData = new CommonData();

            public Builder(SureOrderBean2.ServerInfo data) {
                // The object is filled here rather than in build.
                CommonData.setData(data);
            }

            /**
             * Returns the same instance on every call, so two build calls share state.
             */
            public com.ralbenor.hdphone.mvp.entity.order.SureOrderProductServiceAdapterModel.CommonData build() {
                return CommonData;
            }

        }
    }
}
