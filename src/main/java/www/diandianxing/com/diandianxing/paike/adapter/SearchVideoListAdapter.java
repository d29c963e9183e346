/*
 * Renders search-result videos as cards with a cover, avatar, like count and like icon, and
 * highlights the current keyword in the title and nickname. setKeyword only stores the term for
 * later binds, so rows that are already bound keep their old text until they are rebound.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.NumberFormatUtils;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

public class SearchVideoListAdapter extends BaseQuickAdapter<VideoListBean, MyViewHolder> {
    private final RequestOptions imageOptions = new RequestOptions();
    private final RequestOptions headOptions = new RequestOptions();
    /**
     * Search term to highlight; null or empty turns highlighting off.
     */
    private String keyword;

    public SearchVideoListAdapter(int layoutResId) {
        super(layoutResId);
        imageOptions.placeholder(R.mipmap.video11).error(R.mipmap.video11);
        headOptions.placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2);
    }

    @Override
    protected void convert(MyViewHolder helper, VideoListBean item) {
        bindVideo(helper, item);
    }

    protected void bindVideo(MyViewHolder holder, VideoListBean data){
        holder.setImageUrl(R.id.iv_img, data.getPicUrl(), imageOptions);
        holder.setImageUrl(R.id.iv_head, data.getHeadPic(), headOptions);

        holder.setText(R.id.tv_heart_num, NumberFormatUtils.formatCount(data.getDzCount()));


        // Plain text is used when there is no keyword, no title or no match. Otherwise every
        // occurrence is wrapped in a yellow font tag and shown as HTML: for example, title cat
        // video with keyword cat becomes <font color='#ffff00'>cat</font> video.
        if(TextUtils.isEmpty(keyword)||data.getContentTitle()==null||!data.getContentTitle().contains(keyword)){
            holder.setText(R.id.tv_des, data.getContentTitle());
        }else {
            holder.setHtml(R.id.tv_des, data.getContentTitle().replace(keyword,"<font color='#ffff00'>"+keyword+"</font>"));

        }
        // The same highlighting rule is applied to the nickname.
        if(TextUtils.isEmpty(keyword)||data.getNickName()==null||!data.getNickName().contains(keyword)){
            holder.setText(R.id.tv_name, data.getNickName());
        }else {
            holder.setHtml(R.id.tv_name, data.getNickName().replace(keyword,"<font color='#ffff00'>"+keyword+"</font>"));
        }
        // An isDz of 0 selects the icon_paike_dianzan_s drawable; any other value selects
        // icon_paike_dianzan.
        if(data.getIsDz()==0)
            holder.setImageResource(R.id.iv_heart,R.drawable.icon_paike_dianzan_s);
        else {
            holder.setImageResource(R.id.iv_heart,R.drawable.icon_paike_dianzan);
        }

        // The add icon is hidden for the current user's own videos or when isGz is 0, and shown
        // otherwise.
        if(MyApplication.getUserId2().equals(data.getUserId()+"")||data.getIsGz()==0){
            holder.setVisible(R.id.iv_add,false);

        }else {
            holder.setVisible(R.id.iv_add,true);

        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
