/*
 * Runs a home screen that combines a map, a swipeable gallery of vehicle pictures with five
 * matching labels and spec texts, and a side drawer of account entries. The index car_pos ties the
 * gallery, labels and DescUtil arrays together: swipes, arrow buttons and label taps all set it
 * and call TxtListSelect to repaint. Drawer and booking actions go through noLogin, which opens
 * the login screen with the action number as request code, and onActivityResult replays goTo with
 * that number after a successful login. A scan result yields an order id that is posted for prepay
 * data and handed to UPPayAssistEx. A picked city starts a POI search whose first hit recenters
 * the map and is saved to SharedUtil.
 */
package com.fenvobex.ipaotuitcd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.unionpay.UPPayAssistEx;
import com.fenvobex.commonlib.activity.BaseHomeAc;
import com.fenvobex.commonlib.activity.MyMessageAc;
import com.fenvobex.commonlib.base.ViewPagerNoTitleAdapter;
import com.fenvobex.commonlib.util.AppNameLogoUtil;
import com.fenvobex.commonlib.util.Http;
import com.fenvobex.commonlib.util.UserUtil;
import com.fenvobex.commonlib.util.WebUtil;
import com.fenvobex.commonlib.utils.ActivityUtil;
import com.fenvobex.commonlib.utils.JsonUtil;
import com.fenvobex.commonlib.utils.PermissionUtil;
import com.fenvobex.commonlib.utils.SharedUtil;
import com.fenvobex.commonuser.activity.BlanceAc;
import com.fenvobex.commonuser.activity.CityListAc;
import com.fenvobex.commonuser.activity.CouponAc;
import com.fenvobex.commonuser.activity.MyInfoAc;
import com.fenvobex.commonuser.activity.QRCodeScanAc;
import com.fenvobex.commonuser.lhbj.DescUtil;
import com.fenvobex.commonuser.lhbj.LahuoBanJiaAc;
import com.fenvobex.ipaotuitcd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAc extends BaseHomeAc {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.ll_drawer)
    LinearLayout ll_drawer;
    @BindView(R.id.iv_headportrait)
    ImageView iv_headportrait;
    @BindView(R.id.tv_sanlunche)
    TextView tv_sanlunche;
    @BindView(R.id.tv_xmiaobao)
    TextView tv_xmiaobao;
    @BindView(R.id.tv_zmiaobao)
    TextView tv_zmiaobao;
    @BindView(R.id.tv_xhuoche)
    TextView tv_xhuoche;
    @BindView(R.id.tv_zhuoche)
    TextView tv_zhuoche;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_zhongliang)
    TextView tv_zhongliang;
    @BindView(R.id.tv_ckg)
    TextView tv_ckg;
    @BindView(R.id.tv_tiji)
    TextView tv_tiji;
    @BindView(R.id.ll_lhbj)
    LinearLayout ll_lhbj;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    /**
     * Label views in the same order as the DescUtil arrays, so label i, pager page i and entry i
     * of each array describe one vehicle.
     */
    List<TextView> txtList;
    ArrayList<View> views;
    ViewPagerNoTitleAdapter vpAdapter;
    /**
     * Current vehicle index, shared by the pager listener, the arrow buttons and the label taps;
     * it starts at 0 so the first vehicle is highlighted on entry.
     */
    int car_pos = 0;

    private AMap aMap;
    double mylat;
    double mylng;
    String my_city, car_name;
    Marker locationMarker;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    boolean changeCity = false;//是否切换城市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap MapView needs each Activity lifecycle call forwarded (create, resume, pause,
        // save state, destroy) to render and release its resources.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initAc() {
        tv_title.setText(SharedUtil.getString("city_name"));
        // Cleared here and written again only when a city comes back from the city list in
        // onActivityResult.
        SharedUtil.putString("change_city", "");

        ll_lhbj.setVisibility(View.VISIBLE);

        TxtList();
        DingWei();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the drawer header shows the new name, avatar and phone as soon
        // as a login finished on another screen.
        userInfo();
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void userInfo() {
        // Logged out: the app logo and a placeholder name replace the stored profile data.
        if (!UserUtil.isLogin()) {
            tv_name.setText("未登录");
            iv_headportrait.setImageResource(AppNameLogoUtil.getAppLogo());
            tv_phone.setText("");
        } else {
            tv_name.setText(SharedUtil.getString("nick2"));
            Glide.with(mActivity).load(SharedUtil.getString("headportrait")).into(iv_headportrait);
            tv_phone.setText(SharedUtil.getString("bound_phone"));
        }
    }

    //展示各种货车
    private void TxtList() {
        txtList = new ArrayList<>();
        txtList.add(tv_sanlunche);
        txtList.add(tv_xmiaobao);
        txtList.add(tv_zmiaobao);
        txtList.add(tv_xhuoche);
        txtList.add(tv_zhuoche);
        // Five labels are filled from car_names by index, so that array needs at least five
        // entries.
        for (int i = 0; i < txtList.size(); i++) {
            txtList.get(i).setText(DescUtil.car_names[i]);
        }

        views = new ArrayList<>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // One full-size page per picture; the arrow wrap-around below uses car_pics.length, so the
        // picture count must match the label count for the indexes to line up.
        for (int i = 0; i < DescUtil.car_pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER);//固定图片大小
            iv.setImageResource(DescUtil.car_pics[i]);
            views.add(iv);
        }

        vpAdapter = new ViewPagerNoTitleAdapter(views);
        viewPager.setAdapter(vpAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe stores the new page as car_pos so the arrows continue from the page the
                // user sees.
                car_pos = i;
                TxtListSelect(car_pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Paints the initial selection, because no page-selected event fires for the first page.
        TxtListSelect(car_pos);
    }

    /**
     * Highlights label car_pos1 and resets all the others, then copies the name and the weight,
     * size and volume texts for that index. The name is stored in car_name, which goTo(6) sends
     * on. car_pos1 must be a valid index into every DescUtil array.
     */
    private void TxtListSelect(int car_pos1) {
        for (int i = 0; i < txtList.size(); i++) {
            if (car_pos1 == i) {
                txtList.get(car_pos1).setTextColor(getResources().getColor(R.color.main_orange));
                txtList.get(car_pos1).setBackgroundResource(R.drawable.yuanjiao_bg_gray_kongxin30);
            } else {
                txtList.get(i).setTextColor(getResources().getColor(R.color.txt999));
                txtList.get(i).setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        car_name = DescUtil.car_names[car_pos1];
        tv_zhongliang.setText(DescUtil.car_zhongliang[car_pos1]);
        tv_ckg.setText(DescUtil.car_ckg[car_pos1]);
        tv_tiji.setText(DescUtil.car_tiji[car_pos1]);

        // When a label or arrow picks a new page, the pager fires onPageSelected with the same
        // index, which re-enters this method once; the second setCurrentItem targets the current
        // page, so no further event follows.
        viewPager.setCurrentItem(car_pos1);
    }

    // 地图部分
    private void DingWei() {
        init();

        // A marker and camera move happen only when a stored latitude exists; gdlng is not
        // checked, so both strings must parse as numbers whenever gdlat is set.
        if (!TextUtils.isEmpty(SharedUtil.getString("gdlat"))) {
            mylat = Double.valueOf(SharedUtil.getString("gdlat"));
            mylng = Double.valueOf(SharedUtil.getString("gdlng"));

            LatLng latLng = new LatLng(mylat, mylng);
            locationMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_mygps))
                    .anchor(0.2f, 0.2f));
            // Centers on the stored position at zoom level 13.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        }

        // The title is set from the stored city again here, after it was already set in initAc.
        my_city = SharedUtil.getString("city_name");
        tv_title.setText(my_city);
    }

    private void init() {
        // The map object and its UI settings are set up once; later calls reuse the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);//取消放大缩小按钮
            uiSettings.setMyLocationButtonEnabled(false);//回到中心位置，或者可设置
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_headportrait, R.id.ll_account, R.id.ll_message, R.id.ll_coupon, R.id.ll_order,
            R.id.ll_kefu, R.id.ll_setting, R.id.tv_tiji, R.id.tv_title, R.id.iv_scan, R.id.tv_sanlunche,
            R.id.tv_xmiaobao, R.id.tv_zmiaobao, R.id.tv_xhuoche, R.id.tv_zhuoche, R.id.ll_left, R.id.ll_right,
            R.id.tv_select_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                changeCity = true;
                intent = new Intent(mActivity, CityListAc.class);
                intent.putExtra("type", 1);
                // Request code 13 is matched in onActivityResult to read the chosen city.
                startActivityForResult(intent, 13);
                break;
            case R.id.ll_left:
                // Stepping left past the first picture wraps to the last; with five pictures, 0
                // becomes -1 and then 4.
                car_pos--;
                if (car_pos < 0) {
                    car_pos = DescUtil.car_pics.length - 1;
                }
                TxtListSelect(car_pos);
                break;
            case R.id.ll_right:
                // Stepping right past the last picture wraps to 0.
                car_pos++;
                if (car_pos > DescUtil.car_pics.length - 1) {
                    car_pos = 0;
                }
                TxtListSelect(car_pos);
                break;
            case R.id.iv_back:
                drawer_layout.openDrawer(ll_drawer);
                ll_drawer.requestFocus();
                break;
            case R.id.ll_kefu:
                drawer_layout.closeDrawer(ll_drawer);
                // Dials the number stored under Localphone.
                Http.callphone(mActivity, SharedUtil.getString("Localphone"));
                break;
            case R.id.ll_setting:
                drawer_layout.closeDrawer(ll_drawer);
                intent = new Intent(mContext, TCDUserSettingAc.class);
                startActivity(intent);
                break;
            case R.id.ll_headportrait:
                // Action numbers 1 to 7 are both goTo types and login request codes, so an action
                // interrupted by login resumes with the same number.
                if (noLogin(1)) {
                    goTo(1);
                }
                break;
            case R.id.tv_select_ok:
                if (noLogin(6)) {
                    goTo(6);
                }
                break;
            case R.id.tv_sanlunche:
                car_pos = 0;
                TxtListSelect(car_pos);
                break;
            case R.id.tv_xmiaobao:
                car_pos = 1;
                TxtListSelect(car_pos);
                break;
            case R.id.tv_zmiaobao:
                car_pos = 2;
                TxtListSelect(car_pos);
                break;
            case R.id.tv_xhuoche:
                car_pos = 3;
                TxtListSelect(car_pos);
                break;
            case R.id.tv_zhuoche:
                car_pos = 4;
                TxtListSelect(car_pos);
                break;
            case R.id.ll_message:
                if (noLogin(3)) {
                    goTo(3);
                }
                break;
            case R.id.ll_account:
                if (noLogin(2)) {
                    goTo(2);
                }
                break;
            case R.id.ll_coupon:
                if (noLogin(4)) {
                    goTo(4);
                }
                break;
            case R.id.ll_order:
                if (noLogin(5)) {
                    goTo(5);
                }
                break;
            case R.id.iv_scan:
                if (noLogin(7)) {
                    goTo(7);
                }
                break;
        }
    }

    private void goTo(int type) {
        // Every action closes the drawer first, including ones started from outside it.
        drawer_layout.closeDrawer(ll_drawer);
        if (type == 1) {
            intent = new Intent(mActivity, MyInfoAc.class);
            startActivity(intent);
        } else if (type == 2) {
            intent = new Intent(mActivity, BlanceAc.class);
            startActivity(intent);
        } else if (type == 3) {
            intent = new Intent(mActivity, MyMessageAc.class);
            startActivity(intent);
        } else if (type == 4) {
            intent = new Intent(mActivity, CouponAc.class);
            // Tells the coupon screen which order type to list coupons for.
            intent.putExtra(Http.quan_type, Http.order_type_lhbj);
            startActivity(intent);
        } else if (type == 5) {
            intent = new Intent(mActivity, MyOrderAc.class);
            startActivity(intent);
        } else if (type == 6) {
            intent = new Intent(mContext, LahuoBanJiaAc.class);
            // car_name is the vehicle last chosen through TxtListSelect.
            intent.putExtra("car_name", car_name);
            startActivity(intent);
        } else if (type == 7) {
            // Without camera permission the scanner is not opened; the user is sent to the
            // permission settings instead.
            if (PermissionUtil.checkCameraPermission(this)) {
                BGAQRCodeUtil.setDebug(true);
                intent = new Intent(mActivity, QRCodeScanAc.class);
                // Request code 208 is matched in onActivityResult to read an order_id from the
                // scan.
                startActivityForResult(intent, 208);
            } else {
                PermissionUtil.settingCameraPermission(this);
            }
        }
    }

    //登录判断
    public boolean noLogin(int type) {
        // Returns true when logged in, so the caller runs the action at once. Otherwise it opens
        // the login screen with type as request code and returns false, and the action waits for
        // onActivityResult.
        if (!UserUtil.isLogin()) {
            intent = new Intent(mActivity, TCDUserLoginAc.class);
            startActivityForResult(intent, type);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled login, scan or city picks do nothing
        // here.
        if (resultCode == RESULT_OK) {
            // Codes below 10 come only from noLogin, so they are replayed as goTo actions once the
            // login has succeeded.
            if (requestCode < 10) {
                goTo(requestCode);
            } else {
                if (requestCode == 208) {
                    // The scanner may return without an order id, in which case no payment is
                    // started.
                    if (data != null && data.hasExtra("order_id")) {
                        String order_id = data.getStringExtra("order_id");
                        getOrderPrepayInfo(order_id);
                    }
                } else if (requestCode == 13) {
                    my_city = data.getStringExtra("city_name");
                    tv_title.setText(my_city);
                    SharedUtil.putString("change_city", my_city);
                    // Looks up the new city so the map can be recentered on it.
                    doSearchQueryByKey();
                }
            }
        }
        // The base class sees every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getOrderPrepayInfo(String order_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay_type", "7");
        if (Http.isTCD()) {
            // HashMap.put replaces the earlier value, so pay_type is 10 when Http.isTCD() is true
            // and 7 otherwise.
            map.put("pay_type", "10");
        }
        map.put("operate", "pay_order");
        // No coupon and zero prices are sent, so only the order id selects the order to pay.
        map.put("user_coupon_id", "0");
        map.put("price", "0");
        map.put("price_add", "0");

        String appLastName = ActivityUtil.getAppLastName();
        // Adds an app marker only for the app whose last name segment is ipaotuishopnew.
        if (appLastName.equals("ipaotuishopnew")) {
            map.put("app", "mall");
        }

        pop.show();
        // The dialog shown just before is passed to the request; a successful response goes on to
        // payment, while a failure has no handling here.
        WebUtil.getInstance().Post(pop, "Api&c=My&a=getOrderPrepayInfo", map, new WebUtil.MyCallback() {
            @Override
            public void onSuccess(String response) {
                payByYunShanFu(response);
            }

            @Override
            public void onFail(String code, String errorMsg) {
            }
        });
    }

    //银联支付 测试环境:01;生产环境:00
    private void payByYunShanFu(String response) {
        // The mode string depends only on whether the stored ip value contains the text test.
        String model = SharedUtil.getString("ip").contains("test") ? "01" : "00";
        // pay_info is a JSON string nested inside the response, so it is parsed a second time
        // before tn is read.
        JSONObject jsonObject = JSON.parseObject(JSON.parseObject(response).getString("pay_info"));
        String tn = (String) jsonObject.get("tn");
        Log.e(TAG, "tn=" + tn);
        // The transaction number and mode are passed, with the other two arguments left null.
        UPPayAssistEx.startPay(this, null, null, tn, model);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if the view was never bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public int getSubLayout() {
        return R.layout.ac_home;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQueryByKey() {
        Log.e(TAG, "切换城市");
        pop.show();
        // The city name is both the keyword and the city, so the hits are places matching the city
        // itself.
        query = new PoiSearch.Query(my_city, "", my_city);
        query.setPageSize(20);
        // Only the first page of at most 20 results is requested; page numbering starts at 0.
        query.setPageNum(0);
        query.setCityLimit(true);//限定在当前城市，设置为true，无法取得其它城市的匹配信息，false可以
        poiSearch = new PoiSearch(this, query);
        // The query is kept in a field so the callback can tell whether a result belongs to the
        // latest search.
        poiSearch.setOnPoiSearchListener(new MyPoiSearchListener());
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI信息查询回调方法
     */
    private class MyPoiSearchListener implements PoiSearch.OnPoiSearchListener {
        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            // The loading dialog is dismissed before any check, so it also closes on an error code
            // or an empty result.
            pop.dismiss();
            if (rcode == 1000) {//返回成功码为1000
                if (result != null && result.getQuery() != null) {  // 搜索poi的结果
                    // A result for an older query, for example after switching city twice quickly,
                    // is ignored.
                    if (result.getQuery().equals(query)) {  // 是否是同一条
                        List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        if (poiItems != null && poiItems.size() > 0) {
                            // The first hit stands in for the city center; its coordinates are
                            // stored as strings under change_lat and change_lng.
                            double lat = poiItems.get(0).getLatLonPoint().getLatitude();
                            double lon = poiItems.get(0).getLatLonPoint().getLongitude();
                            LatLng latLng = new LatLng(lat, lon);
                            SharedUtil.putString("change_lat", lat + "");
                            SharedUtil.putString("change_lng", lon + "");
                            // The whole first page of hits is also stored as JSON text.
                            SharedUtil.putString("PoiItem", JsonUtil.objToString(poiItems));
                            // changeLatLng moves the center without changing the zoom level.
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        }
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }
    }
}
