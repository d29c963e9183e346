/*
 * Screen for writing a reply to a comment, whose id comes from the "commentId" extra. Typing "@"
 * or tapping tv_at opens PaiKeGuanZhuActivity to pick a user. The picked user comes back as a
 * UserBean on RxBus, and its key decides whether an "@" is inserted in front of the name. Sending
 * hands the comment id and two values from the edit text to CommentReplyPresenter, and
 * onReplyAdded shows a toast and closes the screen.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.ToastUtils;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.presenter.CommentReplyContract;
import www.diandianxing.com.diandianxing.paike.presenter.CommentReplyPresenter;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.UserBean;
import www.diandianxing.com.diandianxing.paike.widgets.MsgEditText;

/**
 * 回复
 */
@InitBase(true)
public class HuiFuActivity extends PaikeBaseActivity implements CommentReplyContract.CommentReplyView {

    private static final String atSymbol = "@";

    @BindView(R.id.et_cmt)
    MsgEditText etCmt;

    /**
     * Defaults to 0 when the extra is missing.
     */
    private int commentId;//回复评论的参数

    private Subscription busSubscription;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter3();
    }

    protected CommentReplyPresenter createPresenter3() {
        return new CommentReplyPresenter(this, apiClient);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Key "@" means the user already typed the symbol, so only the name is inserted. Key "at"
        // came from the button, so the symbol is inserted too. Any other key is ignored.
        busSubscription = RxBus.getDefault().toObserverable(UserBean.class).subscribe(new Action1<UserBean>() {
            @Override
            public void call(UserBean userBean) {
                if (userBean.getKey().equals(atSymbol)) {
                    etCmt.insertAtUser(null, userBean.getBean().getNickName(), userBean.getBean().getBgzId());
                } else if (userBean.getKey().equals("at")) {
                    etCmt.insertAtUser(atSymbol, userBean.getBean().getNickName(), userBean.getBean().getBgzId());
                }
            }
        });
        // Added to the base class's mSubscriptions alongside its other subscriptions.
        mSubscriptions.add(busSubscription);
        initStateBar(R.color.bg_black);
        commentId = getIntent().getIntExtra("commentId", 0);
        etCmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when one character was inserted and the text now ends with '@'. For
                // example, typing "hi@" opens the picker, but pasting several characters at once
                // does not.
                if (count == 1 && s.charAt(s.length() - 1) == atSymbol.charAt(0)) {
                    Intent intent = new Intent(HuiFuActivity.this, PaiKeGuanZhuActivity.class);
                    intent.putExtra("type", atSymbol);
                    startActivity(intent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_huifu;
    }


    @OnClick({R.id.tv_send, R.id.tv_close, R.id.tv_at})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                ((CommentReplyPresenter) presenter).addCommentReply(commentId, etCmt.getUserIdString(), etCmt.getUserId());
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_at:
                Intent intent = new Intent(this, PaiKeGuanZhuActivity.class);
                intent.putExtra("type", "at");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onReplyAdded() {
        ToastUtils.showAppToast("回复成功");
        finish();
    }
}
