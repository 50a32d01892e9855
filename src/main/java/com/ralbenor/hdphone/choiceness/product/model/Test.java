/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralbenor.hdphone.choiceness.product.model;

public class Test {
}
