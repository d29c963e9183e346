/*
 * Binds one comment notification per list row: who commented, how long ago, the comment text, an
 * excerpt of the post it was left on, and the commenter's avatar. convert hands every row to
 * bindMessage, which subclasses can override, and the avatar options are set once in the
 * constructor and shared by all rows.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.bean.MhPlBean;

/**
 * 评论消息
 */

public class MhPlMsgAdapter extends BaseQuickAdapter<MhPlBean, MyViewHolder> {
    private final RequestOptions options= new RequestOptions();
    public MhPlMsgAdapter(int layoutResId) {
        super(layoutResId);
        options.placeholder(R.mipmap.header_icon_2)
                .error(R.mipmap.header_icon_2);
    }

    @Override
    protected void convert(MyViewHolder helper, MhPlBean item) {
        bindMessage(helper,item);
    }

    protected void bindMessage(MyViewHolder holder,MhPlBean item) {
        holder.setText(R.id.text_name,item.getUserTwoName());
        // An empty add time leaves the time blank rather than reaching Long.parseLong, which would
        // throw on an empty string.
        if(!TextUtils.isEmpty(item.getPlAddtime()))
            holder.setText(R.id.tv_time, DateUtils2.getTimeAgo(Long.parseLong(item.getPlAddtime())));
        else
            holder.setText(R.id.tv_time,"");
        holder.setText(R.id.tv_pl,"评论："+item.getPlContent());
        // A post of type 1 is quoted by its content; any other type is quoted by its title.
        if (item.getTzType() == 1) {
            holder.setText(R.id.tv_des,"原帖："+item.getTzContent());
        } else {
            holder.setText(R.id.tv_des,"原帖："+item.getTzTitle());
        }
        holder.setImageUrl(R.id.img_tou,item.getUserTwoHandImg(),options);
    }
}
