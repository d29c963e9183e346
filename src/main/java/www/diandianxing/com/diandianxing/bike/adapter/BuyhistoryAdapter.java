/*
 * Shows purchase-history rows in a RecyclerView from an internal list that setData replaces and
 * appendData extends, and both call notifyDataSetChanged. Each row inflates item_buy_his into a
 * MyViewHolder. bindViewHolder shows a date header only where the day changes from the previous
 * row, then fills the card name, both prices and the card picture, which Glide loads with one
 * shared set of options.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.BuyHisBean;

public class BuyhistoryAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Filled by copying records into it, so later changes to the caller's list only show after
     * setData or appendData is called again.
     */
    private List<BuyHisBean> buyHisList = new ArrayList<>();

    public BuyhistoryAdapter(Context context) {
        this.context = context;

        // Built once and reused for every row image; yueka_bg shows while loading and on error.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.yueka_bg)
                .error(R.drawable.yueka_bg);
    }

    private final RequestOptions requestOptions;


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_buy_his, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return buyHisList.size();
    }

    public void setData(List<BuyHisBean> records) {
        // A null list leaves the current rows in place, but the refresh below still runs.
        if (records != null) {
            buyHisList.clear();
            buyHisList.addAll(records);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<BuyHisBean> records) {

        if (records != null) {
            buyHisList.addAll(records);
        }else{
            ToastUtils.showAppToast("暂无更多消息");
        }

        notifyDataSetChanged();
    }

    public void bindViewHolder(MyViewHolder holder, int position) {
        RelativeLayout relativeLayout = holder.getView(R.id.ll);
        // The header rule expects rows sorted so that same-day purchases are adjacent. For
        // example, two consecutive rows whose addTime values format to the same day show the
        // header only on the first. addTime is a numeric string, and a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if (position==0) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            if (DateUtils2.formatCnDate(Long.parseLong(buyHisList.get(position).getAddTime()))
                    .equals(DateUtils2.formatCnDate(Long.parseLong(buyHisList.get(position - 1).getAddTime())))) {
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
        holder.setText(R.id.tv_time, DateUtils2.formatCnDate(Long.parseLong(buyHisList.get(position).getAddTime())));
        holder.setText(R.id.tv_card_name,"购买"+buyHisList.get(position).getCardName());
        holder.setText(R.id.tv_money_before,"活动价："+buyHisList.get(position).getOriginalPrice()+"元");
        holder.setText(R.id.tv_money_now,"实际支付："+buyHisList.get(position).getMoney()+"元");
        holder.setImageUrl(R.id.iv_card, buyHisList.get(position).getCardPic(),requestOptions);

    }
}
