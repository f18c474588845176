/* Part of the Google Maps Android API stand-in: the view a SupportMapFragment shows; see README. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * Draws a {@link GoogleMap} plainly in Web Mercator around its camera: a background by map type,
 * polygons filled and outlined, polylines, markers as dots (or their bitmap) with their titles,
 * and the device's location when the my-location layer is on. No map tiles.
 */
class MapSurfaceView extends View {

    private final GoogleMap mMap;
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapSurfaceView(Context context, GoogleMap map) {
        super(context);
        mMap = map;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean normal = mMap.mMapType == GoogleMap.MAP_TYPE_NORMAL;
        canvas.drawColor(normal ? 0xFFECE8DF : 0xFF3B4A33);

        // Polygons, then polylines, then markers are drawn in the order of their lists, and
        // z-index is never read, unlike Google Maps, which stacks shapes by their z-index.
        for (Polygon polygon : mMap.mPolygons) {
            if (!polygon.isVisible()) {
                continue;
            }
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            addRing(path, polygon.getPoints(), true);
            for (List<LatLng> hole : polygon.getHoles()) {
                addRing(path, hole, true);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(polygon.getFillColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(polygon.getStrokeColor());
            mPaint.setStrokeWidth(polygon.getStrokeWidth());
            canvas.drawPath(path, mPaint);
        }

        for (Polyline polyline : mMap.mPolylines) {
            if (!polyline.isVisible()) {
                continue;
            }
            Path path = new Path();
            addRing(path, polyline.getPoints(), false);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(polyline.getColor());
            mPaint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, mPaint);
        }

        mPaint.setTextSize(12 * mDensity);
        for (Marker marker : mMap.mMarkers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            PointF p = toScreen(marker.getPosition());
            int alpha = Math.round(marker.getAlpha() * 255);
            Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            mPaint.setStyle(Paint.Style.FILL);
            if (bitmap != null) {
                mPaint.setAlpha(alpha);
                // The bitmap's bottom centre always sits on the position and is never rotated,
                // whatever anchor or rotation the marker options held, unlike Google Maps, which
                // honours both.
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), mPaint);
            } else {
                mPaint.setColor(marker.getIcon() == null ? Color.RED : marker.getIcon().getColor());
                mPaint.setAlpha(alpha);
                canvas.drawCircle(p.x, p.y, 6 * mDensity, mPaint);
            }
            if (marker.getTitle() != null) {
                mPaint.setColor(normal ? Color.BLACK : Color.WHITE);
                canvas.drawText(marker.getTitle(), p.x + 9 * mDensity, p.y + 4 * mDensity, mPaint);
            }
        }

        Location location = mMap.getMyLocation();
        if (location != null) {
            PointF p = toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * mDensity, mPaint);
            mPaint.setColor(0xFF4285F4);
            canvas.drawCircle(p.x, p.y, 6 * mDensity, mPaint);
        }
    }

    private void addRing(Path path, List<LatLng> points, boolean close) {
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close && !points.isEmpty()) {
            path.close();
        }
    }

    /** Web Mercator: the world is 256dp wide at zoom 0 and doubles with each zoom level. */
    private PointF toScreen(LatLng point) {
        double world = 256 * mDensity * Math.pow(2, mMap.mCameraZoom);
        double x = (mercatorX(point) - mercatorX(mMap.mCameraTarget)) * world;
        double y = (mercatorY(point) - mercatorY(mMap.mCameraTarget)) * world;
        return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y));
    }

    private static double mercatorX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng point) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
