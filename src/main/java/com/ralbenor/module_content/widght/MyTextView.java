/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.module_content.widght;

public class MyTextView {
}
