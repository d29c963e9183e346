// Stand-in for hongyang's TagAdapter under the obfuscated name OtherPersonActivity was built
// against ("b"), written from that caller: a(FlowLayout, int, T) is getView, a(int, View) and
// b(int, View) are the selection callbacks of TagAdapter, and a(List) replaces the items and
// rebuilds the tags.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class b_2<T> extends TagAdapter<T> {

    public b_2(List<T> datas) {
        super(datas);
    }

    public abstract View a(FlowLayout parent, int position, T t);

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        return a(parent, position, t);
    }

    public void a(List<T> datas) {
        setData(datas);
        notifyDataChanged();
    }
}
