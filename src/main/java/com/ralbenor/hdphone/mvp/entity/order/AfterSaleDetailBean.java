/*
 * Models an after-sale detail response: the outer bean extends BaseResponse and holds one
 * DataBean, which groups the after-sale records, follow-up entries, products, courier choices,
 * sender and recipient, and a set of display flags, all kept as Strings or lists. Each nested type
 * implements Parcelable by hand: writeToParcel emits its fields in a fixed sequence and the Parcel
 * constructor reads them back in exactly that sequence, with no field tags. Nested lists and
 * objects are written by delegating to the child's own writeToParcel, and read back through the
 * child's CREATOR. Adding a field therefore means adding it at the same position in both methods
 * of that class.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 功能描述:售后详情
 */
public class AfterSaleDetailBean extends BaseResponse implements Parcelable {
	/**
	 * Single payload of the response; null until setData is called, and getData hands back the
	 * same reference rather than a copy.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public AfterSaleDetailBean() {
	}

	public AfterSaleDetailBean(Parcel in) {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * Zero means no file descriptors are carried in the parcelled form.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this field by its exact name CREATOR when rebuilding the object from a Parcel;
	 * createFromParcel routes to the Parcel constructor, and newArray only sizes an empty array
	 * for typed-array reads.
	 */
	public static final Creator<AfterSaleDetailBean> CREATOR = new Creator<AfterSaleDetailBean>() {
		@Override
		public AfterSaleDetailBean createFromParcel(Parcel in) {
			return new AfterSaleDetailBean(in);
		}

		@Override
		public AfterSaleDetailBean[] newArray(int size) {
			return new AfterSaleDetailBean[size];
		}
	};


	/**
	 * Top-level payload of the detail screen: four lists, two address objects and eight String
	 * fields, parcelled in the order fixed by writeToParcel below.
	 */
	public static class DataBean implements Parcelable {
		/**
		 * One entry per after-sale record; each entry carries its own image list, so parcelling
		 * this list recurses into AfterImgBean.
		 */
		private List<AfterDeailBean> aftersale_deail;								//售后详情数据
		private List<AftersaleTrackListBean> aftersale_track_list;  //跟进信息
		private List<ProductInfoBean> product_info;									//商品信息
		private List<SelectExpressData> select_express_data;				//选择快递 bean
		private RecipientInfoBean recipient_info;                   //收件人信息bean
		private SenderInfoBean sender_info;                         //发件人信息bean
		/**
		 * This and the flags below are Strings, not booleans; the shown code never parses them, so
		 * callers decide which values count as true.
		 */
		private String is_send_type_show;														//是否显示快递信息
		private String is_sf_handle_show;													//非顺丰快递类型
		private String is_repair_pay_show;												//是否显示购买修复产品按钮
		private String is_can_cancel_aftersale;										//是否能撤销售后
		/**
		 * A count held as text; it must be parsed before any arithmetic, and a null or non-numeric
		 * value will fail that parse.
		 */
		private String sf_can_change_time_count;									//顺丰可改约的次数
		private String is_can_change_time_status;									//是否能改约
		private String sf_express_describe;												//顺丰的上门时间和取件码
		private String show_agree_result_button;									//是否显示维修过程查看

		public List<AfterDeailBean> getAftersale_deail() {
			return aftersale_deail;
		}

		public void setAftersale_deail(List<AfterDeailBean> aftersale_deail) {
			this.aftersale_deail = aftersale_deail;
		}

		public List<AftersaleTrackListBean> getAftersale_track_list() {
			return aftersale_track_list;
		}

		public void setAftersale_track_list(List<AftersaleTrackListBean> aftersale_track_list) {
			this.aftersale_track_list = aftersale_track_list;
		}

		public List<ProductInfoBean> getProduct_info() {
			return product_info;
		}

		public void setProduct_info(List<ProductInfoBean> product_info) {
			this.product_info = product_info;
		}

		public List<SelectExpressData> getSelect_express_data() {
			return select_express_data;
		}

		public void setSelect_express_data(List<SelectExpressData> select_express_data) {
			this.select_express_data = select_express_data;
		}

		public RecipientInfoBean getRecipient_info() {
			return recipient_info;
		}

		public void setRecipient_info(RecipientInfoBean recipient_info) {
			this.recipient_info = recipient_info;
		}

		public SenderInfoBean getSender_info() {
			return sender_info;
		}

		public void setSender_info(SenderInfoBean sender_info) {
			this.sender_info = sender_info;
		}

		public String getIs_send_type_show() {
			return is_send_type_show;
		}

		public void setIs_send_type_show(String is_send_type_show) {
			this.is_send_type_show = is_send_type_show;
		}

		public String getIs_sf_handle_show() {
			return is_sf_handle_show;
		}

		public void setIs_sf_handle_show(String is_sf_handle_show) {
			this.is_sf_handle_show = is_sf_handle_show;
		}

		public String getIs_repair_pay_show() {
			return is_repair_pay_show;
		}

		public void setIs_repair_pay_show(String is_repair_pay_show) {
			this.is_repair_pay_show = is_repair_pay_show;
		}

		public String getIs_can_cancel_aftersale() {
			return is_can_cancel_aftersale;
		}

		public void setIs_can_cancel_aftersale(String is_can_cancel_aftersale) {
			this.is_can_cancel_aftersale = is_can_cancel_aftersale;
		}

		public String getSf_can_change_time_count() {
			return sf_can_change_time_count;
		}

		public void setSf_can_change_time_count(String sf_can_change_time_count) {
			this.sf_can_change_time_count = sf_can_change_time_count;
		}

		public String getIs_can_change_time_status() {
			return is_can_change_time_status;
		}

		public void setIs_can_change_time_status(String is_can_change_time_status) {
			this.is_can_change_time_status = is_can_change_time_status;
		}

		public String getSf_express_describe() {
			return sf_express_describe;
		}

		public void setSf_express_describe(String sf_express_describe) {
			this.sf_express_describe = sf_express_describe;
		}

		public String getShow_agree_result_button() {
			return show_agree_result_button;
		}

		public void setShow_agree_result_button(String show_agree_result_button) {
			this.show_agree_result_button = show_agree_result_button;
		}

		public DataBean() {
		}

		/**
		 * Reads fields in the order writeToParcel wrote them, which differs from the declaration
		 * order: sf_express_describe comes before sf_can_change_time_count here. If one side
		 * swapped those two reads, each field would silently receive the other's value, since both
		 * are plain Strings.
		 */
		public DataBean(Parcel in) {
			// createTypedArrayList builds each element through AfterDeailBean.CREATOR and yields
			// null when a null list was written, so a missing list stays null rather than becoming
			// empty.
			aftersale_deail = in.createTypedArrayList(AfterDeailBean.CREATOR);
			aftersale_track_list = in.createTypedArrayList(AftersaleTrackListBean.CREATOR);
			product_info = in.createTypedArrayList(ProductInfoBean.CREATOR);
			select_express_data = in.createTypedArrayList(SelectExpressData.CREATOR);
			// readParcelable needs a class loader because writeParcelable stored the concrete
			// class name, which is resolved here to find that class's CREATOR; a null object
			// written earlier comes back as null.
			recipient_info = in.readParcelable(RecipientInfoBean.class.getClassLoader());
			sender_info = in.readParcelable(SenderInfoBean.class.getClassLoader());
			// From here on each readString consumes exactly one String slot; a null written by
			// writeString is read back as null.
			is_send_type_show = in.readString();
			is_sf_handle_show = in.readString();
			is_repair_pay_show = in.readString();
			is_can_cancel_aftersale = in.readString();
			sf_express_describe = in.readString();
			sf_can_change_time_count = in.readString();
			is_can_change_time_status = in.readString();
			show_agree_result_button = in.readString();
		}

		/**
		 * The write order here is the contract for DataBean(Parcel); lists first, then the two
		 * address objects, then the eight Strings.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// writeTypedList writes the size and then calls writeToParcel on each element, so each
			// AfterDeailBean nests its own image list inside this stream.
			dest.writeTypedList(aftersale_deail);
			dest.writeTypedList(aftersale_track_list);
			dest.writeTypedList(product_info);
			dest.writeTypedList(select_express_data);
			// flags is passed on so nested objects see the same write context; the class name is
			// written ahead of the contents for readParcelable to resolve.
			dest.writeParcelable(recipient_info, flags);
			dest.writeParcelable(sender_info, flags);
			dest.writeString(is_send_type_show);
			dest.writeString(is_sf_handle_show);
			dest.writeString(is_repair_pay_show);
			dest.writeString(is_can_cancel_aftersale);
			// Written before sf_can_change_time_count, matching the read order in the Parcel
			// constructor, not the field declarations.
			dest.writeString(sf_express_describe);
			dest.writeString(sf_can_change_time_count);
			dest.writeString(is_can_change_time_status);
			dest.writeString(show_agree_result_button);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Used by createFromParcel callers and by lists of DataBean; it only forwards to the
		 * Parcel constructor.
		 */
		public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
			@Override
			public DataBean createFromParcel(Parcel in) {
				return new DataBean(in);
			}

			@Override
			public DataBean[] newArray(int size) {
				return new DataBean[size];
			}
		};
	}

	/**
	 * One after-sale record: seven Strings followed by a nested list of images.
	 */
	public static class AfterDeailBean implements Parcelable {
		/**
		 * Like the DataBean flags, these two permission flags are kept as Strings and are not
		 * interpreted here.
		 */
		private String can_express;								//是否还能修改快递单号
		private String can_cancel_aftersale;			//是否显示撤销售后按钮
		private String order_no;									//订单编号
		private String type;											//退货、换货
		private String reason;										//退货原因
		private String user_remark;								//用户备注
		private String user_drop_express_time;  	//用户换寄快递时间
		/**
		 * The only nested structure in this record; it is written last in the parcelled form.
		 */
		private List<AfterImgBean> after_img;			//售后图片

		public String getCan_express() {
			return can_express;
		}

		public void setCan_express(String can_express) {
			this.can_express = can_express;
		}

		public String getCan_cancel_aftersale() {
			return can_cancel_aftersale;
		}

		public void setCan_cancel_aftersale(String can_cancel_aftersale) {
			this.can_cancel_aftersale = can_cancel_aftersale;
		}

		public String getOrder_no() {
			return order_no;
		}

		public void setOrder_no(String order_no) {
			this.order_no = order_no;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public String getUser_remark() {
			return user_remark;
		}

		public void setUser_remark(String user_remark) {
			this.user_remark = user_remark;
		}

		public String getUser_drop_express_time() {
			return user_drop_express_time;
		}

		public void setUser_drop_express_time(String user_drop_express_time) {
			this.user_drop_express_time = user_drop_express_time;
		}

		public List<AfterImgBean> getAfter_img() {
			return after_img;
		}

		public void setAfter_img(List<AfterImgBean> after_img) {
			this.after_img = after_img;
		}

		public AfterDeailBean() {
		}

		/**
		 * Seven readString calls first, in the same order as writeToParcel, then the image list.
		 */
		public AfterDeailBean(Parcel in) {
			can_express = in.readString();
			can_cancel_aftersale = in.readString();
			order_no = in.readString();
			type = in.readString();
			reason = in.readString();
			user_remark = in.readString();
			user_drop_express_time = in.readString();
			// Must stay after the Strings: the typed list begins with a size value, and reading it
			// earlier would misalign every following field.
			after_img = in.createTypedArrayList(AfterImgBean.CREATOR);
		}

		/**
		 * This order must match AfterDeailBean(Parcel). Only the fields listed here travel
		 * through a Parcel.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(can_express);
			dest.writeString(can_cancel_aftersale);
			dest.writeString(order_no);
			dest.writeString(type);
			dest.writeString(reason);
			dest.writeString(user_remark);
			dest.writeString(user_drop_express_time);
			dest.writeTypedList(after_img);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Referenced by DataBean when it reads aftersale_deail, so the DataBean list read depends
		 * on this field being present and named CREATOR.
		 */
		public static final Creator<AfterDeailBean> CREATOR = new Creator<AfterDeailBean>() {
			@Override
			public AfterDeailBean createFromParcel(Parcel in) {
				return new AfterDeailBean(in);
			}

			@Override
			public AfterDeailBean[] newArray(int size) {
				return new AfterDeailBean[size];
			}
		};
	}

	/**
	 * One image attached to an after-sale record; five flat Strings with no nested objects.
	 */
	public static class AfterImgBean implements Parcelable {
		private String md5;
		private String ext;
		private String url;
		private String big_url;
		private String after_id;

		public String getAfter_id() {
			return after_id;
		}

		public void setAfter_id(String after_id) {
			this.after_id = after_id;
		}

		public String getBig_url() {
			return big_url;
		}

		public void setBig_url(String big_url) {
			this.big_url = big_url;
		}

		public String getExt() {
			return ext;
		}

		public void setExt(String ext) {
			this.ext = ext;
		}

		public String getMd5() {
			return md5;
		}

		public void setMd5(String md5) {
			this.md5 = md5;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public AfterImgBean() {
		}

		/**
		 * Reads md5, ext, url, big_url and after_id in that order; the getters above are declared
		 * in another order, which does not affect the parcelled form.
		 */
		public AfterImgBean(Parcel in) {
			md5 = in.readString();
			ext = in.readString();
			url = in.readString();
			big_url = in.readString();
			after_id = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Order must mirror AfterImgBean(Parcel): md5 first, after_id last.
			dest.writeString(md5);
			dest.writeString(ext);
			dest.writeString(url);
			dest.writeString(big_url);
			dest.writeString(after_id);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Used through AfterDeailBean when it rebuilds after_img; an image list of size n produces
		 * n calls to createFromParcel.
		 */
		public static final Creator<AfterImgBean> CREATOR = new Creator<AfterImgBean>() {
			@Override
			public AfterImgBean createFromParcel(Parcel in) {
				return new AfterImgBean(in);
			}

			@Override
			public AfterImgBean[] newArray(int size) {
				return new AfterImgBean[size];
			}
		};
	}

	/**
	 * One follow-up entry in the after-sale history; five flat Strings.
	 */
	public static class AftersaleTrackListBean implements Parcelable {
		private String content;//处理状态+跟进信息
		private String created_at;//创建时间
		private String admin_name;//管理员名称
		private String admin_id;//管理员id
		/**
		 * Carried through the Parcel like the other four fields even though no comment describes
		 * it.
		 */
		private String after_id;

		public String getAdmin_id() {
			return admin_id;
		}

		public void setAdmin_id(String admin_id) {
			this.admin_id = admin_id;
		}

		public String getAdmin_name() {
			return admin_name;
		}

		public void setAdmin_name(String admin_name) {
			this.admin_name = admin_name;
		}

		public String getAfter_id() {
			return after_id;
		}

		public void setAfter_id(String after_id) {
			this.after_id = after_id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreated_at() {
			return created_at;
		}

		public void setCreated_at(String created_at) {
			this.created_at = created_at;
		}

		public AftersaleTrackListBean() {
		}


		/**
		 * Field order is content, created_at, admin_name, admin_id, after_id, matching
		 * writeToParcel below.
		 */
		public AftersaleTrackListBean(Parcel in) {
			content = in.readString();
			created_at = in.readString();
			admin_name = in.readString();
			admin_id = in.readString();
			after_id = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(content);
			dest.writeString(created_at);
			dest.writeString(admin_name);
			dest.writeString(admin_id);
			dest.writeString(after_id);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Referenced by DataBean when reading aftersale_track_list.
		 */
		public static final Creator<AftersaleTrackListBean> CREATOR = new Creator<AftersaleTrackListBean>() {
			@Override
			public AftersaleTrackListBean createFromParcel(Parcel in) {
				return new AftersaleTrackListBean(in);
			}

			@Override
			public AftersaleTrackListBean[] newArray(int size) {
				return new AftersaleTrackListBean[size];
			}
		};
	}

	/**
	 * One product line; all three prices are Strings, so any comparison or sum requires parsing
	 * first.
	 */
	public static class ProductInfoBean implements Parcelable {
		private String main_pic;
		private String product_name;
		private String price;
		private String ori_price;
		private String repair_price;

		public String getMain_pic() {
			return main_pic;
		}

		public void setMain_pic(String main_pic) {
			this.main_pic = main_pic;
		}

		public String getProduct_name() {
			return product_name;
		}

		public void setProduct_name(String product_name) {
			this.product_name = product_name;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getOri_price() {
			return ori_price;
		}

		public void setOri_price(String ori_price) {
			this.ori_price = ori_price;
		}

		public String getRepair_price() {
			return repair_price;
		}

		public void setRepair_price(String repair_price) {
			this.repair_price = repair_price;
		}

		public ProductInfoBean() {
		}

		/**
		 * Five readString calls in the same order as the five writeString calls in writeToParcel.
		 */
		public ProductInfoBean(Parcel in) {
			main_pic = in.readString();
			product_name = in.readString();
			price = in.readString();
			ori_price = in.readString();
			repair_price = in.readString();
		}

		/**
		 * Order must stay main_pic, product_name, price, ori_price, repair_price to match
		 * ProductInfoBean(Parcel).
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(main_pic);
			dest.writeString(product_name);
			dest.writeString(price);
			dest.writeString(ori_price);
			dest.writeString(repair_price);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<ProductInfoBean> CREATOR = new Creator<ProductInfoBean>() {
			@Override
			public ProductInfoBean createFromParcel(Parcel in) {
				return new ProductInfoBean(in);
			}

			@Override
			public ProductInfoBean[] newArray(int size) {
				return new ProductInfoBean[size];
			}
		};
	}

	/**
	 * One selectable courier option: a type value and a display name, both Strings.
	 */
	public static class SelectExpressData implements Parcelable {
		private String express_type;
		private String express_name;

		public String getExpress_type() {
			return express_type;
		}

		public void setExpress_type(String express_type) {
			this.express_type = express_type;
		}

		public String getExpress_name() {
			return express_name;
		}

		public void setExpress_name(String express_name) {
			this.express_name = express_name;
		}

		public SelectExpressData() {
		}

		/**
		 * express_type is read before express_name; swapping either side would put the name into
		 * the type field without any error.
		 */
		public SelectExpressData(Parcel in) {
			express_type = in.readString();
			express_name = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(express_type);
			dest.writeString(express_name);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<SelectExpressData> CREATOR = new Creator<SelectExpressData>() {
			@Override
			public SelectExpressData createFromParcel(Parcel in) {
				return new SelectExpressData(in);
			}

			@Override
			public SelectExpressData[] newArray(int size) {
				return new SelectExpressData[size];
			}
		};
	}

	/**
	 * Recipient address block with three Strings; DataBean stores it through writeParcelable, so
	 * it is written with its class name rather than as a typed list.
	 */
	public static class RecipientInfoBean implements Parcelable {
		private String address_name;
		private String address;
		private String phone;

		public String getAddress_name() {
			return address_name;
		}

		public void setAddress_name(String address_name) {
			this.address_name = address_name;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public RecipientInfoBean() {
		}

		/**
		 * Reads address_name, address and phone in the write order.
		 */
		public RecipientInfoBean(Parcel in) {
			address_name = in.readString();
			address = in.readString();
			phone = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(address_name);
			dest.writeString(address);
			dest.writeString(phone);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Resolved by readParcelable in DataBean through the stored class name, so renaming or
		 * moving this class changes what an already written parcel can be read as.
		 */
		public static final Creator<RecipientInfoBean> CREATOR = new Creator<RecipientInfoBean>() {
			@Override
			public RecipientInfoBean createFromParcel(Parcel in) {
				return new RecipientInfoBean(in);
			}

			@Override
			public RecipientInfoBean[] newArray(int size) {
				return new RecipientInfoBean[size];
			}
		};
	}

	/**
	 * Sender address block; it has one more field than RecipientInfoBean, address_id, so the two
	 * are not interchangeable in the parcelled form even though three field names match.
	 */
	public static class SenderInfoBean implements Parcelable {
		private String address_name;
		private String address;
		private String phone;
		private String address_id;

		public String getAddress_name() {
			return address_name;
		}

		public void setAddress_name(String address_name) {
			this.address_name = address_name;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getAddress_id() {
			return address_id;
		}

		public void setAddress_id(String address_id) {
			this.address_id = address_id;
		}

		public SenderInfoBean() {
		}

		/**
		 * address_id is read last, after the three fields it shares with RecipientInfoBean.
		 */
		public SenderInfoBean(Parcel in) {
			address_name = in.readString();
			address = in.readString();
			phone = in.readString();
			address_id = in.readString();
		}

		/**
		 * Writes four Strings; appending a field here also needs a matching read at the end of
		 * SenderInfoBean(Parcel).
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(address_name);
			dest.writeString(address);
			dest.writeString(phone);
			dest.writeString(address_id);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Looked up by readParcelable in DataBean when rebuilding sender_info, in the same way as
		 * the recipient creator.
		 */
		public static final Creator<SenderInfoBean> CREATOR = new Creator<SenderInfoBean>() {
			@Override
			public SenderInfoBean createFromParcel(Parcel in) {
				return new SenderInfoBean(in);
			}

			@Override
			public SenderInfoBean[] newArray(int size) {
				return new SenderInfoBean[size];
			}
		};
	}
}
