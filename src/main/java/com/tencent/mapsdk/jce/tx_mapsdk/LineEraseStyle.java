/*
 * Holds an erase flag for a route line together with an insert point and the index of that point,
 * and round-trips them through JCE tags 0 to 2. readFrom decodes the point using the static
 * cache_insertPoint template. writeTo skips the point when it is null, so a reader sees tag 1 as
 * missing. equals and both display methods follow the same field order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LineEraseStyle
  extends JceStruct
  implements Cloneable
{
  /**
   * This is a decoding template shared by every instance; passing it to the stream tells it to
   * build tag 1 as a Point.
   */
  static Point cache_insertPoint;
  public Point insertPoint = null;
  public int insertPointIndex = 0;
  public boolean isEraseRoute = false;
  
  static
  {
    cache_insertPoint = new Point();
  }
  
  public LineEraseStyle() {}
  
  /**
   * The Point is stored by reference, so the caller and this object hold the same instance
   * afterwards.
   */
  public LineEraseStyle(boolean isEraseRoute, Point insertPoint, int insertPointIndex)
  {
    this.isEraseRoute = isEraseRoute;
    this.insertPoint = insertPoint;
    this.insertPointIndex = insertPointIndex;
  }
  
  public final String className()
  {
    return "tx_mapsdk.LineEraseStyle";
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.LineEraseStyle";
  }
  
  /**
   * Object.clone copies field values only, so the clone and the original hold the same Point
   * object.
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
    displayer.display(isEraseRoute, "isEraseRoute");
    displayer.display(insertPoint, "insertPoint");
    displayer.display(insertPointIndex, "insertPointIndex");
  }
  
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(isEraseRoute, true);
    displayer.displaySimple(insertPoint, true);
    displayer.displaySimple(insertPointIndex, false);
  }
  
  /**
   * Returns false for null; otherwise the flag, the point (compared through JceUtil.equals) and
   * the index must all match.
   */
  public final boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    LineEraseStyle style = (LineEraseStyle)other;
    return JceUtil.equals(isEraseRoute, style.isEraseRoute) && JceUtil.equals(insertPoint, style.insertPoint) && JceUtil.equals(insertPointIndex, style.insertPointIndex);
  }
  
  public final Point getInsertPoint()
  {
    return insertPoint;
  }
  
  public final int getInsertPointIndex()
  {
    return insertPointIndex;
  }
  
  public final boolean getIsEraseRoute()
  {
    return isEraseRoute;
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
   * All three tags are optional. A missing isEraseRoute or insertPointIndex keeps its current
   * value because that value is passed in as the default.
   */
  public final void readFrom(JceInputStream stream)
  {
    isEraseRoute = stream.read(isEraseRoute, 0, false);
    insertPoint = (Point)stream.read(cache_insertPoint, 1, false);
    insertPointIndex = stream.read(insertPointIndex, 2, false);
  }
  
  public final void setInsertPoint(Point insertPoint)
  {
    this.insertPoint = insertPoint;
  }
  
  public final void setInsertPointIndex(int insertPointIndex)
  {
    this.insertPointIndex = insertPointIndex;
  }
  
  public final void setIsEraseRoute(boolean isEraseRoute)
  {
    this.isEraseRoute = isEraseRoute;
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(isEraseRoute, 0);
    if (insertPoint != null) {
      stream.write(insertPoint, 1);
    }
    stream.write(insertPointIndex, 2);
  }
}
