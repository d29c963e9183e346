/*
 * Lists posts (ShengHuoFuWuItemBean) for the type and id passed to newInstance, paging through
 * MyPostPresenter with the adapter's own load-more. Like and delete taps record clickedPosition
 * before calling the presenter. The success callbacks onLikeSuccess and onDeleteSuccess then
 * update that row, so the position is state shared across the round trip. Image taps open
 * LookPictureActivity with the post's non-empty image URLs, a row tap opens the detail activity,
 * and getScrollableView exposes rvList to ScrollableHelper.
 */
package www.diandianxing.com.diandianxing.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;
import www.diandianxing.com.diandianxing.home.presenter.MyPostContract;
import www.diandianxing.com.diandianxing.home.presenter.MyPostPresenter;
import www.diandianxing.com.diandianxing.home.activity.LookPictureActivity;
import www.diandianxing.com.diandianxing.home.activity.MenHuMineActivity;
import www.diandianxing.com.diandianxing.home.activity.ShengHuoFuWuDetailActivity;
import www.diandianxing.com.diandianxing.home.adapter.MhMineAdapter;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public class MhMineFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer, MyPostContract.View2  {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private int pageIndex = 1;
    private int type;
    private String id;
    /**
     * Only one position is stored. If a second like or delete is tapped before the first reply
     * arrives, the callback acts on the later row.
     */
    private int clickedPosition;
    private MhMineAdapter adapter;
    /**
     * Reused by collectImageUrls, which clears it on every call, so it only ever holds the URLs of
     * the post most recently opened.
     */
    private ArrayList imageUrls = new ArrayList<>();

    /**
     * The arguments travel in a Bundle so that initViews can read them back through getArguments.
     */
    public static MhMineFragment newInstance(int type, String id) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("id", id);
        MhMineFragment fg = new MhMineFragment();
        fg.setArguments(b);
        return fg;
    }

    @Override
    protected MyPostPresenter createPresenter() {
        return new MyPostPresenter(getActivity(), serviceHub);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mh_mine;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        id = getArguments().getString("id");
        // Falls back to 1 when no type argument was set.
        type = getArguments().getInt("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MhMineAdapter(R.layout.item_mh_mine);
        rvList.setAdapter(adapter);
        ((MyPostPresenter) presenter).loadMyPosts(type, id, pageIndex);
        // Load-more fires when rvList scrolls to the adapter's end. pageIndex is bumped before the
        // request, so showMyPosts appends the reply.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                ((MyPostPresenter) presenter).loadMyPosts(type, id, pageIndex);
            }
        }, rvList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_zan:
                        clickedPosition = position;
                        // Only a post whose getIsDz is 0 is sent to likePost; any other value
                        // shows a toast and sends no request.
                        if (MhMineFragment.this.adapter.getData().get(position).getIsDz() ==  0) {
                            ((MyPostPresenter) presenter).likePost(MhMineFragment.this.adapter.getData().get(position).getTzId());
                        } else {
                            ToastUtils.showAppToast("已经点赞过了");
                        }
                        break;
                    case R.id.tv_del:
                        // only the owner of the list may delete its posts
                        if (id.equals(MyApplication.getUserId2())) {
                            // When the ids differ the tap does nothing, and clickedPosition keeps
                            // its earlier value.
                            clickedPosition = position;
                            ((MyPostPresenter) presenter).deletePost(MhMineFragment.this.adapter.getData().get(position).getTzId());
                        }
                        break;
                    // pos is the 1-based number of the tapped image view; for example, iv_3 sends
                    // 3 along with the post's URL list.
                    case R.id.iv_1:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 1);
                        break;
                    case R.id.iv_2:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 2);
                        break;
                    case R.id.iv_3:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 3);
                        break;
                    case R.id.iv_4:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 4);
                        break;
                    case R.id.iv_5:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 5);
                        break;
                    case R.id.iv_6:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 6);
                        break;
                    case R.id.iv_7:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 7);
                        break;
                    case R.id.iv_8:
                        openPicture(MhMineFragment.this.adapter.getData().get(position), 8);
                        break;

                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShengHuoFuWuDetailActivity.class);
                intent.putExtra("id", MhMineFragment.this.adapter.getData().get(position).getTzId());
                // Passes this fragment's type, not a value taken from the row.
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    private void openPicture(ShengHuoFuWuItemBean b, int pos) {
        Intent i = new Intent(getActivity(), LookPictureActivity.class);
        i.putStringArrayListExtra("list", collectImageUrls(b));
        i.putExtra("pos", pos);
        startActivity(i);
    }

    /**
     * Walks tzImgurl1 to tzImgurl9 in order and skips any null or empty value, so the list is
     * compacted. For example, with only url1 and url3 set it holds two entries, with url3 at index
     * 1.
     */
    private ArrayList<String> collectImageUrls(ShengHuoFuWuItemBean b) {
        imageUrls.clear();
        if (!TextUtils.isEmpty(b.getTzImgurl1())) {
            imageUrls.add(b.getTzImgurl1());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl2())) {
            imageUrls.add(b.getTzImgurl2());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl3())) {
            imageUrls.add(b.getTzImgurl3());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl4())) {
            imageUrls.add(b.getTzImgurl4());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl5())) {
            imageUrls.add(b.getTzImgurl5());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl6())) {
            imageUrls.add(b.getTzImgurl6());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl7())) {
            imageUrls.add(b.getTzImgurl7());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl8())) {
            imageUrls.add(b.getTzImgurl8());
        }
        if (!TextUtils.isEmpty(b.getTzImgurl9())) {
            imageUrls.add(b.getTzImgurl9());
        }
        return imageUrls;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showMyPosts(List<ShengHuoFuWuItemBean> posts) {
        // Page 1 replaces the rows and later pages append, using the pageIndex set before the
        // request.
        if (pageIndex == 1) {
            adapter.setNewData(posts);
        } else {
            adapter.loadMoreComplete();
            adapter.addData(posts);
        }
        // fewer than a full page of 10 means there is nothing more to load
        if (posts == null || posts.size() == 0 || posts.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public View getScrollableView() {
        return rvList;
    }

    @Override
    public void onLikeSuccess() {
        // Marks the row as liked and adds one to getCount2 (for example, 4 becomes 5), then
        // redraws only that row.
        adapter.getData().get(clickedPosition).setIsDz(1);
        adapter.getData().get(clickedPosition).setCount2(adapter.getData().get(clickedPosition).getCount2() + 1);
        adapter.notifyItemChanged(clickedPosition);
        ToastUtils.showAppToast("点赞成功");
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the row at clickedPosition, then needs the host to be MenHuMineActivity so that
        // its tab count for this type can drop; with any other host the cast throws
        // ClassCastException.
        adapter.remove(clickedPosition);
        ((MenHuMineActivity) getActivity()).decreaseTabCount(type);
    }

    /**
     * Resets to page 1 so that showMyPosts replaces the whole list with the new reply.
     */
    public void reload() {
        pageIndex = 1;
        ((MyPostPresenter) presenter).loadMyPosts(type, id, pageIndex);
    }
}
