/*
 * Fills each music row with the track name, singer, cover image and time string from a MusicBean.
 * One RequestOptions, built in the constructor, shows the video11 image while a cover loads or
 * when it fails.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.MusicBean;

public class MusicAdapter extends BaseQuickAdapter<MusicBean, MyViewHolder> {
    private final RequestOptions requestOptions;

    public MusicAdapter(int layoutResId) {
        super(layoutResId);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.video11)
                .error(R.mipmap.video11);
    }

    @Override
    protected void convert(MyViewHolder helper, MusicBean object) {
        bindMusic(helper, object);
    }


    /**
     * The time text is shown exactly as getMscTime returns it, with no formatting here.
     */
    protected void bindMusic(MyViewHolder helper, MusicBean s) {
        helper.setText(R.id.tv_name, s.getMscName());
        helper.setText(R.id.tv_des, s.getMscSinger());
        helper.setImageUrl(R.id.iv_image, s.getMscPic(), requestOptions);
        helper.setText(R.id.tv_time, s.getMscTime());
    }
}
