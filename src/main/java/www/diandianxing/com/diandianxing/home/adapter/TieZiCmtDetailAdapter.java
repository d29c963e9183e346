/*
 * Binds each comment on a post: avatar, author name, relative time and the comment text. A comment
 * that replies to another user gets a blue @name prefix rendered as HTML.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.bean.TieZiCmtDetailBean;

/**
 * 帖子评论详情
 */

public class TieZiCmtDetailAdapter extends BaseQuickAdapter<TieZiCmtDetailBean, MyViewHolder> {
    private final RequestOptions options = new RequestOptions();

    public TieZiCmtDetailAdapter(int layoutResId) {
        super(layoutResId);
        options.placeholder(R.mipmap.header_icon_2)
                .error(R.mipmap.header_icon_2);
    }

    @Override
    protected void convert(MyViewHolder helper, TieZiCmtDetailBean item) {
        bindComment(helper,item);
    }

    protected void bindComment(MyViewHolder holder, TieZiCmtDetailBean bean) {
        holder.setImageUrl(R.id.iv_head,bean.getUserHandImg(),options);
        holder.setText(R.id.tv_name,bean.getUserName());
        // Expects plAddtime to hold a number, because Long.parseLong throws on null, empty or
        // non-numeric text.
        holder.setText(R.id.tv_time, DateUtils2.getTimeAgo(Long.parseLong(bean.getPlAddtime())));
        // A non-empty second user id marks a reply. With name X and text hi, the row shows a blue
        // "@X" followed by ":hi". Otherwise the text is set as plain text without HTML.
        if (!TextUtils.isEmpty(bean.getPlUseridtwo())) {
            String str="<font color='#2084FF'>@"+bean.getUserTwoName()+"</font>:";
            holder.setHtml(R.id.tv_cmt,str+bean.getPlContent());
        } else {
            holder.setText(R.id.tv_cmt,bean.getPlContent());
        }

    }


}
