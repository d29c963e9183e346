/*
 * Binds full feed items: thumbnail, video URL, formatted like, share and comment counts, title,
 * nickname and avatar, plus the visibility of several icons driven by flags. Clicks on the add
 * icon, the share and comment counts, the like area and the avatar are registered, so the host's
 * child-click listener receives them. clearData empties the list and redraws the view.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.NumberFormatUtils;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class VideoAdapter extends BaseQuickAdapter<VideoListBean, MyViewHolder> {

    private final RequestOptions headOptions = new RequestOptions();

    public VideoAdapter() {
        super(R.layout.item_video);
        headOptions.placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2);
    }

    @Override
    protected void convert(MyViewHolder helper, VideoListBean item) {
        bindVideo(helper, item);
    }

    protected void bindVideo(MyViewHolder holder, VideoListBean data){
        // The thumbnail loads with null options, so unlike the avatar it has no placeholder or
        // error image set here.
        holder.setImageUrl(R.id.img_thumb,data.getPicUrl(),null);
        holder.setVideoUrl(R.id.video_view,data.getVideoUrl());


        holder.setText(R.id.tv_heart_num,NumberFormatUtils.formatCount(data.getDzCount()));
        holder.setText(R.id.tv_share_num,NumberFormatUtils.formatCount(data.getShareCount()));
        holder.setText(R.id.tv_msg_num,NumberFormatUtils.formatCount(data.getCmtCount()));
        // Any nonzero dangerStatus shows the iv_fengxian icon.
        if(data.getDangerStatus()!=0){
            holder.setVisible(R.id.iv_fengxian,true);
        }else {
            holder.setVisible(R.id.iv_fengxian,false);
        }
        holder.setText(R.id.tv_des,data.getContentTitle());
        holder.setText(R.id.tv_name,data.getNickName());
        holder.setImageUrl(R.id.iv_head,data.getHeadPic(),headOptions);

        holder.addOnClickListener(R.id.iv_add).addOnClickListener(R.id.tv_share_num)
                .addOnClickListener(R.id.tv_msg_num).addOnClickListener(R.id.ll_dz).addOnClickListener(R.id.iv_head);
        // iv_guanggao is hidden only when isAdv is 1.
        if(data.getIsAdv()==1){
            holder.setVisible(R.id.iv_guanggao,false);
        }else {
            holder.setVisible(R.id.iv_guanggao,true);
        }

        // The add icon shows only when all three hold: isGz is nonzero, the author is not the
        // current user, and isAdv is 1.
        if(data.getIsGz()==0||MyApplication.getUserId2().equals(data.getUserId()+"")||data.getIsAdv()!=1){
            holder.setVisible(R.id.iv_add,false);

        }else {
            holder.setVisible(R.id.iv_add,true);

        }
        if(data.getIsDz()==0)
        holder.setImageResource(R.id.iv_heart,R.drawable.heart_icon_bg_s);
        else {
            holder.setImageResource(R.id.iv_heart,R.drawable.heart_icon_bg);
        }
    }
    public  void clearData(){
        // The null check covers a list that was never set; notifyDataSetChanged runs either way,
        // so the view redraws empty.
        if(mData!=null)
            mData.clear();
        notifyDataSetChanged();
    }
}
