/*
 * Binds follower rows with nickname, signature, avatar and a follow button whose text and
 * background show the relation to the current user. Button clicks go to the adapter's item child
 * click listener.
 */
package www.diandianxing.com.diandianxing.paike.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.MyViewHolder;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeFenSiBean;

public class PaiKeFenSiAdapter extends BaseQuickAdapter<PaiKeFenSiBean, MyViewHolder> {

    private final RequestOptions requestOptions;

    public PaiKeFenSiAdapter(int layoutResId) {
        super(layoutResId);
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.video11)
                .error(R.mipmap.video11);
    }

    @Override
    protected void convert(MyViewHolder helper, PaiKeFenSiBean object) {
        bindFenSi(helper, object);
    }


    protected void bindFenSi(MyViewHolder helper, PaiKeFenSiBean s) {
        helper.setText(R.id.tv_name, s.getNickName());
        helper.setText(R.id.tv_qianming, s.getSignature());
        helper.setImageUrl(R.id.iv_head, s.getHeadPic(), requestOptions);

        // Order matters: a row whose gzId equals the logged-in id, compared as strings, shows 自己
        // before isAtt is checked. After that, isAtt 0 shows 已关注 with the followed background, and
        // any other value shows 关注 with the button background.
        if (MyApplication.getUserId2().equals("" + s.getGzId())) {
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
