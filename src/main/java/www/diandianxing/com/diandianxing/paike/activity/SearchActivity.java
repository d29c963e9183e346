/*
 * Runs the search entry screen, which shows the user's recent searches from the local SQLite table
 * "search" above a set of hot-search tags supplied through the HotListView callback. Typing a
 * keyword and pressing the keyboard's search action, or tapping a tag, first writes the keyword
 * into the table and then opens SearchDetailActivity with the keyword as the "key" extra. Tapping
 * a history row opens the same screen with that row's text. The shared historyList is refilled
 * from the database by loadHistory and handed back to the adapter after every resume, single
 * delete or save-driven delete, so the table rather than the adapter is the source of truth.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.db.AppDbHelper;
import www.diandianxing.com.diandianxing.paike.presenter.HotListContract;
import www.diandianxing.com.diandianxing.paike.presenter.HotListPresenterImpl;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.HotListBean;

@InitBase(true)
public class SearchActivity extends PaikeBaseActivity implements TextView.OnEditorActionListener,
        HotListContract.HotListView {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tf_flowlayout)
    TagFlowLayout tfFlowlayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created only in initViewsAndEvents, so it stays null until the views are set up, which is
     * why onResume checks it.
     */
    private BaseQuickAdapter<String, MyViewHolder> adapter;
    private TagAdapter<HotListBean> tagAdapter;
    private SQLiteDatabase database;
    /**
     * Filled by loadHistory and passed to the adapter with setNewData, so clearing and refilling
     * it changes what the adapter holds.
     */
    ArrayList<String> historyList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    protected HotListPresenterImpl createSearchPresenter() {
        return new HotListPresenterImpl(this, apiClient);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes entries saved on the detail screen appear when the user comes back.
        loadHistory();
        if (adapter != null)
            adapter.setNewData(historyList);
    }

    private void loadHistory() {
        historyList.clear();
        database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
        // No selection is given, rows are ordered by id descending and the limit is "5", so only
        // the five newest rows are read; with ids 1 to 8 this yields rows 8, 7, 6, 5 and 4.
        Cursor cursor = database.query("search", new String[]{"title"}, null, null, null, null, "id desc","5");
        while (cursor.moveToNext()) {
            String title = cursor.getString(0);
            historyList.add(title);
        }
        // The cursor is closed before its database, and a fresh helper connection is opened for
        // each read or write.
        cursor.close();
        database.close();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.bg_black);

        etSearch.setOnEditorActionListener(this);
        ((HotListPresenterImpl) presenter).loadHotList();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String, MyViewHolder>(R.layout.item_paike_search) {
            @Override
            protected void convert(MyViewHolder helper, String item) {
                convertSearchItem(helper, item);
            }

            protected void convertSearchItem(final MyViewHolder helper, final String item) {
                helper.setText(R.id.tv_name, item);
                // Registers the iv_del icon as a child click target, which the
                // OnItemChildClickListener below routes to deleteHistory.
                helper.addOnClickListener(R.id.iv_del);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleteHistory(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                // The adapter's own data list supplies the keyword, so the clicked position maps
                // to the shown title.
                intent.putExtra("key", SearchActivity.this.adapter.getData().get(position));
                startActivity(intent);
            }
        });
        adapter.setNewData(historyList);
    }

    /**
     * Deletes every row with the clicked title, drops it from the adapter, then reloads so up to
     * five newest rows are shown again; with six stored rows, deleting one lets the sixth-newest
     * move into view.
     */
    private void deleteHistory(int position) {
        database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
        database.delete("search", "title=?", new String[]{SearchActivity.this.adapter.getData().get(position)});
        database.close();
        adapter.remove(position);
        loadHistory();
        adapter.setNewData(historyList);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_search;
    }

    @OnClick({R.id.tv_cancel, R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                etSearch.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
                // Empties the whole table; setNewData(null) drops the adapter's rows, while
                // historyList keeps its old entries until the next loadHistory.
                database.execSQL("delete from search");
                database.close();
                adapter.setNewData(null);
                break;
        }
    }

    @Override
    public void showHotList(List<HotListBean> list) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Each hot tag is inflated from item_paike_tag and labelled with its hot title.
        tagAdapter = new TagAdapter<HotListBean>(list) {
            private TextView tagView;

            @Override
            public View getView(FlowLayout parent, int position, HotListBean item) {
                View view = inflater.inflate(R.layout.item_paike_tag, tfFlowlayout, false);
                tagView = (TextView) view.findViewById(R.id.flowlayout_tv);
                tagView.setText(item.getHotTitle());
                return tagView;
            }

            @Override
            public void onSelected(final int position, View view) {
                // TagFlowLayout calls onSelected when a tag is tapped; the title is saved before
                // the detail screen opens so it shows in history on return.
                saveHistory(tagAdapter.getItem(position).getHotTitle());

                Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                intent.putExtra("key", tagAdapter.getItem(position).getHotTitle());
                startActivity(intent);
            }

            @Override
            public void unSelected(int i, View view) {

            }
        };
        tfFlowlayout.setAdapter(tagAdapter);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // toast instead of searching.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ToastUtils.showAppToast("请输入关键字");
                } else {
                    saveHistory(etSearch.getText().toString().trim());

                    Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                    intent.putExtra("key", etSearch.getText().toString().trim());
                    startActivity(intent);
                }
                break;
        }
        // Returning false leaves the editor action unconsumed.
        return false;
    }

    /**
     * removeDuplicate runs before the insert; OR IGNORE makes SQLite skip the row instead of
     * failing if it breaks a table constraint.
     */
    public void saveHistory(String title) {
        removeDuplicate();
        database = new AppDbHelper(this, "zhyj", null, 1).getWritableDatabase();
        database.execSQL("insert OR IGNORE into search (title) values(?)", new Object[]{title});
        database.close();
    }

    private void removeDuplicate() {
        // Compares each shown title with the trimmed text in the search box, not with the title
        // parameter of saveHistory, and removes matches through deleteHistory, which also reloads
        // the adapter's data.
        for (int i = 0; i < SearchActivity.this.adapter.getData().size(); i++) {
            if (SearchActivity.this.adapter.getData().get(i).equals(etSearch.getText().toString().trim()))
                deleteHistory(i);
        }
    }
}
