/*
 * Turns a list of items into RecyclerView rows that all share one layout. Optional header views go
 * before the rows, and when the list is empty and an empty view is set, that view is shown instead
 * of rows. getItemCount and getItemViewType derive the same position layout from the headers, the
 * data and headAndEmpty. onCreateViewHolder maps a view type back to a header index, the empty
 * view or an inflated item row. onBindViewHolder binds item rows only, subtracting the header
 * count before it calls the subclass's convert. Each data, header and empty-view mutator calls
 * notifyDataSetChanged; setLoadAnimation and the listener setters do not.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter for MyBaseViewHolder rows: one item layout, header views above the rows and
 * an empty view shown when there is no data (below the headers when setHeadAndEmpty(true)).
 */
public abstract class MyBaseAdapter<T, K extends MyBaseViewHolder> extends RecyclerView.Adapter<MyBaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    /**
     * A header's type is TYPE_HEADER plus its index, so each header gets its own view type and
     * holder; for example, the third header is 0x113. onCreateViewHolder can tell header types
     * apart from TYPE_EMPTY only while there are fewer than 0x111 headers.
     */
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_EMPTY = 0x222;

    public interface OnItemChildClickListener {
        void onItemChildClick(MyBaseAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(MyBaseAdapter adapter, View view, int position);
    }

    protected Context mContext;
    private final int layoutResId;
    /**
     * The adapter owns this list, and getData hands out the same instance, so a caller that edits
     * it directly must call a notify method itself.
     */
    private final List<T> data = new ArrayList<>();
    private final List<View> headers = new ArrayList<>();
    private View emptyView;
    private boolean headAndEmpty;
    private int loadAnimation;
    /**
     * Highest data index that has already faded in; -1 means none has. Rows at or below it are not
     * animated again when they are rebound.
     */
    private int lastAnimated = -1;
    /**
     * The two listeners are only stored and exposed through their getters; nothing in this class
     * invokes them.
     */
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public MyBaseAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K holder, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> newData) {
        // Replaces the contents rather than the list object, so references from getData stay
        // valid. A null argument just empties the list.
        data.clear();
        if (newData != null) data.addAll(newData);
        // Reset so that the rows of the new data fade in again from index 0.
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // Appends after the existing rows. newData must not be null, since ArrayList.addAll throws
        // on null. lastAnimated is kept, so only rows past the last animated index fade in.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void addHeadView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headers.size();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setHeadAndEmpty(boolean headAndEmpty) {
        this.headAndEmpty = headAndEmpty;
        notifyDataSetChanged();
    }

    /** 0 = none; any other value fades each row in the first time it is shown. */
    public void setLoadAnimation(int loadAnimation) {
        this.loadAnimation = loadAnimation;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return onItemChildLongClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    private boolean showEmpty() {
        // The empty state needs both no data and an empty view; with no empty view, an empty list
        // shows just the headers.
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            // Example: 2 headers, no data and an empty view give 3 rows when headAndEmpty is true
            // (2 headers and the empty view), and 1 row, the empty view alone, when it is false.
            return (headAndEmpty ? headers.size() : 0) + 1;
        }
        // Example: 2 headers and 5 items give 7 rows.
        return headers.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            // In the empty state, headers keep their own types only when headAndEmpty is true;
            // every other position is the empty view.
            return headAndEmpty && position < headers.size() ? TYPE_HEADER + position : TYPE_EMPTY;
        }
        // Example with 2 headers: position 1 is TYPE_HEADER + 1 and position 3 is TYPE_ITEM, which
        // maps to data index 1.
        return position < headers.size() ? TYPE_HEADER + position : TYPE_ITEM;
    }

    @Override
    public MyBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed from the parent each time a holder is created, so mContext stays null until
        // the first row is created.
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            view = wrap(parent, emptyView);
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_EMPTY) {
            view = wrap(parent, headers.get(viewType - TYPE_HEADER));
        } else {
            // attachToRoot is false because RecyclerView adds the row view itself.
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        return new MyBaseViewHolder(view).attachAdapter(this);
    }

    /** Header and empty views are added to a full-width frame, as they are not inflated by the list. */
    private View wrap(ViewGroup parent, View child) {
        // A View can have only one parent, and addView throws if it already has one. When a header
        // or empty holder is created again, the same view is therefore detached and moved into the
        // new frame.
        if (child.getParent() != null) ((ViewGroup) child.getParent()).removeView(child);
        FrameLayout frame = new FrameLayout(parent.getContext());
        // RecyclerView.LayoutParams with MATCH_PARENT width lets the frame span the list whatever
        // layout params the child has.
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(child);
        return frame;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position) {
        // Header and empty rows carry their own views, so only item rows need binding.
        if (getItemViewType(position) != TYPE_ITEM) return;
        // Converts the adapter position to a data index; with 2 headers, position 2 is data index
        // 0.
        int index = position - headers.size();
        convert((K) holder, data.get(index));
        // Fades each index in once: after rows 0 to 4 are bound, lastAnimated is 4, so rebinding
        // row 2 while scrolling back does nothing and binding row 5 fades it in.
        if (loadAnimation != 0 && index > lastAnimated) {
            lastAnimated = index;
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            holder.itemView.startAnimation(fade);
        }
    }
}
