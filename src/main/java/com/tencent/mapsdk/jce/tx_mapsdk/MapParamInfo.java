package com.tencent.mapsdk.jce.tx_mapsdk;

public final class MapParamInfo extends com.qq.taf.jce.JceStruct implements Cloneable
{

	public double scale = 0;
	public int scaleLevel = 0;
	public Point cameraOrigin = null;
	public int mapStyle = 0;
	public float rotate = 0;
	public float skew = 0;

	public MapParamInfo()
	{
	}

	public final void display(java.lang.StringBuilder display, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(display, level);
		displayer.display(this.scale, "scale");
		displayer.display(this.scaleLevel, "scaleLevel");
		displayer.display(this.cameraOrigin, "cameraOrigin");
		displayer.display(this.mapStyle, "mapStyle");
		displayer.display(this.rotate, "rotate");
		displayer.display(this.skew, "skew");

	}

	public final void displaySimple(java.lang.StringBuilder sBuffer, int level)
	{
		com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(sBuffer, level);
		displayer.displaySimple(this.scale, true);
		displayer.displaySimple(this.scaleLevel, true);
		// The nested Point goes through displaySimple with the true flag like the primitive
		// fields; only skew, the last field, gets false.
		displayer.displaySimple(this.cameraOrigin, true);
		displayer.displaySimple(this.mapStyle, true);
		displayer.displaySimple(this.rotate, true);
		displayer.displaySimple(this.skew, false);

	}

	public boolean equals(Object o)
	{
		if (o == null) return false;
		MapParamInfo other = (MapParamInfo) o;
		// JceUtil.equals is applied to each field in turn, including the nested Point and the
		// double and float values; any mismatch gives false.
		return (com.qq.taf.jce.JceUtil.equals(this.scale, other.scale))
				&& (com.qq.taf.jce.JceUtil.equals(this.scaleLevel, other.scaleLevel))
				&& (com.qq.taf.jce.JceUtil.equals(this.cameraOrigin, other.cameraOrigin))
				&& (com.qq.taf.jce.JceUtil.equals(this.mapStyle, other.mapStyle))
				&& (com.qq.taf.jce.JceUtil.equals(this.rotate, other.rotate))
				&& (com.qq.taf.jce.JceUtil.equals(this.skew, other.skew));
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

	public double getScale()
	{
		return scale;
	}

	public void setScale(double scale)
	{
		this.scale = scale;
	}

	public int getScaleLevel()
	{
		return scaleLevel;
	}

	public void setScaleLevel(int scaleLevel)
	{
		this.scaleLevel = scaleLevel;
	}

	public Point getCameraOrigin()
	{
		return cameraOrigin;
	}

	/**
	 * Stores the reference as given; null only makes writeTo skip tag 2.
	 */
	public void setCameraOrigin(Point cameraOrigin)
	{
		this.cameraOrigin = cameraOrigin;
	}

	public int getMapStyle()
	{
		return mapStyle;
	}

	public void setMapStyle(int mapStyle)
	{
		this.mapStyle = mapStyle;
	}

	public float getRotate()
	{
		return rotate;
	}

	public void setRotate(float rotate)
	{
		this.rotate = rotate;
	}

	public float getSkew()
	{
		return skew;
	}

	public void setSkew(float skew)
	{
		this.skew = skew;
	}

	/**
	 * Keeps the caller's Point reference rather than a copy, so later changes to that Point show
	 * through this object.
	 */
	public MapParamInfo(double scale, int scaleLevel, Point cameraOrigin, int mapStyle, float rotate, float skew)
	{
		this.scale = scale;
		this.scaleLevel = scaleLevel;
		this.cameraOrigin = cameraOrigin;
		this.mapStyle = mapStyle;
		this.rotate = rotate;
		this.skew = skew;
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is)
	{
		this.scale = _is.read(this.scale, 0, false);
		this.scaleLevel = _is.read(this.scaleLevel, 1, false);
		// The stream gets the shared template rather than the current cameraOrigin, and its result
		// is cast to Point; tag 2 must match writeTo.
		this.cameraOrigin = (Point) _is.read(cameraOriginDefault, 2, false);
		this.mapStyle = _is.read(this.mapStyle, 3, false);
		this.rotate = _is.read(this.rotate, 4, false);
		this.skew = _is.read(this.skew, 5, false);
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os)
	{
		_os.write(this.scale, 0);
		_os.write(this.scaleLevel, 1);
		// A null cameraOrigin is the one case where a tag is skipped; the five primitive fields
		// are written on every call, even when they are 0.
		if (this.cameraOrigin != null)
		{
			_os.write(this.cameraOrigin, 2);
		}
		_os.write(this.mapStyle, 3);
		_os.write(this.rotate, 4);
		_os.write(this.skew, 5);
	}

	// Template passed to the input stream when reading cameraOrigin
	static Point cameraOriginDefault;

	/**
	 * Built once at class load; every readFrom on any MapParamInfo passes this one Point instance
	 * to the stream.
	 */
	static
	{
		cameraOriginDefault = new Point();
	}

	public String className()
	{
		return "tx_mapsdk.MapParamInfo";
	}

	public String fullClassName()
	{
		return "com.tencent.mapsdk.jce.tx_mapsdk.MapParamInfo";
	}
}
