/*
 * Holds one map marker's description: a type code, icon name and size, latitude and longitude,
 * anchor, angle, alpha, scale, display and priority levels, a scale-level range, visibility and
 * avoidance flags, an optional nested SubMarkerInfo and an optional list of Integer values. It
 * extends JceStruct, so writeTo encodes the fields under tags 0 to 22 and readFrom decodes the
 * same tags back into the same fields. display and displaySimple print the fields in that same
 * order, and equals compares all of them. Adding or reordering a field therefore means changing
 * writeTo, readFrom, both display methods and equals together, using the same tag number.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MarkerInfo extends JceStruct implements Cloneable {
    /**
     * Defaults to 1, not 0. The no-arg constructor keeps these initial values, and readFrom passes
     * the current value of each field into its read call.
     */
    public int type = 1;
    public String iconName = "";
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public float anchorX = 0.0f;
    public float anchorY = 0.0f;
    public float angle = 0.0f;
    public float alpha = 0.0f;
    public float scaleX = 0.0f;
    public float scaleY = 0.0f;
    public boolean avoidAnnotation = false;
    /**
     * Unlike most flags, interactive, forceLoad and visibility start out true.
     */
    public boolean interactive = true;
    public int displayLevel = 0;
    public int priority = 0;
    public boolean forceLoad = true;
    public int minScaleLevel = 0;
    /**
     * With minScaleLevel at 0, a marker built with the no-arg constructor covers scale levels 0
     * through 30.
     */
    public int maxScaleLevel = 30;
    public boolean visibility = true;
    public boolean avoidOtherMarker = false;
    public int iconWidth = 0;
    public int iconHeight = 0;
    /**
     * Left null unless set. writeTo skips a null value, so its tag is then absent from the output.
     */
    public SubMarkerInfo subMarkerInfo = null;
    /**
     * Null by default. The setter stores the caller's list by reference, so later changes to that
     * list show up in this struct.
     */
    public ArrayList<Integer> collisions = null;
    /**
     * Delegates to the superclass clone and returns null instead of throwing if cloning is
     * refused.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    /**
     * The short name drops the com.tencent.mapsdk.jce prefix that fullClassName keeps.
     */
    public final String className() {
        return "tx_mapsdk.MarkerInfo";
    }
    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.MarkerInfo";
    }
    /**
     * Writes all 23 fields in ascending tag order. The primitive fields are always written.
     * iconName, subMarkerInfo and collisions are written only when non-null. For example, a marker
     * with a null iconName and null collisions writes tags 0 and 2 through 21 and skips 1 and 22.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        // The field is read once into a local, so the null check and the write use the same
        // reference.
        String currentIconName = this.iconName;
        if (currentIconName != null) {
            jceOutputStream.write(currentIconName, 1);
        }
        // Latitude takes tag 2 and longitude tag 3. Point uses the opposite order (longitude 0,
        // latitude 1), so the two must not be confused when mapping between them.
        jceOutputStream.write(this.latitude, 2);
        jceOutputStream.write(this.longitude, 3);
        jceOutputStream.write(this.anchorX, 4);
        jceOutputStream.write(this.anchorY, 5);
        jceOutputStream.write(this.angle, 6);
        jceOutputStream.write(this.alpha, 7);
        jceOutputStream.write(this.scaleX, 8);
        jceOutputStream.write(this.scaleY, 9);
        jceOutputStream.write(this.avoidAnnotation, 10);
        jceOutputStream.write(this.interactive, 11);
        jceOutputStream.write(this.displayLevel, 12);
        jceOutputStream.write(this.priority, 13);
        jceOutputStream.write(this.forceLoad, 14);
        jceOutputStream.write(this.minScaleLevel, 15);
        jceOutputStream.write(this.maxScaleLevel, 16);
        jceOutputStream.write(this.visibility, 17);
        jceOutputStream.write(this.avoidOtherMarker, 18);
        jceOutputStream.write(this.iconWidth, 19);
        jceOutputStream.write(this.iconHeight, 20);
        // Nested struct under tag 21, written only when present.
        SubMarkerInfo currentSubMarkerInfo = this.subMarkerInfo;
        if (currentSubMarkerInfo != null) {
            jceOutputStream.write(currentSubMarkerInfo, 21);
        }
        // The Integer list under tag 22, written only when present.
        ArrayList<Integer> currentCollisions = this.collisions;
        if (currentCollisions != null) {
            jceOutputStream.write(currentCollisions, 22);
        }
    }
    /**
     * Prints each field with its name as the label, in tag order, using a JceDisplayer built on
     * the given builder and int argument.
     */
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.iconName, "iconName");
        jceDisplayer.display(this.latitude, "latitude");
        jceDisplayer.display(this.longitude, "longitude");
        jceDisplayer.display(this.anchorX, "anchorX");
        jceDisplayer.display(this.anchorY, "anchorY");
        jceDisplayer.display(this.angle, "angle");
        jceDisplayer.display(this.alpha, "alpha");
        jceDisplayer.display(this.scaleX, "scaleX");
        jceDisplayer.display(this.scaleY, "scaleY");
        jceDisplayer.display(this.avoidAnnotation, "avoidAnnotation");
        jceDisplayer.display(this.interactive, "interactive");
        jceDisplayer.display(this.displayLevel, "displayLevel");
        jceDisplayer.display(this.priority, "priority");
        jceDisplayer.display(this.forceLoad, "forceLoad");
        jceDisplayer.display(this.minScaleLevel, "minScaleLevel");
        jceDisplayer.display(this.maxScaleLevel, "maxScaleLevel");
        jceDisplayer.display(this.visibility, "visibility");
        jceDisplayer.display(this.avoidOtherMarker, "avoidOtherMarker");
        jceDisplayer.display(this.iconWidth, "iconWidth");
        jceDisplayer.display(this.iconHeight, "iconHeight");
        jceDisplayer.display(this.subMarkerInfo, "subMarkerInfo");
        jceDisplayer.display(this.collisions, "collisions");
    }
    /**
     * Prints the values without labels in the same order. Every call passes true except the last,
     * so a newly appended field must take false and collisions must switch to true.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.iconName, true);
        jceDisplayer.displaySimple(this.latitude, true);
        jceDisplayer.displaySimple(this.longitude, true);
        jceDisplayer.displaySimple(this.anchorX, true);
        jceDisplayer.displaySimple(this.anchorY, true);
        jceDisplayer.displaySimple(this.angle, true);
        jceDisplayer.displaySimple(this.alpha, true);
        jceDisplayer.displaySimple(this.scaleX, true);
        jceDisplayer.displaySimple(this.scaleY, true);
        jceDisplayer.displaySimple(this.avoidAnnotation, true);
        jceDisplayer.displaySimple(this.interactive, true);
        jceDisplayer.displaySimple(this.displayLevel, true);
        jceDisplayer.displaySimple(this.priority, true);
        jceDisplayer.displaySimple(this.forceLoad, true);
        jceDisplayer.displaySimple(this.minScaleLevel, true);
        jceDisplayer.displaySimple(this.maxScaleLevel, true);
        jceDisplayer.displaySimple(this.visibility, true);
        jceDisplayer.displaySimple(this.avoidOtherMarker, true);
        jceDisplayer.displaySimple(this.iconWidth, true);
        jceDisplayer.displaySimple(this.iconHeight, true);
        jceDisplayer.displaySimple(this.subMarkerInfo, true);
        jceDisplayer.displaySimple(this.collisions, false);
    }
    /**
     * A null argument is unequal. Otherwise all 23 fields are compared through JceUtil.equals,
     * including the nested struct and the list.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        MarkerInfo markerInfo = (MarkerInfo) obj;
        // The checks short-circuit, so the first mismatching field ends the comparison with false.
        if (!JceUtil.equals(this.type, markerInfo.type) || !JceUtil.equals(this.iconName, markerInfo.iconName) || !JceUtil.equals(this.latitude, markerInfo.latitude) || !JceUtil.equals(this.longitude, markerInfo.longitude) || !JceUtil.equals(this.anchorX, markerInfo.anchorX) || !JceUtil.equals(this.anchorY, markerInfo.anchorY) || !JceUtil.equals(this.angle, markerInfo.angle) || !JceUtil.equals(this.alpha, markerInfo.alpha) || !JceUtil.equals(this.scaleX, markerInfo.scaleX) || !JceUtil.equals(this.scaleY, markerInfo.scaleY) || !JceUtil.equals(this.avoidAnnotation, markerInfo.avoidAnnotation) || !JceUtil.equals(this.interactive, markerInfo.interactive) || !JceUtil.equals(this.displayLevel, markerInfo.displayLevel) || !JceUtil.equals(this.priority, markerInfo.priority) || !JceUtil.equals(this.forceLoad, markerInfo.forceLoad) || !JceUtil.equals(this.minScaleLevel, markerInfo.minScaleLevel) || !JceUtil.equals(this.maxScaleLevel, markerInfo.maxScaleLevel) || !JceUtil.equals(this.visibility, markerInfo.visibility) || !JceUtil.equals(this.avoidOtherMarker, markerInfo.avoidOtherMarker) || !JceUtil.equals(this.iconWidth, markerInfo.iconWidth) || !JceUtil.equals(this.iconHeight, markerInfo.iconHeight) || !JceUtil.equals(this.subMarkerInfo, markerInfo.subMarkerInfo) || !JceUtil.equals(this.collisions, markerInfo.collisions)) {
            return false;
        }
        return true;
    }
    /**
     * Every instance hashes to 0, so equal instances share a hash code. Each call also prints a
     * stack trace from the exception it creates and catches.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public final int getType() {
        return this.type;
    }
    public final void setType(int type) {
        this.type = type;
    }
    public final String getIconName() {
        return this.iconName;
    }
    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }
    public final double getLatitude() {
        return this.latitude;
    }
    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public final double getLongitude() {
        return this.longitude;
    }
    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    public final float getAnchorX() {
        return this.anchorX;
    }
    public final void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }
    public final float getAnchorY() {
        return this.anchorY;
    }
    public final void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }
    public final float getAngle() {
        return this.angle;
    }
    public final void setAngle(float angle) {
        this.angle = angle;
    }
    public final float getAlpha() {
        return this.alpha;
    }
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }
    public final float getScaleX() {
        return this.scaleX;
    }
    public final void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }
    public final float getScaleY() {
        return this.scaleY;
    }
    public final void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
    public final boolean getAvoidAnnotation() {
        return this.avoidAnnotation;
    }
    public final void setAvoidAnnotation(boolean avoidAnnotation) {
        this.avoidAnnotation = avoidAnnotation;
    }
    public final boolean getInteractive() {
        return this.interactive;
    }
    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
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
    public final boolean getForceLoad() {
        return this.forceLoad;
    }
    public final void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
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
    public final boolean getVisibility() {
        return this.visibility;
    }
    public final void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
    public final boolean getAvoidOtherMarker() {
        return this.avoidOtherMarker;
    }
    public final void setAvoidOtherMarker(boolean avoidOtherMarker) {
        this.avoidOtherMarker = avoidOtherMarker;
    }
    public final int getIconWidth() {
        return this.iconWidth;
    }
    public final void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }
    public final int getIconHeight() {
        return this.iconHeight;
    }
    public final void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }
    public final SubMarkerInfo getSubMarkerInfo() {
        return this.subMarkerInfo;
    }
    public final void setSubMarkerInfo(SubMarkerInfo subMarkerInfo) {
        this.subMarkerInfo = subMarkerInfo;
    }
    /**
     * Returns the stored list itself, so changes made through it alter this struct.
     */
    public final ArrayList<Integer> getCollisions() {
        return this.collisions;
    }
    public final void setCollisions(ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }

    /**
     * Assigns every field as given, with no range or null checks. A null iconName, subMarkerInfo
     * or collisions is later left out by writeTo.
     */
    public MarkerInfo(int type, String iconName, double latitude, double longitude, float anchorX, float anchorY, float angle, float alpha, float scaleX, float scaleY, boolean avoidAnnotation, boolean interactive, int displayLevel, int priority, boolean forceLoad, int minScaleLevel, int maxScaleLevel, boolean visibility, boolean avoidOtherMarker, int iconWidth, int iconHeight, SubMarkerInfo subMarkerInfo, ArrayList<Integer> collisions) {
        this.type = type;
        this.iconName = iconName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.angle = angle;
        this.alpha = alpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.avoidAnnotation = avoidAnnotation;
        this.interactive = interactive;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.forceLoad = forceLoad;
        this.minScaleLevel = minScaleLevel;
        this.maxScaleLevel = maxScaleLevel;
        this.visibility = visibility;
        this.avoidOtherMarker = avoidOtherMarker;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.subMarkerInfo = subMarkerInfo;
        this.collisions = collisions;
    }
    /**
     * Leaves every field at its declared default.
     */
    public MarkerInfo() {
    }
    /**
     * Reads tags 0 to 22 to match writeTo, with each read marked not required. Each primitive read
     * passes the field's current value along with its tag.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
        // iconName is read with readString instead of passing its current value.
        this.iconName = jceInputStream.readString(1, false);
        this.latitude = jceInputStream.read(this.latitude, 2, false);
        this.longitude = jceInputStream.read(this.longitude, 3, false);
        this.anchorX = jceInputStream.read(this.anchorX, 4, false);
        this.anchorY = jceInputStream.read(this.anchorY, 5, false);
        this.angle = jceInputStream.read(this.angle, 6, false);
        this.alpha = jceInputStream.read(this.alpha, 7, false);
        this.scaleX = jceInputStream.read(this.scaleX, 8, false);
        this.scaleY = jceInputStream.read(this.scaleY, 9, false);
        this.avoidAnnotation = jceInputStream.read(this.avoidAnnotation, 10, false);
        this.interactive = jceInputStream.read(this.interactive, 11, false);
        this.displayLevel = jceInputStream.read(this.displayLevel, 12, false);
        this.priority = jceInputStream.read(this.priority, 13, false);
        this.forceLoad = jceInputStream.read(this.forceLoad, 14, false);
        this.minScaleLevel = jceInputStream.read(this.minScaleLevel, 15, false);
        this.maxScaleLevel = jceInputStream.read(this.maxScaleLevel, 16, false);
        this.visibility = jceInputStream.read(this.visibility, 17, false);
        this.avoidOtherMarker = jceInputStream.read(this.avoidOtherMarker, 18, false);
        this.iconWidth = jceInputStream.read(this.iconWidth, 19, false);
        this.iconHeight = jceInputStream.read(this.iconHeight, 20, false);
        // The shared static cache_subMarkerInfo is passed in, and the result is cast to
        // SubMarkerInfo before being stored.
        this.subMarkerInfo = (SubMarkerInfo) jceInputStream.read(cache_subMarkerInfo, 21, false);
        // Passes the shared cache_collisions list and casts the result to a list. The stored value
        // is whatever this read returns.
        this.collisions = (ArrayList) jceInputStream.read(cache_collisions, 22, false);
    }
    /**
     * These static objects are shared by all instances. In the shown code they are only ever
     * passed to the read calls in readFrom.
     */
    static SubMarkerInfo cache_subMarkerInfo = new SubMarkerInfo();
    static ArrayList<Integer> cache_collisions = new ArrayList<>();
    static {
        // Seeds the shared list with one Integer element before any readFrom call uses it.
        cache_collisions.add(0);
    }
}
