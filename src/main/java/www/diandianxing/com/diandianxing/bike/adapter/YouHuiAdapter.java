/*
 * Binds card-purchase discount coupons from BuyCardInfoBean.ListBean items in a BaseQuickAdapter,
 * using MyViewHolder rows. Every card gets the same blue background. Its label depends on whether
 * the type is "3". A remaining-days badge is shown only when at most 3 days are left.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.BuyCardInfoBean;

public class YouHuiAdapter extends BaseQuickAdapter {

    public YouHuiAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // This cast relies on createBaseViewHolder returning MyViewHolder and on the list holding
        // only ListBean items.
        bindItem((MyViewHolder) baseViewHolder, (BuyCardInfoBean.ListBean) item);

    }

    protected void bindItem(final MyViewHolder viewHolder,final BuyCardInfoBean.ListBean item) {
        // The background is set to the same colour whatever the type, so it is set before the
        // switch.
        viewHolder.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
        // Only "3" gets the monthly label; every other type, including unexpected ones, falls to
        // the default label.
        switch (item.getType()) {
            case "3":
                viewHolder.setText(R.id.tv_left, "月卡打折券");
                break;
            default:
                viewHolder.setText(R.id.tv_left, "季卡购买打折券");
                break;
        }


        // The value from getSecond is divided by 3600 and then by 24 to give days. For example,
        // 259200 / 3600 = 72, and 72 / 24 = 3, which is not over 3, so "剩3天" is shown.
        if (item.getSecond() / 3600 / 24 > 3) {

            viewHolder.setVisible(R.id.ll_shenyu, false);

        } else {
            viewHolder.setVisible(R.id.ll_shenyu, true);
            viewHolder.setText(R.id.tv_shenyu, "剩" + item.getSecond() / 3600 / 24 + "天");
        }

        viewHolder.setText(R.id.tv_use_now, R.string.use_now);
        // Here the add and end times go straight to formatCnDate, with no string parsing.
        viewHolder.setText(R.id.tv_date, DateUtils2.formatCnDate(item.getAddTime()) + " - " + DateUtils2.formatCnDate(item.getEndTime()));

        viewHolder.setText(R.id.tv_zhe, "" + item.getDiscount());
    }


}
