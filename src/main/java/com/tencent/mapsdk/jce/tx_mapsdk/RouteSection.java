/*
 * Holds one section of a route as a JCE struct of a start number, an end number, a colour and a
 * float speed under tags 0 to 3. Every field is a primitive, so writeTo always writes all four
 * tags, and readFrom keeps the current value of any field whose tag is missing. display,
 * displaySimple and equals use the same field order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RouteSection extends JceStruct implements Cloneable {
    public int startNum = 0;
    public int endNum = 0;
    public int color = 0;
    public float speed = 0.0f;

    public RouteSection() {
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException makes it return null.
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
        jceDisplayer.display(this.speed, "speed");
    }

    /**
     * Values without names; the separator flag is false only for speed, the last field.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.startNum, true);
        jceDisplayer.displaySimple(this.endNum, true);
        jceDisplayer.displaySimple(this.color, true);
        jceDisplayer.displaySimple(this.speed, false);
    }

    /**
     * Null yields false; any other object is cast and compared on all four fields, speed included,
     * through JceUtil.equals.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteSection routeSection = (RouteSection) obj;
        return JceUtil.equals(this.startNum, routeSection.startNum) && JceUtil.equals(this.endNum, routeSection.endNum) && JceUtil.equals(this.color, routeSection.color) && JceUtil.equals(this.speed, routeSection.speed);
    }

    public final int getColor() {
        return this.color;
    }

    public final int getEndNum() {
        return this.endNum;
    }

    public final float getSpeed() {
        return this.speed;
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
     * Every read is optional with the current value as fallback; e.g. reading a stream that holds
     * only tags 0 and 1 into a fresh instance leaves color at 0 and speed at 0.0.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.startNum = jceInputStream.read(this.startNum, 0, false);
        this.endNum = jceInputStream.read(this.endNum, 1, false);
        this.color = jceInputStream.read(this.color, 2, false);
        this.speed = jceInputStream.read(this.speed, 3, false);
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    /**
     * All four tags are written unconditionally, in the ascending order readFrom expects.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startNum, 0);
        jceOutputStream.write(this.endNum, 1);
        jceOutputStream.write(this.color, 2);
        jceOutputStream.write(this.speed, 3);
    }

    /**
     * Takes the values in tag order.
     */
    public RouteSection(int startNum, int endNum, int color, float speed) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.color = color;
        this.speed = speed;
    }

    public final String className() {
        return "tx_mapsdk.RouteSection";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.RouteSection";
    }
}
