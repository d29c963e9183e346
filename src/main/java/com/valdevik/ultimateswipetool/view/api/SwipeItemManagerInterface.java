package com.valdevik.ultimateswipetool.view.api;

import com.valdevik.ultimateswipetool.view.SwipeConfig.SwipeMode;
import com.valdevik.ultimateswipetool.view.SwipeViewLayout;

import java.util.List;

/**
 * 定义适配器对该类封装的swipe item的操作的接口
 *
 */
public interface SwipeItemManagerInterface {

    //打开item
    void openItem(int position);

    //关闭item
    void closeItem(int position);

    //关闭所有的item
    void closeAllItems();

    //获得所有被打开的item的位置
    List<Integer> getOpenItems();

    //获得所有swipeLayout
    List<SwipeViewLayout> getSwipeLayouts();

    //设置滑动控件监听器
    void registerLayout(SwipeViewLayout swipeViewLayout);

    //注销滑动控件的监听
    void unregisterLayout(SwipeViewLayout swipeViewLayout);

    //判断当前item是否被打开
    boolean isOpen(int position);

    //获得item的滑动模式
    SwipeMode getMode();

    //设置item的滑动模式
    void setMode(SwipeMode swipeMode);

}
