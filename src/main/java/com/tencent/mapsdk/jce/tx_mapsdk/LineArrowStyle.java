/*
 * Holds the arrow settings of a drawn line and moves them through the JCE tagged binary format:
 * whether a turn arrow is shown, its fill and border colors, a point index, an action length, a
 * direction-arrow flag and a texture name. writeTo stores each field under a fixed tag from 0 to
 * 6, and readFrom reads the same tags back in the same order. The two methods must stay in step
 * with each other and with any other side that encodes or decodes this struct. display and
 * displaySimple print the fields in that same order for debugging, and equals compares them field
 * by field.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LineArrowStyle
  extends JceStruct
  implements Cloneable
{
  /**
   * These zero, false and empty defaults are what readFrom leaves in place on a fresh instance
   * when an optional tag is absent, because each primitive read passes the current field value in
   * as its fallback.
   */
  public int turnArrowPointIndex = 0;
  public String directionArrowTextureName = "";
  public int turnArrowFillColor = 0;
  public int turnArrowBorderColor = 0;
  public boolean turnArrow = false;
  public boolean hasArrow = false;
  public int turnArrowActionLength = 0;
  
  public LineArrowStyle() {}
  
  public LineArrowStyle(boolean turnArrow, int turnArrowFillColor, int turnArrowBorderColor, int turnArrowPointIndex, int turnArrowActionLength, boolean hasArrow, String directionArrowTextureName)
  {
    this.turnArrow = turnArrow;
    this.turnArrowFillColor = turnArrowFillColor;
    this.turnArrowBorderColor = turnArrowBorderColor;
    this.turnArrowPointIndex = turnArrowPointIndex;
    this.turnArrowActionLength = turnArrowActionLength;
    this.hasArrow = hasArrow;
    this.directionArrowTextureName = directionArrowTextureName;
  }
  
  /**
   * Returns the name with the module prefix only; fullClassName below adds the Java package.
   */
  public final String className()
  {
    return "tx_mapsdk.LineArrowStyle";
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.LineArrowStyle";
  }
  
  /**
   * Object.clone copies the fields one by one, so the clone and the original share the same
   * texture-name String reference; null is returned only if the superclass refuses to clone.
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
    displayer.display(turnArrow, "turnArrow");
    displayer.display(turnArrowFillColor, "turnArrowFillColor");
    displayer.display(turnArrowBorderColor, "turnArrowBorderColor");
    displayer.display(turnArrowPointIndex, "turnArrowPointIndex");
    displayer.display(turnArrowActionLength, "turnArrowActionLength");
    displayer.display(hasArrow, "hasArrow");
    displayer.display(directionArrowTextureName, "directionArrowTextureName");
  }
  
  /**
   * Writes values only, without field names; the boolean is true for every field but the last, and
   * it decides whether a separator follows the value.
   */
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(turnArrow, true);
    displayer.displaySimple(turnArrowFillColor, true);
    displayer.displaySimple(turnArrowBorderColor, true);
    displayer.displaySimple(turnArrowPointIndex, true);
    displayer.displaySimple(turnArrowActionLength, true);
    displayer.displaySimple(hasArrow, true);
    displayer.displaySimple(directionArrowTextureName, false);
  }
  
  /**
   * Returns false for null; otherwise all seven fields, taken in tag order 0 to 6, must match
   * under JceUtil.equals.
   */
  public final boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    LineArrowStyle style = (LineArrowStyle)other;
    return JceUtil.equals(turnArrow, style.turnArrow) && JceUtil.equals(turnArrowFillColor, style.turnArrowFillColor) && JceUtil.equals(turnArrowBorderColor, style.turnArrowBorderColor) && JceUtil.equals(turnArrowPointIndex, style.turnArrowPointIndex) && JceUtil.equals(turnArrowActionLength, style.turnArrowActionLength) && JceUtil.equals(hasArrow, style.hasArrow) && JceUtil.equals(directionArrowTextureName, style.directionArrowTextureName);
  }
  
  public final String getDirectionArrowTextureName()
  {
    return directionArrowTextureName;
  }
  
  public final boolean getHasArrow()
  {
    return hasArrow;
  }
  
  public final boolean getTurnArrow()
  {
    return turnArrow;
  }
  
  public final int getTurnArrowActionLength()
  {
    return turnArrowActionLength;
  }
  
  public final int getTurnArrowBorderColor()
  {
    return turnArrowBorderColor;
  }
  
  public final int getTurnArrowFillColor()
  {
    return turnArrowFillColor;
  }
  
  public final int getTurnArrowPointIndex()
  {
    return turnArrowPointIndex;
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
   * Every tag is read as optional (false). For example, decoding a buffer that holds only tag 0
   * into a fresh object leaves the fill color at 0 and hasArrow at false.
   */
  public final void readFrom(JceInputStream stream)
  {
    turnArrow = stream.read(turnArrow, 0, false);
    turnArrowFillColor = stream.read(turnArrowFillColor, 1, false);
    turnArrowBorderColor = stream.read(turnArrowBorderColor, 2, false);
    turnArrowPointIndex = stream.read(turnArrowPointIndex, 3, false);
    turnArrowActionLength = stream.read(turnArrowActionLength, 4, false);
    hasArrow = stream.read(hasArrow, 5, false);
    // Unlike the primitive reads, the string read gets no fallback value, so its result replaces
    // the field whatever the stream holds for tag 6.
    directionArrowTextureName = stream.readString(6, false);
  }
  
  public final void setDirectionArrowTextureName(String directionArrowTextureName)
  {
    this.directionArrowTextureName = directionArrowTextureName;
  }
  
  public final void setHasArrow(boolean hasArrow)
  {
    this.hasArrow = hasArrow;
  }
  
  public final void setTurnArrow(boolean turnArrow)
  {
    this.turnArrow = turnArrow;
  }
  
  public final void setTurnArrowActionLength(int turnArrowActionLength)
  {
    this.turnArrowActionLength = turnArrowActionLength;
  }
  
  public final void setTurnArrowBorderColor(int turnArrowBorderColor)
  {
    this.turnArrowBorderColor = turnArrowBorderColor;
  }
  
  public final void setTurnArrowFillColor(int turnArrowFillColor)
  {
    this.turnArrowFillColor = turnArrowFillColor;
  }
  
  public final void setTurnArrowPointIndex(int turnArrowPointIndex)
  {
    this.turnArrowPointIndex = turnArrowPointIndex;
  }
  
  /**
   * Tag numbers here must equal those in readFrom; renumbering a field makes data written earlier
   * decode into the wrong fields.
   */
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(turnArrow, 0);
    stream.write(turnArrowFillColor, 1);
    stream.write(turnArrowBorderColor, 2);
    stream.write(turnArrowPointIndex, 3);
    stream.write(turnArrowActionLength, 4);
    stream.write(hasArrow, 5);
    // A null texture name is left out entirely rather than written, so a reader sees tag 6 as
    // absent.
    if (directionArrowTextureName != null) {
      stream.write(directionArrowTextureName, 6);
    }
  }
}
