/*
 * Declares a subtype of PhotoWithConnerController that adds no fields or methods.
 */
package com.ralsavex.uilib.labinfo;

public class PhotoWithConnerAndBorderController extends PhotoWithConnerController {
}
