/*
 * Page transform for a ViewPager: as a page moves away from the center, it shrinks toward a 0.85
 * floor and turns about the Y axis by 10 degrees per page of offset, with the sign of the rotation
 * flipped for pages on the right.
 */
package www.diandianxing.com.diandianxing.bike.common.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {

    private static final float minScale = 0.85f;


    @Override
    public void transformPage(View page, float position) {
        // Example: position 0.5 gives scale max(0.85, 0.5) = 0.85 and rotation -5 degrees, while
        // position 0.1 gives scale 0.9 and rotation -1 degree. The degree value is not capped
        // beyond one page.
        float scale = Math.max(minScale, 1 - Math.abs(position));
        float degree = Math.abs(position) * 10;
        if (position <= -1f) { // (-Infinity,-1]

            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setRotationY(degree);

        } else if (position < 0) { // (-1,0)

            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(degree);

        } else if (position >= 0 && position < 1) { // [0,1)
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-degree);
        } else if (position >= 1) { // [1,+Infinity)

            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-degree);
        }
    }
}
