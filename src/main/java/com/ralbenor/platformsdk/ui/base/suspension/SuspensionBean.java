package com.ralbenor.platformsdk.ui.base.suspension;

import java.util.List;
import java.util.Objects;

/**
 * The floating widgets the server places on pages: one per position id (the page's
 * {@code @SuspensionInfo(positionId)}), and how far down the screen they sit.
 */
public class SuspensionBean {
    private String marginTopRatio;
    private List<SuspensionData> suspension;

    public String getMarginTopRatio() {
        return marginTopRatio;
    }

    public List<SuspensionData> getSuspension() {
        return suspension;
    }

    /** One widget: its image and the link a tap opens. Equal data needs no refresh. */
    public static class SuspensionData {
        private String positionId;
        private String img;
        private String linkUrl;

        public String getPositionId() {
            return positionId;
        }

        public String getImg() {
            return img;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SuspensionData)) {
                return false;
            }
            SuspensionData that = (SuspensionData) o;
            return Objects.equals(positionId, that.positionId) && Objects.equals(img, that.img)
                    && Objects.equals(linkUrl, that.linkUrl);
        }

        @Override
        public int hashCode() {
            return Objects.hash(positionId, img, linkUrl);
        }

        @Override
        public String toString() {
            return "SuspensionData{positionId=" + positionId + ", img=" + img + ", linkUrl=" + linkUrl + "}";
        }
    }
}
