/*
 * Describes a block of memory by a long addr, an int pos and an int length, with an optional byte
 * array as its payload. writeTo encodes the three numbers under tags 0 to 2 and writes the bytes
 * under tag 3 only when they are present. readFrom decodes the same tags and requires the first
 * three. MQEvent and MQResult each carry one as rawData.
 */
package com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShareMem extends JceStruct implements Cloneable {
   /**
    * Byte-array prototype that tells the stream to decode tag 3 as bytes.
    */
   static byte[] cache_data = new byte[]{(byte)0};
   public long addr;
   public int pos;
   public int length;
   public byte[] data;

   /**
    * data starts null, so writeTo leaves tag 3 out for a default instance.
    */
   public ShareMem() {
      this.addr = 0L;
      this.pos = 0;
      this.length = 0;
      this.data = null;
   }

   /**
    * Shallow copy: the clone and the original share one data array.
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
      displayer.display(this.addr, "addr");
      displayer.display(this.pos, "pos");
      displayer.display(this.length, "length");
      displayer.display(this.data, "data");
   }

   public final void displaySimple(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.displaySimple(this.addr, true);
      displayer.displaySimple(this.pos, true);
      displayer.displaySimple(this.length, true);
      displayer.displaySimple(this.data, false);
   }

   public final boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         ShareMem other = (ShareMem)o;
         // Equality covers all four fields, data included.
         return JceUtil.equals(this.addr, other.addr) && JceUtil.equals(this.pos, other.pos) && JceUtil.equals(this.length, other.length) && JceUtil.equals(this.data, other.data);
      }
   }

   public final String fullClassName() {
      return "com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue.ShareMem";
   }

   public final long getAddr() {
      return this.addr;
   }

   public final byte[] getData() {
      return this.data;
   }

   public final int getLength() {
      return this.length;
   }

   public final int getPos() {
      return this.pos;
   }

   /**
    * Returns 0 for every instance after printing the trace of an exception it throws itself.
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
    * The three numbers pass their current values as defaults; only data, under tag 3, is optional.
    */
   public final void readFrom(JceInputStream stream) {
      this.addr = stream.read(this.addr, 0, true);
      this.pos = stream.read(this.pos, 1, true);
      this.length = stream.read(this.length, 2, true);
      this.data = stream.read(cache_data, 3, false);
   }

   public final void setAddr(long addr) {
      this.addr = addr;
   }

   public final void setData(byte[] data) {
      this.data = data;
   }

   public final void setLength(int length) {
      this.length = length;
   }

   public final void setPos(int pos) {
      this.pos = pos;
   }

   /**
    * addr is written as a long under tag 0, and the tags here must match readFrom exactly for a
    * round trip to restore every field.
    */
   public final void writeTo(JceOutputStream stream) {
      stream.write(this.addr, 0);
      stream.write(this.pos, 1);
      stream.write(this.length, 2);
      if(this.data != null) {
         stream.write(this.data, 3);
      }

   }

   public ShareMem(long addr, int pos, int length, byte[] data) {
      this.addr = addr;
      this.pos = pos;
      this.length = length;
      this.data = data;
   }

public final String className() {
    return "tx_mapsdk_comp_mqueue.ShareMem";
}
}
