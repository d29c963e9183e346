package com.valdevik.ultimateswipetool.view.api;

/**
 * 适配器接口，该接口用于通知适配器数据修改
 * 设置适配器swipe mode是在SwipeItemManager中实现
 *
 */
public interface SwipeAdapterInterface {

    //获得滑动控件视图ID，相当于Listview中的getItemViewType
    int getSwipeLayoutId(int position);

    //通知适配器数据更新
    void notifyDataChanged();
}
