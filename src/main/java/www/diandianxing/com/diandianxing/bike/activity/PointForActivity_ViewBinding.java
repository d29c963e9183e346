/*
 * Connects PointForActivity's annotated view fields and click handler to views in a layout, and
 * undoes the link in unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up rv_list, tv_score and tv_date and routes ib_callback and tv_right
 * clicks to onViewClicked through debounced listeners. The two clickable views are kept in fields
 * so unbind can detach their listeners.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PointForActivity_ViewBinding implements Unbinder
{
    private PointForActivity target;
    
    private View tvRightView;
    
    private View ibCallbackView;
    
    @UiThread
    public PointForActivity_ViewBinding(PointForActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public PointForActivity_ViewBinding(final PointForActivity target, View source)
    {
        this.target = target;
        
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'",
            RecyclerView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'",
            TextView.class);
        target.tvDate =
            Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_callback, "method 'onViewClicked'");
        ibCallbackView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
            
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
            
        });
    }
    
    @Override
    @CallSuper
    public void unbind()
    {
        PointForActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws, and
        // clearing the fields and listeners drops this object's hold on the activity's views.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.rvList = null;
        target.tvScore = null;
        target.tvDate = null;
        
        ibCallbackView.setOnClickListener(null);
        ibCallbackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
