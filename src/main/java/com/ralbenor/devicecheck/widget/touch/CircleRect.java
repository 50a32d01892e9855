/*
 * Declares an empty type with no fields or methods.
 */
package com.ralbenor.devicecheck.widget.touch;

public class CircleRect {
}
