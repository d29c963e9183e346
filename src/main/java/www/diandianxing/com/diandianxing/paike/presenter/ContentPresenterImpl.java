/*
 * Serves the content feed screen. It loads pages of content from a path the caller picks and sends
 * the likes, dislikes, follows, shares, view counts and comment actions made there. Each method
 * fills a HashMap of string values, always starting with the current user id, posts it through the
 * ServiceHub's data manager and subscribes an anonymous HttpSubscriber whose onNext casts the
 * reply to String. Where a list or item is expected, the success result is parsed with JsonUtils
 * and passed to a ContentView callback. Any progress dialog or refresh spinner started for a
 * request is cleared on both outcomes, and view is checked for null before each use.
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

public class ContentPresenterImpl extends ContentContract.ContentPresenter {

    private Context context;
    /**
     * Source of the data manager through which every request here is posted.
     */
    private ServiceHub api;


    /**
     * Stores the context and the ServiceHub; nothing is requested until a method is called.
     */
    public ContentPresenterImpl(Context context, ServiceHub api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Loads a page of 12 feed items from the path in url. No progress dialog is shown; only the
     * refresh spinner is stopped when the request ends.
     */
    @Override
    public void loadContentList(int pageNo, SwipeRefreshLayout refreshLayout, String url) {
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // pageNo goes out as a string, so page 3 becomes "3"; the caller tracks which page to ask
        // for next.
        map.put("pageNo", pageNo + "");
        // 12 items per page, against 10 for comments.
        map.put("pageSize", "12");
        HttpSubscriber httpSubscriber = new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                // A response that is not a String would throw ClassCastException at this cast.
                onSuccess((String) o);
            }

            public void onSuccess(String result) {
                if (view != null) {
                    // refreshLayout is used without a null check, so callers must pass one.
                    refreshLayout.setRefreshing(false);
                    ((ContentContract.ContentView) view).showContentList(JsonUtils.parseArray(result, VideoListBean[].class));

                }

            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is stopped only when a view is still attached; the error
                // then goes to the base subscriber.
                if (view != null) {
                    refreshLayout.setRefreshing(false);
                }
                super.onError(e);
            }
        };
        // url is supplied by the caller, so the same method can query different list paths.
        api.getDataManager().loadOneEncipherPostJsonInfo(url, map).subscribe(httpSubscriber);
    }

    /**
     * Likes one comment and, when the server accepts it, reports 0 with the comment id through
     * onLikeChanged.
     */
    @Override
    public void likeComment(final String targetId, int contentId) {
        if (view != null) {
            // The dialog is shown before the map is built, so it stays up for the whole round
            // trip.
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // An empty or null targetId leaves out commentId, so the request carries just userId and
        // contentId, matching what likeContent posts to the same path.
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
     * Undoes a comment like via delZan, building the same map as likeComment and reporting 1
     * instead of 0.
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
        // contentId is sent alongside commentId even for a comment unlike.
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
     * Follows a user: targetId is posted under bgzId, and onFollowed runs after success.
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
     * Posts a dislike for the content and calls onDisliked on success; the dialog is hidden either
     * way.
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
     * Loads a page of comments for one content item, ten per page, and clears both the dialog and
     * the spinner when the request ends.
     */
    @Override
    public void loadComments(int contentId, SwipeRefreshLayout refreshLayout, int pageNo) {
        // The dialog is shown first so it covers the whole request.
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        map.put("pageNo", pageNo + "");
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
                    // The spinner is stopped before the parsed CmtBean list reaches showComments.
                    refreshLayout.setRefreshing(false);
                    ((ContentContract.ContentView) view).showComments(JsonUtils.parseArray(result, CmtBean[].class));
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
     * Adds a comment to contentId. targetId is posted under atuId unchecked, so null or empty
     * values are passed through rather than skipped.
     */
    @Override
    public void addComment(String content, final int contentId, String targetId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // content is posted under cmtContent with no length or emptiness check.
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
                    // The contentId reported back is the argument captured above, not a value from
                    // the response.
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
     * Replies to the comment whose id is targetId. contentId is never sent; it exists only so that
     * success can call onCommentAdded, the same callback addComment uses.
     */
    @Override
    public void replyComment(final int contentId, int targetId, String content, String replyId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getUserId2());
        // The int targetId is turned into a string for the commentId key, so 15 becomes "15".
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
     * Likes the content itself. There is no progress dialog and the success body is empty, so the
     * view gets no callback either way.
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
     * Records a share; onShared is the only view effect, and it runs only on success.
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
                    ((ContentContract.ContentView) view).onShared();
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
     * Deletes a comment by commentId and contentId with no dialog. On success the view gets
     * onCommentDeleted; on error the view is not called.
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
                    ((ContentContract.ContentView) view).onCommentDeleted();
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
     * Bumps the content's view count. The result is ignored, and errors go only to the base
     * subscriber.
     */
    @Override
    public void countView(int contentId) {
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
        api.getDataManager().loadOneEncipherPostJsonInfo("paike/home/updateViewCount", map).subscribe(httpSubscriber);
    }

    /**
     * Fetches one content item as a single VideoListBean. position is not posted; it is returned
     * unchanged with the parsed bean.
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
                    // This hides a progress dialog that this method never showed.
                    view.hideProgressDialog();
                    // JsonUtils.parseObject reads the whole response as one VideoListBean, whereas
                    // the list methods use parseArray.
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
