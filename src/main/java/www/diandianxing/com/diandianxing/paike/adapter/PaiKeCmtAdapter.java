/*
 * Binds rows of comments on the user's videos. When cmtId is 0 the row is a plain comment:
 * tv_first shows it with a 评论 prefix and tv_second is hidden. Otherwise tv_first shows the reply
 * with a 回复 prefix. tv_second then shows the comment from getCmtBean, labeled 我 and worded as
 * either a comment or a reply to a named user. All three texts get the same swap of numeric @
 * tokens for pink atList nicknames before setHtml renders them.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import java.util.regex.Matcher;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.CmtListBean;

public class PaiKeCmtAdapter extends BaseQuickAdapter<CmtListBean, MyViewHolder> {

    private final RequestOptions videoOptions;
    private final RequestOptions headOptions;
    /**
     * Reused scratch string. In the reply branch it first holds the incoming text, then the nested
     * comment's text.
     */
    private String content;

    public PaiKeCmtAdapter(int layoutResId) {
        super(layoutResId);
        videoOptions = new RequestOptions();
        videoOptions.placeholder(R.mipmap.video11).error(R.mipmap.video11);

        headOptions = new RequestOptions();
        headOptions.placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2);
    }

    @Override
    protected void convert(MyViewHolder helper, CmtListBean object) {
        bindCmt(helper, object);
    }


    protected void bindCmt(MyViewHolder helper, CmtListBean s) {

        helper.setImageUrl(R.id.iv_head, s.getFromUserPic(), headOptions);
        helper.setImageUrl(R.id.iv_video, s.getPicUrl(), videoOptions);
        helper.setText(R.id.tv_nickname, s.getFromNikeName());
        helper.setText(R.id.tv_time, DateUtils2.formatDateTime(s.getAddTime()));
        helper.setText(R.id.tv_des, s.getContentTitle());
        helper.addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.tv_huifu)
        ;
        // cmtId is numeric here. When it is 0, getCmtBean is never read, so that branch does not
        // need a nested comment.
        if (s.getCmtId() == 0) {
            // setGone(false) hides tv_second and the reply branch makes it visible again, so a
            // recycled row always gets the right state.
            helper.setGone(R.id.tv_second, false);

            content = s.getFromContent();
            if (s.getAtList() != null && s.getAtList().size() > 0) {
                for (int i = 0; i < s.getAtList().size(); i++) {
                    // Tokens are replaced left to right. For example, "@5 ok" with nickname A
                    // becomes "<font color='#E63FCA'>@A</font> ok".
                    content = content.replaceFirst("@[0-9]\\d*", Matcher.quoteReplacement("<font color='#E63FCA'>@" + s.getAtList().get(i).getNickName() + "</font>"));
                }
            }
            helper.setHtml(R.id.tv_first, "评论：" + content);
        } else {
            helper.setGone(R.id.tv_second, true);
            content = s.getFromContent();
            if (s.getAtList() != null && s.getAtList().size() > 0) {
                for (int i = 0; i < s.getAtList().size(); i++) {
                    content = content.replaceFirst("@[0-9]\\d*", Matcher.quoteReplacement("<font color='#E63FCA'>@" + s.getAtList().get(i).getNickName() + "</font>"));
                }
            }

            helper.setHtml(R.id.tv_first, "回复：" + content);

            /**
             * 第二条评论
             */
            content = s.getCmtBean().getFromContent();
            // The nested comment's tokens are filled from its own atList, not the outer row's.
            if (s.getCmtBean().getAtList() != null && s.getCmtBean().getAtList().size() > 0) {
                for (int i = 0; i < s.getCmtBean().getAtList().size(); i++) {
                    content = content.replaceFirst("@[0-9]\\d*", Matcher.quoteReplacement("<font color='#E63FCA'>@" + s.getCmtBean().getAtList().get(i).getNickName() + "</font>"));
                }
            }

            // The nested comment's cmtId picks its wording: 0 gives "我 评论：". Any other value gives
            // "我 回复 @name：", with the reply nickname colored.
            if (s.getCmtBean().getCmtId() == 0) {
                helper.setHtml(R.id.tv_second, "<font color='#E63FCA'>我</font> 评论：" + content);
            } else {
                helper.setHtml(R.id.tv_second, "<font color='#E63FCA'>我</font> 回复 <font color='#E63FCA'>@" + s.getCmtBean().getReplyNikeName() + "</font>：" + content);
            }
        }
    }
}
