/*
 * Model for a recommended-content section with a title, jump URL, tail button text and a list of
 * ListBean cards. Each card carries author details, tags, a picture and a card_type string.
 * getItemType turns card_type into the view type a multi-item adapter uses to pick a layout.
 * TagList pairs a tag name with a Style made of colour, image and proportion strings, and PicBean
 * holds a picture's URL, proportion and video logo. Apart from getItemType, every member just
 * stores or returns a field.
 */
package com.ralbenor.hdphone.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ContentRecommend {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String jump_url;
    private String title;
    private List<ListBean> list;
    private String tail_button;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getTail_button() {
        return tail_button;
    }

    /**
     * Implements MultiItemEntity so one adapter can render cards of different types from the same
     * list.
     */
    public static class ListBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String author_nickname;
        private String author_icon;
        private String authentication_icon;
        private String author_icon_img;
        /**
         * Drives getItemType below, so changing its values changes which layout each card gets.
         */
        private String card_type;
        /**
         * Reuses the user icon type nested under CommodityDetailBean, so both models share one
         * icon shape.
         */
        private List<CommodityDetailBean.DataBean.UserIcon> user_icon;
        private String useful_number_msg;

        private String type;
        private String article_id;
        private PicBean pic;
        private String content_prefix;
        /**
         * Kept as a string, so counting or comparing views needs parsing first.
         */
        private String pv;
        private String jump_url;
        private List<TagList> tag_list;

        public String getAuthor_nickname() {
            return author_nickname;
        }

        public String getAuthor_icon() {
            return author_icon;
        }

        public String getAuthentication_icon() {
            return authentication_icon;
        }

        public String getAuthor_icon_img() {
            return author_icon_img;
        }

        public String getCard_type() {
            return card_type;
        }

        public List<CommodityDetailBean.DataBean.UserIcon> getUser_icon() {
            return user_icon;
        }

        public String getUseful_number_msg() {
            return useful_number_msg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public PicBean getPic() {
            return pic;
        }

        public void setPic(PicBean pic) {
            this.pic = pic;
        }

        public String getContent_prefix() {
            return content_prefix;
        }

        public void setContent_prefix(String content_prefix) {
            this.content_prefix = content_prefix;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getJump_url() {
            return jump_url;
        }

        public List<TagList> getTag_list() {
            return tag_list;
        }

        @Override
        public int getItemType() {
            // When a Robust patch handles this method, the int it returns becomes the item type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 995, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // card_type is parsed as an int with 1 as the default argument. For example "3" gives
            // view type 3, while a value toIntOrDefault cannot parse, such as null, falls back to
            // 1. An adapter using these cards therefore needs a layout for type 1.
            return StringUtils.toIntOrDefault(card_type, 1);
        }

        public void setAuthor_nickname(String author_nickname) {
            this.author_nickname = author_nickname;
        }

        public void setAuthor_icon(String author_icon) {
            this.author_icon = author_icon;
        }

        public void setAuthentication_icon(String authentication_icon) {
            this.authentication_icon = authentication_icon;
        }

        public void setAuthor_icon_img(String author_icon_img) {
            this.author_icon_img = author_icon_img;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public void setUser_icon(List<CommodityDetailBean.DataBean.UserIcon> user_icon) {
            this.user_icon = user_icon;
        }

        public void setUseful_number_msg(String useful_number_msg) {
            this.useful_number_msg = useful_number_msg;
        }

        public void setTag_list(List<TagList> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * One label attached to a card. Its Style holds the colour, background image and
         * proportion strings for that label.
         */
        public static class TagList {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String name;
            private Style style;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Style getStyle() {
                return style;
            }

            public void setStyle(Style style) {
                this.style = style;
            }
        }
        /**
         * Declared beside TagList rather than inside it, so it is referred to as ListBean.Style.
         */
        public static class Style {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Every style value, the colours and the proportion included, is a string. Parsing
             * into colours or numbers happens in the code that reads them.
             */
            private String bg_proportion;
            private String text_color;
            private String bg_color;
            private String style_type;
            private String bg_img;
            /**
             * Kept separately from bg_color and bg_init_color; nothing in this class chooses
             * between them.
             */
            private String bg_end_color;
            private String bg_init_color;

            public String getBg_proportion() {
                return bg_proportion;
            }

            public void setBg_proportion(String bg_proportion) {
                this.bg_proportion = bg_proportion;
            }

            public String getText_color() {
                return text_color;
            }

            public void setText_color(String text_color) {
                this.text_color = text_color;
            }

            public String getBg_color() {
                return bg_color;
            }

            public void setBg_color(String bg_color) {
                this.bg_color = bg_color;
            }

            public String getStyle_type() {
                return style_type;
            }

            public void setStyle_type(String style_type) {
                this.style_type = style_type;
            }

            public String getBg_img() {
                return bg_img;
            }

            public void setBg_img(String bg_img) {
                this.bg_img = bg_img;
            }

            public String getBg_end_color() {
                return bg_end_color;
            }

            public void setBg_end_color(String bg_end_color) {
                this.bg_end_color = bg_end_color;
            }

            public String getBg_init_color() {
                return bg_init_color;
            }

            public void setBg_init_color(String bg_init_color) {
                this.bg_init_color = bg_init_color;
            }
        }

        /**
         * Picture data for one card. proportion is a string like the other fields and is left for
         * the caller to parse.
         */
        public static class PicBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String proportion;
            private String url;
            private String video_logo;

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVideo_logo() {
                return video_logo;
            }

            public void setVideo_logo(String video_logo) {
                this.video_logo = video_logo;
            }
        }
    }
}
