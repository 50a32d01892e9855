/*
 * Read-only model of a content portal block with a title, a model id, a jump URL and a list of
 * PortalListBean items. Each item holds a type, article id, view count string and jump URL, plus a
 * nested Pic with an image URL and a video logo. Only getters exist, so every field stays null
 * until filled from outside the class.
 */
package com.ralbenor.hdphone.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ContentPortalBean {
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
        public static ChangeQuickRedirect changeQuickRedirect;

        private String type;
        private String article_id;
        private Pic pic;
        private String content_prefix;
        /**
         * Kept as a string, so any numeric use must parse it first.
         */
        private String pv;
        private String jump_url;

        public String getType() {
            return type;
        }

        public String getArticle_id() {
            return article_id;
        }

        public Pic getPic() {
            return pic;
        }

        public String getContent_prefix() {
            return content_prefix;
        }

        public String getPv() {
            return pv;
        }

        public String getJump_url() {
            return jump_url;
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
