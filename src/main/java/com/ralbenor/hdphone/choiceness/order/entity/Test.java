/*
 * Empty class in the order entity package, with no fields or methods.
 */
package com.ralbenor.hdphone.choiceness.order.entity;

public class Test {
}
