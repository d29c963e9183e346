/*
 * Defines showing and hiding a progress dialog, including a forced hide.
 */
package com.demo.hjj.library.widgets;

/**
 * 进度条加载接口
 */
public interface IProgressLoading {
    public void showProgressDialog();

    public void hideProgressDialog();

    public void forceHideProgressDialog();
}
