/*
 * Shows video search results in a two-column paged grid, fed by VideoSearchPresenter through the
 * showVideos callback. The keyword from the fragment arguments drives the first request, and
 * search can replace it later, starting again from page 1. Refresh resets the page to 1 and
 * load-more advances it; showVideos uses the page to choose between replacing and appending.
 * Tapping a result opens the video list with every loaded item and the tapped position.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.VideoSearchContract;
import www.diandianxing.com.diandianxing.paike.presenter.VideoSearchPresenter;
import www.diandianxing.com.diandianxing.paike.activity.VideoListActivity;
import www.diandianxing.com.diandianxing.paike.adapter.SearchVideoListAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class SearchVideoListFragment extends PaikeBaseFragment implements VideoSearchContract.VideoSearchView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private SearchVideoListAdapter adapter;
    /**
     * Page last requested; showVideos replaces the data when it is 1 and appends otherwise.
     */
    private int page = 1;
    /**
     * Current search term, used by refresh, load-more, the click intent and the adapter.
     */
    private String keyword;
    private int position;

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_video;
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected VideoSearchPresenter newPresenter(){
        return new VideoSearchPresenter(getActivity(),apiClient);
    }

    /**
     * The keyword is stored under "key" and read back in initViews.
     */
    public static SearchVideoListFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("key",keyword);
        SearchVideoListFragment fragment = new SearchVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Paging is reset before the request so the response replaces the old results instead of being
     * added to them.
     */
    public void search(String keyword){
         page=1;
         this.keyword=keyword;
         ((VideoSearchPresenter) presenter).searchVideos(refresh,page,this.keyword);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        keyword=getArguments().getString("key");
        rvList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter=new SearchVideoListAdapter(R.layout.item_search_video);
        rvList.setAdapter(adapter);
        ((VideoSearchPresenter) presenter).searchVideos(refresh,page,keyword);
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                ((VideoSearchPresenter) presenter).searchVideos(refresh,page,keyword);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so showVideos sees a page above 1 and appends.
                page++;
                ((VideoSearchPresenter) presenter).searchVideos(refresh,page,keyword);
            }
        },rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), VideoListActivity.class);
                // The whole adapter data is passed, so the tapped position needs no offset; the
                // cast is needed because putParcelableArrayListExtra takes an ArrayList.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) SearchVideoListFragment.this.adapter.getData());
                intent.putExtra("cur",page);
                intent.putExtra("type","search_list");
                intent.putExtra("key",keyword);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showVideos(List<VideoListBean> list) {
        // The keyword goes to the adapter before the rows are set, so the rows bind with the
        // current term.
        adapter.setKeyword(keyword);
        if (page==1){
            adapter.setNewData(list);
        }else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
        // Fewer than 12 items ends paging: if page 3 returns 7 results, loadMoreEnd stops further
        // requests.
        if (list==null||list.size()==0||list.size()<12){
            adapter.loadMoreEnd();
        }
    }
}
