package com.valdevik.ultimateswipetool.view;

/**
 * Settings of the swipe item manager.
 */
public class SwipeConfig {

    /** Single: opening an item closes the others. Multiple: any number of items stay open. */
    public enum SwipeMode {
        /**
         * SwipeItemManager starts in Single. setMode also closes every open row.
         */
        Single, Multiple
    }
}
