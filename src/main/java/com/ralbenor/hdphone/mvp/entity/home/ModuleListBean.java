/*
 * Models a module of pictures: size strings, a name, an id and a list of ModuleAdBean entries,
 * each with two coordinate pairs, a jump target, a picture and a ratio. Both classes expose only
 * getters, so their values are filled by whatever builds them rather than through setters here.
 * Their equals and hashCode methods let modules and ad entries be compared by content. Each of
 * those methods first offers its call to PatchProxy before running its own body.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class ModuleListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * height, width and proportion are strings; nothing in this class parses or validates them, so
     * callers must handle null or non-numeric text.
     */
    private String height;

    private String width;
    private String adId;
    /**
     * Compared element by element in equals, so two modules holding the same ads in a different
     * order are unequal.
     */
    private List<ModuleAdBean> jumpList;
    private String name;

    private String picUrl;
    private String proportion;

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getAdId() {
        return adId;
    }

    public List<ModuleAdBean> getJumpList() {
        return jumpList;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProportion() {
        return proportion;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5360, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        // The getClass() test rejects null and subclasses, so the cast on the next line cannot
        // fail.
        if (o == null || getClass() != o.getClass()) return false;
        ModuleListBean that = (ModuleListBean) o;
        return Objects.equals(name, that.name) &&
                Objects.equals(picUrl, that.picUrl) &&
                Objects.equals(width, that.width) &&
                Objects.equals(height, that.height) &&
                Objects.equals(proportion, that.proportion) &&
                Objects.equals(adId, that.adId) &&
                Objects.equals(jumpList, that.jumpList);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5361, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Hashes the same seven fields that equals compares, which keeps equal modules hashing
        // alike.
        return Objects.hash(name, picUrl, width, height, proportion, adId, jumpList);
    }

    public static class ModuleAdBean  {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The four coordinates are kept as strings; no parsing or range check happens in this
         * class.
         */
        private String leftXcoord;
        private String leftYcoord;
        private String rightXcoord;
        private String rightYcoord;
        private String jumpUrl;
        /**
         * The ad's picture in a hot row, and its share of the screen width (a decimal string).
         */
        private String imgUrl;
        private String ratio;

        public String getLeftXcoord() {
            return leftXcoord;
        }

        public String getLeftYcoord() {
            return leftYcoord;
        }

        public String getRightXcoord() {
            return rightXcoord;
        }

        public String getRightYcoord() {
            return rightYcoord;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRatio() {
            return ratio;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5362, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ModuleAdBean that = (ModuleAdBean) o;
            // Only the four coordinates and jumpUrl take part, so two entries with the same
            // coordinates and target but a different imgUrl or ratio compare equal.
            return Objects.equals(leftXcoord, that.leftXcoord) &&
                    Objects.equals(leftYcoord, that.leftYcoord) &&
                    Objects.equals(rightXcoord, that.rightXcoord) &&
                    Objects.equals(rightYcoord, that.rightYcoord) &&
                    Objects.equals(jumpUrl, that.jumpUrl);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5363, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Hashes the same five fields that equals compares, so the equals and hashCode
            // contract holds.
            return Objects.hash(leftXcoord, leftYcoord, rightXcoord, rightYcoord, jumpUrl);
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5364, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Prints the same five fields; a null field appears as leftXcoord='null', because
            // StringBuilder.append writes a null String as the text null.
            final StringBuilder sb = new StringBuilder("ModuleAdBean{");
            sb.append("leftXcoord='").append(leftXcoord).append('\'');
            sb.append(", leftYcoord='").append(leftYcoord).append('\'');
            sb.append(", rightXcoord='").append(rightXcoord).append('\'');
            sb.append(", rightYcoord='").append(rightYcoord).append('\'');
            sb.append(", jumpUrl='").append(jumpUrl).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
