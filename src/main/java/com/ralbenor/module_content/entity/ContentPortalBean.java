/*
 * Read-only model of a portal block: a title, jump URL and model id, then a list of entries, each
 * with a picture, type, article id, view count and content prefix. Only getters are declared, so
 * values arrive by reflection-based binding and cannot be changed afterwards through this class.
 */
package com.ralbenor.module_content.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ContentPortalBean {


    /**
     * jump_url : /staticPage/2018/12/13/1544683725.json
     * model_id : 0
     * title : 2018上半年国产手机销量大PK
     */

    public static ChangeQuickRedirect changeQuickRedirect;

    private String jump_url;
    private String model_id;
    private String title;
    private List<PortalListBean> list;

    public String getJump_url() {
        return jump_url;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getTitle() {
        return title;
    }

    public List<PortalListBean> getList() {
        return list;
    }

    public static class PortalListBean {
        /**
         * type : 1
         * jump_url :
         * article_id : 85
         * pv : 0
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A nested object, so an entry's image and video marker are read as getPic().getUrl() and
         * getPic().getVideo_logo(). getPic() stays null if nothing fills pic, so chain the calls
         * only after a null check.
         */
        private Pic pic;
        private String type;
        private String jump_url;
        private String article_id;
        /**
         * pv is text, for example "0" in the sample above, so it can be shown as is but needs
         * parsing before any arithmetic.
         */
        private String pv;
        private String content_prefix;

        public Pic getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getPv() {
            return pv;
        }

        public String getContent_prefix() {
            return content_prefix;
        }

        public static class Pic {

            public static ChangeQuickRedirect changeQuickRedirect;

            private String url;
            private String video_logo;

            public String getUrl() {
                return url;
            }

            public String getVideo_logo() {
                return video_logo;
            }
        }
    }
}
