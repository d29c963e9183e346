/*
 * Shows a swipeable full-screen gallery with one zoomable PhotoView per URL in the list. Glide
 * loads each image with a shared drawable that serves as both placeholder and failure image, and
 * tapping any page closes the hosting activity.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

public class PictureAdapter extends PagerAdapter {
    BaseActivity activity;
    List<String> pictures;
    private final RequestOptions options;

    public PictureAdapter(BaseActivity activity, List<String> pictures) {
        this.activity = activity;
        this.pictures = pictures;
        options = new RequestOptions();
        options.placeholder(R.drawable.icon_mh_zwt)
                .error(R.drawable.icon_mh_zwt);
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty gallery rather than throwing.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so identity is the whole match.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView view = new PhotoView(activity);
        // PhotoView's own touch handling takes the taps, so a tap comes through its tap listener.
        view.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                // A tap closes the viewer by finishing the activity that hosts it.
                activity.finish();
            }
        });
        Glide.with(activity)
                .load(pictures.get(position))
                .apply(options)
                .into(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added, using the variant that skips an
        // immediate layout request.
        container.removeViewInLayout((View) object);
    }
}
