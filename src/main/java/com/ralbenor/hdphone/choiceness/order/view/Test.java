/*
 * Empty class in the order view package, with no fields or methods.
 */
package com.ralbenor.hdphone.choiceness.order.view;

public class Test {
}
