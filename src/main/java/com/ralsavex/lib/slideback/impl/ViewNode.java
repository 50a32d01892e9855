/*
 * An empty class with no fields or methods of its own.
 */
package com.ralsavex.lib.slideback.impl;

public class ViewNode {
}
