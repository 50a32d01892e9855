/*
 * Declares a class with no fields or methods.
 */
package com.ralsavex.uilib.labinfo;

public class ZZLabelModelVo {
}
