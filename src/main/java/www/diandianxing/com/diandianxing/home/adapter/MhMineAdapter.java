package www.diandianxing.com.diandianxing.home.adapter;

import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DateUtils2;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.bean.ShengHuoFuWuItemBean;

/**
 * Binds one post row: a delete button shown only to the post's author, a title, a split month and
 * day, the text, up to nine image slots, three counters and the like icon. Each bind ends by
 * registering the child views whose taps the list's owner handles. Every image load uses one
 * shared RequestOptions with icon_mh_zwt as both placeholder and error image.
 */
public class MhMineAdapter extends BaseQuickAdapter<ShengHuoFuWuItemBean, MyViewHolder> {
    public MhMineAdapter(int mh_mine_it) {
        super(mh_mine_it);
        // options is already built by its field initializer when this line runs.
        options.placeholder(R.drawable.icon_mh_zwt).error(R.drawable.icon_mh_zwt);

    }

    @Override
    protected void convert(MyViewHolder holder, ShengHuoFuWuItemBean o) {
        bindMineItem(holder, o);
    }

    private final RequestOptions options = new RequestOptions();

    protected void bindMineItem(MyViewHolder childViewHolder, ShengHuoFuWuItemBean shengHuoFuWuItemBean) {
        // Compares with MyApplication.getUserId2(); getTzUserid() is dereferenced, so a post
        // without a user id throws here.
        childViewHolder.setVisible(R.id.tv_del,shengHuoFuWuItemBean.getTzUserid().equals(MyApplication.getUserId2()));

        // A null or empty title falls back to a fixed label.
        childViewHolder.setText(R.id.tv_title, TextUtils.isEmpty(shengHuoFuWuItemBean.getTzTitle()) ? "个人主页" : shengHuoFuWuItemBean.getTzTitle());
        // Expects formatMonthDay to return two parts joined by "-": a result of "3-15" shows "3月"
        // and "15", and a result without "-" makes ss[1] throw.
        String[] ss = DateUtils2.formatMonthDay(shengHuoFuWuItemBean.getTzAddtime()).split("-");
        childViewHolder.setText(R.id.tv_month, ss[0] + "月");
        childViewHolder.setText(R.id.tv_day, ss[1]);
        childViewHolder.setText(R.id.item_count, shengHuoFuWuItemBean.getTzContent());
        // Every slot sets its visibility in both branches because holders are recycled, so a slot
        // shown for one post does not stay shown for the next; the image is loaded only when the
        // URL is non-empty.
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl1())) {
            childViewHolder.setGone(R.id.iv_1, true);
            childViewHolder.setImageUrl(R.id.iv_1, shengHuoFuWuItemBean.getTzImgurl1(), options);
        } else {
            childViewHolder.setGone(R.id.iv_1, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl2())) {
            childViewHolder.setGone(R.id.iv_2, true);
            childViewHolder.setImageUrl(R.id.iv_2, shengHuoFuWuItemBean.getTzImgurl2(), options);
        } else {
            childViewHolder.setGone(R.id.iv_2, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl3())) {
            childViewHolder.setGone(R.id.iv_3, true);
            childViewHolder.setImageUrl(R.id.iv_3, shengHuoFuWuItemBean.getTzImgurl3(), options);
        } else {
            childViewHolder.setGone(R.id.iv_3, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl4())) {
            childViewHolder.setGone(R.id.iv_4, true);
            childViewHolder.setImageUrl(R.id.iv_4, shengHuoFuWuItemBean.getTzImgurl4(), options);
        } else {
            childViewHolder.setGone(R.id.iv_4, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl5())) {
            childViewHolder.setGone(R.id.iv_5, true);
            childViewHolder.setImageUrl(R.id.iv_5, shengHuoFuWuItemBean.getTzImgurl5(), options);
        } else {
            childViewHolder.setGone(R.id.iv_5, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl6())) {
            childViewHolder.setGone(R.id.iv_6, true);
            childViewHolder.setImageUrl(R.id.iv_6, shengHuoFuWuItemBean.getTzImgurl6(), options);
        } else {
            childViewHolder.setGone(R.id.iv_6, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl7())) {
            childViewHolder.setGone(R.id.iv_7, true);
            childViewHolder.setImageUrl(R.id.iv_7, shengHuoFuWuItemBean.getTzImgurl7(), options);
        } else {
            childViewHolder.setGone(R.id.iv_7, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl8())) {
            childViewHolder.setGone(R.id.iv_8, true);
            childViewHolder.setImageUrl(R.id.iv_8, shengHuoFuWuItemBean.getTzImgurl8(), options);
        } else {
            childViewHolder.setGone(R.id.iv_8, false);
        }
        if (!TextUtils.isEmpty(shengHuoFuWuItemBean.getTzImgurl9())) {
            childViewHolder.setGone(R.id.iv_9, true);
            childViewHolder.setImageUrl(R.id.iv_9, shengHuoFuWuItemBean.getTzImgurl9(), options);
        } else {
            childViewHolder.setGone(R.id.iv_9, false);
        }
        // A zero count shows a fixed word instead of the number: count1 of 0 shows the label and
        // 12 shows "12". count1 fills text_share, count3 text_collect and count2 text_zan.
        if (shengHuoFuWuItemBean.getCount1() == 0){
            childViewHolder.setText(R.id.text_share, "浏览");

        }else {
            childViewHolder.setText(R.id.text_share, shengHuoFuWuItemBean.getCount1()+"");

        }
        if (shengHuoFuWuItemBean.getCount3() == 0){
            childViewHolder.setText(R.id.text_collect, "评论");
        }else {
            childViewHolder.setText(R.id.text_collect, shengHuoFuWuItemBean.getCount3()+"");
        }
        if (shengHuoFuWuItemBean.getCount2() == 0){
            childViewHolder.setText(R.id.text_zan, "点赞");
        }else {
            childViewHolder.setText(R.id.text_zan, shengHuoFuWuItemBean.getCount2()+"");

        }
        // isDz of 0 selects icon_mh_dz; any other value selects icon_mh_dz_s.
        if (shengHuoFuWuItemBean.getIsDz() == 0){
            childViewHolder.setImageResource(R.id.iv_zan,R.drawable.icon_mh_dz);
        }else {
            childViewHolder.setImageResource(R.id.iv_zan,R.drawable.icon_mh_dz_s);

        }
        // Registered ids are delivered to the adapter's item-child click listener instead of the
        // row click; the list covers the like area, all nine images and the delete button.
        childViewHolder.addOnClickListener(R.id.ll_zan).addOnClickListener(R.id.iv_1).
                addOnClickListener(R.id.iv_2).addOnClickListener(R.id.iv_3).addOnClickListener(R.id.iv_4).addOnClickListener(R.id.iv_5)
                .addOnClickListener(R.id.iv_6).addOnClickListener(R.id.iv_7).addOnClickListener(R.id.iv_8).addOnClickListener(R.id.iv_9)
        .addOnClickListener(R.id.tv_del);
    }
}
