/*
 * Shows the user's VIP level page: avatar, nickname, level badge, a validity date for the current
 * year, a swipeable banner with one benefits page per grade, and a bar showing progress toward the
 * next grade. The user's PersonBean comes from the launching intent or, if absent, from the
 * presenter. showUserInfo stores the level and score, then asks the presenter for the grade list.
 * showGradeList uses those two values to fill the banner and the progress bar. The banner adapter
 * and page listener read grades, so they can only work once showGradeList has stored the list.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.widgets.CircleImageView;

import java.util.Calendar;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.UserInfoContract;
import www.diandianxing.com.diandianxing.bike.presenter.UserInfoPresenterImpl;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.UserGradeBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * 我的Vip等级页面
 */

@InitBase(true)
public class VipActivity extends BaseActivity implements UserInfoContract.UserInfoView {
    /**
     * Glide options giving the avatar a fallback image while loading and on error; rebuilt on each
     * showUserInfo call.
     */
    private RequestOptions requestOptions;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_quanyi_now)
    TextView tvQuanyiNow;
    @BindView(R.id.bga_banner)
    BGABanner bgaBanner;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    /**
     * Profile shown on this page, from the intent or the latest showUserInfo; it is forwarded to
     * the points-exchange screen.
     */
    private PersonBean person;
    /**
     * Grade list from showGradeList, where banner position equals list index; the adapter and page
     * listener both index into it.
     */
    private List<UserGradeBean> grades;
    /**
     * Entry at index level in grades; its score standard is the target used for the points still
     * needed.
     */
    private UserGradeBean currentGrade;
    /**
     * One fifth of ll_1's width; the progress bar grows by this much per completed level.
     */
    private float itemWidth;
    /**
     * User's level as a string, parsed as a 1-based index into grades; values "1" to "6" also pick
     * the badge icon.
     */
    private String level;
    private Intent intent;
    /**
     * User's current score as a decimal string, subtracted from the next grade's score standard.
     */
    private String levelGrade;
    /**
     * Image views of the banner page filled most recently; each fillBannerItem call overwrites all
     * four.
     */
    private ImageView ivDiscount;
    private ImageView ivBirthdayHongbao;
    private ImageView ivPointAdd;
    private ImageView ivDiscountCard;

    /**
     * The casts to UserInfoPresenterImpl elsewhere in this class rely on this returning that
     * concrete type.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected UserInfoPresenterImpl createPresenter() {
        return new UserInfoPresenterImpl(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        tvDetail.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        /**
         * 动态调用线性布局的宽度
         */
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ll_1.measure(w, h);

        // With no profile passed under "model", it is fetched instead; either way showUserInfo is
        // what fills the page.
        person = getIntent().getParcelableExtra("model");
        if (person == null) {
            ((UserInfoPresenterImpl) presenter).loadUserInfo();
        } else {
            showUserInfo(person);
        }
        bgaBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                ivDiscount = itemView.findViewById(R.id.iv_1);
                ivBirthdayHongbao = itemView.findViewById(R.id.iv_2);
                ivPointAdd = itemView.findViewById(R.id.iv_3);
                ivDiscountCard = itemView.findViewById(R.id.iv_4);
                // The discount is parsed as a float and truncated, so "8.5" becomes 8 and shows
                // per_80; values outside 1 to 10 leave the image as it was.
                int discount = (int) Float.parseFloat(grades.get(position).getDiscount());
                switch (discount) {
                    case 1:
                        Glide.with(VipActivity.this).load(R.drawable.per_10).into(ivDiscount);
                        break;
                    case 2:
                        Glide.with(VipActivity.this).load(R.drawable.per_20).into(ivDiscount);
                        break;
                    case 3:
                        Glide.with(VipActivity.this).load(R.drawable.per_30).into(ivDiscount);
                        break;
                    case 4:
                        Glide.with(VipActivity.this).load(R.drawable.per_40).into(ivDiscount);
                        break;
                    case 5:
                        Glide.with(VipActivity.this).load(R.drawable.per_50).into(ivDiscount);
                        break;
                    case 6:
                        Glide.with(VipActivity.this).load(R.drawable.per_60).into(ivDiscount);
                        break;
                    case 7:
                        Glide.with(VipActivity.this).load(R.drawable.per_70).into(ivDiscount);
                        break;
                    case 8:
                        Glide.with(VipActivity.this).load(R.drawable.per_80).into(ivDiscount);
                        break;
                    case 9:
                        Glide.with(VipActivity.this).load(R.drawable.per_90).into(ivDiscount);
                        break;
                    case 10:
                        Glide.with(VipActivity.this).load(R.drawable.per_100).into(ivDiscount);
                        break;
                }
                // "1" shows the active icon and "0" the greyed _s icon; any other value leaves the
                // image unchanged, and a null string throws NullPointerException in the switch.
                String srHongbao = grades.get(position).getSrHongbao();
                switch (srHongbao) {
                    case "1":
                        Glide.with(VipActivity.this).load(R.drawable.shengrihongbao).into(ivBirthdayHongbao);
                        break;
                    case "0":
                        Glide.with(VipActivity.this).load(R.drawable.shengrihongbao_s).into(ivBirthdayHongbao);
                        break;
                }
                // Same "1"/"0" rule as the birthday red packet, applied to the points-bonus icon.
                String czjfStatus = grades.get(position).getCzjfStatus();
                switch (czjfStatus) {
                    case "1":
                        Glide.with(VipActivity.this).load(R.drawable.jifenjiasong).into(ivPointAdd);
                        break;
                    case "0":
                        Glide.with(VipActivity.this).load(R.drawable.jifenjiasong_s).into(ivPointAdd);
                        break;
                }
                // Same "1"/"0" rule, applied to the discount-card icon.
                String zszStatus = grades.get(position).getZszStatus();
                switch (zszStatus) {
                    case "1":
                        Glide.with(VipActivity.this).load(R.drawable.zheshangzhe).into(ivDiscountCard);
                        break;
                    case "0":
                        Glide.with(VipActivity.this).load(R.drawable.zheshangzhe_s).into(ivDiscountCard);
                        break;
                }
            }
        });

        bgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only page selection matters here: the page at level-1 is the user's own grade and is
            // shown in orange with a "当前" prefix; every other grade is grey. For example, with
            // level "3", page 2 is highlighted.
            @Override
            public void onPageSelected(int position) {
                if (position == Integer.parseInt(level) - 1) {
                    tvQuanyiNow.setTextColor(getResources().getColor(R.color.orange_back));
                    tvQuanyiNow.setText("当前" + grades.get(position).getLevelName() + "权益");
                } else {
                    tvQuanyiNow.setTextColor(getResources().getColor(R.color.text_8888));
                    tvQuanyiNow.setText(grades.get(position).getLevelName() + "权益");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_vip;
    }

    /**
     * Single click handler for the four ids wired by the view binder.
     */
    @OnClick({R.id.ib_callback, R.id.tv_right, R.id.tv_detail, R.id.tv_duihuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_callback:
                finish();
                break;
            case R.id.tv_right:
                startActivity(PointForListActivity.class);
                break;
            case R.id.tv_detail:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("xyid", "10");
                startActivity(intent);
                break;
            case R.id.tv_duihuan:
                // Request code 336 is matched in onActivityResult so the profile is reloaded after
                // this screen returns.
                intent = new Intent(this, PointForActivity.class);
                intent.putExtra("model", person);
                startActivityForResult(intent, 336);
                break;
        }
    }

    /**
     * Stores the profile, starts loading the grade list, and fills the header. Levels outside "1"
     * to "6" keep the previous badge image, and a null level throws in the switch.
     */
    @Override
    public void showUserInfo(PersonBean person) {
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.img_tou_small).error(R.drawable.img_tou_small);
        Glide.with(this).load(person.getHandImg()).apply(requestOptions).into(ivImg);//头像
        this.person = person;
        ((UserInfoPresenterImpl) presenter).loadGradeList();
        tvNickName.setText(person.getNickName());//nick_name
        tvVip.setText(person.getLevel_name());//vip_name
        level = person.getLevel();
        levelGrade = person.getLevel_grade();
        switch (level) {
            case "1":
                ivVip.setImageResource(R.drawable.icon_big_orange);
                break;
            case "2":
                ivVip.setImageResource(R.drawable.icon_big_gray);
                break;
            case "3":
                ivVip.setImageResource(R.drawable.icon_big_yellow);
                break;
            case "4":
                ivVip.setImageResource(R.drawable.icon_big_pink);
                break;
            case "5":
                ivVip.setImageResource(R.drawable.icon_big_blue);
                break;
            case "6":
                ivVip.setImageResource(R.drawable.icon_big_black);
                break;
        }
        Calendar instance = Calendar.getInstance();
        // The validity text is always December 31 of the current calendar year, shown as
        // "有效期：YYYY.12.31".
        tvTime.setText("有效期：" + instance.get(Calendar.YEAR) + ".12.31");
        // Resets the benefits label to the user's own level, matching the banner page selected
        // later in showGradeList.
        tvQuanyiNow.setText("当前" + person.getLevel_name() + "权益");
    }

    @Override
    public void showGradeList(List<UserGradeBean> gradeList) {
        // Grades are indexed by level: entry level-1 is the user's own grade and entry level is
        // the next one. With no next grade, the points and the bar are left as they are.
        grades = gradeList;
        // Gives the banner one page per grade using the item layout, and the adapter then fills
        // each page.
        bgaBanner.setData(R.layout.item_vip_quanyi, gradeList, null);
        // Opens the banner on the user's own grade; level "1" selects the first page.
        bgaBanner.setCurrentItem(Integer.parseInt(level) - 1);
        if (Integer.parseInt(level) < gradeList.size()) {
        currentGrade = gradeList.get(Integer.parseInt(level));
        // Points still needed equal the next grade's standard minus the current score; for
        // example, a standard of 300 and a score of 150 show "150".
        tvPoint.setText(Integer.parseInt(currentGrade.getScoreStand()) - Integer.parseInt(levelGrade) + "");
        // Integer division happens before the float conversion, so a width of 503 gives 100. For
        // example, at level 2 alreadyWidth is 100, proportion is (300-150)/(300-100)=0.75, and the
        // bar becomes 100+100*0.25=125 pixels wide.
        itemWidth = ll_1.getWidth() / 5;
        float alreadyWidth = itemWidth * (Integer.parseInt(level) - 1);
        Float proportion = (float) (Integer.parseInt(currentGrade.getScoreStand()) - Integer.parseInt(levelGrade)) / (float) (Integer.parseInt(gradeList.get(Integer.parseInt(level)).getScoreStand()) - Integer.parseInt(gradeList.get(Integer.parseInt(level) - 1).getScoreStand()));
        ViewGroup.LayoutParams params = ivLine.getLayoutParams();
        params.width = (int) (alreadyWidth + itemWidth * (1 - proportion));
        ivLine.setLayoutParams(params);
        }
        // The note always comes from the first grade, whatever the user's level; an empty list
        // throws IndexOutOfBoundsException here.
        tv_text.setText(gradeList.get(0).getMark());
    }

    /**
     * After returning from the exchange screen, the profile is reloaded whatever the result code,
     * so points and level reflect any exchange.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 336) {
            ((UserInfoPresenterImpl) presenter).loadUserInfo();
        }
    }
}
