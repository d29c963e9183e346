/*
 * Lets the user pick a place on a map and returns it to the caller with RESULT_OK as lat, log and
 * location extras. After each resume, the first location fix recentres the map and runs a nearby
 * search within 1000 m of it. From then on, a marker pinned to the screen centre marks the point,
 * and a camera stop caused by the user starts a new nearby search at the marker. A search box
 * fetches typed suggestions, and picking one runs a keyword search instead. A successful search
 * fills the list, checks the first place and moves the camera there.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.base.MyViewHolder;
import com.demo.hjj.library.utils.DensityUtils;
import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.adapter.PoiListAdapter;
import www.diandianxing.com.diandianxing.bike.bean.MyPoiBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

@InitBase(true)
public class LocationActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    /**
     * True from each onResume until the first location fix is handled. While it is true,
     * searchNearby does nothing and onMyLocationChange recentres the map and searches.
     */
    private boolean autoLocate = true;//自动定位
    private double searchLat, searchLng;
    /**
     * Last fix from onMyLocationChange. It is null until a fix arrives, and until then the locate
     * button does nothing.
     */
    private LatLng myLatLng;
    /**
     * Stays 0 in this class, so both query builders ask for the first page of 20.
     */
    private int pageNum = 0;
    private PoiSearch poiSearch;
    /**
     * Handed to poiAdapter by setNewData. Searches clear it and onPoiSearched appends to it.
     */
    private ArrayList<MyPoiBean> poiList = new ArrayList<>();
    /**
     * Created once the map has loaded. searchNearby does nothing while it is null.
     */
    private Marker centerMarker;
    private LatLng cameraTarget;
    /**
     * Position of the checked row in poiAdapter. It is reset to 0 on every search callback.
     */
    private int selectedIndex;
    private PoiListAdapter poiAdapter;
    /**
     * Set by a map touch or the locate button. It is cleared before a programmatic move to a
     * chosen place, so only camera moves the user caused start a new nearby search.
     */
    private boolean mapTouched;
    private InputMethodManager inputMethodManager;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    private BaseQuickAdapter<Tip, MyViewHolder> tipAdapter;
    /**
     * Place returned by the confirm button. It is null until a result or row is chosen and is
     * cleared whenever a new search starts.
     */
    private MyPoiBean selectedPoi;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiListAdapter(R.layout.item_poi);
        rvList.setAdapter(poiAdapter);
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already-checked row does nothing. Otherwise the check flag moves
                // from the old row to the tapped one.
                if (position != selectedIndex) {
                    poiAdapter.getData().get(position).setCheck(true);
                    poiAdapter.getData().get(selectedIndex).setCheck(false);
                    selectedIndex = position;
                    poiAdapter.notifyDataSetChanged();
                    // Cleared before moving the camera, so the camera stop that follows animates
                    // the marker without searching again and replacing the list.
                    mapTouched = false;
                    selectedPoi = (MyPoiBean) poiAdapter.getItem(position);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiAdapter.getData().get(position).getLat(), poiAdapter.getData()
                            .get(position).getLog()), 16));
                }
            }
        });
        initMap(savedInstanceState);
        // Nearby-search query with an empty keyword and type and "0316" as the city argument. Each
        // caller sets the bounds before searchPOIAsyn.
        PoiSearch.Query query = new PoiSearch.Query("", "", "0316");
        query.requireSubPois(true);
        query.setPageSize(20);
        query.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so text made only of spaces clears the suggestions instead of sending a
                // query.
                String s1 = s.toString().trim();
                if (TextUtils.isEmpty(s1)) {
                    tipAdapter.setNewData(null);
                } else {
                    // Each non-empty change starts its own asynchronous request behind a progress
                    // dialog, and responses are shown in the order they arrive.
                    showProgressDialog();
                    InputtipsQuery inputQuery = new InputtipsQuery(s1, "0316");
                    inputQuery.setCityLimit(true);//限制在当前城市
                    Inputtips inputTips = new Inputtips(LocationActivity.this, inputQuery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int i) {
                            // The code treats 1000 as success and shows any other code as a toast.
                            // The dialog is hidden on both paths, and a null list leaves the old
                            // suggestions shown.
                            if (i == 1000) {
                                hideProgressDialog();
                                if (list != null)
                                    tipAdapter.setNewData(list);
                            } else {
                                hideProgressDialog();
                                ToastUtils.showAppToast(i + "");
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_item.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new BaseQuickAdapter<Tip, MyViewHolder>(R.layout.item_item_location) {
            @Override
            protected void convert(MyViewHolder holder, Tip item) {
                holder.setText(R.id.tv_item, item.getName());
            }
        };
        tipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a suggestion closes the search panel and runs a keyword search with the
                // suggestion's name, not its coordinates.
                ll_search.setVisibility(View.GONE);
                hideKeyboard();
                searchPoi(tipAdapter.getData().get(position).getName());
            }
        });
        rv_item.setAdapter(tipAdapter);
    }


    private void initMap(Bundle savedInstanceState) {
        //地图设置
        mMapView.onCreate(savedInstanceState);
        // Only the first call fetches the map and sets zoom 16.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        }
        //自定义系统定位小蓝点
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        // The custom icon and the zero-alpha stroke and fill draw R.drawable.icon_location with no
        // visible accuracy circle.
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location));//设置小蓝点的图标
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        locationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(locationStyle);
        // Fixes reach onMyLocationChange once setMyLocationEnabled is turned on.
        aMap.setOnMyLocationChangeListener(this);
        // 直接显示我的位置
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any touch marks the next camera stop as user-driven, which lets searchNearby run
                // a search.
                mapTouched = true;
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The centre marker needs the map projection, so it is added only after the map
                // has loaded.
                addCenterMarker();
            }
        });

        //对amap添加移动地图事件监听器
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Runs after every camera stop, programmatic ones included. searchNearby uses
                // autoLocate and mapTouched to decide whether to search.
                searchNearby();
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_location;
    }


    private void addCenterMarker() {
        // Converts the camera target to screen pixels and pins the marker there. A
        // pixel-positioned marker stays at that screen point as the map pans, so getPosition later
        // gives the map point under it.
        cameraTarget = aMap.getCameraPosition().target;
        Point screenPos = aMap.getProjection().toScreenLocation(cameraTarget);
        centerMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.iv_location)));
        centerMarker.setToTop();
        centerMarker.setPositionByPixels(screenPos.x, screenPos.y);
    }

    @OnClick({R.id.tv_callback, R.id.tv_right, R.id.tv_search, R.id.tv_cancel, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_callback:
                finish();
                break;
            case R.id.tv_right:
                // The confirm button needs a chosen place. It returns lat, log and the place name
                // as extras.
                if (selectedPoi == null) {
                    ToastUtils.showAppToast("请选择位置");
                } else {
                    Intent in = new Intent();
                    in.putExtra("lat", selectedPoi.getLat());
                    in.putExtra("log", selectedPoi.getLog());
                    in.putExtra("location", selectedPoi.getName());
                    setResult(RESULT_OK, in);
                    finish();
                }
                break;
            case R.id.tv_search:
                // Focuses the field before asking for the keyboard so typed input goes to
                // etSearch.
                ll_search.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                showKeyboard();
                break;
            case R.id.tv_cancel:
                ll_search.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case R.id.iv_location:
                // Before the first fix there is no position to move to.
                if (myLatLng == null) {
                    break;
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 16));
                // Marked as user-driven so the camera stop after this move searches around the
                // user's own position.
                mapTouched = true;
                break;
        }
    }


    //centerMarker位置变化，搜索附近
    public void searchNearby() {
        // Skips everything until the marker exists and the auto-locate after resume has run.
        if (centerMarker != null && !autoLocate) {
            cameraTarget = centerMarker.getPosition();
            searchLat = cameraTarget.latitude;
            searchLng = cameraTarget.longitude;


            // Only user-caused moves search. Programmatic moves to a selected place keep the list
            // and only animate the marker.
            if (mapTouched) {
                poiList.clear();
                poiAdapter.notifyDataSetChanged();
                selectedPoi = null;
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(searchLat, searchLng), 1000));
                poiSearch.searchPOIAsyn();
            }
            // Takes a point 125 dp above the marker on screen and converts it back to map
            // coordinates to use as the animation end point.
            Point screenPos = aMap.getProjection().toScreenLocation(cameraTarget);
            screenPos.y -= DensityUtils.dpToPx(this, 125f);
            LatLng latLng = aMap.getProjection().fromScreenLocation(screenPos);
            Animation animation = new TranslateAnimation(latLng);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // Sample values: input 0 gives 0, 0.25 gives 0.375 and 0.5 gives 0.5. The
                        // other branch gives about 0.067 at 0.75 and 0 at 1, so the marker rises
                        // halfway toward the end point and drops back to where it started.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            centerMarker.setAnimation(animation);
            //开始动画
            centerMarker.startAnimation();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every fix updates myLatLng and the app-wide location, even when no search follows.
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        myLatLng = new LatLng(lat, lng);
        MyApplication.getInstance().setLocation(myLatLng);
        // Only the first fix after resume recentres the map and searches. autoLocate is cleared at
        // the end so later fixes leave the camera alone.
        if (autoLocate) {
            searchLat = lat;
            searchLng = lng;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 16));
            poiList.clear();
            poiAdapter.notifyDataSetChanged();
            selectedPoi = null;
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(searchLat, searchLng), 1000));
            poiSearch.searchPOIAsyn();
            autoLocate = false;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // Reset before results are read, matching the first row that is checked below.
        selectedIndex = 0;
        // The code treats 1000 as success. Any other code is shown as a toast, and the list stays
        // as the started search left it, already emptied.
        if (i == 1000) {
            if (result != null) {
                // Results are appended. Every search empties poiList before starting.
                for (PoiItem item : result.getPois()) {
                    poiList.add(new MyPoiBean(item.getTitle(), item.getSnippet(), item.getLatLonPoint().getLatitude(),
                            item.getLatLonPoint().getLongitude()));
                }
                // An empty result leaves nothing selected. Otherwise the first place is checked
                // and selected, and mapTouched is cleared so the camera move to it does not start
                // another nearby search.
                if (result.getPois().size() > 0) {
                    poiList.get(0).setCheck(true);
                    selectedPoi = poiList.get(0);
                    mapTouched = false;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(result.getPois().get(0).getLatLonPoint().getLatitude(),
                            result.getPois().get(0).getLatLonPoint().getLongitude()), 16));
                }
            }
            // Hands poiList itself to the adapter, so later clear calls on poiList empty the shown
            // rows too.
            poiAdapter.setNewData(poiList);
        } else {
            ToastUtils.showAppToast(i + "");
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void searchPoi(String keyWord) {
        poiList.clear();
        poiAdapter.notifyDataSetChanged();
        selectedPoi = null;
        // Keyword search with no bounds, run on a new PoiSearch object. Its results reach
        // onPoiSearched just like nearby searches.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "0316");
        query.requireSubPois(true);
        query.setPageSize(20);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
        // Each resume turns auto-locate back on, so the next fix recentres the map and searches
        // again.
        autoLocate = true;
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
        // Cleared on pause so fixes arriving while paused start no search. onResume sets it back.
        autoLocate = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle that a recreated activity passes
        // through initMap to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    private void hideKeyboard() {
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from rl. The manager is looked up once and then cached.
        inputMethodManager.hideSoftInputFromWindow(rl.getWindowToken(), 0);
    }


    private void showKeyboard() {
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etSearch, 0);
    }
}
