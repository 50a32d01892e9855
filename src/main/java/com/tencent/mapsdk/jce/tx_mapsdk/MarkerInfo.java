package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Field order and the numeric tags in writeTo/readFrom form the wire layout, so tag numbers must
 * stay in step between the two methods and with the peer that reads or writes these bytes. Fields
 * absent from an incoming stream keep the values already held by this object.
 */
public final class MarkerInfo extends JceStruct implements Cloneable {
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
    public boolean interactive = true;
    public int displayLevel = 0;
    public int priority = 0;
    public boolean forceLoad = true;
    public int minScaleLevel = 0;
    /**
     * Defaults here matter on read too: readFrom passes each current value as the fallback for a
     * missing tag, so a stream without tag 16 leaves maxScaleLevel at 30.
     */
    public int maxScaleLevel = 30;
    public boolean visibility = true;
    public boolean avoidOtherMarker = false;
    public int iconWidth = 0;
    public int iconHeight = 0;
    public SubMarkerInfo subMarkerInfo = null;
    public ArrayList<Integer> collisions = null;
    /**
     * The shallow copy shares subMarkerInfo and the collisions list with the source, so mutating
     * either through the clone also changes the original.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
    public final String className() {
        return "tx_mapsdk.MarkerInfo";
    }
    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.MarkerInfo";
    }
    /**
     * String and object fields are written only when non-null, so a null iconName, subMarkerInfo
     * or collisions is simply absent from the output instead of failing the write.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.h(this.type, 0);
        String currentIconName = this.iconName;
        if (currentIconName != null) {
            jceOutputStream.l(currentIconName, 1);
        }
        jceOutputStream.f(this.latitude, 2);
        jceOutputStream.f(this.longitude, 3);
        jceOutputStream.g(this.anchorX, 4);
        jceOutputStream.g(this.anchorY, 5);
        jceOutputStream.g(this.angle, 6);
        jceOutputStream.g(this.alpha, 7);
        jceOutputStream.g(this.scaleX, 8);
        jceOutputStream.g(this.scaleY, 9);
        jceOutputStream.p(this.avoidAnnotation, 10);
        jceOutputStream.p(this.interactive, 11);
        jceOutputStream.h(this.displayLevel, 12);
        jceOutputStream.h(this.priority, 13);
        jceOutputStream.p(this.forceLoad, 14);
        jceOutputStream.h(this.minScaleLevel, 15);
        jceOutputStream.h(this.maxScaleLevel, 16);
        jceOutputStream.p(this.visibility, 17);
        jceOutputStream.p(this.avoidOtherMarker, 18);
        jceOutputStream.h(this.iconWidth, 19);
        jceOutputStream.h(this.iconHeight, 20);
        SubMarkerInfo currentSubMarkerInfo = this.subMarkerInfo;
        if (currentSubMarkerInfo != null) {
            jceOutputStream.j(currentSubMarkerInfo, 21);
        }
        ArrayList<Integer> currentCollisions = this.collisions;
        if (currentCollisions != null) {
            jceOutputStream.m(currentCollisions, 22);
        }
    }
    /**
     * display writes each field with its name, in the same order as the wire tags.
     */
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.e(this.type, "type");
        jceDisplayer.i(this.iconName, "iconName");
        jceDisplayer.c(this.latitude, "latitude");
        jceDisplayer.c(this.longitude, "longitude");
        jceDisplayer.d(this.anchorX, "anchorX");
        jceDisplayer.d(this.anchorY, "anchorY");
        jceDisplayer.d(this.angle, "angle");
        jceDisplayer.d(this.alpha, "alpha");
        jceDisplayer.d(this.scaleX, "scaleX");
        jceDisplayer.d(this.scaleY, "scaleY");
        jceDisplayer.m(this.avoidAnnotation, "avoidAnnotation");
        jceDisplayer.m(this.interactive, "interactive");
        jceDisplayer.e(this.displayLevel, "displayLevel");
        jceDisplayer.e(this.priority, "priority");
        jceDisplayer.m(this.forceLoad, "forceLoad");
        jceDisplayer.e(this.minScaleLevel, "minScaleLevel");
        jceDisplayer.e(this.maxScaleLevel, "maxScaleLevel");
        jceDisplayer.m(this.visibility, "visibility");
        jceDisplayer.m(this.avoidOtherMarker, "avoidOtherMarker");
        jceDisplayer.e(this.iconWidth, "iconWidth");
        jceDisplayer.e(this.iconHeight, "iconHeight");
        jceDisplayer.g(this.subMarkerInfo, "subMarkerInfo");
        jceDisplayer.j(this.collisions, "collisions");
    }
    /**
     * Every call but the last passes true, which puts a separator after each value; collisions
     * closes the line and so passes false.
     */
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.x(this.type, true);
        jceDisplayer.B(this.iconName, true);
        jceDisplayer.v(this.latitude, true);
        jceDisplayer.v(this.longitude, true);
        jceDisplayer.w(this.anchorX, true);
        jceDisplayer.w(this.anchorY, true);
        jceDisplayer.w(this.angle, true);
        jceDisplayer.w(this.alpha, true);
        jceDisplayer.w(this.scaleX, true);
        jceDisplayer.w(this.scaleY, true);
        jceDisplayer.F(this.avoidAnnotation, true);
        jceDisplayer.F(this.interactive, true);
        jceDisplayer.x(this.displayLevel, true);
        jceDisplayer.x(this.priority, true);
        jceDisplayer.F(this.forceLoad, true);
        jceDisplayer.x(this.minScaleLevel, true);
        jceDisplayer.x(this.maxScaleLevel, true);
        jceDisplayer.F(this.visibility, true);
        jceDisplayer.F(this.avoidOtherMarker, true);
        jceDisplayer.x(this.iconWidth, true);
        jceDisplayer.x(this.iconHeight, true);
        jceDisplayer.z(this.subMarkerInfo, true);
        jceDisplayer.C(this.collisions, false);
    }
    /**
     * A non-null argument of another type makes the cast throw ClassCastException instead of
     * returning false. Doubles and floats go through JceUtil helpers rather than ==.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        MarkerInfo markerInfo = (MarkerInfo) obj;
        if (!JceUtil.d(this.type, markerInfo.type) || !JceUtil.f(this.iconName, markerInfo.iconName) || !JceUtil.b(this.latitude, markerInfo.latitude) || !JceUtil.b(this.longitude, markerInfo.longitude) || !JceUtil.c(this.anchorX, markerInfo.anchorX) || !JceUtil.c(this.anchorY, markerInfo.anchorY) || !JceUtil.c(this.angle, markerInfo.angle) || !JceUtil.c(this.alpha, markerInfo.alpha) || !JceUtil.c(this.scaleX, markerInfo.scaleX) || !JceUtil.c(this.scaleY, markerInfo.scaleY) || !JceUtil.h(this.avoidAnnotation, markerInfo.avoidAnnotation) || !JceUtil.h(this.interactive, markerInfo.interactive) || !JceUtil.d(this.displayLevel, markerInfo.displayLevel) || !JceUtil.d(this.priority, markerInfo.priority) || !JceUtil.h(this.forceLoad, markerInfo.forceLoad) || !JceUtil.d(this.minScaleLevel, markerInfo.minScaleLevel) || !JceUtil.d(this.maxScaleLevel, markerInfo.maxScaleLevel) || !JceUtil.h(this.visibility, markerInfo.visibility) || !JceUtil.h(this.avoidOtherMarker, markerInfo.avoidOtherMarker) || !JceUtil.d(this.iconWidth, markerInfo.iconWidth) || !JceUtil.d(this.iconHeight, markerInfo.iconHeight) || !JceUtil.f(this.subMarkerInfo, markerInfo.subMarkerInfo) || !JceUtil.f(this.collisions, markerInfo.collisions)) {
            return false;
        }
        return true;
    }
    /**
     * Every instance hashes to 0 and prints a stack trace each call, so hash-based collections
     * degrade to linear lookups and flood the log; equal objects do still share a hash.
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
    public final ArrayList<Integer> getCollisions() {
        return this.collisions;
    }
    public final void setCollisions(ArrayList<Integer> collisions) {
        this.collisions = collisions;
    }

    /**
     * References are stored as given, so the caller's SubMarkerInfo and list stay shared with this
     * object.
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
    public MarkerInfo() {
    }
    /**
     * Every tag is optional (false), so no field is mandatory. Numeric and boolean fields fall
     * back to their current value when absent, while iconName is read without a fallback argument.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.f(this.type, 0, false);
        this.iconName = jceInputStream.z(1, false);
        this.latitude = jceInputStream.d(this.latitude, 2, false);
        this.longitude = jceInputStream.d(this.longitude, 3, false);
        this.anchorX = jceInputStream.e(this.anchorX, 4, false);
        this.anchorY = jceInputStream.e(this.anchorY, 5, false);
        this.angle = jceInputStream.e(this.angle, 6, false);
        this.alpha = jceInputStream.e(this.alpha, 7, false);
        this.scaleX = jceInputStream.e(this.scaleX, 8, false);
        this.scaleY = jceInputStream.e(this.scaleY, 9, false);
        this.avoidAnnotation = jceInputStream.k(this.avoidAnnotation, 10, false);
        this.interactive = jceInputStream.k(this.interactive, 11, false);
        this.displayLevel = jceInputStream.f(this.displayLevel, 12, false);
        this.priority = jceInputStream.f(this.priority, 13, false);
        this.forceLoad = jceInputStream.k(this.forceLoad, 14, false);
        this.minScaleLevel = jceInputStream.f(this.minScaleLevel, 15, false);
        this.maxScaleLevel = jceInputStream.f(this.maxScaleLevel, 16, false);
        this.visibility = jceInputStream.k(this.visibility, 17, false);
        this.avoidOtherMarker = jceInputStream.k(this.avoidOtherMarker, 18, false);
        this.iconWidth = jceInputStream.f(this.iconWidth, 19, false);
        this.iconHeight = jceInputStream.f(this.iconHeight, 20, false);
        // The static cache instances only tell the stream which type to decode; the values stored
        // in the fields are whatever the stream's h and i methods return.
        this.subMarkerInfo = (SubMarkerInfo) jceInputStream.h(cache_subMarkerInfo, 21, false);
        this.collisions = (ArrayList) jceInputStream.i(cache_collisions, 22, false);
    }
    /**
     * Shared across all instances and threads, so they must never be mutated outside this class.
     */
    static SubMarkerInfo cache_subMarkerInfo = new SubMarkerInfo();
    static ArrayList<Integer> cache_collisions = new ArrayList<>();
    static {
        // The single element gives the list decoder a sample element type of Integer; removing it
        // leaves the element type undetermined.
        cache_collisions.add(0);
    }
}
