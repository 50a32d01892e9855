package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Style struct of four int fields under tags 0 to 3. They keep declaration order in display,
 * equals, readFrom and writeTo.
 */
public final class RouteNameStyle extends JceStruct implements Cloneable {
    public int color = 0;
    public int bgcolor = 0;
    public int fontSize = 0;
    public int rank = 0;

    public RouteNameStyle() {
    }

    @Override
    public final Object clone() {
        try {
            // Returns null when cloning is refused, so callers must check the result.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.e(this.color, "color");
        jceDisplayer.e(this.bgcolor, "bgcolor");
        jceDisplayer.e(this.fontSize, "fontSize");
        jceDisplayer.e(this.rank, "rank");
    }

    /**
     * rank is the last entry and the only one passing false.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.x(this.color, true);
        jceDisplayer.x(this.bgcolor, true);
        jceDisplayer.x(this.fontSize, true);
        jceDisplayer.x(this.rank, false);
    }

    /**
     * Only null is rejected before the cast, and any other type throws ClassCastException.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteNameStyle routeNameStyle = (RouteNameStyle) obj;
        return JceUtil.d(this.color, routeNameStyle.color) && JceUtil.d(this.bgcolor, routeNameStyle.bgcolor) && JceUtil.d(this.fontSize, routeNameStyle.fontSize) && JceUtil.d(this.rank, routeNameStyle.rank);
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
     * Always prints a stack trace and returns 0, so every instance has the same hash code.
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
     * Each field passes its current value along with its tag, and the tags must match writeTo.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.color = jceInputStream.f(this.color, 0, false);
        this.bgcolor = jceInputStream.f(this.bgcolor, 1, false);
        this.fontSize = jceInputStream.f(this.fontSize, 2, false);
        this.rank = jceInputStream.f(this.rank, 3, false);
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
     * All four fields are always written, since an int cannot be null.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.h(this.color, 0);
        jceOutputStream.h(this.bgcolor, 1);
        jceOutputStream.h(this.fontSize, 2);
        jceOutputStream.h(this.rank, 3);
    }

    /**
     * Values are stored as given, with no range check.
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
