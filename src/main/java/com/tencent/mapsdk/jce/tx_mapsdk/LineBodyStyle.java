/*
 * Carries the body style of a drawn route line and serializes it in the JCE tagged format under
 * tags 0 to 11. The style covers its sections, spacing, visibility, alpha, color and border-color
 * lists, patterns, cap flag, border width, priority and display level. readFrom decodes the
 * section list and the three Integer lists by handing the stream the static cache_ prototypes.
 * writeTo encodes the fields in the same tag order and leaves out any list that is null. The
 * display methods and equals walk the fields in that same order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LineBodyStyle
  extends JceStruct
  implements Cloneable
{
  /**
   * These static lists act as type templates for decoding: each holds one placeholder element so
   * JceInputStream.read can tell which element type to build. Every readFrom of every instance
   * reads through these same shared objects, so changing their contents changes how all instances
   * decode.
   */
  static ArrayList<RouteSection> cache_sections = new ArrayList();
  static ArrayList<Integer> cache_rgbaColors;
  static ArrayList<Integer> cache_rgbaBorderColors;
  static ArrayList<Integer> cache_patterns;
  public ArrayList<Integer> patterns = null;
  public float alpha = 0.0F;
  public int priority = 0;
  public int sectionCount = 0;
  public ArrayList<RouteSection> sections = null;
  public float spacing = 0.0F;
  /**
   * isVisible and drawCap start true, so decoding a message that omits tag 3 or tag 8 into a fresh
   * instance leaves them true, not false.
   */
  public boolean isVisible = true;
  public boolean drawCap = true;
  public float borderWidth = 0.0F;
  public int displayLevel = 0;
  public ArrayList<Integer> rgbaColors = null;
  public ArrayList<Integer> rgbaBorderColors = null;
  
  /**
   * Gives each template exactly one element: a default RouteSection for sections, and Integer 0
   * for each of the three integer lists.
   */
  static
  {
    cache_sections.add(new RouteSection());
    cache_rgbaColors = new ArrayList();
    cache_rgbaColors.add(Integer.valueOf(0));
    cache_rgbaBorderColors = new ArrayList();
    cache_rgbaBorderColors.add(Integer.valueOf(0));
    cache_patterns = new ArrayList();
    cache_patterns.add(Integer.valueOf(0));
  }
  
  public LineBodyStyle() {}
  
  /**
   * The lists are stored by reference, not copied, so any later change the caller makes to them
   * shows through this object.
   */
  public LineBodyStyle(ArrayList<RouteSection> sections, int sectionCount, float spacing, boolean isVisible, float alpha, ArrayList<Integer> rgbaColors, ArrayList<Integer> rgbaBorderColors, ArrayList<Integer> patterns, boolean drawCap, float borderWidth, int priority, int displayLevel)
  {
    this.sections = sections;
    this.sectionCount = sectionCount;
    this.spacing = spacing;
    this.isVisible = isVisible;
    this.alpha = alpha;
    this.rgbaColors = rgbaColors;
    this.rgbaBorderColors = rgbaBorderColors;
    this.patterns = patterns;
    this.drawCap = drawCap;
    this.borderWidth = borderWidth;
    this.priority = priority;
    this.displayLevel = displayLevel;
  }
  
  public final String className()
  {
    return "tx_mapsdk.LineBodyStyle";
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.LineBodyStyle";
  }
  
  /**
   * Object.clone copies field values only, so a clone shares the same sections, color and pattern
   * lists; changing a list through one object is seen by the other.
   */
  public final Object clone()
  {
    try
    {
      Object copy = super.clone();
      return copy;
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(sections, "sections");
    displayer.display(sectionCount, "sectionCount");
    displayer.display(spacing, "spacing");
    displayer.display(isVisible, "isVisible");
    displayer.display(alpha, "alpha");
    displayer.display(rgbaColors, "rgbaColors");
    displayer.display(rgbaBorderColors, "rgbaBorderColors");
    displayer.display(patterns, "patterns");
    displayer.display(drawCap, "drawCap");
    displayer.display(borderWidth, "borderWidth");
    displayer.display(priority, "priority");
    displayer.display(displayLevel, "displayLevel");
  }
  
  /**
   * Writes values only, in tag order; displayLevel gets false because it is the last field and no
   * separator should follow it.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(sections, true);
    displayer.displaySimple(sectionCount, true);
    displayer.displaySimple(spacing, true);
    displayer.displaySimple(isVisible, true);
    displayer.displaySimple(alpha, true);
    displayer.displaySimple(rgbaColors, true);
    displayer.displaySimple(rgbaBorderColors, true);
    displayer.displaySimple(patterns, true);
    displayer.displaySimple(drawCap, true);
    displayer.displaySimple(borderWidth, true);
    displayer.displaySimple(priority, true);
    displayer.displaySimple(displayLevel, false);
  }
  
  /**
   * Returns false for null; otherwise all twelve fields must match under JceUtil.equals, with the
   * lists compared through JceUtil as well.
   */
  public final boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    LineBodyStyle style = (LineBodyStyle)other;
    return JceUtil.equals(sections, style.sections) && JceUtil.equals(sectionCount, style.sectionCount) && JceUtil.equals(spacing, style.spacing) && JceUtil.equals(isVisible, style.isVisible) && JceUtil.equals(alpha, style.alpha) && JceUtil.equals(rgbaColors, style.rgbaColors) && JceUtil.equals(rgbaBorderColors, style.rgbaBorderColors) && JceUtil.equals(patterns, style.patterns) && JceUtil.equals(drawCap, style.drawCap) && JceUtil.equals(borderWidth, style.borderWidth) && JceUtil.equals(priority, style.priority) && JceUtil.equals(displayLevel, style.displayLevel);
  }
  
  public final float getAlpha()
  {
    return alpha;
  }
  
  public final float getBorderWidth()
  {
    return borderWidth;
  }
  
  public final int getDisplayLevel()
  {
    return displayLevel;
  }
  
  public final boolean getDrawCap()
  {
    return drawCap;
  }
  
  public final boolean getIsVisible()
  {
    return isVisible;
  }
  
  public final ArrayList<Integer> getPatterns()
  {
    return patterns;
  }
  
  public final int getPriority()
  {
    return priority;
  }
  
  public final ArrayList<Integer> getRgbaBorderColors()
  {
    return rgbaBorderColors;
  }
  
  public final ArrayList<Integer> getRgbaColors()
  {
    return rgbaColors;
  }
  
  public final int getSectionCount()
  {
    return sectionCount;
  }
  
  public final ArrayList<RouteSection> getSections()
  {
    return sections;
  }
  
  public final float getSpacing()
  {
    return spacing;
  }
  
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  /**
   * Each list comes back as whatever the stream builds from its template, cast to a raw ArrayList.
   * Each primitive passes its current value as the fallback for an absent optional tag.
   */
  public final void readFrom(JceInputStream stream)
  {
    sections = (ArrayList)stream.read(cache_sections, 0, false);
    sectionCount = stream.read(sectionCount, 1, false);
    spacing = stream.read(spacing, 2, false);
    isVisible = stream.read(isVisible, 3, false);
    alpha = stream.read(alpha, 4, false);
    rgbaColors = (ArrayList)stream.read(cache_rgbaColors, 5, false);
    rgbaBorderColors = (ArrayList)stream.read(cache_rgbaBorderColors, 6, false);
    patterns = (ArrayList)stream.read(cache_patterns, 7, false);
    drawCap = stream.read(drawCap, 8, false);
    borderWidth = stream.read(borderWidth, 9, false);
    priority = stream.read(priority, 10, false);
    displayLevel = stream.read(displayLevel, 11, false);
  }
  
  public final void setAlpha(float alpha)
  {
    this.alpha = alpha;
  }
  
  public final void setBorderWidth(float borderWidth)
  {
    this.borderWidth = borderWidth;
  }
  
  public final void setDisplayLevel(int displayLevel)
  {
    this.displayLevel = displayLevel;
  }
  
  public final void setDrawCap(boolean drawCap)
  {
    this.drawCap = drawCap;
  }
  
  public final void setIsVisible(boolean isVisible)
  {
    this.isVisible = isVisible;
  }
  
  public final void setPatterns(ArrayList<Integer> patterns)
  {
    this.patterns = patterns;
  }
  
  public final void setPriority(int priority)
  {
    this.priority = priority;
  }
  
  public final void setRgbaBorderColors(ArrayList<Integer> rgbaBorderColors)
  {
    this.rgbaBorderColors = rgbaBorderColors;
  }
  
  public final void setRgbaColors(ArrayList<Integer> rgbaColors)
  {
    this.rgbaColors = rgbaColors;
  }
  
  public final void setSectionCount(int sectionCount)
  {
    this.sectionCount = sectionCount;
  }
  
  public final void setSections(ArrayList<RouteSection> sections)
  {
    this.sections = sections;
  }
  
  public final void setSpacing(float spacing)
  {
    this.spacing = spacing;
  }
  
  /**
   * Sections and the three integer lists are written only when non-null, so a null list means its
   * tag is missing from the output. An empty but non-null list is still written under its tag.
   */
  public final void writeTo(JceOutputStream stream)
  {
    if (sections != null) {
      stream.write(sections, 0);
    }
    // Primitive fields are always written, even when they hold their default values.
    stream.write(sectionCount, 1);
    stream.write(spacing, 2);
    stream.write(isVisible, 3);
    stream.write(alpha, 4);
    if (rgbaColors != null) {
      stream.write(rgbaColors, 5);
    }
    if (rgbaBorderColors != null) {
      stream.write(rgbaBorderColors, 6);
    }
    if (patterns != null) {
      stream.write(patterns, 7);
    }
    stream.write(drawCap, 8);
    stream.write(borderWidth, 9);
    stream.write(priority, 10);
    stream.write(displayLevel, 11);
  }
}
