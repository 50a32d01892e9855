/*
 * Models the avatar-picker response. The typed payload Data wraps a second layer, ChildrenData,
 * also under a field named data, so callers reach the avatars through
 * getData().getData().getAvatars_list(). ChildrenData pairs the avatar list with a nick name, and
 * each Bean describes one avatar option along with a local selection flag. Every class has setters
 * as well as getters, so the parsed tree can be edited in place, for example to mark which avatar
 * is chosen.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AvatarUserBean extends NewBaseResponse<AvatarUserBean.Data> {
    /**
     * Extra nesting level; a null data here means no ChildrenData was returned.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ChildrenData data;

        public ChildrenData getData() {
            return this.data;
        }

        public void setData(ChildrenData data) {
            this.data = data;
        }
    }

    public static class ChildrenData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null when the key is missing; an empty list means no avatars to offer.
         */
        private List<Bean> avatars_list;
        private String nick_name;

        public List<Bean> getAvatars_list() {
            return this.avatars_list;
        }

        public void setAvatars_list(List<Bean> avatars_list) {
            this.avatars_list = avatars_list;
        }

        public String getNick_name() {
            return this.nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }

    /**
     * One selectable avatar; id, img, itemtype and name are passed through as strings.
     */
    public static class Bean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String img;
        /**
         * Starts false for every parsed Bean. Nothing in this class keeps a single selection, so a
         * caller that wants only one selected avatar must clear the others through setSelect.
         */
        private boolean isSelect = false;
        private String itemtype;
        private String name;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return this.img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getItemtype() {
            return this.itemtype;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return this.isSelect;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }
    }
}
