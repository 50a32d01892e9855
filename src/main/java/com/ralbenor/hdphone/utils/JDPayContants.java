/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.hdphone.utils;

public class JDPayContants {
}
