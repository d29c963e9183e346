// Stand-in for SmartRefreshLayout's ClassicsHeader, written from its callers: a plain text header
// that says what a pull-down will do in each state of the layout.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Text only; the library's also shows an arrow.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    private static final String[] TEXTS = {"下拉可以刷新", "下拉可以刷新", "释放立即刷新", "正在刷新..."};

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setText(TEXTS[0]);
    }

    @Override
    public void onStateChanged(int state) {
        setText(TEXTS[state]);
    }
}
