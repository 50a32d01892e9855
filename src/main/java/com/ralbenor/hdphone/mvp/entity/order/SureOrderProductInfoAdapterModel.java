/*
 * Holds one row of a multi-type product list for an order, where the item type fixed at
 * construction decides which nested data holder the row uses. Each setter turns a SureOrderBean2
 * bean into display-ready strings and flags, such as currency prefixes, chosen tags and hint
 * visibility. On its first call a setter creates the holder through a nested Builder, later calls
 * update that same holder in place, and each setter returns this for chaining. AddedServicesData
 * and AddedServicesAllData expand a list of ServerInfo into child row models. AddedServicesData
 * also takes a per-goodsId ServiceMoveData from a caller-owned map, so the two service groups of
 * one goods item share one width object. ServiceData keeps selection and moving state that callers
 * can change after the row is built.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.view.dialog.bean.SureCommodityQuestionViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SureOrderProductInfoAdapterModel implements MultiItemEntity
{

    public static final int PRODUCT_ITEM_MAIN       = 1001;//类型：商品信息
    public static final int PRODUCT_ITEM_HINT       = 1002;//类型：赠品提示
    public static final int PRODUCT_ITEM_SERVICE    = 1003;// 类型：服务item
    public static final int PRODUCT_INFO_SERVICE_ASSURANCE    = 1005;// 类型：服务保障
    public static final int PRODUCT_INFO_CHARACTERISTIC_SERVICE    = 1006;// 类型：特色服务
    public static final int PRODUCT_INFO_SERVICE_ALL    = 1091;
    public static final int PRODUCT_INFO_LINE    = 1090;// 分割线
    /**
     * Set once in the constructor and returned by getItemType, which the multi-type adapter uses
     * to pick a row layout; the setters below fill any holder whatever this type is.
     */
    private int itemType;
    private CommonData commonData;
    private MainData mainData;
    private HintData hintData;
    private ServiceData serviceData;
    private AddedServicesData serviceCharacteristic;
    private AddedServicesData serviceAssurance;
    private AddedServicesAllData servicesAllData;

    public SureOrderProductInfoAdapterModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The first call builds a CommonData, and later calls overwrite goodsId and goodsName on that
     * same instance, so anything holding the earlier reference sees the new values.
     */
    public SureOrderProductInfoAdapterModel setCommonData ( String goodsId,String goodsName){
        if (commonData==null){
            commonData=new CommonData.Builder(goodsId,goodsName).build();
        }
        else commonData.setData(goodsId,goodsName);
        return this;
    }

    public SureOrderProductInfoAdapterModel setMainData(SureOrderBean2.ProductInfo bean) {

        if (mainData == null) {
            mainData = new MainData.Builder(bean).build();
        } else mainData.setData(bean);

        return this;
    }

    public SureOrderProductInfoAdapterModel setHintData(SureOrderBean2.GiftDescription bean) {
        if (hintData == null) {
            hintData = new HintData.Builder(bean).build();
        } else hintData.setData(bean);
        return this;
    }

    public SureOrderProductInfoAdapterModel setServiceData(SureOrderBean2.ServerInfo bean) {
        if (serviceData == null) {
            serviceData = new ServiceData.Builder(bean).build();
        } else serviceData.setData(bean);
        return this;
    }

    /**
     * The title is applied only when the holder is first built; later calls replace the rows
     * through setData and keep the first title.
     */
    public SureOrderProductInfoAdapterModel setServiceAllData(List<SureOrderBean2.ServerInfo> list, String title){
        if (servicesAllData == null) {
            servicesAllData = new AddedServicesAllData.Builder(list).setTitle(title).build();
        } else servicesAllData.setData(list );
        return this;
    }

    /**
     * The fixed title 服务保障 is what AddedServicesData.isTopList tests, so this group reads
     * widthTop; serviceMoveData must be non-null whenever list has items, because setData looks
     * goodsId up in it.
     */
    public SureOrderProductInfoAdapterModel setServiceAssurance(List<SureOrderBean2.ServerInfo> list,String goodsId,String goodsName,HashMap<String, ServiceMoveData> serviceMoveData ){
        if (serviceAssurance==null){
            serviceAssurance=new AddedServicesData.Builder(list,goodsId,goodsName,serviceMoveData).setTitle("服务保障").build();
        }
        else serviceAssurance.setData(list,goodsId,goodsName,serviceMoveData);
        return this;
    }

    /**
     * Titled 特色服务, so isTopList is false and getListWidth returns widthBottom; passing the same
     * map and goodsId as setServiceAssurance makes both groups share one ServiceMoveData.
     */
    public SureOrderProductInfoAdapterModel setServiceCharacteristic(List<SureOrderBean2.ServerInfo> list,String goodsId,String goodsName,HashMap<String,ServiceMoveData> serviceMoveData ){
        if (serviceCharacteristic==null){
            serviceCharacteristic= new AddedServicesData.Builder(list,goodsId,goodsName,serviceMoveData).setTitle("特色服务").build();
        }
        else serviceCharacteristic.setData(list,goodsId,goodsName,serviceMoveData );
        return this;
    }


    public CommonData getCommonData() {
        return commonData;
    }

    public MainData getMainData() {
        return mainData;
    }

    public HintData getHintData() {
        return hintData;
    }

    public ServiceData getServiceData() {
        return serviceData;
    }

    public AddedServicesData getServiceAssurance() {
        return serviceAssurance;
    }

    public AddedServicesData getServiceCharacteristic() {
        return serviceCharacteristic;
    }

    public AddedServicesAllData getServicesAllData() {
        return servicesAllData;
    }

    /**
     * Goods id and name pair whose fields start as empty strings; setData stores the arguments as
     * given, null included.
     */
    static
    public class CommonData {
        private String                     goodsId       = ""    ;  // 商品id
        private String                     goodsName     = ""    ;  // 商品name

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        protected void setData(String goodsId, String goodsName) {
            this.goodsId = goodsId;
            this.goodsName = goodsName;
        }

        private CommonData() {}

        public static class Builder {
            /**
             * The field initializer below runs before this constructor body, so commonData already
             * exists here even though it is declared after the constructor.
             */
            public Builder(String goodsId, String goodsName){
                commonData.setData(goodsId,goodsName );
            }
            private CommonData commonData = new CommonData ();
            public CommonData build(){

                return commonData;
            }
        }
    }

    /**
     * Display strings for the product row, all derived in setData; a null bean leaves every field
     * at its empty-string default.
     */
    static
    public class MainData {
        private String                     icon          = ""    ;  // 商品图片/*必选*/
        private String                     title         = ""    ;  // 商商品标题/*必选*/
        private String                     money         = ""    ;  // 商商品价格/*必选*/
        private String                     money_old     = ""    ;  // 商品原始价格商品/*可选*/
        private String                     num           = ""    ;  // 购买数量/*必选*/
        private String                     tag_left      = ""    ;  // 品类标签、型号/*必选*/
        private String                     tag_right     = ""    ;  // 配置、属性、规格/*可选*/
        private String                     time          = ""    ;  // 送达时效
        private String                     tag_left_color = ""   ;  // 品类标签背景颜色
        private String                     tag_right_color = ""  ;  // 配置、属性、规格字体颜色
        private String                     time_color    = ""    ;  // 送达时效字体颜色

        public String getIcon() {
            return icon;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_old() {
            return money_old;
        }

        public String getNum() {
            return num;
        }

        public String getTag_left() {
            return tag_left;
        }

        public String getTag_left_color() {
            return tag_left_color;
        }

        public String getTag_right() {
            return tag_right;
        }

        public String getTag_right_color() {
            return tag_right_color;
        }

        public String getTime() {
            return time;
        }

        public String getTime_color() {
            return time_color;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Price is stored without a currency sign, while the original price gets ¥ only when
         * present: ori_price "3999" gives "¥3999", and an empty or null value gives "". A purchase
         * count of 2 becomes "×2".
         */
        protected void setData(SureOrderBean2.ProductInfo bean){
            if (null==bean)return;
            icon=bean.getMainPic ();
            title=bean.getProductName ();
            money=bean.getPrice ();
            money_old=TextUtils.isEmpty (bean.getOri_price ())?"":"¥"+bean.getOri_price ();
            num="×"+bean.getPurchaseNum ();
            tag_left=tagLeftFilter(bean);
            tag_right=tagRightFilter(bean);

            {
                // Delivery time fields change only when delivery info exists, otherwise they keep
                // their previous values (empty strings on a freshly built object); an empty font
                // colour falls back to #F86E21.
                SureOrderBean2.DeliveryTimeInfo bean2=  bean.getDeliveryTimeInfo ();
                if (null!=bean2){
                    time=bean2.getTag_name ();
                    time_color =TextUtils.isEmpty (bean2.getFont_color ()) ? "#F86E21" : bean2.getFont_color ();
                }

            }
        }

        /**
         * Takes the second tag, so productTags ["A","B"] gives "B"; when BeanUtils.containIndex
         * does not report index 1 the result stays "".
         */
        private String tagLeftFilter(SureOrderBean2.ProductInfo bean){
            String result ="";
            List<String> list= bean.getProductTags () ;
            if (BeanUtils.containIndex (list,1 )){
                result= list.get (1);
            }
            return result;
        }
        /**
         * Product types "1" to "4" show the first tag; any other type shows the selected spec,
         * e.g. type "9" with selected_ps "8+128G" gives "规格：8+128G". An empty spec gives "".
         */
        private String tagRightFilter(SureOrderBean2.ProductInfo bean){
            String result ="";
            String key= bean.getProductType ();
            // Needed before the switch, because switching on a null String throws
            // NullPointerException.
            if (null==key)return result;
            switch (key){
                case "1":
                case "2":
                case "3":
                case "4":
                    List<String> list= bean.getProductTags () ;
                    if (BeanUtils.containIndex (list,0 )){
                        result= list.get (0);
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty (bean.getSelected_ps ())) {
                        result = "规格：" +  bean.getSelected_ps ();
                    }
            }
            return result;
        }

        /**
         * The constructor creates and fills the MainData at once, and build returns that same
         * instance each time it is called.
         */
        public static class Builder {
            private MainData bean;
            public Builder(SureOrderBean2.ProductInfo bean){
                this.bean=new MainData ();
                this.bean.setData (bean);
            }

            public MainData build(){

                return bean;
            }

        }
    }

    /**
     * Gift hint texts copied straight from the bean with no formatting; a null bean keeps the
     * empty defaults.
     */
    static
    public class HintData {
        private String                     desc          = ""    ;  // 赠品名称
        private String                     orig_info     = ""    ;  // 赠品详情
        private String                     num           = ""    ;  // 赠品份数

        public String getDesc() {
            return desc;
        }

        public String getNum() {
            return num;
        }

        public String getOrig_info() {
            return orig_info;
        }

        protected void setData(SureOrderBean2.GiftDescription bean){
            if (null==bean)return;
            desc = bean.getDesc();
            orig_info = bean.getOrig_info();
            num = bean.getNum();
        }
        public static class Builder {
            private HintData bean;

            public Builder(SureOrderBean2.GiftDescription bean){
                this.bean=new HintData ();
                this.bean.setData (bean);
            }

            public HintData build(){

                return bean;
            }

        }

    }

    /**
     * One selectable service row: besides display strings derived in setData it holds UI state
     * (canSelect, selectStatus, isChanging) and a SureCommodityQuestionViewModel built from the
     * same bean.
     */
    static
    public class ServiceData {
        private String                     id            = ""    ;  // 服务ID/*必选*/
        private String                     title         = ""    ;  // 服务标题/*必选*/
        private String                     question      = ""    ;  // 问号详情/*必选*/

        private String                     title_tag     = ""    ;  // 标题后置签/*可选*/
        private String                     title_tag_img = ""    ;  // 标题右边标签/*可选*/
        private String                     title_hint    = ""    ;  // 标题下方提示/*可选*/

        private String                     price         = ""    ;  // 服务价格/*必选*/
        private String                     price_old     = ""    ;  // 原价/*可选*/
        private String                     price_hint    = ""    ;  // 便捷购买提示/*可选*/

        private String                     title_tag_bg  = ""    ;  // 标题后置签-背景色
        private String                     title_tag_text_color = "";
        private String                     title_tag_stroke_color = "" ; // 标题后置签-边框色
        private boolean                    canSelect     = true  ;  //是否可选
        /**
         * Meant to hold SELECT_STATUS_NO or SELECT_STATUS_YES, but setData copies the bean's
         * select_status as given and setSelectStatus accepts any string.
         */
        private String                     selectStatus  = SELECT_STATUS_NO;  // 选择状态（0-未选择，1-已选择）
        private boolean                    isChanging     ;  //是否正在被移动

        /**
         * These stay VISIBLE only until setData recomputes them from the two hint texts.
         */
        private int                        title_hint_visibility = View.VISIBLE      ;
        private int                        price_hint_visibility = View.VISIBLE      ;

        public static final String                     SELECT_STATUS_NO = "0" ;
        public static final String                     SELECT_STATUS_YES = "1" ;

        /**
         * Kept as the very bean passed to setData, so fields not copied out can still be read
         * through getServerInfo.
         */
        private SureOrderBean2.ServerInfo   serverInfo;
        private SureCommodityQuestionViewModel questionViewModel;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_hint() {
            return price_hint;
        }

        public int getPrice_hint_visibility() {
            return price_hint_visibility;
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

        public String getSelectStatus() {
            return selectStatus;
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

        public int getTitle_hint_visibility() {
            return title_hint_visibility;
        }

        public String getTitle_tag() {
            return title_tag;
        }

        public String getTitle_tag_bg() {
            return title_tag_bg;
        }

        public String getTitle_tag_img() {
            return title_tag_img;
        }

        public String getTitle_tag_stroke_color() {
            return title_tag_stroke_color;
        }

        public String getTitle_tag_text_color() {
            return title_tag_text_color;
        }

        protected void setData(SureOrderBean2.ServerInfo bean){
            if (null==bean)return;
            // Each setData clears the moving flag, so refreshing a row from a bean ends any move
            // in progress.
            this.isChanging = false;  //是否正在被移动
            this.serverInfo=bean;
            // The tag fields are taken from icon_out when present, and cleared otherwise.
            if (null!=bean.getIcon_out ()) {
                title_tag = bean.getIcon_out ().getTagName ();
                title_tag_bg = bean.getIcon_out ().getColor ();
                title_tag_text_color = bean.getIcon_out ().getFontColor ();
                title_tag_stroke_color = bean.getIcon_out ().getBorder_color ();
            } else {
                title_tag = "";
                title_tag_bg = "";
                title_tag_text_color = "";
                title_tag_stroke_color = "";
            }
            id=bean.getServer_id ();
            title=bean.getServer_name2 ();
            question=bean.getIssue_img ();
            title_hint =bean.getSub_title ();
            // Empty or null prices become "" rather than a bare "¥"; server_price "29" gives
            // "¥29".
            price =TextUtils.isEmpty (bean.getServer_price ()) ? "" : "¥" + bean.getServer_price ();
            price_old =TextUtils.isEmpty (bean.getServer_ori_price ()) ? "" : "¥" + bean.getServer_ori_price ();
            price_hint =bean.getTips_info ();
            // Trace: is_select "1" makes canSelect false and forces selectStatus to "1"; is_select
            // "0" or null makes canSelect true and copies select_status, e.g. "0". canSelect is
            // assigned inside the condition as a side effect.
            selectStatus = (canSelect = !("1".equals (bean.getIs_select ()))) ? bean.getSelect_status () : "1";// 系统默认选中时不可选，且为已选择
            // When sub_title and tips_info are both empty, both hints are GONE and free their
            // space; when only one is empty, that one is INVISIBLE and still takes space. Example:
            // sub_title "x" with empty tips_info gives a VISIBLE title hint and an INVISIBLE price
            // hint.
            title_hint_visibility = getAllHintIsGone (bean) ? View.GONE :
                    (TextUtils.isEmpty (bean.getSub_title ()) ? View.INVISIBLE : View.VISIBLE);
            price_hint_visibility = getAllHintIsGone (bean) ? View.GONE :
                    (TextUtils.isEmpty (bean.getTips_info ()) ? View.INVISIBLE : View.VISIBLE);

            // Built from raw bean values, so its price is the server_price without the ¥ prefix
            // that the price field carries.
            SureCommodityQuestionViewModel.Builder builder= new SureCommodityQuestionViewModel
                    .Builder ()
                    .setId (bean.getServer_id ())
                    .setTitle (bean.getServer_name2 ())
                    .setPrice (bean.getServer_price ())
                    .setConfirm ("添加服务")
                    .setConfirm_hint (bean.getTips_info ());

            // Without jump info, the hint's link text and URL are passed as empty strings.
            if (null!=bean.getJump_info ()) {
                builder.setHint (bean.getServer_desc (),bean.getJump_info ().getTag_name (),bean.getJump_info ().getJump_url ());
            }
            else {
                builder.setHint (bean.getServer_desc (),"","");
            }
            // Tag styling and the activity image are passed to the builder only when the bean has
            // them; otherwise the builder's own values stay.
            if (null!=bean.getIcon_out ()){
                builder.setTitle_tag (bean.getIcon_out ().getTagName ())
                        .setTitle_tag_bg (bean.getIcon_out ().getColor ())
                        .setTitle_tag_text_color (bean.getIcon_out ().getFontColor ())
                        .setTitle_tag_stroke_color (bean.getIcon_out ().getBorder_color ());
            }
            if (null!=bean.getActivity_img ()){
                builder.setTitle_right_tag_img (bean.getActivity_img ().getPop_img_url ())
                        .setTitle_right_tag_img_proportion (bean.getActivity_img ().getPop_img_url_proportion ());
            }
            questionViewModel=builder.build ();
        }

        private boolean getAllHintIsGone (SureOrderBean2.ServerInfo serverInfo){
            return TextUtils.isEmpty (serverInfo.getSub_title ()) && TextUtils.isEmpty (serverInfo.getTips_info ());
        }

        /**
         * Returns this so the call can be chained with setSelectStatus.
         */
        public ServiceData setChanging(boolean changing) {
            isChanging = changing;
            return this;
        }

        public boolean isChanging() {
            return isChanging;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        // 是否点亮
        public ServiceData setSelectStatus(String selectStatus){
            this.selectStatus = selectStatus;
            return this;
        }

        /**
         * Private, so instances come only through Builder, whose constructor runs setData on the
         * given bean.
         */
        private ServiceData() {}

        public static class Builder {
            private ServiceData bean;

            public Builder(SureOrderBean2.ServerInfo base){
                this.bean=new ServiceData ();
                this.bean.setData (base);
            }

            public ServiceData build(){

                return bean;
            }
        }

    }

    /**
     * A titled group of service child models for one goods item, plus the ServiceMoveData, shared
     * by goodsId, that supplies its width.
     */
    static
    public class AddedServicesData {
        private List<SureOrderProductServiceAdapterModel> list = new ArrayList<>();;// 服务列表
        private ServiceMoveData             serviceMoveData                ;
        private String                      title                          ;
        private String                      goodsId                                    ;
        private String                      goodsName                                    ;
        public boolean isServiceRecyclerView= false;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public List<SureOrderProductServiceAdapterModel> getList() {
            return list;
        }

        /**
         * A title of 服务保障 reads widthTop and any other title reads widthBottom; until a non-empty
         * list has been set, serviceMoveData is null and the width is 0.
         */
        public int getListWidth() {
            if (null!=serviceMoveData)
                return isTopList () ? serviceMoveData.widthTop : serviceMoveData.widthBottom ;
            return 0 ;
        }
        public ServiceMoveData getServiceMoveData() {
            return serviceMoveData;
        }

        public String getTitle() {
            return title;
        }

        public boolean isTopList(){
            return TextUtils.equals ("服务保障",title );
        }

        /**
         * goodsId and goodsName are stored and the list is cleared before the empty check, so an
         * empty or null list leaves an empty group that keeps any earlier serviceMoveData.
         */
        protected void setData(List<SureOrderBean2.ServerInfo> list, String goodsId,String goodsName,HashMap<String,ServiceMoveData> map) {
            this.goodsId = goodsId ;
            this.goodsName = goodsName ;
            this.list.clear ();

            if (BeanUtils.isEmpty (list))return;
            // The map belongs to the caller: the first group for a goodsId creates and registers a
            // ServiceMoveData with both widths 0, and later groups for that goodsId reuse it. A
            // null goodsId works as a HashMap key like any other.
            ServiceMoveData serviceMoveData=map.get (goodsId);
            if (null==serviceMoveData){
                serviceMoveData=new ServiceMoveData ();
                map.put(goodsId,serviceMoveData);
            }
            this.serviceMoveData =serviceMoveData;
            // Earlier items are cleared first, so calling setData again replaces the services.
            // Each child is created with the PRODUCT_ITEM_MAIN type of
            // this outer class.
            for (SureOrderBean2.ServerInfo temp: list){
                 SureOrderProductServiceAdapterModel tem =new SureOrderProductServiceAdapterModel (
                         SureOrderProductInfoAdapterModel.PRODUCT_ITEM_MAIN  );
                tem.setCommonData (temp).setGoodsId (goodsId).setGoodsName (goodsName);
                 this.list.add (tem);
            }
        }

        private AddedServicesData() {}

        public static class Builder {
            private AddedServicesData bean;

            public Builder(List<SureOrderBean2.ServerInfo> list, String goodsId, String goodsName, HashMap<String, ServiceMoveData> map){
                this.bean=new AddedServicesData ();
                this.bean.setData (list, goodsId, goodsName, map);
            }

            public AddedServicesData build(){

                return bean;
            }
            /**
             * Runs after the constructor's setData, so the title is set only once the list is
             * built; isTopList reads it later.
             */
            public Builder setTitle(String title) {
                if (null != this.bean) {
                    this.bean.title = title;
                }
                return this;
            }
        }
    }

    /**
     * Mutable width pair shared, through the map in AddedServicesData.setData, between the groups
     * of the same goods; the chained setters write widths back, and each group holding the
     * instance sees them.
     */
    public static
    class ServiceMoveData {
        private int widthTop                  ;
        private int widthBottom                  ;
        public ServiceMoveData(){
            this.widthTop = 0 ;
            this.widthBottom = 0 ;
        }

        public int getWidthBottom() {
            return widthBottom;
        }

        public int getWidthTop() {
            return widthTop;
        }

        public ServiceMoveData setWidthBottom(int widthBottom) {
            this.widthBottom = widthBottom;
            return this;
        }

        public ServiceMoveData setWidthTop(int widthTop) {
            this.widthTop = widthTop;
            return this;
        }
    }

    /**
     * Wraps a list of services as nested outer row models of type PRODUCT_ITEM_SERVICE, each
     * filled through setServiceData, instead of holding ServiceData directly.
     */
    public static
    class AddedServicesAllData {
        private List<SureOrderProductInfoAdapterModel> data= new ArrayList<>();// 服务列表
        private String                      title;

        public List<SureOrderProductInfoAdapterModel> getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }

        protected void setData(List<SureOrderBean2.ServerInfo> list){
            // Cleared first, so an empty or null list leaves no rows behind.
            data.clear ();
            if (BeanUtils.isEmpty (list)){
                return;
            }
            // Each server becomes its own PRODUCT_ITEM_SERVICE row model holding ServiceData.
            // Repeated setData calls replace the earlier rows in data.
            for (SureOrderBean2.ServerInfo temp: list){
                data.add (new SureOrderProductInfoAdapterModel (PRODUCT_ITEM_SERVICE ).setServiceData ( temp) );
            }
        }

        private AddedServicesAllData() {}

        public static class Builder {
            private AddedServicesAllData bean;

            public Builder(List<SureOrderBean2.ServerInfo> data){
                this.bean=new AddedServicesAllData ();
                this.bean.setData (data);
            }

            public AddedServicesAllData build(){

                return bean;
            }
            /**
             * The title can be set only through the builder, because AddedServicesAllData has no
             * title setter, so the title given at the first build stays.
             */
            public Builder setTitle(String title) {
                if (null != this.bean) {
                    this.bean.title = title;
                }
                return this;
            }
        }
    }

}
