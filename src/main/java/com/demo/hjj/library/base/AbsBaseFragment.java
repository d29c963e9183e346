/*
 * Base fragment whose lifecycle hooks reach subclasses in a fixed order. onAttach stores the host,
 * onCreate reads the url and title arguments and builds the progress loader, onCreateView supplies
 * the layout, and onViewCreated binds ButterKnife before calling initViews and then loadData.
 * Binding and the loader dialog are released in onDestroyView, while subscriptions last until
 * onDestroy.
 */
package com.demo.hjj.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.demo.hjj.library.R;
import com.demo.hjj.library.widgets.IProgressLoading;
import com.demo.hjj.library.widgets.MyProgressLoading;

import rx.subscriptions.CompositeSubscription;

/**
 * *********************************************
 * 描述:
 * Fragment基类
 * *********************************************
 */

public abstract class AbsBaseFragment extends Fragment {
    protected static String TAG_LOG = null;
    public static String EXTRA_URL = "url";
    public static String EXTRA_TITLE = "title";
    public View layoutView;
    protected Context mContext;
    protected Activity mActivity;
    protected CompositeSubscription mSubscriptions;
    private Unbinder mUnBinder;
    private IProgressLoading mProgressLoading;


    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException when the host context is not an Activity.
        this.mActivity = (Activity) context;
        this.mContext = context;
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = this.getClass().getSimpleName();
        // Arguments are optional; without them the url and title stay null, and only the url can
        // be set later through setFragmentUrl.
        if (getArguments() != null) {
            mUrl = getArguments().getString(EXTRA_URL);
            mTitle = getArguments().getString(EXTRA_TITLE);
        }
        init();

        mSubscriptions = new CompositeSubscription();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An existing layoutView is returned as is, so the layout is inflated only once per
        // fragment instance even when the view is recreated. A zero layout id falls back to
        // Fragment's default.
        if (getLayoutView() != null) {
            return getLayoutView();
        } else if (getLayoutId() != 0) {
            // Inflated without a parent, so the root's XML layout params are not applied here.
            layoutView = inflater.inflate(getLayoutId(), null);
            return layoutView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * 在onCreateView之后再执行
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        initViews(view, savedInstanceState);
        // loadData always follows initViews, so subclasses can fill the views set up there.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Subscriptions outlive the view and are cleared only when the fragment itself is
        // destroyed.
        mSubscriptions.clear();
    }

    /**
     * 只有在 Fragment 的视图层次被破坏时， onDestoryView() 才会被调用，这里可以取消引用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is cleared after unbinding, so a later call does not unbind twice.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        if (mProgressLoading != null) {
            mProgressLoading.forceHideProgressDialog();
        }
    }


    /**
     * 必须在onAttach之后执行，否则为null
     */
    private void init() {


        mProgressLoading = new MyProgressLoading(mActivity);
    }


    /**
     * 设置布局与初始化View
     */
    protected abstract int getLayoutId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    protected abstract void loadData();


    private String mUrl;

    private String mTitle;

    public String getFragmentUrl() {
        return mUrl;
    }

    public void setFragmentUrl(String url) {
        this.mUrl = url;
    }


    public View getLayoutView() {
        return layoutView;
    }

    /**
     * Uses the host activity as the intent's context; the bundle's entries are copied into the
     * extras.
     */
    public void startActivity(Class<? extends Activity> zclass, Bundle bundle) {
        Intent intent = new Intent(mActivity, zclass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> cl) {
        Intent intent = new Intent(mActivity, cl);
        startActivity(intent);
    }

    /**
     * Available after onCreate, where init creates the loader.
     */
    public void showProgressDialog() {
        mProgressLoading.showProgressDialog();
    }

    public void hideProgressDialog() {
        mProgressLoading.hideProgressDialog();
    }


    /**
     * 设置ToolBar
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    }
}
