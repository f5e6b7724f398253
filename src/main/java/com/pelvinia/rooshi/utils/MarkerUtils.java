/*
 * Builds Baidu map marker icons by inflating a small layout, filling it with an icon or text and
 * rendering it through BitmapDescriptorFactory.fromView. Each layout's root must be the type it is
 * cast to: an ImageView for marker_img and a TextView for the green and yellow ones.
 */
package com.pelvinia.rooshi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.pelvinia.rooshi.R;

/**
 * app中所有、有关 Marker(BitmapDescriptor)的封装
 */
public final class MarkerUtils {

    public static BitmapDescriptor createImageMarker(Context context, @DrawableRes int iconRes) {
        // Inflated with no parent, so the view starts without layout params.
        @SuppressLint("InflateParams") ImageView markerImageview = (ImageView) LayoutInflater.from(context).inflate(R.layout.marker_img, null);
        markerImageview.setImageResource(iconRes);
        // Gives the icon an explicit 9 by 11 dp size, converted to pixels, because the parentless
        // view has no size of its own.
        markerImageview.setLayoutParams(new ViewGroup.LayoutParams(ImageUtil.dpToPx(context, 9.0F), ImageUtil.dpToPx(context, 11.0F)));
        return BitmapDescriptorFactory.fromView(markerImageview);
    }

    public static BitmapDescriptor createGreenMarker(Context context, CharSequence text) {
        // The green and yellow markers differ only in the layout inflated.
        @SuppressLint("InflateParams") TextView markerImageview = (TextView) LayoutInflater.from(context).inflate(R.layout.marker_green, null);
        markerImageview.setText(text);
        return BitmapDescriptorFactory.fromView(markerImageview);
    }

    public static BitmapDescriptor createYellowMarker(Context context, CharSequence text) {
        @SuppressLint("InflateParams") TextView markerImageview = (TextView) LayoutInflater.from(context).inflate(R.layout.marker_yellow, null);
        markerImageview.setText(text);
        return BitmapDescriptorFactory.fromView(markerImageview);
    }
}
