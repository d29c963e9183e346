/*
 * Binds the user's video grid. A local bitmap marks a draft. Otherwise the review status in isPass
 * decides whether the like icon and count or a status label appear. clearData empties the backing
 * list and redraws it.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.NumberFormatUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class MyWorkListAdapter extends BaseQuickAdapter<VideoListBean, MyViewHolder> {

    private final RequestOptions requestOptions;

    public MyWorkListAdapter(int layoutResId) {
        super(layoutResId);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.video11)
                .error(R.mipmap.video11);
    }

    @Override
    protected void convert(MyViewHolder helper, VideoListBean object) {
        bindVideo(helper, object);
    }


    protected void bindVideo(MyViewHolder helper, VideoListBean s) {

        // A non-null bitmap takes priority over isPass: the row shows as 草稿箱 with the heart hidden
        // and no URL load.
        if (s.getBitmap() != null) {
            helper.setImageBitmap(R.id.iv_img, s.getBitmap());
            helper.setGone(R.id.iv_heart, false);
            helper.setText(R.id.tv_heart_num, "草稿箱");
        } else {
            // isPass 0 shows the like count and icon. 1 and 2 show their review-status text with
            // the heart hidden. Any other value leaves every view as it was.
            switch (s.getIsPass()) {
                case 0:
                    helper.setImageUrl(R.id.iv_img, s.getPicUrl(), requestOptions);
                    helper.setGone(R.id.iv_heart, true);
                    helper.setText(R.id.tv_heart_num, NumberFormatUtils.formatCount(s.getDzCount()));

                    // isDz 0 uses the _s heart drawable; any other value uses the plain one.
                    if (s.getIsDz() == 0) {
                        helper.setImageResource(R.id.iv_heart, R.drawable.icon_paike_dianzan_s);
                    } else {
                        helper.setImageResource(R.id.iv_heart, R.drawable.icon_paike_dianzan);
                    }
                    break;

                case 1:
                    helper.setImageUrl(R.id.iv_img, s.getPicUrl(), requestOptions);
                    helper.setGone(R.id.iv_heart, false);
                    helper.setText(R.id.tv_heart_num, "审核未通过");
                    break;

                case 2:
                    helper.setImageUrl(R.id.iv_img, s.getPicUrl(), requestOptions);
                    helper.setGone(R.id.iv_heart, false);
                    helper.setText(R.id.tv_heart_num, "待审核");
                    break;
            }
        }
    }

    public void clearData(){
        // mData is the adapter's backing list. notifyDataSetChanged redraws every row because no
        // changed range is reported.
        mData.clear();
        notifyDataSetChanged();
    }
}
