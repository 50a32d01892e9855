/*
 * Holds the settings of one route line as a JCE struct: an id, a type, an image name, a width, a
 * draw type, five flags and two integer lists. writeTo serializes each field under a fixed tag
 * from 0 to 11, and readFrom reads it back under the same tag, so both methods and any peer
 * decoding the struct must keep tag numbers and field types in step. The two static template lists
 * give readFrom the element type of the list fields. display and displaySimple render the fields
 * in tag order, and equals compares them field by field.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RouteLineInfo extends JceStruct implements Cloneable {
    /**
     * Template for decoding tag 7: the static block puts one Integer 0 in it so the reader knows
     * the list holds ints; it is never handed out as the field's value.
     */
    static ArrayList<Integer> cache_changelist = new ArrayList<>();
    /**
     * Same template role for tag 11; it is created in the static block rather than here, which
     * still completes before any readFrom because class initialization runs first.
     */
    static ArrayList<Integer> cache_collisions;
    public int routeID = 0;
    public int type = 0;
    public String imageName = "";
    public float lineWidth = 0.0f;
    public int routeDrawType = 0;
    /**
     * Defaults to true, and readFrom passes the current value as its fallback, so a stream without
     * tag 5 leaves a fresh instance at true, not false.
     */
    public boolean turnArrow = true;
    public boolean forceLoad = true;
    /**
     * Null until set or read; while it is null, writeTo omits tag 7 entirely.
     */
    public ArrayList<Integer> changelist = null;
    public boolean isARGBColor = false;
    public boolean isSingleColor = false;
    public boolean isGradient = false;
    public ArrayList<Integer> collisions = null;

    public RouteLineInfo() {
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException is swallowed and yields
     * null, so callers must handle a null result.
     */
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Appends every field with its name to sb in tag order; i is the indent level handed to
     * JceDisplayer.
     */
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.routeID, "routeID");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.imageName, "imageName");
        jceDisplayer.display(this.lineWidth, "lineWidth");
        jceDisplayer.display(this.routeDrawType, "routeDrawType");
        jceDisplayer.display(this.turnArrow, "turnArrow");
        jceDisplayer.display(this.forceLoad, "forceLoad");
        jceDisplayer.display(this.changelist, "changelist");
        jceDisplayer.display(this.isARGBColor, "isARGBColor");
        jceDisplayer.display(this.isSingleColor, "isSingleColor");
        jceDisplayer.display(this.isGradient, "isGradient");
        jceDisplayer.display(this.collisions, "collisions");
    }

    /**
     * Same order as display but without field names; the flag is true on every field but the last,
     * so a separator follows each value except collisions.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.routeID, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.imageName, true);
        jceDisplayer.displaySimple(this.lineWidth, true);
        jceDisplayer.displaySimple(this.routeDrawType, true);
        jceDisplayer.displaySimple(this.turnArrow, true);
        jceDisplayer.displaySimple(this.forceLoad, true);
        jceDisplayer.displaySimple(this.changelist, true);
        jceDisplayer.displaySimple(this.isARGBColor, true);
        jceDisplayer.displaySimple(this.isSingleColor, true);
        jceDisplayer.displaySimple(this.isGradient, true);
        jceDisplayer.displaySimple(this.collisions, false);
    }

    /**
     * Returns false only for null; otherwise it casts and compares the twelve fields through
     * JceUtil.equals in tag order, stopping at the first that differs.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteLineInfo routeLineInfo = (RouteLineInfo) obj;
        return JceUtil.equals(this.routeID, routeLineInfo.routeID) && JceUtil.equals(this.type, routeLineInfo.type) && JceUtil.equals(this.imageName, routeLineInfo.imageName) && JceUtil.equals(this.lineWidth, routeLineInfo.lineWidth) && JceUtil.equals(this.routeDrawType, routeLineInfo.routeDrawType) && JceUtil.equals(this.turnArrow, routeLineInfo.turnArrow) && JceUtil.equals(this.forceLoad, routeLineInfo.forceLoad) && JceUtil.equals(this.changelist, routeLineInfo.changelist) && JceUtil.equals(this.isARGBColor, routeLineInfo.isARGBColor) && JceUtil.equals(this.isSingleColor, routeLineInfo.isSingleColor) && JceUtil.equals(this.isGradient, routeLineInfo.isGradient) && JceUtil.equals(this.collisions, routeLineInfo.collisions);
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this struct and in
     * the next writeTo.
     */
    public final ArrayList<Integer> getChangelist() {
        return this.changelist;
    }

    public final ArrayList<Integer> getCollisions() {
        return this.collisions;
    }

    public final boolean getForceLoad() {
        return this.forceLoad;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final boolean getIsARGBColor() {
        return this.isARGBColor;
    }

    public final boolean getIsGradient() {
        return this.isGradient;
    }

    public final boolean getIsSingleColor() {
        return this.isSingleColor;
    }

    public final float getLineWidth() {
        return this.lineWidth;
    }

    public final int getRouteDrawType() {
        return this.routeDrawType;
    }

    public final int getRouteID() {
        return this.routeID;
    }

    public final boolean getTurnArrow() {
        return this.turnArrow;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Each call creates, catches and prints an exception, then returns 0, so equal instances
     * always share a hash, and every instance lands in the same hash bucket.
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
     * Every tag is read as optional, and each numeric and boolean read passes the field's current
     * value as the value to keep when its tag is absent; e.g. an empty stream leaves routeID at 0
     * and turnArrow at true.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.routeID = jceInputStream.read(this.routeID, 0, false);
        this.type = jceInputStream.read(this.type, 1, false);
        // readString takes no fallback argument, so unlike the neighbouring reads the previous
        // imageName is not passed in to be kept.
        this.imageName = jceInputStream.readString(2, false);
        this.lineWidth = jceInputStream.read(this.lineWidth, 3, false);
        this.routeDrawType = jceInputStream.read(this.routeDrawType, 4, false);
        this.turnArrow = jceInputStream.read(this.turnArrow, 5, false);
        this.forceLoad = jceInputStream.read(this.forceLoad, 6, false);
        // The cache list only supplies the element type; the field's old contents are not passed,
        // and the raw result is cast to the list type.
        this.changelist = (ArrayList) jceInputStream.read(cache_changelist, 7, false);
        this.isARGBColor = jceInputStream.read(this.isARGBColor, 8, false);
        this.isSingleColor = jceInputStream.read(this.isSingleColor, 9, false);
        this.isGradient = jceInputStream.read(this.isGradient, 10, false);
        this.collisions = (ArrayList) jceInputStream.read(cache_collisions, 11, false);
    }

    /**
     * Stores the reference as given; null makes writeTo skip tag 7.
     */
    public final void setChangelist(ArrayList<Integer> changelist) {
        this.changelist = changelist;
    }

    public final void setCollisions(ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }

    public final void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public final void setIsARGBColor(boolean isARGBColor) {
        this.isARGBColor = isARGBColor;
    }

    public final void setIsGradient(boolean isGradient) {
        this.isGradient = isGradient;
    }

    public final void setIsSingleColor(boolean isSingleColor) {
        this.isSingleColor = isSingleColor;
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public final void setRouteDrawType(int routeDrawType) {
        this.routeDrawType = routeDrawType;
    }

    public final void setRouteID(int routeID) {
        this.routeID = routeID;
    }

    public final void setTurnArrow(boolean turnArrow) {
        this.turnArrow = turnArrow;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Primitives are always written; null strings and lists are skipped, so the reader sees those
     * tags as missing. Tags go out in ascending order 0 to 11, the order readFrom looks for them.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.routeID, 0);
        jceOutputStream.write(this.type, 1);
        if (this.imageName != null) {
            jceOutputStream.write(this.imageName, 2);
        }
        jceOutputStream.write(this.lineWidth, 3);
        jceOutputStream.write(this.routeDrawType, 4);
        jceOutputStream.write(this.turnArrow, 5);
        jceOutputStream.write(this.forceLoad, 6);
        if (this.changelist != null) {
            jceOutputStream.write(this.changelist, 7);
        }
        jceOutputStream.write(this.isARGBColor, 8);
        jceOutputStream.write(this.isSingleColor, 9);
        jceOutputStream.write(this.isGradient, 10);
        if (this.collisions != null) {
            jceOutputStream.write(this.collisions, 11);
        }
    }

    /**
     * Stores every argument directly, including both list references, with no copying or null
     * checks.
     */
    public RouteLineInfo(int routeID, int type, String imageName, float lineWidth, int routeDrawType, boolean turnArrow, boolean forceLoad, ArrayList<Integer> changelist, boolean isARGBColor, boolean isSingleColor, boolean isGradient, ArrayList<Integer> collisions) {
        this.routeID = routeID;
        this.type = type;
        this.imageName = imageName;
        this.lineWidth = lineWidth;
        this.routeDrawType = routeDrawType;
        this.turnArrow = turnArrow;
        this.forceLoad = forceLoad;
        this.changelist = changelist;
        this.isARGBColor = isARGBColor;
        this.isSingleColor = isSingleColor;
        this.isGradient = isGradient;
        this.collisions = collisions;
    }

    /**
     * Returns the struct name qualified by its JCE module rather than the Java package;
     * fullClassName gives the Java name.
     */
    public final String className() {
        return "tx_mapsdk.RouteLineInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.RouteLineInfo";
    }

    static {
        // One boxed 0 goes into both templates; only its type matters to the reader.
        Integer valueOf = Integer.valueOf(0);
        cache_changelist.add(valueOf);
        cache_collisions = new ArrayList<>();
        cache_collisions.add(valueOf);
    }
}
