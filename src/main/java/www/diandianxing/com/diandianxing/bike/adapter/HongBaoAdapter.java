/*
 * Lists red-packet amounts. The raw BaseQuickAdapter creates MyViewHolder instances, and convert
 * casts each list element to OtherDataBean.HongbaoBean and writes its money value into tv_money.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.hjj.library.base.MyViewHolder;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;

public class HongBaoAdapter extends BaseQuickAdapter {

    public HongBaoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object ite) {
        // The list is raw, so an element of any other type makes this cast throw
        // ClassCastException.
        bindHongbao((MyViewHolder) helper, (OtherDataBean.HongbaoBean) ite);

    }

    protected void bindHongbao(MyViewHolder helper, OtherDataBean.HongbaoBean item) {
        helper.setText(R.id.tv_money,item.getMoney());
    }

}
