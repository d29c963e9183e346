/*
 * ArrayAdapter whose rows, after ArrayAdapter builds or reuses them, are each handed with their
 * position to one SwipeItemManager. Every swipe operation is delegated to that manager, so open
 * state, registered layouts and mode live there rather than in the adapter. Subclasses still
 * supply getSwipeLayoutId from SwipeAdapterInterface.
 */
package com.valdevik.ultimateswipetool.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdevik.ultimateswipetool.view.SwipeConfig.SwipeMode;
import com.valdevik.ultimateswipetool.view.SwipeItemManager;
import com.valdevik.ultimateswipetool.view.SwipeViewLayout;
import com.valdevik.ultimateswipetool.view.api.SwipeAdapterInterface;
import com.valdevik.ultimateswipetool.view.api.SwipeItemManagerInterface;

import java.util.List;

/**
 *
 * 数组适配器
 *
 */

public abstract class ArraySwipeAdapter<T> extends ArrayAdapter implements SwipeAdapterInterface, SwipeItemManagerInterface {

    /**
     * Built with this adapter as its argument; field initializers run after the ArrayAdapter
     * constructor has finished.
     */
    private SwipeItemManager swipeManager = new SwipeItemManager(this);

    public ArraySwipeAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public ArraySwipeAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    /**
     * ArrayAdapter wraps an array in a fixed-size list, so add and remove on this adapter throw
     * UnsupportedOperationException; the List constructors keep the caller's list instead.
     */
    public ArraySwipeAdapter(Context context, int textViewResourceId, T[] objects) {
        super(context, textViewResourceId, objects);
    }

    public ArraySwipeAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public ArraySwipeAdapter(Context context, int textViewResourceId, List<T> objects) {
        super(context, textViewResourceId, objects);
    }

    public ArraySwipeAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public void notifyDataChanged() {
        // Gives the interface's refresh call its ListView meaning by forwarding to
        // notifyDataSetChanged.
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding after super.getView means the manager receives every recycled view again, paired
        // with the new position it now shows.
        View view = super.getView(position, convertView, parent);
        swipeManager.bindView(view, position);
        return view;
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
