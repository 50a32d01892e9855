/*
 * Battery snapshot built on BroadcastInfo, which supplies the type string. It holds the level as a
 * double, capacity and voltage as Strings, and the state as an int, each with a plain getter and
 * setter.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class BatteryInfo extends BroadcastInfo {
    /**
     * 电池剩余电量，即电池当前电量
     */
    private double batteryLevel;
    /**
     * 电池容量
     */
    private String batteryCapacity;
    /**
     * 电池电压
     */
    private String voltage;
    /**
     * 电池状态
     */
    private int batteryState;

    public String getBatteryCapacity() {
        return batteryCapacity;
    }

    public double getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setBatteryCapacity(String batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public void setBatteryLevel(double batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBatteryState(int batteryState) {
        this.batteryState = batteryState;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        // Prints the four battery fields, with the two Strings in single quotes. The inherited
        // type is not included, so two objects that differ only in type print the same.
        return "BatteryInfo{" +
                "batteryLevel=" + batteryLevel +
                ", batteryCapacity='" + batteryCapacity + '\'' +
                ", voltage='" + voltage + '\'' +
                ", batteryState=" + batteryState +
                '}';
    }
}
