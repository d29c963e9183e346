/*
 * Shows a pull-to-refresh list of help topics and opens a web page for the tapped one.
 * initViewsAndEvents styles the title bar and refresh spinner, builds an adapter that renders each
 * HelpBean's title, and starts the first load through the presenter. The presenter answers through
 * showHelpList, which replaces the list contents. A tap reads the bean at that position from the
 * adapter and passes its detail and title to PaiKeWebActivity.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.MyViewHolder;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.HelpListContract;
import www.diandianxing.com.diandianxing.paike.presenter.HelpListPresenterImpl;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.HelpBean;

public class PaiKeHelpActivity extends PaikeBaseActivity implements HelpListContract.HelpListView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private BaseQuickAdapter<HelpBean, MyViewHolder> adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete presenter type, so the casts to HelpListPresenterImpl in
     * initViewsAndEvents hold; an override must keep that type.
     */
    protected HelpListPresenterImpl newPresenter() {
        return new HelpListPresenterImpl(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleName("帮助中心");
        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        // The spinner scales in as it appears and moves from 50 to 200 pixels below the top.
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<HelpBean, MyViewHolder>(R.layout.item_text) {
            @Override
            protected void convert(MyViewHolder helper, HelpBean o) {
                bindHelpTitle(helper, o);
            }

            protected void bindHelpTitle(MyViewHolder helper, final HelpBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PaiKeHelpActivity.this, PaiKeWebActivity.class);
                // The outer adapter field is named explicitly because the callback's own raw-typed
                // adapter parameter hides it. Position indexes the same data list that
                // showHelpList last set.
                intent.putExtra("txt", (PaiKeHelpActivity.this.adapter.getData().get(position)).getHelpDetail());
                intent.putExtra("title", (PaiKeHelpActivity.this.adapter.getData().get(position)).getTitle());
                startActivity(intent);
            }
        });
        // A pull and the startup load at the end of this method both call loadHelpList with the
        // refresh layout. The startup load runs only after the adapter and listeners exist, so its
        // results have somewhere to go.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HelpListPresenterImpl) presenter).loadHelpList(refresh);
            }
        });
        ((HelpListPresenterImpl) presenter).loadHelpList(refresh);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_help;
    }


    @Override
    public void showHelpList(List<HelpBean> list) {
        // setNewData replaces rather than appends, so each refresh shows only the latest list.
        adapter.setNewData(list);
    }
}
