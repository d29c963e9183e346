// Stand-in for hongyang's TagAdapter, written from its callers: gives a TagFlowLayout one view per
// item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * onSelected(int, View) is called when a tag becomes selected and unSelected(int, View) when it
 * stops being selected; by default they set the view's selected state, which callers keep by
 * calling super. a(List) replaces the items and rebuilds the tags.
 */
public abstract class TagAdapter<T> {

    private List<T> datas;
    private final Set<Integer> preChecked = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Tags shown selected when the layout is (re)built. */
    public void setSelectedList(int... positions) {
        preChecked.clear();
        for (int position : positions) {
            preChecked.add(position);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    public void unSelected(int position, View view) {
        view.setSelected(false);
    }

    void setData(List<T> datas) {
        this.datas = datas;
    }

    public void a(List<T> datas) {
        setData(datas);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }
}
