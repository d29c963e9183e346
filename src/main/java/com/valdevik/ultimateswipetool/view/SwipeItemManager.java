/*
 * Records which adapter positions are open and makes bound rows match that record. bindView finds
 * each row's SwipeViewLayout, registers it, and opens or closes it without animation, and the
 * shared listener then keeps the record current as the user swipes. openItem and closeItem only
 * change the record and ask the adapter to rebind, while closeAllItems and Single-mode opening
 * close registered layouts directly.
 */
package com.valdevik.ultimateswipetool.view;

import android.view.View;

import com.valdevik.ultimateswipetool.view.SwipeConfig.SwipeMode;
import com.valdevik.ultimateswipetool.view.api.SwipeAdapterInterface;
import com.valdevik.ultimateswipetool.view.api.SwipeItemManagerInterface;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps which adapter positions are open and applies it to the SwipeViewLayouts of the rows as
 * they are bound. In Single mode (the default) opening one row closes the others.
 */
public class SwipeItemManager implements SwipeItemManagerInterface {

    private final SwipeAdapterInterface mAdapter;
    private SwipeMode mMode = SwipeMode.Single;
    /**
     * Insertion-ordered, so getOpenItems lists positions in the order they were opened.
     */
    private final Set<Integer> mOpenPositions = new LinkedHashSet<>();
    /**
     * Every layout registered so far; bindView adds to it and only unregisterLayout removes.
     */
    private final Set<SwipeViewLayout> mLayouts = new LinkedHashSet<>();

    private final SwipeViewLayout.OnSwipeListener mListener = new SwipeViewLayout.OnSwipeListener() {
        @Override
        public void onOpen(SwipeViewLayout layout) {
            if (mMode == SwipeMode.Single) {
                // The record is emptied and every other open row closes with animation, reporting
                // through onClose, which finds its position already gone; the loop walks a copy of
                // the set.
                mOpenPositions.clear();
                for (SwipeViewLayout other : new ArrayList<>(mLayouts)) {
                    if (other != layout && other.isOpen()) other.close(true);
                }
            }
            mOpenPositions.add(layout.position);
        }

        @Override
        public void onClose(SwipeViewLayout layout) {
            mOpenPositions.remove(layout.position);
        }
    };

    public SwipeItemManager(SwipeAdapterInterface adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Finds the row's SwipeViewLayout (id from getSwipeLayoutId), ties it to the position and
     * shows it open or closed as recorded for that position.
     */
    public void bindView(View view, int position) {
        int id = mAdapter.getSwipeLayoutId(position);
        // The row view may be the swipe layout itself or contain it.
        SwipeViewLayout layout = view.getId() == id ? (SwipeViewLayout) view : (SwipeViewLayout) view.findViewById(id);
        if (layout == null) {
            throw new IllegalStateException("no SwipeViewLayout with the id given by getSwipeLayoutId(" + position + ")");
        }
        registerLayout(layout);
        layout.position = position;
        boolean open = mOpenPositions.contains(position);
        // Silent for recycled rows: the listener would otherwise change the record being applied.
        layout.setOnSwipeListener(null);
        if (open) layout.open(false);
        else layout.close(false);
        layout.setOnSwipeListener(mListener);
    }

    @Override
    public void openItem(int position) {
        if (mMode == SwipeMode.Single) mOpenPositions.clear();
        mOpenPositions.add(position);
        // Rows change only when the adapter rebinds them and bindView applies the new record.
        mAdapter.notifyDataChanged();
    }

    @Override
    public void closeItem(int position) {
        // Set.remove takes an Object, so the int is boxed and removed as a value, not as an index.
        mOpenPositions.remove(position);
        mAdapter.notifyDataChanged();
    }

    @Override
    public void closeAllItems() {
        mOpenPositions.clear();
        for (SwipeViewLayout layout : new ArrayList<>(mLayouts)) {
            // Open rows report onClose as they close, and those removals find the record already
            // empty.
            layout.close(true);
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(mOpenPositions);
    }

    @Override
    public List<SwipeViewLayout> getSwipeLayouts() {
        return new ArrayList<>(mLayouts);
    }

    @Override
    public void registerLayout(SwipeViewLayout swipeViewLayout) {
        // The listener is set only when the layout is new to the set.
        if (mLayouts.add(swipeViewLayout)) {
            swipeViewLayout.setOnSwipeListener(mListener);
        }
    }

    @Override
    public void unregisterLayout(SwipeViewLayout swipeViewLayout) {
        if (mLayouts.remove(swipeViewLayout)) {
            swipeViewLayout.setOnSwipeListener(null);
        }
    }

    @Override
    public boolean isOpen(int position) {
        return mOpenPositions.contains(position);
    }

    @Override
    public SwipeMode getMode() {
        return mMode;
    }

    @Override
    public void setMode(SwipeMode swipeMode) {
        mMode = swipeMode;
        // Switching mode closes everything, so several rows open in Multiple mode never carry over
        // into Single mode.
        closeAllItems();
    }
}
