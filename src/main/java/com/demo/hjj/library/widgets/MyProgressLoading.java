/*
 * Counts progress requests so that overlapping loads share one CustomProgress dialog. Each show
 * adds one and each hide subtracts one, and the dialog is dismissed only when the count reaches
 * zero or below. A forced hide resets the count and dismisses at once.
 */
package com.demo.hjj.library.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义进度条加载
 */
public class MyProgressLoading implements IProgressLoading {
    private Dialog mProgress;
    private int dialogCount = 0;

    private Context context;

    public MyProgressLoading(Context context) {
        this.context = context;
    }

    @Override
    public void showProgressDialog() {
        dialogCount++;
        // A new dialog is made when none exists or the current one is no longer showing, for
        // example after the back key cancelled it.
        if (mProgress == null || !mProgress.isShowing()) {
            mProgress = CustomProgress.show(context, true);
        }
    }

    @Override
    public void hideProgressDialog() {
        dialogCount--;
        if (dialogCount <= 0) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
        }
    }

    @Override
    public void forceHideProgressDialog() {
        dialogCount = 0;
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }


}
