/*
 * Binds each complaint-type list entry to a row by writing its child name into the title text
 * view. convert is called by the base adapter for each row and delegates to bindTypeItem, which a
 * subclass can override.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeJuBaoTypeBean;

public class PaiKeJuBaoTypeItemAdapter extends BaseQuickAdapter<PaiKeJuBaoTypeBean.ListBean, MyViewHolder> {


    public PaiKeJuBaoTypeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MyViewHolder helper, PaiKeJuBaoTypeBean.ListBean item) {
        bindTypeItem(helper, item);
    }

    protected void bindTypeItem(MyViewHolder holder, PaiKeJuBaoTypeBean.ListBean data){

        holder.setText(R.id.tv_title, data.getComplainChildName());
    }
}
