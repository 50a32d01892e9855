/*
 * Describes one data item by an attr int, a nested AttributeType, a dataPos and dataSize pair, and
 * three optional lists named segmentPos, segmentAttr and segmentLen. writeTo encodes the seven
 * fields under tags 0 to 6, and readFrom decodes them under the same tags. attr, type, dataPos and
 * dataSize are read as required, while the lists are written only when non-null and are read as
 * optional. The static cache fields are prototypes that tell the stream what type each tag decodes
 * to, and MQEvent and MQResult use a Data instance the same way for their own fields.
 */
package com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Data extends JceStruct implements Cloneable {
    /**
     * Decoding prototype for tag 1; readFrom casts what the stream returns to AttributeType and
     * stores that in type.
     */
    static AttributeType cache_type = new AttributeType();
    /**
     * List prototypes for tags 3 to 5; the static block at the end gives each one a single Integer
     * element, which is how the stream learns that the lists hold ints.
     */
    static ArrayList<Integer> cache_segmentPos = new ArrayList();
    static ArrayList<Integer> cache_segmentAttr;
    static ArrayList<Integer> cache_segmentLen;
    public int attr = 0;
    public AttributeType type = null;
    public int dataPos = 0;
    public ArrayList<Integer> segmentPos = null;
    public ArrayList<Integer> segmentAttr = null;
    public ArrayList<Integer> segmentLen = null;
    public int dataSize = 0;

    public Data() {
    }

    /**
     * Shallow copy: the clone shares the type object and all three lists with the original, so a
     * list changed through one is seen through the other.
     */
    public final Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return copy;
    }

    public final void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.attr, "attr");
        displayer.display(this.type, "type");
        displayer.display(this.dataPos, "dataPos");
        displayer.display(this.segmentPos, "segmentPos");
        displayer.display(this.segmentAttr, "segmentAttr");
        displayer.display(this.segmentLen, "segmentLen");
        displayer.display(this.dataSize, "dataSize");
    }

    public final void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.attr, true);
        displayer.displaySimple(this.type, true);
        displayer.displaySimple(this.dataPos, true);
        displayer.displaySimple(this.segmentPos, true);
        displayer.displaySimple(this.segmentAttr, true);
        displayer.displaySimple(this.segmentLen, true);
        displayer.displaySimple(this.dataSize, false);
    }

    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            Data other = (Data) o;
            // Equality covers all seven fields, with the nested type and the lists compared
            // through their own equals methods.
            return JceUtil.equals(this.attr, other.attr) && JceUtil.equals(this.type, other.type) && JceUtil.equals(this.dataPos, other.dataPos) && JceUtil.equals(this.segmentPos, other.segmentPos) && JceUtil.equals(this.segmentAttr, other.segmentAttr) && JceUtil.equals(this.segmentLen, other.segmentLen) && JceUtil.equals(this.dataSize, other.dataSize);
        }
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue.Data";
    }

    public final int getAttr() {
        return this.attr;
    }

    public final int getDataPos() {
        return this.dataPos;
    }

    public final int getDataSize() {
        return this.dataSize;
    }

    public final ArrayList<Integer> getSegmentAttr() {
        return this.segmentAttr;
    }

    public final ArrayList<Integer> getSegmentLen() {
        return this.segmentLen;
    }

    public final ArrayList<Integer> getSegmentPos() {
        return this.segmentPos;
    }

    public final AttributeType getType() {
        return this.type;
    }

    /**
     * Every instance hashes to 0 after the stack trace of a self-thrown exception is printed.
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
     * Tags are read in ascending order 0 to 6, matching writeTo; the ints pass their current
     * values as defaults, and the three list tags are the only optional ones.
     */
    public final void readFrom(JceInputStream stream) {
        this.attr = stream.read(this.attr, 0, true);
        this.type = (AttributeType) stream.read(cache_type, 1, true);
        this.dataPos = stream.read(this.dataPos, 2, true);
        this.segmentPos = (ArrayList) stream.read(cache_segmentPos, 3, false);
        this.segmentAttr = (ArrayList) stream.read(cache_segmentAttr, 4, false);
        this.segmentLen = (ArrayList) stream.read(cache_segmentLen, 5, false);
        this.dataSize = stream.read(this.dataSize, 6, true);
    }

    public final void setAttr(int attr) {
        this.attr = attr;
    }

    public final void setDataPos(int dataPos) {
        this.dataPos = dataPos;
    }

    public final void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public final void setSegmentAttr(ArrayList<Integer> segmentAttr) {
        this.segmentAttr = segmentAttr;
    }

    public final void setSegmentLen(ArrayList<Integer> segmentLen) {
        this.segmentLen = segmentLen;
    }

    public final void setSegmentPos(ArrayList<Integer> segmentPos) {
        this.segmentPos = segmentPos;
    }

    public final void setType(AttributeType type) {
        this.type = type;
    }

    /**
     * A null list leaves its tag out entirely while dataSize still goes under tag 6, so the reader
     * finds each later field by its tag, not by its position.
     */
    public final void writeTo(JceOutputStream stream) {
        stream.write(this.attr, 0);
        stream.write(this.type, 1);
        stream.write(this.dataPos, 2);
        if (this.segmentPos != null) {
            stream.write(this.segmentPos, 3);
        }

        if (this.segmentAttr != null) {
            stream.write(this.segmentAttr, 4);
        }

        if (this.segmentLen != null) {
            stream.write(this.segmentLen, 5);
        }

        stream.write(this.dataSize, 6);
    }

    public Data(int attr, AttributeType type, int dataPos, ArrayList<Integer> segmentPos, ArrayList<Integer> segmentAttr, ArrayList<Integer> segmentLen, int dataSize) {
        this.attr = attr;
        this.type = type;
        this.dataPos = dataPos;
        this.segmentPos = segmentPos;
        this.segmentAttr = segmentAttr;
        this.segmentLen = segmentLen;
        this.dataSize = dataSize;
    }

    public final String className() {
        return "tx_mapsdk_comp_mqueue.Data";
    }

    static {
        // Seeds each list prototype with a single 0; decoding uses its type, not its value.
        cache_segmentPos.add(Integer.valueOf(0));
        cache_segmentAttr = new ArrayList();
        cache_segmentAttr.add(Integer.valueOf(0));
        cache_segmentLen = new ArrayList();
        cache_segmentLen.add(Integer.valueOf(0));
    }
}
