/*
 * Binds coupon rows into MyBaseViewHolder views, picking the panel, label and card color from the
 * coupon type and from the mode field. In mode 0 a card gets its type color, a remaining-days
 * badge when three or fewer days are left, and the use_now string. In any other mode the card is
 * gray, the badge is hidden and the button text reads used (1) or expired (anything else). Every
 * row also shows a start-to-end date range and the discount. setMode empties the list and
 * refreshes, so the caller must load new items after switching mode.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.YouHuiQuanBean;

public class KaQuanAdapter extends MyBaseAdapter<YouHuiQuanBean,MyBaseViewHolder> {


    /**
     * Read on every convert call, so a change only shows once rows are rebound; setMode forces
     * that by clearing and notifying.
     */
    private int mode;  //0为可用，1是已使用，其他是已过期

    public KaQuanAdapter(int i) {
        super(i);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, YouHuiQuanBean item) {
        // Type "1" shows its label in tv_left_2 inside rl_mian, while types 2 to 4 use tv_left
        // inside rl_other. With no default case, any other type leaves these views as the recycled
        // holder last had them.
        if (mode == 0) {
            switch (item.getType()) {
                case "1":
                    // setInvisible uses INVISIBLE rather than GONE, so the hidden panel still
                    // takes up its space in the card.
                    holder.setInvisible(R.id.rl_mian, true);
                    holder.setInvisible(R.id.rl_other, false);
                    holder.setText2(R.id.tv_left_2, "免骑行券");
                    holder.setBackgroundColor2(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_red));
                    break;
                case "2":
                    holder.setInvisible(R.id.rl_mian, false);
                    holder.setInvisible(R.id.rl_other, true);
                    holder.setText2(R.id.tv_left, "骑行打折券");
                    holder.setBackgroundColor2(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_green));
                    break;
                case "3":
                    holder.setInvisible(R.id.rl_mian, false);
                    holder.setInvisible(R.id.rl_other, true);
                    holder.setBackgroundColor2(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                    holder.setText2(R.id.tv_left, "月卡购买打折券");
                    break;
                case "4":
                    holder.setInvisible(R.id.rl_mian, false);
                    holder.setInvisible(R.id.rl_other, true);
                    holder.setBackgroundColor2(R.id.rl_bg, mContext.getResources().getColor(R.color.kaquan_blue));
                    holder.setText2(R.id.tv_left, "季卡购买打折券");
                    break;
            }

            // The day count may arrive with a fraction, so it is parsed as a double and truncated:
            // "2.7" gives 2 and shows 剩2天, "5" hides the badge. A non-numeric string throws
            // NumberFormatException.
            int day= (int) Double.parseDouble(item.getSurplusDay());
            if (day > 3) {
                holder.setInvisible(R.id.ll_shenyu,false);
            } else {
                holder.setInvisible(R.id.ll_shenyu,true);
                holder.setText2(R.id.tv_shenyu,"剩"+day+"天");
            }
            // Set again on each mode-0 bind because modes 1 and other write their own text into
            // the same view, and holders are reused across modes.
            holder.setTextRes(R.id.tv_use_now,R.string.use_now);

        } else {
            // Gray replaces the type color for used and expired cards, and the remaining-days
            // badge is always hidden there.
            holder.setBackgroundColor2(R.id.rl_bg,mContext.getResources().getColor(R.color.kaquan_gray));
            holder.setInvisible(R.id.ll_shenyu,false);
            if (mode == 1) {
                holder.setText2(R.id.tv_use_now,"已使用");
                switch (item.getType()) {
                    case "1":
                        holder.setInvisible(R.id.rl_mian, true);
                        holder.setInvisible(R.id.rl_other, false);
                        holder.setText2(R.id.tv_left_2, "免骑行券");
                        break;
                    case "2":
                        holder.setInvisible(R.id.rl_mian, false);
                        holder.setInvisible(R.id.rl_other, true);
                        holder.setText2(R.id.tv_left, "骑行打折券");
                        break;
                    case "3":
                        holder.setInvisible(R.id.rl_mian, false);
                        holder.setInvisible(R.id.rl_other, true);
                        holder.setText2(R.id.tv_left, "月卡购买打折券");
                        break;
                    case "4":
                        holder.setInvisible(R.id.rl_mian, false);
                        holder.setInvisible(R.id.rl_other, true);
                        holder.setText2(R.id.tv_left, "季卡购买打折券");
                        break;
                }
            } else {
                holder.setText2(R.id.tv_use_now,"已过期");
                switch (item.getType()) {
                    case "1":
                        holder.setInvisible(R.id.rl_mian, true);
                        holder.setInvisible(R.id.rl_other, false);
                        holder.setText2(R.id.tv_left_2, "免骑行券");
                        break;
                    case "2":
                        holder.setInvisible(R.id.rl_mian, false);
                        holder.setInvisible(R.id.rl_other, true);
                        holder.setText2(R.id.tv_left, "骑行打折券");
                        break;
                    case "3":
                        holder.setInvisible(R.id.rl_mian, false);
                        holder.setInvisible(R.id.rl_other, true);
                        holder.setText2(R.id.tv_left, "月卡购买打折券");
                        break;
                    case "4":
                        holder.setInvisible(R.id.rl_mian, false);
                        holder.setInvisible(R.id.rl_other, true);
                        holder.setText2(R.id.tv_left, "季卡购买打折券");
                        break;
                }
            }
        }
        // Both times must be numeric strings, or Long.parseLong throws; each is formatted by
        // DateUtils2.formatCnDate and joined with " - ".
        holder.setText2(R.id.tv_date, DateUtils2.formatCnDate(Long.parseLong(item.getAddTime())) + " - " + DateUtils2.formatCnDate(Long.parseLong(item.getEndTime())));
        // String concatenation turns whatever getDiscount returns into text.
        holder.setText2(R.id.tv_zhe,""+item.getDiscount());

    }

    //这里默认是0
    public void setMode(int mode) {
        this.mode = mode;
        // Clears the list returned by getData before notifying, so rows bound under the old mode
        // are not shown with the new one's styling.
        getData().clear();
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }
}
