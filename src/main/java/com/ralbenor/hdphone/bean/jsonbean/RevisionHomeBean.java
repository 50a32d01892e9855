/*
 * Holds the decoded home-screen response as a tree of plain mutable objects: RevisionHomeBean
 * carries code, msg and a DataBean, and DataBean groups a title block, one PatListBean and seven
 * lists of item beans. Nothing here parses, validates or fetches. Every getter returns the stored
 * reference and every setter stores the given one, so a list obtained from a getter is the same
 * instance the bean holds, and changes to it show through. Unset object fields read as null and
 * unset numbers as 0. HotBrandListBean.InfoBean is the only Parcelable type, and its writeToParcel
 * and Parcel constructor must share one field order.
 */
package com.ralbenor.hdphone.bean.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level envelope. code is a String rather than a number, so comparing it with a numeric status
 * needs a conversion by the caller. data stays null until it is set.
 */
public class RevisionHomeBean {

	private String code;
	private String msg;
	private DataBean data;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Payload of the response. Each section is independent: any of them may be null and any list
	 * may be empty. Nothing here sorts or filters items, so ordering by fields such as
	 * banner_order or sort has to happen where the lists are used.
	 */
	public static class DataBean {

		private HomeTitleBean home_title;
		private PatListBean pat_list;
		/**
		 * Each list has its own item type with no common supertype, so each section is read
		 * through its own getter and cannot be iterated together with the others.
		 */
		private List<UniqueListBean> unique_list;
		private List<BannerListBean> bannerList;
		private List<HotBrandListBean> hot_brand_list;
		private List<IconListBean> iconList;
		private List<HotAndroidListBean> hot_android_list;
		private List<HotIphoneListBean> hot_iphone_list;

		public HomeTitleBean getHome_title() {
			return home_title;
		}

		public PatListBean getPat_list() {
			return pat_list;
		}

		public List<UniqueListBean> getUnique_list() {
			return unique_list;
		}

		public List<BannerListBean> getBannerList() {
			return bannerList;
		}

		public List<HotBrandListBean> getHot_brand_list() {
			return hot_brand_list;
		}

		public List<IconListBean> getIconList() {
			return iconList;
		}

		public List<HotAndroidListBean> getHot_android_list() {
			return hot_android_list;
		}

		public List<HotIphoneListBean> getHot_iphone_list() {
			return hot_iphone_list;
		}

		public void setHome_title(HomeTitleBean home_title) {
			this.home_title = home_title;
		}

		public void setPat_list(PatListBean pat_list) {
			this.pat_list = pat_list;
		}

		public void setUnique_list(List<UniqueListBean> unique_list) {
			this.unique_list = unique_list;
		}

		public void setBannerList(List<BannerListBean> bannerList) {
			this.bannerList = bannerList;
		}

		public void setHot_brand_list(List<HotBrandListBean> hot_brand_list) {
			this.hot_brand_list = hot_brand_list;
		}

		public void setIconList(List<IconListBean> iconList) {
			this.iconList = iconList;
		}

		public void setHot_android_list(List<HotAndroidListBean> hot_android_list) {
			this.hot_android_list = hot_android_list;
		}

		public void setHot_iphone_list(List<HotIphoneListBean> hot_iphone_list) {
			this.hot_iphone_list = hot_iphone_list;
		}

		/**
		 * Four separate title strings rather than a list, so adding a fifth title means adding a
		 * new field and accessor pair here.
		 */
		public static class HomeTitleBean {

			private String one_title;
			private String two_title;
			private String three_title;
			private String four_title;

			public String getOne_title() {
				return one_title;
			}

			public String getTwo_title() {
				return two_title;
			}

			public String getThree_title() {
				return three_title;
			}

			public String getFour_title() {
				return four_title;
			}

			public void setOne_title(String one_title) {
				this.one_title = one_title;
			}

			public void setTwo_title(String two_title) {
				this.two_title = two_title;
			}

			public void setThree_title(String three_title) {
				this.three_title = three_title;
			}

			public void setFour_title(String four_title) {
				this.four_title = four_title;
			}
		}

		/**
		 * The info list here holds DataBean.InfoBean, whose pcid is an int. It does not hold the
		 * Parcelable HotBrandListBean.InfoBean, because inside DataBean the simple name InfoBean
		 * resolves to DataBean's own member class.
		 */
		public static class PatListBean {

			private int type_id;
			private String type_name;
			private String type_url;
			private List<InfoBean> info;

			public int getType_id() {
				return type_id;
			}

			public String getType_name() {
				return type_name;
			}

			public String getType_url() {
				return type_url;
			}

			public List<InfoBean> getInfo() {
				return info;
			}

			public void setType_id(int type_id) {
				this.type_id = type_id;
			}

			public void setType_name(String type_name) {
				this.type_name = type_name;
			}

			public void setType_url(String type_url) {
				this.type_url = type_url;
			}

			public void setInfo(List<InfoBean> info) {
				this.info = info;
			}
		}

		/**
		 * Non-Parcelable model entry used by PatListBean. pcid is an int here, whereas
		 * HotBrandListBean.InfoBean keeps pcid as a String, so values cannot be copied between the
		 * two without a conversion.
		 */
		public static class InfoBean {

			private int pcid;
			private String model_name;
			private String model_url;

			public int getPcid() {
				return pcid;
			}

			public String getModel_name() {
				return model_name;
			}

			public String getModel_url() {
				return model_url;
			}

			public void setPcid(int pcid) {
				this.pcid = pcid;
			}

			public void setModel_name(String model_name) {
				this.model_name = model_name;
			}

			public void setModel_url(String model_url) {
				this.model_url = model_url;
			}
		}

		/**
		 * product_id is a long and both prices are doubles. An unset price therefore reads as 0.0
		 * rather than null, and it cannot be told apart from a real zero price.
		 */
		public static class UniqueListBean {

			private long product_id;
			private String main_pic;
			private String product_name;
			/**
			 * Prices are binary floating point: adding 0.1 and 0.2 gives 0.30000000000000004, so
			 * sums need rounding before they are displayed.
			 */
			private double price;
			private double ori_price;
			private String product_name_str1;
			private String product_name_str2;
			private String product_tag;

			public long getProduct_id() {
				return product_id;
			}

			public String getMain_pic() {
				return main_pic;
			}

			public String getProduct_name() {
				return product_name;
			}

			public double getPrice() {
				return price;
			}

			public double getOri_price() {
				return ori_price;
			}

			public String getProduct_name_str1() {
				return product_name_str1;
			}

			public String getProduct_name_str2() {
				return product_name_str2;
			}

			public String getProduct_tag() {
				return product_tag;
			}

			public void setProduct_id(long product_id) {
				this.product_id = product_id;
			}

			public void setMain_pic(String main_pic) {
				this.main_pic = main_pic;
			}

			public void setProduct_name(String product_name) {
				this.product_name = product_name;
			}

			public void setPrice(double price) {
				this.price = price;
			}

			public void setOri_price(double ori_price) {
				this.ori_price = ori_price;
			}

			public void setProduct_name_str1(String product_name_str1) {
				this.product_name_str1 = product_name_str1;
			}

			public void setProduct_name_str2(String product_name_str2) {
				this.product_name_str2 = product_name_str2;
			}

			public void setProduct_tag(String product_tag) {
				this.product_tag = product_tag;
			}
		}

		/**
		 * Banner record whose int flags (banner_type, launch_type, banner_status, have_template)
		 * have no meanings defined in this class. created_time and updated_time stay raw strings
		 * and are never parsed into dates.
		 */
		public static class BannerListBean {

			private int banner_id;
			private int banner_type;
			private int launch_type;
			private int template_id;
			private int banner_status;
			private String banner_title;
			private String banner_content;
			private String banner_image_url;
			private String banner_link_url;
			/**
			 * banner_order is only stored. bannerList keeps whatever order it was given, so
			 * showing banners in this order requires sorting where the list is used.
			 */
			private int banner_order;
			private int have_template;
			private String created_time;
			private String updated_time;

			public int getBanner_id() {
				return banner_id;
			}

			public int getBanner_type() {
				return banner_type;
			}

			public int getLaunch_type() {
				return launch_type;
			}

			public int getTemplate_id() {
				return template_id;
			}

			public int getBanner_status() {
				return banner_status;
			}

			public String getBanner_title() {
				return banner_title;
			}

			public String getBanner_content() {
				return banner_content;
			}

			public String getBanner_image_url() {
				return banner_image_url;
			}

			public String getBanner_link_url() {
				return banner_link_url;
			}

			public int getBanner_order() {
				return banner_order;
			}

			public int getHave_template() {
				return have_template;
			}

			public String getCreated_time() {
				return created_time;
			}

			public String getUpdated_time() {
				return updated_time;
			}

			public void setBanner_id(int banner_id) {
				this.banner_id = banner_id;
			}

			public void setBanner_type(int banner_type) {
				this.banner_type = banner_type;
			}

			public void setLaunch_type(int launch_type) {
				this.launch_type = launch_type;
			}

			public void setTemplate_id(int template_id) {
				this.template_id = template_id;
			}

			public void setBanner_status(int banner_status) {
				this.banner_status = banner_status;
			}

			public void setBanner_title(String banner_title) {
				this.banner_title = banner_title;
			}

			public void setBanner_content(String banner_content) {
				this.banner_content = banner_content;
			}

			public void setBanner_image_url(String banner_image_url) {
				this.banner_image_url = banner_image_url;
			}

			public void setBanner_link_url(String banner_link_url) {
				this.banner_link_url = banner_link_url;
			}

			public void setBanner_order(int banner_order) {
				this.banner_order = banner_order;
			}

			public void setHave_template(int have_template) {
				this.have_template = have_template;
			}

			public void setCreated_time(String created_time) {
				this.created_time = created_time;
			}

			public void setUpdated_time(String updated_time) {
				this.updated_time = updated_time;
			}
		}

		/**
		 * Brand entry whose info list holds the nested Parcelable InfoBean declared below. That
		 * member class shadows DataBean.InfoBean inside this class, so List<InfoBean> here is a
		 * different type from the list in PatListBean.
		 */
		public static class HotBrandListBean {

			private int brand_id;
			private String brand_name;
			private String brand_url;
			private List<InfoBean> info;

			/**
			 * brandPosition and isCheck are per-item state that this class never reads or derives.
			 * They stay 0 and false until set, and they have no link to brand_id or info.
			 */
			private int brandPosition;
			private boolean isCheck;

			public int getBrand_id() {
				return brand_id;
			}

			public String getBrand_name() {
				return brand_name;
			}

			public String getBrand_url() {
				return brand_url;
			}

			public List<InfoBean> getInfo() {
				return info;
			}

			public int getBrandPosition() {
				return brandPosition;
			}

			/**
			 * Because the accessors are named isCheck and setCheck, JavaBeans-style introspection
			 * sees a boolean property called check, not isCheck.
			 */
			public boolean isCheck() {
				return isCheck;
			}

			public void setBrandPosition(int brandPosition) {
				this.brandPosition = brandPosition;
			}

			public void setCheck(boolean check) {
				isCheck = check;
			}

			public void setBrand_id(int brand_id) {
				this.brand_id = brand_id;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public void setBrand_url(String brand_url) {
				this.brand_url = brand_url;
			}

			public void setInfo(List<InfoBean> info) {
				this.info = info;
			}

			/**
			 * Model entry that can be written to a Parcel to pass between Android components.
			 * pcid, brand_id, model_id and home_model_price are held as strings, so numeric
			 * comparisons on them need parsing first.
			 */
			public static class InfoBean implements Parcelable {

				private int status;
				private int sort_num;
				private int id;
				private String pcid;
				private String pcname;
				private String brand_id;
				private String brand_name;
				private String model_id;
				private String model_name;
				private String mobile_type;
				private String model_url;
				private String model_banner_url;
				private String home_model_url;
				private String home_model_price;

				public int getStatus() {
					return status;
				}

				public int getSort_num() {
					return sort_num;
				}

				public int getId() {
					return id;
				}

				public String getPcid() {
					return pcid;
				}

				public String getPcname() {
					return pcname;
				}

				public String getBrand_id() {
					return brand_id;
				}

				public String getBrand_name() {
					return brand_name;
				}

				public String getModel_id() {
					return model_id;
				}

				public String getModel_name() {
					return model_name;
				}

				public String getMobile_type() {
					return mobile_type;
				}

				public String getModel_url() {
					return model_url;
				}

				public String getModel_banner_url() {
					return model_banner_url;
				}

				public String getHome_model_url() {
					return home_model_url;
				}

				public String getHome_model_price() {
					return home_model_price;
				}

				public void setStatus(int status) {
					this.status = status;
				}

				public void setSort_num(int sort_num) {
					this.sort_num = sort_num;
				}

				public void setId(int id) {
					this.id = id;
				}

				public void setPcid(String pcid) {
					this.pcid = pcid;
				}

				public void setPcname(String pcname) {
					this.pcname = pcname;
				}

				public void setBrand_id(String brand_id) {
					this.brand_id = brand_id;
				}

				public void setBrand_name(String brand_name) {
					this.brand_name = brand_name;
				}

				public void setModel_id(String model_id) {
					this.model_id = model_id;
				}

				public void setModel_name(String model_name) {
					this.model_name = model_name;
				}

				public void setMobile_type(String mobile_type) {
					this.mobile_type = mobile_type;
				}

				public void setModel_url(String model_url) {
					this.model_url = model_url;
				}

				public void setModel_banner_url(String model_banner_url) {
					this.model_banner_url = model_banner_url;
				}

				public void setHome_model_url(String home_model_url) {
					this.home_model_url = home_model_url;
				}

				public void setHome_model_price(String home_model_price) {
					this.home_model_price = home_model_price;
				}

				/**
				 * Returns 0 because no field is a file descriptor, which is the only case this
				 * bitmask reports.
				 */
				@Override
				public int describeContents() {
					return 0;
				}

				// Field order must match InfoBean(Parcel)
				@Override
				public void writeToParcel(Parcel dest, int flags) {
					// Fields are written by position, with no names or tags, in an order that
					// differs from the declarations: status and sort_num come after mobile_type. A
					// null string is recorded as null, and readString returns null for it. flags
					// is not used.
					dest.writeInt(this.id);
					dest.writeString(this.pcid);
					dest.writeString(this.pcname);
					dest.writeString(this.brand_id);
					dest.writeString(this.brand_name);
					dest.writeString(this.model_id);
					dest.writeString(this.model_name);
					dest.writeString(this.mobile_type);
					// status and sort_num are the ninth and tenth values in the stream, and the
					// constructor reads two ints at the same point. Moving them in only one of the
					// two methods would make readString consume int data and shift every later
					// value.
					dest.writeInt(this.status);
					dest.writeInt(this.sort_num);
					dest.writeString(this.model_url);
					dest.writeString(this.model_banner_url);
					dest.writeString(this.home_model_url);
					dest.writeString(this.home_model_price);
				}

				/**
				 * Rebuilds an instance by reading the sequence writeToParcel produced: one int,
				 * seven strings, two ints, then four strings. As the only declared constructor, it
				 * removes Java's default no-arg constructor, so new InfoBean() does not compile.
				 */
				public InfoBean(Parcel in) {
					this.id = in.readInt();
					this.pcid = in.readString();
					this.pcname = in.readString();
					this.brand_id = in.readString();
					this.brand_name = in.readString();
					this.model_id = in.readString();
					this.model_name = in.readString();
					this.mobile_type = in.readString();
					this.status = in.readInt();
					this.sort_num = in.readInt();
					this.model_url = in.readString();
					this.model_banner_url = in.readString();
					this.home_model_url = in.readString();
					this.home_model_price = in.readString();
				}

				/**
				 * Android finds this public static final CREATOR field by name when unparceling.
				 * createFromParcel delegates to the Parcel constructor, and newArray returns a
				 * typed array, so newArray(3) gives three null slots.
				 */
				public static final Parcelable.Creator<InfoBean> CREATOR = new Parcelable.Creator<InfoBean>() {
					@Override
					public InfoBean createFromParcel(Parcel source) {
						return new InfoBean(source);
					}

					@Override
					public InfoBean[] newArray(int size) {
						return new InfoBean[size];
					}
				};
			}
		}

		/**
		 * Icon record. price_min, price_max and price_section are strings, so a range check such
		 * as 100 to 500 needs both ends parsed first. is_show is an int flag rather than a
		 * boolean, and this class never tests it.
		 */
		public static class IconListBean {

			private int id;
			private int type;
			private int i_id;
			private String title;
			private String url;
			private String icon_img_url;
			private String cate;
			private String model_name;
			private String price_section;
			private String brand;
			private String model;
			private String price_min;
			private String price_max;
			private String create_at;
			private int is_show;

			public int getId() {
				return id;
			}

			public int getType() {
				return type;
			}

			public int getI_id() {
				return i_id;
			}

			public String getTitle() {
				return title;
			}

			public String getUrl() {
				return url;
			}

			public String getIcon_img_url() {
				return icon_img_url;
			}

			public String getCate() {
				return cate;
			}

			public String getModel_name() {
				return model_name;
			}

			public String getPrice_section() {
				return price_section;
			}

			public String getBrand() {
				return brand;
			}

			public String getModel() {
				return model;
			}

			public String getPrice_min() {
				return price_min;
			}

			public String getPrice_max() {
				return price_max;
			}

			public String getCreate_at() {
				return create_at;
			}

			public int getIs_show() {
				return is_show;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setType(int type) {
				this.type = type;
			}

			public void setI_id(int i_id) {
				this.i_id = i_id;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public void setIcon_img_url(String icon_img_url) {
				this.icon_img_url = icon_img_url;
			}

			public void setCate(String cate) {
				this.cate = cate;
			}

			public void setModel_name(String model_name) {
				this.model_name = model_name;
			}

			public void setPrice_section(String price_section) {
				this.price_section = price_section;
			}

			public void setBrand(String brand) {
				this.brand = brand;
			}

			public void setModel(String model) {
				this.model = model;
			}

			public void setPrice_min(String price_min) {
				this.price_min = price_min;
			}

			public void setPrice_max(String price_max) {
				this.price_max = price_max;
			}

			public void setCreate_at(String create_at) {
				this.create_at = create_at;
			}

			public void setIs_show(int is_show) {
				this.is_show = is_show;
			}
		}

		/**
		 * Same fields and types as HotIphoneListBean, but the two are separate classes with no
		 * shared supertype. Code handling one cannot take the other, and a field added to one does
		 * not appear in the other.
		 */
		public static class HotAndroidListBean {

			private int id;
			/**
			 * type is a String here while IconListBean.type is an int, so the same key name
			 * carries different types across these beans.
			 */
			private String type;
			private int pcid;
			private String pcname;
			private String brand_id;
			private String brand_name;
			private String model_id;
			private String model_name;
			private String model_url;
			private String describe_text;
			private int is_show;
			private int sort;
			private String created_at;

			public int getId() {
				return id;
			}

			public String getType() {
				return type;
			}

			public int getPcid() {
				return pcid;
			}

			public String getPcname() {
				return pcname;
			}

			public String getBrand_id() {
				return brand_id;
			}

			public String getBrand_name() {
				return brand_name;
			}

			public String getModel_id() {
				return model_id;
			}

			public String getModel_name() {
				return model_name;
			}

			public String getModel_url() {
				return model_url;
			}

			public String getDescribe_text() {
				return describe_text;
			}

			public int getIs_show() {
				return is_show;
			}

			public int getSort() {
				return sort;
			}

			public String getCreated_at() {
				return created_at;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setPcid(int pcid) {
				this.pcid = pcid;
			}

			public void setPcname(String pcname) {
				this.pcname = pcname;
			}

			public void setBrand_id(String brand_id) {
				this.brand_id = brand_id;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public void setModel_id(String model_id) {
				this.model_id = model_id;
			}

			public void setModel_name(String model_name) {
				this.model_name = model_name;
			}

			public void setModel_url(String model_url) {
				this.model_url = model_url;
			}

			public void setDescribe_text(String describe_text) {
				this.describe_text = describe_text;
			}

			public void setIs_show(int is_show) {
				this.is_show = is_show;
			}

			public void setSort(int sort) {
				this.sort = sort;
			}

			public void setCreated_at(String created_at) {
				this.created_at = created_at;
			}
		}

		/**
		 * Counterpart of HotAndroidListBean for the hot_iphone_list section. pcid is an int here
		 * but a String in HotBrandListBean.InfoBean.
		 */
		public static class HotIphoneListBean {

			private int id;
			private String type;
			private int pcid;
			private String pcname;
			private String brand_id;
			private String brand_name;
			private String model_id;
			private String model_name;
			private String model_url;
			private String describe_text;
			private int is_show;
			/**
			 * sort is only stored. Like banner_order, it does not reorder hot_iphone_list.
			 */
			private int sort;
			private String created_at;

			public int getId() {
				return id;
			}

			public String getType() {
				return type;
			}

			public int getPcid() {
				return pcid;
			}

			public String getPcname() {
				return pcname;
			}

			public String getBrand_id() {
				return brand_id;
			}

			public String getBrand_name() {
				return brand_name;
			}

			public String getModel_id() {
				return model_id;
			}

			public String getModel_name() {
				return model_name;
			}

			public String getModel_url() {
				return model_url;
			}

			public String getDescribe_text() {
				return describe_text;
			}

			public int getIs_show() {
				return is_show;
			}

			public int getSort() {
				return sort;
			}

			public String getCreated_at() {
				return created_at;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setType(String type) {
				this.type = type;
			}

			public void setPcid(int pcid) {
				this.pcid = pcid;
			}

			public void setPcname(String pcname) {
				this.pcname = pcname;
			}

			public void setBrand_id(String brand_id) {
				this.brand_id = brand_id;
			}

			public void setBrand_name(String brand_name) {
				this.brand_name = brand_name;
			}

			public void setModel_id(String model_id) {
				this.model_id = model_id;
			}

			public void setModel_name(String model_name) {
				this.model_name = model_name;
			}

			public void setModel_url(String model_url) {
				this.model_url = model_url;
			}

			public void setDescribe_text(String describe_text) {
				this.describe_text = describe_text;
			}

			public void setIs_show(int is_show) {
				this.is_show = is_show;
			}

			public void setSort(int sort) {
				this.sort = sort;
			}

			public void setCreated_at(String created_at) {
				this.created_at = created_at;
			}
		}
	}
}
