/*
 * Pairs one X-axis acceleration reading with its timestamp in package-visible, non-final fields.
 */
package com.ralsavex.uilib.zzcommand;

/**
 * 传感器消息：X 轴加速度与时间戳。
 */
public final class SensorBundle {
	float xAcc;
	long timestamp;

	public SensorBundle(float xAcc, long time) {
		this.xAcc = xAcc;
		this.timestamp = time;
	}

	@Override
	public final String toString() {
		// The labels read mXAcc and mTimestamp, not the field names.
		return "SensorBundle{" +
				"mXAcc=" + xAcc +
				", mTimestamp=" + timestamp +
				'}';
	}
}
