/*
 * BaseAdapter that splits row work into createItemView for new rows and bindItemView for every
 * row, with swipe handling placed between them by a final getView. All swipe operations are
 * forwarded to one SwipeItemManager created with this adapter.
 */
package com.valdevik.ultimateswipetool.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valdevik.ultimateswipetool.view.SwipeConfig.SwipeMode;
import com.valdevik.ultimateswipetool.view.SwipeItemManager;
import com.valdevik.ultimateswipetool.view.SwipeViewLayout;
import com.valdevik.ultimateswipetool.view.api.SwipeAdapterInterface;
import com.valdevik.ultimateswipetool.view.api.SwipeItemManagerInterface;

import java.util.List;

/**
 *
 * BaseAdapter是普通的ListVIew适配器，他其实就是SwipeItemManager
 * 的一个代理
 */

public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface, SwipeItemManagerInterface {

    /**
     * Protected so subclasses can call the manager directly as well as through the forwarding
     * methods.
     */
    protected SwipeItemManager swipeManager = new SwipeItemManager(this);


    //将实际布局的创建方法交给子类去定义
    public abstract View createItemView(int position, ViewGroup parent);

    //将实际View的绑定交给子类去绑定
    public abstract void bindItemView(int position, View view);

    /**
     * Redeclared abstract so every subclass names the swipe layout id for each position.
     */
    @Override
    public abstract int getSwipeLayoutId(int position);


    @Override
    public void notifyDataChanged() {
        // Forwards the interface refresh to notifyDataSetChanged.
        super.notifyDataSetChanged();
    }


    //复用convertView，为空时才创建新的item视图
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = createItemView(position, parent);
        }
        // Swipe binding runs before bindItemView on both new and recycled rows; because getView is
        // final, subclasses cannot override it to skip that step.
        swipeManager.bindView(convertView, position);
        bindItemView(position, convertView);
        return convertView;
    }

    @Override
    public void openItem(int position) {
        // Positions passed here are adapter positions, the same ones getView hands to bindView.
        swipeManager.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        swipeManager.closeItem(position);
    }

    @Override
    public void registerLayout(SwipeViewLayout swipeViewLayout) {
        swipeManager.registerLayout(swipeViewLayout);
    }

    @Override
    public void closeAllItems() {
        swipeManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeManager.getOpenItems();
    }

    @Override
    public List<SwipeViewLayout> getSwipeLayouts() {
        return swipeManager.getSwipeLayouts();
    }

    @Override
    public void unregisterLayout(SwipeViewLayout swipeViewLayout) {
        swipeManager.unregisterLayout(swipeViewLayout);
    }

    @Override
    public boolean isOpen(int position) {
        return swipeManager.isOpen(position);
    }

    @Override
    public SwipeMode getMode() {
        return swipeManager.getMode();
    }

    @Override
    public void setMode(SwipeMode swipeMode) {
        swipeManager.setMode(swipeMode);
    }

}
