/*
 * Holds one page of recycle orders as a tree of mutable holders: the outer response carries a
 * DataBean, which carries paging strings, a question link, cancel-alert content, a jump entry and
 * a list of OrderListBean rows, and each row may point to PayScoreInfo, FQLFlowInfo and
 * RedPacketInfo holders. Values are stored exactly as given, with no parsing, defaults or checks,
 * so totals, amounts, status codes and flags all arrive as Strings that callers must interpret.
 * Getters return the stored references rather than copies, so changing a returned list or map
 * changes the bean. No constructor fills anything, so every field reads as null until it is
 * assigned.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one payload field to whatever BaseResponse provides; that payload is the only state this
 * class owns.
 */
public class RecycleOrderListBean extends BaseResponse implements Serializable {

    /**
     * Null until setData runs, so readers of getData must check it before reaching the nested list
     * or alert data.
     */
    private DataBean data;

    public DataBean getData(){
        return data;
    }

    public void setData(DataBean data){
        this.data = data;
    }

    /**
     * Page-level payload holding paging counters, a question link, cancel-alert content, a jump
     * entry and the order rows as independent fields; nothing here checks one against another.
     */
    public static class DataBean{
        /**
         * Row and page totals are Strings, so comparing them with list.size() or looping over
         * pages needs an explicit parse: a value of "3" becomes the number 3 only in caller code,
         * and non-numeric text is not rejected here.
         */
        private String total_rows;

        private String total_page;

        private String qa_url;

        private OrderCancelAlertData cancel_alert;

        private JumpErpBean jump_erp;

        /**
         * Same java.util.List as the import, written out in full; the setter keeps the caller's
         * list instance, so later changes to that list show through getList.
         */
        private java.util.List<OrderListBean> list;

        public OrderCancelAlertData getCancel_alert(){
            return this.cancel_alert;
        }

        public void setCancel_alert(OrderCancelAlertData cancel_alert){
            this.cancel_alert = cancel_alert;
        }

        public JumpErpBean getJump_erp(){
            return this.jump_erp;
        }

        public void setJump_erp(JumpErpBean jump_erp){
            this.jump_erp = jump_erp;
        }

        public java.util.List<OrderListBean> getList(){
            return this.list;
        }

        public void setList(java.util.List<OrderListBean> list){
            this.list = list;
        }

        public String getQa_url() {
            return qa_url;
        }

        public void setQa_url(String qa_url) {
            this.qa_url = qa_url;
        }

        public String getTotal_page() {
            return total_page;
        }

        public void setTotal_page(String total_page) {
            this.total_page = total_page;
        }

        public String getTotal_rows() {
            return total_rows;
        }

        public void setTotal_rows(String total_rows) {
            this.total_rows = total_rows;
        }
    }

    /**
     * One order row. Every field is a String or a nested holder, so status codes, flags such as
     * is_call or is_batch, and money amounts are all text, and any branching on them compares
     * strings or parses them outside this class.
     */
    public static class OrderListBean {
        private String mem_name;

        private String img_url;

        /**
         * order_status, order_s_status and order_status_name are three separate fields; setting
         * one never updates the others.
         */
        private String order_status;

        private String order_s_status;

        private String re_order_no;

        private String created_at;

        private String model_name;

        /**
         * Money stays as text, so a value like "12.50" keeps its formatting exactly as received,
         * and arithmetic on re_money or check_money needs a parse by the caller.
         */
        private String re_money;

        private String re_money_tips;

        private String order_status_name;

        private String check_money;

        private String is_call;

        private String user_id;

        private String gujia_key;

        private String sm_quality_phone;

        private String quality_report_url;

        private String order_type;

        private String brand_name;

        private String is_show_cancel;

        private String is_ixlelor_order;

        private String cancel_tips;

        private String is_door_info;

        private String is_batch;

        private String contacts;

        private String phone;

        private String ps_name;

        private String account_name;

        private String account_user;

        private String negotiate_status;

        private String get_money_type;

        private String modify_order_url;

        /**
         * The nested holders below are optional and independent: a row may carry none, some or all
         * of them, and each stays null until set.
         */
        private PayScoreInfo pay_score_info;

        private FQLFlowInfo processData;

        private String request_url;

        private String classify_jump_url;

        private RedPacketInfo limit_time_order;

        /**
         * The getter hands out this same HashMap instance, so putting or removing keys through it
         * changes the bean, and an unset map stays null rather than becoming empty.
         */
        private java.util.HashMap<String,String> button;

        public java.util.HashMap<String,String> getButton(){
            return this.button;
        }

        public void setButton(java.util.HashMap<String,String> button){
            this.button = button;
        }

        /**
         * Two accessor pairs share this one field: getIs_show_cancel and getIs_show_cancle return
         * the same value, and a write through either setter is seen by both getters.
         */
        public String getIs_show_cancel() {
            return is_show_cancel;
        }

        public void setIs_show_cancel(String is_show_cancel) {
            this.is_show_cancel = is_show_cancel;
        }

        /**
         * Alias pair spelled cancle; it reads and writes is_show_cancel and holds no state of its
         * own.
         */
        public String getIs_show_cancle() {
            return is_show_cancel;
        }

        public void setIs_show_cancle(String is_show_cancle) {
            this.is_show_cancel = is_show_cancle;
        }

        public String getMem_name(){
            return this.mem_name;
        }

        public void setMem_name(String mem_name){
            this.mem_name = mem_name;
        }

        public String getImg_url(){
            return this.img_url;
        }

        public void setImg_url(String img_url){
            this.img_url = img_url;
        }

        public String getOrder_status(){
            return this.order_status;
        }

        public void setOrder_status(String order_status){
            this.order_status = order_status;
        }

        public String getOrder_s_status(){
            return this.order_s_status;
        }

        public void setOrder_s_status(String order_s_status){
            this.order_s_status = order_s_status;
        }

        public String getRe_order_no(){
            return this.re_order_no;
        }

        public void setRe_order_no(String re_order_no){
            this.re_order_no = re_order_no;
        }

        public String getCreated_at(){
            return this.created_at;
        }

        public void setCreated_at(String created_at){
            this.created_at = created_at;
        }

        public String getModel_name(){
            return this.model_name;
        }

        public void setModel_name(String model_name){
            this.model_name = model_name;
        }

        public String getRe_money(){
            return this.re_money;
        }

        public void setRe_money(String re_money){
            this.re_money = re_money;
        }

        public String getRe_money_tips() {
            return re_money_tips;
        }

        public void setRe_money_tips(String re_money_tips) {
            this.re_money_tips = re_money_tips;
        }

        public String getOrder_status_name(){
            return this.order_status_name;
        }

        public void setOrder_status_name(String order_status_name){
            this.order_status_name = order_status_name;
        }

        public String getCheck_money(){
            return this.check_money;
        }

        public void setCheck_money(String check_money){
            this.check_money = check_money;
        }

        public String getIs_call(){
            return this.is_call;
        }

        public void setIs_call(String is_call){
            this.is_call = is_call;
        }

        public String getUser_id(){
            return this.user_id;
        }

        public void setUser_id(String user_id){
            this.user_id = user_id;
        }

        public String getGujia_key(){
            return this.gujia_key;
        }

        public void setGujia_key(String gujia_key){
            this.gujia_key = gujia_key;
        }

        public String getSm_quality_phone(){
            return this.sm_quality_phone;
        }

        public void setSm_quality_phone(String sm_quality_phone){
            this.sm_quality_phone = sm_quality_phone;
        }

        public String getQuality_report_url(){
            return this.quality_report_url;
        }

        public void setQuality_report_url(String quality_report_url){
            this.quality_report_url = quality_report_url;
        }

        public String getOrder_type(){
            return this.order_type;
        }

        public void setOrder_type(String order_type){
            this.order_type = order_type;
        }

        public String getBrand_name(){
            return this.brand_name;
        }

        public void setBrand_name(String brand_name){
            this.brand_name = brand_name;
        }

        public String getCancel_tips(){
            return this.cancel_tips;
        }

        public void setCancel_tips(String cancel_tips){
            this.cancel_tips = cancel_tips;
        }

        public String getIs_door_info(){
            return this.is_door_info;
        }

        public void setIs_door_info(String is_door_info){
            this.is_door_info = is_door_info;
        }

        public String getIs_batch(){
            return this.is_batch;
        }

        public void setIs_batch(String is_batch){
            this.is_batch = is_batch;
        }

        public String getContacts(){
            return this.contacts;
        }

        public void setContacts(String contacts){
            this.contacts = contacts;
        }

        public String getPhone(){
            return this.phone;
        }

        public void setPhone(String phone){
            this.phone = phone;
        }

        public String getPs_name(){
            return this.ps_name;
        }

        public void setPs_name(String ps_name){
            this.ps_name = ps_name;
        }

        public String getAccount_name(){
            return this.account_name;
        }

        public void setAccount_name(String account_name){
            this.account_name = account_name;
        }

        public String getAccount_user(){
            return this.account_user;
        }

        public void setAccount_user(String account_user){
            this.account_user = account_user;
        }

        public String getNegotiate_status(){
            return this.negotiate_status;
        }

        public void setNegotiate_status(String negotiate_status){
            this.negotiate_status = negotiate_status;
        }

        public String getGet_money_type(){
            return this.get_money_type;
        }

        public void setGet_money_type(String get_money_type){
            this.get_money_type = get_money_type;
        }

        public String getModify_order_url(){
            return this.modify_order_url;
        }

        public void setModify_order_url(String modify_order_url){
            this.modify_order_url = modify_order_url;
        }

        public PayScoreInfo getPay_score_info() {
            return pay_score_info;
        }

        public void setPay_score_info(PayScoreInfo pay_score_info) {
            this.pay_score_info = pay_score_info;
        }


        public FQLFlowInfo getProcessData() {
            return processData;
        }

        public void setProcessData(FQLFlowInfo processData) {
            this.processData = processData;
        }

        public String getIs_ixlelor_order() {
            return is_ixlelor_order;
        }

        public void setIs_ixlelor_order(String is_ixlelor_order) {
            this.is_ixlelor_order = is_ixlelor_order;
        }

        public String getRequest_url() {
            return request_url;
        }

        public void setRequest_url(String request_url) {
            this.request_url = request_url;
        }

        public String getClassify_jump_url() {
            return classify_jump_url;
        }

        public void setClassify_jump_url(String classify_jump_url) {
            this.classify_jump_url = classify_jump_url;
        }

        public RedPacketInfo getLimit_time_order() {
            return limit_time_order;
        }

        public void setLimit_time_order(RedPacketInfo limit_time_order) {
            this.limit_time_order = limit_time_order;
        }
    }

    /**
     * Two display strings attached to a row through pay_score_info; there are no defaults, so both
     * are null until their setters run.
     */
    public static class PayScoreInfo {
        private String cancel_tips;

        private String icon;

        public String getCancel_tips() {
            return cancel_tips;
        }

        public void setCancel_tips(String cancel_tips) {
            this.cancel_tips = cancel_tips;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Text and link pair attached to the page through jump_erp; the two fields are set
     * independently, so one can be present without the other.
     */
    public static class JumpErpBean {
        private String btn_text;

        private String jump_url;

        public String getBtn_text(){
            return this.btn_text;
        }

        public void setBtn_text(String btn_text){
            this.btn_text = btn_text;
        }

        public String getJump_url(){
            return this.jump_url;
        }

        public void setJump_url(String jump_url){
            this.jump_url = jump_url;
        }

    }

    /**
     * Holder reached through OrderListBean.processData; money and pic_radio are kept as text and
     * need parsing before any numeric use.
     */
    public static class FQLFlowInfo {
        private String fql_app_download_url;
        private String money;
        private String pic_radio;
        private String pic_url;
        private String tips;

        public String getFql_app_download_url() {
            return fql_app_download_url;
        }

        public void setFql_app_download_url(String fql_app_download_url) {
            this.fql_app_download_url = fql_app_download_url;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getPic_radio() {
            return pic_radio;
        }

        public void setPic_radio(String pic_radio) {
            this.pic_radio = pic_radio;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * No setter or constructor assigns these four fields, so code here can only read them; each
     * getter returns null unless the fields are written by a mechanism that sets private fields
     * directly.
     */
    public static class RedPacketInfo {
        /**
         * 倒计时
         */
        private String count_down;

        private String pic;

        /**
         * 金额
         */
        private String price;

        /**
         * 描述语
         */
        private String text_content;

        /**
         * count_down is a String, so any timing use must parse it first; text that is not a number
         * would fail in that parse, not here.
         */
        public String getCount_down() {
            return count_down;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getText_content() {
            return text_content;
        }
    }

    /**
     * 订单取消弹窗数据
     */
    public static class OrderCancelAlertData {
        /**
         * 顶部主标题
         */
        public String title;
        /**
         * 回收订单编号
         */
        public String recOrderNo;

        /**
         * 内容
         */
        public List<String>  content;

        /**
         * Unlike the holders above, this class and its button type expose public fields with no
         * accessors, so callers read and assign title, recOrderNo, content and button directly,
         * and each list stays null until assigned.
         */
        public List<OrderCancelAlertButtonData> button;

    }

    /**
     * Each entry pairs one link with one text; toString is its only behaviour.
     */
    public static class OrderCancelAlertButtonData {
        /**
         * 按钮链接
         */
        public String link;
        /**
         * 按钮文案
         */
        public String text;

        @Override
        public String toString() {
            // Plain concatenation prints a null field as the word null: with link set to "a" and
            // text unset, the result is OrderCancelAlertButtonData{link='a', text='null'}.
            return "OrderCancelAlertButtonData{" +
                    "link='" + link + '\'' +
                    ", text='" + text + '\'' + '}';
        }
    }
}
