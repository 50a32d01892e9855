/*
 * Carries one queue event made of three ints (model, command, attribute), an optional list of Data
 * items and an optional ShareMem block. writeTo encodes them under tags 0 to 4 and leaves out the
 * list and the ShareMem when they are null. readFrom decodes the same tags, using the static cache
 * objects as type prototypes. MQResult nests an MQEvent as its callback, so a whole event can
 * travel inside a result.
 */
package com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MQEvent extends JceStruct implements Cloneable {

    /**
     * List prototype for tag 3; the static block adds one empty Data so the stream decodes the
     * list's elements as Data.
     */
    static ArrayList<Data> cache_data = new ArrayList<>();
    static ShareMem cache_rawData;
    public int model = 0;
    public int command = 0;
    public int attribute = 0;
    public ArrayList<Data> data = null;
    public ShareMem rawData = null;

    static {
        // Runs once at class load, so both prototypes exist before any readFrom call.
        cache_data.add(new Data());
        cache_rawData = new ShareMem();
    }

    public MQEvent() {
    }

    /**
     * Shallow copy: the clone shares the data list and the rawData object with the original.
     */
    public final Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    public final void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.model, "model");
        displayer.display(this.command, "command");
        displayer.display(this.attribute, "attribute");
        displayer.display(this.data, "data");
        displayer.display(this.rawData, "rawData");
    }

    public final void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.model, true);
        displayer.displaySimple(this.command, true);
        displayer.displaySimple(this.attribute, true);
        displayer.displaySimple(this.data, true);
        displayer.displaySimple(this.rawData, false);
    }

    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            MQEvent other = (MQEvent) o;
            // Compares the three ints and then the list and the ShareMem through their equals
            // methods, stopping at the first mismatch.
            return JceUtil.equals(this.model, other.model) && JceUtil.equals(this.command, other.command) && JceUtil.equals(this.attribute, other.attribute) && JceUtil.equals(this.data, other.data) && JceUtil.equals(this.rawData, other.rawData);
        }
    }

    public final String fullClassName() {
        return "com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue.MQEvent";
    }

    public final int getAttribute() {
        return this.attribute;
    }

    public final int getCommand() {
        return this.command;
    }

    public final ArrayList<Data> getData() {
        return this.data;
    }

    public final int getModel() {
        return this.model;
    }

    public final ShareMem getRawData() {
        return this.rawData;
    }

    /**
     * Returns 0 for every event, after printing the trace of an exception it throws itself.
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
     * model, command and attribute are read as required, with their current values as defaults;
     * data and rawData are optional.
     */
    public final void readFrom(JceInputStream stream) {
        this.model = stream.read(this.model, 0, true);
        this.command = stream.read(this.command, 1, true);
        this.attribute = stream.read(this.attribute, 2, true);
        this.data = (ArrayList) stream.read(cache_data, 3, false);
        this.rawData = (ShareMem) stream.read(cache_rawData, 4, false);
    }

    public final void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public final void setCommand(int command) {
        this.command = command;
    }

    public final void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public final void setModel(int model) {
        this.model = model;
    }

    public final void setRawData(ShareMem rawData) {
        this.rawData = rawData;
    }

    /**
     * The three ints are always written, so even a default event encodes tags 0 to 2 as zeros,
     * while a null data or rawData adds nothing.
     */
    public final void writeTo(JceOutputStream stream) {
        stream.write(this.model, 0);
        stream.write(this.command, 1);
        stream.write(this.attribute, 2);
        if (this.data != null) {
            stream.write(this.data, 3);
        }

        if (this.rawData != null) {
            stream.write(this.rawData, 4);
        }

    }

    public MQEvent(int model, int command, int attribute, ArrayList<Data> data, ShareMem rawData) {
        this.model = model;
        this.command = command;
        this.attribute = attribute;
        this.data = data;
        this.rawData = rawData;
    }

    public final String className() {
        return "tx_mapsdk_comp_mqueue.MQEvent";
    }
}
