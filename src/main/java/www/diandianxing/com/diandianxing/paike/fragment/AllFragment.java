/*
 * Shows search results for one key as a two-column video grid, with a header list of at most three
 * matching users. initViews builds both lists and starts the first user and video searches.
 * Pull-to-refresh and refreshSearch reset page to 1 and search both again, while load-more
 * increments page and asks only for videos. The presenter answers through showUsers, showVideos,
 * onFollowed and onUnfollowed, and the shared page field decides whether video results replace or
 * extend the grid.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.paike.presenter.SearchContract;
import www.diandianxing.com.diandianxing.paike.presenter.SearchPresenterImpl;
import www.diandianxing.com.diandianxing.paike.activity.OtherPersonActivity;
import www.diandianxing.com.diandianxing.paike.activity.VideoListActivity;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeUserSearchAdapter;
import www.diandianxing.com.diandianxing.paike.adapter.SearchVideoListAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeUserSearchBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class AllFragment extends PaikeBaseFragment implements SearchContract.SearchView {

    private LinearLayoutManager userLayoutManager;
    /**
     * Page number for video searches, starting at 1; refresh and refreshSearch set it back to 1,
     * load-more raises it, showVideos reads it to choose between replacing and appending, and it
     * goes to VideoListActivity as "cur".
     */
    private int page = 1;
    private SearchVideoListAdapter videoAdapter;
    private PaiKeUserSearchAdapter userAdapter;
    private TextView moreUserView;
    private TextView noDataView;
    private String searchKey;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private RecyclerView userRecycler;
    /**
     * Row of the last child-view click in the user list; onFollowed and onUnfollowed update this
     * row, so a second tap before the first reply arrives moves the update to the newer row.
     */
    private int clickedPosition;

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    /**
     * Returns the concrete presenter type, which the rest of the class relies on when it casts
     * presenter to SearchPresenterImpl.
     */
    protected SearchPresenterImpl createSearchPresenter(){
        return new SearchPresenterImpl( getActivity(), apiClient );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_all;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The key comes from the bundle built by newInstance.
        searchKey = getArguments().getString( "key" );
        rvList.setLayoutManager( new GridLayoutManager( getActivity(), 2) );
        videoAdapter = new SearchVideoListAdapter( R.layout.item_search_video );
        rvList.setAdapter( videoAdapter );

        // The user list sits inside a header view of the video adapter, so it scrolls with the
        // grid instead of taking its own fixed area.
        View userListHeader = getLayoutInflater().inflate( R.layout.head_all_fragment, null );
        userRecycler = userListHeader.findViewById( R.id.rv_user_list );
        moreUserView = userListHeader.findViewById( R.id.tv_more_user );
        noDataView = userListHeader.findViewById( R.id.no_data );
        videoAdapter.addHeaderView( userListHeader );
        moreUserView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping "more" only posts a ("search", "user") event on the RxBus; any screen
                // change is left to whatever subscribes to it.
                RxBus.getDefault().post(new RxBusBean("search", "user"));
            }
        });

        userLayoutManager = new LinearLayoutManager( getActivity() );
        userLayoutManager.setSmoothScrollbarEnabled( false );
        userRecycler.setLayoutManager( userLayoutManager );
        userAdapter = new PaiKeUserSearchAdapter( R.layout.item_paike_user );
        userRecycler.setAdapter( userAdapter );
        // A child-view click picks unfollow or follow from the row's isAtt and remembers the row
        // so the presenter callback knows which item to update.
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                if( userAdapter.getData().get( position ).getIsAtt() == 0 ){
                    ((SearchPresenterImpl)presenter).unfollow( userAdapter.getData().get( position ).getUserId() );

                }else {
                    ((SearchPresenterImpl)presenter).follow( userAdapter.getData().get( position ).getUserId() );
                }
            }
        });
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent( getActivity(), OtherPersonActivity.class );
                // The "id" extra is sent as a String built from the user id.
                intent.putExtra( "id", "" + userAdapter.getData().get( position ).getUserId() );
                startActivity( intent );
            }
        });

        ((SearchPresenterImpl)presenter).searchUsers( refresh, page, searchKey );
        ((SearchPresenterImpl)presenter).searchVideos( refresh, page, searchKey );

        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(
                getResources().getColor(R.color.white) );
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and reloads both lists, so showVideos
                // replaces the grid instead of appending.
                page = 1;
                ((SearchPresenterImpl)presenter).searchUsers( refresh, page, searchKey );
                ((SearchPresenterImpl)presenter).searchVideos( refresh, page, searchKey );
            }
        });
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, and load-more fetches only videos; the user
                // header keeps what it already shows.
                page++;
                ((SearchPresenterImpl)presenter).searchVideos( refresh, page, searchKey );
            }
        }, rvList );
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent( getActivity(), VideoListActivity.class );
                // The cast requires the adapter's data list to be an ArrayList of Parcelable
                // items; every loaded page is sent along with the current page, key and tapped
                // position.
                intent.putParcelableArrayListExtra( "list", (ArrayList<? extends Parcelable>) videoAdapter.getData() );
                intent.putExtra("cur", page );
                intent.putExtra("type", "search_list" );
                intent.putExtra("key", searchKey );
                intent.putExtra("position", position );
                startActivity( intent );
            }
        } );
    }

    @Override
    protected void loadData() {

    }

    /**
     * Stores the key under "key", the name initViews reads it back from.
     */
    public static AllFragment newInstance( String key ){
        Bundle bundle = new Bundle();
        bundle.putString( "key", key );
        AllFragment allFragment = new AllFragment();
        allFragment.setArguments( bundle );
        return allFragment;
    }

    /**
     * Reuses the fragment for a new key: searchKey is replaced so later refreshes and load-more
     * calls use it, and both searches restart at page 1.
     */
    public void refreshSearch( String key ){
        page = 1;
        searchKey = key;
        ((SearchPresenterImpl)presenter).searchUsers( refresh, page, key );
        ((SearchPresenterImpl)presenter).searchVideos( refresh, page, key );
    }

    @Override
    public void showVideos(List<VideoListBean> videos) {
        videoAdapter.setKeyword( searchKey );
        // On page 1 the grid is replaced; on any later page the load-more spinner is closed and
        // the results are appended, e.g. after two load-mores page is 3 and the new videos go at
        // the end.
        if( page == 1 ){
            videoAdapter.setNewData( videos );
        }else {
            videoAdapter.loadMoreComplete();
            videoAdapter.addData( videos );
        }
        // A result shorter than 12 items is taken as the last page: 12 videos keeps load-more on,
        // 7 ends it, and null or empty ends it too.
        if( videos == null || videos.size() == 0 || videos.size() < 12 ){
            videoAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showUsers(List<PaiKeUserSearchBean> users) {
        // the header shows at most three users; the rest are behind the "more" link
        if (users.size() > 3) {
            noDataView.setVisibility(View.GONE);
            moreUserView.setVisibility(View.VISIBLE);
            // subList(0, 3) is a view over the first three elements of users, not a copy.
            userAdapter.setNewData(users.subList(0, 3));
        } else {
            // With three or fewer users the "more" link is hidden, and the no-data text shows only
            // when the list is empty.
            if (users == null || users.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            moreUserView.setVisibility(View.GONE);
            userAdapter.setNewData(users);
        }
    }

    @Override
    public void onFollowed() {
        // Sets isAtt to 0 on the remembered row and redraws just that item, without a new search.
        userAdapter.getData().get(clickedPosition).setIsAtt(0);
        userAdapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onUnfollowed() {
        // Sets isAtt to 1 on the remembered row and redraws just that item.
        userAdapter.getData().get(clickedPosition).setIsAtt(1);
        userAdapter.notifyItemChanged(clickedPosition);
    }
}
