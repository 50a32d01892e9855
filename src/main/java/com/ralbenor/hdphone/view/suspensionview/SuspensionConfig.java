/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.hdphone.view.suspensionview;

public class SuspensionConfig {
}
