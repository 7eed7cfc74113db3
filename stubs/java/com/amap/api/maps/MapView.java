// Stand-in for the AMap map SDK (com.amap.api.maps): no map tiles, a plain background with the markers
// (icon and title) placed around the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.DKGRAY);
    }

    /**
     * These lifecycle calls do nothing in this stub, while the SDK's MapView uses them to create,
     * pause and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        if (camera == null) {
            return;
        }
        // pixels per degree of a 256-pixel world at this zoom (no projection, good enough for a stand-in)
        double scale = 256 * Math.pow(2, camera.zoom) / 360;
        for (Marker marker : map.getMapScreenMarkers()) {
            LatLng position = marker.getPosition();
            float x = (float) (getWidth() / 2 + (position.longitude - camera.target.longitude) * scale);
            float y = (float) (getHeight() / 2 - (position.latitude - camera.target.latitude) * scale);
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            }
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), x - paint.measureText(marker.getTitle()) / 2, y + paint.getTextSize(), paint);
            }
        }
    }
}
