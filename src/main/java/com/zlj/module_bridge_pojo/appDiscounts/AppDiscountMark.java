package com.zlj.module_bridge_pojo.appDiscounts;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen on which the app-discount (coupon) popup may show; the coupon interceptors read
 * it from the resumed activity's class at run time. markLevel picks the rule: below 2 never shows,
 * 2 skips the timer, 3 is an ordinary page (the default), 4 a web page and 5 or more the
 * order-confirm page that fires the popup itself. describe names the page for the logs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppDiscountMark {
    int markLevel() default 3;

    String describe() default "";
}
