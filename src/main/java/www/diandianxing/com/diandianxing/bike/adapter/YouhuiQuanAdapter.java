/*
 * Binds coupon cards from OtherDataBean.YouhuiBean items in a BaseQuickAdapter, using MyViewHolder
 * rows. The item type chooses which block is visible, the label and the background colour. Every
 * card then gets a "use now" label, a start–end date range and a discount value. There is no
 * remaining-days badge here.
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

public class YouhuiQuanAdapter extends BaseQuickAdapter {

    public YouhuiQuanAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // This cast holds only if createBaseViewHolder returns MyViewHolder and every list item is
        // a YouhuiBean.
        bindItem((MyViewHolder) baseViewHolder, (OtherDataBean.YouhuiBean) item);

    }

    protected void bindItem(final MyViewHolder viewHolder, final OtherDataBean.YouhuiBean item) {
        // Type "1" shows the rl_mian block on red; types "2" to "4" show rl_other. Type "2" uses
        // the coupon's own name on green, while types "3" and "4" use fixed labels on blue. Any
        // other type changes nothing, so a recycled row keeps whatever it showed before.
        switch (item.getType()) {
            case "1":
                viewHolder.setVisible(R.id.rl_mian, true);
                viewHolder.setVisible(R.id.rl_other, false);
                viewHolder.setText(R.id.tv_left_2, "免骑行券");
                viewHolder.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_red));

                break;
            case "2":
                viewHolder.setVisible(R.id.rl_mian, false);
                viewHolder.setVisible(R.id.rl_other, true);
                viewHolder.setText(R.id.tv_left, item.getCoupon_name());
                viewHolder.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_green));
                break;
            case "3":
                viewHolder.setVisible(R.id.rl_mian, false);
                viewHolder.setVisible(R.id.rl_other, true);
                viewHolder.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                viewHolder.setText(R.id.tv_left, "月卡购买打折券");


                break;
            case "4":
                viewHolder.setVisible(R.id.rl_mian, false);
                viewHolder.setVisible(R.id.rl_other, true);
                viewHolder.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                viewHolder.setText(R.id.tv_left, "季卡购买打折券");
                break;
        }


        // These lines run for every type, after the switch, so each card always has its button
        // text, dates and discount set.
        viewHolder.setText(R.id.tv_use_now, R.string.use_now);
        // startTime and endTime are passed directly to formatCnDate; each is formatted as a date,
        // and the two are joined with " - ".
        viewHolder.setText(R.id.tv_date, DateUtils2.formatCnDate(item.getStartTime()) + " - " + DateUtils2.formatCnDate(item.getEndTime()));
        viewHolder.setText(R.id.tv_zhe, "" + item.getDiscount());
    }


}
