// Stand-in for AMap's location SDK (com.amap.api.location): one fix (error code 0) or a failure.
package com.amap.api.location;

public class AMapLocation {
    private int errorCode;
    private String errorInfo = "success";
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street = "";
    private final long time = System.currentTimeMillis();

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1: GPS */
    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return errorCode == 0 ? 10f : 0f;
    }

    public long getTime() {
        return time;
    }

    public String getAddress() {
        return errorCode == 0 ? province + city + district + street : "";
    }

    public String getCountry() {
        return errorCode == 0 ? "中国" : "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Street number, city code and ad code are always empty in this stub, and a fix always reports
     * accuracy 10, whereas AMap's SDK takes these values from the actual fix.
     */
    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }
}
