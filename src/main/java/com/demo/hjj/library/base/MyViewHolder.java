package com.demo.hjj.library.base;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The holder every list adapter of the app binds its rows with: setters by child view id on top of
 * BaseViewHolder's view cache and child clicks. Images load with Glide.
 */
public class MyViewHolder extends BaseViewHolder {

    public MyViewHolder(View view) {
        super(view);
    }

    /**
     * Each setter casts the view found by id, so a view of another type throws ClassCastException.
     * All setters return this for chaining.
     */
    public MyViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * stringResId must be a string resource id, because an int picks this overload over the
     * CharSequence one.
     */
    public MyViewHolder setText(int viewId, int stringResId) {
        ((TextView) getView(viewId)).setText(stringResId);
        return this;
    }

    /** Shows the text as HTML (spans and colours of font tags). */
    public MyViewHolder setHtml(int viewId, String html) {
        ((TextView) getView(viewId)).setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
        return this;
    }

    public MyViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /** false hides the view but keeps its space. */
    public MyViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** true shows the view, false removes it from the layout. */
    public MyViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MyViewHolder setImageResource(int viewId, int drawableResId) {
        ((ImageView) getView(viewId)).setImageResource(drawableResId);
        return this;
    }

    public MyViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /** Loads the image at url into the ImageView; options (placeholder, error, ...) may be null. */
    public MyViewHolder setImageUrl(int viewId, String url, RequestOptions options) {
        // Glide is bound to the item view's context, so the load follows that context's lifecycle.
        RequestBuilder<?> request = Glide.with(itemView.getContext()).load(url);
        // Without options, Glide's defaults apply.
        if (options != null) {
            request = request.apply(options);
        }
        // Calling into() on a recycled row replaces the earlier request for that ImageView.
        request.into((ImageView) getView(viewId));
        return this;
    }

    public MyViewHolder setVideoUrl(int viewId, String url) {
        ((VideoView) getView(viewId)).setVideoPath(url);
        return this;
    }

    /**
     * backgroundRes is a drawable or color resource id.
     */
    public MyViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public MyViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * The view must implement Checkable, such as a CheckBox or Switch.
     */
    public MyViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    /**
     * Sets the listener on the view directly, apart from BaseViewHolder's child-click handling.
     */
    public MyViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
