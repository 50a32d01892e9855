/*
 * Models a home-page module as a list of ResourceBean cards plus module-level strings. Each card
 * can report whether it is a recycle card, pick its display title and supply a list item type.
 * Every method that does more than return or assign a field first calls Robust's PatchProxy.proxy;
 * when the returned result is marked supported, that patched value is returned instead of running
 * the body below. Equality and hashing cascade: TransformBean compares its resource list element
 * by element through ResourceBean.equals, so two modules match only when their cards match in the
 * same order.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class TransformBean {
    /**
     * Robust's per-class redirect hook, passed to every PatchProxy.proxy call in this outer class;
     * the nested ResourceBean has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Card list compared with List.equals in equals, so both order and element count matter; only
     * this field has a setter here.
     */
    private List<ResourceBean> resource;
    private String moduleId;
    private String proportion;
    private String moduleBgColor;
    private String style;

    @Override
    public boolean equals(Object o) {
        // The patched path comes first: if a patch claims this method, its Boolean is returned and
        // the field comparison never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,5406,new Class[]{Object.class},Boolean.TYPE);
        if (result.isSupported){
            return (Boolean) result.result;
        }else if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransformBean that = (TransformBean) o;
        // Objects.equals treats two null fields as equal, so two freshly built beans with no data
        // compare equal.
        return Objects.equals(resource, that.resource) &&
                Objects.equals(moduleId, that.moduleId) &&
                Objects.equals(proportion, that.proportion) &&
                Objects.equals(moduleBgColor, that.moduleBgColor) &&
                Objects.equals(style, that.style);
    }


    public String getModuleBgColor() {
        return moduleBgColor;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getProportion() {
        return proportion;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public String getStyle(){
        return style;
    }




    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5407,new Class[0],Integer.TYPE);
        if (result.isSupported){
            return (Integer) result.result;
        }
        // Hashes the same five fields that equals compares, so equal beans always produce the same
        // hash.
        return Objects.hash(resource, moduleId, proportion, moduleBgColor, style);
    }

     public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }

    /**
     * Implements MultiItemEntity so a multi-type list adapter can choose a layout per card from
     * getItemType.
     */
    public static class ResourceBean implements MultiItemEntity {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Public with no setter, so callers assign it directly; it is left out of equals, hashCode
         * and cloneResource.
         */
        public HomePageRecyclePhoneModelBean.TransFormInfo recycleData;
        private String name;
        private String content;
        private String imgUrl;
        private String linkUrl;
        private String areaImg;
        private String contentFontColor;
        private String superscriptImg;
        private String imgStyle;
        private String defImage;
        private String defJumpUrl;
        private String secKillCardType;//秒杀场次
        private String businessType;//业务类型（2-回收专区）
        private String contextPic;
        private String jumpUrl;//跳转链接
        private String proportion;//比例
        private String title;
        private String subTitle;//副标题
        private String subTitleColor;//副标题颜色

        /**
         * Builds a shallow copy by copying the 18 string fields one by one. recycleData is not
         * copied, so the copy's value is null, and for a recycle card its getMainTitle returns ""
         * even when the source had a title. The copy still equals the source, because equals
         * ignores recycleData. Without a patch, a null bean throws NullPointerException at the
         * first field read.
         */
        public static ResourceBean cloneResource(ResourceBean bean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bean},null,changeQuickRedirect,true,5409,new Class[]{ResourceBean.class},ResourceBean.class);
            if (result.isSupported){
                return (ResourceBean) result.result;
            }
            ResourceBean beanNew = new ResourceBean();
            beanNew.name = bean.name;
            beanNew.content = bean.content;
            beanNew.areaImg = bean.areaImg;
            beanNew.contentFontColor = bean.contentFontColor;
            beanNew.superscriptImg = bean.superscriptImg;
            beanNew.imgUrl = bean.imgUrl;
            beanNew.imgStyle = bean.imgStyle;
            beanNew.linkUrl = bean.linkUrl;
            beanNew.businessType = bean.businessType;
            beanNew.defImage = bean.defImage;
            beanNew.defJumpUrl = bean.defJumpUrl;
            beanNew.secKillCardType = bean.secKillCardType;
            beanNew.contextPic = bean.contextPic;
            beanNew.jumpUrl = bean.jumpUrl;
            beanNew.proportion = bean.proportion;
            beanNew.title = bean.title;
            beanNew.subTitle = bean.subTitle;
            beanNew.subTitleColor = bean.subTitleColor;
            return beanNew;
        }

        public boolean isRecycleCard(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5408,new Class[0],Boolean.TYPE);
            if (result.isSupported){
                return (Boolean) result.result;
            }else {
                // The literal comes first so a null businessType gives false rather than throwing;
                // only the exact string "2" matches, so " 2" or "02" do not.
                return "2".equals(businessType);
            }
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public String getContextPic() {
            return contextPic;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getProportion() {
            return proportion;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5411,new Class[0],Integer.TYPE);
            if (result.isSupported){
                return (Integer) result.result;
            }
            // Uses the same 18 fields as equals and likewise skips recycleData, so the two stay
            // consistent.
            return Objects.hash(name, content, imgUrl, linkUrl, areaImg, contentFontColor, superscriptImg, imgStyle, defImage, defJumpUrl, secKillCardType, businessType, contextPic, jumpUrl, proportion, title,subTitle,subTitleColor);
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,5410,new Class[]{Object.class},Boolean.TYPE);
            if (result.isSupported){
                return (Boolean) result.result;
            }else if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ResourceBean that = (ResourceBean) o;
            // Any field added to the class must be added here, in hashCode and in cloneResource,
            // or copies and comparisons will drift apart.
            return Objects.equals(name, that.name) &&
                    Objects.equals(content, that.content) &&
                    Objects.equals(imgUrl, that.imgUrl) &&
                    Objects.equals(linkUrl, that.linkUrl) &&
                    Objects.equals(areaImg, that.areaImg) &&
                    Objects.equals(contentFontColor, that.contentFontColor) &&
                    Objects.equals(superscriptImg, that.superscriptImg) &&
                    Objects.equals(imgStyle, that.imgStyle) &&
                    Objects.equals(defImage, that.defImage) &&
                    Objects.equals(defJumpUrl, that.defJumpUrl) &&
                    Objects.equals(secKillCardType, that.secKillCardType) &&
                    Objects.equals(businessType, that.businessType) &&
                    Objects.equals(contextPic, that.contextPic) &&
                    Objects.equals(jumpUrl, that.jumpUrl) &&
                    Objects.equals(proportion, that.proportion) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(subTitle,that.subTitle) &&
                    Objects.equals(subTitleColor,that.subTitleColor);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getAreaImg() {
            return areaImg;
        }

        public void setAreaImg(String areaImg) {
            this.areaImg = areaImg;
        }

        public String getContentFontColor() {
            return contentFontColor;
        }

        public String getSuperscriptImg() {
            return superscriptImg;
        }

        public String getImgStyle() {
            return imgStyle;
        }

        public String getDefImage() {
            return defImage;
        }

        public String getDefJumpUrl() {
            return defJumpUrl;
        }

        public String getSecKillCardType() {
            return secKillCardType;
        }

        /**
         * Returns the same value as getSecKillCardType under a different capitalisation; both read
         * secKillCardType.
         */
        public String getSeckillCardType(){
            return secKillCardType;
        }
        /**
         * Chooses the displayed title. For a recycle card (businessType "2") it returns
         * recycleData's title, or "" when recycleData is null; for any other card it returns name,
         * which may be null. For example, businessType "2" with no recycleData gives "", and
         * businessType "1" with name "Phones" gives "Phones".
         */
        public String getMainTitle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5413,new Class[0],String.class);
            if (result.isSupported){
                return (String) result.result;
            }else if (isRecycleCard()){
                return null== recycleData?"":recycleData.getTitle();
            }
            return this.name;
        }
        @Override
        public int getItemType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5412,new Class[0],Integer.TYPE);
            if (result.isSupported){
                return (Integer) result.result;
            }
            // The item type is businessType parsed as an int, so a recycle card reports type 2;
            // the result for null or non-numeric text depends on StringUtils.parseInt.
            return StringUtils.parseInt(this.businessType);
        }
    }
}
