/*
 * Binds like-notification rows: liker nickname, a label chosen by dzType, a Chinese-format date,
 * avatar and the liked item's picture. Both images share one RequestOptions, so the avatar also
 * falls back to video11.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.DianZanListBean;

public class PaiKeDianZanAdapter extends BaseQuickAdapter<DianZanListBean, MyViewHolder> {

    private final RequestOptions requestOptions;

    public PaiKeDianZanAdapter(int layoutResId) {
        super(layoutResId);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.video11)
                .error(R.mipmap.video11);
    }

    @Override
    protected void convert(MyViewHolder helper, DianZanListBean object) {
        bindDianZan(helper, object);
    }


    protected void bindDianZan(MyViewHolder helper, DianZanListBean s) {

        helper.setText(R.id.tv_name, s.getDzNickName());
        // dzType 0 labels the like as being on a work; any other value labels it as being on a
        // comment.
        if (s.getDzType() == 0) {
            helper.setText(R.id.tv_type, "赞了您的作品");
        } else {
            helper.setText(R.id.tv_type, "赞了您的评论");
        }
        helper.setText(R.id.tv_qianming, DateUtils2.formatCnDate(s.getAddTime()));

        helper.setImageUrl(R.id.iv_head, s.getDzHeadPic(), requestOptions);
        helper.setImageUrl(R.id.iv_image, s.getPicUrl(), requestOptions);

        // Clicks on the avatar and picture are passed to the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_head)
                .addOnClickListener(R.id.iv_image)
        ;
    }
}
