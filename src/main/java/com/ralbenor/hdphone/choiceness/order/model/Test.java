/*
 * Empty class in the order model package, with no fields or methods.
 */
package com.ralbenor.hdphone.choiceness.order.model;

public class Test {
}
