/*
 * Holds one filter module's data: an optional "how to choose" link block, a list of tag entries,
 * and a string flag for tab visibility. Each tag entry pairs a tag name and key with a
 * FiltrateCommonData filter option. The view manager reads the entry list for tab names and option
 * types, and asks isTagShow() whether to show the tab strip. Apart from HowToChoose.setLabelId,
 * the types here expose only getters.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FiltrateModelLightData {

    /**
     * Passed to each PatchProxy.proxy call in this class; when the proxy reports the call as
     * supported, its result is returned in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /*--------------------------------------------------*/
    /*                      成员变量                     */
    /*--------------------------------------------------*/
    private HowToChoose howToChoose;
    private List<FiltrateModelDataBean> quickWallTagInfoVoList;
    /**
     * Raw string flag; isTagShow() turns it into a boolean, while getIsTagShow() returns it
     * unchanged.
     */
    private String isTagShow;


    /*--------------------------------------------------*/
    /*                      成员方法                     */
    /*--------------------------------------------------*/


    public HowToChoose getHowToChoose(){
        return howToChoose;
    }


    public String getIsTagShow(){
        return isTagShow;
    }


    public List<FiltrateModelDataBean> getQuickWallTagInfoVoList(){
        return quickWallTagInfoVoList;
    }


    /**
     * True only when the flag is exactly "1"; TextUtils.equals treats a null flag as unequal, so
     * null, "0" or "true" all give false, unless the PatchProxy result replaces the body.
     */
    public boolean isTagShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5833, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(this.isTagShow, "1");
    }


    /*--------------------------------------------------*/
    /*                      内部类                       */
    /*--------------------------------------------------*/

    public static class FiltrateModelDataBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        /*--------------------------------------------------*/
        /*                      成员变量                     */
        /*--------------------------------------------------*/
        private String key;
        private String tagName;
        /**
         * Carries the option type the view manager uses to route clicks and to decide whether the
         * module is a model wall; the manager skips entries where it is null.
         */
        private FiltrateCommonData filterOption;


        /*--------------------------------------------------*/
        /*                      成员方法                     */
        /*--------------------------------------------------*/

        public FiltrateCommonData getFilterOption(){
            return filterOption;
        }

        public String getKey(){
            return key;
        }

        public String getTagName(){
            return tagName;
        }
    }

    /**
     * Optional "how to choose" entry with a target URL, a label id, and icon and text beans from
     * ProductListResBean; labelId is the only field with a setter.
     */
    public static class HowToChoose {
        public static ChangeQuickRedirect changeQuickRedirect;
        /*--------------------------------------------------*/
        /*                      成员变量                     */
        /*--------------------------------------------------*/
        private String goToUrl;
        private String labelId;
        private ProductListResBean.IconBean showImg;
        private ProductListResBean.TextBean showText;


        /*--------------------------------------------------*/
        /*                      成员方法                     */
        /*--------------------------------------------------*/
        public String getGoToUrl(){
            return goToUrl;
        }


        public String getLabelId(){
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public ProductListResBean.IconBean getShowImg(){
            return showImg;
        }


        public ProductListResBean.TextBean getShowText(){
            return showText;
        }
    }
}
