/*
 * Pairs two circles as the end points of one straight segment that TouchCheckView requires the
 * user to paint over.
 */
package com.ralbenor.devicecheck.widget.touch;

public class Board {

  private CircleBean first;
  private CircleBean second;

  public Board(CircleBean first, CircleBean second) {
    this.first = first;
    this.second = second;
  }

  public CircleBean getFirst() {
    return first;
  }

  public CircleBean getSecond() {
    return second;
  }
}
