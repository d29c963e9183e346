// Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap), written from this app's calls: names
// an image (a bitmap, a drawable resource or an asset); the map view loads it when it draws.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public final class BitmapDescriptor {

    final android.graphics.Bitmap bitmap;
    final int resId;
    final String asset;
    private Drawable drawable;

    BitmapDescriptor(android.graphics.Bitmap bitmap, int resId, String asset) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.asset = asset;
    }

    /** The image as a drawable, or null when it can't be loaded. Used by the map view. */
    public Drawable loadDrawable(Context context) {
        if (drawable == null) {
            try {
                if (bitmap != null) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                } else if (asset != null) {
                    try (InputStream in = context.getAssets().open(asset)) {
                        drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                    }
                } else {
                    drawable = context.getResources().getDrawable(resId, null);
                }
            } catch (Exception e) {
                return null;
            }
        }
        return drawable;
    }
}
