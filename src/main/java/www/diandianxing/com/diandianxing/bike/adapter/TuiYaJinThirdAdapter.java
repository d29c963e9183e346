/*
 * Binds a row containing a checkbox and a title, for a BaseQuickAdapter list. It supplies
 * MyViewHolder as the holder type and casts each item to TuiYaJinThirdBean. The checkbox shows the
 * item's check flag and the title shows its keyWard text.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.TuiYaJinThirdBean;

public class TuiYaJinThirdAdapter extends BaseQuickAdapter {

    public TuiYaJinThirdAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returning MyViewHolder here is what makes the cast in convert valid.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindItem((MyViewHolder) baseViewHolder, (TuiYaJinThirdBean) item);

    }

    protected void bindItem(final MyViewHolder viewHolder, final TuiYaJinThirdBean myCouponRecord) {

        // The checked state is set on every bind, in both branches, so a recycled row never keeps
        // a stale tick.
        if (myCouponRecord.isCheck()){
            viewHolder.setChecked(R.id.cb_checkbox, true);
        }
        else
        {
            viewHolder.setChecked(R.id.cb_checkbox, false);
        }

        viewHolder.setText(R.id.tv_title, myCouponRecord.getKeyWard());

    }


}
