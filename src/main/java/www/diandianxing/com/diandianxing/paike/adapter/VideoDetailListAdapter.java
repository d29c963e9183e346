/*
 * Binds a compact video grid item that shows only the cover image, the formatted like count and
 * the like icon; the cover uses one image as both placeholder and error image.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.NumberFormatUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class VideoDetailListAdapter extends BaseQuickAdapter<VideoListBean, MyViewHolder> {
    private final RequestOptions imageOptions = new RequestOptions();

    public VideoDetailListAdapter(int layoutResId) {
        super(layoutResId);
        imageOptions.placeholder(R.mipmap.video11).error(R.mipmap.video11);
    }

    @Override
    protected void convert(MyViewHolder helper, VideoListBean item) {
        bindVideo(helper, item);
    }

    protected void bindVideo(MyViewHolder holder, VideoListBean data){
        holder.setImageUrl(R.id.iv_img, data.getPicUrl(), imageOptions);
        holder.setText(R.id.tv_heart_num, NumberFormatUtils.formatCount(data.getDzCount()));

        // An isDz of 0 selects the icon_paike_dianzan_s drawable, and any other value selects
        // icon_paike_dianzan.
        if(data.getIsDz()==0)
            holder.setImageResource(R.id.iv_heart,R.drawable.icon_paike_dianzan_s);
        else {
            holder.setImageResource(R.id.iv_heart,R.drawable.icon_paike_dianzan);
        }
    }
}
