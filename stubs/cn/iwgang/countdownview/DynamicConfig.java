// Stand-in for CountdownView (cn.iwgang.countdownview) in the version the app calls: Maven Central
// serves 2.1.6, whose BaseCountdown is not public and which lacks the millisecond interval, the
// countdown getter and the typeface and gradient settings the code uses. Settings applied at run time by
// CountdownView.dynamicShow; unset values stay as they were.
package cn.iwgang.countdownview;

public class DynamicConfig {

    final Float timeTextSize;
    final Integer timeTextColor;
    final Boolean timeTextBold;
    final Float suffixTextSize;
    final Integer suffixTextColor;
    final Boolean suffixTextBold;
    final String suffix;
    final String suffixDay;
    final String suffixHour;
    final String suffixMinute;
    final String suffixSecond;
    final String suffixMillisecond;
    final Float suffixLRMargin;
    final Boolean convertDaysToHours;
    final Boolean showDay;
    final Boolean showHour;
    final Boolean showMinute;
    final Boolean showSecond;
    final Boolean showMillisecond;
    final BackgroundInfo backgroundInfo;
    final Integer dayTextColor;
    final boolean timeTextColorEnabled;
    final boolean timeBgColorEnabled;

    private DynamicConfig(Builder builder) {
        timeTextSize = builder.timeTextSize;
        timeTextColor = builder.timeTextColor;
        timeTextBold = builder.timeTextBold;
        suffixTextSize = builder.suffixTextSize;
        suffixTextColor = builder.suffixTextColor;
        suffixTextBold = builder.suffixTextBold;
        suffix = builder.suffix;
        suffixDay = builder.suffixDay;
        suffixHour = builder.suffixHour;
        suffixMinute = builder.suffixMinute;
        suffixSecond = builder.suffixSecond;
        suffixMillisecond = builder.suffixMillisecond;
        suffixLRMargin = builder.suffixLRMargin;
        convertDaysToHours = builder.convertDaysToHours;
        showDay = builder.showDay;
        showHour = builder.showHour;
        showMinute = builder.showMinute;
        showSecond = builder.showSecond;
        showMillisecond = builder.showMillisecond;
        backgroundInfo = builder.backgroundInfo;
        dayTextColor = builder.dayTextColor;
        timeTextColorEnabled = builder.timeTextColorEnabled;
        timeBgColorEnabled = builder.timeBgColorEnabled;
    }

    /** The box drawn behind each time number (BackgroundCountdown). Sizes in dp. */
    public static class BackgroundInfo {
        Integer color;
        Float size;
        Float radius;
        Boolean showTimeBgBorder;
        Integer borderColor;
        Float borderSize;
        Float borderRadius;

        public BackgroundInfo setColor(int color) {
            this.color = color;
            return this;
        }

        public BackgroundInfo setSize(float size) {
            this.size = size;
            return this;
        }

        public BackgroundInfo setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public BackgroundInfo setShowTimeBgBorder(boolean showTimeBgBorder) {
            this.showTimeBgBorder = showTimeBgBorder;
            return this;
        }

        public BackgroundInfo setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public BackgroundInfo setBorderSize(float borderSize) {
            this.borderSize = borderSize;
            return this;
        }

        public BackgroundInfo setBorderRadius(float borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }
    }

    /** Text sizes and margins in sp / dp. */
    public static class Builder {
        private Float timeTextSize;
        private Integer timeTextColor;
        private Boolean timeTextBold;
        private Float suffixTextSize;
        private Integer suffixTextColor;
        private Boolean suffixTextBold;
        private String suffix;
        private String suffixDay;
        private String suffixHour;
        private String suffixMinute;
        private String suffixSecond;
        private String suffixMillisecond;
        private Float suffixLRMargin;
        private Boolean convertDaysToHours;
        private Boolean showDay;
        private Boolean showHour;
        private Boolean showMinute;
        private Boolean showSecond;
        private Boolean showMillisecond;
        private BackgroundInfo backgroundInfo;
        private Integer dayTextColor;
        private boolean timeTextColorEnabled = true;
        private boolean timeBgColorEnabled = true;

        public Builder setTimeTextSize(float timeTextSize) {
            this.timeTextSize = timeTextSize;
            return this;
        }

        public Builder setTimeTextColor(int timeTextColor) {
            this.timeTextColor = timeTextColor;
            return this;
        }

        public Builder setTimeTextBold(boolean timeTextBold) {
            this.timeTextBold = timeTextBold;
            return this;
        }

        public Builder setSuffixTextSize(float suffixTextSize) {
            this.suffixTextSize = suffixTextSize;
            return this;
        }

        public Builder setSuffixTextColor(int suffixTextColor) {
            this.suffixTextColor = suffixTextColor;
            return this;
        }

        public Builder setSuffixTextBold(boolean suffixTextBold) {
            this.suffixTextBold = suffixTextBold;
            return this;
        }

        /** One suffix after every unit. */
        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setSuffixDay(String suffixDay) {
            this.suffixDay = suffixDay;
            return this;
        }

        public Builder setSuffixHour(String suffixHour) {
            this.suffixHour = suffixHour;
            return this;
        }

        public Builder setSuffixMinute(String suffixMinute) {
            this.suffixMinute = suffixMinute;
            return this;
        }

        public Builder setSuffixSecond(String suffixSecond) {
            this.suffixSecond = suffixSecond;
            return this;
        }

        public Builder setSuffixMillisecond(String suffixMillisecond) {
            this.suffixMillisecond = suffixMillisecond;
            return this;
        }

        /** The space on each side of every suffix. */
        public Builder setSuffixLRMargin(float suffixLRMargin) {
            this.suffixLRMargin = suffixLRMargin;
            return this;
        }

        public Builder setConvertDaysToHours(boolean convertDaysToHours) {
            this.convertDaysToHours = convertDaysToHours;
            return this;
        }

        public Builder setShowDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public Builder setShowHour(boolean showHour) {
            this.showHour = showHour;
            return this;
        }

        public Builder setShowMinute(boolean showMinute) {
            this.showMinute = showMinute;
            return this;
        }

        public Builder setShowSecond(boolean showSecond) {
            this.showSecond = showSecond;
            return this;
        }

        public Builder setShowMillisecond(boolean showMillisecond) {
            this.showMillisecond = showMillisecond;
            return this;
        }

        public Builder setBackgroundInfo(BackgroundInfo backgroundInfo) {
            this.backgroundInfo = backgroundInfo;
            return this;
        }

        /** The day number's colour (the other numbers keep the time text colour). */
        public Builder setDayTextColor(int dayTextColor) {
            this.dayTextColor = dayTextColor;
            return this;
        }

        /** Whether the time text colour set here is used; otherwise the view's own colour stays. */
        public Builder setTimeTextColorEnabled(boolean enabled) {
            this.timeTextColorEnabled = enabled;
            return this;
        }

        /** Whether the background info's colour is used; otherwise the boxes keep their colour. */
        public Builder setTimeBgColorEnabled(boolean enabled) {
            this.timeBgColorEnabled = enabled;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
