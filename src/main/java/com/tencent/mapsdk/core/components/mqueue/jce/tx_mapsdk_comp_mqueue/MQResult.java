/*
 * Wraps the outcome of a queue call: an optional Data result, an optional MQEvent callback, an
 * optional ShareMem and an int of flags. Unlike the other structs in this package, none of its
 * tags is read as required. writeTo skips whichever of the three objects are null but always
 * writes flags under tag 3. readFrom decodes tags 0 to 3 in the same order and types the nested
 * objects through the three static prototypes.
 */
package com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MQResult extends JceStruct implements Cloneable {

   /**
    * These prototypes are built inline here rather than in a static block; creating them also
    * loads Data, MQEvent and ShareMem along with their own prototypes.
    */
   static Data cache_result = new Data();
   static MQEvent cache_callback = new MQEvent();
   static ShareMem cache_rawData = new ShareMem();
   public Data result =  null;
   public MQEvent callback =  null;
   public ShareMem rawData =  null;
   public int flags = 0;


   public MQResult() {
   }

   /**
    * Shallow copy: the clone shares result, callback and rawData with the original.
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
      displayer.display(this.result, "result");
      displayer.display(this.callback, "callback");
      displayer.display(this.rawData, "rawData");
      displayer.display(this.flags, "flags");
   }

   public final void displaySimple(StringBuilder builder, int level) {
      JceDisplayer displayer = new JceDisplayer(builder, level);
      displayer.displaySimple(this.result, true);
      displayer.displaySimple(this.callback, true);
      displayer.displaySimple(this.rawData, true);
      displayer.displaySimple(this.flags, false);
   }

   public final boolean equals(Object o) {
      if(o == null) {
         return false;
      } else {
         MQResult other = (MQResult)o;
         // All four fields take part in equality, each nested object through its own equals.
         return JceUtil.equals(this.result, other.result) && JceUtil.equals(this.callback, other.callback) && JceUtil.equals(this.rawData, other.rawData) && JceUtil.equals(this.flags, other.flags);
      }
   }

   public final String fullClassName() {
      return "com.tencent.mapsdk.core.components.mqueue.jce.tx_mapsdk_comp_mqueue.MQResult";
   }

   public final MQEvent getCallback() {
      return this.callback;
   }

   public final int getFlags() {
      return this.flags;
   }

   public final ShareMem getRawData() {
      return this.rawData;
   }

   public final Data getResult() {
      return this.result;
   }

   /**
    * Every result hashes to 0 after the trace of a self-thrown exception is printed.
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
    * flags passes its current value as the default, so when tag 3 is missing a new instance keeps
    * flags at 0.
    */
   public final void readFrom(JceInputStream stream) {
      this.result = (Data)stream.read(cache_result, 0, false);
      this.callback = (MQEvent)stream.read(cache_callback, 1, false);
      this.rawData = (ShareMem)stream.read(cache_rawData, 2, false);
      this.flags = stream.read(this.flags, 3, false);
   }

   public final void setCallback(MQEvent callback) {
      this.callback = callback;
   }

   public final void setFlags(int flags) {
      this.flags = flags;
   }

   public final void setRawData(ShareMem rawData) {
      this.rawData = rawData;
   }

   public final void setResult(Data result) {
      this.result = result;
   }

   /**
    * Tags go out in ascending order 0 to 3, the same numbers readFrom looks for.
    */
   public final void writeTo(JceOutputStream stream) {
      if(this.result != null) {
         stream.write(this.result, 0);
      }

      if(this.callback != null) {
         stream.write(this.callback, 1);
      }

      if(this.rawData != null) {
         stream.write(this.rawData, 2);
      }

      stream.write(this.flags, 3);
   }

   public MQResult(Data result, MQEvent callback, ShareMem rawData, int flags) {
      this.result = result;
      this.callback = callback;
      this.rawData = rawData;
      this.flags = flags;
   }

public final String className() {
    return "tx_mapsdk_comp_mqueue.MQResult";
}
}
