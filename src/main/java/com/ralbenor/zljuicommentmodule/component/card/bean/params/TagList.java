/*
 * Holds one tag's name together with a nested Style bean that describes how the tag is drawn:
 * colours, a background image, a background proportion, and a style index and type. Both types are
 * mutable beans without declared constructors, so every field stays null until a setter assigns
 * it. All values are kept as raw strings, with no parsing or validation here.
 */
package com.ralbenor.zljuicommentmodule.component.card.bean.params;

import com.meituan.robust.ChangeQuickRedirect;

public class TagList {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    /**
     * Null until setStyle runs, so code reading getStyle() has to allow for a tag without a style.
     */
    private Style style;

    public String getName() {
        return name;
    }

    public Style getStyle() {
        return style;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static class Style {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String bg_color;
        private String bg_end_color;
        private String bg_img;
        private String bg_init_color;
        /**
         * Stored as a String like the colours; a caller that needs a number must parse it and cope
         * with null or malformed text.
         */
        private String bg_proportion;
        private String style_index;
        private String style_type;
        private String text_color;

        public String getBg_color() {
            return bg_color;
        }

        public String getBg_end_color() {
            return bg_end_color;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getBg_init_color() {
            return bg_init_color;
        }

        public String getBg_proportion() {
            return bg_proportion;
        }

        public String getStyle_index() {
            return style_index;
        }

        public String getStyle_type() {
            return style_type;
        }

        public String getText_color() {
            return text_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public void setBg_proportion(String bg_proportion) {
            this.bg_proportion = bg_proportion;
        }

        public void setStyle_index(String style_index) {
            this.style_index = style_index;
        }

        public void setStyle_type(String style_type) {
            this.style_type = style_type;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }
    }
}
