package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Polyline record carried as a JceStruct, with fields numbered 0 to 10. writeTo and readFrom must
 * keep the same number per field.
 */
public final class PolylineInfo extends JceStruct implements Cloneable {
    /**
     * Shared, single-instance caches that readFrom passes for numbers 5, 6 and 10. The list caches
     * each hold one element.
     */
    static Point cache_origin;
    static ArrayList<Point> cache_points;
    /**
     * Created at its declaration because the static block adds to it first.
     */
    static ArrayList<Integer> cache_collisions = new ArrayList<>();
    /**
     * Defaults that are not zero: primitiveID -1 and isVisible true. A new instance writes these
     * unless they are set.
     */
    public int primitiveID = -1;
    public int type = 0;
    public int color = 0;
    public float lineWidth = 0.0f;
    /**
     * Kept and written independently of points. Nothing here keeps it equal to points.size().
     */
    public int pointsCount = 0;
    public Point origin = null;
    public ArrayList<Point> points = null;
    public int displayLevel = 0;
    public int priority = 0;
    public boolean isVisible = true;
    public ArrayList<Integer> collisions = null;

    public PolylineInfo() {
    }

    /**
     * Parameters follow field-number order. Point and list arguments are stored as the given
     * references.
     */
    public PolylineInfo(int primitiveID, int type, int color, float lineWidth, int pointsCount, Point origin, ArrayList<Point> points, int displayLevel, int priority, boolean isVisible, ArrayList<Integer> collisions) {
        this.primitiveID = primitiveID;
        this.type = type;
        this.color = color;
        this.lineWidth = lineWidth;
        this.pointsCount = pointsCount;
        this.origin = origin;
        this.points = points;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.isVisible = isVisible;
        this.collisions = collisions;
    }

    static {
        cache_collisions.add(0);
        cache_origin = new Point();
        cache_points = new ArrayList<>();
        cache_points.add(new Point());
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Primitive and boolean fields are always passed to the stream. origin, points and
        // collisions are passed only when non-null, so a null one leaves its number out.
        jceOutputStream.h(this.primitiveID, 0);
        jceOutputStream.h(this.type, 1);
        jceOutputStream.h(this.color, 2);
        jceOutputStream.g(this.lineWidth, 3);
        jceOutputStream.h(this.pointsCount, 4);
        Point origin = this.origin;
        if (origin != null) {
            jceOutputStream.j(origin, 5);
        }
        ArrayList<Point> points = this.points;
        if (points != null) {
            jceOutputStream.m(points, 6);
        }
        jceOutputStream.h(this.displayLevel, 7);
        jceOutputStream.h(this.priority, 8);
        jceOutputStream.p(this.isVisible, 9);
        ArrayList<Integer> collisions = this.collisions;
        if (collisions != null) {
            jceOutputStream.m(collisions, 10);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        // Numbers and order must mirror writeTo. Primitive fields pass their current value first.
        this.primitiveID = jceInputStream.f(this.primitiveID, 0, false);
        this.type = jceInputStream.f(this.type, 1, false);
        this.color = jceInputStream.f(this.color, 2, false);
        this.lineWidth = jceInputStream.e(this.lineWidth, 3, false);
        this.pointsCount = jceInputStream.f(this.pointsCount, 4, false);
        // origin uses a single cached Point rather than a list cache.
        this.origin = (Point) jceInputStream.h(cache_origin, 5, false);
        this.points = (ArrayList) jceInputStream.i(cache_points, 6, false);
        this.displayLevel = jceInputStream.f(this.displayLevel, 7, false);
        this.priority = jceInputStream.f(this.priority, 8, false);
        this.isVisible = jceInputStream.k(this.isVisible, 9, false);
        this.collisions = (ArrayList) jceInputStream.i(cache_collisions, 10, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.e(this.primitiveID, "primitiveID");
        jceDisplayer.e(this.type, "type");
        jceDisplayer.e(this.color, "color");
        jceDisplayer.d(this.lineWidth, "lineWidth");
        jceDisplayer.e(this.pointsCount, "pointsCount");
        jceDisplayer.g(this.origin, "origin");
        jceDisplayer.j(this.points, "points");
        jceDisplayer.e(this.displayLevel, "displayLevel");
        jceDisplayer.e(this.priority, "priority");
        jceDisplayer.m(this.isVisible, "isVisible");
        jceDisplayer.j(this.collisions, "collisions");
    }

    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // All calls pass true except the final one, for collisions, which passes false.
        jceDisplayer.x(this.primitiveID, true);
        jceDisplayer.x(this.type, true);
        jceDisplayer.x(this.color, true);
        jceDisplayer.w(this.lineWidth, true);
        jceDisplayer.x(this.pointsCount, true);
        jceDisplayer.z(this.origin, true);
        jceDisplayer.C(this.points, true);
        jceDisplayer.x(this.displayLevel, true);
        jceDisplayer.x(this.priority, true);
        jceDisplayer.F(this.isVisible, true);
        jceDisplayer.C(this.collisions, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Casts without a type check. Only null or another PolylineInfo may be passed; null
        // returns false.
        PolylineInfo polylineInfo = (PolylineInfo) obj;
        return JceUtil.d(this.primitiveID, polylineInfo.primitiveID) && JceUtil.d(this.type, polylineInfo.type) && JceUtil.d(this.color, polylineInfo.color) && JceUtil.c(this.lineWidth, polylineInfo.lineWidth) && JceUtil.d(this.pointsCount, polylineInfo.pointsCount) && JceUtil.f(this.origin, polylineInfo.origin) && JceUtil.f(this.points, polylineInfo.points) && JceUtil.d(this.displayLevel, polylineInfo.displayLevel) && JceUtil.d(this.priority, polylineInfo.priority) && JceUtil.h(this.isVisible, polylineInfo.isVisible) && JceUtil.f(this.collisions, polylineInfo.collisions);
    }

    @Override // com.qq.taf.jce.JceStruct
    public final int hashCode() {
        try {
            // Always returns 0 and prints a stack trace on every call.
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
        return "tx_mapsdk.PolylineInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolylineInfo";
    }

    public final int getPrimitiveID() {
        return this.primitiveID;
    }

    public final void setPrimitiveID(int primitiveID) {
        this.primitiveID = primitiveID;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final float getLineWidth() {
        return this.lineWidth;
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public final int getPointsCount() {
        return this.pointsCount;
    }

    public final void setPointsCount(int pointsCount) {
        this.pointsCount = pointsCount;
    }

    public final Point getOrigin() {
        return this.origin;
    }

    public final void setOrigin(Point origin) {
        this.origin = origin;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final ArrayList<Point> getPoints() {
        return this.points;
    }

    public final void setPoints(ArrayList<Point> points) {
        this.points = points;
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

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public final void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final ArrayList<Integer> getCollisions() {
        return this.collisions;
    }

    public final void setCollisions(ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }
}
