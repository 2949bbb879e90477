/*
 * Describes a circular area by center latitude, center longitude and radius, together with a
 * dispatch id, through plain accessors and no checks.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class QueueTruckInfoBean {
    private double centerLat;
    private double centerLng;
    /**
     * Stored as a float, while both center coordinates are doubles.
     */
    private float radius;
    private String dispatchId;

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        // Only dispatchId appears in the output; the center and radius are left out.
        return "QueueTruckInfoBean{" +
                "dispatchId='" + dispatchId + '\'' +
                '}';
    }
}
