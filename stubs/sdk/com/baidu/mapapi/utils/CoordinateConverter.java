// Stand-in for Baidu's CoordinateConverter: moves a point into BD-09 by fixed offsets, good to some tens of metres around Beijing (not Baidu's transform).
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        coord = latLng;
        return this;
    }

    public LatLng convert() {
        // COMMON (GCJ-02) -> BD-09: lat +0.0060, lng +0.0065, the constant part of the BD-09 shift.
        double lat = coord.latitude + 0.0060;
        double lng = coord.longitude + 0.0065;
        if (from == CoordType.GPS) {
            // GPS (WGS-84) -> GCJ-02 first: the offset measured around Beijing.
            lat += 0.0014;
            lng += 0.0062;
        }
        return new LatLng(lat, lng);
    }
}
