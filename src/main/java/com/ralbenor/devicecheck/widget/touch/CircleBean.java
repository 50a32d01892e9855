/*
 * Holds one circle's category, ordinal, centre and radius as plain mutable values. TouchCheckView
 * treats type 0 as an outer-ring circle and any other type as inner, and uses the centre and
 * radius to draw the grid and to build its segments.
 */
package com.ralbenor.devicecheck.widget.touch;

public class CircleBean {

  private int type;
  /**
   * Ordinal within its ring, numbered from 1 by TouchCheckView's layout.
   */
  private int position;
  private int pointX;
  private int pointY;
  private int radius;

  public int getPointX() {
    return pointX;
  }

  public int getPointY() {
    return pointY;
  }

  public int getPosition() {
    return position;
  }

  public int getRadius() {
    return radius;
  }

  public int getType() {
    return type;
  }

  public void setPointX(int pointX) {
    this.pointX = pointX;
  }

  public void setPointY(int pointY) {
    this.pointY = pointY;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public void setType(int type) {
    this.type = type;
  }

  public CircleBean(int type, int position, int pointX, int pointY, int radius) {
    this.type = type;
    this.position = position;
    this.pointX = pointX;
    this.pointY = pointY;
    this.radius = radius;
  }

  public CircleBean() {

  }
}
