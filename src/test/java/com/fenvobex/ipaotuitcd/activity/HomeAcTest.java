package com.fenvobex.ipaotuitcd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.fenvobex.commonlib.activity.MyMessageAc;
import com.fenvobex.commonlib.util.Http;
import com.fenvobex.commonlib.utils.SharedUtil;
import com.fenvobex.commonuser.activity.BlanceAc;
import com.fenvobex.commonuser.activity.CityListAc;
import com.fenvobex.commonuser.activity.CouponAc;
import com.fenvobex.commonuser.activity.MyInfoAc;
import com.fenvobex.commonuser.activity.QRCodeScanAc;
import com.fenvobex.commonuser.lhbj.DescUtil;
import com.fenvobex.commonuser.lhbj.LahuoBanJiaAc;
import com.fenvobex.ipaotuitcd.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HomeAcTest {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    static ActivityController<HomeAc> home(String... prefs) {
        SharedUtil.putString("ip", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        for (int i = 0; i < prefs.length; i += 2) {
            SharedUtil.putString(prefs[i], prefs[i + 1]);
        }
        return Robolectric.buildActivity(HomeAc.class).setup();
    }

    static String text(Activity ac, int id) {
        return ((TextView) ac.findViewById(id)).getText().toString();
    }

    // Clicks go through ButterKnife, which takes one click at a time, until the main looper runs again.
    static void click(Activity ac, int id) {
        ac.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void assertCar(HomeAc ac, int pos) {
        int[] tabs = {R.id.tv_sanlunche, R.id.tv_xmiaobao, R.id.tv_zmiaobao, R.id.tv_xhuoche, R.id.tv_zhuoche};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = ac.findViewById(tabs[i]);
            assertEquals(DescUtil.car_names[i], tab.getText().toString());
            assertEquals(ac.getColor(i == pos ? R.color.main_orange : R.color.txt999), tab.getCurrentTextColor());
        }
        assertEquals(DescUtil.car_zhongliang[pos], text(ac, R.id.tv_zhongliang));
        assertEquals(DescUtil.car_ckg[pos], text(ac, R.id.tv_ckg));
        assertEquals(DescUtil.car_tiji[pos], text(ac, R.id.tv_tiji));
        assertEquals(pos, ac.viewPager.getCurrentItem());
    }

    @Test
    public void homeScreenShowsCityAndFirstCar() {
        HomeAc ac = home("city_name", "北京").get();
        assertEquals("北京", text(ac, R.id.tv_title));
        assertEquals(DescUtil.car_pics.length, ac.viewPager.getAdapter().getCount());
        assertCar(ac, 0);
    }

    @Test
    public void tabsArrowsAndPagesSelectACar() {
        HomeAc ac = home().get();
        click(ac, R.id.ll_left);
        assertCar(ac, 4);
        click(ac, R.id.ll_right);
        assertCar(ac, 0);
        click(ac, R.id.tv_xhuoche);
        assertCar(ac, 3);
        ac.viewPager.setCurrentItem(1);
        assertCar(ac, 1);
    }

    @Test
    public void mapMarksTheStoredPosition() {
        assertNull(home().get().locationMarker);
        HomeAc ac = home("gdlat", "39.9", "gdlng", "116.4").get();
        assertEquals(new LatLng(39.9, 116.4), ac.locationMarker.getPosition());
    }

    @Test
    public void drawerShowsTheUserOnResume() {
        ActivityController<HomeAc> controller = home();
        HomeAc ac = controller.get();
        click(ac, R.id.iv_back);
        ac.drawer_layout.computeScroll(); // a frame of the drawer's slide, which Robolectric doesn't draw
        assertTrue(ac.drawer_layout.isDrawerVisible(ac.ll_drawer));
        assertEquals("未登录", text(ac, R.id.tv_name));
        assertEquals(R.mipmap.ic_launcher, shadowOf(ac.iv_headportrait.getDrawable()).getCreatedFromResId());
        assertEquals("", text(ac, R.id.tv_phone));
        home("uid", "u1", "nick2", "小王", "bound_phone", "13800000000");
        controller.pause().resume();
        assertEquals("小王", text(ac, R.id.tv_name));
        assertEquals("13800000000", text(ac, R.id.tv_phone));
    }
}
