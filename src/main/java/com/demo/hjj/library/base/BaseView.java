/*
 * Contract for views that show and hide a progress dialog on request.
 */
package com.demo.hjj.library.base;

/**
 * View基类
 */
public interface BaseView<T> {

    void showProgressDialog();

    void hideProgressDialog();


}
