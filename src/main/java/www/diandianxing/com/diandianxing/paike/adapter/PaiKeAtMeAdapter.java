/*
 * Binds rows of mentions of the current user: sender avatar, video cover, nickname, formatted time
 * and title, plus the mentioning comment rendered as HTML. Numeric @ tokens in that comment are
 * replaced in order by atList nicknames wrapped in a pink font tag. fromContent holds only the row
 * being bound.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import android.text.TextUtils;

import java.util.regex.Matcher;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.AtMeListBean;

public class PaiKeAtMeAdapter extends BaseQuickAdapter<AtMeListBean, MyViewHolder> {

    private final RequestOptions videoOptions;
    private final RequestOptions headOptions;
    private String fromContent;

    public PaiKeAtMeAdapter(int layoutResId) {
        super(layoutResId);
        // Covers and avatars use separate options so each gets its own placeholder and error
        // image.
        videoOptions = new RequestOptions();
        videoOptions.placeholder(R.mipmap.video11).error(R.mipmap.video11);

        headOptions = new RequestOptions();
        headOptions.placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2);
    }

    @Override
    protected void convert(MyViewHolder helper, AtMeListBean object) {
        bindAtMe(helper, object);
    }


    protected void bindAtMe(MyViewHolder helper, AtMeListBean s) {

        helper.setImageUrl(R.id.iv_head, s.getAtHeadPic(), headOptions);
        helper.setImageUrl(R.id.iv_video, s.getPicUrl(), videoOptions);
        helper.setText(R.id.tv_nickname, s.getAtNickeName());
        helper.setText(R.id.tv_time, DateUtils2.formatDateTime(s.getAddTime()));
        helper.setText(R.id.tv_des, s.getContentTitle());
        // Avatar and tv_huifu clicks go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.tv_huifu)
        ;

        fromContent = s.getFromConent();
        // Null or empty comment text shows a deleted-comment notice instead of HTML.
        if (TextUtils.isEmpty(fromContent)) {
            helper.setText(R.id.tv_first, "该评论已被删除");
        } else {
            if (s.getAtList() != null && s.getAtList().size() > 0) {
                for (int i = 0; i < s.getAtList().size(); i++) {
                    // quoteReplacement keeps $ or \ in a nickname from being read as a group
                    // reference. For example, "@12 hi" with nickname A becomes "<font
                    // color='#E63FCA'>@A</font> hi".
                    fromContent = fromContent.replaceFirst("@[0-9]\\d*", Matcher.quoteReplacement("<font color='#E63FCA'>@" + s.getAtList().get(i).getNickName() + "</font>"));
                }
            }
            helper.setHtml(R.id.tv_first, fromContent);
        }
    }
}
