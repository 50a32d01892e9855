// Stand-in for citypicker's com.lljjcoder.citywheel.CityConfig (not served by Maven Central): the
// look of the city picker and the rows it opens on.
package com.lljjcoder.citywheel;

public class CityConfig {
    private final String title;
    private final int titleTextSize;
    private final String titleTextColorStr;
    private final String titleBackgroundColorStr;
    private final String cancelTextColorStr;
    private final int cancelTextSize;
    private final String confirmText;
    private final String confirmTextColorStr;
    private final boolean isProvinceCyclic;
    private final boolean isCityCyclic;
    private final boolean isDistrictCyclic;
    private final boolean drawShadows;
    private final String lineColor;
    private final boolean showGAT;
    private final boolean isShowBackground;
    private final int visibleItems;
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;

    private CityConfig(Builder builder) {
        title = builder.title;
        titleTextSize = builder.titleTextSize;
        titleTextColorStr = builder.titleTextColorStr;
        titleBackgroundColorStr = builder.titleBackgroundColorStr;
        cancelTextColorStr = builder.cancelTextColorStr;
        cancelTextSize = builder.cancelTextSize;
        confirmText = builder.confirmText;
        confirmTextColorStr = builder.confirmTextColorStr;
        isProvinceCyclic = builder.isProvinceCyclic;
        isCityCyclic = builder.isCityCyclic;
        isDistrictCyclic = builder.isDistrictCyclic;
        drawShadows = builder.drawShadows;
        lineColor = builder.lineColor;
        showGAT = builder.showGAT;
        isShowBackground = builder.isShowBackground;
        visibleItems = builder.visibleItems;
        defaultProvinceName = builder.defaultProvinceName;
        defaultCityName = builder.defaultCityName;
        defaultDistrict = builder.defaultDistrict;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColorStr() {
        return titleTextColorStr;
    }

    public String getTitleBackgroundColorStr() {
        return titleBackgroundColorStr;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public boolean isProvinceCyclic() {
        return isProvinceCyclic;
    }

    public boolean isCityCyclic() {
        return isCityCyclic;
    }

    public boolean isDistrictCyclic() {
        return isDistrictCyclic;
    }

    public boolean isDrawShadows() {
        return drawShadows;
    }

    public String getLineColor() {
        return lineColor;
    }

    /** Whether the last three provinces (Hong Kong, Macao, Taiwan) stay on the wheel. */
    public boolean isShowGAT() {
        return showGAT;
    }

    /** Whether the window behind the picker is dimmed. */
    public boolean isShowBackground() {
        return isShowBackground;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColorStr = "#585858";
        private String titleBackgroundColorStr = "#E9E9E9";
        private String cancelTextColorStr = "#000000";
        private int cancelTextSize = 16;
        private String confirmText = "确定";
        private String confirmTextColorStr = "#0000FF";
        private boolean isProvinceCyclic = true;
        private boolean isCityCyclic = true;
        private boolean isDistrictCyclic = true;
        private boolean drawShadows = true;
        private String lineColor = "#C7C7C7";
        private boolean showGAT;
        private boolean isShowBackground = true;
        private int visibleItems = 5;
        private String defaultProvinceName = "浙江";
        private String defaultCityName = "杭州";
        private String defaultDistrict = "滨江区";

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColorStr) {
            this.titleTextColorStr = titleTextColorStr;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColorStr) {
            this.titleBackgroundColorStr = titleBackgroundColorStr;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColorStr) {
            this.cancelTextColorStr = cancelTextColorStr;
            return this;
        }

        public Builder cancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder confirTextColor(String confirmTextColorStr) {
            this.confirmTextColorStr = confirmTextColorStr;
            return this;
        }

        public Builder provinceCyclic(boolean isProvinceCyclic) {
            this.isProvinceCyclic = isProvinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean isCityCyclic) {
            this.isCityCyclic = isCityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean isDistrictCyclic) {
            this.isDistrictCyclic = isDistrictCyclic;
            return this;
        }

        public Builder drawShadows(boolean drawShadows) {
            this.drawShadows = drawShadows;
            return this;
        }

        public Builder setLineColor(String lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public Builder showBackground(boolean isShowBackground) {
            this.isShowBackground = isShowBackground;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        /**
         * The row layout. The wheels here are the framework's NumberPicker, which draws its own
         * rows, so the layout is not inflated.
         */
        public Builder setCustomItemLayout(Integer customItemLayout) {
            return this;
        }

        /** The text view of the row layout; see setCustomItemLayout. */
        public Builder setCustomItemTextViewId(Integer customItemTextViewId) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
