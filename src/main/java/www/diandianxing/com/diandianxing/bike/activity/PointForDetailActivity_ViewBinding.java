/*
 * Assigns PointForDetailActivity's six view fields from a layout and routes buy clicks to
 * onViewClicked; unbind reverses both. The one-argument constructor uses the activity's decor view
 * as the search root. Only the buy view has a listener, so it is the only view this object keeps
 * for unbind.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.diandianxing.com.diandianxing.R;

public class PointForDetailActivity_ViewBinding implements Unbinder
{
    private PointForDetailActivity target;
    
    private View buyView;
    
    @UiThread
    public PointForDetailActivity_ViewBinding(PointForDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public PointForDetailActivity_ViewBinding(final PointForDetailActivity target, View source)
    {
        this.target = target;
        
        View view;
        target.ivImg =
            Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvTitle =
            Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoney =
            Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvQuanyu =
            Utils.findRequiredViewAsType(source, R.id.tv_quanyu, "field 'tvQuanyu'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'",
            RecyclerView.class);
        // buy is both a field and a click source: it is found once, cast to Button for the field,
        // and kept as buyView so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
        buyView = view;
        // Debounced so a fast double tap on buy runs onViewClicked once instead of opening the
        // dialog or sending the confirmation twice.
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
        PointForDetailActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws instead
        // of clearing again.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.ivImg = null;
        target.tvTitle = null;
        target.tvMoney = null;
        target.tvQuanyu = null;
        target.rv_list = null;
        target.buy = null;
        
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
