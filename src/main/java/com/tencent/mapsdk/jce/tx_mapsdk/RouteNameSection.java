/*
 * Holds one section of a route as a JCE struct: a start number, an end number, a colour and a road
 * name under tags 0 to 3. writeTo and readFrom must keep the same tag for each field, and display,
 * displaySimple and equals walk the fields in that same order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RouteNameSection extends JceStruct implements Cloneable {
    public int startNum = 0;
    public int endNum = 0;
    public int color = 0;
    /**
     * Defaults to empty; if set to null, writeTo leaves tag 3 out of the stream.
     */
    public String roadName = "";

    public RouteNameSection() {
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException turns into a null result.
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
        jceDisplayer.display(this.startNum, "startNum");
        jceDisplayer.display(this.endNum, "endNum");
        jceDisplayer.display(this.color, "color");
        jceDisplayer.display(this.roadName, "roadName");
    }

    /**
     * Unlabelled form of display; roadName, the last field, is the only one written with the
     * separator flag false.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.startNum, true);
        jceDisplayer.displaySimple(this.endNum, true);
        jceDisplayer.displaySimple(this.color, true);
        jceDisplayer.displaySimple(this.roadName, false);
    }

    /**
     * Null yields false; any other object is cast and compared on all four fields through
     * JceUtil.equals.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteNameSection routeNameSection = (RouteNameSection) obj;
        return JceUtil.equals(this.startNum, routeNameSection.startNum) && JceUtil.equals(this.endNum, routeNameSection.endNum) && JceUtil.equals(this.color, routeNameSection.color) && JceUtil.equals(this.roadName, routeNameSection.roadName);
    }

    public final int getColor() {
        return this.color;
    }

    public final int getEndNum() {
        return this.endNum;
    }

    public final String getRoadName() {
        return this.roadName;
    }

    public final int getStartNum() {
        return this.startNum;
    }

    /**
     * Returns 0 on every call after printing an exception it throws itself, so equal sections
     * always share a hash.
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
     * The int reads fall back to the current field value when a tag is missing; e.g. a stream
     * holding only tag 2 changes color and leaves startNum and endNum as they were. roadName comes
     * from readString, which gets no fallback.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.startNum = jceInputStream.read(this.startNum, 0, false);
        this.endNum = jceInputStream.read(this.endNum, 1, false);
        this.color = jceInputStream.read(this.color, 2, false);
        this.roadName = jceInputStream.readString(3, false);
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public final void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public final void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    /**
     * The three ints always go out; tag 3 is written only for a non-null roadName.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startNum, 0);
        jceOutputStream.write(this.endNum, 1);
        jceOutputStream.write(this.color, 2);
        if (this.roadName != null) {
            jceOutputStream.write(this.roadName, 3);
        }
    }

    /**
     * Stores roadName as given, null included.
     */
    public RouteNameSection(int startNum, int endNum, int color, String roadName) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.color = color;
        this.roadName = roadName;
    }

    public final String className() {
        return "tx_mapsdk.RouteNameSection";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.RouteNameSection";
    }
}
