/*
 * Fills each like-notification row with the liker's nickname, a relative time, an excerpt of the
 * liked post and an avatar that falls back to header_icon_2.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.bean.DianZanMsgBean;

public class MhDZMsgAdapter extends BaseQuickAdapter<DianZanMsgBean, MyViewHolder> {
    public MhDZMsgAdapter(int dz_msg_it) {
        super(dz_msg_it);
        // Field initializers run right after super(), so options already exists here even though
        // it is declared below the constructor.
        options.placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2);

    }

    @Override
    protected void convert(MyViewHolder holder, DianZanMsgBean o) {
        bindDianZanMsg(holder, o);
    }

    private final RequestOptions options = new RequestOptions();

    protected void bindDianZanMsg(MyViewHolder childViewHolder, DianZanMsgBean dianZanMsgBean) {
        childViewHolder.setText(R.id.text_name, dianZanMsgBean.getNikeName());
        // The timestamp is a string parsed as a long for getTimeAgo; an empty value shows blank,
        // and a non-numeric one throws NumberFormatException.
        if (!TextUtils.isEmpty(dianZanMsgBean.getDzAddtime())) {
            childViewHolder.setText(R.id.tv_time, DateUtils2.getTimeAgo(Long.parseLong(dianZanMsgBean.getDzAddtime())));
        } else {
            childViewHolder.setText(R.id.tv_time, "");
        }
        // Type 1 posts are excerpted by their content and every other type by its title, both
        // behind the same prefix.
        if (dianZanMsgBean.getTzType() == 1) {
            childViewHolder.setText(R.id.tv_des, "原帖：" + dianZanMsgBean.getTzContent());
        } else {
            childViewHolder.setText(R.id.tv_des, "原帖：" + dianZanMsgBean.getTzTitle());

        }
        childViewHolder.setImageUrl(R.id.img_tou, dianZanMsgBean.getHandImg(), options);

    }
}
