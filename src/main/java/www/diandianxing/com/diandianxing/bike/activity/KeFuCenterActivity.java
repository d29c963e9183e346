/*
 * Shows a customer-service screen: FAQ categories as selectable tags above a list of questions,
 * plus areas that open ShenBaoActivity, JuBaoActivity, FanKuiActivity or a call dialog. At
 * start-up the presenter is asked for the FAQ list, and also for the about-us data while no
 * service phone is stored. showFaqList is the View2 callback that turns that list into tags.
 * Selecting a tag swaps the question list to that category's children. Tapping a question opens
 * WebActivity with that item's fields, and the call button dials AppConstants.SERVICE_PHONE as it
 * stands at tap time.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.ErrorListAdapter;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.presenter.CustomerServiceContract;
import www.diandianxing.com.diandianxing.bike.presenter.CustomerServicePresenter;
import www.diandianxing.com.diandianxing.bike.bean.KeFuCenterBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

/**
 * 客服中心
 */
public class KeFuCenterActivity extends BaseActivity implements CustomerServiceContract.View2{
    @BindView(R.id.tf_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rv_error_list)
    RecyclerView rvErrorList;
    private ErrorListAdapter errorAdapter;
    private TagAdapter tagAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Returns newPresenter's result. initViewsAndEvents later casts presenter to
        // CustomerServicePresenter, so newPresenter must keep returning that type.
        return newPresenter();
    }

    protected CustomerServicePresenter newPresenter() {
        // serviceHub comes from the base activity and is passed through unchanged.
        return new CustomerServicePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitleName("客服中心");
        initStateBar(R.color.white);
        // The adapter starts empty. Rows arrive only when a tag is selected in showFaqList.
        rvErrorList.setLayoutManager(new LinearLayoutManager(this));
        errorAdapter = new ErrorListAdapter(R.layout.item_error_list);
        rvErrorList.setAdapter(errorAdapter);

        ((CustomerServicePresenter) presenter).loadFaqList();
        // loadAboutUs is requested only while AppConstants.SERVICE_PHONE is empty. The call button
        // below dials whatever SERVICE_PHONE holds when it is pressed.
        if(TextUtils.isEmpty(AppConstants.SERVICE_PHONE)){
            ((CustomerServicePresenter) presenter).loadAboutUs();
        }

        // Reads the tapped row from the adapter's current data, so the extras come from whichever
        // category is shown at tap time.
        errorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(KeFuCenterActivity.this,WebActivity.class);
                intent.putExtra("txt",errorAdapter.getData().get(position).getTxt());
                intent.putExtra("faqId",errorAdapter.getData().get(position).getFaqId());
                intent.putExtra("faqName",errorAdapter.getData().get(position).getFaqName());
                startActivity(intent);
            }
        });
    }


    @Override
    protected int getContentViewID() {
        return R.layout.ac_kefu;
    }

    /**
     * One handler for all four clickable areas. The view binding attaches debounced listeners that
     * forward here.
     */
    @OnClick({R.id.ll_shenbao, R.id.ll_jubao, R.id.ll_fankui, R.id.rl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shenbao:
                startActivity(ShenBaoActivity.class);
                break;
            case R.id.ll_jubao:
                startActivity(JuBaoActivity.class);
                break;
            case R.id.ll_fankui:
                startActivity(FanKuiActivity.class);
                break;
            case R.id.rl_bottom:
                /**
                 * 拨打客服电话
                 * */
                new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("客服在线时间：周一到周五9:00-18:00")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in, and
                                // the user still places the call. Because the number is read at
                                // tap time, a value loaded after the screen opened is used.
                                Intent intent=  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConstants.SERVICE_PHONE));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消",null).create().show();
                break;
        }
    }

    @Override
    public void showFaqList(final List<KeFuCenterBean> faqList) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Each FAQ category becomes one tag showing its faqName. faqList is captured so onSelected
        // can look up the category by tag position.
        tagAdapter = new TagAdapter<KeFuCenterBean>(faqList) {
            private TextView textView;

            @Override
            public View getView(FlowLayout parent, int position, KeFuCenterBean keFuCenterBean) {

                 // Inflated with mFlowLayout only as the source of layout parameters, since attach
                 // is false.
                 textView = (TextView) inflater.inflate(R.layout.tv, mFlowLayout, false)
                        .findViewById(R.id.flowlayout_tv);
                textView.setText(keFuCenterBean.getFaqName());

                return textView;
            }

            @Override
            public void onSelected(int position, View view) {
                if (errorAdapter !=null){
                    // Replaces the question list with the chosen category's children. For example,
                    // selecting the tag at position 2 shows faqList.get(2).getChild().
                    errorAdapter.setNewData(faqList.get(position).getChild());
                }
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        // Marks the first category as selected before the adapter is attached, so the tags start
        // with position 0 checked.
        tagAdapter.setSelectedList(new int[]{0});
        mFlowLayout.setAdapter(tagAdapter);
    }


}
