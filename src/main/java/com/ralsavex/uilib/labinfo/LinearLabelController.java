/*
 * Collects settings for a ZZLabelsNormalLayout through chained setters and pushes them to it in
 * apply. Label ids are resolved to valid LabInfo records, capped at maxCount and handed to the
 * layout, which then refreshes.
 */
package com.ralsavex.uilib.labinfo;

import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.uilib.labinfo.core.ILabelController;

import java.util.List;

public class LinearLabelController implements ILabelController {
  private List<String> labels;
  private int maxCount;
  private boolean rightAligned;
  /**
   * Stays -1, which the layout's setMaxWidth turns into the screen width.
   */
  private int maxWidth = -1;
  private ZZLabelsNormalLayout layout;
  LinearLabelController(ZZLabelsNormalLayout layout) {
    this.layout = layout;
    this.setMaxCount(8);
  }

  public LinearLabelController setLabels(List<String> labels) {
    this.labels = labels;
    return this;
  }

  /**
   * Clamps the value to 0..8, e.g. 12 becomes 8 and -3 becomes 0, which shows no labels.
   */
  public LinearLabelController setMaxCount(int maxCount) {
    if(maxCount < 0) {
      this.maxCount = 0;
    } else if(maxCount >= 8) {
      this.maxCount = 8;
    } else {
      this.maxCount = maxCount;
    }
    return this;
  }

  public LinearLabelController setRightAligned(boolean rightAligned) {
    this.rightAligned = rightAligned;
    return this;
  }

  public void apply() {
    if(layout != null) {
      // Resolving the ids also removes duplicates, in place, from the list passed to setLabels.
      List<LabInfo> labInfos = ZZLabInfoUtil.getInstance().
          getLabInfos(labels, true);
      labInfos = CheckLabelUtil.limitLabInfos(labInfos, maxCount);
      layout.alignRight = rightAligned;
      layout.setLabInfos(labInfos);
      layout.setMaxWidth(maxWidth);
      layout.refresh();
    }
  }
}
