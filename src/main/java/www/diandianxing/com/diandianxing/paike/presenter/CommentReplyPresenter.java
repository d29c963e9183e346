/*
 * Sends a comment reply. A progress dialog is shown, then the current user's id, the comment id,
 * atuId and the reply text are posted to the addCmtReply path. On success the subscriber hides the
 * dialog and calls onReplyAdded; on error it only hides the dialog.
 */
package www.diandianxing.com.diandianxing.paike.presenter;

import android.content.Context;

import com.demo.hjj.library.http.net.HttpSubscriber;

import java.util.HashMap;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;

public class CommentReplyPresenter extends CommentReplyContract.CommentReplyBasePresenter {

    private ServiceHub apiClient;
    private Context context;

    public CommentReplyPresenter(Context context, ServiceHub apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void addCommentReply(int cmtId, String replyContent, String atuId) {
        if (view != null) {
            view.showProgressDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.getUserId2());
        params.put("commentId", cmtId + "");
        params.put("atuId", atuId);
        params.put("replyContent", replyContent);
        apiClient.getDataManager().loadOneEncipherPostJsonInfo("msg/msg/addCmtReply", params)
                .subscribe(new HttpSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResult((String) response);
                    }

                    // Both callbacks check the view first, because the request can finish after
                    // the view is gone.
                    public void handleResult(String response) {
                        if (view != null) {
                            view.hideProgressDialog();
                            view.onReplyAdded();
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
}
