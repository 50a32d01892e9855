/*
 * Bundles an integer engine code with two 64-bit values, an address and a handle, and serializes
 * them as JCE tags 0, 1 and 2. Unlike the line style structs above, readFrom marks every tag as
 * required, so the stream treats a buffer that lacks any of the three as an error instead of
 * keeping the old value. writeTo always emits all three, since none of the fields can be null.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MapEngineContext
  extends JceStruct
  implements Cloneable
{
  public int engineCode = 0;
  /**
   * Both values are declared as long, so the full 64 bits survive the write and read; narrowing
   * either to int would drop the high 32 bits.
   */
  public long engineAddress = 0L;
  public long engineHandle = 0L;
  
  public MapEngineContext() {}
  
  public MapEngineContext(int engineCode, long engineAddress, long engineHandle)
  {
    this.engineCode = engineCode;
    this.engineAddress = engineAddress;
    this.engineHandle = engineHandle;
  }
  
  public final String className()
  {
    return "tx_mapsdk.MapEngineContext";
  }
  
  public final String fullClassName()
  {
    return "com.tencent.mapsdk.jce.tx_mapsdk.MapEngineContext";
  }
  
  /**
   * Every field is a primitive, so this field-by-field copy leaves the clone independent of the
   * original.
   */
  public final Object clone()
  {
    try
    {
      Object copy = super.clone();
      return copy;
    }
    catch (CloneNotSupportedException e) {}
    return null;
  }
  
  public final void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(engineCode, "engineCode");
    displayer.display(engineAddress, "engineAddress");
    displayer.display(engineHandle, "engineHandle");
  }
  
  public final void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(engineCode, true);
    displayer.displaySimple(engineAddress, true);
    displayer.displaySimple(engineHandle, false);
  }
  
  /**
   * Returns false for null; otherwise the code, the address and the handle must all be equal.
   */
  public final boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    MapEngineContext context = (MapEngineContext)other;
    return JceUtil.equals(engineCode, context.engineCode) && JceUtil.equals(engineAddress, context.engineAddress) && JceUtil.equals(engineHandle, context.engineHandle);
  }
  
  public final long getEngineAddress()
  {
    return engineAddress;
  }
  
  public final int getEngineCode()
  {
    return engineCode;
  }
  
  public final long getEngineHandle()
  {
    return engineHandle;
  }
  
  public final int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // The tags and the order match writeTo. Each read still passes the current value, but the true
    // flag makes its tag mandatory.
    engineCode = stream.read(engineCode, 0, true);
    engineAddress = stream.read(engineAddress, 1, true);
    engineHandle = stream.read(engineHandle, 2, true);
  }
  
  public final void setEngineAddress(long engineAddress)
  {
    this.engineAddress = engineAddress;
  }
  
  public final void setEngineCode(int engineCode)
  {
    this.engineCode = engineCode;
  }
  
  public final void setEngineHandle(long engineHandle)
  {
    this.engineHandle = engineHandle;
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(engineCode, 0);
    stream.write(engineAddress, 1);
    stream.write(engineHandle, 2);
  }
}
