/*
 * Renders invite reward coupons. The raw BaseQuickAdapter creates MyViewHolder holders, and
 * convert casts each element to InviteBean. bindInvite picks the panel, colour and label from the
 * numeric coupon type, then fills the use-now text, the start-to-end date range and the discount.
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
import www.diandianxing.com.diandianxing.bike.bean.InviteBean;

public class InviteAdapter extends BaseQuickAdapter {

    public InviteAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Needed so the cast to MyViewHolder in convert succeeds.
        return new MyViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object ite) {
        // Every list element must be an InviteBean, or this cast throws ClassCastException.
        bindInvite((MyViewHolder) helper, (InviteBean) ite);

    }

    protected void bindInvite(MyViewHolder helper, InviteBean  item) {
        // Type 1 uses the red rl_mian panel with a fixed label, and 2 the green rl_other panel
        // labelled with the coupon name. 3 and 4 both use the blue rl_other panel with different
        // labels. Other values touch none of these views, so a recycled row keeps its previous
        // look.
        switch (item.getType()) {
            case 1:
                helper.setVisible(R.id.rl_mian,true);
                helper.setVisible(R.id.rl_other,false);
                helper.setText(R.id.tv_left_2,"免骑行券");
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_red));
                break;
            case 2:
                helper.setVisible(R.id.rl_mian,false);
                helper.setVisible(R.id.rl_other,true);
                helper.setText(R.id.tv_left,item.getCouponname());
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_green));
                break;
            case 3:
                helper.setVisible(R.id.rl_mian,false);
                helper.setVisible(R.id.rl_other,true);
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                helper.setText(R.id.tv_left,"月卡购买打折券");
                break;
            case 4:
                helper.setVisible(R.id.rl_mian,false);
                helper.setVisible(R.id.rl_other,true);
                helper.setBackgroundColor(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                helper.setText(R.id.tv_left,"季卡购买打折券");
                break;
        }
        helper.setText(R.id.tv_use_now, R.string.use_now);
        // Each timestamp is formatted by DateUtils2.formatCnDate and joined with " - ", start
        // first.
        helper.setText(R.id.tv_date, DateUtils2.formatCnDate(item.getAddTime()) + " - " + DateUtils2.formatCnDate(item.getEndTime()));
        // Concatenation sends the discount to the text overload of setText rather than the
        // resource-id one used for tv_use_now.
        helper.setText(R.id.tv_zhe, item.getDiscount() + "");
    }
}
