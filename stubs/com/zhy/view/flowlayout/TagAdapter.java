// Stand-in for hongyang's TagAdapter, written from its callers: gives a TagFlowLayout one view per
// item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The callers were built against an obfuscated release: a(int, View) is called when a tag
 * becomes selected and b(int, View) when it stops being selected (onSelected / unSelected); by
 * default they set the view's selected state, which callers keep by calling super.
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

    public void a(int position, View view) {
        view.setSelected(true);
    }

    public void b(int position, View view) {
        view.setSelected(false);
    }

    void setData(List<T> datas) {
        this.datas = datas;
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }
}
