package www.diandianxing.com.diandianxing.paike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.AbsBaseFragment;
import com.demo.hjj.library.base.BasePagerAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.NumberFormatUtils;

import java.util.ArrayList;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeFenSiActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeGuanZhuActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKePersonActivity;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;
import www.diandianxing.com.diandianxing.paike.presenter.PersonalInfoContract2;
import www.diandianxing.com.diandianxing.paike.presenter.PersonalInfoPresenter2;

/**
 * 拍客"我的"页签：自己的资料（每次回到页面重新加载），编辑资料、关注和粉丝入口，
 * 以及"作品"（含草稿）和"喜欢"两页。
 */
public class MinePaiKeFragment extends PaikeBaseFragment implements PersonalInfoContract2.PersonalInfoView, View.OnClickListener {

    private ImageView ivHead;
    private TextView tvNickname, tvPaikeNum, tvHuozan, tvGuanzhu, tvFensi, tvQianming, tvWorks, tvLikes;
    private ViewPager vpPager;
    private PaiKeOtherData personData;

    @Override
    protected BasePresenter createPresenter() {
        return new PersonalInfoPresenter2(getActivity(), apiClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mine_paike;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        tvPaikeNum = (TextView) view.findViewById(R.id.tv_paike_num);
        tvHuozan = (TextView) view.findViewById(R.id.tv_huozan);
        tvGuanzhu = (TextView) view.findViewById(R.id.tv_guanzhu);
        tvFensi = (TextView) view.findViewById(R.id.tv_fensi);
        tvQianming = (TextView) view.findViewById(R.id.tv_qianming);
        tvWorks = (TextView) view.findViewById(R.id.tv_works);
        tvLikes = (TextView) view.findViewById(R.id.tv_likes);
        vpPager = (ViewPager) view.findViewById(R.id.vp_pager);
        for (int id : new int[]{R.id.tv_edit, R.id.tv_guanzhu, R.id.tv_fensi, R.id.tv_works, R.id.tv_likes}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // 不带 id 即是自己：作品页会把草稿排在前面
        ArrayList<AbsBaseFragment> fragments = new ArrayList<>();
        fragments.add(MyWorkListFragment.newInstance(null));
        fragments.add(LikeVideoListFragment.newInstance(null));
        vpPager.setAdapter(new BasePagerAdapter(getChildFragmentManager(), fragments));
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PersonalInfoPresenter2) presenter).loadPersonalInfo();
    }

    private void selectTab(int position) {
        tvWorks.setTextColor(getResources().getColor(position == 0 ? R.color.white : R.color.text_8888));
        tvLikes.setTextColor(getResources().getColor(position == 1 ? R.color.white : R.color.text_8888));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Intent intent = new Intent(getActivity(), PaiKePersonActivity.class);
                intent.putExtra("bean", personData);
                startActivity(intent);
                break;
            case R.id.tv_guanzhu:
                startActivity(PaiKeGuanZhuActivity.class);
                break;
            case R.id.tv_fensi:
                startActivity(PaiKeFenSiActivity.class);
                break;
            case R.id.tv_works:
                vpPager.setCurrentItem(0);
                break;
            case R.id.tv_likes:
                vpPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void showPersonalInfo(PaiKeOtherData data) {
        if (data == null) {
            return;
        }
        personData = data;
        Glide.with(this).load(data.getHeadPic())
                .apply(new RequestOptions().placeholder(R.mipmap.header_icon_2).error(R.mipmap.header_icon_2)).into(ivHead);
        tvNickname.setText(data.getNickName());
        tvPaikeNum.setText("拍客号：" + data.getNumber());
        tvHuozan.setText(NumberFormatUtils.formatCount(data.getDzcount()) + " 获赞");
        tvGuanzhu.setText(NumberFormatUtils.formatCount(data.getGzcount()) + " 关注");
        tvFensi.setText(NumberFormatUtils.formatCount(data.getFscount()) + " 粉丝");
        tvQianming.setText("个性签名：" + (TextUtils.isEmpty(data.getSignature()) ? "" : data.getSignature()));
    }
}
