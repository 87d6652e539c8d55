// Stand-in for the Baidu location SDK's BDLocation (not served): a plain stand-in, one location
// fix as LocationClient reports it. No GPS, no network.
package com.baidu.location;

public class BDLocation {
    /** No fix was made. */
    public static final int TypeNone = 0;
    /** A fix from the device (here: from the "mdmf.location" setting). */
    public static final int TypeGpsLocation = 61;
    /** The device could not locate. */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;
    private Address address;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Null when the fix has no address. */
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /** The address's city, or null when there is no address. */
    public String getCity() {
        return address == null ? null : address.city;
    }
}
