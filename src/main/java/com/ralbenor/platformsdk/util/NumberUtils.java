/*
 * Routes doubles and numeric strings through BigDecimal so that sums, differences, products,
 * quotients and rounding follow decimal rather than binary rules, then converts back to double.
 * Double arguments enter as their Double.toString text, so 0.1 is taken as exactly 0.1. Every
 * helper except findNearest catches exceptions and returns 0, which callers cannot tell from a
 * real zero. findNearest snaps a price to the closest entry of a sorted array.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * <p>description：数字计算工具类</p>
 */

public class NumberUtils {

    /**
     * Only methods that call PatchProxy.proxy consult this; subtract, multiply, both divide
     * overloads and parseDouble always run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 除法运算的默认精度 */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 一个数字字符串转int
     * 对异常捕获
     *
     * @return 出现异常时返回0
     */
    public static int parseIntOrZero(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {s}, null, changeQuickRedirect, true, 34336, new Class[]
                {String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Any exception from StringUtils.parseInt is swallowed, so unparsable input returns 0, the
        // same as the string "0".
        int num = 0;
        try {
            num = StringUtils.parseInt(s);
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {new Double(v1), new Double(v2)}, null, changeQuickRedirect, true, 34338, new Class[]
                {Double.TYPE, Double.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        try {
            // 0.1 and 0.2 enter as "0.1" and "0.2", so the sum is exactly 0.3 before doubleValue,
            // where double addition gives 0.30000000000000004. NaN and infinities have no
            // BigDecimal form, so they yield 0.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.add(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double addStrings(String v1, String v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {v1, v2}, null, changeQuickRedirect, true, 34339, new Class[]
                {String.class, String.class}, Double.TYPE);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        try {
            // Strings are parsed exactly as given: "1.5" and "2" give 3.5, while null, empty,
            // space-padded or non-numeric text throws and yields 0.
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.add(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract2(double v1, double v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {new Double(v1), new Double(v2)}, null, changeQuickRedirect, true, 34340, new Class[]
                {Double.TYPE, Double.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        try {
            // For 1.0 and 0.9 this returns 0.1, where double subtraction gives
            // 0.09999999999999998.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.subtract(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差，参数不是数字时为0
     */
    public static double subtract(String v1, String v2) {
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.subtract(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积，参数不是数字时为0
     */
    public static double multiply(String v1, String v2) {
        // "0.1" times "3" gives 0.3; the exact product is rounded only when it is converted back
        // to double.
        try {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.multiply(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 提供（相对）精确的除法运算，除不尽时精确到小数点以后10位，四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商，除数为0时为0
     */
    public static double divide(double v1, double v2) {
        // Uses scale 10, so 1 divided by 3 gives 0.3333333333.
        return divide(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算，由scale指定精度，四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 保留小数点的位数
     * @return 两个参数的商，除数为0或位数为负时为0
     */
    public static double divide(double v1, double v2, int scale) {
        // A negative scale returns 0 before any division.
        if (scale < 0) {
            return 0;
        }
        try {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // A zero divisor throws ArithmeticException and yields 0. Rounding is half up at the
            // given scale: 2/3 at scale 2 gives 0.67, and 0.125/1 gives 0.13.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 一个数字字符串转double
     *
     * @return 不是数字时返回0
     */
    public static double parseDouble(String s) {
        try {
            // Whitespace is trimmed first, so " 2.5 " gives 2.5; null throws inside the try and
            // gives 0.
            return new BigDecimal(s.trim()).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 提供精确的四舍五入运算
     *
     * @param v1 需要四舍五入的数字
     * @param v2 保留小数点的位数
     * @return 四舍五入后的结果
     */
    public static double round(double v1, int v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {new Double(v1), new Integer(v2)}, null, changeQuickRedirect, true, 34346, new Class[]
                {Double.TYPE, Integer.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        if (v2 < 0) {
            return 0;
        }
        try {
            // Dividing by one at scale v2 rounds half up to v2 decimals: 2.345 with 2 gives 2.35,
            // because Double.toString supplies the exact text 2.345.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal("1");
            return b1.divide(b2, v2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 寻找最接进的价格
     */
    public static double findNearest(double price, Double[] nums) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {new Double(price), nums}, null, changeQuickRedirect, true, 34348, new Class[]
                {Double.TYPE, Double[].class}, Double.TYPE);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        // nums must be sorted ascending for binarySearch, which returns the match index or
        // -(insertion point) - 1. Key -1 means the price is below every entry, so index 0. Key
        // -(length + 1) means it is above every entry, so the last index. Any other negative key
        // gives the entry just below the price, at |key| - 2. A match at index 0 ends in the final
        // else, which also uses index 0. An empty array throws on nums[0].
        int index = 0;
        double result = 0;
        int key = Arrays.binarySearch(nums, price);
        if (key > 0 && key < nums.length) {
            result = nums[key];
            index = key;
        } else if (key == -1) {
            result = nums[0];
        } else if (key == -(nums.length + 1)) {
            result = nums[nums.length - 1];
            index = nums.length - 1;
        } else if (key < 0 && key >= -nums.length) {
            if (Math.abs(key) - 2 > 0) {
                index = Math.abs(key) - 2;
            } else {
                index = 0;
            }
            result = nums[index];
        } else {
            result = nums[0];
        }

        // Only index carries over: that entry is compared with its successor, and the closer one
        // wins, with ties going to the lower. For {1.0, 2.0, 4.0}, price 3.2 gives key -3 and
        // index 1, and since 1.2 > 0.8 the result is 4.0; price 3.0 ties and returns 2.0.
        if (index == nums.length - 1) {
            result = nums[nums.length - 1];
        } else {
            double prePrice = nums[index];
            double nextPrice = nums[index + 1];
            if (price - prePrice > nextPrice - price) {
                result = nextPrice;
            } else {
                result = prePrice;
            }
        }

        return result;
    }
}
