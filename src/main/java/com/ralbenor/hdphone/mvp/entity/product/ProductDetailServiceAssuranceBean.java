/*
 * Gathers the service-assurance sections of a product-detail page from one DataBean: insurance,
 * quality-test video, condition-grading table and warm tip. Builder.setData builds a section only
 * when its source objects are present, so any getter on the built bean may return null for a
 * missing section. build() copies the four section references into the bean. The nested section
 * classes copy the fields they need in their constructors. Three of them have private
 * constructors, so only code inside this class can create them.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailServiceAssuranceBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each of these four is null when setData found no source for that section.
     */
    private InsuranceInfo insuranceInfo;
    private QualityTestInfo qualityTestInfo;
    private TypeColourModule typeColourModule;
    private WarmTipModule warmTipModule;


    public TypeColourModule getTypeColourModule() {
        return typeColourModule;
    }

    public WarmTipModule getWarmTipModule() {
        return warmTipModule;
    }

    public QualityTestInfo getQualityTestInfo() {
        return qualityTestInfo;
    }

    public InsuranceInfo getInsuranceInfo() {
        return insuranceInfo;
    }

    public ProductDetailServiceAssuranceBean(Builder builder) {
        this.insuranceInfo = builder.insuranceInfo;
        this.qualityTestInfo = builder.qualityTestInfo;
        this.typeColourModule = builder.typeColourModule;
        this.warmTipModule = builder.warmTipModule;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private InsuranceInfo insuranceInfo;
        private QualityTestInfo qualityTestInfo;
        private TypeColourModule typeColourModule;
        private WarmTipModule warmTipModule;

        public Builder() {
        }

        /**
         * Each section is checked on its own, so one missing section does not block the others. A
         * later call overwrites only the sections present in its dataBean and keeps earlier ones
         * otherwise.
         */
        public Builder setData(CommodityDetailBean.DataBean dataBean) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 5887, new Class[]{CommodityDetailBean.DataBean.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            } else {
                if (dataBean != null && dataBean.getInsurance_info_new() != null) {
                    CommodityDetailBean.DataBean.InsuranceInfoNewBean newBean = dataBean.getInsurance_info_new();
                    InsuranceInfo info = new InsuranceInfo(newBean);
                    this.insuranceInfo = info;
                }

                // Both objects are required because the QualityTestInfo constructor reads from
                // each without a null check.
                if (dataBean != null && dataBean.getQc_video_bg_img() != null && dataBean.getQuality_process_module() != null) {
                    CommodityDetailBean.DataBean.QcVideoBgImgBean img = dataBean.getQc_video_bg_img();
                    CommodityDetailBean.DataBean.QualityProcessModule qualityProcessModule = dataBean.getQuality_process_module();
                    QualityTestInfo qualityTestInfo1 = new QualityTestInfo(qualityProcessModule, img);
                    this.qualityTestInfo = qualityTestInfo1;
                }

                if (dataBean != null && dataBean.getType_colour_module_v3() != null) {
                    CommodityDetailBean.DataBean.TypeColourModuleV3Bean v3Bean = dataBean.getType_colour_module_v3();
                    TypeColourModule typeColourModule1 = new TypeColourModule(v3Bean);
                    this.typeColourModule = typeColourModule1;
                }

                if (dataBean != null && dataBean.getWarm_tip() != null) {
                    CommodityDetailBean.DataBean.WarmTipBean warmTipBean = dataBean.getWarm_tip();
                    WarmTipModule warmTipModule1 = new WarmTipModule(warmTipBean);
                    this.warmTipModule = warmTipModule1;
                }
                return this;
            }

        }

        public ProductDetailServiceAssuranceBean build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5888, new Class[0], ProductDetailServiceAssuranceBean.class);
            return proxy.isSupported ? (ProductDetailServiceAssuranceBean) proxy.result : new ProductDetailServiceAssuranceBean(this);
        }
    }


    public static final class InsuranceInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title = "服务保障";
        private String sub_title = "";
        private String image = "";
        private String imageProportion = "";
        private String jumpUrl = "";

        /**
         * The defaults only survive when newBean is null. Otherwise title, sub_title and jumpUrl
         * take whatever the getters return, null included.
         */
        private InsuranceInfo(CommodityDetailBean.DataBean.InsuranceInfoNewBean newBean) {
            if (newBean != null) {
                title = newBean.getTitle();
                sub_title = newBean.getSub_title();
                // getImg() may be absent; the image fields then keep their empty defaults.
                if (newBean.getImg() != null) {
                    image = newBean.getImg().getUrl();
                    imageProportion = newBean.getImg().getProportion();
                }
                jumpUrl = newBean.getJump_url();
            }
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        /**
         * The only setter here, so sub_title can still be changed after the bean is built.
         */
        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getImage() {
            return image;
        }

        public String getImageProportion() {
            return imageProportion;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }

    public static final class QualityTestInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String videoUrl = "";
        private String videoImageUrl = "";
        private String videoBg = "";
        private String videoBgProportion = "";

        /**
         * Precondition: both arguments must be non-null, which Builder.setData ensures before
         * calling.
         */
        private QualityTestInfo(CommodityDetailBean.DataBean.QualityProcessModule qualityProcessModule, CommodityDetailBean.DataBean.QcVideoBgImgBean imgBean) {

            this.videoUrl = qualityProcessModule.getCheck_product_video();
            this.videoImageUrl = qualityProcessModule.getVideo_cover_url();

            this.videoBg = imgBean.getImg();
            this.videoBgProportion = imgBean.getProportion();
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoImageUrl() {
            return videoImageUrl;
        }

        public String getVideoBg() {
            return videoBg;
        }

        public String getVideoBgProportion() {
            return videoBgProportion;
        }
    }

    public static final class TypeColourModule {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title = "成色评级标准";
        /**
         * Never null; the constructor adds the source rows to this list, so getList never returns
         * null.
         */
        private List<CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX> list = new ArrayList<>();

        /**
         * title keeps its default only when v3Bean is null; a non-null bean replaces it with
         * getTitle's result even if that is null.
         */
        private TypeColourModule(CommodityDetailBean.DataBean.TypeColourModuleV3Bean v3Bean) {
            if (v3Bean != null) {
                title = v3Bean.getTitle();
                if (v3Bean.getList() != null) {
                    this.list.addAll(v3Bean.getList());
                }
            }
        }

        public String getTitle() {
            return title;
        }

        public List<CommodityDetailBean.DataBean.TypeColourModuleV3Bean.ListBeanX> getList() {
            return list;
        }
    }

    public static final class WarmTipModule {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String img;
        private String proportion;

        /**
         * Unlike the other sections this constructor is public. A null warmTipBean leaves img and
         * proportion null.
         */
        public WarmTipModule(CommodityDetailBean.DataBean.WarmTipBean warmTipBean) {
            if (warmTipBean != null) {
                img = warmTipBean.getImg();
                proportion = warmTipBean.getProportion();
            }
        }

        public String getImg() {
            return img;
        }

        public String getProportion() {
            return proportion;
        }
    }
}
