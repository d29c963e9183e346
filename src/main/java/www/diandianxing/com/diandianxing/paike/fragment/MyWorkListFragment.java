/*
 * Shows a user's works as a three-column paged grid fed by VideoPresenter. On the user's own list
 * (empty userId) it also shows local drafts read from the SQLite table cgx. Drafts are reloaded
 * before each page-1 request, and showContentList puts them in front of the page-1 results, so
 * they sit at the top of the adapter. A non-null bitmap marks a draft: tapping one opens the
 * publish screen with its file path, while tapping a published work opens the video list without
 * the drafts. Long press deletes a draft locally (file, table row and both lists), or deletes a
 * published work through the presenter, whose onContentDeleted callback removes the row stored in
 * deletePosition.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.db.AppDbHelper;
import www.diandianxing.com.diandianxing.paike.presenter.VideoContract;
import www.diandianxing.com.diandianxing.paike.presenter.VideoPresenter;
import www.diandianxing.com.diandianxing.paike.activity.PublishVideoActivity;
import www.diandianxing.com.diandianxing.paike.activity.VideoListActivity;
import www.diandianxing.com.diandianxing.paike.adapter.MyWorkListAdapter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

/**
 * @describe 我的作品
 */

public class MyWorkListFragment extends PaikeBaseFragment implements VideoContract.VideoView2{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Page last requested. Refresh and onResume reset it to 1, load-more increments it, and
     * showContentList compares it with 1 to choose between replacing and appending.
     */
    private int page = 1;
    private String userId;
    private MyWorkListAdapter adapter;
    /**
     * Drafts read by loadDrafts, kept apart so they can be put in front of page 1 and their count
     * subtracted from click positions.
     */
    private ArrayList<VideoListBean> drafts=new ArrayList<>();
    /**
     * Opened anew by loadDrafts and deleteDraft and closed at the end of each.
     */
    private SQLiteDatabase database;
    /**
     * Adapter index of the published work whose deletion is pending; set at long press and read by
     * onContentDeleted once the presenter reports success.
     */
    private int deletePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_like_video_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the user id under "id"; initViews reads it back, and an empty or missing id turns on
     * the own-list behaviour (drafts and deletion).
     */
    public static MyWorkListFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("id",userId);
        MyWorkListFragment fragment = new MyWorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    protected VideoPresenter newPresenter(){
        return new VideoPresenter(getActivity(),apiClient);
    }
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        userId=getArguments().getString("id");
        rvList.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter=new MyWorkListAdapter(R.layout.item_my_video);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvList.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drafts are reloaded first so the page-1 response can be given the current set.
                if(TextUtils.isEmpty(userId)){
                    loadDrafts();
                }
                page=1;
                ((VideoPresenter) presenter).loadContentList(userId,refresh,page);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so showContentList, seeing a page above
                // 1, appends instead of replacing.
                page++;
                ((VideoPresenter) presenter).loadContentList(userId,refresh,page);
            }
        },rvList);
        adapter.setEmptyView(R.layout.view_empty_nowork);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-null bitmap marks a draft built by loadDrafts, so this branch opens the
                // publish screen for that draft's file.
                if (MyWorkListFragment.this.adapter.getData().get(position).getBitmap()!=null){
                    Intent intent=new Intent(getActivity(), PublishVideoActivity.class);
                    intent.putExtra("path", MyWorkListFragment.this.adapter.getData().get(position).getCgxPath());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    // The video list receives only published works, so the tapped position is
                    // shifted back by the number of drafts ahead of it: with 2 drafts in front,
                    // adapter position 5 becomes index 3 in this list.
                    ArrayList<VideoListBean> list = new ArrayList<>();
                    for (VideoListBean item : MyWorkListFragment.this.adapter.getData()) {
                        if (item.getBitmap() == null) {
                            list.add(item);
                        }
                    }
                    intent.putParcelableArrayListExtra("list", list);
                    intent.putExtra("cur", page);
                    intent.putExtra("type", "work_list");
                    intent.putExtra("id", userId);
                    intent.putExtra("position", position - drafts.size());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A published work on the own list is deleted through the server; its position is
                // remembered because the adapter row is removed only later, in onContentDeleted.
                if (TextUtils.isEmpty(userId)&&MyWorkListFragment.this.adapter.getData().get(position).getBitmap()==null){
                    deletePosition=position;
                    confirmDelete(MyWorkListFragment.this.adapter.getData().get(position).getContentId());
                }else if (TextUtils.isEmpty(userId)&&MyWorkListFragment.this.adapter.getData().get(position).getBitmap()!=null){
                    new AlertDialog.Builder(getActivity())
                            .setTitle("确认删除")
                            .setMessage("是否确定删除该作品？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Each of these three steps reads the item at position, so the
                                    // adapter row has to be removed last; removing it first would
                                    // make them act on the next item.
                                    deleteFile(MyWorkListFragment.this.adapter.getData().get(position).getCgxPath());
                                    deleteDraft(MyWorkListFragment.this.adapter.getData().get(position).getCgxPath());
                                    drafts.remove(MyWorkListFragment.this.adapter.getData().get(position));
                                    MyWorkListFragment.this.adapter.remove(position);
                                }
                            })
                            .setNegativeButton("取消",null)
                            .create().show();
                }
                // On the user's own list the long press is consumed so the normal click does not also fire.
                return TextUtils.isEmpty(userId);
            }
        });
    }
    /**
     * Returns true only when the path names an existing regular file and File.delete succeeds; a
     * missing path or a directory is only logged and gives false.
     */
    private boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                flag = true;
            } else {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "失败！");
            }
        } else {
            Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "不存在！");
        }
        return flag;
    }
    /**
     * Removes every cgx row whose path column equals the given path, then closes the database.
     */
    private void deleteDraft(String path){
        database = new AppDbHelper(getActivity(), "zhyj", null, 1).getWritableDatabase();
        database.delete("cgx","path=?",new String[]{path});
        database.close();
    }
    /**
     * Calls the presenter only after the user confirms; the list itself changes later, in
     * onContentDeleted.
     */
    private void confirmDelete(int contentId){
        new AlertDialog.Builder(getActivity())
                .setTitle("确认删除")
                .setMessage("是否确定删除该作品？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((VideoPresenter) presenter).deleteContent(contentId);
                    }
                }).setNegativeButton("取消",null)
                .create().show();
    }
    /**
     * Rebuilds drafts from every cgx row, decoding the imagebyte blob into the thumbnail bitmap
     * and keeping the path. The click and long-press handlers treat any bean built here with a
     * bitmap as a draft.
     */
    private void loadDrafts(){
        drafts.clear();
        database = new AppDbHelper(getActivity(), "zhyj", null, 1).getWritableDatabase();
        Cursor cursor=database.query("cgx",new String[]{"imagebyte","title","path"},null,null,null,null,null);
        while (cursor.moveToNext()){
            byte[] imageByte=cursor.getBlob(0);
            String title=cursor.getString(1);
            String path=cursor.getString(2);
            Bitmap imagePic = BitmapFactory.decodeByteArray(imageByte,0,imageByte.length);
            VideoListBean bean=new VideoListBean(path,imagePic);
            drafts.add(bean);
        }
        cursor.close();
        database.close();
    }
    @Override
    protected void loadData() {

    }

    @Override
    public void showContentList(List<VideoListBean> list) {
        // On page 1 the drafts are inserted at the front of the server list itself, and that list
        // becomes the adapter's data.
        if (page==1){
            if (drafts!=null&&drafts.size()>0){
                adapter.clearData();
                list.addAll(0,drafts);
                adapter.setNewData(list);
            }else {
                adapter.setNewData(list);
            }
        }else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
        // Paging stops when a response holds fewer than 12 items. On page 1 the count includes the
        // inserted drafts: 8 published works plus 4 drafts give 12, so load-more stays on.
        if (list==null ||list.size()==0 ||list.size()<12){
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onContentDeleted() {
        ToastUtils.showAppToast("删除成功");
        // Removes the row saved at long press; the request sent in confirmDelete carried only the
        // content id.
        adapter.remove(deletePosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(TextUtils.isEmpty(userId)){
            loadDrafts();
        }
        page=1;
        ((VideoPresenter) presenter).loadContentList(userId,refresh,page);
    }
}
