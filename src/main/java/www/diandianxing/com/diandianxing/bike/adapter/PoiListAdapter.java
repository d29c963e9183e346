/*
 * Binds a place list row with name and location, highlighting the checked item with an orange_back
 * background and white text, and showing others with a white background and two darker text
 * colors. convert only forwards to bindItem.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.MyPoiBean;

public class PoiListAdapter extends BaseQuickAdapter<MyPoiBean, MyViewHolder> {

    public PoiListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(MyViewHolder holder, MyPoiBean item) {
        holder.setText(R.id.tv_1, item.getName());
        holder.setText(R.id.tv_2, item.getLocation());

        // Both branches set the background and both text colors, so a recycled row never keeps
        // another item's highlight.
        if (item.isCheck()) {
            holder.setBackgroundColor(R.id.ll, mContext.getResources().getColor(R.color.orange_back));
            holder.setTextColor(R.id.tv_1, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_2, mContext.getResources().getColor(R.color.white));

        } else {
            holder.setBackgroundColor(R.id.ll, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_1, mContext.getResources().getColor(R.color.text_1818));
            holder.setTextColor(R.id.tv_2, mContext.getResources().getColor(R.color.text_8888));
        }


    }

    @Override
    protected void convert(MyViewHolder holder, MyPoiBean item) {
        bindItem(holder, item);
    }
}
