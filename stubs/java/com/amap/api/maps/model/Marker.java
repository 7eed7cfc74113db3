// Stand-in for the AMap map SDK (com.amap.api.maps): a marker on the map.
package com.amap.api.maps.model;

import android.view.View;

public class Marker {
    private final MarkerOptions options;
    private final View mapView;
    private String title;
    private boolean clickable = true;

    /** Made by AMap.addMarker; mapView is redrawn when the marker changes. */
    public Marker(MarkerOptions options, View mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        mapView.invalidate();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
