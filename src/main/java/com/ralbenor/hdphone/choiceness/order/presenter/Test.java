/*
 * Empty class in the order presenter package, with no fields or methods.
 */
package com.ralbenor.hdphone.choiceness.order.presenter;

public class Test {
}
