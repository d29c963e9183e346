// Stand-in for hongyang's TagFlowLayout, written from its callers: a FlowLayout of the adapter's
// tag views.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * One tag is selected at a time: a tap selects the tapped tag (adapter onSelected(), also when
 * it was selected already, as SearchActivity opens a search on every tap) and unselects the one
 * selected before (adapter unSelected()).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreCheckedList());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Callers may return a view from inside the layout they inflated.
            if (tag.getParent() instanceof ViewGroup) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
            addView(tag);
            if (selected.contains(i)) {
                adapter.onSelected(i, tag);
            }
            final int position = i;
            tag.setOnClickListener(v -> onTagClick(position));
        }
    }

    /**
     * Single choice; by default the library allows many and a repeat tap unselects.
     */
    private void onTagClick(int position) {
        for (Integer other : new ArrayList<>(selected)) {
            if (other != position) {
                selected.remove(other);
                adapter.unSelected(other, getChildAt(other));
            }
        }
        selected.add(position);
        adapter.onSelected(position, getChildAt(position));
    }
}
