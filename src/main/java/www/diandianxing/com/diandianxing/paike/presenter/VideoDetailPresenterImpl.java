/*
 * Carries out each network action of the video detail screen: loading the content and its comment
 * pages, posting comments and replies, liking, disliking, sharing, following, deleting comments
 * and counting views. Each method builds a string map that starts with the current user's id,
 * posts it with loadOneEncipherPostJsonInfo, and subscribes an HttpSubscriber whose onNext casts
 * the reply to a String and passes it to onResponse. Interactive actions bracket the request with
 * showProgressDialog and hideProgressDialog and report back through a matching view callback.
 * deleteComment, updateViewCount, addLike and addShare open no dialog, and updateViewCount and
 * addLike ignore the reply.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class VideoDetailPresenterImpl extends VideoDetailContract.VideoDetailPresenterBase {
    /**
     * Supplies the data manager for every request; if it is null, the first call fails.
     */
    private ServiceHub httpManager;
    private Context context;

    public VideoDetailPresenterImpl(Context context, ServiceHub httpManager) {
        this.context = context;
        this.httpManager = httpManager;
    }


    /**
     * Runs without a progress dialog. Success calls onCommentDeleted with no arguments, so the
     * view gets no id back and has to know which comment it asked to remove.
     */
    @Override
    public void deleteComment(final int commentId, int contentId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("contentId", contentId + "");
        params.put("commentId", commentId + "");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/delCmtById", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        // A non-String item throws ClassCastException here, before any view
                        // callback runs.
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.onCommentDeleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only reach the base handler, and the view is not told.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void updateViewCount(int contentId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("contentId", contentId + "");
        // Fire-and-forget: the reply is discarded, and failures only reach the base handler.
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/updateViewCount", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    // Empty body, so any count the server returns is not read back.
                    public void onResponse(String jsonStr) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addLike(int contentId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("contentId", contentId + "");
        // Same endpoint as addCommentZan with an empty commentId, but with no dialog and no view
        // callback.
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addZan", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addShare(int contentId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("contentId", contentId + "");
        // Records the share on the server without a dialog. Success calls onShared, while a
        // failure is never reported to the view.
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addShare", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.onShared();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadContentInfo(String contentId, SwipeRefreshLayout refreshLayout) {
        // Only this loader and loadCommentList take a refresh layout. Both stop its spinner inside
        // the view check, so refreshLayout must be non-null whenever a view is attached.
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // contentId arrives as a String here, unlike the int ids in the other methods, and goes
        // into the map as is.
        params.put("contentId", contentId);
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getContentInfoById", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The dialog and spinner are cleared before parsing, so they are
                            // already closed if parsing throws.
                            refreshLayout.setRefreshing(false);
                            // Parsed as a single VideoListBean object, the same type used for
                            // video search results.
                            VideoListBean bean = JsonUtils.fromJson(jsonStr, VideoListBean.class);
                            view.showContentInfo(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addCommentZan(final String commentId, final int contentId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // commentId is optional. When it is null or empty the key is left out, e.g. commentId ""
        // with contentId 8 sends only userId and contentId "8".
        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentId", commentId);
        }
        params.put("contentId", contentId + "");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addZan", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // Action code 0 marks an added like, and removeCommentZan reports 1;
                            // the caller's commentId is passed back to the view.
                            view.onZanChanged(0, commentId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        // Base handling runs after the dialog is closed, and it runs even when the
                        // view is gone.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void removeCommentZan(final String commentId, final int contentId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // Same optional-commentId rule as addCommentZan, but posted to delZan.
        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentId", commentId);
        }
        params.put("contentId", contentId + "");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/delZan", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onZanChanged(1, commentId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void insertAttention(int followedId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        params.put("bgzId", followedId + "");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/insertAttention", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onFollowed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addDislike(int contentId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        params.put("contentId", contentId + "");
        // Success only hides the dialog and calls onDisliked; the reply body is not parsed.
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addDisLike", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onDisliked();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadCommentList(int contentId, SwipeRefreshLayout refreshLayout, int pageNo, String commentId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        params.put("pageNo", pageNo + "");
        // Ten comments per page; pageNo and contentId are sent as decimal strings.
        params.put("pageSize", "10");
        params.put("contentId", contentId + "");
        // e.g. pageNo 1 with commentId "57" adds commentId "57", while pageNo 2 with "57", or
        // pageNo 1 with "", leaves the key out.
        if (pageNo == 1) {
            if (!TextUtils.isEmpty(commentId)) {
                params.put("commentId", commentId);
            }
        }
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getCmtListByContentId", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                            // The JSON array of CmtBean is parsed and passed on whole; the view
                            // decides whether to append or replace.
                            List<CmtBean> beans = JsonUtils.fromJsonList(jsonStr, CmtBean[].class);
                            ((VideoDetailContract.VideoDetailView) view).showCmtList(beans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                            refreshLayout.setRefreshing(false);
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addComment(String content, final int contentId, String atUserId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        params.put("cmtContent", content);
        // atUserId goes in as given; a null value is kept in the map, since HashMap accepts null
        // values.
        params.put("atuId", atUserId);
        params.put("contentId", contentId + "");
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addCmt", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // contentId is declared final so the anonymous subscriber can capture
                            // it and pass it to onCommentPosted.
                            view.onCommentPosted(contentId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }

    @Override
    public void addCommentReply(final int position, int commentId, String replyContent, String atUserId) {
        if (null != view) {
            view.showProgressDialog();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.getUserId2());
        // Replies are keyed by commentId and posted to msg/msg/addCmtReply instead of a paike/home
        // endpoint, and no contentId is sent.
        params.put("commentId", commentId + "");
        params.put("atuId", atUserId);
        params.put("replyContent", replyContent);
        httpManager.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/addCmtReply", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        String jsonStr = (String) o;
                        onResponse(jsonStr);
                    }

                    public void onResponse(String jsonStr) {
                        if (view != null) {
                            view.hideProgressDialog();
                            // The captured position is the value onCommentPosted receives here.
                            view.onCommentPosted(position);
                        }
                    }

                    // A failed reply only closes the dialog, and onCommentPosted is not called.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideProgressDialog();
                        }
                        super.onError(e);
                    }
                });
    }


}
