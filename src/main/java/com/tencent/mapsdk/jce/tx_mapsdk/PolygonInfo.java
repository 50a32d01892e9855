package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Polygon record carried as a JceStruct. Each field has a fixed number from 0 to 15. writeTo and
 * readFrom must pass the same number for the same field, and both must list the fields in the same
 * order.
 */
public final class PolygonInfo extends JceStruct implements Cloneable {
    /**
     * Each cache list is filled once in the static block with one element of that field's element
     * type. readFrom passes it for the matching field. All instances share these lists.
     */
    static ArrayList<Point> cache_points;
    /**
     * Created at its declaration because the static block adds to it first.
     */
    static ArrayList<Integer> cache_pattern = new ArrayList<>();
    /**
     * These three start as null and are filled only by the static block below. Static initializers
     * run in textual order, so moving that block above these declarations would leave them null.
     */
    static ArrayList<HoleInfo> cache_holes = null;
    static ArrayList<Integer> cache_collisions = null;
    static ArrayList<Integer> cache_holeBorderIds = null;
    public int borderColor = 0;
    public int color = 0;
    public float borderWidth = 0.0f;
    public ArrayList<Point> points = null;
    public int polygonId = 0;
    public int borderLineId = 0;
    /**
     * Defaults that are not zero: displayLevel 2 and maxScaleLevel 30. A new instance writes these
     * values unless they are set.
     */
    public int displayLevel = 2;
    public int priority = 0;
    public int minScaleLevel = 0;
    public int maxScaleLevel = 30;
    public ArrayList<Integer> pattern = null;
    /**
     * Starts empty rather than null, so writeTo includes number 11 by default. A null name skips
     * that call.
     */
    public String textureName = "";
    public int textureSpacing = 0;
    public ArrayList<HoleInfo> holes = null;
    public ArrayList<Integer> collisions = null;
    public ArrayList<Integer> holeBorderIds = null;

    public PolygonInfo() {
    }

    /**
     * Parameters follow the field numbers, so color comes before borderColor, the reverse of the
     * declaration order. Lists and the string are stored as the given references.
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

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Primitive fields are always passed to the stream. A reference field is passed only when
        // it is non-null, so a null list or string leaves its number out of the output.
        jceOutputStream.h(this.color, 0);
        jceOutputStream.h(this.borderColor, 1);
        jceOutputStream.g(this.borderWidth, 2);
        ArrayList<Point> points = this.points;
        if (points != null) {
            jceOutputStream.m(points, 3);
        }
        jceOutputStream.h(this.polygonId, 4);
        jceOutputStream.h(this.borderLineId, 5);
        jceOutputStream.h(this.displayLevel, 6);
        jceOutputStream.h(this.priority, 7);
        jceOutputStream.h(this.minScaleLevel, 8);
        jceOutputStream.h(this.maxScaleLevel, 9);
        ArrayList<Integer> pattern = this.pattern;
        if (pattern != null) {
            jceOutputStream.m(pattern, 10);
        }
        String textureName = this.textureName;
        if (textureName != null) {
            jceOutputStream.l(textureName, 11);
        }
        jceOutputStream.h(this.textureSpacing, 12);
        ArrayList<HoleInfo> holes = this.holes;
        if (holes != null) {
            jceOutputStream.m(holes, 13);
        }
        ArrayList<Integer> collisions = this.collisions;
        if (collisions != null) {
            jceOutputStream.m(collisions, 14);
        }
        ArrayList<Integer> holeBorderIds = this.holeBorderIds;
        if (holeBorderIds != null) {
            jceOutputStream.m(holeBorderIds, 15);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        // Each call passes false as its last argument. Primitive fields also pass their current
        // value first. The numbers must stay identical to those in writeTo.
        this.color = jceInputStream.f(this.color, 0, false);
        this.borderColor = jceInputStream.f(this.borderColor, 1, false);
        this.borderWidth = jceInputStream.e(this.borderWidth, 2, false);
        this.points = (ArrayList) jceInputStream.i(cache_points, 3, false);
        this.polygonId = jceInputStream.f(this.polygonId, 4, false);
        this.borderLineId = jceInputStream.f(this.borderLineId, 5, false);
        this.displayLevel = jceInputStream.f(this.displayLevel, 6, false);
        this.priority = jceInputStream.f(this.priority, 7, false);
        this.minScaleLevel = jceInputStream.f(this.minScaleLevel, 8, false);
        this.maxScaleLevel = jceInputStream.f(this.maxScaleLevel, 9, false);
        this.pattern = (ArrayList) jceInputStream.i(cache_pattern, 10, false);
        // Unlike the other fields, textureName passes no current value in.
        this.textureName = jceInputStream.z(11, false);
        this.textureSpacing = jceInputStream.f(this.textureSpacing, 12, false);
        this.holes = (ArrayList) jceInputStream.i(cache_holes, 13, false);
        this.collisions = (ArrayList) jceInputStream.i(cache_collisions, 14, false);
        this.holeBorderIds = (ArrayList) jceInputStream.i(cache_holeBorderIds, 15, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.e(this.color, "color");
        jceDisplayer.e(this.borderColor, "borderColor");
        jceDisplayer.d(this.borderWidth, "borderWidth");
        jceDisplayer.j(this.points, "points");
        jceDisplayer.e(this.polygonId, "polygonId");
        jceDisplayer.e(this.borderLineId, "borderLineId");
        jceDisplayer.e(this.displayLevel, "displayLevel");
        jceDisplayer.e(this.priority, "priority");
        jceDisplayer.e(this.minScaleLevel, "minScaleLevel");
        jceDisplayer.e(this.maxScaleLevel, "maxScaleLevel");
        jceDisplayer.j(this.pattern, "pattern");
        jceDisplayer.i(this.textureName, "textureName");
        jceDisplayer.e(this.textureSpacing, "textureSpacing");
        jceDisplayer.j(this.holes, "holes");
        jceDisplayer.j(this.collisions, "collisions");
        jceDisplayer.j(this.holeBorderIds, "holeBorderIds");
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // Every call passes true except the last one, which passes false. A field appended later
        // takes the false, and the previous last call switches to true.
        jceDisplayer.x(this.color, true);
        jceDisplayer.x(this.borderColor, true);
        jceDisplayer.w(this.borderWidth, true);
        jceDisplayer.C(this.points, true);
        jceDisplayer.x(this.polygonId, true);
        jceDisplayer.x(this.borderLineId, true);
        jceDisplayer.x(this.displayLevel, true);
        jceDisplayer.x(this.priority, true);
        jceDisplayer.x(this.minScaleLevel, true);
        jceDisplayer.x(this.maxScaleLevel, true);
        jceDisplayer.C(this.pattern, true);
        jceDisplayer.B(this.textureName, true);
        jceDisplayer.x(this.textureSpacing, true);
        jceDisplayer.C(this.holes, true);
        jceDisplayer.C(this.collisions, true);
        jceDisplayer.C(this.holeBorderIds, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Casts without a type check. Only null or another PolygonInfo may be passed; null returns
        // false.
        PolygonInfo polygonInfo = (PolygonInfo) obj;
        return JceUtil.d(this.color, polygonInfo.color) && JceUtil.d(this.borderColor, polygonInfo.borderColor) && JceUtil.c(this.borderWidth, polygonInfo.borderWidth) && JceUtil.f(this.points, polygonInfo.points) && JceUtil.d(this.polygonId, polygonInfo.polygonId) && JceUtil.d(this.borderLineId, polygonInfo.borderLineId) && JceUtil.d(this.displayLevel, polygonInfo.displayLevel) && JceUtil.d(this.priority, polygonInfo.priority) && JceUtil.d(this.minScaleLevel, polygonInfo.minScaleLevel) && JceUtil.d(this.maxScaleLevel, polygonInfo.maxScaleLevel) && JceUtil.f(this.pattern, polygonInfo.pattern) && JceUtil.f(this.textureName, polygonInfo.textureName) && JceUtil.d(this.textureSpacing, polygonInfo.textureSpacing) && JceUtil.f(this.holes, polygonInfo.holes) && JceUtil.f(this.collisions, polygonInfo.collisions) && JceUtil.f(this.holeBorderIds, polygonInfo.holeBorderIds);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final int hashCode() {
        try {
            // Always returns 0 and prints a stack trace on every call. Equal objects therefore
            // share a hash, but all instances land in the same bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final Object clone() {
        try {
            // Returns null instead of throwing if cloning is refused.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        // Short name. fullClassName below gives the package-qualified one.
        return "tx_mapsdk.PolygonInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolygonInfo";
    }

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

    /**
     * Returns the stored list itself. Changes made through it alter this record.
     */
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
