/*
 * Robolectric tests that start the app's launch activity, asserted to be HomeAc, against a local
 * AppServer. Each test seeds preferences, clicks views and checks texts, colours, started intents
 * and stored values. Other screens are built separately, and their results are fed back to HomeAc
 * with receiveResult. Helpers combine clicking with idling the main looper, poll for work done on
 * WebUtil's thread, and check which of the five car tabs is selected.
 */
package com.fenvobex.ipaotuitcd.activity;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.amap.api.maps.model.LatLng;
import com.fenvobex.commonlib.activity.MyMessageAc;
import com.fenvobex.commonlib.util.*;
import com.fenvobex.commonlib.utils.SharedUtil;
import com.fenvobex.commonuser.activity.*;
import com.fenvobex.commonuser.lhbj.*;
import com.fenvobex.ipaotuitcd.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeAcTest {
    /**
     * Set once for all tests by startServer.
     */
    static String ip;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. The trailing slash is needed because WebUtil
        // appends index.php directly.
        ip = "http://127.0.0.1:" + AppServer.start(0).getAddress().getPort() + "/";
    }

    /**
     * prefs are key and value pairs, for example home("uid", "u1"). ip is stored first so that
     * HomeAc's requests reach the test server.
     */
    static HomeAc home(String... prefs) {
        SharedUtil.putString("ip", ip);
        for (int i = 0; i < prefs.length; i += 2) {
            SharedUtil.putString(prefs[i], prefs[i + 1]);
        }
        Context app = RuntimeEnvironment.getApplication();
        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(HomeAc.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    static String text(Activity ac, int id) {
        return ((TextView) ac.findViewById(id)).getText().toString();
    }

    // ButterKnife takes another click once the main looper has run.
    static void click(Activity ac, int id) {
        ac.findViewById(id).performClick();
        // idleFor advances the paused main looper by one second, running tasks posted within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * An id of 0 skips the click, for starts caused by receiveResult. getNextStartedActivity
     * consumes the intent it returns.
     */
    static Intent opens(Activity ac, int id, Class<?> screen) {
        if (id != 0) {
            click(ac, id);
        }
        Intent intent = shadowOf(ac).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, idling the main looper each round so
     * posts from background threads run; fails if the condition never holds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The selected tab is orange and the next one grey, wrapping so that pos 4 checks tab 0; the
     * detail texts and the pager page must match the same index.
     */
    static void assertCar(HomeAc ac, int pos) {
        assertEquals(ac.getColor(R.color.main_orange), ac.txtList.get(pos).getCurrentTextColor());
        assertEquals(ac.getColor(R.color.txt999), ac.txtList.get((pos + 1) % 5).getCurrentTextColor());
        assertEquals(DescUtil.car_zhongliang[pos] + DescUtil.car_ckg[pos] + DescUtil.car_tiji[pos],
                text(ac, R.id.tv_zhongliang) + text(ac, R.id.tv_ckg) + text(ac, R.id.tv_tiji));
        assertEquals(pos, ac.viewPager.getCurrentItem());
    }

    // Also the README's start (settings as -D options): prints what the screen shows.
    @Test
    public void startsAtHomeWithCityFirstCarAndMarker() {
        String city = System.getProperty("city_name", "北京");
        String lat = System.getProperty("gdlat", "39.9"), lng = System.getProperty("gdlng", "116.4");
        HomeAc ac = home("city_name", city, "gdlat", lat, "gdlng", lng);
        assertEquals(HomeAc.class.getName(), ac.getIntent().getComponent().getClassName());
        System.out.println("HomeAc shows: " + shadowOf(ac.getWindow().getDecorView()).innerText());
        // The title shows the stored city, and tv_zhuoche shows the fifth car name.
        assertEquals(city + DescUtil.car_names[4], text(ac, R.id.tv_title) + text(ac, R.id.tv_zhuoche));
        assertEquals(5, ac.viewPager.getAdapter().getCount());
        assertCar(ac, 0);
        // The marker sits at the stored gdlat and gdlng.
        assertEquals(new LatLng(Double.valueOf(lat), Double.valueOf(lng)), ac.locationMarker.getPosition());
    }

    @Test
    public void tabsArrowsAndPagesSelectACar() {
        HomeAc ac = home();
        // With no stored coordinates, no marker is made.
        assertNull(ac.locationMarker);
        // The left arrow wraps from car 0 to car 4, and the right arrow goes back to 0.
        click(ac, R.id.ll_left);
        assertCar(ac, 4);
        click(ac, R.id.ll_right);
        assertCar(ac, 0);
        ac.viewPager.setCurrentItem(1);
        assertCar(ac, 1);
    }

    @Test
    public void drawerShowsTheUserAndOpensItsScreens() {
        // Localphone supplies the number that the kefu item dials.
        HomeAc ac = home("Localphone", "4000000000");
        click(ac, R.id.iv_back);
        ac.drawer_layout.computeScroll(); // a frame, which Robolectric doesn't draw
        assertTrue(ac.drawer_layout.isDrawerVisible(ac.ll_drawer));
        // With no uid, the two texts together read 未登录.
        assertEquals("未登录", text(ac, R.id.tv_name) + text(ac, R.id.tv_phone));
        assertEquals(R.mipmap.ic_launcher, shadowOf(ac.iv_headportrait.getDrawable()).getCreatedFromResId());
        opens(ac, R.id.ll_setting, TCDUserSettingAc.class);
        click(ac, R.id.ll_kefu);
        assertEquals("tel:4000000000", shadowOf(ac).getNextStartedActivity().getDataString());
        // Once a uid is stored, these items open their own screens rather than login.
        SharedUtil.putString("uid", "u1");
        int[] items = {R.id.ll_headportrait, R.id.ll_account, R.id.ll_message, R.id.ll_order};
        Class<?>[] screens = {MyInfoAc.class, BlanceAc.class, MyMessageAc.class, MyOrderAc.class};
        for (int i = 0; i < items.length; i++) {
            opens(ac, items[i], screens[i]);
        }
        assertEquals(Http.order_type_lhbj, opens(ac, R.id.ll_coupon, CouponAc.class).getStringExtra(Http.quan_type));
        click(ac, R.id.tv_zhuoche);
        // Selecting the fifth car and confirming passes its name on as car_name.
        assertEquals("中货车", opens(ac, R.id.tv_select_ok, LahuoBanJiaAc.class).getStringExtra("car_name"));
    }

    @Test
    public void loginGateRunsTheAskedActionAfterSignIn() throws Exception {
        HomeAc ac = home();
        // Without a uid, the head portrait item opens login instead of MyInfoAc.
        Intent login = opens(ac, R.id.ll_headportrait, TCDUserLoginAc.class);
        // A cancelled login starts nothing.
        shadowOf(ac).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(ac).getNextStartedActivity());

        TCDUserLoginAc loginAc = Robolectric.buildActivity(TCDUserLoginAc.class).setup().get();
        loginAc.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // An empty phone must neither log in nor finish the screen.
        assertFalse(UserUtil.isLogin() || loginAc.isFinishing());
        ((TextView) loginAc.findViewById(R.id.et_phone)).setText("13800000000");
        // The password stays empty; AppServer checks only the phone.
        loginAc.findViewById(R.id.tv_login).performClick();
        await(loginAc::isFinishing);
        // Handing back login's RESULT_OK runs the deferred action, which opens MyInfoAc.
        shadowOf(ac).receiveResult(login, shadowOf(loginAc).getResultCode(), null);
        opens(ac, 0, MyInfoAc.class);
        // Called directly so the drawer rereads nick2 and bound_phone, which AppServer answered as
        // 用户 plus the phone and the phone itself.
        ac.onResume();
        assertEquals("用户13800000000 13800000000", text(ac, R.id.tv_name) + " " + text(ac, R.id.tv_phone));
    }

    @Test
    public void pickedCityBecomesTitleAndMovesTheMap() {
        HomeAc ac = home();
        // The title opens the city list with type 1.
        Intent pick = opens(ac, R.id.tv_title, CityListAc.class);
        assertEquals(1, pick.getIntExtra("type", 0));
        Activity list = Robolectric.buildActivity(CityListAc.class).setup().get();
        ((ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        shadowOf(ac).receiveResult(pick, RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("上海上海", text(ac, R.id.tv_title) + SharedUtil.getString("change_city"));
        // The dialog stays up until the POI search posts its result, which idle() delivers.
        assertTrue(ac.pop.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ac.pop.isShowing());
        // These are the coordinates of 上海站 in the stub's table.
        assertEquals("31.2495,121.4557", SharedUtil.getString("change_lat") + "," + SharedUtil.getString("change_lng"));
        assertTrue(SharedUtil.getString("PoiItem").contains("上海站"));

        // A city with no entry in the table leaves the stored coordinates unchanged.
        shadowOf(ac).receiveResult(pick, RESULT_OK, new Intent().putExtra("city_name", "三沙"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31.2495", SharedUtil.getString("change_lat"));
    }

    @Test
    public void scanPaysOnlyAScannedOrderTheServerAnswers() throws Exception {
        HomeAc ac = home("uid", "u1");
        // Without the camera permission, the first tap opens the app's settings page.
        click(ac, R.id.iv_scan);
        assertEquals("package:com.fenvobex.ipaotuitcd", shadowOf(ac).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Intent scan = opens(ac, R.id.iv_scan, QRCodeScanAc.class);
        QRCodeScanAc scanAc = Robolectric.buildActivity(QRCodeScanAc.class).setup().get();
        // A result without order_id sends no request, so no dialog shows.
        scanAc.onScanQRCodeSuccess("hello");
        shadowOf(ac).receiveResult(scan, RESULT_OK, shadowOf(scanAc).getResultIntent());
        assertFalse(ac.pop.isShowing());
        scanAc.onScanQRCodeSuccess("pay?order_id=88");
        shadowOf(ac).receiveResult(scan, RESULT_OK, shadowOf(scanAc).getResultIntent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The UnionPay stub's toast shows the server's tn and mode 00.
        assertEquals("未支付 tn=TN88 mode=00", ShadowToast.getTextOfLatestToast());
        // The query's m and the form fields are merged into one map.
        assertEquals(Map.of("m", "Api", "c", "My", "a", "getOrderPrepayInfo", "order_id", "88", "pay_type", "10",
                "operate", "pay_order", "user_coupon_id", "0", "price", "0", "price_add", "0"), AppServer.lastRequest);

        // Port 1 makes the request fail; the dialog still closes, and the toast count stays at 1.
        SharedUtil.putString("ip", "http://127.0.0.1:1/");
        ac.getOrderPrepayInfo("7");
        assertTrue(ac.pop.isShowing());
        await(() -> !ac.pop.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
