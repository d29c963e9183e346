/*
 * Base activity that places a subclass layout inside a shared layout with a title bar, or uses
 * that layout alone when InitBase says so. onCreate parses the annotation, creates the progress
 * loader, registers with BaseAppManager, sets the content view, binds ButterKnife and then calls
 * initViewsAndEvents. When the subclass layout is used alone, the title fields stay null, so the
 * title setters do nothing. onDestroy undoes the registration, binding, subscriptions and loader,
 * and static helpers adjust the status bar.
 */
package com.demo.hjj.library.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.demo.hjj.library.R;
import com.demo.hjj.library.utils.StatusBarTint;
import com.demo.hjj.library.widgets.IProgressLoading;
import com.demo.hjj.library.widgets.MyProgressLoading;
import com.githang.statusbar.StatusBarCompat;

import rx.subscriptions.CompositeSubscription;

/**
 * *********************************************
 * 描述:
 * Activity基类
 * *********************************************
 */

public abstract class AbsBaseActivity extends HjjBaseActivity {
    /**
     * Set to the concrete subclass's simple name in init; because it is static, it holds the name
     * of whichever activity was initialized most recently.
     */
    protected static String TAG_LOG = null;
    protected Context mContext = null;
    protected RelativeLayout titleRl;
    private LinearLayout leftTitleLl;
    private LinearLayout midTitleLl;
    private LinearLayout rightTitleLl;
    private ImageView backIb;
    private TextView titleTv;
    private LayoutInflater layoutInflater;
    protected LinearLayout contentLl;
    /**
     * Created in init and cleared in onDestroy, so subscriptions that subclasses add end with the
     * activity.
     */
    protected CompositeSubscription mSubscriptions;
    private Unbinder unbinder;
    private IProgressLoading mProgressLoading;

    //子类是否覆盖基类的布局
    private boolean isOverwriteLayout = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);
    }

    /**
     * Order matters: the annotation must be parsed before the layout choice below, and ButterKnife
     * can bind only after setContentView has put the views in place.
     */
    private void init(Bundle savedInstanceState) {
        parseAnnotations();

        mProgressLoading = new MyProgressLoading(this);

        TAG_LOG = this.getClass().getSimpleName();
        mContext = this;

        BaseAppManager.getInstance().addActivity(this);
        mSubscriptions = new CompositeSubscription();

        // @InitBase(true) with a nonzero layout id uses the subclass layout alone and skips
        // initBaseViews, which leaves the title fields null. No annotation, a false value or a
        // zero id falls back to the shared layout.
        if (isOverwriteLayout && getContentViewID() != 0) {
            setContentView(getContentViewID());
        } else {
            setContentView(R.layout.lib_base_layout);
            initBaseViews();
        }

        unbinder = ButterKnife.bind(this);
        // Runs after binding, so fields bound by ButterKnife are ready for subclass setup.
        initViewsAndEvents(savedInstanceState);
    }

    /**
     * Puts the subclass layout into ll_content and looks up the title bar parts. The back icon is
     * wired to clickLeft, so subclasses change back behaviour by overriding that method.
     */
    private void initBaseViews() {

        contentLl = (LinearLayout) findViewById(R.id.ll_content);
        if (getContentViewID() != 0) {
            // Inflated with no parent, so the root's XML layout params are dropped; the
            // MATCH_PARENT params below make it fill the content area.
            View view = getLayoutInflater().inflate(getContentViewID(), null);
            if (contentLl.getChildCount() > 0) {
                contentLl.removeAllViews();
            }
            if (view != null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentLl.addView(view, params);
            }
        }


        leftTitleLl = (LinearLayout) findViewById(R.id.ll_title_left);
        midTitleLl = (LinearLayout) findViewById(R.id.ll_title_middle);
        rightTitleLl = (LinearLayout) findViewById(R.id.ll_title_right);
        titleRl = (RelativeLayout) findViewById(R.id.rl_top);
        titleTv = (TextView) findViewById(R.id.tv_center);
        backIb = (ImageView) findViewById(R.id.ib_left);

        backIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeft();
            }
        });
    }

    public LinearLayout getRightView() {
        return rightTitleLl;
    }

    public void setTitleName(String title) {
        if (null != titleTv)
            titleTv.setText(title);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the resources.
     */
    public void setTitleTextColor(int resID) {
        if (null != titleTv)
            titleTv.setTextColor(getResources().getColor(resID));
    }

    public void setTitleBgColor(int resID) {
        if (null != titleRl)
            titleRl.setBackgroundColor(getResources().getColor(resID));
    }

    public void hideTitle() {
        if (null != titleRl)
            titleRl.setVisibility(View.GONE);
    }


    /**
     * 显示标题
     */
    public void showTitle() {
        if (null != titleRl)
            titleRl.setVisibility(View.VISIBLE);
    }


    public void hideBack() {
        if (null != backIb)
            backIb.setVisibility(View.GONE);
    }

    /**
     * 设置标题view
     */
    public void setTitleView(View view) {
        // Replaces everything in the title bar with the given view and makes the bar visible; a
        // null view leaves the bar untouched.
        if (null != titleRl && null != view) {
            titleRl.setVisibility(View.VISIBLE);
            if (titleRl.getChildCount() > 0) {
                titleRl.removeAllViews();
            }
            titleRl.addView(view);
        }
    }

    /**
     * Replaces the left slot's children with the view and ignores null; the middle and right
     * setters below follow the same rule.
     */
    public void setLeftTitleView(View view) {
        if (null != leftTitleLl && null != view) {
            if (leftTitleLl.getChildCount() > 0) {
                leftTitleLl.removeAllViews();
            }
            leftTitleLl.addView(view);
        }
    }

    public void setMiddleTitleView(View view) {
        if (null != midTitleLl && null != view) {
            if (midTitleLl.getChildCount() > 0) {
                midTitleLl.removeAllViews();
            }
            midTitleLl.addView(view);
        }
    }


    public void setRightTitleView(View view) {
        if (null != rightTitleLl && null != view) {
            if (rightTitleLl.getChildCount() > 0) {
                rightTitleLl.removeAllViews();
            }
            rightTitleLl.addView(view);
        }
    }

    public void setLeftTitleImage(int id) {
        if (null != backIb)
            backIb.setImageResource(id);
    }

    public ImageView getBackIb() {
        return backIb;
    }


    public void clickLeft() {
        finish();
    }


    public void startActivity(Class<? extends Activity> zclass, Bundle bundle) {
        Intent intent = new Intent(this, zclass);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void startActivity(Class<? extends Activity> cl) {
        Intent intent = new Intent(this, cl);
        startActivity(intent);
    }


    //无动画地重启当前Activity
    public void reload() {
        // Restarts with the same intent, so its extras survive; both overridePendingTransition
        // calls and the no-animation flag suppress the close and open animations.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    protected void setStatusBarColor(int resId) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(resId));
    }


    public void showProgressDialog() {
        mProgressLoading.showProgressDialog();
    }

    public void hideProgressDialog() {
        mProgressLoading.hideProgressDialog();
    }

    protected abstract int getContentViewID();

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    /**
     * 设置ToolBar
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        // Makes the toolbar the action bar with an up arrow; tapping the arrow goes through
        // onBackPressed rather than clickLeft.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * 解析注解
     */
    private void parseAnnotations() {
        InitBase annotation = this.getClass().getAnnotation(InitBase.class);
        if (annotation != null) {
            isOverwriteLayout = annotation.value();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAppManager.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mSubscriptions.clear();
        mProgressLoading.forceHideProgressDialog();
    }


    /**
     * 沉浸状态栏
     */
    public void initStateBar(int bgResId) {
        // Translucent status is requested only on API 19 and up, where FLAG_TRANSLUCENT_STATUS
        // exists. The tint and dark-icon steps run on every level, and setStatusBarMode itself
        // does nothing below API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(this, true);
        }
        StatusBarTint tintManager;
        tintManager = new StatusBarTint(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(bgResId);

        setStatusBarMode(this, true);
    }

    /**
     * Sets or clears only the translucent-status bit and keeps the other window flags: when on is
     * true, flags |= bit; otherwise flags &= ~bit. The attributes are then written back to the
     * window.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

    }

    /**
     * With bFontIconDark true the light-status-bar flag is added, which draws dark status icons
     * for a light background; false removes it. Other visibility flags are kept, and below API 23
     * nothing changes.
     */
    public static void setStatusBarMode(Activity activity, boolean bFontIconDark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (bFontIconDark) {
                    vis |= android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);

            }
        }

    }
}
