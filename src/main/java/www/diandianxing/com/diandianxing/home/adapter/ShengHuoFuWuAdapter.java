/*
 * Binds each life-service post in a feed list: author name and avatar, a month-day date, one line
 * of text, up to nine optional images, counters for views, comments and likes, and the viewer's
 * like state. Avatars and post images use separate Glide options, so each falls back to its own
 * placeholder. convert routes every row to bindItem, and the child click listeners registered at
 * its end let the hosting screen react to a like tap or to a tap on a particular image.
 */
package www.diandianxing.com.diandianxing.home.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

public class ShengHuoFuWuAdapter extends BaseQuickAdapter<ShengHuoFuWuItemBean, MyViewHolder> {
    private final RequestOptions headOptions = new RequestOptions();
    private final RequestOptions imageOptions;
    public ShengHuoFuWuAdapter(int layoutResId) {
        super(layoutResId);
        headOptions.placeholder(R.mipmap.header_icon_2)
                .error(R.mipmap.header_icon_2);
        imageOptions=new RequestOptions();
        imageOptions.placeholder(R.drawable.icon_mh_zwt)
                .error(R.drawable.icon_mh_zwt);
    }

    @Override
    protected void convert(MyViewHolder helper, ShengHuoFuWuItemBean item) {
        bindItem(helper,item);
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(MyViewHolder holder,ShengHuoFuWuItemBean itemBean) {
        holder.setText(R.id.text_name,itemBean.getNickName());
        holder.setText(R.id.tv_time, DateUtils2.formatMonthDay(itemBean.getTzAddtime()));
        // The title wins when present, and a post with an empty title shows its body instead: with
        // title "" and content "Hi", the row shows "Hi".
        String s = TextUtils.isEmpty(itemBean.getTzTitle())? itemBean.getTzContent() : itemBean.getTzTitle();
        holder.setText(R.id.item_count,s);
        holder.setImageUrl(R.id.img_tou,itemBean.getHandImg(),headOptions);
        // All nine image slots follow the same rule. When the slot's URL is non-empty, setGone
        // gets true and the URL is loaded; otherwise setGone gets false. Because every slot is set
        // on each bind, a recycled row never keeps a slot state left over from an earlier post.
        if(!TextUtils.isEmpty(itemBean.getTzImgurl1())){
            holder.setGone(R.id.iv_1,true);
            holder.setImageUrl(R.id.iv_1,itemBean.getTzImgurl1(),imageOptions);
        }else holder.setGone(R.id.iv_1,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl2())){
            holder.setGone(R.id.iv_2,true);
            holder.setImageUrl(R.id.iv_2,itemBean.getTzImgurl2(),imageOptions);
        } else holder.setGone(R.id.iv_2,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl3())){
            holder.setGone(R.id.iv_3,true);
            holder.setImageUrl(R.id.iv_3,itemBean.getTzImgurl3(),imageOptions);
        } else holder.setGone(R.id.iv_3,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl4())){
            holder.setGone(R.id.iv_4,true);
            holder.setImageUrl(R.id.iv_4,itemBean.getTzImgurl4(),imageOptions);
        } else holder.setGone(R.id.iv_4,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl5())){
            holder.setGone(R.id.iv_5,true);
            holder.setImageUrl(R.id.iv_5,itemBean.getTzImgurl5(),imageOptions);
        } else holder.setGone(R.id.iv_5,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl6())){
            holder.setGone(R.id.iv_6,true);
            holder.setImageUrl(R.id.iv_6,itemBean.getTzImgurl6(),imageOptions);
        } else holder.setGone(R.id.iv_6,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl7())){
            holder.setGone(R.id.iv_7,true);
            holder.setImageUrl(R.id.iv_7,itemBean.getTzImgurl7(),imageOptions);
        } else holder.setGone(R.id.iv_7,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl8())){
            holder.setGone(R.id.iv_8,true);
            holder.setImageUrl(R.id.iv_8,itemBean.getTzImgurl8(),imageOptions);
        } else holder.setGone(R.id.iv_8,false);

        if(!TextUtils.isEmpty(itemBean.getTzImgurl9())){
            holder.setGone(R.id.iv_9,true);
            holder.setImageUrl(R.id.iv_9,itemBean.getTzImgurl9(),imageOptions);
        } else holder.setGone(R.id.iv_9,false);


        // A zero count shows a label in place of a number, so a post with no views reads 浏览 and
        // one with 12 views reads 12. The two counters below work the same way.
        if(itemBean.getCount1()==0)
            holder.setText(R.id.text_share,"浏览");
        else
            holder.setText(R.id.text_share, ""+itemBean.getCount1());

        // count3 feeds the text_collect view with the 评论 label, and count2 feeds the like counter.
        if(itemBean.getCount3()==0)
            holder.setText(R.id.text_collect,"评论");
        else
            holder.setText(R.id.text_collect, ""+itemBean.getCount3());

        if(itemBean.getCount2()==0)
            holder.setText(R.id.text_zan,"点赞");
        else
            holder.setText(R.id.text_zan, ""+itemBean.getCount2());

        // An isDz of 0 picks the plain like icon, and any other value picks the _s variant.
        if(itemBean.getIsDz()==0)
            holder.setImageResource(R.id.iv_zan,R.drawable.icon_mh_dz);
        else
            holder.setImageResource(R.id.iv_zan,R.drawable.icon_mh_dz_s);

    // Taps on the like area and on each image slot go to the adapter's child click listener, which
    // tells them apart by view id.
    holder.addOnClickListener(R.id.ll_zan)
            .addOnClickListener(R.id.iv_1)
            .addOnClickListener(R.id.iv_2)
            .addOnClickListener(R.id.iv_3)
            .addOnClickListener(R.id.iv_4)
            .addOnClickListener(R.id.iv_5)
            .addOnClickListener(R.id.iv_6)
            .addOnClickListener(R.id.iv_7)
            .addOnClickListener(R.id.iv_8)
            .addOnClickListener(R.id.iv_9)
                ;
    }
}
