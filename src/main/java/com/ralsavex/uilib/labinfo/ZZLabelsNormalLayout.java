/*
 * Shows a LabInfo list as a horizontal row of image views sized from each label's halved type and
 * status. refresh sets the alignment gravity, creates or reuses one child for each label that fits
 * maxWidth, hides the rest and posts a layout request. onLayout then runs updateVisibility, which
 * hides children that overflow the real width or the parent's remaining space, and posts another
 * layout when the kept count changes. setLabInfos and setMaxWidth must be called before refresh to
 * take effect.
 */
package com.ralsavex.uilib.labinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.ralsavex.dao.LabInfo;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.label.R;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

public class ZZLabelsNormalLayout extends ZZLinearLayout {


  // 标签间隔
  private int labelGap;
  // 屏幕宽度
  private int screenWidth;
  // 标签高度
  private int labelHeight;
  protected List<LabInfo> labInfos;
  protected boolean alignRight;
  /**
   * Size of labInfos, stored by setLabInfos; it becomes stale if the list changes size afterwards.
   */
  private int labelTotal;
  // 标签最大宽度
  private int maxWidth;
  /**
   * Number of labels that fit maxWidth in the last layoutChildren; updateVisibility keeps at most
   * this many.
   */
  private int visibleCount;
  private Runnable refreshTask;
  private int usedWidth;

  /**
   * 前端打印日志TAG名称
   */
  private final String TAG = "ZZLabelsNormalLayout";
  public ZZLabelsNormalLayout(Context context) {
    this(context,null);
  }

  private void layoutChildren() {
    int childCount = getChildCount();
    int index = 0;
    visibleCount = 0;

    // Child t is reused for label t, so the children must be label views in label order.
    for (int t = 0 ;t < labelTotal; t++) {
      LabInfo labInfo = labInfos.get(t);
      int lab_height = ZZLabInfoUtil.toHalfDp(labInfo.getStatus());
      int lab_width = ZZLabInfoUtil.toHalfDp(labInfo.getType());
      if (lab_height > 0) {
        labelHeight = lab_height;
      }
      index += lab_width + labelGap;
      // The loop stops at the label whose running end reaches maxWidth, even exactly; e.g. with
      // max 100, gap 4 and 30 px labels, the ends are 34, 68, 102, so two labels show.
      if (maxWidth <= index) {
        break;
      }
      visibleCount++;
      if (t >= childCount) {
        addView(createLabelView(lab_width, lab_height,labInfo.getCode()));
        continue;
      }

      SimpleDraweeView labelView = (SimpleDraweeView) getChildAt(t);
      LayoutParams layoutParams = (LayoutParams) labelView.getLayoutParams();
      // With left alignment the gap goes after each label; with right alignment it goes before.
      if(!alignRight) {
        layoutParams.setMargins(0, 0, labelGap, 0);
      } else {
        layoutParams.setMargins(labelGap,0,0,0);
      }
      layoutParams.width = lab_width;
      layoutParams.height = lab_height;
      labelView.setLayoutParams(layoutParams);
      LabelUtil.setLabelImage(labelView, labInfo.getCode());
      labelView.setVisibility(VISIBLE);
    }
    /**
     * 将剩余的标签设置为不展示
     */
    if(visibleCount < childCount) {
      for (int i = visibleCount; i < childCount; i++) {
        View childAt = getChildAt(i);
        if(childAt != null) {
          childAt.setVisibility(GONE);
        }
      }
    }
  }

  private ZZSimpleDraweeView createLabelView(int width, int height,String code) {
    ZZSimpleDraweeView labelView = new ZZSimpleDraweeView(getContext());
    LayoutParams layoutParams = new LayoutParams(width, height);
    if(!alignRight) {
      layoutParams.setMargins(0, 0, labelGap, 0);
    } else {
      layoutParams.setMargins(labelGap, 0, 0, 0);
    }
    labelView.setLayoutParams(layoutParams);

    GenericDraweeHierarchy hierarchy = labelView.getHierarchy();
    // A hierarchy is built only when the view has none; fit-center scaling is applied in either
    // case.
    if(hierarchy == null) {
      GenericDraweeHierarchyBuilder builder =
          new GenericDraweeHierarchyBuilder(getResources());
      hierarchy = builder.build();
      labelView.setHierarchy(hierarchy);
    }
    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    LabelUtil.setLabelImage(labelView, code);
    return labelView;
  }

  /**
   * Adds up the measured width plus gap of each visible child. A child is hidden when the sum
   * passes the smaller of the given width and getAvailableMaxWidth, or when its index reaches
   * visibleCount. The sum keeps growing, so every later child is hidden as well.
   */
  private void updateVisibility(int availableWidth) {
    usedWidth = 0;
    availableWidth = Math.min(availableWidth, getAvailableMaxWidth());
    int index = 0;
    int count = getChildCount();
    int tempCount = 0;
    for (int i = 0; i < count; i++) {
      View childView = getChildAt(i);
      if (childView.getVisibility() == VISIBLE) {
        index += childView.getMeasuredWidth() + labelGap;
        if (index > availableWidth || visibleCount <= i) {
          childView.setVisibility(GONE);
          // When the kept count differs from visibleCount, a new layout is posted so the row is
          // laid out again without the hidden children.
          if(visibleCount != tempCount) {
            post(new Runnable() {
              @Override
              public void run() {
                requestLayout();
                invalidate();
              }
            });
          }
        } else {
          usedWidth = index;
          childView.setVisibility(VISIBLE);
          tempCount++;
        }
        continue;
      }

      // For a child that is already hidden, a layout is also posted whenever the number kept so
      // far differs from visibleCount.
      if(visibleCount != tempCount) {
        post(new Runnable() {
          @Override
          public void run() {
            requestLayout();
            invalidate();
          }
        });
      }
    }
  }

  /**
   * Gravity is set through super because this class's own setGravity ignores calls. The posted
   * refreshTask lays the row out again after the children are updated.
   */
  public void refresh() {
    if(alignRight) {
      super.setGravity(Gravity.CENTER_VERTICAL|Gravity.END);
    } else {
      super.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
    }
    layoutChildren();
    post(refreshTask);
  }

  /**
   * 可用最大宽度(适用于标签在LinearLayout中),需要计算剩余宽度
   */
  public int getAvailableMaxWidth() {
    // Without a parent no limit applies, so the caller's width wins in Math.min.
    if(getParent() == null) {
      return Integer.MAX_VALUE;
    }
    int parentPaddingWidth =
        ((ViewGroup) getParent()).getPaddingLeft() + ((ViewGroup) getParent()).getPaddingRight();

    // In a horizontal LinearLayout the result is the parent's measured width minus its padding and
    // minus the measured widths and horizontal margins of its other non-GONE children. E.g. a
    // parent 400 wide with padding 20 on each side and one 100 px sibling with 10 of margin gives
    // 250. Other parents give their full measured width.
    if(getParent() instanceof LinearLayout &&
        ((LinearLayout) getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
      // 计算除展示自己外其他view占用的宽度，margin计算进去
      int othersWidth = 0;
      for (int i = 0; i < ((ViewGroup) getParent()).getChildCount(); i++) {
        if(((ViewGroup) getParent()).getChildAt(i) == this) {
          continue;
        }
        View childAt = ((ViewGroup) getParent()).getChildAt(i);
        LayoutParams parameter = (LayoutParams) childAt.getLayoutParams();
        int margin = parameter.leftMargin + parameter.rightMargin;
        if(childAt.getVisibility() != View.GONE) {
          othersWidth += childAt.getMeasuredWidth() + margin;
        }
      }
      return ((ViewGroup) getParent()).getMeasuredWidth() - parentPaddingWidth - othersWidth;
    } else {
      return ((ViewGroup) getParent()).getMeasuredWidth();
    }
  }

  /**
   * Ignores every outside gravity change, including the constructor's call; only refresh sets
   * gravity.
   */
  @Override
  public void setGravity(int gravity) {
    // 左对齐或者右对齐设置无效
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removes a pending refreshTask so it does not run on a detached view.
    removeCallbacks(refreshTask);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    updateVisibility(r-l-getPaddingLeft()-getPaddingRight());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setLabInfos(List<LabInfo> labInfos) {
    this.labInfos = labInfos;
    labelTotal = UtilGetter.getCollectionUtil().getSize(this.labInfos);
  }

  public ZZLabelsNormalLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    labelGap = getResources().getDimensionPixelSize(R.dimen.labels_gap);
    screenWidth = UtilGetter.getDeviceUtil().getDisplayWidth();
    labelHeight = 0;
    maxWidth = screenWidth;
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    setBackgroundColor(Color.TRANSPARENT);
    setWillNotDraw(false);
    refreshTask = new Runnable() {
      @Override
      public void run() {
        requestLayout();
        invalidate();
      }
    };
  }

  /**
   * Negative values and values wider than the screen fall back to the screen width, so the
   * controller's default of -1 means the full screen width.
   */
  public void setMaxWidth(int maxWidth) {
    if(maxWidth < 0 || maxWidth > screenWidth) {
      this.maxWidth = screenWidth;
    } else {
      this.maxWidth = maxWidth;
    }
  }
}
