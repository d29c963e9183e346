/*
 * Keeps the view passed to onAttach until onDetach resets it to null.
 */
package com.demo.hjj.library.base;

/**
 * Presenter基类
 */
public abstract class BasePresenter<T> {
    public T view;

    public void onAttach(T view) {
        this.view = view;
    }

    public void onDetach() {
        this.view = null;
    }

}
