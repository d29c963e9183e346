/*
 * Shows user search results in a vertical paged list fed by UserSearchPresenter, and lets each row
 * follow or unfollow its user. The keyword from the arguments drives the first request. Search,
 * refresh and load-more send it again with the page reset to 1 or advanced, and showUsers replaces
 * or appends according to the page. A child click records its row in clickedPosition and asks the
 * presenter to follow or cancel; the matching callback then changes that row's isAtt and redraws
 * only that row. Tapping a row opens that user's profile screen.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.UserSearchContract;
import www.diandianxing.com.diandianxing.paike.presenter.UserSearchPresenter;
import www.diandianxing.com.diandianxing.paike.activity.OtherPersonActivity;
import www.diandianxing.com.diandianxing.paike.adapter.PaiKeUserSearchAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeUserSearchBean;

public class UserListFragment extends PaikeBaseFragment implements UserSearchContract.UserSearchView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private PaiKeUserSearchAdapter adapter;
    /**
     * Page last requested; showUsers replaces the data when it is 1 and appends otherwise.
     */
    private int page = 1;
    private String keyword;
    /**
     * Row whose follow state is being changed. Both attention callbacks update this index, so it
     * has to be set before the presenter call.
     */
    private int clickedPosition;
    private LinearLayoutManager layoutManager;

    @Override
    protected void loadData() {

    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected UserSearchPresenter newPresenter(){
        return new UserSearchPresenter(getActivity(),apiClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_all;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        keyword=getArguments().getString("key");
        layoutManager=new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        adapter=new PaiKeUserSearchAdapter(R.layout.item_paike_user);
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // The callbacks set isAtt to 0 after a follow and to 1 after a cancel, so a row at
                // 0 is unfollowed and any other value is followed.
                if (UserListFragment.this.adapter.getData().get(position).getIsAtt() == 0) {
                    ((UserSearchPresenter) presenter).cancelAttention(UserListFragment.this.adapter.getData().get(position).getUserId());
                } else {
                    ((UserSearchPresenter) presenter).addAttention(UserListFragment.this.adapter.getData().get(position).getUserId());
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), OtherPersonActivity.class);
                // Concatenating with an empty string passes the numeric id as a String extra.
                intent.putExtra("id",""+UserListFragment.this.adapter.getData().get(position).getUserId());
                startActivity(intent);
            }
        });
        ((UserSearchPresenter) presenter).searchUsers(refresh,page,keyword);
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
                ((UserSearchPresenter) presenter).searchUsers(refresh,page,keyword);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so showUsers sees a page above 1 and appends.
                page++;
                ((UserSearchPresenter) presenter).searchUsers(refresh,page,keyword);
            }
        },rvList);
    }

    /**
     * The keyword is stored under "key" and read back in initViews.
     */
    public static UserListFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("key",keyword);
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Replaces the keyword and resets to page 1, so the response replaces the current results.
     */
    public void search(String keyword){
        this.keyword=keyword;
        page=1;
        ((UserSearchPresenter) presenter).searchUsers(refresh,page,this.keyword);
    }
    @Override
    public void showUsers(List<PaiKeUserSearchBean> list) {
        if (page==1){
            adapter.setNewData(list);
        }else {
            adapter.loadMoreComplete();
             adapter.addData(list);
        }
        // Paging here stops below 10 items per response: a page of 6 users calls loadMoreEnd.
        if (list==null||list.size()==0||list.size()<10){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onAttentionAdded() {
        // Marks the row as followed (0), the value the child-click handler tests, and redraws only
        // that row.
        adapter.getData().get(clickedPosition).setIsAtt(0);
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onAttentionCancelled() {
        // Marks the row as not followed (1) and redraws only that row.
        adapter.getData().get(clickedPosition).setIsAtt(1);
        adapter.notifyItemChanged(clickedPosition);
    }
}
