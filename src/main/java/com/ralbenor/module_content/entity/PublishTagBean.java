package com.ralbenor.module_content.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The tags a post may carry, offered on the publish page; the page marks the one chosen.
 */
public class PublishTagBean extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /** A successful answer that carries its data. */
    public boolean check() {
        return isSuccess() && data != null;
    }

    public static class Data {
        private List<Tag> list;

        public List<Tag> getList() {
            return list;
        }
    }

    public static class Tag {
        private String tag_id;
        private String name;
        private boolean selected;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
