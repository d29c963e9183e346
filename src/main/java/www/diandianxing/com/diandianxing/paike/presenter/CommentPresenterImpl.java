/*
 * Turns the comment screen's actions into requests to the server and reports the results to the
 * attached view. Each method builds a HashMap of string values that always carries the current
 * user id from MyApplication. It posts that map through the ServiceHub's data manager, usually to
 * a fixed path and to a caller-given path for the user content list, and subscribes an anonymous
 * HttpSubscriber. Each subscriber casts the response to String and forwards it to its own
 * onSuccess. Methods that show a progress dialog hide it again on both success and error, and
 * every view access is skipped while view is null.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.demo.hjj.library.http.net.HttpSubscriber;
import com.demo.hjj.library.utils.JsonUtils;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.CmtBean;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class CommentPresenterImpl extends CommentContract2.CommentPresenter {
    private Context context;
    /**
     * Gives access to the data manager that sends every request in this class.
     */
    private ServiceHub api;


    public CommentPresenterImpl(Context context, ServiceHub api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Reports a view of the content. Nothing is shown in the UI and the success body is empty, so
     * a failure reaches only the base subscriber's error handling.
     */
    @Override
    public void countView(int contentId) {
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // Numbers are sent as strings, so contentId 42 is posted as "42".
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                // The response is cast to String; a different object type would throw
                // ClassCastException here.
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/updateViewCount", map).subscribe(httpSubscriber);
    }

    /**
     * Posts to the same path as likeComment but never includes a commentId. It gives the view no
     * callback, so any change in like state on screen is left to the caller.
     */
    @Override
    public void likeContent(int contentId) {
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addZan", map).subscribe(httpSubscriber);
    }

    /**
     * Records a share with no progress dialog; the view hears about it only through onShared on
     * success.
     */
    @Override
    public void shareContent(int contentId) {
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    ((CommentContract2.CommentView) view).onShared();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addShare", map).subscribe(httpSubscriber);
    }

    /**
     * Loads one page of content for a user from the path given in url, and shows a progress dialog
     * until the response or error arrives.
     */
    @Override
    public void loadUserContent(String keyWord, String otherUid, int pageNo, SwipeRefreshLayout refreshLayout, String url) {
        if (view != null) {
            // The dialog is shown before the map is built, so it stays up for the whole request.
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        // An empty or null otherUid falls back to the current user's id, so passing "" lists the
        // caller's own content.
        if (!TextUtils.isEmpty(otherUid)) {
            map.put("otherUid", otherUid);
        } else {
            map.put("otherUid", MyApplication.getUserId2());
        }
        // keyWord is sent only when it is non-empty, so an empty keyword leaves the key out of the
        // request entirely.
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        map.put("userId", MyApplication.getUserId2());
        map.put("pageNo", pageNo + "");
        // Page size is fixed at 12 here, against 10 for comments in loadComments.
        map.put("pageSize", "12");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // refreshLayout is dereferenced without a check, so callers must pass a
                    // non-null layout.
                    refreshLayout.setRefreshing(false);
                    ((CommentContract2.CommentView) view).showContentList(JsonUtils.parseArray(result, VideoListBean[].class));

                }

            }

            @Override
            public void onError(Throwable e) {
                // The progress dialog and the refresh spinner are cleared only while a view is
                // attached.
                if (view != null) {
                    view.hideProgressDialog();
                    refreshLayout.setRefreshing(false);
                }
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo(url, map).subscribe(httpSubscriber);
    }

    /**
     * Likes a single comment. targetId is final so that both the map and the success callback can
     * use it.
     */
    @Override
    public void likeComment(final String targetId, int contentId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // With an empty targetId the commentId key is dropped, leaving only userId and contentId.
        // That is the same request likeContent sends to the same path.
        if (!TextUtils.isEmpty(targetId)) {
            map.put("commentId", targetId);
        }
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // 0 marks a completed like; unlikeComment reports 1 through the same view
                    // method.
                    view.onLikeChanged(0, targetId);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is hidden before the base handler runs, so a failed like does not
                // leave it on screen.
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addZan", map).subscribe(httpSubscriber);
    }

    /**
     * Removes a like from a comment through delZan; the map is built exactly as in likeComment.
     */
    @Override
    public void unlikeComment(final String targetId, int contentId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        if (!TextUtils.isEmpty(targetId)) {
            map.put("commentId", targetId);
        }
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.onLikeChanged(1, targetId);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/delZan", map).subscribe(httpSubscriber);
    }

    /**
     * Follows another user: the target's id goes under the key bgzId, while userId stays the
     * current user.
     */
    @Override
    public void followUser(int targetId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("bgzId", targetId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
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
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("mine/mine/insertAttention", map).subscribe(httpSubscriber);
    }

    /**
     * Marks the content as disliked and calls onDisliked once the server answers successfully.
     */
    @Override
    public void dislikeContent(int contentId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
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
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addDisLike", map).subscribe(httpSubscriber);
    }


    /**
     * Loads one page of comments for contentId. It ends both the progress dialog and the
     * pull-to-refresh spinner when the request finishes, whether it succeeds or fails.
     */
    @Override
    public void loadComments(int contentId, SwipeRefreshLayout refreshLayout, int pageNo) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("pageNo", pageNo + "");
        // pageNo is passed through unchanged with a fixed size of 10, so the caller keeps count of
        // which page comes next.
        map.put("pageSize", "10");
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // The spinner is stopped before the list is handed over, so the view receives
                    // the comments with refresh already off.
                    refreshLayout.setRefreshing(false);
                    ((CommentContract2.CommentView) view).showComments(JsonUtils.parseArray(result, CmtBean[].class));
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
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getCmtListByContentId", map).subscribe(httpSubscriber);
    }


    /**
     * Posts a new comment. targetId goes under atuId as given, even when null or empty, unlike the
     * like methods, which skip an empty id.
     */
    @Override
    public void addComment(String content, final int contentId, String targetId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // content goes under cmtContent unchecked, so an empty string is posted as is.
        map.put("cmtContent", content);
        map.put("atuId", targetId);
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    // contentId is captured from the argument, not read from the response.
                    view.onCommentAdded(contentId);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/addCmt", map).subscribe(httpSubscriber);
    }


    /**
     * Replies to an existing comment. contentId is not sent; it is kept only to pass to
     * onCommentAdded, so a reply and a new comment reach the view through the same callback.
     */
    @Override
    public void replyComment(final int contentId, int targetId, String content, String replyId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // targetId is the comment being replied to and goes out as commentId; replyId goes out as
        // atuId.
        map.put("commentId", targetId + "");
        map.put("atuId", replyId);
        map.put("replyContent", content);
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.onCommentAdded(contentId);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideProgressDialog();
                }
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/addCmtReply", map).subscribe(httpSubscriber);
    }

    /**
     * Deletes a comment without a progress dialog. The view learns of success through
     * onCommentDeleted and is not called on error.
     */
    @Override
    public void deleteComment(int commentId, int contentId) {
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("contentId", contentId + "");
        map.put("commentId", commentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    view.onCommentDeleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/delCmtById", map).subscribe(httpSubscriber);
    }

    /**
     * Fetches one content item. position is not sent; it is handed back unchanged with the parsed
     * VideoListBean.
     */
    @Override
    public void loadContentInfo(int contentId, final int position) {
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("contentId", contentId + "");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    // This method shows no progress dialog of its own, yet it hides one on
                    // success.
                    view.hideProgressDialog();
                    view.showContentInfo(JsonUtils.parseObject(result, VideoListBean.class), position);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/getContentInfoById", map).subscribe(httpSubscriber);
    }


}
