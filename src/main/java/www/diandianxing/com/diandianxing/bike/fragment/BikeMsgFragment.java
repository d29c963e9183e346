/*
 * Shows a paged, pull-to-refresh list of MsgBean messages and opens a tapped message in
 * WebActivity. initViews logs a visit and requests page 0 through MessagePresenter, then builds
 * the adapter, the item click handling and the refresh listeners. The presenter hands each page
 * back through showMessages, which replaces the list for page 0 and appends otherwise. pageIndex
 * is the shared state: refresh resets it to 0 and load-more increments it before each request, and
 * showMessages reads it to choose between replacing and appending. Tapping an item may also claim
 * a coupon or red packet, and it marks the item read.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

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
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;
import www.diandianxing.com.diandianxing.bike.presenter.MessageContract;
import www.diandianxing.com.diandianxing.bike.presenter.MessagePresenter;
import www.diandianxing.com.diandianxing.bike.bean.MsgBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;

public class BikeMsgFragment extends BaseFragment implements MessageContract.View2 {
  @BindView(R.id.rv_list) RecyclerView rvList;
  @BindView(R.id.refresh) SmartRefreshLayout refresh;
  /**
   * Read flags are changed in place in this adapter's data list, so that list drives the new-badge
   * state shown on each row.
   */
  private BaseQuickAdapter<MsgBean, MyViewHolder> adapter;
  private RequestOptions requestOptions;
  /**
   * Page number of the latest request; showMessages assumes the page it receives belongs to this
   * value.
   */
  private int pageIndex = 0;

  /**
   * Every presenter call in this class casts presenter to MessagePresenter, so an override of
   * createMsgPresenter must return one.
   */
  @Override protected BasePresenter createPresenter() {
    return createMsgPresenter();
  }

  protected MessagePresenter createMsgPresenter() {
    return new MessagePresenter(getActivity(), serviceHub);
  }

  @Override protected int getLayoutId() {
    return R.layout.fg_bike_msg;
  }

  @Override protected void initViews(View view, Bundle savedInstanceState) {
    ((MessagePresenter) presenter).logMessageCenterVisit();
    requestOptions = new RequestOptions();
    // The same drawable serves as placeholder and error image, so an item whose image URL is
    // missing or fails to load still shows a picture.
    requestOptions.placeholder(R.drawable.zwt_msg).error(R.drawable.zwt_msg);
    ((MessagePresenter) presenter).loadMessages(pageIndex, refresh);
    rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new BaseQuickAdapter<MsgBean, MyViewHolder>(R.layout.item_msg) {

      @Override protected void convert(MyViewHolder holder, MsgBean bean) {
        bindMessage(holder, bean);
      }

      protected void bindMessage(MyViewHolder holder, final MsgBean bean) {
        holder.setText(R.id.tv_title, bean.getMa_name());
        // A type other than "1", "2" or "3" sets no icon, so a recycled holder keeps whatever
        // iv_type showed before.
        switch (bean.getMa_type()) {
          case "1":
            holder.setImageResource(R.id.iv_type, R.drawable.icon_xitong);
            break;

          case "2":
            holder.setImageResource(R.id.iv_type, R.drawable.icon_guanggao);
            break;

          case "3":
            holder.setImageResource(R.id.iv_type, R.drawable.icon_huodong);
            break;
          default:
            break;
        }

        // iv_new is shown when isRead is null, empty or "1", and hidden for any other value; for
        // example, "0" hides it.
        if (!TextUtils.isEmpty(bean.getIsRead()) && !bean.getIsRead().equals("1")){
          holder.setVisible(R.id.iv_new,false);
        }else{
          holder.setVisible(R.id.iv_new,true);
        }
        holder.setImageUrl(R.id.iv_img, bean.getMa_samll_img(), requestOptions);
        holder.setText(R.id.tv_date, DateUtils2.formatCnDateMinute(bean.getMa_add_time()));
      }
    };
    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    rvList.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items with ma_type "3" look at activity_type: "3" and "4" claim a coupon and "5"
        // claims a red packet, each by activity_id; any other value does nothing.
        if (((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getMa_type()
            .equals("3")) {
          switch (
              ((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getActivity_type()) {
            case "3":
            case "4":
              ((MessagePresenter) presenter).claimCoupon(
                  ((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getActivity_id());
              break;
            case "5":
              ((MessagePresenter) presenter).claimRedPacket(
                  ((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getActivity_id());
              break;
          }
        }

        // Uses the same unread test as bindMessage. An empty or "1" flag is set to "0" locally,
        // the list is redrawn so the badge disappears, and markMessageRead is sent with
        // relationId; an already-read item skips all three steps.
        if (TextUtils.isEmpty(((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getIsRead())
            || "1".equals(((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getIsRead())){
          ((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).setIsRead("0");
          adapter.notifyDataSetChanged();
          ((MessagePresenter) presenter).markMessageRead(((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getRelationId());
        }

        // ma_content_type "0" passes ma_url under "url", and any other value passes the text body
        // under "txt"; faqName carries the title in both cases.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        if (((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getMa_content_type()
            .equals("0")) {
          intent.putExtra("url",
              ((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getMa_url());
        } else {
          intent.putExtra("txt",
              ((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getMa_content());
        }
        intent.putExtra("faqName",
            ((MsgBean) BikeMsgFragment.this.adapter.getData().get(position)).getMa_name());
        startActivity(intent);
      }
    });
    // The adapter shows this whenever its data list is empty, for example after page 0 returns no
    // items.
    View emptyView = View.inflate(getActivity(), R.layout.no_date, null);
    adapter.setEmptyView(emptyView);

    // Load-more runs only when the user pulls up, not automatically on reaching the end of the
    // list.
    refresh.setEnableAutoLoadmore(false);

    refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request makes showMessages replace the list rather than append to
        // it.
        BikeMsgFragment.this.pageIndex = 0;
        ((MessagePresenter) presenter).loadMessages(pageIndex, refreshLayout);
      }
    });
    refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the first pull-up asks for page 1.
        BikeMsgFragment.this.pageIndex++;
        ((MessagePresenter) presenter).loadMessages(pageIndex, refreshLayout);
      }
    });
  }

  /**
   * Nothing to do here; loading starts in initViews.
   */
  @Override protected void loadData() {

  }

  @Override public void showMessages(List<MsgBean> msgBeans) {
    // setNewData replaces everything, so a refresh discards any previously appended pages.
    if (pageIndex == 0) {
      adapter.setNewData(msgBeans);
    } else {
      // A later page that is null or empty only shows a toast; pageIndex stays advanced, so the
      // next pull-up asks for the page after it.
      if (msgBeans == null || msgBeans.size() == 0) {
        ToastUtils.showAppToast("暂无更多数据");
      }
      adapter.addData(msgBeans);
    }
  }
}
