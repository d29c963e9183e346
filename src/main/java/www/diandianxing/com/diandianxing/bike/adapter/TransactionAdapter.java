/*
 * Lists transaction records in a RecyclerView under date headers. setTransactions replaces the
 * rows and appendTransactions adds a page, and both call notifyDataSetChanged. For each row,
 * bindItem shows the day header only when that day differs from the previous row's day. It then
 * sets the day, the record's mark and its amount.
 */
package www.diandianxing.com.diandianxing.bike.adapter;

import android.content.Context;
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
import www.diandianxing.com.diandianxing.bike.bean.TransactionDetailBean;

public class TransactionAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Holds this adapter's own rows, filled by copying elements in through the two setters.
     */
    private List<TransactionDetailBean> transactions = new ArrayList<>();

    public TransactionAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindItem(( MyViewHolder) viewHolder, i);
    }

    public MyViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }


    /**
     * Passing null keeps the old rows but still triggers a full refresh.
     */
    public void setTransactions(List<TransactionDetailBean> transactionDetailBeen) {
        if (transactionDetailBeen != null) {
            this.transactions.clear();
            this.transactions.addAll(transactionDetailBeen);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument means there is no further page, so a toast is shown and the list is left as
     * it was.
     */
    public void appendTransactions(List<TransactionDetailBean> transactionDetailBeen) {
        if (transactionDetailBeen != null) {
            this.transactions.addAll(transactionDetailBeen);
        } else
            ToastUtils.showAppToast("暂无更多消息");
        notifyDataSetChanged();
    }

    /**
     * Rows must be in date order, because each row is compared only with the row directly above
     * it.
     */
    public void bindItem(final MyViewHolder viewHolder, final int position) {
        final RelativeLayout ll = viewHolder.getView(R.id.ll);
        if (position == 0) {
            ll.setVisibility(View.VISIBLE);
        } else {
            // Here addTime is passed straight to formatCnDate, with no string parsing. A matching
            // day hides the header so the date appears once per run of rows.
            if (DateUtils2.formatCnDate(transactions.get(position).getAddTime()).equals(DateUtils2.formatCnDate(transactions.get(position - 1).getAddTime()))) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);

            }
        }
        viewHolder.setText(R.id.tv_time, DateUtils2.formatCnDate(transactions.get(position).getAddTime()));
        viewHolder.setText(R.id.tv_name, transactions.get(position).getMark());
        // The amount is shown followed by "元".
        viewHolder.setText(R.id.tv_money, transactions.get(position).getMoney() + "元");


    }


}
