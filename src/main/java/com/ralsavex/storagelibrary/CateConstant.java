/*
 * Declares an empty interface with no constants or methods.
 */
package com.ralsavex.storagelibrary;

public interface CateConstant {
}
