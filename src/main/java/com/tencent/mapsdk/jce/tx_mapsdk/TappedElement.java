/*
 * Carries a flat record of thirteen fields describing a tapped map element and converts it to and
 * from the JCE tagged binary format. readFrom and writeTo use the same tag numbers, 0 to 12, in
 * the same field order, so an instance written by writeTo can be read back by readFrom. display
 * and displaySimple render those fields as text in that same order. Both constructors start every
 * string as an empty string and every number at zero, and the public fields and the accessor pairs
 * read and write the same state directly.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TappedElement extends JceStruct implements Cloneable {
    /**
     * Fields are declared alphabetically, but the order on the wire comes from the tag numbers in
     * readFrom and writeTo, not from this declaration order.
     */
    public String buildingId;
    public String buildingName;
    public int drawPriority;
    public String floorName;
    /**
     * itemId is the only long field; it travels under tag 5, which readFrom marks as required.
     */
    public long itemId;
    public int itemType;
    public String name;
    public int poiClassCode;
    public String poiId;
    public int poiType;
    public int type;
    public int x;
    public int y;

    /**
     * Reads each field by its tag. Tags 0, 1, 2, 5 and 6 are marked required, and the rest are
     * optional. Each numeric read passes the field's current value as the fallback, so a missing
     * optional number keeps what the object already held, which is zero after the no-arg
     * constructor.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.x = jceInputStream.read(this.x, 1, true);
        this.y = jceInputStream.read(this.y, 2, true);
        // Optional strings use readString, which takes no fallback argument, so unlike the numeric
        // fields the previous content of the string is not passed to the stream.
        this.name = jceInputStream.readString(3, false);
        this.drawPriority = jceInputStream.read(this.drawPriority, 4, false);
        this.itemId = jceInputStream.read(this.itemId, 5, true);
        this.itemType = jceInputStream.read(this.itemType, 6, true);
        this.poiId = jceInputStream.readString(7, false);
        this.poiType = jceInputStream.read(this.poiType, 8, false);
        this.poiClassCode = jceInputStream.read(this.poiClassCode, 9, false);
        this.buildingId = jceInputStream.readString(10, false);
        this.buildingName = jceInputStream.readString(11, false);
        this.floorName = jceInputStream.readString(12, false);
    }

    /**
     * Numbers are written unconditionally, while any string field that is null has its tag left
     * out. After the no-arg constructor all thirteen tags are written, because the strings start
     * as empty strings rather than null.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void writeTo(JceOutputStream jceOutputStream) {
        // These tag numbers must stay identical to those in readFrom; changing one on only one
        // side would put round-tripped values into the wrong field or leave them unread.
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.x, 1);
        jceOutputStream.write(this.y, 2);
        if (this.name != null) {
            jceOutputStream.write(this.name, 3);
        }
        jceOutputStream.write(this.drawPriority, 4);
        jceOutputStream.write(this.itemId, 5);
        jceOutputStream.write(this.itemType, 6);
        if (this.poiId != null) {
            jceOutputStream.write(this.poiId, 7);
        }
        jceOutputStream.write(this.poiType, 8);
        jceOutputStream.write(this.poiClassCode, 9);
        if (this.buildingId != null) {
            jceOutputStream.write(this.buildingId, 10);
        }
        if (this.buildingName != null) {
            jceOutputStream.write(this.buildingName, 11);
        }
        if (this.floorName != null) {
            jceOutputStream.write(this.floorName, 12);
        }
    }

    /**
     * Appends a labelled rendering of every field through JceDisplayer, passing the indent level i
     * through unchanged and using the Java field names as labels.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.x, "x");
        jceDisplayer.display(this.y, "y");
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.drawPriority, "drawPriority");
        jceDisplayer.display(this.itemId, "itemId");
        jceDisplayer.display(this.itemType, "itemType");
        jceDisplayer.display(this.poiId, "poiId");
        jceDisplayer.display(this.poiType, "poiType");
        jceDisplayer.display(this.poiClassCode, "poiClassCode");
        jceDisplayer.display(this.buildingId, "buildingId");
        jceDisplayer.display(this.buildingName, "buildingName");
        jceDisplayer.display(this.floorName, "floorName");
    }

    /**
     * Returns the short, namespace-qualified struct name, while fullClassName below returns the
     * name with the full Java package.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final String className() {
        return "tx_mapsdk.TappedElement";
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.jce.tx_mapsdk.TappedElement";
    }

    /**
     * Throws and catches an exception, prints its stack trace and then returns 0, so every
     * instance hashes to the same value whatever its fields hold.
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
     * Returns false for null, then casts and compares all thirteen fields with JceUtil.equals in
     * tag order, stopping at the first mismatch. For example, two instances from the no-arg
     * constructor are equal, since every number is 0 and every string is empty.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TappedElement tappedElement = (TappedElement) obj;
        return JceUtil.equals(this.type, tappedElement.type) && JceUtil.equals(this.x, tappedElement.x) && JceUtil.equals(this.y, tappedElement.y) && JceUtil.equals(this.name, tappedElement.name) && JceUtil.equals(this.drawPriority, tappedElement.drawPriority) && JceUtil.equals(this.itemId, tappedElement.itemId) && JceUtil.equals(this.itemType, tappedElement.itemType) && JceUtil.equals(this.poiId, tappedElement.poiId) && JceUtil.equals(this.poiType, tappedElement.poiType) && JceUtil.equals(this.poiClassCode, tappedElement.poiClassCode) && JceUtil.equals(this.buildingId, tappedElement.buildingId) && JceUtil.equals(this.buildingName, tappedElement.buildingName) && JceUtil.equals(this.floorName, tappedElement.floorName);
    }

    /**
     * Produces a compact one-line form in tag order. The flag is true for each value except
     * floorName, the last one, which is passed false so that the line ends without a trailing
     * separator.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.x, true);
        jceDisplayer.displaySimple(this.y, true);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.drawPriority, true);
        jceDisplayer.displaySimple(this.itemId, true);
        jceDisplayer.displaySimple(this.itemType, true);
        jceDisplayer.displaySimple(this.poiId, true);
        jceDisplayer.displaySimple(this.poiType, true);
        jceDisplayer.displaySimple(this.poiClassCode, true);
        jceDisplayer.displaySimple(this.buildingId, true);
        jceDisplayer.displaySimple(this.buildingName, true);
        jceDisplayer.displaySimple(this.floorName, false);
    }

    /**
     * Delegates to super.clone and turns CloneNotSupportedException into a null return, so callers
     * receive either a TappedElement or null.
     */
    @Override // com.qq.taf.jce.JceStruct
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Accessors return the public fields directly, with no copying or checks; the fields can be
     * read just as well without them.
     */
    public final String getBuildingId() {
        return this.buildingId;
    }

    public final String getBuildingName() {
        return this.buildingName;
    }

    public final int getDrawPriority() {
        return this.drawPriority;
    }

    public final String getFloorName() {
        return this.floorName;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPoiClassCode() {
        return this.poiClassCode;
    }

    public final String getPoiId() {
        return this.poiId;
    }

    public final int getPoiType() {
        return this.poiType;
    }

    public final int getType() {
        return this.type;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    /**
     * Setters store the argument as given, including null for the string fields, which writeTo
     * then leaves out of the output.
     */
    public final void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public final void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public final void setDrawPriority(int drawPriority) {
        this.drawPriority = drawPriority;
    }

    public final void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public final void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public final void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPoiClassCode(int poiClassCode) {
        this.poiClassCode = poiClassCode;
    }

    public final void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public final void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    /**
     * Sets every string to an empty string and every number to zero; the numeric fields keep these
     * values when readFrom finds their optional tags absent.
     */
    public TappedElement() {
        this.type = 0;
        this.x = 0;
        this.y = 0;
        this.name = "";
        this.drawPriority = 0;
        this.itemId = 0;
        this.itemType = 0;
        this.poiId = "";
        this.poiType = 0;
        this.poiClassCode = 0;
        this.buildingId = "";
        this.buildingName = "";
        this.floorName = "";
    }

    /**
     * Resets every field to its default first and then overwrites each one with its argument, so
     * the result depends only on the arguments. String arguments are stored as given, and a null
     * one makes writeTo skip that tag.
     */
    public TappedElement(int type, int x, int y, String name, int drawPriority, long itemId, int itemType, String poiId, int poiType, int poiClassCode, String buildingId, String buildingName, String floorName) {
        this.type = 0;
        this.x = 0;
        this.y = 0;
        this.name = "";
        this.drawPriority = 0;
        this.itemId = 0;
        this.itemType = 0;
        this.poiId = "";
        this.poiType = 0;
        this.poiClassCode = 0;
        this.buildingId = "";
        this.buildingName = "";
        this.floorName = "";
        this.type = type;
        this.x = x;
        this.y = y;
        this.name = name;
        this.drawPriority = drawPriority;
        this.itemId = itemId;
        this.itemType = itemType;
        this.poiId = poiId;
        this.poiType = poiType;
        this.poiClassCode = poiClassCode;
        this.buildingId = buildingId;
        this.buildingName = buildingName;
        this.floorName = floorName;
    }
}
