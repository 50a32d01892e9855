package com.tencent.mapsdk.jce.tx_mapsdk;

public final class MapTileDownloadInfo extends com.qq.taf.jce.JceStruct implements Cloneable
{

	/**
	 * Starts as the empty string, but the all-argument constructor and setUrl can set it to null,
	 * which writeTo handles by skipping tag 0.
	 */
	public String url = "";
	public int priority = 0;
	public int x = 0;
	public int y = 0;
	public int z = 0;
	public int datasource = 0;
	public int tileTag = 0;

	public MapTileDownloadInfo()
	{
	}

	/**
	 * Each value is labelled with its field name, in the same order the fields are declared.
	 */
	public final void display(java.lang.StringBuilder display, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(display, level);
		displayer.display(this.url, "url");
		displayer.display(this.priority, "priority");
		displayer.display(this.x, "x");
		displayer.display(this.y, "y");
		displayer.display(this.z, "z");
		displayer.display(this.datasource, "datasource");
		displayer.display(this.tileTag, "tileTag");

	}

	public final void displaySimple(java.lang.StringBuilder sBuffer, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(sBuffer, level);
		// Values are appended in field order, with the flag true for all but tileTag, the last
		// one.
		displayer.displaySimple(this.url, true);
		displayer.displaySimple(this.priority, true);
		displayer.displaySimple(this.x, true);
		displayer.displaySimple(this.y, true);
		displayer.displaySimple(this.z, true);
		displayer.displaySimple(this.datasource, true);
		displayer.displaySimple(this.tileTag, false);

	}

	public boolean equals(Object o)
	{
		if (o == null) return false;
		// Null gives false; otherwise all seven fields, the url string included, must match under
		// JceUtil.equals.
		MapTileDownloadInfo other = (MapTileDownloadInfo) o;
		return (com.qq.taf.jce.JceUtil.equals(this.url, other.url))
				&& (com.qq.taf.jce.JceUtil.equals(this.priority, other.priority))
				&& (com.qq.taf.jce.JceUtil.equals(this.x, other.x))
				&& (com.qq.taf.jce.JceUtil.equals(this.y, other.y))
				&& (com.qq.taf.jce.JceUtil.equals(this.z, other.z))
				&& (com.qq.taf.jce.JceUtil.equals(this.datasource, other.datasource))
				&& (com.qq.taf.jce.JceUtil.equals(this.tileTag, other.tileTag));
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

	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int priority)
	{
		this.priority = priority;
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

	public int getDatasource()
	{
		return datasource;
	}

	public void setDatasource(int datasource)
	{
		this.datasource = datasource;
	}

	public int getTileTag()
	{
		return tileTag;
	}

	public void setTileTag(int tileTag)
	{
		this.tileTag = tileTag;
	}

	/**
	 * Assigns all seven values without checks; a null url is stored as is.
	 */
	public MapTileDownloadInfo(String url, int priority, int x, int y, int z, int datasource, int tileTag)
	{
		this.url = url;
		this.priority = priority;
		this.x = x;
		this.y = y;
		this.z = z;
		this.datasource = datasource;
		this.tileTag = tileTag;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		// The url is read with readString at tag 0, and the int reads follow in tag order 1 to 6,
		// the same tags writeTo uses.
		this.url = _is.readString(0, false);
		this.priority = _is.read(this.priority, 1, false);
		this.x = _is.read(this.x, 2, false);
		this.y = _is.read(this.y, 3, false);
		this.z = _is.read(this.z, 4, false);
		this.datasource = _is.read(this.datasource, 5, false);
		this.tileTag = _is.read(this.tileTag, 6, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		// Only the url can be absent from the output; tags 1 to 6 are written on every call, even
		// when a value is 0.
		if (this.url != null)
		{
			_os.write(this.url, 0);
		}
		_os.write(this.priority, 1);
		_os.write(this.x, 2);
		_os.write(this.y, 3);
		_os.write(this.z, 4);
		_os.write(this.datasource, 5);
		_os.write(this.tileTag, 6);
	}

	public String className()
	{
		return "tx_mapsdk.MapTileDownloadInfo";
	}

	public String fullClassName()
	{
		return "com.tencent.mapsdk.jce.tx_mapsdk.MapTileDownloadInfo";
	}
}
