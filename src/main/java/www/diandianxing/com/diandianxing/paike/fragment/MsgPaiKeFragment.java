package www.diandianxing.com.diandianxing.paike.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.StatusBarUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.paike.activity.AtMeActivity;
import www.diandianxing.com.diandianxing.paike.activity.CmtActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeDianZanActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeFenSiActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeSettingActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeSysMsgActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeZiXingActivity;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseFragment;
import www.diandianxing.com.diandianxing.paike.bean.MsgNumBean;
import www.diandianxing.com.diandianxing.paike.presenter.MsgCountContract2;
import www.diandianxing.com.diandianxing.paike.presenter.MsgCountPresenter;

public class MsgPaiKeFragment extends PaikeBaseFragment implements MsgCountContract2.MsgCountView {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.sbar)
    RelativeLayout mSbar;
    @BindView(R.id.tv_fensi_num)
    TextView tvFensiNum;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_at_num)
    TextView tvAtNum;
    @BindView(R.id.tv_cmt_num)
    TextView tvCmtNum;
    @BindView(R.id.tv_sys_num)
    TextView tvSysNum;
    private MsgNumBean msgNum = new MsgNumBean();

    @Override
    protected BasePresenter createPresenter() {
        return createMsgPresenter();
    }

    protected MsgCountPresenter createMsgPresenter() {
        return new MsgCountPresenter(getActivity(), apiClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_paike_msg;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mSbar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.convertSize(getContext(), StatusBarUtils.getStatusBarHeight(getContext()))));
        refresh.setProgressViewOffset(true, 50, 200);
        refresh.setSize(SwipeRefreshLayout.LARGE);
        refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.white));
        ((MsgCountPresenter) presenter).loadMsgCount(refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MsgCountPresenter) presenter).loadMsgCount(refresh);

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_setting, R.id.rl_fensi, R.id.rl_zan, R.id.rl_atme, R.id.rl_cmt, R.id.rl_sys, R.id.ib_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(PaiKeSettingActivity.class);
                break;
            case R.id.ib_scan:
                startActivity(PaiKeZiXingActivity.class);
                break;
            case R.id.rl_fensi:
                tvFensiNum.setVisibility(View.GONE);
                msgNum.setFsCount(0);
                if (msgNum.getAtCount() + msgNum.getCmtCount() + msgNum.getDzCount() +
                        msgNum.getFsCount() + msgNum.getSysMsgCount() == 0) {
                    RxBus.getDefault().post(new RxBusBean("msg", "true"));
                }
                startActivity(PaiKeFenSiActivity.class);
                break;
            case R.id.rl_zan:
                tvZanNum.setVisibility(View.GONE);
                msgNum.setDzCount(0);
                if (msgNum.getAtCount() + msgNum.getCmtCount() + msgNum.getDzCount() +
                        msgNum.getFsCount() + msgNum.getSysMsgCount() == 0) {
                    RxBus.getDefault().post(new RxBusBean("msg", "true"));
                }
                startActivity(PaiKeDianZanActivity.class);
                break;
            case R.id.rl_atme:
                tvAtNum.setVisibility(View.GONE);
                msgNum.setAtCount(0);
                if (msgNum.getAtCount() + msgNum.getCmtCount() + msgNum.getDzCount() +
                        msgNum.getFsCount() + msgNum.getSysMsgCount() == 0) {
                    RxBus.getDefault().post(new RxBusBean("msg", "true"));
                }
                startActivity(AtMeActivity.class);
                break;
            case R.id.rl_cmt:
                tvCmtNum.setVisibility(View.GONE);
                msgNum.setCmtCount(0);
                if (msgNum.getAtCount() + msgNum.getCmtCount() + msgNum.getDzCount() +
                        msgNum.getFsCount() + msgNum.getSysMsgCount() == 0) {
                    RxBus.getDefault().post(new RxBusBean("msg", "true"));
                }
                startActivity(CmtActivity.class);
                break;
            case R.id.rl_sys:
                tvSysNum.setVisibility(View.GONE);
                msgNum.setSysMsgCount(0);
                if (msgNum.getAtCount() + msgNum.getCmtCount() + msgNum.getDzCount() +
                        msgNum.getFsCount() + msgNum.getSysMsgCount() == 0) {
                    RxBus.getDefault().post(new RxBusBean("msg", "true"));
                }
                startActivity(PaiKeSysMsgActivity.class);
                break;
        }
    }

    @Override
    public void showMsgCount(MsgNumBean c) {
        if (c.getAtCount() + c.getCmtCount() + c.getDzCount() + c.getFsCount() == 0) {
            RxBus.getDefault().post(new RxBusBean("msg", "true"));
        } else {
            RxBus.getDefault().post(new RxBusBean("msg", "false"));
        }
        msgNum = c;
        if (c.getFsCount() != 0) {
            tvFensiNum.setVisibility(View.VISIBLE);
            tvFensiNum.setText(c.getFsCount() + "");
        } else {
            tvFensiNum.setVisibility(View.GONE);
        }
        if (c.getAtCount() != 0) {
            tvAtNum.setVisibility(View.VISIBLE);
            tvAtNum.setText(c.getAtCount() + "");
        } else {
            tvAtNum.setVisibility(View.GONE);
        }
        if (c.getCmtCount() != 0) {
            tvCmtNum.setVisibility(View.VISIBLE);
            tvCmtNum.setText(c.getCmtCount() + "");
        } else {
            tvCmtNum.setVisibility(View.GONE);
        }
        if (c.getDzCount() != 0) {
            tvZanNum.setVisibility(View.VISIBLE);
            tvZanNum.setText(c.getDzCount() + "");
        } else {
            tvZanNum.setVisibility(View.GONE);
        }
        if (c.getSysMsgCount() != 0) {
            tvSysNum.setVisibility(View.VISIBLE);
            tvSysNum.setText(c.getSysMsgCount() + "");
        } else {
            tvSysNum.setVisibility(View.GONE);
        }
    }
}
