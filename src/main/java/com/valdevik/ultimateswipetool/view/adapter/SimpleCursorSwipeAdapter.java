/*
 * SimpleCursorAdapter that copies the from columns into the to views and then hands the row and
 * its position to a SwipeItemManager. Every swipe operation it implements is forwarded to that
 * manager, and subclasses supply getSwipeLayoutId.
 */
package com.valdevik.ultimateswipetool.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valdevik.ultimateswipetool.view.SwipeConfig.SwipeMode;
import com.valdevik.ultimateswipetool.view.SwipeItemManager;
import com.valdevik.ultimateswipetool.view.SwipeViewLayout;
import com.valdevik.ultimateswipetool.view.api.SwipeAdapterInterface;
import com.valdevik.ultimateswipetool.view.api.SwipeItemManagerInterface;

import java.util.List;

public abstract class SimpleCursorSwipeAdapter extends SimpleCursorAdapter
        implements SwipeAdapterInterface, SwipeItemManagerInterface {

    /**
     * Created after the SimpleCursorAdapter constructor has run, with this adapter as its
     * argument.
     */
    private SwipeItemManager swipeManager = new SwipeItemManager(this);

    /**
     * from and to are matched by index: from[i] names the cursor column shown in the view whose id
     * is to[i].
     */
    protected SimpleCursorSwipeAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
    }

    /**
     * Same mapping, with flags passed through to CursorAdapter to choose its cursor behaviour.
     */
    protected SimpleCursorSwipeAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent builds or reuses the row and fills it from the cursor before swipe binding;
        // an invalid cursor makes it throw IllegalStateException.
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
