/*
 * Shows a two-column grid of point-redemption items and opens the detail screen for an item only
 * when it is not yet paid and its relegation value does not exceed the user's grade. The grade
 * comes from a PersonBean passed under "model". If none is passed, ProGradePresenter is asked for
 * user info. Either way showPersonInfo stores the grade, fills the header and then requests the
 * items, which arrive in showProGrades. When the detail screen returns, both are reloaded and
 * result 337 is set for the caller.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;

import java.util.Calendar;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.PointForAdapter;
import www.diandianxing.com.diandianxing.bike.presenter.ProGradeContract;
import www.diandianxing.com.diandianxing.bike.presenter.ProGradePresenter;
import www.diandianxing.com.diandianxing.bike.bean.PersonBean;
import www.diandianxing.com.diandianxing.bike.bean.PointForBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

//兑换
@InitBase(true)
public class PointForActivity extends BaseActivity implements ProGradeContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private PointForAdapter adapter;
    private PersonBean person;
    /**
     * Grade from the last PersonBean, parsed as an integer by the item-click filter, so it has to
     * be set by showPersonInfo before a tap is handled.
     */
    private String gradeLevel;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ProGradePresenter newPresenter() {
        return new ProGradePresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PointForAdapter(R.layout.item_point_for);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose isPay equals "1" ignore the tap; any other value falls through to
                // the grade check.
                if (((PointForBean) PointForActivity.this.adapter.getData().get(position)).getIsPay().equals("1")) {
                    return;
                }
                // Both strings are parsed as decimal integers: relegation 5 with grade 3 ignores
                // the tap, while grade 5 or higher opens the detail screen; a non-numeric value
                // makes parseInt throw.
                if (Integer.parseInt(((PointForBean) PointForActivity.this.adapter.getData().get(position)).getRelegation()) > Integer.parseInt(gradeLevel)) {
                    return;
                }
                Intent intent = new Intent(mContext, PointForDetailActivity.class);
                intent.putExtra("bean", (PointForBean) PointForActivity.this.adapter.getData().get(position));
                // Request code 336 is matched in onActivityResult to refresh this screen when the
                // detail screen closes.
                startActivityForResult(intent, 336);
            }
        });
        rvList.setAdapter(adapter);
        person = getIntent().getParcelableExtra("model");
        // Without a passed person the grade arrives later through showPersonInfo, so in both paths
        // the item list is requested only after the grade is known.
        if (person == null) {
            ((ProGradePresenter) presenter).loadUserInfo();
        } else {
            showPersonInfo(person);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_point_for;
    }

    @OnClick({R.id.ib_callback, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_callback:
                finish();
                break;
            case R.id.tv_right:
                startActivity(PointForListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showPersonInfo(PersonBean personBean) {
        gradeLevel = personBean.getLevel_grade();
        // The expiry shown is December 31 of the device's current year, not a value taken from the
        // person data.
        tvDate.setText("有效期至：" + Calendar.getInstance().get(Calendar.YEAR) + ".12.31");
        tvScore.setText(personBean.getLevel_grade());
        // The adapter gets the grade before loadProGrades is called, so it already holds the grade
        // when the new items arrive.
        adapter.setGradeLevel(personBean.getLevel_grade());
        ((ProGradePresenter) presenter).loadProGrades();
    }

    @Override
    public void showProGrades(List<PointForBean> list) {
        adapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with request code 336 refreshes, whatever resultCode the detail screen set;
        // loadUserInfo leads back into showPersonInfo, which requests the list again.
        if (requestCode == 336) {
            ((ProGradePresenter) presenter).loadProGrades();
            ((ProGradePresenter) presenter).loadUserInfo();
            // Result 337 is passed on to this activity's caller even if the detail screen was
            // simply closed.
            setResult(337);
        }
    }
}
