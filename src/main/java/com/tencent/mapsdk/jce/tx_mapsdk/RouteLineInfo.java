package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Message struct for a route line. Each field travels under a fixed numeric tag, 0 to 11, and
 * readFrom and writeTo must pair each field with the same tag.
 */
public final class RouteLineInfo extends JceStruct implements Cloneable {
    /**
     * This list is created at its declaration, so it already exists when the static block at the
     * end of the class adds to it. cache_collisions is created inside that block instead.
     */
    static ArrayList<Integer> cache_changelist = new ArrayList<>();
    static ArrayList<Integer> cache_collisions;
    public int routeID = 0;
    public int type = 0;
    public String imageName = "";
    public float lineWidth = 0.0f;
    public int routeDrawType = 0;
    public boolean turnArrow = true;
    public boolean forceLoad = true;
    public ArrayList<Integer> changelist = null;
    public boolean isARGBColor = false;
    public boolean isSingleColor = false;
    public boolean isGradient = false;
    public ArrayList<Integer> collisions = null;

    public RouteLineInfo() {
    }

    @Override
    public final Object clone() {
        // Returns null instead of throwing when cloning is refused, so callers must check the
        // result.
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    /**
     * Lists all twelve fields by name in declaration order. A new field also needs a line in
     * displaySimple, equals, readFrom and writeTo.
     */
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.e(this.routeID, "routeID");
        jceDisplayer.e(this.type, "type");
        jceDisplayer.i(this.imageName, "imageName");
        jceDisplayer.d(this.lineWidth, "lineWidth");
        jceDisplayer.e(this.routeDrawType, "routeDrawType");
        jceDisplayer.m(this.turnArrow, "turnArrow");
        jceDisplayer.m(this.forceLoad, "forceLoad");
        jceDisplayer.j(this.changelist, "changelist");
        jceDisplayer.m(this.isARGBColor, "isARGBColor");
        jceDisplayer.m(this.isSingleColor, "isSingleColor");
        jceDisplayer.m(this.isGradient, "isGradient");
        jceDisplayer.j(this.collisions, "collisions");
    }

    /**
     * Every entry passes true except the last one, collisions, which passes false. A field
     * appended at the end takes false, and collisions then switches to true.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.x(this.routeID, true);
        jceDisplayer.x(this.type, true);
        jceDisplayer.B(this.imageName, true);
        jceDisplayer.w(this.lineWidth, true);
        jceDisplayer.x(this.routeDrawType, true);
        jceDisplayer.F(this.turnArrow, true);
        jceDisplayer.F(this.forceLoad, true);
        jceDisplayer.C(this.changelist, true);
        jceDisplayer.F(this.isARGBColor, true);
        jceDisplayer.F(this.isSingleColor, true);
        jceDisplayer.F(this.isGradient, true);
        jceDisplayer.C(this.collisions, false);
    }

    /**
     * Only null is rejected before the cast. Callers must pass a RouteLineInfo, since any other
     * type throws ClassCastException at the cast.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteLineInfo routeLineInfo = (RouteLineInfo) obj;
        return JceUtil.d(this.routeID, routeLineInfo.routeID) && JceUtil.d(this.type, routeLineInfo.type) && JceUtil.f(this.imageName, routeLineInfo.imageName) && JceUtil.c(this.lineWidth, routeLineInfo.lineWidth) && JceUtil.d(this.routeDrawType, routeLineInfo.routeDrawType) && JceUtil.h(this.turnArrow, routeLineInfo.turnArrow) && JceUtil.h(this.forceLoad, routeLineInfo.forceLoad) && JceUtil.f(this.changelist, routeLineInfo.changelist) && JceUtil.h(this.isARGBColor, routeLineInfo.isARGBColor) && JceUtil.h(this.isSingleColor, routeLineInfo.isSingleColor) && JceUtil.h(this.isGradient, routeLineInfo.isGradient) && JceUtil.f(this.collisions, routeLineInfo.collisions);
    }

    /**
     * Returns the stored list itself, so edits made through it change this struct.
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
     * Every call prints a stack trace and returns 0. All instances therefore share one hash code,
     * which stays consistent with equals.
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
     * Tags mirror writeTo, 0 to 11 in the same order. The string and the two lists are read
     * without their current values being passed in, unlike the other fields.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.routeID = jceInputStream.f(this.routeID, 0, false);
        this.type = jceInputStream.f(this.type, 1, false);
        this.imageName = jceInputStream.z(2, false);
        this.lineWidth = jceInputStream.e(this.lineWidth, 3, false);
        this.routeDrawType = jceInputStream.f(this.routeDrawType, 4, false);
        this.turnArrow = jceInputStream.k(this.turnArrow, 5, false);
        this.forceLoad = jceInputStream.k(this.forceLoad, 6, false);
        // The stream is given the static one-element cache list, not this.changelist, and the
        // result is cast to a raw ArrayList.
        this.changelist = (ArrayList) jceInputStream.i(cache_changelist, 7, false);
        this.isARGBColor = jceInputStream.k(this.isARGBColor, 8, false);
        this.isSingleColor = jceInputStream.k(this.isSingleColor, 9, false);
        this.isGradient = jceInputStream.k(this.isGradient, 10, false);
        this.collisions = (ArrayList) jceInputStream.i(cache_collisions, 11, false);
    }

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

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Tags ascend from 0 in the same order as readFrom.
        jceOutputStream.h(this.routeID, 0);
        jceOutputStream.h(this.type, 1);
        // A null imageName writes nothing, so tag 2 is then absent from the output.
        if (this.imageName != null) {
            jceOutputStream.l(this.imageName, 2);
        }
        jceOutputStream.g(this.lineWidth, 3);
        jceOutputStream.h(this.routeDrawType, 4);
        jceOutputStream.p(this.turnArrow, 5);
        jceOutputStream.p(this.forceLoad, 6);
        // In the same way, a null changelist or collisions leaves tag 7 or 11 out of the output.
        if (this.changelist != null) {
            jceOutputStream.m(this.changelist, 7);
        }
        jceOutputStream.p(this.isARGBColor, 8);
        jceOutputStream.p(this.isSingleColor, 9);
        jceOutputStream.p(this.isGradient, 10);
        if (this.collisions != null) {
            jceOutputStream.m(this.collisions, 11);
        }
    }

    /**
     * The lists and the string are stored by reference, so later changes to the passed lists show
     * up here. No argument is checked, so null and any value are accepted.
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

    public final String className() {
        return "tx_mapsdk.RouteLineInfo";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.RouteLineInfo";
    }

    static {
        // One Integer 0 goes into both cache lists, so each holds exactly that one element.
        Integer valueOf = Integer.valueOf(0);
        cache_changelist.add(valueOf);
        cache_collisions = new ArrayList<>();
        cache_collisions.add(valueOf);
    }
}
