/*
 * Shows a paged list of messages with pull-to-refresh and load-more. Tapping a row may claim a
 * coupon or red packet for activity messages, marks an unread row as read, and then opens
 * WebActivity with either a URL or plain text. The presenter fetches each page and answers through
 * showMessages. pageIndex is shared between the listeners that request pages and showMessages,
 * which reads it to choose between replacing and appending. Each load call therefore has to follow
 * the change to pageIndex.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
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
import www.diandianxing.com.diandianxing.bike.presenter.MessageContract;
import www.diandianxing.com.diandianxing.bike.presenter.MessagePresenter;
import www.diandianxing.com.diandianxing.bike.bean.MsgBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * @Description: 废弃
 */

@Deprecated
public class MsgActivity extends BaseActivity implements MessageContract.View2 {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private BaseQuickAdapter<MsgBean, MyViewHolder> adapter;
    private RequestOptions requestOptions;
    /**
     * Zero-based number of the page last requested. Refresh resets it to 0 and load-more
     * increments it. showMessages reads it when the matching response arrives.
     */
    private int pageIndex = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter. The casts to MessagePresenter elsewhere in this class rely
        // on the presenter being the type it returns.
        return buildPresenter();
    }

    protected MessagePresenter buildPresenter() {
        return new MessagePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("消息");
        ((MessagePresenter) presenter).logMessageCenterVisit();
        // The same drawable is shown while a row image is loading and when loading fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.zwt_msg)
                .error(R.drawable.zwt_msg);
        ((MessagePresenter) presenter).loadMessages(pageIndex, refresh);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MsgBean, MyViewHolder>(R.layout.item_msg) {


            @Override
            protected void convert(MyViewHolder helper, final MsgBean item) {
                helper.setText(R.id.tv_title, item.getMa_name());
                // Only types "1", "2" and "3" set an icon here. Any other value leaves the icon
                // view untouched.
                switch (item.getMa_type()) {
                    case "1":
                        helper.setImageResource(R.id.iv_type, R.drawable.icon_xitong);
                        break;
                    case "2":
                        helper.setImageResource(R.id.iv_type, R.drawable.icon_guanggao);
                        break;
                    case "3":
                        helper.setImageResource(R.id.iv_type, R.drawable.icon_huodong);
                        break;
                }

                // The new badge is hidden only when isRead is non-empty and not "1". For example,
                // "0" hides it, while "1", null and "" all show it.
                if ((!TextUtils.isEmpty(item.getIsRead())) && !item.getIsRead().equals("1"))
                    helper.setVisible(R.id.iv_new, false);
                else helper.setVisible(R.id.iv_new, true);

                helper.setImageUrl(R.id.iv_img, item.getMa_samll_img(), requestOptions);
                helper.setText(R.id.tv_date, DateUtils2.formatCnDateMinute(item.getMa_add_time()));
            }
        };


        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type "3" items can trigger a claim. Activity type "3" or "4" claims a
                // coupon, "5" claims a red packet, and anything else claims nothing. Both getters
                // must return non-null, because equals on null and a switch on a null string both
                // throw.
                if (MsgActivity.this.adapter.getData().get(position).getMa_type().equals("3")) {
                    switch (MsgActivity.this.adapter.getData().get(position).getActivity_type()) {
                        case "3":
                        case "4":
                            //调用领券接口
                            ((MessagePresenter) presenter).claimCoupon(MsgActivity.this.adapter.getData().get(position).getActivity_id());
                            break;
                        case "5":
                            ((MessagePresenter) presenter).claimRedPacket(MsgActivity.this.adapter.getData().get(position).getActivity_id());
                            break;
                    }
                }
                //调用消息阅读接口
                if ("1".equals(MsgActivity.this.adapter.getData().get(position).getIsRead())) {
                    // The local flag flips to "0" first so the badge disappears at once, and then
                    // the server is told using the relation id. An item already at "0" sends no
                    // read request.
                    MsgActivity.this.adapter.getData().get(position).setIsRead("0");
                    MsgActivity.this.adapter.notifyDataSetChanged();
                    ((MessagePresenter) presenter).markMessageRead(MsgActivity.this.adapter.getData().get(position).getRelationId());
                }

                // Content type "0" passes the URL under "url". Any other value passes the raw
                // content under "txt". The title goes under "faqName" in both cases.
                Intent intent = new Intent(MsgActivity.this, WebActivity.class);
                //根据内容类型判断跳转到WEB页面还是文字页面
                if (MsgActivity.this.adapter.getData().get(position).getMa_content_type().equals("0"))
                    intent.putExtra("url", MsgActivity.this.adapter.getData().get(position).getMa_url());
                else
                    intent.putExtra("txt", MsgActivity.this.adapter.getData().get(position).getMa_content());
                intent.putExtra("faqName", MsgActivity.this.adapter.getData().get(position).getMa_name());
                startActivity(intent);

            }
        });

        // Shown by the adapter whenever its data is empty.
        View view = View.inflate(this, R.layout.no_date, null);
        adapter.setEmptyView(view);


        // With auto load-more off, the next page is requested only when the user pulls up.
        refresh.setEnableAutoLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 0;
                ((MessagePresenter) presenter).loadMessages(pageIndex, refreshlayout);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageIndex++;
                //召唤分页加载


                ((MessagePresenter) presenter).loadMessages(pageIndex, refreshlayout);
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fg_bike_msg;
    }


    @Override
    public void showMessages(List<MsgBean> list) {
        // Page 0 replaces the list, and later pages are appended. For example, after two
        // load-mores pageIndex is 2 and the result goes after the earlier rows. An empty later
        // page also shows a "no more data" toast.
        if (pageIndex == 0) {
            adapter.setNewData(list);
        } else {
            if (list == null || list.size() == 0)
                ToastUtils.showAppToast("暂无更多数据");
            adapter.addData(list);
        }
    }
}
