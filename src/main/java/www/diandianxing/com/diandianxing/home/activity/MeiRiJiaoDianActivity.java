/*
 * Shows a paged list of posts in a RecyclerView with pull-to-refresh and load-more, backed by
 * PostListPresenter. The presenter answers through showPosts and onLikeSuccess. Two fields are
 * shared between the taps and those callbacks. pageNum decides whether a result replaces the list
 * or is appended to it, and clickedPosition tells the like callback which row to update. Tapping
 * an image opens a preview built from the item's non-empty image URLs. Tapping a row opens its
 * detail screen. Every onResume reloads the first page.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;
import com.demo.hjj.library.widgets.LabelImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.presenter.PostListContract;
import www.diandianxing.com.diandianxing.home.presenter.PostListPresenter;
import www.diandianxing.com.diandianxing.home.adapter.ShengHuoFuWuAdapter;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public class MeiRiJiaoDianActivity extends BaseActivity implements PostListContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Current page sent to loadPosts. It is reset to 1 on refresh and on resume and raised by one
     * on load-more, and showPosts reads it to choose between replacing and appending.
     */
    private int pageNum = 1;
    private ShengHuoFuWuAdapter adapter;
    /**
     * One list reused for every preview; collectImageUrls clears it and refills it on each call.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Row index of the last like tap. onLikeSuccess updates the row at this index, so a second
     * like tap before the first reply moves the update to the newer row.
     */
    private int clickedPosition;

    @Override
    protected BasePresenter createPresenter() {
        // The typed factory returns a PostListPresenter, which the casts of presenter throughout
        // this class rely on.
        return newPresenter();
    }

    protected PostListPresenter newPresenter() {
        return new PostListPresenter(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_meirijiaodian;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The right title button opens SendPointActivity with extra type 1.
        ImageView rightImageView = new LabelImageView(this, null);
        rightImageView.setContentDescription("发布");
        rightImageView.setImageResource(R.drawable.icon_mh_fabu);
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeiRiJiaoDianActivity.this, SendPointActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        setRightTitleView(rightImageView);
        setTitleName("每日郊点");
        ((PostListPresenter) presenter).loadPosts(refresh, pageNum);
        rvList.setLayoutManager(new LinearLayoutManager(MeiRiJiaoDianActivity.this));
        adapter = new ShengHuoFuWuAdapter(R.layout.item_meiri);
        rvList.setAdapter(adapter);
        // Classic header for the pull-down gesture; the refresh and load-more listeners below
        // drive paging.
        refresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes showPosts replace the whole list instead of
                // appending.
                pageNum = 1;
                ((PostListPresenter) presenter).loadPosts(refresh, pageNum);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request, so the result arrives with pageNum
                // above 1 and showPosts appends it.
                pageNum++;
                ((PostListPresenter) presenter).loadPosts(refresh, pageNum);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_zan:
                        // Stored before the request so onLikeSuccess can find the row when the
                        // reply arrives.
                        clickedPosition = position;
                        // The like request is sent only when getIsDz is 0; any other value shows a
                        // toast and sends nothing.
                        if (MeiRiJiaoDianActivity.this.adapter.getData().get(position).getIsDz() == 0) {
                            ((PostListPresenter) presenter).likePost(MeiRiJiaoDianActivity.this.adapter.getData().get(position).getTzId());
                        } else {
                            ToastUtils.showAppToast("已经点赞过了");
                        }
                        break;

                    // Each image view iv_1 to iv_8 passes its slot number, 1 to 8, unchanged as
                    // the preview position.
                    case R.id.iv_1:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 1);
                        break;
                    case R.id.iv_2:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 2);
                        break;
                    case R.id.iv_3:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 3);
                        break;
                    case R.id.iv_4:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 4);
                        break;
                    case R.id.iv_5:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 5);
                        break;
                    case R.id.iv_6:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 6);
                        break;
                    case R.id.iv_7:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 7);
                        break;
                    case R.id.iv_8:
                        openImagePreview(MeiRiJiaoDianActivity.this.adapter.getData().get(position), 8);
                        break;
                }
            }
        });

        // A tap on the row outside the child views opens the detail screen with the item's getTzId
        // as "id" and type 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MeiRiJiaoDianActivity.this, ShengHuoFuWuDetailActivity.class);
                intent.putExtra("id", MeiRiJiaoDianActivity.this.adapter.getData().get(position).getTzId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    private void openImagePreview(ShengHuoFuWuItemBean bean, int position) {
        Intent intent = new Intent(this, LookPictureActivity.class);
        // The URL list and the tapped slot number go to LookPictureActivity as the "list" and
        // "pos" extras.
        intent.putStringArrayListExtra("list", collectImageUrls(bean));
        intent.putExtra("pos", position);
        startActivity(intent);
    }

    /**
     * Walks image fields 1 to 9 in order and skips null or empty ones, so the result holds only
     * set URLs. For example, if only fields 1 and 3 are set, the list holds two entries, field 1's
     * URL and then field 3's.
     */
    private ArrayList<String> collectImageUrls(ShengHuoFuWuItemBean item) {
        imageUrls.clear();
        if (!TextUtils.isEmpty(item.getTzImgurl1())) {
            imageUrls.add(item.getTzImgurl1());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl2())) {
            imageUrls.add(item.getTzImgurl2());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl3())) {
            imageUrls.add(item.getTzImgurl3());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl4())) {
            imageUrls.add(item.getTzImgurl4());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl5())) {
            imageUrls.add(item.getTzImgurl5());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl6())) {
            imageUrls.add(item.getTzImgurl6());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl7())) {
            imageUrls.add(item.getTzImgurl7());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl8())) {
            imageUrls.add(item.getTzImgurl8());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl9())) {
            imageUrls.add(item.getTzImgurl9());
        }
        return imageUrls;
    }

    @Override
    public void showPosts(List<ShengHuoFuWuItemBean> posts) {
        // Page 1 replaces the adapter data. Later pages first end the load-more state and then
        // append.
        if (pageNum == 1) {
            adapter.setNewData(posts);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(posts);
        }
        // A null or empty result shows the "no more" toast and ends load-more. This check also
        // runs on page 1, so an empty first page shows the toast too.
        if (posts == null || posts.size() == 0) {
            ToastUtils.showAppToast("暂无更多消息");
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLikeSuccess() {
        // The row is updated locally: it is marked liked, its getCount2 goes up by one, and only
        // that row is redrawn, with no reload.
        adapter.getData().get(clickedPosition).setIsDz(1);
        adapter.getData().get(clickedPosition).setCount2(adapter.getData().get(clickedPosition).getCount2() + 1);
        adapter.notifyItemChanged(clickedPosition);
        ToastUtils.showAppToast("点赞成功");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the return from SendPointActivity or the detail screen, reloads
        // page 1 and replaces the list.
        pageNum = 1;
        ((PostListPresenter) presenter).loadPosts(refresh, pageNum);
    }
}
