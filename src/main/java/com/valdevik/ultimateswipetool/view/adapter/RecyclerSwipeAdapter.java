/*
 * RecyclerView adapter that owns a SwipeItemManager and forwards every swipe operation to it.
 * Unlike the list adapters it has no getView step, so nothing here binds rows to the manager; the
 * public swipeManager field lets subclasses do that from onBindViewHolder. Subclasses also provide
 * getSwipeLayoutId and getItemCount.
 */
package com.valdevik.ultimateswipetool.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valdevik.ultimateswipetool.view.SwipeConfig.SwipeMode;
import com.valdevik.ultimateswipetool.view.SwipeItemManager;
import com.valdevik.ultimateswipetool.view.SwipeViewLayout;
import com.valdevik.ultimateswipetool.view.api.SwipeAdapterInterface;
import com.valdevik.ultimateswipetool.view.api.SwipeItemManagerInterface;

import java.util.List;

/**
 *
 * RecyclerAdapter继承RecyclerView.Adapter，功能类似，用于
 * 效果类似ListView的场景，但是，可以用于其子类中
 *
 */

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface, SwipeItemManagerInterface {

    /**
     * Public rather than private, so subclasses and other code can reach the manager.
     */
    public SwipeItemManager swipeManager = new SwipeItemManager(this);


    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Runs for each position RecyclerView shows, including on reused holders, so per-position
     * swipe setup belongs here.
     */
    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public void notifyDataChanged() {
        // notifyDataSetChanged makes RecyclerView rebind every visible holder, so onBindViewHolder
        // runs again for each one.
        super.notifyDataSetChanged();
    }

    @Override
    public void openItem(int position) {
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
