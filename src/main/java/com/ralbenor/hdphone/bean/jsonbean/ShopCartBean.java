/*
 * Holds a decoded shopping cart response. ShopCartBean adds one data payload to the shared
 * BaseResponse, and DataBean groups the cart's entry lists, promotion banners, recommendations and
 * a few scalar values. Values only pass in through setters and out through getters: no method
 * computes, validates or converts anything, and every getter returns the stored reference rather
 * than a copy. Nearly all values, counts and prices included, are kept as String, so callers parse
 * them and deal with null themselves. ActiveDisactiveBean also carries four boolean flags and an
 * int item type, which a multi-type list adapter from the chad adapter library reads through
 * getItemType().
 */
package com.ralbenor.hdphone.bean.jsonbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Only the data payload is declared here. Everything else in the response comes from BaseResponse.
 * data stays null until it is set, so check it before walking into any of the lists below.
 */
public class ShopCartBean extends BaseResponse {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	/**
	 * Replaces the payload reference outright. The previous DataBean and its lists are dropped,
	 * not merged with the new one.
	 */
	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * active and disactive share the element type ActiveDisactiveBean, so one entry object can
	 * move between the two lists without conversion. Nothing here keeps the two lists disjoint,
	 * sorted or free of duplicates.
	 */
	public static class DataBean {
		private List<ActiveDisactiveBean> active;
		/**
		 * Stored apart from the active list and never derived from it, so it can disagree with
		 * getActive().size(). Parse it before doing arithmetic, e.g. Integer.parseInt("3") gives
		 * 3. A null or non-numeric value makes that call throw.
		 */
		private String                    active_number;//正常购物车的数目
		private List<ActiveListBean>      activity_list;
		/**
		 * One value for the whole cart. Each entry's compare_new_product_info carries its own
		 * price and tips independently of this field.
		 */
		private String                    contrast_jump_url;
		private List<ActiveDisactiveBean> disactive;
		/**
		 * Elements use a nested type declared in AccessoryListBean, so any change to that type's
		 * fields also changes what this list holds.
		 */
		private List<AccessoryListBean.DataBean.InfoBean> recommend_list;

		/**
		 * Each getter below hands back the field exactly as stored. A list comes back as the same
		 * object, so editing it edits the bean, and a field never set comes back as null.
		 */
		public List<ActiveDisactiveBean> getActive() {
			return active;
		}

		public String getActive_number() {
			return active_number;
		}

		/**
		 * May be null or empty independently of active and disactive; no code here ties banner
		 * count to cart contents.
		 */
		public List<ActiveListBean> getActivity_list() {
			return activity_list;
		}

		public String getContrast_jump_url() {
			return contrast_jump_url;
		}

		/**
		 * Same element type as getActive(), so rendering code for one list can be reused for the
		 * other without casting.
		 */
		public List<ActiveDisactiveBean> getDisactive() {
			return disactive;
		}

		public List<AccessoryListBean.DataBean.InfoBean> getRecommend_list() {
			return recommend_list;
		}

		/**
		 * Setters store the given reference with no null check and no defensive copy. A caller
		 * that later mutates the list it passed in also mutates the bean.
		 */
		public void setActive(List<ActiveDisactiveBean> active) {
			this.active = active;
		}

		public void setActive_number(String active_number) {
			this.active_number = active_number;
		}

		public void setActivity_list(List<ActiveListBean> activity_list) {
			this.activity_list = activity_list;
		}

		public void setContrast_jump_url(String contrast_jump_url) {
			this.contrast_jump_url = contrast_jump_url;
		}

		public void setDisactive(List<ActiveDisactiveBean> disactive) {
			this.disactive = disactive;
		}

		public void setRecommend_list(List<AccessoryListBean.DataBean.InfoBean> recommend_list) {
			this.recommend_list = recommend_list;
		}

		/**
		 * Every time, duration and ratio in this class arrives as text, and nothing here parses or
		 * relates them. remaining_day and remaining_time are not recomputed from start_time and
		 * end_time, so they stay fixed while the clock moves on.
		 */
		public static class ActiveListBean {
			/**
			 * 满减活动id
			 */
			private String activity_id;
			/**
			 * 满减活动标题
			 */
			private String activity_title;
			/**
			 * 图片宽高比
			 */
			private String banner_proportion;
			/**
			 * 满减活动图片url
			 */
			private String banner_url;
			/**
			 * 满减活动结束时间
			 */
			private String end_time;
			/**
			 * 满减活动跳转url
			 */
			private String jump_url;
			/**
			 * 活动剩余天数
			 */
			private String remaining_day;
			/**
			 * 满减活动剩余时间
			 */
			private String remaining_time;
			/**
			 * 满减活动开始时间
			 */
			private String start_time;
			/**
			 * Kept apart from activity_title. Each has its own accessor, and neither falls back to
			 * the other when it is null or empty.
			 */
			private String title;

			public String getActivity_id() {
				return activity_id;
			}

			public String getActivity_title() {
				return activity_title;
			}

			/**
			 * Returned unparsed. A caller that needs a number converts it itself, e.g.
			 * Float.parseFloat("0.5") gives 0.5f, and must handle null or non-numeric text before
			 * that call.
			 */
			public String getBanner_proportion() {
				return banner_proportion;
			}

			public String getBanner_url() {
				return banner_url;
			}

			public String getEnd_time() {
				return end_time;
			}

			public String getJump_url() {
				return jump_url;
			}

			/**
			 * Not kept in step with getRemaining_time(). Both are whatever was last set, so
			 * reading them later does not reflect elapsed time.
			 */
			public String getRemaining_day() {
				return remaining_day;
			}

			public String getRemaining_time() {
				return remaining_time;
			}

			public String getStart_time() {
				return start_time;
			}

			public String getTitle() {
				return title;
			}

			public void setActivity_id(String activity_id) {
				this.activity_id = activity_id;
			}

			public void setActivity_title(String activity_title) {
				this.activity_title = activity_title;
			}

			public void setBanner_proportion(String banner_proportion) {
				this.banner_proportion = banner_proportion;
			}

			public void setBanner_url(String banner_url) {
				this.banner_url = banner_url;
			}

			public void setEnd_time(String end_time) {
				this.end_time = end_time;
			}

			public void setJump_url(String jump_url) {
				this.jump_url = jump_url;
			}

			public void setRemaining_day(String remaining_day) {
				this.remaining_day = remaining_day;
			}

			public void setRemaining_time(String remaining_time) {
				this.remaining_time = remaining_time;
			}

			public void setStart_time(String start_time) {
				this.start_time = start_time;
			}

			public void setTitle(String title) {
				this.title = title;
			}
		}

		/**
		 * One cart entry as delivered, plus four boolean flags and an int item type. By
		 * implementing MultiItemEntity, an adapter that handles several item types can pick a
		 * layout for each entry from getItemType().
		 */
		public static class ActiveDisactiveBean implements MultiItemEntity {
			/**
			 * 开通时间
			 */
			private String activation_time;
			private String banben_title; //版本
			private Activityiconurl activity_icon;

			/**
			 * 品牌id
			 */
			private String brand_id;
			private String brief;
			/**
			 * 预约，抢购状态按钮
			 */
			private List<ButtonList> button_list;
			/**
			 * 购买时间
			 */
			private String buy_at;
			private String          cart_desc;
			/**
			 * Unlike the three flags below, this one has no initializer. A boolean field defaults
			 * to false anyway, so all four flags start false on a new instance.
			 */
			private boolean         isEdit;
			/**
			 * The matching setters drop the is prefix: setCanBuySelected, setUnBuySelected,
			 * setCanChecked and setEdit. Search for those names, not setIsCanBuySelected, when
			 * tracing where a flag changes.
			 */
			private boolean         isCanBuySelected    = false;
			private boolean         isUnBuySelected     = false;
			private boolean         isCanChecked        = false;
			private String          cart_id;//购物车id
			private String          charge_num;
			private String          check_res;
			/**
			 * 比价页信息
			 */
			private CompareNewInfo  compare_new_product_info;
			/**
			 * 优惠券引导
			 */
			private CouponButton    coupon_button;
			/**
			 * 优惠券信息  优惠券标题
			 */
			private List<CouponInfo> coupon_info;
			/**
			 * 创建时间
			 */
			private String          created_at;
			/**
			 * 删除时间
			 */
			private String          delete_at;
			private String          details;
			/**
			 * 保修时间
			 */
			private String          guarantee_time;
			/**
			 * 商品是否属于新品
			 */
			private String          is_new_product;
			/**
			 * ButtonList and RecLike each hold their own jump_url. The entry-level link here is
			 * not used as a default for them.
			 */
			private String          jump_url;
			/**
			 * 关键属性
			 */
			private String          key_props;
			/**
			 * 商品主图
			 */
			private String          main_pic;
			/**
			 * 机型id
			 */
			private String          model_id;
			private String          model_name;
			/**
			 * 网络类型
			 */
			private String          network_title;
			private String          ori_price;
			/**
			 * 手机配件库存
			 */
			private int             parts_storage;
			/**
			 * 商品销售价格
			 */
			private String          price;
			/**
			 * 商品成色
			 */
			private String          product_cell;
			/**
			 * 产品类型
			 */
			private String          product_format_type;
			/**
			 * 商品id
			 */
			private String          product_id;
			/**
			 * 产品属性标签
			 */
			private ProductKindInfo product_kind_info;
			/**
			 * 商品名称
			 */
			private String          product_name;
			private String          product_tag;
			private String          product_type;
			/**
			 * 猜你喜欢
			 */
			private RecLike         rec_like;
			private String          recommend;
			private String         refuse_reason;
			/**
			 * Each ServeInfoBean carries its own server_price, but serve_total_amount is a
			 * separate field that is never summed from this list. Likewise shopcart_services_id is
			 * not built from the server_id values, so updating one side leaves the other
			 * unchanged.
			 */
			private List<ServeInfoBean> rs_serve_info;
			/**
			 * 上架时间
			 */
			private String             sale_at;
			/**
			 * 标签信息
			 */
			private List<SecondHandBean> second_hand_info;
			/**
			 * Held next to the second_hand_info list with no code linking them. Replacing the list
			 * does not rebuild this string, and setting the string does not touch the list.
			 */
			private String               second_hand_info_string;
			/**
			 * 增值服务总价
			 */
			private String               serve_total_amount;
			/**
			 * 购物车中商品规格版本名称
			 */
			private String               shopcart_banben_string;
			private String               shopcart_chajia;
			/**
			 * 购物车中网络类型规格名称
			 */
			private String               shopcart_netword_string;
			/**
			 * 手机配件逗号拼接的对应的规格属性字符串
			 */
			private String               shopcart_peijian_guige_str;
			/**
			 * Kept as text alongside price and ori_price. None of the three is derived from
			 * another, and nothing here multiplies any of them by shopcart_pro_num. A caller
			 * needing that product parses both first, e.g. new BigDecimal("99.00").multiply(new
			 * BigDecimal("2")) gives 198.00.
			 */
			private String               shopcart_price;
			/**
			 * 购物车中商品数量
			 */
			private String               shopcart_pro_num;
			/**
			 * 增值服务拼接id
			 */
			private String               shopcart_services_id;
			/**
			 * 购物车商品状态
			 */
			private String               shopcart_status;
			/**
			 * 购物车项类型
			 */
			private String               shopcart_type;
			private String               shopcart_value;
			private String               sk;
			/**
			 * 商品sku id
			 */
			private String               sku_id;
			private String               sort_num;
			/**
			 * status, shopcart_status and warehouse_status are three separate Strings. No code
			 * here combines them into one state or checks that they agree.
			 */
			private String               status;
			/**
			 * Held as text, while parts_storage is an int. An unset parts_storage reads as 0
			 * rather than null, so "no value" and "zero" cannot be told apart through
			 * getParts_storage().
			 */
			private String               storage;
			/**
			 * 商品副标题
			 */
			private String               sub_title;
			/**
			 * A separate field from sub_title, each with its own getter and setter. Reading one
			 * never yields the other's value.
			 */
			private String               subtitle;
			/**
			 * 商品标签
			 */
			private String               tag;
			/**
			 * 商品标签id
			 */
			private String               tag_id;
			/**
			 * 商品系列id
			 */
			private String               type_id;
			/**
			 * 更新时间
			 */
			private String               update_at;
			private String               vs;
			/**
			 * 是否有库存
			 */
			private String               warehouse_status;
			private String               xieyi;

			public String getActivation_time() {
				return activation_time;
			}

			public Activityiconurl getActivity_icon() {
				return activity_icon;
			}

			public String getBanben_title() {
				return banben_title;
			}

			public String getBrand_id() {
				return brand_id;
			}

			public String getBrief() {
				return brief;
			}

			/**
			 * The returned list is the entry's own list, and its order is the order it was stored
			 * in. An entry with no buttons may give null rather than an empty list.
			 */
			public List<ButtonList> getButton_list() {
				return button_list;
			}

			public String getBuy_at() {
				return buy_at;
			}

			public String getCart_desc() {
				return cart_desc;
			}

			public String getCart_id() {
				return cart_id;
			}

			public String getCharge_num() {
				return charge_num;
			}

			public String getCheck_res() {
				return check_res;
			}

			public CompareNewInfo getCompare_new_product_info() {
				return compare_new_product_info;
			}

			public CouponButton getCoupon_button() {
				return coupon_button;
			}

			/**
			 * Element order is kept as stored; nothing here sorts coupons or removes duplicates by
			 * tag_id.
			 */
			public List<CouponInfo> getCoupon_info() {
				return coupon_info;
			}

			public String getCreated_at() {
				return created_at;
			}

			public String getDelete_at() {
				return delete_at;
			}

			public String getDetails() {
				return details;
			}

			public String getGuarantee_time() {
				return guarantee_time;
			}

			public String getIs_new_product() {
				return is_new_product;
			}

			/**
			 * Returns whatever setItemType last stored, or -1 if it was never called. Set it
			 * before the entry reaches an adapter that looks up a layout by this value.
			 */
			@Override
			public int getItemType() {
				return itemType;
			}

			public String getJump_url() {
				return jump_url;
			}

			public String getKey_props() {
				return key_props;
			}

			public String getMain_pic() {
				return main_pic;
			}

			public String getModel_id() {
				return model_id;
			}

			public String getModel_name() {
				return model_name;
			}

			public String getNetwork_title() {
				return network_title;
			}

			public String getOri_price() {
				return ori_price;
			}

			public int getParts_storage() {
				return parts_storage;
			}

			public String getPrice() {
				return price;
			}

			public String getProduct_cell() {
				return product_cell;
			}

			public String getProduct_format_type() {
				return product_format_type;
			}

			public String getProduct_id() {
				return product_id;
			}

			public ProductKindInfo getProduct_kind_info() {
				return product_kind_info;
			}

			public String getProduct_name() {
				return product_name;
			}

			public String getProduct_tag() {
				return product_tag;
			}

			public String getProduct_type() {
				return product_type;
			}

			public RecLike getRec_like() {
				return rec_like;
			}

			public String getRecommend() {
				return recommend;
			}

			public String getRefuse_reason() {
				return refuse_reason;
			}

			public List<ServeInfoBean> getRs_serve_info() {
				return rs_serve_info;
			}

			public String getSale_at() {
				return sale_at;
			}

			/**
			 * Same list reference the setter received. Each element is a SecondHandBean, not one
			 * of the other tag classes.
			 */
			public List<SecondHandBean> getSecond_hand_info() {
				return second_hand_info;
			}

			public String getSecond_hand_info_string() {
				return second_hand_info_string;
			}

			public String getServe_total_amount() {
				return serve_total_amount;
			}

			public String getShopcart_banben_string() {
				return shopcart_banben_string;
			}

			public String getShopcart_chajia() {
				return shopcart_chajia;
			}

			public String getShopcart_netword_string() {
				return shopcart_netword_string;
			}

			public String getShopcart_peijian_guige_str() {
				return shopcart_peijian_guige_str;
			}

			public String getShopcart_price() {
				return shopcart_price;
			}

			public String getShopcart_pro_num() {
				return shopcart_pro_num;
			}

			public String getShopcart_services_id() {
				return shopcart_services_id;
			}

			public String getShopcart_status() {
				return shopcart_status;
			}

			public String getShopcart_type() {
				return shopcart_type;
			}

			public String getShopcart_value() {
				return shopcart_value;
			}

			public String getSk() {
				return sk;
			}

			public String getSku_id() {
				return sku_id;
			}

			public String getSort_num() {
				return sort_num;
			}

			public String getStatus() {
				return status;
			}

			public String getStorage() {
				return storage;
			}

			public String getSub_title() {
				return sub_title;
			}

			public String getSubtitle() {
				return subtitle;
			}

			public String getTag() {
				return tag;
			}

			public String getTag_id() {
				return tag_id;
			}

			public String getType_id() {
				return type_id;
			}

			public String getUpdate_at() {
				return update_at;
			}

			public String getVs() {
				return vs;
			}

			public String getWarehouse_status() {
				return warehouse_status;
			}

			public String getXieyi() {
				return xieyi;
			}

			/**
			 * The four flag getters return exactly what was last set. No rule here stops, for
			 * example, can-buy and un-buy selection from both being true.
			 */
			public boolean isCanBuySelected() {
				return isCanBuySelected;
			}

			public boolean isCanChecked() {
				return isCanChecked;
			}

			public boolean isEdit() {
				return isEdit;
			}

			public boolean isUnBuySelected() {
				return isUnBuySelected;
			}

			public void setActivation_time(String activation_time) {
				this.activation_time = activation_time;
			}

			public void setActivity_icon(Activityiconurl activity_icon) {
				this.activity_icon = activity_icon;
			}

			public void setBanben_title(String banben_title) {
				this.banben_title = banben_title;
			}

			public void setBrand_id(String brand_id) {
				this.brand_id = brand_id;
			}

			public void setBrief(String brief) {
				this.brief = brief;
			}

			public void setButton_list(List<ButtonList> button_list) {
				this.button_list = button_list;
			}

			public void setBuy_at(String buy_at) {
				this.buy_at = buy_at;
			}

			public void setCanBuySelected(boolean isCanBuySelected) {
				this.isCanBuySelected = isCanBuySelected;
			}

			public void setCanChecked(boolean isCanChecked) {
				this.isCanChecked = isCanChecked;
			}

			public void setCart_desc(String cart_desc) {
				this.cart_desc = cart_desc;
			}

			public void setCart_id(String cart_id) {
				this.cart_id = cart_id;
			}

			public void setCharge_num(String charge_num) {
				this.charge_num = charge_num;
			}

			public void setCheck_res(String check_res) {
				this.check_res = check_res;
			}

			public void setCompare_new_product_info(CompareNewInfo compare_new_product_info) {
				this.compare_new_product_info = compare_new_product_info;
			}

			public void setCoupon_button(CouponButton coupon_button) {
				this.coupon_button = coupon_button;
			}

			public void setCoupon_info(List<CouponInfo> coupon_info) {
				this.coupon_info = coupon_info;
			}

			public void setCreated_at(String created_at) {
				this.created_at = created_at;
			}

			public void setDelete_at(String delete_at) {
				this.delete_at = delete_at;
			}

			public void setDetails(String details) {
				this.details = details;
			}

			public void setEdit(boolean edit) {
				isEdit = edit;
			}

			public void setGuarantee_time(String guarantee_time) {
				this.guarantee_time = guarantee_time;
			}

			public void setIs_new_product(String is_new_product) {
				this.is_new_product = is_new_product;
			}

			/**
			 * Only this setter changes itemType; the value then stays on the object until it is
			 * set again. Moving the object between the active and disactive lists leaves it
			 * unchanged.
			 */
			public void setItemType(int itemType) {
				this.itemType = itemType;
			}

			public void setJump_url(String jump_url) {
				this.jump_url = jump_url;
			}

			public void setKey_props(String key_props) {
				this.key_props = key_props;
			}

			public void setMain_pic(String main_pic) {
				this.main_pic = main_pic;
			}

			public void setModel_id(String model_id) {
				this.model_id = model_id;
			}

			public void setModel_name(String model_name) {
				this.model_name = model_name;
			}

			public void setNetwork_title(String network_title) {
				this.network_title = network_title;
			}

			public void setOri_price(String ori_price) {
				this.ori_price = ori_price;
			}

			public void setParts_storage(int parts_storage) {
				this.parts_storage = parts_storage;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setProduct_cell(String product_cell) {
				this.product_cell = product_cell;
			}

			public void setProduct_format_type(String product_format_type) {
				this.product_format_type = product_format_type;
			}

			public void setProduct_id(String product_id) {
				this.product_id = product_id;
			}

			public void setProduct_kind_info(ProductKindInfo product_kind_info) {
				this.product_kind_info = product_kind_info;
			}

			public void setProduct_name(String product_name) {
				this.product_name = product_name;
			}

			public void setProduct_tag(String product_tag) {
				this.product_tag = product_tag;
			}

			public void setProduct_type(String product_type) {
				this.product_type = product_type;
			}

			public void setRec_like(RecLike rec_like) {
				this.rec_like = rec_like;
			}

			public void setRecommend(String recommend) {
				this.recommend = recommend;
			}

			public void setRefuse_reason(String refuse_reason) {
				this.refuse_reason = refuse_reason;
			}

			public void setRs_serve_info(List<ServeInfoBean> rs_serve_info) {
				this.rs_serve_info = rs_serve_info;
			}

			public void setSale_at(String sale_at) {
				this.sale_at = sale_at;
			}

			public void setSecond_hand_info(List<SecondHandBean> second_hand_info) {
				this.second_hand_info = second_hand_info;
			}

			public void setSecond_hand_info_string(String second_hand_info_string) {
				this.second_hand_info_string = second_hand_info_string;
			}

			public void setServe_total_amount(String serve_total_amount) {
				this.serve_total_amount = serve_total_amount;
			}

			public void setShopcart_banben_string(String shopcart_banben_string) {
				this.shopcart_banben_string = shopcart_banben_string;
			}

			public void setShopcart_chajia(String shopcart_chajia) {
				this.shopcart_chajia = shopcart_chajia;
			}

			public void setShopcart_netword_string(String shopcart_netword_string) {
				this.shopcart_netword_string = shopcart_netword_string;
			}

			public void setShopcart_peijian_guige_str(String shopcart_peijian_guige_str) {
				this.shopcart_peijian_guige_str = shopcart_peijian_guige_str;
			}

			public void setShopcart_price(String shopcart_price) {
				this.shopcart_price = shopcart_price;
			}

			public void setShopcart_pro_num(String shopcart_pro_num) {
				this.shopcart_pro_num = shopcart_pro_num;
			}

			public void setShopcart_services_id(String shopcart_services_id) {
				this.shopcart_services_id = shopcart_services_id;
			}

			public void setShopcart_status(String shopcart_status) {
				this.shopcart_status = shopcart_status;
			}

			public void setShopcart_type(String shopcart_type) {
				this.shopcart_type = shopcart_type;
			}

			public void setShopcart_value(String shopcart_value) {
				this.shopcart_value = shopcart_value;
			}

			public void setSk(String sk) {
				this.sk = sk;
			}

			public void setSku_id(String sku_id) {
				this.sku_id = sku_id;
			}

			public void setSort_num(String sort_num) {
				this.sort_num = sort_num;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public void setStorage(String storage) {
				this.storage = storage;
			}

			public void setSub_title(String sub_title) {
				this.sub_title = sub_title;
			}

			public void setSubtitle(String subtitle) {
				this.subtitle = subtitle;
			}

			public void setTag(String tag) {
				this.tag = tag;
			}

			public void setTag_id(String tag_id) {
				this.tag_id = tag_id;
			}

			public void setType_id(String type_id) {
				this.type_id = type_id;
			}

			public void setUnBuySelected(boolean unBuySelected) {
				isUnBuySelected = unBuySelected;
			}

			public void setUpdate_at(String update_at) {
				this.update_at = update_at;
			}

			public void setVs(String vs) {
				this.vs = vs;
			}

			public void setWarehouse_status(String warehouse_status) {
				this.warehouse_status = warehouse_status;
			}

			public void setXieyi(String xieyi) {
				this.xieyi = xieyi;
			}

			/**
			 * Declared after the methods that use it, which Java allows. The -1 initializer still
			 * runs when the object is constructed, before any getter can be called.
			 */
			private int itemType = -1;

			/**
			 * Style and link for one status button. Unlike the other tag-shaped classes here, it
			 * adds border_color and jump_url.
			 */
			public static class ButtonList {
				private String border_color;
				/**
				 * 标签色值
				 */
				private String color;
				/**
				 * 字体色值
				 */
				private String font_color;
				/**
				 * 跳转URL
				 */
				private String jump_url;
				private String tag_name;

				public String getBorder_color() {
					return border_color;
				}

				public String getColor() {
					return color;
				}

				public String getFont_color() {
					return font_color;
				}

				public String getJump_url() {
					return jump_url;
				}

				public String getTag_name() {
					return tag_name;
				}

				public void setBorder_color(String border_color) {
					this.border_color = border_color;
				}

				public void setColor(String color) {
					this.color = color;
				}

				public void setFont_color(String font_color) {
					this.font_color = font_color;
				}

				public void setJump_url(String jump_url) {
					this.jump_url = jump_url;
				}

				public void setTag_name(String tag_name) {
					this.tag_name = tag_name;
				}
			}

			/**
			 * The only tag class here with a second color value, end_color, beside color. Both are
			 * plain strings, and any parsing of them happens in the caller.
			 */
			public static class Activityiconurl {
				/**
				 * 标签色值
				 */
				private String color;
				private String end_color;
				/**
				 * 字体色值
				 */
				private String font_color;
				private String tag_name;

				public String getColor() {
					return color;
				}

				public String getEnd_color() {
					return end_color;
				}

				public String getFont_color() {
					return font_color;
				}

				public String getTag_name() {
					return tag_name;
				}

				public void setColor(String color) {
					this.color = color;
				}

				public void setEnd_color(String end_color) {
					this.end_color = end_color;
				}

				public void setFont_color(String font_color) {
					this.font_color = font_color;
				}

				public void setTag_name(String tag_name) {
					this.tag_name = tag_name;
				}
			}

			/**
			 * Pairs a param_name with tag_name and color but has no font_color. Code that styles
			 * text from font_color on the other tag classes has nothing to read here.
			 */
			public static class SecondHandBean {
				/**
				 * 标签色值
				 */
				private String color;
				private String param_name;
				private String tag_name;

				public String getColor() {
					return color;
				}

				public String getParam_name() {
					return param_name;
				}

				public String getTag_name() {
					return tag_name;
				}

				public void setColor(String color) {
					this.color = color;
				}

				public void setParam_name(String param_name) {
					this.param_name = param_name;
				}

				public void setTag_name(String tag_name) {
					this.tag_name = tag_name;
				}
			}

			/**
			 * Has the same three fields as CouponButton, yet the two classes have no common
			 * supertype. A method written for one will not accept the other.
			 */
			public static class ProductKindInfo {
				/**
				 * 标签色值
				 */
				private String color;
				/**
				 * 字体色值
				 */
				private String font_color;

				private String tag_name;

				public String getColor() {
					return color;
				}

				public String getFont_color() {
					return font_color;
				}

				public String getTag_name() {
					return tag_name;
				}

				public void setColor(String color) {
					this.color = color;
				}

				public void setFont_color(String font_color) {
					this.font_color = font_color;
				}

				public void setTag_name(String tag_name) {
					this.tag_name = tag_name;
				}
			}

			/**
			 * Identical in shape to ProductKindInfo. A field added to one is not added to the
			 * other, so both must be edited if the tag shape changes.
			 */
			public static class CouponButton {
				/**
				 * 标签色值
				 */
				private String color;
				/**
				 * 字体色值
				 */
				private String font_color;
				private String tag_name;

				public String getColor() {
					return color;
				}

				public String getFont_color() {
					return font_color;
				}

				public String getTag_name() {
					return tag_name;
				}

				public void setColor(String color) {
					this.color = color;
				}

				public void setFont_color(String font_color) {
					this.font_color = font_color;
				}

				public void setTag_name(String tag_name) {
					this.tag_name = tag_name;
				}
			}

			/**
			 * Its price is separate from the enclosing entry's price and shopcart_price. Nothing
			 * here compares or subtracts them, so any difference shown must be computed by the
			 * caller.
			 */
			public static class CompareNewInfo {
				private String price;
				private String tips;

				public String getPrice() {
					return price;
				}

				public String getTips() {
					return tips;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public void setTips(String tips) {
					this.tips = tips;
				}
			}

			/**
			 * Shares the names product_name, price, main_pic and jump_url with the enclosing entry
			 * but holds its own values. rec_like.getPrice() never returns the cart entry's price.
			 */
			public static class RecLike {
				/**
				 * 业务类型
				 */
				private String business_type;
				private String goods_id;
				private String jump_url;
				/**
				 * 商品主图
				 */
				private String main_pic;
				/**
				 * 商品价格
				 */
				private String price;
				/**
				 * 商品名称
				 */
				private String product_name;

				public String getBusiness_type() {
					return business_type;
				}

				public String getGoods_id() {
					return goods_id;
				}

				public String getJump_url() {
					return jump_url;
				}

				public String getMain_pic() {
					return main_pic;
				}

				public String getPrice() {
					return price;
				}

				public String getProduct_name() {
					return product_name;
				}

				public void setBusiness_type(String business_type) {
					this.business_type = business_type;
				}

				public void setGoods_id(String goods_id) {
					this.goods_id = goods_id;
				}

				public void setJump_url(String jump_url) {
					this.jump_url = jump_url;
				}

				public void setMain_pic(String main_pic) {
					this.main_pic = main_pic;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public void setProduct_name(String product_name) {
					this.product_name = product_name;
				}
			}

			/**
			 * server_name and server_name2 are independent fields, and neither is filled from the
			 * other. server_price is text, so summing several services needs parsing first.
			 */
			public static class ServeInfoBean {
				private String server_id;
				private String server_name;
				private String server_name2;
				private String server_price;

				public String getServer_id() {
					return server_id;
				}

				public String getServer_name() {
					return server_name;
				}

				public String getServer_name2() {
					return server_name2;
				}

				public String getServer_price() {
					return server_price;
				}

				public void setServer_id(String server_id) {
					this.server_id = server_id;
				}

				public void setServer_name(String server_name) {
					this.server_name = server_name;
				}

				public void setServer_name2(String server_name2) {
					this.server_name2 = server_name2;
				}

				public void setServer_price(String server_price) {
					this.server_price = server_price;
				}
			}

			/**
			 * The only tag class here that carries tag_id and is_cutdown. is_cutdown is a String,
			 * not a boolean, so any flag test has to compare its text.
			 */
			public static class CouponInfo {
				private String color;
				/**
				 * 字体色值
				 */
				private String font_color;
				/**
				 * 是否有倒计时
				 */
				private String is_cutdown;
				/**
				 * Distinct from the enclosing entry's tag_id. A coupon tag and the product tag are
				 * stored and read separately.
				 */
				private String tag_id;
				private String tag_name;

				public String getColor() {
					return color;
				}

				public String getFont_color() {
					return font_color;
				}

				public String getIs_cutdown() {
					return is_cutdown;
				}

				public String getTag_id() {
					return tag_id;
				}

				public String getTag_name() {
					return tag_name;
				}

				public void setColor(String color) {
					this.color = color;
				}

				public void setFont_color(String font_color) {
					this.font_color = font_color;
				}

				public void setIs_cutdown(String is_cutdown) {
					this.is_cutdown = is_cutdown;
				}

				public void setTag_id(String tag_id) {
					this.tag_id = tag_id;
				}

				public void setTag_name(String tag_name) {
					this.tag_name = tag_name;
				}
			}
		}
	}
}
