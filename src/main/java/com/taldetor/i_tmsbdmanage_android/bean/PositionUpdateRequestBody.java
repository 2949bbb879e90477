/*
 * Carries one position report: a date string, direction, elevation, coordinates, mileage, speed
 * and the terminal's id and info. All of it is set through the single constructor and exposed as
 * public fields.
 */
package com.taldetor.i_tmsbdmanage_android.bean;

public class PositionUpdateRequestBody {

    public String date;
    public int direction;
    public int elevation;
    public double latitude;
    public double longitude;
    public int mileage;
    public int speed;
    public String terminalId;
    public String terminalInfo;

    /**
     * Latitude comes before longitude here, so swapping the two arguments compiles without error
     * and yields a wrong point.
     */
    public PositionUpdateRequestBody(String date, int direction, int elevation, double latitude, double longitude, int mileage, int speed, String terminalId, String terminalInfo) {
        this.date = date;
        this.direction = direction;
        this.elevation = elevation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mileage = mileage;
        this.speed = speed;
        this.terminalId = terminalId;
        this.terminalInfo = terminalInfo;
    }

}
