/*
 * Holds one page of comment emoticons: the page number as text and a list of ItemBean entries,
 * each with a name, category, id and image URL, all read-only.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ContentCommentEmoticonBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page number kept as a string; the caller converts it to paginate.
     */
    private String current_page;

    private List<ItemBean> data;

    public String getCurrent_page() {
        return current_page;
    }

    public List<ItemBean> getData() {
        return data;
    }

    /**
     * One emoticon. img is the image reference and category groups the entries; no grouping
     * happens in this class.
     */
    public static class ItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String category;
        private String id;
        private String img;

        public String getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
