// Stand-in for CountdownView (cn.iwgang.countdownview) in the version the app calls: Maven Central
// serves 2.1.6, whose BaseCountdown is not public and which lacks the millisecond interval, the
// countdown getter and the typeface and gradient settings the code uses. Draws the remaining time as numbers, each
// followed by its suffix (day, ":", ...), in one line.
package cn.iwgang.countdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;

import cn.iwgang.countdownview.R;

import java.util.ArrayList;
import java.util.List;

public class BaseCountdown {

    /** How often, and so to which digit, the milliseconds are shown: 10 ms (2 digits) or 100 ms (1). */
    public enum MilliSecondCountdownInterval {
        TEN_MILLISECOND(10),
        ONE_HUNDRED_MILLISECOND(100);

        final int interval;

        MilliSecondCountdownInterval(int interval) {
            this.interval = interval;
        }
    }

    protected Context mContext;
    public int mDay;
    public int mHour;
    public int mMinute;
    public int mSecond;
    public int mMillisecond;
    public boolean isShowDay;
    public boolean isShowHour = true;
    public boolean isShowMinute = true;
    public boolean isShowSecond = true;
    public boolean isShowMillisecond;
    public boolean isConvertDaysToHours;

    protected String mSuffixDay = "天";
    protected String mSuffixHour = ":";
    protected String mSuffixMinute = ":";
    protected String mSuffixSecond = "";
    protected String mSuffixMillisecond = "";
    protected float mSuffixLRMargin;
    protected final Paint mTimeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSuffixTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MilliSecondCountdownInterval milliSecondInterval = MilliSecondCountdownInterval.TEN_MILLISECOND;
    private int gradientStart;
    private int gradientEnd;
    private boolean gradient;
    /** Extra space between the day number and its suffix, in px. */
    int mDaySuffixOffset;
    Integer mDayTextColor;
    /** The seconds' number colour, when it differs from the other numbers'. */
    Integer mSecondTextColor;

    void init(Context context, TypedArray ta) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        isShowDay = ta.getBoolean(R.styleable.CountdownView_isShowDay, isShowDay);
        isShowHour = ta.getBoolean(R.styleable.CountdownView_isShowHour, isShowHour);
        isShowMinute = ta.getBoolean(R.styleable.CountdownView_isShowMinute, isShowMinute);
        isShowSecond = ta.getBoolean(R.styleable.CountdownView_isShowSecond, isShowSecond);
        isShowMillisecond = ta.getBoolean(R.styleable.CountdownView_isShowMillisecond, isShowMillisecond);
        isConvertDaysToHours = ta.getBoolean(R.styleable.CountdownView_isConvertDaysToHours, isConvertDaysToHours);
        mTimeTextPaint.setTextSize(ta.getDimension(R.styleable.CountdownView_timeTextSize, 12 * density));
        mTimeTextPaint.setColor(ta.getColor(R.styleable.CountdownView_timeTextColor, 0xFF000000));
        mTimeTextPaint.setFakeBoldText(ta.getBoolean(R.styleable.CountdownView_isTimeTextBold, false));
        mSuffixTextPaint.setTextSize(ta.getDimension(R.styleable.CountdownView_suffixTextSize, 12 * density));
        mSuffixTextPaint.setColor(ta.getColor(R.styleable.CountdownView_suffixTextColor, 0xFF000000));
        mSuffixTextPaint.setFakeBoldText(ta.getBoolean(R.styleable.CountdownView_isSuffixTextBold, false));
        if (ta.hasValue(R.styleable.CountdownView_suffix)) {
            String suffix = ta.getString(R.styleable.CountdownView_suffix);
            mSuffixDay = mSuffixHour = mSuffixMinute = suffix;
            mSuffixSecond = isShowMillisecond ? suffix : "";
        }
        mSuffixDay = stringOr(ta, R.styleable.CountdownView_suffixDay, mSuffixDay);
        mSuffixHour = stringOr(ta, R.styleable.CountdownView_suffixHour, mSuffixHour);
        mSuffixMinute = stringOr(ta, R.styleable.CountdownView_suffixMinute, mSuffixMinute);
        mSuffixSecond = stringOr(ta, R.styleable.CountdownView_suffixSecond, isShowMillisecond && mSuffixSecond.isEmpty() ? "." : mSuffixSecond);
        mSuffixMillisecond = stringOr(ta, R.styleable.CountdownView_suffixMillisecond, mSuffixMillisecond);
        mSuffixLRMargin = ta.getDimension(R.styleable.CountdownView_suffixLRMargin, 0);
    }

    private static String stringOr(TypedArray ta, int index, String fallback) {
        String value = ta.getString(index);
        return value == null ? fallback : value;
    }

    public void setMilliSecondCountdownInterval(MilliSecondCountdownInterval interval) {
        milliSecondInterval = interval;
    }

    int tickInterval() {
        return isShowMillisecond ? milliSecondInterval.interval : 1000;
    }

    public void setTimeTextColor(int color) {
        mTimeTextPaint.setColor(color);
        gradient = false;
    }

    public void setSuffixTextColor(int color) {
        mSuffixTextPaint.setColor(color);
    }

    /** The time's text size, in sp. */
    public void setTimeTextSize(float textSize) {
        mTimeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, mContext.getResources().getDisplayMetrics()));
    }

    /** The suffixes' text size, in sp. */
    public void setSuffixTextSize(float textSize) {
        mSuffixTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, mContext.getResources().getDisplayMetrics()));
    }

    void setTypeface(Typeface typeface) {
        mTimeTextPaint.setTypeface(typeface);
    }

    void setGradient(int startColor, int endColor) {
        gradientStart = startColor;
        gradientEnd = endColor;
        gradient = true;
    }

    void apply(DynamicConfig config) {
        float density = mContext.getResources().getDisplayMetrics().density;
        if (config.timeTextSize != null) {
            mTimeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.timeTextSize, mContext.getResources().getDisplayMetrics()));
        }
        if (config.dayTextColor != null) {
            mDayTextColor = config.dayTextColor;
        }
        if (config.timeTextColor != null && config.timeTextColorEnabled) {
            mTimeTextPaint.setColor(config.timeTextColor);
            gradient = false;
        }
        if (config.timeTextBold != null) {
            mTimeTextPaint.setFakeBoldText(config.timeTextBold);
        }
        if (config.suffixTextSize != null) {
            mSuffixTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.suffixTextSize, mContext.getResources().getDisplayMetrics()));
        }
        if (config.suffixTextColor != null) {
            mSuffixTextPaint.setColor(config.suffixTextColor);
        }
        if (config.suffixTextBold != null) {
            mSuffixTextPaint.setFakeBoldText(config.suffixTextBold);
        }
        if (config.suffix != null) {
            mSuffixDay = mSuffixHour = mSuffixMinute = mSuffixSecond = mSuffixMillisecond = config.suffix;
        }
        mSuffixDay = config.suffixDay != null ? config.suffixDay : mSuffixDay;
        mSuffixHour = config.suffixHour != null ? config.suffixHour : mSuffixHour;
        mSuffixMinute = config.suffixMinute != null ? config.suffixMinute : mSuffixMinute;
        mSuffixSecond = config.suffixSecond != null ? config.suffixSecond : mSuffixSecond;
        mSuffixMillisecond = config.suffixMillisecond != null ? config.suffixMillisecond : mSuffixMillisecond;
        if (config.suffixLRMargin != null) {
            mSuffixLRMargin = config.suffixLRMargin * density;
        }
        isConvertDaysToHours = config.convertDaysToHours != null ? config.convertDaysToHours : isConvertDaysToHours;
        isShowDay = config.showDay != null ? config.showDay : isShowDay;
        isShowHour = config.showHour != null ? config.showHour : isShowHour;
        isShowMinute = config.showMinute != null ? config.showMinute : isShowMinute;
        isShowSecond = config.showSecond != null ? config.showSecond : isShowSecond;
        isShowMillisecond = config.showMillisecond != null ? config.showMillisecond : isShowMillisecond;
    }

    void setTimes(long millis) {
        mDay = (int) (millis / 86_400_000L);
        mHour = (int) (millis % 86_400_000L / 3_600_000L);
        mMinute = (int) (millis % 3_600_000L / 60_000L);
        mSecond = (int) (millis % 60_000L / 1000L);
        mMillisecond = (int) (millis % 1000L);
        if (isConvertDaysToHours) {
            mHour += mDay * 24;
            mDay = 0;
        }
    }

    /** The shown units in order, each as its number text and its suffix. */
    private List<String[]> parts() {
        List<String[]> parts = new ArrayList<>();
        if (isShowDay && !isConvertDaysToHours) {
            parts.add(new String[]{String.valueOf(mDay), mSuffixDay, "d"});
        }
        if (isShowHour) {
            parts.add(new String[]{twoDigits(mHour), mSuffixHour, "h"});
        }
        if (isShowMinute) {
            parts.add(new String[]{twoDigits(mMinute), mSuffixMinute, "m"});
        }
        if (isShowSecond) {
            parts.add(new String[]{twoDigits(mSecond), mSuffixSecond, "s"});
        }
        if (isShowMillisecond) {
            int shown = mMillisecond / milliSecondInterval.interval;
            parts.add(new String[]{milliSecondInterval == MilliSecondCountdownInterval.TEN_MILLISECOND ? twoDigits(shown) : String.valueOf(shown),
                    mSuffixMillisecond, "ms"});
        }
        return parts;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** The width a number takes in the line. */
    protected float timeWidth(String text) {
        return mTimeTextPaint.measureText(text);
    }

    private float suffixWidth(String suffix) {
        return suffix == null || suffix.isEmpty() ? 0 : mSuffixTextPaint.measureText(suffix) + 2 * mSuffixLRMargin;
    }

    int getAllContentWidth() {
        float width = 0;
        for (String[] part : parts()) {
            width += timeWidth(part[0]) + suffixWidth(part[1]) + ("d".equals(part[2]) ? mDaySuffixOffset : 0);
        }
        return (int) Math.ceil(width);
    }

    int getAllContentHeight() {
        Paint.FontMetrics time = mTimeTextPaint.getFontMetrics();
        Paint.FontMetrics suffix = mSuffixTextPaint.getFontMetrics();
        return (int) Math.ceil(Math.max(time.descent - time.ascent, suffix.descent - suffix.ascent));
    }

    void draw(Canvas canvas, float left, float viewHeight) {
        float x = left;
        for (String[] part : parts()) {
            float width = timeWidth(part[0]);
            int color = mTimeTextPaint.getColor();
            if ("s".equals(part[2]) && mSecondTextColor != null) {
                mTimeTextPaint.setColor(mSecondTextColor);
            } else if ("d".equals(part[2]) && mDayTextColor != null) {
                mTimeTextPaint.setColor(mDayTextColor);
            }
            drawTime(canvas, part[0], x, width, viewHeight);
            mTimeTextPaint.setColor(color);
            x += width + ("d".equals(part[2]) ? mDaySuffixOffset : 0);
            if (part[1] != null && !part[1].isEmpty()) {
                Paint.FontMetrics metrics = mSuffixTextPaint.getFontMetrics();
                float baseline = viewHeight / 2 - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(part[1], x + mSuffixLRMargin, baseline, mSuffixTextPaint);
                x += suffixWidth(part[1]);
            }
        }
    }

    /** Draws one number centred in its box [left, left + width]. */
    protected void drawTime(Canvas canvas, String text, float left, float width, float viewHeight) {
        Paint.FontMetrics metrics = mTimeTextPaint.getFontMetrics();
        float baseline = viewHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        if (gradient) {
            mTimeTextPaint.setShader(new LinearGradient(0, baseline + metrics.ascent, 0, baseline + metrics.descent,
                    gradientStart, gradientEnd, Shader.TileMode.CLAMP));
        } else {
            mTimeTextPaint.setShader(null);
        }
        canvas.drawText(text, left + (width - mTimeTextPaint.measureText(text)) / 2, baseline, mTimeTextPaint);
    }
}
