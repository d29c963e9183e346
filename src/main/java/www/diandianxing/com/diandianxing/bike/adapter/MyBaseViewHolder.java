/*
 * Wraps a RecyclerView item view, caching child views by id and offering setters that each return
 * this so calls can be chained. registerClick and registerLongClick record ids in sets and attach
 * listeners that forward events to the attached MyBaseAdapter's child click listeners. The
 * forwarded position has the header count subtracted. attachAdapter must run before any registered
 * listener fires or a position is computed, since both read the adapter field at event time.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class MyBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Returns the field itself, so changes a caller makes to the set affect this holder.
     */
    public Set<Integer> getChildClickIds() {
        return childClickIds;
    }

    public MyBaseViewHolder(View v) {
        super(v);
        // Holds the same view as itemView.
        this.rootView = v;
    }

    // 去掉头部数量后的位置
    private int getRealPosition() {
        // Layout position minus the header count: with 2 headers, layout position 5 gives 3. A
        // position inside the header area, such as 1, gives 0.
        if (getLayoutPosition()>=adapter.getHeaderLayoutCount()) {
            return getLayoutPosition()-adapter.getHeaderLayoutCount();
        } else {
            return 0;
        }

    }

    public HashSet<Integer> getLongClickIds() {
        return longClickIds;
    }

    public HashSet<Integer> getClickIds() {
        return clickIds;
    }

    /**
     * Cache filled by getView so findViewById runs once per id per holder.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Insertion-ordered; ids from registerChildClick land here as well as in longClickIds.
     */
    private final LinkedHashSet<Integer> clickIds = new LinkedHashSet<>(); //单击绑定的ID
    private final LinkedHashSet<Integer> longClickIds = new LinkedHashSet<>();
    private final HashSet<Integer> childClickIds = new HashSet<>(); //同时绑定单击和长按的ID

    @Deprecated
    public View rootView;

    @Deprecated
    public View getRootView() {
        return rootView;
    }

    /**
     * 获取控件，会自动缓存控件，保证一个控件只有一个实例
     *
     * @param id 控件的id
     * @param <T>控件的类
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View v = views.get(id);
        if (null == v) {
            // A lookup that finds nothing stores null, and the next call sees null again and
            // searches again.
            views.put(id, v = itemView.findViewById(id));
        }
        // Unchecked cast: if the view is not the type the caller assigns it to, ClassCastException
        // is thrown at that call site.
        return (T) v;
    }

    //--------------------------------------------------------------------------------------------------
    //------   普通的设置属性绑定
    //----------------------------------------------------------------------------------------------------

    public MyBaseViewHolder setText2(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * Like the other typed setters, this casts the cached view to the widget it needs, so an id of
     * another widget type throws ClassCastException. An id missing from the item layout gives a
     * null view and a NullPointerException.
     */
    public MyBaseViewHolder setTextRes(@IdRes int id, @StringRes int textRes) {
        ((TextView) getView(id)).setText(textRes);
        return this;
    }

    public MyBaseViewHolder setImageResource2(@IdRes int id, @DrawableRes int imageRes) {
        ((ImageView) getView(id)).setImageResource(imageRes);
        return this;
    }

    public MyBaseViewHolder setBackgroundColor2(@IdRes int id, @ColorInt int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public MyBaseViewHolder setBackgroundResource2(@IdRes int id, @DrawableRes int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public MyBaseViewHolder setTextColor2(@IdRes int id, @ColorInt int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public MyBaseViewHolder setImageDrawable2(@IdRes int id, Drawable drawable) {
        ((ImageView) getView(id)).setImageDrawable(drawable);
        return this;
    }

    public MyBaseViewHolder setImageBitmap2(@IdRes int id, Bitmap imageBitmap) {
        ((ImageView) getView(id)).setImageBitmap(imageBitmap);
        return this;
    }

    public MyBaseViewHolder setAlpha2(@IdRes int id, float value) {
        // From API 11 the view's own alpha is set. Below that, a zero-length AlphaAnimation with
        // fillAfter keeps the view drawn at that alpha.
        if (Build.VERSION.SDK_INT >= 11) {
            getView(id).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(id).startAnimation(alpha);
        }
        return this;
    }

    public MyBaseViewHolder setVisible(@IdRes int id, boolean visible) {
        // false uses GONE, which frees the view's layout space, unlike setInvisible.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MyBaseViewHolder setInvisible(@IdRes int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public MyBaseViewHolder addLinks(@IdRes int id) {
        Linkify.addLinks((TextView) getView(id), Linkify.ALL);
        return this;
    }

    public MyBaseViewHolder setTypeface(@IdRes int id, Typeface typeface) {
        TextView tv = getView(id);
        tv.setTypeface(typeface);
        // ORs subpixel text rendering into the existing paint flags, so flags already set are
        // kept.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    /**
     * Applies the same typeface and flag change to each id; an empty id list changes nothing.
     */
    public MyBaseViewHolder setTypefaceForIds(Typeface typeface, int... ids) {
        for (int id : ids) {
            TextView tv = getView(id);
            tv.setTypeface(typeface);
            tv.setPaintFlags(tv.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public MyBaseViewHolder setProgress2(@IdRes int id, int progress) {
        ((ProgressBar) getView(id)).setProgress(progress);
        return this;
    }

    public MyBaseViewHolder setProgressAndMax(@IdRes int id, int progress, int max) {
        ProgressBar view = getView(id);
        // Max is set first because ProgressBar clamps progress to the current max: with an old max
        // of 100, progress 150 meant for a new max of 200 would otherwise stay at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public MyBaseViewHolder setMax2(@IdRes int id, int max) {
        ((ProgressBar) getView(id)).setMax(max);
        return this;
    }

    public MyBaseViewHolder setRating2(@IdRes int id, float rating) {
        ((RatingBar) getView(id)).setRating(rating);
        return this;
    }

    public MyBaseViewHolder setRatingAndMax(@IdRes int id, float rating, int max) {
        RatingBar view = getView(id);
        // Max is set before the rating for the same reason: a rating above the old star count
        // would otherwise be capped.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    @Deprecated
    public MyBaseViewHolder setOnClickListener2(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /**
     * 注册点击方法，点击交给adapter的子控件点击监听
     * 注册了点击的控件，如果该view不可点击，会自动设置点击属性
     *
     * @param id 控件的id
     * @return this
     */
    public MyBaseViewHolder registerClick(@IdRes int id) {
        // The id is recorded even when the view is not in the layout and no listener gets
        // attached.
        clickIds.add(id);
        View view = getView(id);
        if (null != view) {
            // A view that is not clickable would never deliver the click, so clickable is switched
            // on.
            if (!view.isClickable()) {
                //如果不可以点击，会接收不到事件
                view.setClickable(true);
            }
            //这里只加点击
            view.setOnClickListener(new View.OnClickListener() {
                // Replaces any click listener set earlier on the view, including one from
                // setOnClickListener2. The position is computed when the click happens, so it
                // follows the row's current place.
                @Override
                public void onClick(View v) {
                    // With no child click listener on the adapter, the click is ignored.
                    if (adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getRealPosition());
                    }
                }
            });
        }
        return this;
    }


    /**
     * 注册子控件的单击和长按事件，用于在一个item中绑定多个按钮，然后长按和单击都需要用到
     *
     * @param id 控件的ID
     * @return this
     */
    public MyBaseViewHolder registerChildClick(@IdRes int id) {
        // The id ends up in all three sets, and the view gets both forwarding listeners.
        registerClick(id);
        registerLongClick(id);
        childClickIds.add(id);
        return this;
    }


    /**
     * 注册长按事件
     *
     * @param id 控件的ID
     * @return this
     */
    public MyBaseViewHolder registerLongClick(@IdRes int id) {
        // Recorded even if the view lookup returns null.
        longClickIds.add(id);
        View view = getView(id);
        if (null != view) {

            if (!view.isLongClickable()) {
                view.setLongClickable(true);
            }
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false when the adapter has no long-click listener, so the long press
                    // is not consumed; otherwise the listener's result decides.
                    return adapter.getOnItemChildLongClickListener() != null && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v, getRealPosition());
                }
            });
        }
        return this;
    }


    @Deprecated
    public MyBaseViewHolder setOnTouchListener2(@IdRes int id, View.OnTouchListener listener) {
        getView(id).setOnTouchListener(listener);
        return this;
    }

    @Deprecated
    public MyBaseViewHolder setOnLongClickListener2(@IdRes int id, View.OnLongClickListener listener) {
        getView(id).setOnLongClickListener(listener);
        return this;
    }

    @Deprecated
    public MyBaseViewHolder setOnItemClickListener2(@IdRes int id, AdapterView.OnItemClickListener listener) {
        ((AdapterView) getView(id)).setOnItemClickListener(listener);
        return this;
    }

    public MyBaseViewHolder setOnItemLongClickListener2(@IdRes int id, AdapterView.OnItemLongClickListener listener) {
        ((AdapterView) getView(id)).setOnItemLongClickListener(listener);
        return this;
    }

    public MyBaseViewHolder setOnItemSelectedListener2(@IdRes int id, AdapterView.OnItemSelectedListener listener) {
        ((AdapterView) getView(id)).setOnItemSelectedListener(listener);
        return this;
    }

    public MyBaseViewHolder setOnCheckedChangeListener2(@IdRes int id, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton) getView(id)).setOnCheckedChangeListener(listener);
        return this;
    }

    public MyBaseViewHolder setViewTag(@IdRes int id, Object tag) {
        getView(id).setTag(tag);
        return this;
    }

    public MyBaseViewHolder setViewTagWithKey(@IdRes int id, int key, Object tag) {
        getView(id).setTag(key, tag);
        return this;
    }

    public MyBaseViewHolder setChecked2(@IdRes int id, boolean checked) {
        View view = getView(id);
        // Unlike the other setters, a view that is not Checkable is skipped instead of throwing.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public MyBaseViewHolder setAdapter2(@IdRes int id, Adapter adapter) {
        ((AdapterView) getView(id)).setAdapter(adapter);
        return this;
    }

    /**
     * Holder-level tag, separate from any View tag set through setViewTag.
     */
    Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag2(Object tag) {
        this.tag = tag;
    }

    /**
     * Null until attachAdapter is called; the registered listeners and getRealPosition dereference
     * it.
     */
    private MyBaseAdapter adapter;

    /**
     * 关联适配器到holder上
     */
    protected MyBaseViewHolder attachAdapter(MyBaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
