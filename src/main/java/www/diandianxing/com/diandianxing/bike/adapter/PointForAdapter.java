/*
 * Raw-typed adapter that builds MyViewHolder rows and casts each item to PointForBean to show a
 * level card: its name, a validity period for the next calendar year, its point-plus-money price
 * and an icon chosen by id. The card's border and price styling depend on whether the level is
 * already bought and on whether the point total from setGradeLevel meets the level's requirement.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.demo.hjj.library.base.MyViewHolder;

import java.util.Calendar;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.PointForBean;

public class PointForAdapter extends BaseQuickAdapter {

    /**
     * Stays 0 until setGradeLevel is called.
     */
    private int points;
    /**
     * The current year plus one, fixed when the adapter is constructed.
     */
    private final int year;

    public PointForAdapter(int layoutResId) {
        super(layoutResId);
        year = Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Supplies MyViewHolder so the casts in convert succeed.
        return new MyViewHolder(view);
    }

    protected void bindItem(MyViewHolder holder, PointForBean item) {
        holder.setText(R.id.tv_level,item.getLevelName());
        // The period always runs from the first to the last day of that year.
        holder.setText(R.id.tv_date,"有效期为："+year+".01.01-"+year+".12.31");

        holder.setText(R.id.tv_money,item.getRelegation()+"积分 + "+item.getAddMoney()+"元");
        // An id outside "1" to "6" leaves the icon as the recycled holder last had it.
        switch (item.getId()) {
            case "1":
                holder.setImageResource(R.id.iv_level,R.drawable.icon_big_orange);

                break;
            case "2":
                holder.setImageResource(R.id.iv_level,R.drawable.icon_big_gray);
                break;
            case "3":
                holder.setImageResource(R.id.iv_level,R.drawable.icon_big_yellow);
                break;
            case "4":
                holder.setImageResource(R.id.iv_level,R.drawable.icon_big_pink);
                break;
            case "5":
                holder.setImageResource(R.id.iv_level,R.drawable.icon_big_blue);
                break;
            case "6":
                holder.setImageResource(R.id.iv_level,R.drawable.icon_big_black);
                break;
        }

        // For a bought level the gray style is used and the price text set above is replaced.
        if (item.getIsPay().equals("1")) {
            holder.setBackgroundRes(R.id.rl,R.drawable.shape_stroke_line);
            holder.setBackgroundRes(R.id.tv_money,R.drawable.shape_gray_radius_10_bottom);
            holder.setText(R.id.tv_money,"已购买");
        } else {

            //已有积分是否足够
            if (Integer.parseInt(item.getRelegation())>points) {
                holder.setBackgroundRes(R.id.rl,R.drawable.shape_stroke_line);
                holder.setBackgroundRes(R.id.tv_money,R.drawable.shape_gray_radius_10_bottom);
            } else {
                holder.setBackgroundRes(R.id.rl,R.drawable.shape_stroke_orange_line);
                holder.setBackgroundRes(R.id.tv_money,R.drawable.shape_orange_radius_10_bottom);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be PointForBean, or the cast throws ClassCastException.
        bindItem((MyViewHolder) holder, (PointForBean) item);
    }

    public void setGradeLevel(String points) {
        // A non-numeric string throws NumberFormatException. Rows already bound are not refreshed
        // here, so the caller must notify the adapter.
        this.points = Integer.parseInt(points);
    }
}
