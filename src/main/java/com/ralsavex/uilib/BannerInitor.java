/*
 * Declares an empty public class with no state or behaviour.
 */
package com.ralsavex.uilib;

public class BannerInitor {
}
