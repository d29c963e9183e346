/*
 * Profile screen showing the user's avatar, nickname, credit label, level icon and an
 * auto-scrolling activity list, and routing taps to other screens. An ActivityPresenter is created
 * through the base class and asked for the user on every onResume. The View2 callbacks
 * showUserInfo and showActivities fill the views. showUserInfo keeps the latest PersonBean, which
 * the credit and level taps pass on, and the marquee starts and stops with the activity's
 * visibility.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.widgets.CircleImageView;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.ActBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.ActivityContract;
import www.diandianxing.com.diandianxing.bike.presenter.ActivityPresenter;
import www.diandianxing.com.diandianxing.bike.widgets.VerticalTextview;

// 我的页面
@InitBase(true)
@Deprecated
public class MineActivity extends BaseActivity implements ActivityContract.View2 {
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_paomadeng)
    VerticalTextview tvPaomadeng;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    private RequestOptions requestOptions;
    /**
     * Reused for each navigation that needs extras; it only holds the most recent Intent.
     */
    private Intent intent;
    /**
     * Null until showUserInfo has run; the credit and level taps send whatever it holds at that
     * moment.
     */
    private PersonBean person;


    @Override
    protected BasePresenter createPresenter() {
        return createMinePresenter();
    }

    @Override
    public void showUserInfo(PersonBean model) {
        person = model;
        tvNickName.setText(model.getNickName());
        // The Glide options are built once and reused; the same drawable serves as the placeholder
        // while loading and as the image on failure.
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_tou_big).error(R.drawable.img_tou_big);
        }
        Glide.with(this).load(model.getHandImg()).apply(requestOptions).into(ivImg);
        // An isAuth of exactly "0" picks the first label and any other value the second, with the
        // score tag after a middle dot; a null isAuth throws NullPointerException.
        if (model.getIsAuth().equals("0")) {
            tvPoint.setText("已认证·" + model.getScoretag());
        } else {
            tvPoint.setText("未认证·" + model.getScoretag());
        }
        // Levels "1" to "6" each map to one icon; any other string leaves the icon unchanged, and
        // a null level throws NullPointerException.
        switch (model.getLevel()) {
            case "1":
                ivVip.setImageResource(R.drawable.icon_small_orange);
                break;
            case "2":
                ivVip.setImageResource(R.drawable.icon_small_gray);
                break;
            case "3":
                ivVip.setImageResource(R.drawable.icon_small_yellow);
                break;
            case "4":
                ivVip.setImageResource(R.drawable.icon_small_pink);
                break;
            case "5":
                ivVip.setImageResource(R.drawable.icon_small_blue);
                break;
            case "6":
                ivVip.setImageResource(R.drawable.icon_small_black);
                break;
        }
    }

    @Override
    public void showActivities(final List<ActBean> activities) {
        // Null or empty input returns early, leaving any earlier list on screen.
        if (activities == null || activities.size() == 0) return;
        tvPaomadeng.setTextList(activities);
        tvPaomadeng.setTextStillTime(3000);
        tvPaomadeng.setAnimTime(1000);
        // position indexes the list captured here; the tapped item's detail is sent as "txt" and
        // its intro as "faqName".
        tvPaomadeng.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                intent = new Intent(MineActivity.this, WebActivity.class);
                intent.putExtra("txt", activities.get(position).getActivityDetail());
                intent.putExtra("faqName", activities.get(position).getActivityIntr());
                startActivity(intent);
            }
        });
        tvPaomadeng.startAutoScroll();
    }

    @Override protected void initViewsAndEvents(Bundle savedInstanceState) {

    }

    @Override protected int getContentViewID() {
        return R.layout.ac_mine;
    }

    /**
     * Subclasses can override this hook; onResume casts the base class's presenter to
     * ActivityPresenter and throws ClassCastException if it is anything else.
     */
    protected ActivityPresenter createMinePresenter() {
        return new ActivityPresenter(this, serviceHub);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 仅在控件已附加到窗口时恢复滚动
        if (tvPaomadeng.getHandler() != null) {
            tvPaomadeng.startAutoScroll();
        }
        ((ActivityPresenter) presenter).loadUserInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the restart in onResume, so the marquee does not keep scrolling while the
        // screen is hidden.
        if (tvPaomadeng.getHandler() != null) {
            tvPaomadeng.stopAutoScroll();
        }
    }

    @OnClick({R.id.ib_callback, R.id.tv_edit, R.id.rl_wallet, R.id.rl_kajuan, R.id.rl_route, R.id.rl_invitation, R.id.iv_right, R.id.tv_contact, R.id.tv_point, R.id.iv_vip, R.id.iv_img, R.id.tv_paomadeng})
    public void onViewClicked(View view) {
        // The marquee's own id matches no case, so a tap on the whole view does nothing here; its
        // items open pages through the listener set in showActivities.
        switch (view.getId()) {
            case R.id.ib_callback:
                finish();
                break;
            case R.id.tv_edit:
            case R.id.iv_img:
                startActivity(PersonActivity.class);
                break;
            case R.id.rl_invitation:
                startActivity(InviteActivity.class);
                break;
            case R.id.rl_wallet:
                intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_kajuan:
                startActivity(MyCardActivity.class);
                break;
            case R.id.rl_route:
                startActivity(MyRouteActivity.class);
                break;
            case R.id.iv_right:
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_contact:
                startActivity(KeFuCenterActivity.class);
                break;
            case R.id.tv_point:
                intent = new Intent(this, XinYongActivity.class);
                intent.putExtra("model", person);
                startActivity(intent);
                break;
            case R.id.iv_vip:
                intent = new Intent(this, VipActivity.class);
                intent.putExtra("model", person);
                startActivity(intent);
                break;
        }
    }


}
