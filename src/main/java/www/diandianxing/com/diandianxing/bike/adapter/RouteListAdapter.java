/*
 * Shows a user's ride records in a RecyclerView, grouped under date headers. Callers replace the
 * rows with setRoutes or extend them with appendRoutes, and both refresh the whole list. For each
 * row, bindItem decides whether to show the day header by comparing the row's date with the row
 * above it. It then fills in the time range, fare and ride minutes. Tapping a row opens
 * RouteDetailActivity for that record's order number.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.RouteDetailActivity;
import www.diandianxing.com.diandianxing.bike.bean.RouteListBean;

public class RouteListAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * The adapter's own list of rows: the setters add the caller's elements into it and never keep
     * the caller's list.
     */
    private List<RouteListBean> routes = new ArrayList<>();

    public RouteListAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same item_route layout, so the view type i is passed along but never
        // changes the result.
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem(( MyViewHolder) viewHolder, i);
    }

    public MyViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_route, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return routes.size();
    }

    /**
     * Rows are assumed to be in date order, so that records from the same day sit next to each
     * other and the header appears only once per day.
     */
    public void bindItem(final MyViewHolder viewHolder, final int position) {
            final RelativeLayout ll = viewHolder.getView(R.id.ll);
            // Row 0 has no row above it, so it always shows its header.
            if (position == 0) {
                ll.setVisibility(View.VISIBLE);
            } else {
                // The header is hidden when this row's addTime formats to the same day as the
                // previous row's. addTime must be a numeric string, or parseLong throws while
                // binding.
                if (DateUtils2.formatCnDate(Long.parseLong(routes.get(position).getAddTime())).equals(DateUtils2.formatCnDate(Long.parseLong(routes.get(position - 1).getAddTime())))) {
                    ll.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.VISIBLE);

                }
            }
            viewHolder.setText(R.id.tv_time, DateUtils2.formatCnDate(Long.parseLong(routes.get(position).getAddTime())));
            // The start and end times are each turned into a short time by
            // formatShortTimeFromString and joined with a dash.
            viewHolder.setText(R.id.tv_name, DateUtils2.formatShortTimeFromString(routes.get(position).getAddTime()) + "-" + DateUtils2.formatShortTimeFromString(routes.get(position).getEndTime()));
            viewHolder.setText(R.id.tv_money, routes.get(position).getPayMoney() + "元");
            // rideTime is divided by 60 with integer division and then 1 is added. For example,
            // "125" gives 125 / 60 = 2, plus 1, shown as "3分钟". A non-numeric value makes parseInt
            // throw.
            viewHolder.setText(R.id.tv_dif_hour,Integer.parseInt(routes.get(position).getRideTime()) / 60 + 1 + "分钟");

            viewHolder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RouteDetailActivity.class);
                    // The detail screen receives the order number under the key "id"; position is
                    // the index captured when this row was bound.
                    intent.putExtra("id",routes.get(position).getOrderNo());
                    context.startActivity(intent);

                }
            });




    }


    /**
     * A null list keeps the current rows, but the view is still refreshed.
     */
    public void setRoutes(List<RouteListBean> RouteListBeans) {
        if (RouteListBeans != null) {
            this.routes.clear();
            this.routes.addAll(RouteListBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * A null page is treated as no more data: a toast says there is nothing more and the existing
     * rows stay as they are.
     */
    public void appendRoutes(List<RouteListBean> RouteListBeans) {
        if (RouteListBeans != null) {
            this.routes.addAll(RouteListBeans);
        } else
            ToastUtils.showAppToast("暂无更多消息");
        notifyDataSetChanged();
    }


}
