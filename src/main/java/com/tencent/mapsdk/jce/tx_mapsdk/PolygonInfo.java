/*
 * Holds one polygon's settings and moves them to and from the JCE tagged binary format. The
 * settings are colors, border width, outline points, ids, display level, priority, scale range, a
 * pattern list, texture name and spacing, holes, collisions and hole border ids. writeTo emits
 * each field under a fixed tag from 0 to 15, and readFrom reads the same tags back, so the two
 * methods must agree on every tag number. The static cache lists are shared by all instances and
 * serve readFrom only as element-type samples. display and displaySimple print the fields as text
 * in the same tag order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PolygonInfo extends JceStruct implements Cloneable {
    /**
     * Shared by every instance; readFrom passes each cache to the reader only so its single sample
     * element shows which element type to decode for that list.
     */
    static ArrayList<Point> cache_points;
    static ArrayList<Integer> cache_pattern = new ArrayList<>();
    static ArrayList<HoleInfo> cache_holes = null;
    static ArrayList<Integer> cache_collisions = null;
    static ArrayList<Integer> cache_holeBorderIds = null;
    /**
     * borderColor is declared before color, but tag order and constructor order put color first
     * (tag 0) and borderColor second (tag 1).
     */
    public int borderColor = 0;
    public int color = 0;
    public float borderWidth = 0.0f;
    public ArrayList<Point> points = null;
    public int polygonId = 0;
    public int borderLineId = 0;
    /**
     * Non-zero defaults act as decode defaults, because readFrom passes the current value as the
     * fallback. A fresh object read from a stream without tag 6 keeps displayLevel 2, and one
     * without tag 9 keeps maxScaleLevel 30.
     */
    public int displayLevel = 2;
    public int priority = 0;
    public int minScaleLevel = 0;
    public int maxScaleLevel = 30;
    public ArrayList<Integer> pattern = null;
    /**
     * Starts as "" rather than null, yet readFrom overwrites it with whatever readString returns
     * for tag 11, since no fallback value is passed for this field.
     */
    public String textureName = "";
    public int textureSpacing = 0;
    public ArrayList<HoleInfo> holes = null;
    public ArrayList<Integer> collisions = null;
    public ArrayList<Integer> holeBorderIds = null;

    public PolygonInfo() {
    }

    /**
     * Parameter order follows tag order (color at 0 through holeBorderIds at 15), not field
     * declaration order; lists and the string are stored by reference as passed.
     */
    public PolygonInfo(int color, int borderColor, float borderWidth, ArrayList<Point> points, int polygonId, int borderLineId, int displayLevel, int priority, int minScaleLevel, int maxScaleLevel, ArrayList<Integer> pattern, String textureName, int textureSpacing, ArrayList<HoleInfo> holes, ArrayList<Integer> collisions, ArrayList<Integer> holeBorderIds) {
        this.color = color;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.points = points;
        this.polygonId = polygonId;
        this.borderLineId = borderLineId;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.minScaleLevel = minScaleLevel;
        this.maxScaleLevel = maxScaleLevel;
        this.pattern = pattern;
        this.textureName = textureName;
        this.textureSpacing = textureSpacing;
        this.holes = holes;
        this.collisions = collisions;
        this.holeBorderIds = holeBorderIds;
    }

    static {
        // Each cache gets exactly one element (a zero, a default Point or a default HoleInfo) as
        // the sample the reader needs. cache_pattern was created by its declaration, which runs
        // before this block, so the add here finds it non-null.
        cache_pattern.add(0);
        cache_points = new ArrayList<>();
        cache_points.add(new Point());
        cache_holes = new ArrayList<>();
        cache_holes.add(new HoleInfo());
        cache_collisions = new ArrayList<>();
        cache_collisions.add(0);
        cache_holeBorderIds = new ArrayList<>();
        cache_holeBorderIds.add(0);
    }

    /**
     * Primitives are written unconditionally, but null references are skipped, so a null list or
     * textureName leaves its tag out of the output instead of encoding an empty value. Tags rise
     * from 0 to 15 in the same order readFrom reads them.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.color, 0);
        jceOutputStream.write(this.borderColor, 1);
        // borderWidth is written as a float under tag 2 and read back with a float fallback, so
        // its type must match on both sides.
        jceOutputStream.write(this.borderWidth, 2);
        ArrayList<Point> points = this.points;
        if (points != null) {
            jceOutputStream.write(points, 3);
        }
        jceOutputStream.write(this.polygonId, 4);
        jceOutputStream.write(this.borderLineId, 5);
        jceOutputStream.write(this.displayLevel, 6);
        jceOutputStream.write(this.priority, 7);
        jceOutputStream.write(this.minScaleLevel, 8);
        jceOutputStream.write(this.maxScaleLevel, 9);
        ArrayList<Integer> pattern = this.pattern;
        if (pattern != null) {
            jceOutputStream.write(pattern, 10);
        }
        String textureName = this.textureName;
        // Only a null textureName is left out; the default "" is still written under tag 11.
        if (textureName != null) {
            jceOutputStream.write(textureName, 11);
        }
        jceOutputStream.write(this.textureSpacing, 12);
        ArrayList<HoleInfo> holes = this.holes;
        if (holes != null) {
            jceOutputStream.write(holes, 13);
        }
        ArrayList<Integer> collisions = this.collisions;
        if (collisions != null) {
            jceOutputStream.write(collisions, 14);
        }
        ArrayList<Integer> holeBorderIds = this.holeBorderIds;
        if (holeBorderIds != null) {
            jceOutputStream.write(holeBorderIds, 15);
        }
    }

    /**
     * Reads tags 0 to 15 in ascending order with none required. Each primitive read receives the
     * field's current value as its fallback, so missing tags leave those fields unchanged, and
     * each list read gets its cache as a type sample.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.color = jceInputStream.read(this.color, 0, false);
        this.borderColor = jceInputStream.read(this.borderColor, 1, false);
        this.borderWidth = jceInputStream.read(this.borderWidth, 2, false);
        // The raw ArrayList cast is unchecked; the element type comes from the sample Point in
        // cache_points, not from this cast.
        this.points = (ArrayList) jceInputStream.read(cache_points, 3, false);
        this.polygonId = jceInputStream.read(this.polygonId, 4, false);
        this.borderLineId = jceInputStream.read(this.borderLineId, 5, false);
        this.displayLevel = jceInputStream.read(this.displayLevel, 6, false);
        this.priority = jceInputStream.read(this.priority, 7, false);
        this.minScaleLevel = jceInputStream.read(this.minScaleLevel, 8, false);
        this.maxScaleLevel = jceInputStream.read(this.maxScaleLevel, 9, false);
        this.pattern = (ArrayList) jceInputStream.read(cache_pattern, 10, false);
        this.textureName = jceInputStream.readString(11, false);
        this.textureSpacing = jceInputStream.read(this.textureSpacing, 12, false);
        this.holes = (ArrayList) jceInputStream.read(cache_holes, 13, false);
        this.collisions = (ArrayList) jceInputStream.read(cache_collisions, 14, false);
        this.holeBorderIds = (ArrayList) jceInputStream.read(cache_holeBorderIds, 15, false);
    }

    /**
     * Appends each field, labelled with its name, to sb in tag order, with i handed to
     * JceDisplayer as the level; null references are passed through to JceDisplayer as they are.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.color, "color");
        jceDisplayer.display(this.borderColor, "borderColor");
        jceDisplayer.display(this.borderWidth, "borderWidth");
        jceDisplayer.display(this.points, "points");
        jceDisplayer.display(this.polygonId, "polygonId");
        jceDisplayer.display(this.borderLineId, "borderLineId");
        jceDisplayer.display(this.displayLevel, "displayLevel");
        jceDisplayer.display(this.priority, "priority");
        jceDisplayer.display(this.minScaleLevel, "minScaleLevel");
        jceDisplayer.display(this.maxScaleLevel, "maxScaleLevel");
        jceDisplayer.display(this.pattern, "pattern");
        jceDisplayer.display(this.textureName, "textureName");
        jceDisplayer.display(this.textureSpacing, "textureSpacing");
        jceDisplayer.display(this.holes, "holes");
        jceDisplayer.display(this.collisions, "collisions");
        jceDisplayer.display(this.holeBorderIds, "holeBorderIds");
    }

    /**
     * Same fields without labels. The flag is true for every field except the last, holeBorderIds,
     * so it marks whether a separator follows.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.color, true);
        jceDisplayer.displaySimple(this.borderColor, true);
        jceDisplayer.displaySimple(this.borderWidth, true);
        jceDisplayer.displaySimple(this.points, true);
        jceDisplayer.displaySimple(this.polygonId, true);
        jceDisplayer.displaySimple(this.borderLineId, true);
        jceDisplayer.displaySimple(this.displayLevel, true);
        jceDisplayer.displaySimple(this.priority, true);
        jceDisplayer.displaySimple(this.minScaleLevel, true);
        jceDisplayer.displaySimple(this.maxScaleLevel, true);
        jceDisplayer.displaySimple(this.pattern, true);
        jceDisplayer.displaySimple(this.textureName, true);
        jceDisplayer.displaySimple(this.textureSpacing, true);
        jceDisplayer.displaySimple(this.holes, true);
        jceDisplayer.displaySimple(this.collisions, true);
        jceDisplayer.displaySimple(this.holeBorderIds, false);
    }

    /**
     * Null gives false; any other argument is cast to PolygonInfo before comparing, so callers
     * must pass a PolygonInfo. All sixteen fields must match, and lists are compared through
     * JceUtil.equals using their own equals.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PolygonInfo polygonInfo = (PolygonInfo) obj;
        return JceUtil.equals(this.color, polygonInfo.color) && JceUtil.equals(this.borderColor, polygonInfo.borderColor) && JceUtil.equals(this.borderWidth, polygonInfo.borderWidth) && JceUtil.equals(this.points, polygonInfo.points) && JceUtil.equals(this.polygonId, polygonInfo.polygonId) && JceUtil.equals(this.borderLineId, polygonInfo.borderLineId) && JceUtil.equals(this.displayLevel, polygonInfo.displayLevel) && JceUtil.equals(this.priority, polygonInfo.priority) && JceUtil.equals(this.minScaleLevel, polygonInfo.minScaleLevel) && JceUtil.equals(this.maxScaleLevel, polygonInfo.maxScaleLevel) && JceUtil.equals(this.pattern, polygonInfo.pattern) && JceUtil.equals(this.textureName, polygonInfo.textureName) && JceUtil.equals(this.textureSpacing, polygonInfo.textureSpacing) && JceUtil.equals(this.holes, polygonInfo.holes) && JceUtil.equals(this.collisions, polygonInfo.collisions) && JceUtil.equals(this.holeBorderIds, polygonInfo.holeBorderIds);
    }

    /**
     * Always returns 0 after throwing, catching and printing its own exception. Every PolygonInfo
     * therefore has the same hash, and each call writes a stack trace to standard error.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns what JceStruct's clone gives, or null if CloneNotSupportedException is thrown.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Short name with the tx_mapsdk prefix; fullClassName below adds the Java package.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        return "tx_mapsdk.PolygonInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolygonInfo";
    }

    /**
     * One getter and one setter per field follow, with no checks; setters store references as
     * given, and the public fields can also be set directly.
     */
    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final ArrayList<Point> getPoints() {
        return this.points;
    }

    public final void setPoints(ArrayList<Point> points) {
        this.points = points;
    }

    public final int getPolygonId() {
        return this.polygonId;
    }

    public final void setPolygonId(int polygonId) {
        this.polygonId = polygonId;
    }

    public final int getBorderLineId() {
        return this.borderLineId;
    }

    public final void setBorderLineId(int borderLineId) {
        this.borderLineId = borderLineId;
    }

    public final int getDisplayLevel() {
        return this.displayLevel;
    }

    public final void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final int getMinScaleLevel() {
        return this.minScaleLevel;
    }

    public final void setMinScaleLevel(int minScaleLevel) {
        this.minScaleLevel = minScaleLevel;
    }

    public final int getMaxScaleLevel() {
        return this.maxScaleLevel;
    }

    public final void setMaxScaleLevel(int maxScaleLevel) {
        this.maxScaleLevel = maxScaleLevel;
    }

    public final ArrayList<Integer> getPattern() {
        return this.pattern;
    }

    public final void setPattern(ArrayList<Integer> pattern) {
        this.pattern = pattern;
    }

    public final String getTextureName() {
        return this.textureName;
    }

    public final void setTextureName(String textureName) {
        this.textureName = textureName;
    }

    public final int getTextureSpacing() {
        return this.textureSpacing;
    }

    public final void setTextureSpacing(int textureSpacing) {
        this.textureSpacing = textureSpacing;
    }

    public final ArrayList<HoleInfo> getHoles() {
        return this.holes;
    }

    public final void setHoles(ArrayList<HoleInfo> holes) {
        this.holes = holes;
    }

    public final ArrayList<Integer> getCollisions() {
        return this.collisions;
    }

    public final void setCollisions(ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }

    public final ArrayList<Integer> getHoleBorderIds() {
        return this.holeBorderIds;
    }

    public final void setHoleBorderIds(ArrayList<Integer> holeBorderIds) {
        this.holeBorderIds = holeBorderIds;
    }
}
