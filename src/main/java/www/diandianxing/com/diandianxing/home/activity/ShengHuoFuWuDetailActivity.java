/*
 * Displays one post as a header above a paged list of comments, and lets the user like it, reply
 * to comments and open its pictures full screen. The presenter drives it in a fixed order:
 * loadDetail answers through showDetail, which stores the post in item and only then asks for
 * comments, so comments always follow the detail. pageNum is shared by the refresh and load-more
 * listeners, onCommentSuccess and showComments, which uses it to decide whether to replace or
 * append list data. replyUserId carries the chosen reply target from list taps to addComment and
 * is cleared whenever the input returns to a plain comment.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.DateUtils2;
import com.demo.hjj.library.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.adapter.TieZiCmtDetailAdapter;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;
import www.diandianxing.com.diandianxing.home.bean.TieZiCmtDetailBean;
import www.diandianxing.com.diandianxing.home.presenter.PostDetailContract;
import www.diandianxing.com.diandianxing.home.presenter.PostDetailPresenterImpl;

public class ShengHuoFuWuDetailActivity extends BaseActivity implements PostDetailContract.PostDetailView, View.OnClickListener {

    /**
     * Post last delivered to showDetail; null until then, which is why onClick ignores taps before
     * the first load, and onLikeSuccess marks it liked.
     */
    private ShengHuoFuWuItemBean item;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Post id read from the "id" intent extra and passed unchanged to every presenter call.
     */
    private String postId;
    private ImageView headImage;//头像
    private TextView nameView;//姓名
    private TextView timeView;//日期
    private TextView descView;//简介
    private TextView titleView;//标题
    private ImageView pic1;//图片1
    private ImageView pic2;//图片2
    private ImageView pic3;//图片3
    private ImageView pic4;//图片4
    private ImageView pic5;//图片5
    private ImageView pic6;//图片6
    private ImageView pic7;//图片7
    private ImageView pic8;//图片8
    private ImageView pic9;//图片9
    private TextView eyeView;//浏览量
    private TextView zanText;//赞
    private TextView cmtNumView;//全部留言数
    private InputMethodManager inputMethodManager;
    private RequestOptions headerOptions;
    private RequestOptions imageOptions;
    private ImageView zanImage;
    private TieZiCmtDetailAdapter adapter;
    private LinearLayout dzLayout;
    @BindView(R.id.et_text)
    EditText et_text;
    /**
     * Empty means the comment goes to the post itself; it holds another user's id after tapping
     * their comment, and stays null until a tap or reset assigns it.
     */
    private String replyUserId;//回复人id
    /**
     * Read from the "type" extra with default 1; only 2 keeps the title row visible.
     */
    private int type;
    /**
     * One list reused by collectImageUrls: each call clears and refills this same instance before
     * it is handed to the viewer intent.
     */
    private ArrayList imageList = new ArrayList<String>();
    /**
     * 1 makes showComments replace the list; any higher value appends. Pull-to-refresh and a
     * posted comment reset it to 1, load-more adds one before requesting.
     */
    private int pageNum=1;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns this, so the presenter field always holds a PostDetailPresenterImpl,
     * which every cast below depends on.
     */
    protected PostDetailPresenterImpl newPresenter() {
        return new PostDetailPresenterImpl(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        postId = getIntent().getStringExtra("id");
        // Avatars and post pictures get separate placeholder and error images, shown while loading
        // and on failure.
        headerOptions = new RequestOptions();
        headerOptions.placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2);
        imageOptions = new RequestOptions();
        imageOptions.placeholder(R.drawable.icon_mh_zwt).error(R.drawable.icon_mh_zwt);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TieZiCmtDetailAdapter(R.layout.item_tiezi_cmt);
        rvList.setAdapter(adapter);

        // The post body is a separate layout attached as the adapter header, so it scrolls with
        // the comments; its views are found in headView, not in the activity layout.
        View headView = View.inflate(this, R.layout.head_tiezi, null);
        titleView = headView.findViewById(R.id.tv_title);
        headImage = headView.findViewById(R.id.iv_head);
        nameView = headView.findViewById(R.id.tv_name);
        timeView = headView.findViewById(R.id.tv_time);
        descView = headView.findViewById(R.id.tv_des);
        dzLayout = headView.findViewById(R.id.ll_dz);
        pic1 = headView.findViewById(R.id.iv_1);
        pic2 = headView.findViewById(R.id.iv_2);
        pic3 = headView.findViewById(R.id.iv_3);
        pic4 = headView.findViewById(R.id.iv_4);
        pic5 = headView.findViewById(R.id.iv_5);
        pic6 = headView.findViewById(R.id.iv_6);
        pic7 = headView.findViewById(R.id.iv_7);
        pic8 = headView.findViewById(R.id.iv_8);
        pic9 = headView.findViewById(R.id.iv_9);
        // All nine picture slots, the like row and the avatar share the onClick switch below.
        pic1.setOnClickListener(this);
        pic2.setOnClickListener(this);
        pic3.setOnClickListener(this);
        pic4.setOnClickListener(this);
        pic5.setOnClickListener(this);
        pic6.setOnClickListener(this);
        pic7.setOnClickListener(this);
        pic8.setOnClickListener(this);
        pic9.setOnClickListener(this);
        dzLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        zanImage = headView.findViewById(R.id.iv_zan);
        eyeView = headView.findViewById(R.id.tv_eye);
        zanText = headView.findViewById(R.id.text_zan);
        cmtNumView = headView.findViewById(R.id.tv_cmt_num);
        adapter.setHeaderView(headView);
        // Any value other than 2, including the default 1, takes the else branch and hides the
        // title.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            setTitleName("帖子详情");
        } else {
            setTitleName("郊点详情");
            titleView.setVisibility(View.GONE);
        }
        ((PostDetailPresenterImpl) presenter).loadDetail(postId);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the reload makes the comment page fetched through showDetail
                // replace the old list instead of appending to it.
                pageNum=1;
                ((PostDetailPresenterImpl) presenter).loadDetail(postId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request, so showComments sees the new value and appends;
                // e.g. after two loads pageNum is 3.
                pageNum=pageNum+1;
                ((PostDetailPresenterImpl) presenter).loadComments(refresh,pageNum,postId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping your own comment resets the input to a plain comment and hides the
                // keyboard; tapping anyone else's puts their name in the hint, stores their id as
                // reply target and opens the keyboard.
                if (((TieZiCmtDetailAdapter) adapter).getData().get(position).getPlUserid().equals(MyApplication.getUserId2())) {
                    et_text.setHint("请说说您的看法");
                    replyUserId = "";
                    hideKeyboard();
                } else {
                    et_text.setHint("回复:" + ((TieZiCmtDetailAdapter) adapter).getData().get(position).getUserName());
                    replyUserId = ((TieZiCmtDetailAdapter) adapter).getData().get(position).getPlUserid();
                    et_text.requestFocus();
                    showKeyboard();
                }

            }
        });
        et_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in a box that is empty after trimming drops the reply target; returning
                // false still lets the field handle the key normally.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                        et_text.setHint("请说说您的看法");
                        replyUserId = "";
                    }
                }

                return false;
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard when the screen loses focus so it does not stay open over the next
        // screen.
        hideKeyboard();
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // The input manager is fetched on first use and then reused by both keyboard helpers.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(et_text, 2);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(contentLl.getWindowToken(), 0);
    }


    @Override
    protected int getContentViewID() {
        return R.layout.ac_shenghuofuwu_detail;
    }

    @Override
    public void showDetail(ShengHuoFuWuItemBean detail) {
        // Stored first so clicks and likes work, then the comment page for the current pageNum is
        // requested.
        item = detail;
        ((PostDetailPresenterImpl) presenter).loadComments(refresh,pageNum,postId);
        nameView.setText(detail.getNickName());
        timeView.setText(DateUtils2.formatMonthDay(detail.getTzAddtime()));
        titleView.setText(detail.getTzTitle());
        descView.setText(detail.getTzContent());
        Glide.with(this).load(detail.getHandImg()).apply(headerOptions).into(headImage);
        // Each of the nine slots is shown only when its URL is non-empty, otherwise removed with
        // GONE so no blank placeholder takes space; the same pattern repeats through slot 9.
        if (!TextUtils.isEmpty(detail.getTzImgurl1())) {
            pic1.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl1()).apply(imageOptions).into(pic1);
        } else {
            pic1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl2())) {
            pic2.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl2()).apply(imageOptions).into(pic2);
        } else {
            pic2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl3())) {
            pic3.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl3()).apply(imageOptions).into(pic3);
        } else {
            pic3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl4())) {
            pic4.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl4()).apply(imageOptions).into(pic4);
        } else {
            pic4.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl5())) {
            pic5.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl5()).apply(imageOptions).into(pic5);
        } else {
            pic5.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl6())) {
            pic6.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl6()).apply(imageOptions).into(pic6);
        } else {
            pic6.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl7())) {
            pic7.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl7()).apply(imageOptions).into(pic7);
        } else {
            pic7.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl8())) {
            pic8.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl8()).apply(imageOptions).into(pic8);
        } else {
            pic8.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getTzImgurl9())) {
            pic9.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getTzImgurl9()).apply(imageOptions).into(pic9);
        } else {
            pic9.setVisibility(View.GONE);
        }
        // Initial total from the detail; showComments overwrites it once a non-empty comment page
        // arrives.
        cmtNumView.setText("全部留言 (" + detail.getCount3() + ")");
        // Zero counts show a text label instead of "0"; e.g. count1 of 0 shows the label, 12 shows
        // "12"; likes below follow the same rule.
        if (detail.getCount1() == 0) {
            eyeView.setText("浏览");
        } else {
            eyeView.setText(detail.getCount1() + "");
        }
        if (detail.getCount2() == 0) {
            zanText.setText("点赞");
        } else {
            zanText.setText(detail.getCount2() + "");
        }

        // isDz 0 means not yet liked and shows the outline icon; every other value shows the
        // filled one.
        if (detail.getIsDz() == 0) {
            zanImage.setImageResource(R.drawable.icon_mh_dz);
        } else {
            zanImage.setImageResource(R.drawable.icon_mh_dz_s);
        }
    }

    @Override
    public void onLikeSuccess() {
        zanImage.setImageResource(R.drawable.icon_mh_dz_s);
        // Shows the loaded count plus one (e.g. 4 becomes 5) without changing count2; setting isDz
        // to 1 makes the next tap on the like row show a toast instead of liking again.
        zanText.setText((item.getCount2() + 1) + "");
        item.setIsDz(1);
    }

    @Override
    public void showComments(List<TieZiCmtDetailBean> list) {
        // The header total is taken from the first comment's pingluncount, so it only updates when
        // the page has at least one item.
        if (list!=null&&list.size()>0){
            cmtNumView.setText("全部留言 （"+list.get(0).getPingluncount()+"）");
        }
        // Page 1 replaces the adapter data; later pages end the loading state and append.
        if (pageNum==1){
            adapter.setNewData(list);
        }else {
            adapter.loadMoreComplete();
            adapter.addData(list);
        }
        // A null or empty page shows a toast and calls loadMoreEnd to end further loading on the
        // adapter.
        if (list==null||list.size()==0){
            ToastUtils.showAppToast("暂无更多消息");
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onCommentSuccess() {
        // After posting, the first page is reloaded so the new comment shows, then the input, hint
        // and reply target are reset.
        pageNum=1;
        ((PostDetailPresenterImpl) presenter).loadComments(refresh,pageNum,postId);
        et_text.setText("");
        et_text.setHint("请说说您的看法");
        replyUserId = "";
    }

    @Override
    public void onClick(View view) {
        // Every branch reads URLs, user id or like state from item, so nothing happens before the
        // detail has loaded.
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_1:
                // pos is the tapped slot number, 1 to 9, not an index computed from the URL list.
                startPictureViewer(item, 1);
                break;
            case R.id.iv_2:
                startPictureViewer(item, 2);
                break;
            case R.id.iv_3:
                startPictureViewer(item, 3);
                break;
            case R.id.iv_4:
                startPictureViewer(item, 4);
                break;
            case R.id.iv_5:
                startPictureViewer(item, 5);
                break;
            case R.id.iv_6:
                startPictureViewer(item, 6);
                break;
            case R.id.iv_7:
                startPictureViewer(item, 7);
                break;
            case R.id.iv_8:
                startPictureViewer(item, 8);
                break;
            case R.id.iv_9:
                startPictureViewer(item, 9);
                break;
            case R.id.iv_head:
                // The avatar opens MenHuMineActivity with the poster's user id in the "id" extra.
                Intent intent = new Intent(this, MenHuMineActivity.class);
                intent.putExtra("id", item.getTzUserid());
                startActivity(intent);
                break;
            case R.id.ll_dz:
                // A like request goes out only when the post is not yet marked liked;
                // onLikeSuccess then updates the icon and count.
                if (item.getIsDz() == 0) {
                    ((PostDetailPresenterImpl) presenter).likePost(postId);
                } else {
                    ToastUtils.showAppToast("您已经赞过了");
                }
                break;
        }
    }

    /**
     * Passes the post's URLs as the "list" extra and the tapped slot number as "pos".
     */
    private void startPictureViewer(ShengHuoFuWuItemBean item, int pos) {
        Intent intent = new Intent(this, LookPictureActivity.class);
        intent.putStringArrayListExtra("list", collectImageUrls(item));
        intent.putExtra("pos", pos);
        startActivity(intent);
    }

    /**
     * Collects the non-empty URLs in slot order; e.g. with only slots 1 and 3 set the list is
     * [url1, url3].
     */
    private ArrayList<String> collectImageUrls(ShengHuoFuWuItemBean item) {
        imageList.clear();
        if (!TextUtils.isEmpty(item.getTzImgurl1())) {
            imageList.add(item.getTzImgurl1());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl2())) {
            imageList.add(item.getTzImgurl2());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl3())) {
            imageList.add(item.getTzImgurl3());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl4())) {
            imageList.add(item.getTzImgurl4());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl5())) {
            imageList.add(item.getTzImgurl5());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl6())) {
            imageList.add(item.getTzImgurl6());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl7())) {
            imageList.add(item.getTzImgurl7());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl8())) {
            imageList.add(item.getTzImgurl8());
        }
        if (!TextUtils.isEmpty(item.getTzImgurl9())) {
            imageList.add(item.getTzImgurl9());
        }
        return imageList;
    }

    /**
     * 点击评论
     */
    public void onClickSendCmt(View view) {
        // Input that trims to empty only shows a toast; otherwise the trimmed text goes out with
        // the reply target and post id, and the result returns through onCommentSuccess.
        if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
            ToastUtils.showAppToast("请输入您想说的话");
        } else {
            hideKeyboard();
            ((PostDetailPresenterImpl) presenter).addComment(et_text.getText().toString().trim(),replyUserId,postId);
        }
    }
}
