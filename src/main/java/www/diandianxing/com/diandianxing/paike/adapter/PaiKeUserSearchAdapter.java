/*
 * Shows user search results. Each row gets the nickname, signature and avatar, plus a follow
 * button whose label and background depend on whether the row is the current user and on the
 * follow flag. Clicks on that button are registered with the base adapter, so the host's
 * child-click listener handles them.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeUserSearchBean;

public class PaiKeUserSearchAdapter extends BaseQuickAdapter<PaiKeUserSearchBean, MyViewHolder> {
    private final RequestOptions headOptions = new RequestOptions();
    public PaiKeUserSearchAdapter(int layoutResId) {
        super(layoutResId);
        // The same image shows while the avatar loads and when loading fails.
        headOptions.placeholder(R.mipmap.video11).error(R.mipmap.video11);

    }

    @Override
    protected void convert(MyViewHolder helper, PaiKeUserSearchBean item) {
        bindUser(helper, item);
    }

    protected void bindUser(MyViewHolder holder, PaiKeUserSearchBean data){
        holder.setText(R.id.tv_name, data.getNickName());


        holder.setText(R.id.tv_qianming,data.getSignature());
        holder.setImageUrl(R.id.iv_head,data.getHeadPic(),headOptions);

        // Concatenating the id with an empty string turns it into a string so it can be compared
        // with the logged-in user's id; a match shows the label meaning self and skips the follow
        // state.
        if(MyApplication.getUserId2().equals(data.getUserId()+"")){
            holder.setBackgroundRes(R.id.tv_isgz, R.drawable.icon_paike_ygz);
            holder.setText(R.id.tv_isgz, "自己");
        }else {
            // An isAtt of 0 shows the label meaning followed with the icon_paike_ygz background;
            // any other value shows the label meaning follow.
            if(data.getIsAtt() == 0){
                holder.setBackgroundRes(R.id.tv_isgz, R.drawable.icon_paike_ygz);
                holder.setText(R.id.tv_isgz, "已关注");
            }else {
                holder.setBackgroundRes(R.id.tv_isgz, R.drawable.icon_paike_button_bg);
                holder.setText(R.id.tv_isgz, "关注");
            }
        }
        holder.addOnClickListener(R.id.tv_isgz);
    }
    public  void clearData(){
        // Empties the backing list without notifying the view, so the caller has to refresh it.
        mData.clear();
    }
}
