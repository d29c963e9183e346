/*
 * Sets up a vertical coupon list backed by InviteAdapter and, on every open, asks InvitePresenter
 * to claim the registration coupon. The presenter's answer arrives in showInvites, which replaces
 * the whole list.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.demo.hjj.library.base.BasePresenter;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.InviteAdapter;
import www.diandianxing.com.diandianxing.bike.bean.InviteBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.InviteContract;
import www.diandianxing.com.diandianxing.bike.presenter.InvitePresenter;

/**
 * 邀请好友：领取注册邀请券并列出得到的券。
 */
public class InviteActivity extends BaseActivity implements InviteContract.View2 {

    private InviteAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return new InvitePresenter(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_invite;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("邀请好友");
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows appear only once showInvites supplies them.
        adapter = new InviteAdapter(R.layout.item_youhuiquan, null);
        rvList.setAdapter(adapter);
        ((InvitePresenter) presenter).claimRegisterCoupon();
    }

    @Override
    public void showInvites(List<InviteBean> invites) {
        // setNewData swaps in the given list rather than appending, so a repeated result does not
        // duplicate rows.
        adapter.setNewData(invites);
    }
}
