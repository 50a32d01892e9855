/*
 * Models the evaluation page response: data holds a DataBean with a MaxEvaluateinfo block of
 * display texts, a list of PropertyBean groups, and two nested string lists. Each PropertyBean is
 * one property group holding a list of SublistBean options. Besides the values set from a
 * response, both levels carry view state that the screen writes and reads back while options are
 * picked: position, isOpen and hasChoseSublist on the group, and enable and isSelecte on each
 * option. None of these types computes or checks anything; values go in through the setters and
 * come back unchanged through the getters.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：回收评估页
 */
public class RecycleAssessmentBean extends BaseResponse {

    /**
     * Null until setData runs, so callers reading getData().getList() need the DataBean to be
     * present first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private MaxEvaluateinfo max_evaluate_info;
        /**
         * Kept as a plain string; this class assigns no meaning to its values.
         */
        private String pre_submit_order_ab;
        /**
         * Property groups in the order they were set; the list may be null or empty, and this
         * class does not sort or filter it.
         */
        private List<PropertyBean> list;
        /**
         * Each inner list is one group of strings. The outer list may be null, and nothing here
         * checks that the inner lists share a length.
         */
        private List<List<String>> possible_sku_combinations;
        /**
         * Same nested shape as possible_sku_combinations; the bean only stores it and never
         * relates the two.
         */
        private List<List<String>> package_low_level_judge;

        public List<PropertyBean> getList() {
            return list;
        }

        public MaxEvaluateinfo getMax_evaluate_info() {
            return max_evaluate_info;
        }

        public List<List<String>> getPackage_low_level_judge() {
            return package_low_level_judge;
        }

        public List<List<String>> getPossible_sku_combinations() {
            return possible_sku_combinations;
        }

        public String getPre_submit_order_ab() {
            return pre_submit_order_ab;
        }

        public void setList(List<PropertyBean> list) {
            this.list = list;
        }

        public void setMax_evaluate_info(MaxEvaluateinfo max_evaluate_info) {
            this.max_evaluate_info = max_evaluate_info;
        }

        public void setPackage_low_level_judge(List<List<String>> package_low_level_judge) {
            this.package_low_level_judge = package_low_level_judge;
        }

        public void setPossible_sku_combinations(List<List<String>> possible_sku_combinations) {
            this.possible_sku_combinations = possible_sku_combinations;
        }

        public void setPre_submit_order_ab(String pre_submit_order_ab) {
            this.pre_submit_order_ab = pre_submit_order_ab;
        }

        /**
         * Four display strings. evaluate_money stays text, so a formatted amount passes through
         * unchanged.
         */
        public static class MaxEvaluateinfo {
            private String evaluate_money;
            private String tips_text1;
            private String tips_text2;
            private String money_text;

            public String getEvaluate_money() {
                return evaluate_money;
            }

            public String getMoney_text() {
                return money_text;
            }

            public String getTips_text1() {
                return tips_text1;
            }

            public String getTips_text2() {
                return tips_text2;
            }

            public void setEvaluate_money(String evaluate_money) {
                this.evaluate_money = evaluate_money;
            }

            public void setMoney_text(String money_text) {
                this.money_text = money_text;
            }

            public void setTips_text1(String tips_text1) {
                this.tips_text1 = tips_text1;
            }

            public void setTips_text2(String tips_text2) {
                this.tips_text2 = tips_text2;
            }
        }
    }

    /**
     * Only the nested SublistBean implements Serializable, so an option can go through Java
     * serialization without its group.
     */
    public static class PropertyBean {
        /**
         * position 属性部分点选
         * proportion 权重
         */

        private String pf_id;
        /**
         * Client-side value with no snake_case counterpart like the other fields. It starts null,
         * and within this class only setChosePfName assigns it.
         */
        private String chosePfName;
        /**
         * 是否有选择的子属性集合、影响是否展开RecycleAssessmentDetailTowView的属性部分
         */
        private boolean hasChoseSublist;
        private String pf_name;
        private String attr_type;
        /**
         * Kept as text; a caller that uses it as a number must parse it and handle null or
         * non-numeric values itself.
         */
        private String proportion;
        private String img_url;
        /**
         * The value is compared as text; this class attaches no behaviour to 1, 2 or any other
         * value.
         */
        private String is_single_select; //1:单选  2:可独立选择
        /**
         * Options of this group. The list reference is stored as given, so selection flags changed
         * on its SublistBean items are visible through getSublist.
         */
        private List<SublistBean> sublist;
        private String serial_number;

        /**
         * Starts at -1, which is never a valid list index, so a new group reads as having no
         * picked position until setPosition runs; for example getPosition() on a fresh bean
         * returns -1.
         */
        private int position = -1;
        private boolean isOpen;//true 展开状态 false 隐藏状态
        private String is_sub_img; //2:需展示图片

        public String getAttr_type() {
            return attr_type;
        }

        public String getChosePfName() {
            return chosePfName;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_single_select() {
            return is_single_select;
        }

        public String getIs_sub_img() {
            return is_sub_img;
        }

        public String getPf_id() {
            return pf_id;
        }

        public String getPf_name() {
            return pf_name;
        }

        public int getPosition() {
            return position;
        }

        public String getProportion() {
            return proportion;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        /**
         * Returns only what setHasChoseSublist stored. The flag is not derived from sublist or the
         * isSelecte flags of its options, so it stays false until a caller sets it.
         */
        public boolean isHasChoseSublist() {
            return hasChoseSublist;
        }

        /**
         * Because the field is named isOpen, its accessors are isOpen() and setOpen(boolean)
         * rather than getIsOpen or setIsOpen.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setAttr_type(String attr_type) {
            this.attr_type = attr_type;
        }

        public void setChosePfName(String chosePfName) {
            this.chosePfName = chosePfName;
        }

        public void setHasChoseSublist(boolean hasChoseSublist) {
            this.hasChoseSublist = hasChoseSublist;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_single_select(String is_single_select) {
            this.is_single_select = is_single_select;
        }

        public void setIs_sub_img(String is_sub_img) {
            this.is_sub_img = is_sub_img;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setPf_id(String pf_id) {
            this.pf_id = pf_id;
        }

        public void setPf_name(String pf_name) {
            this.pf_name = pf_name;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public void setSublist(List<SublistBean> sublist) {
            this.sublist = sublist;
        }

        /**
         * Serializable with a fixed serialVersionUID; Java serialization rejects stored
         * SublistBean data whose number differs from this one, so changing it makes earlier
         * serialized options unreadable.
         */
        public static class SublistBean implements Serializable {
            private static final long serialVersionUID = 3228600641166371848L;

            /**
             * enable 是否可以点击
             * sub_proportion 该属性下子属性及对应的权重
             */

            private String pf_id;

            private String pf_name;
            private String ps_id;
            private String ps_name;
            /**
             * Carries pf_id and ps_id together as one string. setPf_id and setPs_id do not update
             * it, so the three can disagree unless a caller sets all of them.
             */
            private String pf_id_ps_id;
            private String text_tip;
            private String img_url;
            private String sub_proportion;
            private String attr_type;
            /**
             * Options start enabled, true, and unselected, false; a caller disables one with
             * setEnable(false).
             */
            private boolean enable = true;
            /**
             * The field name gives accessors isSelecte() and setSelecte(boolean), so bindings must
             * use that spelling.
             */
            private boolean isSelecte;

            public String getAttr_type() {
                return attr_type;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getPf_id() {
                return pf_id;
            }

            public String getPf_id_ps_id() {
                return pf_id_ps_id;
            }

            public String getPf_name() {
                return pf_name;
            }

            public String getPs_id() {
                return ps_id;
            }

            public String getPs_name() {
                return ps_name;
            }

            public String getSub_proportion() {
                return sub_proportion;
            }

            public String getText_tip() {
                return text_tip;
            }

            public boolean isEnable() {
                return enable;
            }

            public boolean isSelecte() {
                return isSelecte;
            }

            public void setAttr_type(String attr_type) {
                this.attr_type = attr_type;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setPf_id(String pf_id) {
                this.pf_id = pf_id;
            }

            public void setPf_id_ps_id(String pf_id_ps_id) {
                this.pf_id_ps_id = pf_id_ps_id;
            }

            public void setPf_name(String pf_name) {
                this.pf_name = pf_name;
            }

            public void setPs_id(String ps_id) {
                this.ps_id = ps_id;
            }

            public void setPs_name(String ps_name) {
                this.ps_name = ps_name;
            }

            public void setSelecte(boolean selecte) {
                isSelecte = selecte;
            }

            public void setSub_proportion(String sub_proportion) {
                this.sub_proportion = sub_proportion;
            }

            public void setText_tip(String text_tip) {
                this.text_tip = text_tip;
            }
        }
    }
}
