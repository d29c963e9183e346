/*
 * Shows one category of posts in a pull-to-refresh list with paging, liking and a photo viewer.
 * The category id arrives through the fragment arguments set by newInstance and is sent to
 * LifeInfoListPresenter with every loadPosts call. Each call also carries the page field, which
 * showPosts later reads to replace or append rows. Liking happens in two steps: a tap on a row's
 * like area records the row in position and calls likePost, and onRefreshFinished later marks that
 * same row as liked. Tapping an image opens LookPictureActivity with the post's non-empty image
 * URLs, and tapping elsewhere on the row opens the post detail.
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
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;
import www.diandianxing.com.diandianxing.home.presenter.LifeInfoListPresenter;
import www.diandianxing.com.diandianxing.home.presenter.PostListContract2;
import www.diandianxing.com.diandianxing.home.activity.LookPictureActivity;
import www.diandianxing.com.diandianxing.home.activity.ShengHuoFuWuDetailActivity;
import www.diandianxing.com.diandianxing.home.adapter.ShengHuoFuWuAdapter;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public class ShengHuoFuWuItemFragment extends BaseFragment implements PostListContract2.PostListView {
    /**
     * Category id read from the arguments in initViews and passed unchanged to every loadPosts
     * call.
     */
    private String categoryId;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ShengHuoFuWuAdapter adapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Current page; 1 means the next showPosts result replaces the list, and larger values append
     * to it.
     */
    private int page = 1;
    /**
     * Scratch list reused by collectImageUrls; it is cleared and refilled on each picture tap, so
     * the Intent carries only the current post's URLs.
     */
    private ArrayList imageUrls = new ArrayList();
    /**
     * Adapter index of the row whose like was last requested; onRefreshFinished reads it.
     */
    public int position;
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected LifeInfoListPresenter createPresenter() {
        return new LifeInfoListPresenter(getActivity(), serviceHub);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_shenghuofuwu;
    }

    @Override
    protected void initViews(View mainView, Bundle savedInstanceState) {
        // getArguments() is non-null only when the fragment was created with arguments, as
        // newInstance does; otherwise this line throws.
        categoryId = getArguments().getString("id");
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShengHuoFuWuAdapter(R.layout.item_meiri);
        rvList.setAdapter(adapter);
        refresh.setRefreshHeader((RefreshHeader) new ClassicsHeader(getActivity()));

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging so the reply replaces the rows.
                page = 1;
                ((LifeInfoListPresenter) presenter).loadPosts(refresh, categoryId, page);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so that showPosts treats the reply as an extra page.
                page++;
                ((LifeInfoListPresenter) presenter).loadPosts(refresh, categoryId, page);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_zan:
                        // Stored before the request so that onRefreshFinished can find the row
                        // when the like result comes back.
                        ShengHuoFuWuItemFragment.this.position = position;
                        // A getIsDz of 0 means not yet liked; any other value shows a toast and
                        // sends no request.
                        if (((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position)).getIsDz() == 0)
                            ((LifeInfoListPresenter) presenter).likePost(((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position)).getTzId());
                        else
                            ToastUtils.showAppToast("已经点赞过了");
                        break;
                    // Each image view passes its 1-based slot, from iv_1 as 1 up to iv_8 as 8, as
                    // the start position for the viewer.
                    case R.id.iv_1:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 1);
                        break;
                    case R.id.iv_2:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 2);
                        break;
                    case R.id.iv_3:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 3);
                        break;
                    case R.id.iv_4:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 4);
                        break;
                    case R.id.iv_5:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 5);
                        break;
                    case R.id.iv_6:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 6);
                        break;
                    case R.id.iv_7:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 7);
                        break;
                    case R.id.iv_8:
                        lookPicture((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position), 8);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShengHuoFuWuDetailActivity.class);
                intent.putExtra("id", ((ShengHuoFuWuItemBean) ShengHuoFuWuItemFragment.this.adapter.getData().get(position)).getTzId());
                // The type is fixed at 2 for posts from this list, while the id is the tapped
                // post's getTzId.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the post's image URLs under the key list and the tapped slot under the key pos.
     */
    private void lookPicture(ShengHuoFuWuItemBean item, int pos) {
        Intent intent = new Intent(getActivity(), LookPictureActivity.class);
        intent.putStringArrayListExtra("list", collectImageUrls(item));
        intent.putExtra("pos", pos);
        startActivity(intent);
    }

    /**
     * Checks the nine image fields in order and keeps each one that is neither null nor empty; for
     * example, URLs in fields 1, 2 and 4 with field 3 empty give a list of three, in the order 1,
     * 2, 4.
     */
    private ArrayList<String> collectImageUrls(ShengHuoFuWuItemBean item) {
        imageUrls.clear();
        if (!TextUtils.isEmpty(item.getTzImgurl1()))
            imageUrls.add(item.getTzImgurl1());
        if (!TextUtils.isEmpty(item.getTzImgurl2()))
            imageUrls.add(item.getTzImgurl2());
        if (!TextUtils.isEmpty(item.getTzImgurl3()))
            imageUrls.add(item.getTzImgurl3());
        if (!TextUtils.isEmpty(item.getTzImgurl4()))
            imageUrls.add(item.getTzImgurl4());
        if (!TextUtils.isEmpty(item.getTzImgurl5()))
            imageUrls.add(item.getTzImgurl5());
        if (!TextUtils.isEmpty(item.getTzImgurl6()))
            imageUrls.add(item.getTzImgurl6());
        if (!TextUtils.isEmpty(item.getTzImgurl7()))
            imageUrls.add(item.getTzImgurl7());
        if (!TextUtils.isEmpty(item.getTzImgurl8()))
            imageUrls.add(item.getTzImgurl8());
        if (!TextUtils.isEmpty(item.getTzImgurl9()))
            imageUrls.add(item.getTzImgurl9());
        return imageUrls;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list is fetched when the fragment first
        // shows and again after returning from the detail or picture screen.
        page = 1;
        ((LifeInfoListPresenter) presenter).loadPosts(refresh, categoryId, page);
    }

    /**
     * Stores id in the arguments bundle, which initViews reads back as categoryId.
     */
    public static ShengHuoFuWuItemFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        ShengHuoFuWuItemFragment fragment = new ShengHuoFuWuItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showPosts(List<ShengHuoFuWuItemBean> data) {
        // Page 1 replaces all rows; later pages append.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // The toast appears for an empty or null result on any page, including a first page with
        // no posts.
        if (data == null || data.size() == 0) {
            ToastUtils.showAppToast("暂无更多消息");
        }
    }

    // marks the post at the last clicked position as liked
    @Override
    public void onRefreshFinished() {
        ((ShengHuoFuWuItemBean) adapter.getData().get(position)).setIsDz(1);
        ((ShengHuoFuWuItemBean) adapter.getData().get(position)).setCount2(((ShengHuoFuWuItemBean) adapter.getData().get(position)).getCount2() + 1);
        // Redraws only the row whose like flag and count2 were just changed, for example count2
        // going from 5 to 6.
        adapter.notifyItemChanged(position);
        ToastUtils.showAppToast("点赞成功");
    }

    /**
     * Public entry point for callers outside the fragment to refetch the first page of this
     * category.
     */
    public void reload() {
        page = 1;
        ((LifeInfoListPresenter) presenter).loadPosts(refresh, categoryId, page);
    }
}
