/*
 * CursorAdapter that hands each row view produced by CursorAdapter.getView, with its position, to
 * a SwipeItemManager and forwards every swipe operation to it. Subclasses still implement newView
 * and bindView for the cursor data, plus getSwipeLayoutId.
 */
package com.valdevik.ultimateswipetool.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valdevik.ultimateswipetool.view.SwipeConfig.SwipeMode;
import com.valdevik.ultimateswipetool.view.SwipeItemManager;
import com.valdevik.ultimateswipetool.view.SwipeViewLayout;
import com.valdevik.ultimateswipetool.view.api.SwipeAdapterInterface;
import com.valdevik.ultimateswipetool.view.api.SwipeItemManagerInterface;

import java.util.List;

/**
 * CursorAdapter do not implement SwipeItemMangerInterface and SwipeAdapterInterface directly,
 * this is a default implements.
 */

public abstract class CursorSwipeAdapter extends CursorAdapter implements SwipeItemManagerInterface,
        SwipeAdapterInterface {

    /**
     * Created after the CursorAdapter constructor finishes, with this adapter as its argument.
     */
    private SwipeItemManager swipeManager = new SwipeItemManager(this);


    /**
     * flags chooses CursorAdapter behaviour, such as registering a content observer, in place of
     * the boolean form below.
     */
    protected CursorSwipeAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    /**
     * Boolean form: true asks CursorAdapter to requery when the data changes.
     */
    protected CursorSwipeAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // CursorAdapter moves the cursor to the position and calls newView or bindView. It throws
        // IllegalStateException when the cursor is invalid or cannot move there, and swipe binding
        // then follows on the finished view.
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
