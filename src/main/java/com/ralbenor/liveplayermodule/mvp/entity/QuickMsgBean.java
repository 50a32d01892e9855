package com.ralbenor.liveplayermodule.mvp.entity;

import java.util.List;

/**
 * Quick messages offered in the live room's input dialog. on_type: "1" sends text_content,
 * "2" opens jump_url, "3" opens the coupons, "4" the filter.
 */
public class QuickMsgBean {
    private List<QuickMsg> guide_list;

    public List<QuickMsg> getGuide_list() {
        return guide_list;
    }

    public void setGuide_list(List<QuickMsg> guide_list) {
        this.guide_list = guide_list;
    }

    public static class QuickMsg {
        private String on_type;
        private String text_content;
        private String jump_url;

        public String getOn_type() {
            return on_type;
        }

        public void setOn_type(String on_type) {
            this.on_type = on_type;
        }

        public String getText_content() {
            return text_content;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
