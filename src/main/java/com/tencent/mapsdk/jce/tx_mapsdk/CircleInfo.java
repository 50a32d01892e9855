/*
 * Holds the parameters of one circle as a JCE struct that can be encoded and decoded: integer
 * center coordinates, radius, fill and border colors, border width, fill, border and visibility
 * flags, z-index, border type, a gradient value, and two integer lists for patterns and
 * collisions. writeTo and readFrom walk the fields in the same order under fixed tags 0 to 14, so
 * each field's tag must stay identical in both methods for encoded data to round-trip. The two
 * static lists are shared templates that readFrom hands to the input stream when it decodes the
 * list fields. display and displaySimple render the same fields as text, and the getters and
 * setters expose each field directly.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CircleInfo extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and filled once in the static initializer with a single 0. readFrom
     * passes it as the sample value for tag 12, so the stream knows the list holds integers.
     */
    static ArrayList<Integer> cache_patterns;
    static ArrayList<Integer> cache_collisions;
    public int level;
    public int centerX;
    public int centerY;
    public float radius;
    public int fillColor;
    public int borderColor;
    public float borderWidth;
    public boolean drawFill;
    public boolean drawBorder;
    public boolean isVisible;
    public int zIndex;
    public int borderType;
    public ArrayList<Integer> patterns;
    public int gradient;
    public ArrayList<Integer> collisions;

    /**
     * Defaults are level 2, the fill, border and visibility flags true, every number zero and both
     * lists null. Because each scalar read in readFrom falls back to the current field value,
     * these defaults also survive decoding when a tag is missing.
     */
    public CircleInfo() {
        this.level = 2;
        this.centerX = 0;
        this.centerY = 0;
        this.radius = 0.0f;
        this.fillColor = 0;
        this.borderColor = 0;
        this.borderWidth = 0.0f;
        this.drawFill = true;
        this.drawBorder = true;
        this.isVisible = true;
        this.zIndex = 0;
        this.borderType = 0;
        this.patterns = null;
        this.gradient = 0;
        this.collisions = null;
    }

    /**
     * Starts from the same defaults as the no-argument constructor and then overwrites every field
     * with the arguments, so the result holds exactly the given values. The two lists are stored
     * by reference, not copied.
     */
    public CircleInfo(final int level, final int centerX, final int centerY, final float radius, final int fillColor, final int borderColor, final float borderWidth, final boolean drawFill, final boolean drawBorder, final boolean isVisible, final int zIndex, final int borderType, final ArrayList<Integer> patterns, final int gradient, final ArrayList<Integer> collisions) {
        this.level = 2;
        this.centerX = 0;
        this.centerY = 0;
        this.radius = 0.0f;
        this.fillColor = 0;
        this.borderColor = 0;
        this.borderWidth = 0.0f;
        this.drawFill = true;
        this.drawBorder = true;
        this.isVisible = true;
        this.zIndex = 0;
        this.borderType = 0;
        this.patterns = null;
        this.gradient = 0;
        this.collisions = null;
        this.level = level;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.drawFill = drawFill;
        this.drawBorder = drawBorder;
        this.isVisible = isVisible;
        this.zIndex = zIndex;
        this.borderType = borderType;
        this.patterns = patterns;
        this.gradient = gradient;
        this.collisions = collisions;
    }

    @Override
    public final String className() {
        // Short name under the tx_mapsdk module; fullClassName adds the Java package to it.
        return "tx_mapsdk.CircleInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.CircleInfo";
    }

    @Override
    public final void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.level, 0);
        jceOutputStream.write(this.centerX, 1);
        jceOutputStream.write(this.centerY, 2);
        jceOutputStream.write(this.radius, 3);
        jceOutputStream.write(this.fillColor, 4);
        jceOutputStream.write(this.borderColor, 5);
        jceOutputStream.write(this.borderWidth, 6);
        jceOutputStream.write(this.drawFill, 7);
        jceOutputStream.write(this.drawBorder, 8);
        jceOutputStream.write(this.isVisible, 9);
        jceOutputStream.write(this.zIndex, 10);
        jceOutputStream.write(this.borderType, 11);
        if (this.patterns != null) {
            jceOutputStream.write(this.patterns, 12);
        }
        jceOutputStream.write(this.gradient, 13);
        if (this.collisions != null) {
            jceOutputStream.write(this.collisions, 14);
        }
    }

    @Override
    public final void readFrom(final JceInputStream jceInputStream) {
        this.level = jceInputStream.read(this.level, 0, false);
        this.centerX = jceInputStream.read(this.centerX, 1, false);
        this.centerY = jceInputStream.read(this.centerY, 2, false);
        this.radius = jceInputStream.read(this.radius, 3, false);
        this.fillColor = jceInputStream.read(this.fillColor, 4, false);
        this.borderColor = jceInputStream.read(this.borderColor, 5, false);
        this.borderWidth = jceInputStream.read(this.borderWidth, 6, false);
        this.drawFill = jceInputStream.read(this.drawFill, 7, false);
        this.drawBorder = jceInputStream.read(this.drawBorder, 8, false);
        this.isVisible = jceInputStream.read(this.isVisible, 9, false);
        this.zIndex = jceInputStream.read(this.zIndex, 10, false);
        this.borderType = jceInputStream.read(this.borderType, 11, false);
        // The list reads pass the static one-element cache rather than the field, so the stream
        // has a typed sample even when patterns is currently null. The result is cast back to a
        // list of Integer.
        this.patterns = (ArrayList<Integer>) jceInputStream.read(CircleInfo.cache_patterns, 12, false);
        this.gradient = jceInputStream.read(this.gradient, 13, false);
        this.collisions = (ArrayList<Integer>) jceInputStream.read(CircleInfo.cache_collisions, 14, false);
    }

    @Override
    public final void display(final StringBuilder sb, final int n) {
        // Each call labels its value with the field name, and the fields appear in the same order
        // as their tags.
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.level, "level");
        jceDisplayer.display(this.centerX, "centerX");
        jceDisplayer.display(this.centerY, "centerY");
        jceDisplayer.display(this.radius, "radius");
        jceDisplayer.display(this.fillColor, "fillColor");
        jceDisplayer.display(this.borderColor, "borderColor");
        jceDisplayer.display(this.borderWidth, "borderWidth");
        jceDisplayer.display(this.drawFill, "drawFill");
        jceDisplayer.display(this.drawBorder, "drawBorder");
        jceDisplayer.display(this.isVisible, "isVisible");
        jceDisplayer.display(this.zIndex, "zIndex");
        jceDisplayer.display(this.borderType, "borderType");
        jceDisplayer.display(this.patterns, "patterns");
        jceDisplayer.display(this.gradient, "gradient");
        jceDisplayer.display(this.collisions, "collisions");
    }

    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        // The flag is true for every field except collisions, the last one, so a separator follows
        // each value except the final one.
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.level, true);
        jceDisplayer.displaySimple(this.centerX, true);
        jceDisplayer.displaySimple(this.centerY, true);
        jceDisplayer.displaySimple(this.radius, true);
        jceDisplayer.displaySimple(this.fillColor, true);
        jceDisplayer.displaySimple(this.borderColor, true);
        jceDisplayer.displaySimple(this.borderWidth, true);
        jceDisplayer.displaySimple(this.drawFill, true);
        jceDisplayer.displaySimple(this.drawBorder, true);
        jceDisplayer.displaySimple(this.isVisible, true);
        jceDisplayer.displaySimple(this.zIndex, true);
        jceDisplayer.displaySimple(this.borderType, true);
        jceDisplayer.displaySimple(this.patterns, true);
        jceDisplayer.displaySimple(this.gradient, true);
        jceDisplayer.displaySimple(this.collisions, false);
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final CircleInfo circleInfo = (CircleInfo)o;
        return JceUtil.equals(this.level, circleInfo.level) && JceUtil.equals(this.centerX, circleInfo.centerX) && JceUtil.equals(this.centerY, circleInfo.centerY) && JceUtil.equals(this.radius, circleInfo.radius) && JceUtil.equals(this.fillColor, circleInfo.fillColor) && JceUtil.equals(this.borderColor, circleInfo.borderColor) && JceUtil.equals(this.borderWidth, circleInfo.borderWidth) && JceUtil.equals(this.drawFill, circleInfo.drawFill) && JceUtil.equals(this.drawBorder, circleInfo.drawBorder) && JceUtil.equals(this.isVisible, circleInfo.isVisible) && JceUtil.equals(this.zIndex, circleInfo.zIndex) && JceUtil.equals(this.borderType, circleInfo.borderType) && JceUtil.equals(this.patterns, circleInfo.patterns) && JceUtil.equals(this.gradient, circleInfo.gradient) && JceUtil.equals(this.collisions, circleInfo.collisions);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(final int level) {
        this.level = level;
    }

    public final int getCenterX() {
        return this.centerX;
    }

    public final void setCenterX(final int centerX) {
        this.centerX = centerX;
    }

    public final int getCenterY() {
        return this.centerY;
    }

    public final void setCenterY(final int centerY) {
        this.centerY = centerY;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final void setRadius(final float radius) {
        this.radius = radius;
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final void setFillColor(final int fillColor) {
        this.fillColor = fillColor;
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(final int borderColor) {
        this.borderColor = borderColor;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final void setBorderWidth(final float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final boolean getDrawFill() {
        return this.drawFill;
    }

    public final void setDrawFill(final boolean drawFill) {
        this.drawFill = drawFill;
    }

    public final boolean getDrawBorder() {
        return this.drawBorder;
    }

    public final void setDrawBorder(final boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final void setIsVisible(final boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final int getZIndex() {
        return this.zIndex;
    }

    public final void setZIndex(final int zIndex) {
        this.zIndex = zIndex;
    }

    public final int getBorderType() {
        return this.borderType;
    }

    public final void setBorderType(final int borderType) {
        this.borderType = borderType;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this struct's state and
     * what the next writeTo encodes.
     */
    public final ArrayList<Integer> getPatterns() {
        return this.patterns;
    }

    public final void setPatterns(final ArrayList<Integer> patterns) {
        this.patterns = patterns;
    }

    public final int getGradient() {
        return this.gradient;
    }

    public final void setGradient(final int gradient) {
        this.gradient = gradient;
    }

    public final ArrayList<Integer> getCollisions() {
        return this.collisions;
    }

    public final void setCollisions(final ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }

    static {
        // Runs once when the class loads, before any readFrom can use the templates. Each template
        // holds a single 0 that only serves as the element sample for decoding.
        CircleInfo.cache_patterns = new ArrayList<Integer>();
        CircleInfo.cache_patterns.add(0);
        CircleInfo.cache_collisions = new ArrayList<Integer>();
        CircleInfo.cache_collisions.add(0);
    }
}
