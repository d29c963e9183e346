/*
 * Shows report categories, each row holding a vertical nested list of its sub-items. Tapping a
 * sub-item posts an RxBusBeanBean tagged "jubao", carrying that item, on the default RxBus. The
 * selection therefore reaches bus subscribers, not this adapter's listeners.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.http.RxBus;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeJuBaoTypeBean;
import www.diandianxing.com.diandianxing.paike.bean.RxBusBeanBean;

public class PaiKeJuBaoTypeAdapter extends BaseQuickAdapter<PaiKeJuBaoTypeBean, MyViewHolder> {

    public PaiKeJuBaoTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MyViewHolder helper, PaiKeJuBaoTypeBean object) {
        bindJuBaoType(helper, object);
    }


    protected void bindJuBaoType(MyViewHolder helper, final PaiKeJuBaoTypeBean s) {
        helper.setText(R.id.tv_title, s.getComplainFatherName());

        // A new layout manager and item adapter are created on every bind, so a recycled row drops
        // its previous nested list and its state.
        RecyclerView rv = helper.getView(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        final PaiKeJuBaoTypeItemAdapter itemAdapter = new PaiKeJuBaoTypeItemAdapter(R.layout.item_item_paike_jubao_type);
        rv.setAdapter(itemAdapter);

        itemAdapter.setNewData(s.getList());

        // position indexes the nested adapter's data, not the outer list. The listener captures
        // the itemAdapter built for this row.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RxBus.getDefault().post(new RxBusBeanBean("jubao", itemAdapter.getData().get(position)));
            }
        });


    }
}
