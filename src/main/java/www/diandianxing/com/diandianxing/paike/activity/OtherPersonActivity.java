/*
 * Shows another user's profile, identified by the "id" intent extra. The header holds the avatar,
 * counts, signature, tags and a follow button, and below it two tabs list that user's works and
 * liked videos in a ViewPager with a gradient-indicator tab strip. The presenter reloads the
 * profile on every onResume and returns it through showPersonalInfo, which fills the header,
 * caches the data in otherData and refills the tag list. Follow taps call addAttention or
 * removeAttention depending on the button's current text. The onAttentionAdded and
 * onAttentionRemoved callbacks update the button and shift the cached fan count by one, and the
 * like dialog reads the same cached data.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.base.AbsBaseFragment;
import com.demo.hjj.library.base.BasePagerAdapter;
import com.demo.hjj.library.utils.NumberFormatUtils;
import com.demo.hjj.library.widgets.CircleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.widgets.ScaleTransitionPagerTitleView;
import www.diandianxing.com.diandianxing.paike.presenter.PersonalContract;
import www.diandianxing.com.diandianxing.paike.presenter.PersonalPresenterImpl;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeOtherData;
import www.diandianxing.com.diandianxing.paike.fragment.LikeVideoListFragment;
import www.diandianxing.com.diandianxing.paike.fragment.MyWorkListFragment;

@InitBase(value = true)
public class OtherPersonActivity extends PaikeBaseActivity implements PersonalContract.PersonalView{

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_paike_num)
    TextView tvPaikeNum;
    @BindView(R.id.tv_huozan)
    TextView tvHuozan;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_fensi)
    TextView tvFensi;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.tf_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.tv_isgz)
    TextView tvIsgz;

    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Raw list shared with tagAdapter; showPersonalInfo clears and refills this same instance,
     * then hands it back to the adapter.
     */
    private ArrayList tags = new ArrayList();
    private List<String> titles;
    private TagAdapter<String> tagAdapter;
    private RequestOptions glideOptions;
    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;
    private TextView confirmButton;
    private ImageView closeView;
    private TextView huozanNumView;
    private TextView nicknameView;
    /**
     * Tab order matches the fragments list: index 0 holds the works list and index 1 the liked
     * videos.
     */
    String[] tabTitles = {"作品", "喜欢"};
    private ArrayList<AbsBaseFragment> fragments;
    private String userId;
    private PaiKeOtherData otherData;
    /**
     * Reused for each activity launched from onViewClicked.
     */
    private Intent intent;


    @Override
    protected BasePresenter createPresenter() {
        return createOtherPersonPresenter();
    }

    protected PersonalPresenterImpl createOtherPersonPresenter() {
        return new PersonalPresenterImpl(this, apiClient);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_other_person;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.bg_black);
        // This id is passed to both fragments, to the presenter calls and to the activities
        // launched from the header.
        userId = getIntent().getStringExtra("id");


        titles = Arrays.asList(tabTitles);

        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.8f);
        navigator.setAdjustMode(true);

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(OtherPersonActivity.this, R.color.white));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(OtherPersonActivity.this, R.color.white));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager; swiping comes back to the indicator
                        // through the page change listener below.
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The gradient spans x from 0 to 470 px and mirrors beyond that, while
                // MODE_EXACTLY draws a fixed 400 px line, 3 dp high.
                LinearGradient gradient = new LinearGradient(0, 0, 470, UIUtil.dip2px(context, 3), Color.parseColor("#F5515F"), Color.parseColor("#4500ff"), Shader.TileMode.MIRROR);
                indicator.getPaint().setShader(gradient);
                indicator.setLineWidth(400);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colourless drawable that only reports a width, used as a 15 dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(OtherPersonActivity.this, 15);
            }
        });

        // Forwards pager selections to the indicator so that swiping moves the underline.
        final FragmentContainerHelper containerHelper = new FragmentContainerHelper(magicIndicator);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                containerHelper.handlePageSelected(position);
            }
        });
        fragments = new ArrayList<>();
        fragments.add(MyWorkListFragment.newInstance(userId));
        fragments.add(LikeVideoListFragment.newInstance(userId));
        vpPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments));
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        vpPager.setOffscreenPageLimit(1);

        final LayoutInflater systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tagAdapter = new TagAdapter<String>(tags) {

            private TextView tagView;
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each call inflates a new tag layout without attaching it and returns the inner
                // TextView; the tagView field holds only the latest one.
                View layout = systemService.inflate(R.layout.item_paike_tag,
                        mFlowLayout, false);
                tagView = layout.findViewById(R.id.flowlayout_tv);
                tagView.setText(s);
                return tagView;
            }

            // Selecting or deselecting a tag has no effect.
            @Override
            public void onSelected(int position, View view) {

            }

            @Override
            public void unSelected(int position, View view) {

            }

        };
        mFlowLayout.setAdapter(tagAdapter);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes counts and follow state after returning from the
        // activities started here.
        super.onResume();
        ((PersonalPresenterImpl)presenter).loadPersonalInfo(userId);
    }

    @OnClick({R.id.ib_left, R.id.tv_jubao, R.id.tv_guanzhu, R.id.tv_huozan, R.id.tv_fensi, R.id.tv_isgz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_jubao:
                intent = new Intent(this, PaiKeJuBaoTypeActivity.class);
                intent.putExtra("complainUId", ""+userId);
                startActivity(intent);
                break;
            case R.id.tv_guanzhu:
                intent = new Intent(this, PaiKeGuanZhuActivity.class);
                intent.putExtra("id", "" + userId);
                startActivity(intent);
                break;
            case R.id.tv_huozan:
                showLikeDialog();
                break;
            case R.id.tv_fensi:
                intent = new Intent(this, PaiKeFenSiActivity.class);
                intent.putExtra("id", "" + userId);
                startActivity(intent);
                break;
            case R.id.tv_isgz:
                // The button text serves as the state. "自己" marks the user's own profile and does
                // nothing, "关注" sends a follow, and any other text, such as "已关注", sends an
                // unfollow.
                if (!TextUtils.equals("自己", tvIsgz.getText().toString())) {
                    if (TextUtils.equals("关注",tvIsgz.getText().toString())) {
                        //关注
                        ((PersonalPresenterImpl)presenter).addAttention(userId);
                    } else {
                        //取关
                        ((PersonalPresenterImpl)presenter).removeAttention(userId);
                    }
                }
                break;
        }
    }

    private void showLikeDialog() {
        // The dialog and its views are built once; later calls reuse them and only refresh the
        // text.
        if (dialogBuilder == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.dialog_huozan, null);
            dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
            dialogBuilder.setView(view);

            confirmButton = view.findViewById(R.id.bt_confirm);
            huozanNumView = view.findViewById(R.id.tv_huozan_num);
            nicknameView = view.findViewById(R.id.tv_nickname);
            closeView = view.findViewById(R.id.iv_close);
            dialog = dialogBuilder.create();
        }

        // Until showPersonalInfo has delivered data, the dialog keeps whatever text its layout
        // already holds.
        if (otherData != null) {
            huozanNumView.setText("共获得" + otherData.getDzcount() + "个赞");
            nicknameView.setText(otherData.getNickName());
        }

        // The listeners are set again on each show, replacing the earlier ones.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();
    }

    @Override
    public void showPersonalInfo(PaiKeOtherData data) {
        this.otherData = data;

        // The placeholder and the error image are the same default avatar.
        glideOptions = new RequestOptions();
        glideOptions.placeholder(R.mipmap.header_icon_2)
                .error(R.mipmap.header_icon_2);
        Glide.with(this).load(data.getHeadPic()).apply(glideOptions).into(ivHead);

        tvNickname.setText(data.getNickName());
        tvPaikeNum.setText("拍客号：" + data.getNumber());
        tvHuozan.setText(NumberFormatUtils.formatCount(data.getDzcount()) + " 获赞");
        tvGuanzhu.setText(NumberFormatUtils.formatCount(data.getGzcount()) + " 关注");
        tvFensi.setText(NumberFormatUtils.formatCount(data.getFscount()) + " 粉丝");

        // A null or empty signature leaves only the prefix.
        String sign = TextUtils.isEmpty(data.getSignature()) ? "" : data.getSignature();
        tvQianming.setText("个性签名：" + sign);

        // Compares the signed-in user's id with this profile's userId as a string; a match means
        // the user's own profile, whose button shows "自己" and ignores taps.
        if (MyApplication.getUserId2().equals(""+data.getUserId())) {
            tvIsgz.setText("自己");
            tvIsgz.setBackgroundResource(R.drawable.icon_paike_ygz);
        } else {
            //关注 0 是 其他 否
            if (data.getIsGz() == 0){
                tvIsgz.setText("已关注");
                tvIsgz.setBackgroundResource(R.drawable.icon_paike_ygz);
            } else {
                tvIsgz.setText("关注");
                tvIsgz.setBackgroundResource(R.drawable.icon_paike_button_bg);
            }
        }

        // The gender tag always comes first, then the age only when nonzero, then address and xz
        // only when non-empty. For example, gender 2, age 0 and a non-empty address give "美女" plus
        // the address.
        tags.clear();
        //性别 1是帅哥，其他为美女
        if (data.getGender() == 1)
            tags.add("帅哥");
        else
            tags.add("美女");

        if (data.getAges() != 0)
            tags.add("" + data.getAges());

        if (!TextUtils.isEmpty(data.getAddress()))
            tags.add(data.getAddress());

        if (!TextUtils.isEmpty(data.getXz()))
            tags.add(data.getXz());
        tagAdapter.a(tags);
    }

    @Override
    public void onAttentionAdded() {
        tvIsgz.setText("已关注");
        tvIsgz.setBackgroundResource(R.drawable.icon_paike_ygz);
        // The fan count is adjusted locally instead of reloading, so otherData must already have
        // been set by showPersonalInfo.
        otherData.setFscount(otherData.getFscount()+1);
        tvFensi.setText(NumberFormatUtils.formatCount(otherData.getFscount())+" 粉丝");
    }

    @Override
    public void onAttentionRemoved() {
        tvIsgz.setText("关注");
        tvIsgz.setBackgroundResource(R.drawable.icon_paike_button_bg);
        // Mirrors the follow callback: the button returns to "关注" and the cached fan count drops
        // by one.
        otherData.setFscount(otherData.getFscount()-1);
        tvFensi.setText(NumberFormatUtils.formatCount(otherData.getFscount())+" 粉丝");
    }
}
