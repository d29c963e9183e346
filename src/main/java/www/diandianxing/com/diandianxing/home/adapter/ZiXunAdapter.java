/*
 * Binds a mixed news feed in which each bean's item type picks the row layout. Type 1 is an
 * article row with an image, a title, and like and view counts, while type 2 is an advert row that
 * shows only an image. All images share one drawable as placeholder and error image.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.NumberFormatUtils;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.ZiXunBean;

public class ZiXunAdapter extends BaseMultiItemQuickAdapter<ZiXunBean, MyViewHolder> {
    private final RequestOptions options = new RequestOptions();

    public ZiXunAdapter(List data) {
        super(data);
        options.placeholder(R.drawable.icon_mh_zwt)
                .error(R.drawable.icon_mh_zwt);
        try {
            addItemType(1, R.layout.item_zixun);
            addItemType(2, R.layout.item_guanggao);
        } catch (Exception e) {
        }
    }

    @Override
    protected void convert(MyViewHolder helper, ZiXunBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(MyViewHolder holder, ZiXunBean bean) {
        // Any view type other than 1, including 2, falls to the advert branch, which reads the
        // recommendation image.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setImageUrl(R.id.iv_img, bean.getInfoImg(), options);
                holder.setText(R.id.tv_title, bean.getInfoTitle());
                // count holds likes and count1 holds views, and both must parse as long numbers
                // before formatting.
                holder.setText(R.id.tv_dianzan, "点赞  " + NumberFormatUtils.formatCount(Long.parseLong(bean.getCount())));
                holder.setText(R.id.tv_liulan, "浏览  " + NumberFormatUtils.formatCount(Long.parseLong(bean.getCount1())));
                break;
            default:
                holder.setImageUrl(R.id.iv_img, bean.getTuijianImg(), options);
                break;
        }
    }
}
