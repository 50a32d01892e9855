/*
 * Public factory for LinearLabelController, whose constructor is package-private; it binds the
 * controller to the given layout.
 */
package com.ralsavex.uilib.labinfo;

public class ZZLabelDecorator {
  public static LinearLabelController createLinearController(ZZLabelsNormalLayout _layout) {
    return new LinearLabelController(_layout);
  }
}
