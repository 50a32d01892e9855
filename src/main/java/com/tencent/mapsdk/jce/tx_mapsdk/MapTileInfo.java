package com.tencent.mapsdk.jce.tx_mapsdk;

public final class MapTileInfo extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public String url = "";
	public byte[] data = null;
	public int x = 0;
	public int y = 0;
	public int z = 0;
	public int tileOverlayId = 0;

	public MapTileInfo()
	{
	}

	public final void display(java.lang.StringBuilder display, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(display, level);
		displayer.display(this.url, "url");
		displayer.display(this.data, "data");
		displayer.display(this.x, "x");
		displayer.display(this.y, "y");
		displayer.display(this.z, "z");
		displayer.display(this.tileOverlayId, "tileOverlayId");

	}

	public final void displaySimple(java.lang.StringBuilder sBuffer, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(sBuffer, level);
		displayer.displaySimple(this.url, true);
		displayer.displaySimple(this.data, true);
		displayer.displaySimple(this.x, true);
		displayer.displaySimple(this.y, true);
		displayer.displaySimple(this.z, true);
		displayer.displaySimple(this.tileOverlayId, false);

	}

	public boolean equals(Object o)
	{
		if (o == null) return false;
		MapTileInfo other = (MapTileInfo) o;
		// The byte array is compared through JceUtil.equals like the other fields, and all six
		// must match; null gives false.
		return (com.qq.taf.jce.JceUtil.equals(this.url, other.url))
				&& (com.qq.taf.jce.JceUtil.equals(this.data, other.data))
				&& (com.qq.taf.jce.JceUtil.equals(this.x, other.x))
				&& (com.qq.taf.jce.JceUtil.equals(this.y, other.y))
				&& (com.qq.taf.jce.JceUtil.equals(this.z, other.z))
				&& (com.qq.taf.jce.JceUtil.equals(this.tileOverlayId, other.tileOverlayId));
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

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public byte[] getData()
	{
		return data;
	}

	/**
	 * Keeps the given array reference; passing null makes writeTo omit tag 1.
	 */
	public void setData(byte[] data)
	{
		this.data = data;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public int getZ()
	{
		return z;
	}

	public void setZ(int z)
	{
		this.z = z;
	}

	public int getTileOverlayId()
	{
		return tileOverlayId;
	}

	public void setTileOverlayId(int tileOverlayId)
	{
		this.tileOverlayId = tileOverlayId;
	}

	/**
	 * The data array is stored by reference, so later writes to the caller's array change what
	 * this object holds.
	 */
	public MapTileInfo(String url, byte[] data, int x, int y, int z, int tileOverlayId)
	{
		this.url = url;
		this.data = data;
		this.x = x;
		this.y = y;
		this.z = z;
		this.tileOverlayId = tileOverlayId;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		this.url = _is.readString(0, false);
		// Tag 1 is read with dataDefault as the template, not with the current data field.
		this.data = _is.read(dataDefault, 1, false);
		this.x = _is.read(this.x, 2, false);
		this.y = _is.read(this.y, 3, false);
		this.z = _is.read(this.z, 4, false);
		this.tileOverlayId = _is.read(this.tileOverlayId, 5, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// Each of url and data is written only when non-null, while the four int tags 2 to 5 are
		// written on every call.
		if (this.url != null)
		{
			_os.write(this.url, 0);
		}
		if (this.data != null)
		{
			_os.write(this.data, 1);
		}
		_os.write(this.x, 2);
		_os.write(this.y, 3);
		_os.write(this.z, 4);
		_os.write(this.tileOverlayId, 5);
	}

	// Template passed to the input stream when reading data
	static byte[] dataDefault;

	/**
	 * Runs once at class load, so every readFrom on any MapTileInfo shares this one-element array.
	 */
	static
	{
		dataDefault = new byte[1];
		dataDefault[0] = (byte) 0x00;
	}

	public String className()
	{
		return "tx_mapsdk.MapTileInfo";
	}

	public String fullClassName()
	{
		return "com.tencent.mapsdk.jce.tx_mapsdk.MapTileInfo";
	}
}
