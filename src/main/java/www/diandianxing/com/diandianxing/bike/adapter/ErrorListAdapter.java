/*
 * Lists FAQ entries: the typed BaseQuickAdapter passes each KeFuCenterBean.ChildBean with its
 * MyViewHolder to convert, which only writes the FAQ name into tv_title.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.KeFuCenterBean;

public class ErrorListAdapter extends  BaseQuickAdapter<KeFuCenterBean.ChildBean, MyViewHolder> {

    public ErrorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MyViewHolder helper, KeFuCenterBean.ChildBean ite) {
        bindFaqItem(helper, ite);

    }
    protected void bindFaqItem(MyViewHolder helper, KeFuCenterBean.ChildBean  item) {
        helper.setText(R.id.tv_title, item.getFaqName());
    }
}
