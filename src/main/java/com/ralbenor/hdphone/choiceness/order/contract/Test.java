/*
 * Empty class in the order contract package, with no fields or methods.
 */
package com.ralbenor.hdphone.choiceness.order.contract;

public class Test {
}
