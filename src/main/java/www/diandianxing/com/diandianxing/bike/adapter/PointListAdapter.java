/*
 * Raw-typed adapter that builds MyViewHolder rows and casts each item to PointListBean to show one
 * point record: its title, a signed point change and its formatted time.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.PointListBean;

public class PointListAdapter extends BaseQuickAdapter {

    public PointListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }

    protected void bindItem(MyViewHolder holder, PointListBean item) {
        holder.setText(R.id.tv_title,item.getCreditTypeCn());
        // A leading minus is kept as is, while other values get a plus: "-20" shows 积分-20 and "20"
        // shows 积分+20.
        if (item.getLevelNum().startsWith("-")) {
            holder.setText(R.id.tv_point,"积分"+item.getLevelNum());
        } else {
            holder.setText(R.id.tv_point,"积分+"+item.getLevelNum());
        }
        // addTime must be a numeric string, or Long.parseLong throws.
        holder.setText(R.id.tv_date,DateUtils2.formatCnDate(Long.parseLong(item.getAddTime())));
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be PointListBean, or the cast throws ClassCastException.
        bindItem((MyViewHolder) holder, (PointListBean) item);
    }
}
