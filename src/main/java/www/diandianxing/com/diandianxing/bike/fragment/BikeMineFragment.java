/*
 * Drives the user's profile screen. When its views are set up, it subscribes to RxBus for avatar
 * updates and asks the ActivityPresenter for the activity list; on every resume it restarts the
 * scrolling banner and requests user info. The presenter answers through showUserInfo, which fills
 * the name, avatar, certification text and level icon and keeps the PersonBean for later clicks,
 * and through showActivities, which feeds the vertical scrolling text and makes each item open a
 * web page. Clicks on bound views open other screens, passing the stored person where needed.
 */
package www.diandianxing.com.diandianxing.bike.fragment;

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
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.widgets.CircleImageView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.InviteActivity;
import www.diandianxing.com.diandianxing.bike.activity.KeFuCenterActivity;
import www.diandianxing.com.diandianxing.bike.activity.MyCardActivity;
import www.diandianxing.com.diandianxing.bike.activity.MyRouteActivity;
import www.diandianxing.com.diandianxing.bike.activity.PersonActivity;
import www.diandianxing.com.diandianxing.bike.activity.SettingActivity;
import www.diandianxing.com.diandianxing.bike.activity.VipActivity;
import www.diandianxing.com.diandianxing.bike.activity.WalletActivity;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;
import www.diandianxing.com.diandianxing.bike.activity.XinYongActivity;
import www.diandianxing.com.diandianxing.bike.presenter.ActivityContract;
import www.diandianxing.com.diandianxing.bike.presenter.ActivityPresenter;
import www.diandianxing.com.diandianxing.bike.bean.ActBean;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseFragment;
import www.diandianxing.com.diandianxing.bike.widgets.VerticalTextview;

public class BikeMineFragment extends BaseFragment implements ActivityContract.View2 {
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_paomadeng)
    VerticalTextview tvPaomadeng;
    /**
     * One Intent field is reused by every navigation that needs extras and is overwritten on each
     * such click.
     */
    private Intent intent;
    private RequestOptions requestOptions;
    /**
     * Null until showUserInfo first runs, so the VIP and credit screens opened before then receive
     * a null "model" extra.
     */
    private PersonBean person;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Only events whose key is "updateHead" are handled, and their value is loaded as the new
        // avatar.
        Subscription subscription = RxBus.getDefault().toObserverable(RxBusBean.class).subscribe(new Action1<RxBusBean>() {
            @Override
            public void call(RxBusBean rxBusBean) {
                if (rxBusBean.getKey().equals("updateHead")) {
                    Glide.with(getActivity()).load(rxBusBean.getValue()).into(ivImg);
                }
            }
        });
        // The subscription is kept in mSubscriptions rather than discarded. The presenter cast
        // below holds because createPresenter returns newPresenter's ActivityPresenter.
        mSubscriptions.add(subscription);

        ((ActivityPresenter) presenter).loadActivities();
    }

    /**
     * Nothing happens in loadData; loading starts in initViews and onResume instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter only forwards here, and because this method is protected, a subclass can
     * supply a different ActivityPresenter.
     */
    protected ActivityPresenter newPresenter() {
        return new ActivityPresenter(getActivity(), serviceHub);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getHandler() is null while the view is not attached to a window, so scrolling starts
        // only for an attached view. User info is then requested on every resume, so the header
        // refreshes each time the screen returns.
        if (tvPaomadeng.getHandler() != null) {
            tvPaomadeng.startAutoScroll();
        }
        ((ActivityPresenter) presenter).loadUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping mirrors the start in onResume, with the same attached-window check.
        if (tvPaomadeng.getHandler() != null) {
            tvPaomadeng.stopAutoScroll();
        }
    }

    @OnClick({2131296456, 2131297048, 2131296556, 2131296568, 2131297055, 2131296968, 2131296533, 2131296781,
            2131296754, 2131296773, 2131296752, 2131296947})
    public void onViewClicked(View view) {
        // iv_img and tv_edit fall through to the same screen, and an id that matches no case is
        // ignored.
        switch (view.getId()) {
            case R.id.iv_img:
            case R.id.tv_edit:
                startActivity(PersonActivity.class);
                break;
            case R.id.iv_right:
                startActivity(SettingActivity.class);
                break;

            case R.id.iv_vip:
                // The VIP screen and the credit screen each receive the last PersonBean under the
                // key "model".
                intent = new Intent(getActivity(), VipActivity.class);
                intent.putExtra("model", person);
                startActivity(intent);
                break;
            case R.id.tv_contact:
                startActivity(KeFuCenterActivity.class);
                break;
            case R.id.tv_point:
                intent = new Intent(getActivity(), XinYongActivity.class);
                intent.putExtra("model", person);
                startActivity(intent);
                break;
            case R.id.rl_route:
                startActivity(MyRouteActivity.class);
                break;
            case R.id.rl_wallet:
                intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_invitation:
                startActivity(InviteActivity.class);
                break;
            case R.id.rl_kajuan:
                startActivity(MyCardActivity.class);
                break;
        }
    }

    @Override
    public void showUserInfo(PersonBean user) {
        person = user;
        tvNickName.setText(user.getNickName());
        // RequestOptions is built on the first call and reused, with one drawable serving as both
        // placeholder and error image.
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_tou_big).error(R.drawable.img_tou_big);
        }
        Glide.with(this).load(user.getHandImg()).apply(requestOptions).into(ivImg);

        // An isAuth of "0" shows the certified label, and any other value the uncertified one,
        // each followed by the score tag.
        if (user.getIsAuth().equals("0")) {
            tvPoint.setText("已认证·" + user.getScoretag());
        } else {
            tvPoint.setText("未认证·" + user.getScoretag());
        }

        // Levels "1" to "6" each pick an icon; any other level leaves ivVip's current image
        // unchanged.
        switch (user.getLevel()) {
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
        // A null or empty list returns before the banner gets text, a listener or timing.
        if (activities == null || activities.size() == 0) return;
        tvPaomadeng.setTextList(activities);
        tvPaomadeng.setTextStillTime(3000);
        tvPaomadeng.setAnimTime(1000);
        tvPaomadeng.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("txt", activities.get(position).getActivityDetail());
                intent.putExtra("faqName", activities.get(position).getActivityIntr());
                startActivity(intent);
            }
        });

        // Scrolling starts as soon as the list is set, apart from the start in onResume.
        tvPaomadeng.startAutoScroll();
    }
}
