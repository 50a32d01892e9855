package com.ralbenor.hdphone.mvp.entity.setting;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The settings screen's menu, as groups of rows.
 */
public class SettingListBean extends BaseResponse {
    private RespData respData;

    public RespData getRespData() {
        return respData;
    }

    public static class RespData {
        private List<List<ListItemBean>> menus;

        public List<List<ListItemBean>> getMenus() {
            return menus;
        }
    }

    /** One row: its type ("1" account safety, "3" version...), title, right-side text, icon and link. */
    public static class ListItemBean {
        private String type;
        private String title;
        private String info;
        private String icon;
        /** The icon's width to height ratio. */
        private String proportion;
        private String url;
        /** Kept on the client: the last row of its group, and whether the row shows the red mark. */
        private boolean currentGroupLast;
        private boolean showRightIcon;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getIcon() {
            return icon;
        }

        public String getProportion() {
            return proportion;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCurrentGroupLast() {
            return currentGroupLast;
        }

        public void setCurrentGroupLast(boolean currentGroupLast) {
            this.currentGroupLast = currentGroupLast;
        }

        public boolean isShowRightIcon() {
            return showRightIcon;
        }

        public void setShowRightIcon(boolean showRightIcon) {
            this.showRightIcon = showRightIcon;
        }
    }
}
