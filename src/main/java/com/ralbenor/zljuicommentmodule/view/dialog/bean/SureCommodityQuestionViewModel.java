package com.ralbenor.zljuicommentmodule.view.dialog.bean;

/**
 * What the question-mark popup of a service on the order confirmation shows: the service's id,
 * title (with its tag and the tag's colours, and an image on its right), price, description with
 * a link, and the confirm button's text and hint. Built with its Builder.
 */
public class SureCommodityQuestionViewModel {
    private String id;
    private String title;
    private String price;
    private String confirm;
    private String confirm_hint;
    private String hint;
    private String hint_tag;
    private String hint_url;
    private String title_tag;
    private String title_tag_bg;
    private String title_tag_text_color;
    private String title_tag_stroke_color;
    private String title_right_tag_img;
    private String title_right_tag_img_proportion;

    private SureCommodityQuestionViewModel() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getConfirm_hint() {
        return confirm_hint;
    }

    public String getHint() {
        return hint;
    }

    public String getHint_tag() {
        return hint_tag;
    }

    public String getHint_url() {
        return hint_url;
    }

    public String getTitle_tag() {
        return title_tag;
    }

    public String getTitle_tag_bg() {
        return title_tag_bg;
    }

    public String getTitle_tag_text_color() {
        return title_tag_text_color;
    }

    public String getTitle_tag_stroke_color() {
        return title_tag_stroke_color;
    }

    public String getTitle_right_tag_img() {
        return title_right_tag_img;
    }

    public String getTitle_right_tag_img_proportion() {
        return title_right_tag_img_proportion;
    }

    public static class Builder {
        private final SureCommodityQuestionViewModel model = new SureCommodityQuestionViewModel();

        public Builder setId(String id) {
            model.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setPrice(String price) {
            model.price = price;
            return this;
        }

        public Builder setConfirm(String confirm) {
            model.confirm = confirm;
            return this;
        }

        public Builder setConfirm_hint(String confirm_hint) {
            model.confirm_hint = confirm_hint;
            return this;
        }

        public Builder setTitle_tag(String title_tag) {
            model.title_tag = title_tag;
            return this;
        }

        public Builder setTitle_tag_bg(String title_tag_bg) {
            model.title_tag_bg = title_tag_bg;
            return this;
        }

        public Builder setTitle_tag_text_color(String title_tag_text_color) {
            model.title_tag_text_color = title_tag_text_color;
            return this;
        }

        public Builder setTitle_tag_stroke_color(String title_tag_stroke_color) {
            model.title_tag_stroke_color = title_tag_stroke_color;
            return this;
        }

        public Builder setTitle_right_tag_img(String title_right_tag_img) {
            model.title_right_tag_img = title_right_tag_img;
            return this;
        }

        public Builder setTitle_right_tag_img_proportion(String title_right_tag_img_proportion) {
            model.title_right_tag_img_proportion = title_right_tag_img_proportion;
            return this;
        }

        /**
         * The description, and the label and address of the link shown after it.
         */
        public Builder setHint(String hint, String hintTag, String hintUrl) {
            model.hint = hint;
            model.hint_tag = hintTag;
            model.hint_url = hintUrl;
            return this;
        }

        public SureCommodityQuestionViewModel build() {
            return model;
        }
    }
}
