/*
 * Shows one user's liked videos in a three-column grid, loaded page by page through the presenter.
 * initViews styles the refresh control, sets up the adapter and listeners, and requests page 1.
 * Pull-to-refresh and onResume set page back to 1, and load-more raises it. showVideos uses that
 * shared page to replace or append.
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
import www.diandianxing.com.diandianxing.paike.presenter.VideoLikeContract;
import www.diandianxing.com.diandianxing.paike.presenter.VideoLikePresenter;
import www.diandianxing.com.diandianxing.paike.activity.VideoListActivity;
import www.diandianxing.com.diandianxing.paike.adapter.MyWorkListAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class LikeVideoListFragment extends PaikeBaseFragment implements VideoLikeContract.VideoLikeView{

    private int page = 1;
    private MyWorkListAdapter adapter;
    private String userId;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    protected BasePresenter createPresenter() {
        return createLikePresenter();
    }

    protected VideoLikePresenter createLikePresenter(){
        return new VideoLikePresenter( getActivity(), apiClient );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_like_video_list;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(
                getResources().getColor(R.color.white) );
        // The user id comes from the bundle built by newInstance and is sent with every list
        // request.
        userId = getArguments().getString( "id" );
        rvList.setLayoutManager( new GridLayoutManager( getContext(), 3 ) );
        adapter = new MyWorkListAdapter( R.layout.item_my_video );
        adapter.openLoadAnimation( BaseQuickAdapter.ALPHAIN );
        rvList.setAdapter( adapter );
        ((VideoLikePresenter)presenter).loadVideoList( userId, refresh, page );

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so showVideos replaces the grid.
                page = 1;
                ((VideoLikePresenter)presenter).loadVideoList( userId, refresh, page );
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request; showVideos then appends because page is above
                // 1.
                page++;
                ((VideoLikePresenter)presenter).loadVideoList( userId, refresh, page );
            }
        }, rvList );
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent( getActivity(), VideoListActivity.class );
                // Qualified with LikeVideoListFragment.this because the callback parameter named
                // adapter hides the field.
                intent.putParcelableArrayListExtra( "list", (ArrayList<? extends Parcelable>) LikeVideoListFragment.this.adapter.getData() );
                intent.putExtra("cur", page );
                intent.putExtra("type", "like_list" );
                intent.putExtra("id", userId );
                intent.putExtra("position", position );
                startActivity( intent );
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showVideos(List<VideoListBean> videos) {
        if( page == 1 ){
            adapter.setNewData( videos );
        }else {
            adapter.loadMoreComplete();
            adapter.addData( videos );
        }
        // A page with fewer than 12 videos, or none, ends load-more; a full page of 12 leaves it
        // on.
        if( videos == null || videos.size() == 0 || videos.size() < 12 ){
            adapter.loadMoreEnd();
        }
    }

    public static LikeVideoListFragment newInstance( String id ){
        Bundle bundle = new Bundle();
        bundle.putString( "id", id );
        LikeVideoListFragment likeVideoListFragment = new LikeVideoListFragment();
        likeVideoListFragment.setArguments( bundle );
        return likeVideoListFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes back to page 1 and reloads, so pages appended before leaving the screen
        // are replaced by the first page.
        page = 1;
        ((VideoLikePresenter)presenter).loadVideoList( userId, refresh, page );
    }
}
