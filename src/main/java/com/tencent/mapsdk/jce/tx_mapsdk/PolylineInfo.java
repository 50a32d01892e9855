/*
 * Holds one polyline's settings and encodes them under JCE tags 0 to 10. The settings are id,
 * type, color, width, point count, an origin Point, points, display level, priority, visibility
 * and collisions. writeTo and readFrom walk the tags in the same order. readFrom falls back to
 * current values for missing primitive tags and uses static samples to decode the origin struct
 * and the two lists. display and displaySimple print the fields in tag order.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PolylineInfo extends JceStruct implements Cloneable {
    /**
     * Samples for readFrom, shared by all instances. cache_origin shows that tag 5 holds a Point,
     * and the one-element lists give the item types for tags 6 and 10.
     */
    static Point cache_origin;
    static ArrayList<Point> cache_points;
    static ArrayList<Integer> cache_collisions = new ArrayList<>();
    /**
     * -1 and true are decode defaults: a fresh object read from a stream lacking tag 0 or tag 9
     * keeps primitiveID -1 and isVisible true.
     */
    public int primitiveID = -1;
    public int type = 0;
    public int color = 0;
    public float lineWidth = 0.0f;
    /**
     * Stored and encoded on its own under tag 4; nothing here derives it from points or checks it
     * against points.size().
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
     * Parameter order matches tag order 0 to 10; references are stored as passed.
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
        // cache_collisions already exists from its declaration before this block runs, so add(0)
        // is valid; the other two samples are created here.
        cache_collisions.add(0);
        cache_origin = new Point();
        cache_points = new ArrayList<>();
        cache_points.add(new Point());
    }

    /**
     * Primitives, including isVisible, are always written. origin, points and collisions are
     * written only when non-null; otherwise tags 5, 6 or 10 are absent.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.primitiveID, 0);
        jceOutputStream.write(this.type, 1);
        jceOutputStream.write(this.color, 2);
        jceOutputStream.write(this.lineWidth, 3);
        jceOutputStream.write(this.pointsCount, 4);
        Point origin = this.origin;
        if (origin != null) {
            jceOutputStream.write(origin, 5);
        }
        ArrayList<Point> points = this.points;
        if (points != null) {
            jceOutputStream.write(points, 6);
        }
        jceOutputStream.write(this.displayLevel, 7);
        jceOutputStream.write(this.priority, 8);
        jceOutputStream.write(this.isVisible, 9);
        ArrayList<Integer> collisions = this.collisions;
        if (collisions != null) {
            jceOutputStream.write(collisions, 10);
        }
    }

    /**
     * No tag is required, and primitives fall back to their current value, so reading into a
     * reused object keeps old values for tags the stream lacks. For example, an object with color
     * 5 that reads a stream without tag 2 still has color 5.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.primitiveID = jceInputStream.read(this.primitiveID, 0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        this.color = jceInputStream.read(this.color, 2, false);
        this.lineWidth = jceInputStream.read(this.lineWidth, 3, false);
        this.pointsCount = jceInputStream.read(this.pointsCount, 4, false);
        // The struct at tag 5 is decoded as a Point, using cache_origin as the sample.
        this.origin = (Point) jceInputStream.read(cache_origin, 5, false);
        this.points = (ArrayList) jceInputStream.read(cache_points, 6, false);
        this.displayLevel = jceInputStream.read(this.displayLevel, 7, false);
        this.priority = jceInputStream.read(this.priority, 8, false);
        this.isVisible = jceInputStream.read(this.isVisible, 9, false);
        this.collisions = (ArrayList) jceInputStream.read(cache_collisions, 10, false);
    }

    /**
     * Labels each field with its name, in tag order, at the level i passed to JceDisplayer.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.primitiveID, "primitiveID");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.color, "color");
        jceDisplayer.display(this.lineWidth, "lineWidth");
        jceDisplayer.display(this.pointsCount, "pointsCount");
        jceDisplayer.display(this.origin, "origin");
        jceDisplayer.display(this.points, "points");
        jceDisplayer.display(this.displayLevel, "displayLevel");
        jceDisplayer.display(this.priority, "priority");
        jceDisplayer.display(this.isVisible, "isVisible");
        jceDisplayer.display(this.collisions, "collisions");
    }

    /**
     * Unlabelled form; only collisions, the last field, passes false, so no separator follows it.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.primitiveID, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.color, true);
        jceDisplayer.displaySimple(this.lineWidth, true);
        jceDisplayer.displaySimple(this.pointsCount, true);
        jceDisplayer.displaySimple(this.origin, true);
        jceDisplayer.displaySimple(this.points, true);
        jceDisplayer.displaySimple(this.displayLevel, true);
        jceDisplayer.displaySimple(this.priority, true);
        jceDisplayer.displaySimple(this.isVisible, true);
        jceDisplayer.displaySimple(this.collisions, false);
    }

    /**
     * Null gives false; any other object is cast to PolylineInfo. All eleven fields must then
     * match, with origin and the lists compared through their own equals.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        PolylineInfo polylineInfo = (PolylineInfo) obj;
        return JceUtil.equals(this.primitiveID, polylineInfo.primitiveID) && JceUtil.equals(this.type, polylineInfo.type) && JceUtil.equals(this.color, polylineInfo.color) && JceUtil.equals(this.lineWidth, polylineInfo.lineWidth) && JceUtil.equals(this.pointsCount, polylineInfo.pointsCount) && JceUtil.equals(this.origin, polylineInfo.origin) && JceUtil.equals(this.points, polylineInfo.points) && JceUtil.equals(this.displayLevel, polylineInfo.displayLevel) && JceUtil.equals(this.priority, polylineInfo.priority) && JceUtil.equals(this.isVisible, polylineInfo.isVisible) && JceUtil.equals(this.collisions, polylineInfo.collisions);
    }

    /**
     * Every instance hashes to 0; each call also prints a stack trace for the exception it throws
     * and catches.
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
     * Null if CloneNotSupportedException is raised; otherwise JceStruct's clone result.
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
     * Name with the tx_mapsdk prefix; fullClassName returns the package-qualified Java name.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        return "tx_mapsdk.PolylineInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.PolylineInfo";
    }

    /**
     * The getters and setters below read and write the public fields directly, without checks; the
     * fields can also be set without them.
     */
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
