/*
 * Immutable holder for one address search result: its coordinates, title, snippet and a further
 * text field, synthesisInfor.
 */
package com.qt.dangjian_zj.bean;

public class AddressBean {

    private double longitude;
    private double latitude;
    private String title;
    private String snippet;
    private String synthesisInfor;

    /**
     * Longitude comes before latitude in the arguments, so callers must not pass them in latitude,
     * longitude order.
     */
    public AddressBean(double longitude, double latitude, String title, String snippet, String synthesisInfor) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.snippet = snippet;
        this.synthesisInfor = synthesisInfor;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getSynthesisInfor() {
        return synthesisInfor;
    }
}
