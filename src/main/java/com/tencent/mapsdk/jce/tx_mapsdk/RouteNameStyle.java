/*
 * Holds four int settings, color, bgcolor, fontSize and rank, as a JCE struct under tags 0 to 3.
 * Because every field is a primitive, writeTo always emits all four tags, and readFrom keeps a
 * field's current value for any tag the stream lacks. display, displaySimple and equals follow the
 * same tag order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RouteNameStyle extends JceStruct implements Cloneable {
    public int color = 0;
    public int bgcolor = 0;
    public int fontSize = 0;
    public int rank = 0;

    public RouteNameStyle() {
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException becomes a null return.
     */
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.color, "color");
        jceDisplayer.display(this.bgcolor, "bgcolor");
        jceDisplayer.display(this.fontSize, "fontSize");
        jceDisplayer.display(this.rank, "rank");
    }

    /**
     * Values only, no names; the separator flag is false only on rank, the last field.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.color, true);
        jceDisplayer.displaySimple(this.bgcolor, true);
        jceDisplayer.displaySimple(this.fontSize, true);
        jceDisplayer.displaySimple(this.rank, false);
    }

    /**
     * Null yields false; any other object is cast and its four ints compared through
     * JceUtil.equals in tag order.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteNameStyle routeNameStyle = (RouteNameStyle) obj;
        return JceUtil.equals(this.color, routeNameStyle.color) && JceUtil.equals(this.bgcolor, routeNameStyle.bgcolor) && JceUtil.equals(this.fontSize, routeNameStyle.fontSize) && JceUtil.equals(this.rank, routeNameStyle.rank);
    }

    public final int getBgcolor() {
        return this.bgcolor;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final int getRank() {
        return this.rank;
    }

    /**
     * Prints an exception it raises itself and returns 0 on every call, so equal styles always
     * share a hash.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Each read is optional and falls back to the current value; e.g. a stream carrying only tags
     * 0 and 2 sets color and fontSize, while bgcolor and rank stay 0 on a fresh instance.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.color = jceInputStream.read(this.color, 0, false);
        this.bgcolor = jceInputStream.read(this.bgcolor, 1, false);
        this.fontSize = jceInputStream.read(this.fontSize, 2, false);
        this.rank = jceInputStream.read(this.rank, 3, false);
    }

    public final void setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * No null checks are needed since all fields are ints; the tags go out in ascending order,
     * matching readFrom.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.color, 0);
        jceOutputStream.write(this.bgcolor, 1);
        jceOutputStream.write(this.fontSize, 2);
        jceOutputStream.write(this.rank, 3);
    }

    /**
     * Takes the values in tag order.
     */
    public RouteNameStyle(int color, int bgcolor, int fontSize, int rank) {
        this.color = color;
        this.bgcolor = bgcolor;
        this.fontSize = fontSize;
        this.rank = rank;
    }

    public final String className() {
        return "tx_mapsdk.RouteNameStyle";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.RouteNameStyle";
    }
}
