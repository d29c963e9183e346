/*
 * Lists report types with pull to refresh and forwards the chosen type to the report form. The
 * choice arrives over RxBus as a RxBusBeanBean event with key "jubao", not through an adapter
 * click listener set here. Each such event opens PaiKeJuBaoActivity with the ids this screen
 * received plus the chosen type, then finishes this screen, so going back skips the list. The
 * presenter fills the list through showComplainTypes.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.ComplainTypeContract;
import www.diandianxing.com.diandianxing.paike.presenter.ComplainTypePresenterImpl;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeJuBaoTypeAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeJuBaoTypeBean;
import www.diandianxing.com.diandianxing.paike.bean.RxBusBeanBean;

public class PaiKeJuBaoTypeActivity extends PaikeBaseActivity implements ComplainTypeContract.ComplainTypeView {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private PaiKeJuBaoTypeAdapter adapter;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ComplainTypePresenterImpl newPresenter() {
        return new ComplainTypePresenterImpl(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // These ids are read once into locals that the bus callback captures, so they must stay
        // effectively final.
        String complainUId = getIntent().getStringExtra("complainUId");
        String contentId = getIntent().getStringExtra("contentId");
        String commentId = getIntent().getStringExtra("commentId");
        Log.e("hhhhhhhhhhhhhhhh", "complainUId:" + complainUId + "----contentId:" + contentId + "---commentId:" + commentId);

        // The subscription is made before the views are set up and is added to mSubscriptions
        // rather than dropped. An event of this class with any other key is ignored.
        Subscription subscription = RxBus.getDefault().toObserverable(RxBusBeanBean.class)
                .subscribe(new Action1<RxBusBeanBean>() {
                    @Override
                    public void call(RxBusBeanBean bean) {
                        // The event's value must be a PaiKeJuBaoTypeBean.ListBean for the casts
                        // below to work.
                        if (bean.getKey().equals("jubao")) {
                            Intent intent = new Intent(PaiKeJuBaoTypeActivity.this, PaiKeJuBaoActivity.class);
                            // Empty or missing ids are left out, so the form reads null for them.
                            if (!TextUtils.isEmpty(complainUId)) intent.putExtra("complainUId", complainUId);
                            if (!TextUtils.isEmpty(contentId)) intent.putExtra("contentId", contentId);
                            if (!TextUtils.isEmpty(commentId)) intent.putExtra("commentId", commentId);
                            // The child id becomes the form's complaintTypeId. The name extra
                            // joins parent and child names; for example, parent "A" and child "B"
                            // give "A-B".
                            intent.putExtra("id", "" + ((PaiKeJuBaoTypeBean.ListBean) bean.getValue()).getComplainChildId());
                            intent.putExtra("name", ((PaiKeJuBaoTypeBean.ListBean) bean.getValue()).getComplainFatherName() + "-"
                                    + ((PaiKeJuBaoTypeBean.ListBean) bean.getValue()).getComplainChildName());
                            startActivity(intent);
                            // Because this screen finishes, leaving the form returns to the screen
                            // that opened the list.
                            finish();
                        }

                    }
                });
        mSubscriptions.add(subscription);

        setTitleBgColor(R.color.bg_black);
        setTitleTextColor(R.color.white);
        initStateBar(R.color.bg_black);
        setLeftTitleImage(R.drawable.arrow_back_white);
        setTitleName("举报");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaiKeJuBaoTypeAdapter(R.layout.item_paike_jubao_type);
        rvList.setAdapter(adapter);
        ((ComplainTypePresenterImpl) presenter).loadComplainTypes(refresh);
        // The first load runs just above, before the pull listener is set; both calls pass the
        // presenter the refresh layout.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ComplainTypePresenterImpl) presenter).loadComplainTypes(refresh);
            }
        });
    }


    @Override
    protected int getContentViewID() {
        return R.layout.ac_paike_msg;
    }


    @Override
    public void showComplainTypes(List<PaiKeJuBaoTypeBean> list) {
        // Replaces the list with the new types on each load.
        adapter.setNewData(list);
    }
}
