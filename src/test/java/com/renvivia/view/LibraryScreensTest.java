/*
 * Starts each screen of the view library with the extras a calling program would pass, acts on its
 * views by id name, and checks what the screen leaves behind. Depending on the test, that is a
 * toast, the result code and intent, the next started intent, or whether the screen is finishing.
 * Screens that load pages or images use the shared backend, and the tests read its port and base
 * URL from it.
 */
package com.renvivia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ListView;

import com.dalrilor.coupon.customer.AppTester;
import com.dalrilor.coupon.customer.ui.registwithlogin.LoginActivity;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.base.vendor.lbs.gao.GDGeoManager;
import com.renvivia.view.ui.common.DomainSwitchActivity;
import com.renvivia.view.ui.common.HbVerrifySuccessActivity;
import com.renvivia.view.ui.common.ReasonListActivity;
import com.renvivia.view.ui.create.HongbaoRuleEditorActivity;
import com.renvivia.view.ui.uiframe.WebJsActivity;
import com.renvivia.view.utils.SwitchDomainHelper;
import com.renvivia.view.vendor.lbs.KeywordSearchLocationActivity;
import com.renvivia.view.vendor.lbs.SearchKeyWordManager;
import com.renvivia.view.vendor.lbs.SelectLocationActivity;
import com.renvivia.view.widget.photoview.PhotoPreviewDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * L1-L7: the library's screens, started as a calling program starts them.
 */
public class LibraryScreensTest extends AppTester {

    @Test
    public void domainSwitchSetsTestOnlineOrATypedHostAndRefusesABadOne() {
        Activity login = start(LoginActivity.class);
        // After showSwitch, the login screen has a btn_switch_domain. Clicking it starts the
        // switch screen and carries the client type in the "type" extra.
        SwitchDomainHelper.showSwitch((LoginActivity) login, ClientType.hbClient, (ViewStub) view(login, "vs"), true);
        click(login, "btn_switch_domain");
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ClientType.hbClient, intent.getSerializableExtra("type"));

        // The intent captured from the login screen is replayed, so the switch screen receives the
        // same extras.
        Activity sw = start(DomainSwitchActivity.class, intent);
        click(sw, "btn_test");
        assertEquals("http://test.user.api.appservice.example", text(sw, "tv_current"));
        click(sw, "btn_online");
        assertEquals("https://user.api.appservice.example", NetDomainConfig.getInstance().getDomain());
        // A host with only three address parts is refused with a toast, and the current domain
        // stays at the online one.
        type(sw, "et_host", "127.0.0:80");
        click(sw, "btn_confirm");
        assertEquals("输错了！", toast());
        assertEquals("https://user.api.appservice.example", text(sw, "tv_current"));
        // A host and port taken from the running backend are accepted, and the domain becomes that
        // backend's base URL.
        type(sw, "et_host", "127.0.0.1:" + backend.getPort());
        click(sw, "btn_confirm");
        assertEquals(backend.getBaseUrl(), NetDomainConfig.getInstance().getDomain());
    }

    @Test
    public void aReasonIsPickedFromTheListOrTyped() {
        // The "id" extra names the string array that fills the list. The weeks array is used here,
        // so row 2 reads 周二.
        Intent intent = new Intent().putExtra("id", com.renvivia.view.R.array.weeks);
        Activity reasons = start(ReasonListActivity.class, intent);
        click(reasons, "btn_next_step");
        assertEquals("请选择或输入原因", toast());
        ListView list = (ListView) view(reasons, "listview");
        // Next without a choice only toasts; once a row is picked, Next returns RESULT_OK with the
        // row's text in strData.
        click(list.getChildAt(2).findViewById(com.renvivia.view.R.id.ll_root));
        click(reasons, "btn_next_step");
        ShadowActivity shadow = shadowOf(reasons);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("周二", shadow.getResultIntent().getStringExtra("strData"));
    }

    @Test
    public void redPacketRulesAreEditedAndAnUnchangedOneIsRefused() {
        // The current rule arrives in strData. Pressing Next with the text unchanged, or with it
        // emptied, gives a toast instead of a result.
        Activity editor = start(HongbaoRuleEditorActivity.class, new Intent().putExtra("strData", "满100可用"));
        click(editor, "btn_next");
        assertEquals("未做任何修改", toast());
        type(editor, "et_rule", "");
        click(editor, "btn_next");
        assertEquals("请输入规则", toast());
        type(editor, "et_rule", "满200可用");
        click(editor, "btn_next");
        assertEquals("满200可用", shadowOf(editor).getResultIntent().getStringExtra("strData"));
    }

    @Test
    public void aPlaceIsPickedNearbyOrByKeyword() {
        Activity select = start(SelectLocationActivity.class);
        settle();
        // another screen's teardown ended the geocoder; the next one is built anew
        GDGeoManager.getInstance().destroy();
        click(select, "btn_next");
        GpsInfo nearby = (GpsInfo) shadowOf(select).getResultIntent().getSerializableExtra("gpsInfo");
        assertEquals("西湖区", nearby.getTitle());
        assertEquals("浙江省", nearby.getProvince());

        Activity pick = start(KeywordSearchLocationActivity.class, new Intent().putExtra("gpsInfo", nearby));
        // a search left behind when the manager is ended answers no one
        type(pick, "et_search", "西湖");
        SearchKeyWordManager.destroy();
        settle();
        // A new screen after destroy must get a working manager and exactly one match for 断桥.
        pick = start(KeywordSearchLocationActivity.class, new Intent().putExtra("gpsInfo", nearby));
        type(pick, "et_search", "断桥");
        settle();
        ListView list = (ListView) view(pick, "listview");
        assertEquals(1, list.getAdapter().getCount());
        // Picking the row ends the screen and returns that place in the gpsInfo extra.
        shadowOf(list).performItemClick(0);
        settle();
        GpsInfo found = (GpsInfo) shadowOf(pick).getResultIntent().getSerializableExtra("gpsInfo");
        assertEquals("断桥", found.getTitle());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void aPhotoPreviewClosesOnATap() {
        Activity preview = start(PhotoPreviewDialog.class, new Intent().putExtra("uri", backend.getBaseUrl() + "/img/hj1.png"));
        View photo = view(preview, "photoview");
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Time is moved on before checking, so a close that is posted with a delay still counts.
        later(1000);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aWebPageLoadsWithTheJsBridge() {
        String url = backend.getBaseUrl() + "/page/banner/2";
        Activity web = start(WebJsActivity.class, new Intent().putExtra("uri", url));
        WebView webView = (WebView) view(web, "webview");
        // The page must load directly from the uri extra, and a JavaScript interface must be
        // registered under the name OnJsApp.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("OnJsApp"));
    }

    @Test
    public void theVerifiedPageClosesOnDone() {
        Activity done = start(HbVerrifySuccessActivity.class);
        assertEquals("验证成功", text(done, "title"));
        click(done, "btn_next");
        assertTrue(done.isFinishing());
    }
}
