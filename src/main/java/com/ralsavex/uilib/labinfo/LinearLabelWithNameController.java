/*
 * Declares a label controller type whose body adds no fields or methods.
 */
package com.ralsavex.uilib.labinfo;

import com.ralsavex.uilib.labinfo.core.ILabelController;

public class LinearLabelWithNameController implements ILabelController {
}
