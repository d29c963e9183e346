/*
 * Shows the user's credit score with its date, and a paged list of score-change records in a
 * RecyclerView inside a pull-to-refresh layout. The score comes from the "model" Parcelable extra
 * when present, or else from UserInfoPresenter.loadUserInfo; both paths end in showUserInfo.
 * Records are requested by page index: pull-to-refresh resets pageIndex to 0, load-more increments
 * it, and showCreditRecords reads the same field to choose between replacing and appending. The
 * pay button opens WebActivity in its xyid mode.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.PersonInfoContract;
import www.diandianxing.com.diandianxing.bike.presenter.UserInfoPresenter;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.XinYongBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

public class XinYongActivity extends BaseActivity implements PersonInfoContract.PersonInfoView {


    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private PersonBean person;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Shared by both listeners and by showCreditRecords. Page 0 replaces the list, and any higher
     * page is appended.
     */
    private int pageIndex=0;
    private BaseQuickAdapter<XinYongBean,MyViewHolder> adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;



    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected UserInfoPresenter newPresenter() {
        UserInfoPresenter personInfoPresenter = new UserInfoPresenter(this, serviceHub);
        return personInfoPresenter;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState)
    {
        initStateBar(R.color.white);
        setTitleName("我的信用分");
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Created before the first load so that showCreditRecords always has an adapter to fill.
        adapter=    new BaseQuickAdapter<XinYongBean, MyViewHolder>(R.layout.item_xinyong) {
            @Override
            protected void convert(MyViewHolder helper, XinYongBean item) {
                bindItem(helper,item);
            }

            protected void bindItem(MyViewHolder holder, XinYongBean model)
            {
               holder.setText(R.id.tv_name,model.getCreditTypeCn());
               // Appending "" turns the number into text, so it is not taken as a string resource
               // id.
               holder.setText(R.id.tv_score,model.getCreditNum()+"");
               holder.setText(R.id.tv_date, DateUtils2.formatCnDate(model.getAddTime()));
            }


        };
        person = getIntent().getParcelableExtra("model");
        // Without a passed model, the user info is fetched through the presenter.
        if(person==null){
            ((UserInfoPresenter)presenter).loadUserInfo();
        }else{
            showUserInfo(person);
        }
        ((UserInfoPresenter)presenter).loadCreditRecords(pageIndex,refresh);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        TextView view=new TextView(this);
        view.setText("信用分变更记录");
        view.setTextColor(getResources().getColor(R.color.text_1818));
        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        adapter.setHeaderView(view);
        rvList.setAdapter(adapter);
        // Keeps the header visible while the adapter shows its empty view.
        adapter.setHeaderAndEmpty(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the response replace the list rather than append to it.
                pageIndex=0;
                ((UserInfoPresenter)presenter).loadCreditRecords(pageIndex,refreshlayout);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. For example, after page 0 the next load-more
                // asks for page 1, and its rows are appended.
                pageIndex++;
                ((UserInfoPresenter)presenter).loadCreditRecords(pageIndex,refreshlayout);
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_xinyong;
    }


    @OnClick({R.id.bt_pay})
    public void onViewClicked()
    {
        Intent  i = new Intent(this, WebActivity.class);
        // The fixed id "8" selects WebActivity's xyid branch, which hides its radio group and
        // bottom bar.
        i.putExtra("xyid","8");
        startActivity(i);
    }

    @Override
    public void showUserInfo(PersonBean model) {
        tvScore.setText(model.getCredit_score());

        tv_time.setText(DateUtils2.formatYearMonth(model.getCredit_score_time()));
    }


    @Override
    public void showCreditRecords(List<XinYongBean> list)
    {
        // Decides by pageIndex when the response arrives, not by the page the request asked for.
        if(pageIndex==0){
            adapter.setNewData(list);
        }else{
            // A later page that is null or empty shows a no-more-data toast; the list is still
            // passed to addData.
            if(list==null||list.size()==0){
                ToastUtils.showAppToast("暂无更多数据");
            }
            adapter.addData(list);
        }
    }
}
