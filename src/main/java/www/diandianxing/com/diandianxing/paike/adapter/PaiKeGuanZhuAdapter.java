/*
 * Binds rows of followed users with nickname, signature, avatar and a follow button. The logic
 * matches the follower list, except that the row's user id is read from bgzId. Button clicks go to
 * the adapter's item child click listener.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;

public class PaiKeGuanZhuAdapter extends BaseQuickAdapter<PaiKeFenSiBean, MyViewHolder> {

    private final RequestOptions requestOptions;

    public PaiKeGuanZhuAdapter(int layoutResId) {
        super(layoutResId);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.video11)
                .error(R.mipmap.video11);
    }

    @Override
    protected void convert(MyViewHolder helper, PaiKeFenSiBean object) {
        bindGuanZhu(helper, object);
    }


    protected void bindGuanZhu(MyViewHolder helper, PaiKeFenSiBean s) {
        helper.setText(R.id.tv_name, s.getNickName());
        helper.setText(R.id.tv_qianming, s.getSignature());
        helper.setImageUrl(R.id.iv_head, s.getHeadPic(), requestOptions);

        // The own-row check comes first: bgzId equal to the logged-in id, compared as strings,
        // shows 自己. Otherwise isAtt 0 shows 已关注 and any other value shows 关注 with the button
        // background.
        if (MyApplication.getUserId2().equals("" + s.getBgzId())) {
            helper.setBackgroundRes(R.id.tv_isgz, R.drawable.icon_paike_ygz);
            helper.setText(R.id.tv_isgz, "自己");
        } else if (s.getIsAtt() == 0) {
            helper.setBackgroundRes(R.id.tv_isgz, R.drawable.icon_paike_ygz);
            helper.setText(R.id.tv_isgz, "已关注");
        } else {
            helper.setBackgroundRes(R.id.tv_isgz, R.drawable.icon_paike_button_bg);
            helper.setText(R.id.tv_isgz, "关注");
        }

        // Registered on every row, including the user's own, so the click listener has to handle
        // the 自己 case itself.
        helper.addOnClickListener(R.id.tv_isgz);
    }
}
