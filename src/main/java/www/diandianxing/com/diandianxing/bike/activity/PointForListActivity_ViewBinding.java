/*
 * Fills PointForListActivity's list and refresh-layout fields from a layout and routes ib_left
 * clicks to onViewClicked through a debounced listener. unbind clears the fields and detaches that
 * listener.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.diandianxing.com.diandianxing.R;

public class PointForListActivity_ViewBinding implements Unbinder
{
    private PointForListActivity target;
    
    private View ibLeftView;
    
    @UiThread
    public PointForListActivity_ViewBinding(PointForListActivity target)
    {
        // With no explicit root, the views are searched in the whole window through the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public PointForListActivity_ViewBinding(final PointForListActivity target, View source)
    {
        this.target = target;
        
        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'",
            RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
            SmartRefreshLayout.class);
        // Kept in ibLeftView because it is the only view whose listener unbind must remove.
        view = Utils.findRequiredView(source, R.id.ib_left, "method 'onViewClicked'");
        ibLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
            
        });
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        PointForListActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.rvList = null;
        target.refresh = null;
        
        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
    }
}
