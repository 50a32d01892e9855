/*
 * Models a filter-result response on top of BaseResponse, adding an activity_info block and a data
 * block. FiltrateResultData carries the search word and kinds, brand, model and type ids, a
 * KolResultBean link, a list of ProductActionTag toggles and two lists of DataBean rows,
 * recommend_data and filterData. DataBean implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter can pick each row's layout from
 * getItemType. Every nested type is a plain holder with getters and setters and no logic between
 * fields. Getters hand back the stored objects and lists themselves, so changing a returned list
 * changes this response.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RevisionFiltrateBean extends BaseResponse {
  /**
   * Robust hot-patch hook slot for this class; each nested type declares its own.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null until setActivity_info is called, so callers must check it before reading its fields.
   */
  private ActivityInfoBean activity_info;

  public ActivityInfoBean getActivity_info() {
    return activity_info;
  }

  /**
   * Returns this class's own data field, typed as FiltrateResultData; it is null until setData is
   * called.
   */
  public FiltrateResultData getData() {
    return data;
  }

  public void setActivity_info(ActivityInfoBean activity_info) {
    this.activity_info = activity_info;
  }

  public void setData(FiltrateResultData data) {
    this.data = data;
  }

  /**
   * Declared after its accessors; placement has no effect, and the field stays null until set.
   */
  private FiltrateResultData data;

  /**
   * Four string fields with no defaults. proportion is text too, so any numeric use needs parsing
   * plus handling of null or non-numeric values.
   */
  public static class ActivityInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String activity_id;
    private String activity_pic;
    private String path;
    private String proportion;

    public String getActivity_id() {
      return activity_id;
    }

    public String getActivity_pic() {
      return activity_pic;
    }

    public String getPath() {
      return path;
    }

    public String getProportion() {
      return proportion;
    }

    public void setActivity_id(String activity_id) {
      this.activity_id = activity_id;
    }

    public void setActivity_pic(String activity_pic) {
      this.activity_pic = activity_pic;
    }

    public void setPath(String path) {
      this.path = path;
    }

    public void setProportion(String proportion) {
      this.proportion = proportion;
    }
  }

  /**
   * Payload of the response. Its only non-null defaults are is_recommend ("0") and sk (""); every
   * other field is null until set.
   */
  public static class FiltrateResultData {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Field initializers run on construction wherever they sit, so a fresh instance reports "0"
     * here; setIs_recommend can still replace it with null.
     */
    private String is_recommend = "0";

    public String getIs_recommend() {
      return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
      this.is_recommend = is_recommend;
    }

    /**
     * search_word and search_kinds have getters but no setters, so code outside the class can only
     * read them.
     */
    public String getSearch_word() {
      return search_word;
    }

    private String search_word;

    public String getSearch_kinds() {
      return search_kinds;
    }

    private String search_kinds;

    public String getApp_infos() {
      return app_infos;
    }

    public void setApp_infos(String app_infos) {
      this.app_infos = app_infos;
    }

    private String app_infos;
    /**
     * brand_id, model_id and type_id are strings at this level, while each DataBean keeps its own
     * brand_id and type_id; setting one level does not change the other.
     */
    private String brand_id;
    private String model_id;
    private String type_id;

    public KolResultBean getLink() {
      return link;
    }

    public void setLink(KolResultBean link) {
      this.link = link;
    }

    /**
     * A single KolResultBean, not a list; it is null until setLink is called.
     */
    private KolResultBean link;

    public String getSk() {
      return sk;
    }

    public void setSk(String sk) {
      this.sk = sk;
    }

    /**
     * Starts as "" rather than null, so string calls on a fresh instance do not throw; DataBean's
     * own sk has no default and starts null.
     */
    private String sk = "";
    private String show_difference_info;

    /**
     * Response-level copy; each DataBean holds a separate show_difference_info, and neither is
     * derived from the other.
     */
    public String getShow_difference_info() {
      return show_difference_info;
    }

    public void setShow_difference_info(String show_difference_info) {
      this.show_difference_info = show_difference_info;
    }

    public String getBrand_id() {
      return brand_id;
    }

    public void setBrand_id(String brand_id) {
      this.brand_id = brand_id;
    }

    public String getModel_id() {
      return model_id;
    }

    public void setModel_id(String model_id) {
      this.model_id = model_id;
    }

    public String getType_id() {
      return type_id;
    }

    public void setType_id(String type_id) {
      this.type_id = type_id;
    }

    public List<ProductActionTag> getTags() {
      return tags;
    }

    public void setTags(List<ProductActionTag> tags) {
      this.tags = tags;
    }

    /**
     * No default list, so getTags returns null until setTags is called, and then returns the
     * stored list itself rather than a copy.
     */
    private List<ProductActionTag> tags;

    public List<DataBean> getRecommend_data() {
      return recommend_data;
    }

    public List<DataBean> getFilterData() {
      return filterData;
    }

    public void setFilterData(List<DataBean> filterData) {
      this.filterData = filterData;
    }

    public void setRecommend_data(List<DataBean> recommend_data) {
      this.recommend_data = recommend_data;
    }

    /**
     * Both lists hold the same DataBean type and start null. A row placed in both lists is one
     * shared object, so calling setHasRead on it shows in both.
     */
    private List<DataBean> recommend_data;//推荐机型
    private List<DataBean> filterData;//筛选结果
  }

  /**
   * A key and text pair with a checked flag; isChecked starts false until setChecked changes it.
   */
  public static class ProductActionTag {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String key;
    private boolean isChecked;
    private String text;

    public String getKey() {
      return key;
    }

    public void setKey(String key) {
      this.key = key;
    }

    public boolean isChecked() {
      return isChecked;
    }

    /**
     * Assigns without "this." because the parameter is named checked, not isChecked.
     */
    public void setChecked(boolean checked) {
      isChecked = checked;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }
  }

  /**
   * Six int constants from 1 to 6. DataBean.item_type defaults to 0, which matches none of them
   * until setItemType is called.
   */
  public static final int ONE_TYPE = 1;
  public static final int TWO_TYPE = 2;
  public static final int THREE_TYPE = 3;
  public static final int FOUR_TYPE = 4;
  public static final int FIVE_TYPE = 5;
  public static final int SIX_TYPE = 6;

  /**
   * One list row. item_type serves the MultiItemEntity contract, while the remaining fields are
   * independent strings, ints, booleans, lists and a NewActionTag, with no logic tying them
   * together.
   */
  public static class DataBean implements MultiItemEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int item_type;

    /**
     * getItemType and setItemType map to the field item_type; because the names differ, anything
     * that fills fields by name must use item_type.
     */
    public int getItemType() {
      return item_type;
    }

    public void setItemType(int itemType) {
      this.item_type = itemType;
    }

    public String getShow_difference_info() {
      return show_difference_info;
    }

    public void setShow_difference_info(String show_difference_info) {
      this.show_difference_info = show_difference_info;
    }

    private String show_difference_info;

    /**
     * Both flags start false. Like mSourceAction, they are exposed through accessors named without
     * the field's prefix: isShowReadLabel/setShowReadLabel and getSourceAction/setSourceAction.
     */
    private boolean hasRead;
    private boolean isShowReadLabel;
    private String mSourceAction;

    private String activity_id;
    private String bonus_str;
    private String coupon_tag;
    private String brand_id;
    private String degree_desc;
    private String degree_name;
    private List<DifferenceInfoTag> difference_info_tag;
    private List<FeatureTagBean> feature_tag;
    /**
     * footer_status and product_type are ints and read 0 until set, unlike the String fields,
     * which read null.
     */
    private int footer_status;
    private String gap_price;
    private String imei;
    private String is_favorite;
    private String is_vs;
    private String main_pic;
    private String network_name;
    /**
     * Prices are all text: price, ori_price, ori_price_str and gap_price are stored separately and
     * none is computed from another, so setPrice("99") leaves gap_price unchanged.
     */
    private String ori_price;
    private String ori_price_str;
    private String pretty_str;
    private String price;
    private String product_id;
    private String product_name;
    private int product_type;
    private String sk;
    private String sub_title;
    private String suppiler_tag;
    private String tag_pic;
    private String type_id;
    private List<ParamBean> param;
    /**
     * Typed as the outer NewActionTag, whose tag_id is a String, unlike FeatureTagBean's int
     * tag_id.
     */
    private NewActionTag new_activity_tag;

    public String getList_ab() {
      return list_ab;
    }

    public void setList_ab(String list_ab) {
      this.list_ab = list_ab;
    }

    private String list_ab;

    /**
     * product_name_ab and list_ab are strings separate from product_name; reading product_name
     * never falls back to them.
     */
    public String getProduct_name_ab() {
      return product_name_ab;
    }

    public void setProduct_name_ab(String product_name_ab) {
      this.product_name_ab = product_name_ab;
    }

    private String product_name_ab;

    private String product_tag;

    public String getProduct_tag() {
      return product_tag;
    }

    public void setProduct_tag(String product_tag) {
      this.product_tag = product_tag;
    }

    public String getGap_price() {
      return gap_price;
    }

    public void setGap_price(String gap_price) {
      this.gap_price = gap_price;
    }

    public NewActionTag getNew_activity_tag() {
      return new_activity_tag;
    }

    public void setNew_activity_tag(NewActionTag new_activity_tag) {
      this.new_activity_tag = new_activity_tag;
    }

    public boolean isHasRead() {
      return hasRead;
    }

    public void setHasRead(boolean hasRead) {
      this.hasRead = hasRead;
    }

    public boolean isShowReadLabel() {
      return isShowReadLabel;
    }

    public void setShowReadLabel(boolean showReadLabel) {
      isShowReadLabel = showReadLabel;
    }


    public String getSourceAction() {
      return mSourceAction;
    }

    public void setSourceAction(String sourceAction) {
      this.mSourceAction = sourceAction;
    }

    public String getActivity_id() {
      return activity_id;
    }

    public String getBonus_str() {
      return bonus_str;
    }

    public String getCoupon_tag() {
      return coupon_tag;
    }

    public String getBrand_id() {
      return brand_id;
    }

    public void setBrand_id(String brand_id) {
      this.brand_id = brand_id;
    }

    public String getDegree_desc() {
      return degree_desc;
    }

    public String getDegree_name() {
      return degree_name;
    }

    /**
     * difference_info_tag, feature_tag and param return the stored lists directly and are null
     * until set, so callers must null-check them before iterating.
     */
    public List<DifferenceInfoTag> getDifference_info_tag() {
      return difference_info_tag;
    }

    public List<FeatureTagBean> getFeature_tag() {
      return feature_tag;
    }

    public int getFooter_status() {
      return footer_status;
    }

    public String getImei() {
      return imei;
    }

    public String getIs_favorite() {
      return is_favorite;
    }

    public String getIs_vs() {
      return is_vs;
    }

    public String getMain_pic() {
      return main_pic;
    }

    public String getNetwork_name() {
      return network_name;
    }

    public String getOri_price() {
      return ori_price;
    }

    public String getOri_price_str() {
      return ori_price_str;
    }

    public String getPretty_str() {
      return pretty_str;
    }

    public String getPrice() {
      return price;
    }

    public String getProduct_id() {
      return product_id;
    }

    public String getProduct_name() {
      return product_name;
    }

    public int getProduct_type() {
      return product_type;
    }

    public String getSk() {
      return sk;
    }

    public String getSub_title() {
      return sub_title;
    }

    public String getSuppiler_tag() {
      return suppiler_tag;
    }

    public String getTag_pic() {
      return tag_pic;
    }

    public String getType_id() {
      return type_id;
    }

    public List<ParamBean> getParam() {
      return param;
    }

    public void setActivity_id(String activity_id) {
      this.activity_id = activity_id;
    }

    public void setBonus_str(String bonus_str) {
      this.bonus_str = bonus_str;
    }

    public void setCoupon_tag(String coupon_tag) {
      this.coupon_tag = coupon_tag;
    }

    public void setDegree_desc(String degree_desc) {
      this.degree_desc = degree_desc;
    }

    public void setDegree_name(String degree_name) {
      this.degree_name = degree_name;
    }

    public void setDifference_info_tag(List<DifferenceInfoTag> difference_info_tag) {
      this.difference_info_tag = difference_info_tag;
    }

    public void setFeature_tag(List<FeatureTagBean> feature_tag) {
      this.feature_tag = feature_tag;
    }

    public void setFooter_status(int footer_status) {
      this.footer_status = footer_status;
    }

    public void setImei(String imei) {
      this.imei = imei;
    }

    public void setIs_favorite(String is_favorite) {
      this.is_favorite = is_favorite;
    }

    public void setIs_vs(String is_vs) {
      this.is_vs = is_vs;
    }

    public void setMain_pic(String main_pic) {
      this.main_pic = main_pic;
    }

    public void setNetwork_name(String network_name) {
      this.network_name = network_name;
    }

    public void setOri_price(String ori_price) {
      this.ori_price = ori_price;
    }

    public void setOri_price_str(String ori_price_str) {
      this.ori_price_str = ori_price_str;
    }

    public void setParam(List<ParamBean> param) {
      this.param = param;
    }

    public void setPretty_str(String pretty_str) {
      this.pretty_str = pretty_str;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public void setProduct_id(String product_id) {
      this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
      this.product_name = product_name;
    }

    public void setProduct_type(int product_type) {
      this.product_type = product_type;
    }

    public void setSk(String sk) {
      this.sk = sk;
    }

    public void setSub_title(String sub_title) {
      this.sub_title = sub_title;
    }

    public void setSuppiler_tag(String suppiler_tag) {
      this.suppiler_tag = suppiler_tag;
    }

    public void setTag_pic(String tag_pic) {
      this.tag_pic = tag_pic;
    }

    public void setType_id(String type_id) {
      this.type_id = type_id;
    }

    /**
     * Tag entry with a colour, a font colour, an int id and a name; tag_id reads 0 when never set.
     */
    public static class FeatureTagBean {
      public static ChangeQuickRedirect changeQuickRedirect;

      private String color;
      private String font_color;
      private int tag_id;
      private String tag_name;

      public String getColor() {
        return color;
      }

      public String getFont_color() {
        return font_color;
      }

      public int getTag_id() {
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

      public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
      }

      public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
      }
    }

    /**
     * Has the same four fields and types as FeatureTagBean but is a separate class, so a
     * List<FeatureTagBean> cannot be assigned to a List<FeatureTagNewBean> without copying each
     * entry.
     */
    public static class FeatureTagNewBean {
      public static ChangeQuickRedirect changeQuickRedirect;

      private String color;
      private String font_color;
      private int tag_id;
      private String tag_name;

      public String getColor() {
        return color;
      }

      public String getFont_color() {
        return font_color;
      }

      public int getTag_id() {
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

      public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
      }

      public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
      }
    }

    /**
     * Parameter entry of three strings. It matches the outer ProductParams field for field, yet
     * the two types are not interchangeable.
     */
    public static class ParamBean {
      public static ChangeQuickRedirect changeQuickRedirect;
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
  }

  /**
   * Has the same three string fields as DataBean.ParamBean, but DataBean.param is typed with
   * ParamBean, so instances of this class cannot go into that list.
   */
  public static class ProductParams {
    public static ChangeQuickRedirect changeQuickRedirect;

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
   * tag_id is a String here, so comparing it with FeatureTagBean's int tag_id needs a conversion,
   * for example "12" against 12.
   */
  public static class NewActionTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String color;
    private String font_color;
    private String tag_id;
    private String tag_name;

    public String getColor() {
      return color;
    }

    public String getFont_color() {
      return font_color;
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

    public void setTag_id(String tag_id) {
      this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
      this.tag_name = tag_name;
    }
  }

  /**
   * Like NewActionTag without tag_id: it holds only a colour, a font colour and a name.
   */
  public static class DifferenceInfoTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String color;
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
   * Five strings with no defaults. end_at and jump_url are text, so any time or link use needs
   * parsing and a null check by the caller.
   */
  public static class KolResultBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String activity_id;
    private String end_at;
    private String jump_url;
    private String keyword;
    private String tag;

    public String getActivity_id() {
      return activity_id;
    }

    public String getEnd_at() {
      return end_at;
    }

    public String getJump_url() {
      return jump_url;
    }

    public String getKeyword() {
      return keyword;
    }

    public String getTag() {
      return tag;
    }

    public void setActivity_id(String activity_id) {
      this.activity_id = activity_id;
    }

    public void setEnd_at(String end_at) {
      this.end_at = end_at;
    }

    public void setJump_url(String jump_url) {
      this.jump_url = jump_url;
    }

    public void setKeyword(String keyword) {
      this.keyword = keyword;
    }

    public void setTag(String tag) {
      this.tag = tag;
    }
  }
}
