/*
 * Lists refund reasons from DepositReasonPresenterImpl in a RecyclerView. It keeps a single
 * selection in both the beans' check flags and checkedPosition, and on confirm sends that position
 * as the reason. showReasons loads the list, and showReturnSuccess closes the page after a toast.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.TuiYaJinThirdAdapter;
import www.diandianxing.com.diandianxing.bike.bean.TuiYaJinThirdBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.presenter.DepositReasonContract;
import www.diandianxing.com.diandianxing.bike.presenter.DepositReasonPresenterImpl;

/**
 * 退押金_选择原因：单选一个原因后提交退款。原因按列表中的位置（从 1 起）提交。
 */
public class TuiYaJinThirdActivity extends BaseActivity implements DepositReasonContract.DepositReasonView {

    private TuiYaJinThirdAdapter adapter;
    /**
     * -1 means nothing is selected; otherwise it is the adapter index of the checked reason.
     */
    private int checkedPosition = -1;

    @Override
    protected BasePresenter createPresenter() {
        return new DepositReasonPresenterImpl(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_tuiyajin_third;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        setTitleName("退押金");
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TuiYaJinThirdAdapter(R.layout.item_tuiyajin_reason);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<TuiYaJinThirdBean> reasons = adapter.getData();
                // Marks only the tapped row and clears all the others, so at most one reason is
                // checked.
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setCheck(i == position);
                }
                checkedPosition = position;
                // Redraws every row because the previously checked row, wherever it is, must lose
                // its mark.
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the third reason stores position 2 and sends "3"; with nothing
                // chosen, only a warning shows.
                if (checkedPosition < 0) {
                    ToastUtils.showAppToast("请选择退押金原因");
                } else {
                    ((DepositReasonPresenterImpl) presenter).returnDeposit(String.valueOf(checkedPosition + 1));
                }
            }
        });
        ((DepositReasonPresenterImpl) presenter).loadReasons();
    }

    @Override
    public void showReasons(List<TuiYaJinThirdBean> thirdBeans) {
        // Reset because an old position would point into the replaced list; the new beans' own
        // check flags are shown as they arrive.
        checkedPosition = -1;
        adapter.setNewData(thirdBeans);
    }

    @Override
    public void showReturnSuccess() {
        ToastUtils.showAppToast("退押金成功");
        // Closes the reason page after a successful refund.
        finish();
    }
}
