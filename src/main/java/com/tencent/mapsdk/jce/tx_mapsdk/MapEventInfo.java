/*
 * Carries one event record of a type code, an int parameter, a string and a byte array, and
 * converts it to and from the JCE tagged binary form. writeTo puts each field under its own tag, 0
 * to 3 in declaration order, and readFrom reads the same tags back into the fields. The two
 * display methods write the same four fields as text into a caller's StringBuilder, one labelled
 * and one compact.
 */
package com.tencent.mapsdk.jce.tx_mapsdk;

public final class MapEventInfo extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public int type = 0;
	public int paramInt = 0;
	public String paramStr = "";
	public byte[] paramBytes = null;

	public MapEventInfo()
	{
	}

	public final void display(java.lang.StringBuilder display, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(display, level);
		displayer.display(this.type, "type");
		displayer.display(this.paramInt, "paramInt");
		displayer.display(this.paramStr, "paramStr");
		displayer.display(this.paramBytes, "paramBytes");

	}

	public final void displaySimple(java.lang.StringBuilder sBuffer, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(sBuffer, level);
		// Values come out in field order without labels, and the flag is true for every field but
		// the last.
		displayer.displaySimple(this.type, true);
		displayer.displaySimple(this.paramInt, true);
		displayer.displaySimple(this.paramStr, true);
		displayer.displaySimple(this.paramBytes, false);

	}

	public boolean equals(Object o)
	{
		// Null gives false; otherwise all four fields must match under JceUtil.equals for the
		// result to be true.
		if (o == null) return false;
		MapEventInfo other = (MapEventInfo) o;
		return (com.qq.taf.jce.JceUtil.equals(this.type, other.type))
				&& (com.qq.taf.jce.JceUtil.equals(this.paramInt, other.paramInt))
				&& (com.qq.taf.jce.JceUtil.equals(this.paramStr, other.paramStr))
				&& (com.qq.taf.jce.JceUtil.equals(this.paramBytes, other.paramBytes));
	}

	public int hashCode()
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

	public java.lang.Object clone()
	{
		// If super.clone throws CloneNotSupportedException, the empty catch leaves o as null and
		// null is returned.
		java.lang.Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getParamInt()
	{
		return paramInt;
	}

	public void setParamInt(int paramInt)
	{
		this.paramInt = paramInt;
	}

	public String getParamStr()
	{
		return paramStr;
	}

	public void setParamStr(String paramStr)
	{
		this.paramStr = paramStr;
	}

	public byte[] getParamBytes()
	{
		return paramBytes;
	}

	public void setParamBytes(byte[] paramBytes)
	{
		this.paramBytes = paramBytes;
	}

	/**
	 * Stores the given string and array references as they are, so the caller and this object
	 * share the same array.
	 */
	public MapEventInfo(int type, int paramInt, String paramStr, byte[] paramBytes)
	{
		this.type = type;
		this.paramInt = paramInt;
		this.paramStr = paramStr;
		this.paramBytes = paramBytes;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// Each tag here must stay equal to the one writeTo uses for the same field, or a written
		// object reads back into the wrong fields.
		this.type = _is.read(this.type, 0, false);
		this.paramInt = _is.read(this.paramInt, 1, false);
		this.paramStr = _is.readString(2, false);
		this.paramBytes = _is.read(paramBytesDefault, 3, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.type, 0);
		_os.write(this.paramInt, 1);
		// A null string or array is left out of the output, so its tag is absent when the bytes
		// are read back.
		if (this.paramStr != null)
		{
			_os.write(this.paramStr, 2);
		}
		if (this.paramBytes != null)
		{
			_os.write(this.paramBytes, 3);
		}
	}

	// Template passed to the input stream when reading paramBytes
	static byte[] paramBytesDefault;

	/**
	 * Runs once at class load, so every readFrom call passes this same one-element array to the
	 * stream.
	 */
	static
	{
		paramBytesDefault = new byte[1];
		paramBytesDefault[0] = (byte) 0x00;
	}

	public String className()
	{
		return "tx_mapsdk.MapEventInfo";
	}

	public String fullClassName()
	{
		return "com.tencent.mapsdk.jce.tx_mapsdk.MapEventInfo";
	}
}
