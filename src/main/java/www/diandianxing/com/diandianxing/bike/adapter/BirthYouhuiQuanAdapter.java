/*
 * Binds coupon rows for a BaseQuickAdapter list. The adapter creates MyViewHolder instances, and
 * convert casts each raw list element to OtherDataBean.HuodongBean.ListBean. bindCouponView then
 * styles the row from the coupon type before filling the shared use-now, date-range and discount
 * fields.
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
import www.diandianxing.com.diandianxing.bike.bean.OtherDataBean;

public class BirthYouhuiQuanAdapter extends  BaseQuickAdapter {

    public BirthYouhuiQuanAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object ite) {
        // The data list is raw, so every element must be an OtherDataBean.HuodongBean.ListBean or
        // this cast throws ClassCastException.
        bindCouponView((MyViewHolder) helper, (OtherDataBean.HuodongBean.ListBean) ite);

    }

    protected void bindCouponView(MyViewHolder helper, OtherDataBean.HuodongBean.ListBean item) {
        // Type "1" shows the red rl_mian panel with a fixed label, and "2" shows the green
        // rl_other panel labelled with the coupon name. "3" and "4" both show the blue rl_other
        // panel and differ only in label. Any other value changes none of these views, so a
        // recycled holder keeps what it last showed, and a null type throws NullPointerException
        // in the switch.
        switch (item.getType()) {
            case "1":
                helper.setVisible(R.id.rl_mian, true);
                helper.setVisible(R.id.rl_other, false);
                helper.setText(R.id.tv_left_2, "免骑行券");
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_red));
                break;
            case "2":
                helper.setVisible(R.id.rl_mian, false);
                helper.setVisible(R.id.rl_other, true);
                helper.setText(R.id.tv_left, item.getCouponname());
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_green));
                break;
            case "3":
                helper.setVisible(R.id.rl_mian, false);
                helper.setVisible(R.id.rl_other, true);
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                helper.setText(R.id.tv_left, "月卡购买打折券");
                break;
            case "4":
                helper.setVisible(R.id.rl_mian, false);
                helper.setVisible(R.id.rl_other, true);
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                helper.setText(R.id.tv_left, "季卡购买打折券");
                break;
        }
        helper.setText(R.id.tv_use_now, R.string.use_now);
        helper.setText(R.id.tv_date, DateUtils2.formatCnDate(item.getAddtime()) + " - " + DateUtils2.formatCnDate(item.getEndtime()));
        // Concatenating turns the discount into text, so the text overload of setText is used
        // rather than the one taking a string resource id, as on the use-now line.
        helper.setText(R.id.tv_zhe, item.getDiscount() + "");
    }

}
