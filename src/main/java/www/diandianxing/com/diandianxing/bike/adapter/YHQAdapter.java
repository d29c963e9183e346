/*
 * Binds coupon cards in a typed BaseQuickAdapter. The item type selects which layout block is
 * shown, the label and the background colour. A "days left" badge appears only when the remaining
 * days are 3 or fewer. Every card also gets a "use now" label, a date range and a discount value.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;

public class YHQAdapter extends BaseQuickAdapter<YouHuiQuanBean, MyViewHolder> {
    public YHQAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MyViewHolder baseViewHolder, YouHuiQuanBean item) {
        bindItem(baseViewHolder, item);

    }


    protected void bindItem(final MyViewHolder viewHolder,final YouHuiQuanBean  item) {
        // For type "1", rl_mian is shown with a fixed label and a red background. Types "2" to "4"
        // show rl_other with a green or blue background. Type "2" uses the coupon's own name, and
        // types "3" and "4" use fixed labels. Any other type leaves these views as they were.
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
        // surplusDay is a decimal string that is cut down to an int. For example, "2.7" becomes 2
        // and shows "剩2天", "3.9" becomes 3 and still shows, and "4.0" hides the badge.
        if ((int) Double.parseDouble(item.getSurplusDay()) > 3) {

            viewHolder.setVisible(R.id.ll_shenyu, false);

        } else {
            viewHolder.setVisible(R.id.ll_shenyu, true);
            viewHolder.setText(R.id.tv_shenyu, "剩" + (int) Double.parseDouble(item.getSurplusDay()) + "天");
        }

        viewHolder.setText(R.id.tv_use_now, R.string.use_now);
        // Both the start and end times must be numeric strings for parseLong; each one is
        // formatted as a date, and the two are joined with " - ".
        viewHolder.setText(R.id.tv_date, DateUtils2.formatCnDate(Long.parseLong(item.getAddTime())) + " - " + DateUtils2.formatCnDate(Long.parseLong(item.getEndTime())));

        viewHolder.setText(R.id.tv_zhe, "" + item.getDiscount());
    }


}
