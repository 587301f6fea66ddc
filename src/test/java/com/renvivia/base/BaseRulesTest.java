/*
 * Checks the rules of the shared base library that the app's screens rely on: login form
 * validation, password hashing, mapping of parsed JSON onto beans, date and money text, and the
 * stored login id. It also covers region and zone lookups from bundled data, file storage and
 * equality of beans, and cookie merging across requests. Each test calls the library directly,
 * with the Robolectric application as context, rather than going through an activity. The last
 * test runs a local HTTP server that the client calls.
 */
package com.renvivia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.dalrilor.coupon.customer.AppTester;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.google.gson.Gson;
import com.renvivia.base.avalidations.FormValidatorUtil;
import com.renvivia.base.customtypes.BizRefundStatus;
import com.renvivia.base.customtypes.EnumHelp;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.base.Zone;
import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.proxyagent.ProxySaleman;
import com.renvivia.base.model.shop.ShopInfoBean;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.hongbao.HbNetHttpClient;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.MD5;
import com.renvivia.base.utils.Utility;
import com.renvivia.base.utils.region.RegionManager;
import com.renvivia.frame.dao.DbZone;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the library base that the jobs rest on.
 */
public class BaseRulesTest extends AppTester {

    @Test
    public void loginFormEnablesItsButtonOnlyForAMobileAndASixCharacterPassword() {
        EditText mobile = new EditText(RuntimeEnvironment.getApplication());
        EditText password = new EditText(RuntimeEnvironment.getApplication());
        Button button = new Button(RuntimeEnvironment.getApplication());
        // The validator watches both fields and updates the button as their text changes, so
        // setText alone drives the checks below.
        FormValidatorUtil.loginValidator(RuntimeEnvironment.getApplication(), mobile, password, button);
        assertFalse(button.isEnabled());
        // With a valid mobile, a 5-character password keeps the button off and 6 characters enable
        // it. A mobile starting with 12, or one of only 10 digits, is refused.
        mobile.setText("13812345678");
        password.setText("12345");
        assertFalse(button.isEnabled());
        password.setText("123456");
        assertTrue(button.isEnabled());
        mobile.setText("12812345678");
        assertFalse(button.isEnabled());
        assertFalse(Utility.isMobileNO("1381234567"));
        // A verification code must contain only digits.
        assertTrue(Utility.isVerCheckCode("123456"));
        assertFalse(Utility.isVerCheckCode("12a456"));
    }

    @Test
    public void passwordsAreSentAsLowerCaseMd5() {
        // The hash is written as 32 lowercase hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.toMD5("123456"));
    }

    @Test
    public void answersMapOntoBeansWhateverTheirNumbersLookLike() throws Exception {
        // Gson reads every JSON number into a Map as a double, so getTData must turn 7.0 into the
        // int id and skip the unknown key.
        Map<String, Object> answer = new Gson().fromJson(
                "{\"id\":7,\"userName\":\"小王\",\"mobile\":\"13812345678\",\"avatar\":\"\",\"unknown\":1}", Map.class);
        HbUserBean user = JsonManager.getTData(answer, HbUserBean.class);
        assertEquals(7, user.getId());
        assertEquals("小王", user.getUserName());

        // The end time 1452873600000 must come through as an exact long. The distance 0.35 km
        // shows as 350m, and the nested shop map becomes a shop bean.
        List<Map<String, Object>> rows = new Gson().fromJson(
                "[{\"id\":3,\"cost\":2000,\"userUseEndTime\":1452873600000,\"distance\":0.35,\"shop\":{\"id\":1,\"name\":\"店\",\"lat\":30.1,\"lon\":120.2}}]", List.class);
        HongbaoModel hb = (HongbaoModel) JsonManager.getTData(rows, HongbaoModel.class).get(0);
        assertEquals(Integer.valueOf(2000), hb.getCost());
        assertEquals(1452873600000L, hb.getUserUseEndTime());
        assertEquals("350m", hb.getUIDistance());
        assertEquals("店", hb.getShop().getName());

        NetResponseData page = new Gson().fromJson(
                "{\"success\":true,\"data\":{\"pageNum\":1,\"pageSize\":20,\"totalCount\":25,\"totalPage\":2,\"records\":[]}}", NetResponseData.class);
        // Page 1 of 2 copied from the response leaves more data to load.
        PageInfo info = new PageInfo();
        info.copy(page);
        assertTrue(info.hasMoreData());
    }

    @Test
    public void datesAndMoneyAreShownAsTheScreensExpect() {
        Calendar day = Calendar.getInstance();
        day.set(2016, Calendar.MAY, 4, 12, 0, 0);
        // String.valueOf gives a double this large in scientific notation, so getDateByStr must
        // parse that form before formatting year.month.day.
        assertEquals("2016.05.04", DateTime.getDateByStr(String.valueOf((double) day.getTimeInMillis())));
        assertEquals("2016-05-04 12:00", DateTime.getDateBya(day.getTimeInMillis()));
        long now = System.currentTimeMillis();
        // Two days and one hour ahead count as 3 days, so a part day rounds up; a time in the past
        // gives 0.
        assertEquals(3, DateTime.getTimeInterval(String.valueOf(now + 2 * 24 * 3600 * 1000L + 3600 * 1000L)));
        assertEquals(0, DateTime.getTimeInterval(String.valueOf(now - 1000)));

        // Money strings are in cents: 8550.0 becomes 85.50 yuan with the yuan sign, and 5000 shows
        // as 50. A discount of 85 shows as 8.5, and parseInt accepts a decimal form.
        assertEquals("¥85.50", Utility.getRMBMark("8550.0"));
        assertEquals("8.5", Utility.getUIDiscount(85));
        assertEquals("50", Utility.getUIMoney(5000));
        assertEquals(1, Utility.parseInt("1.0"));
    }

    @Test
    public void theStoredLoginIdDecidesWhetherTheUserIsLoggedIn() {
        assertFalse(GlobalInfo.getInstance().isLogin());
        // A stored login JSON that holds hb_login_id is enough to count as logged in, and logOut
        // clears it.
        Frame.getInstance().putString("LONIN_ID", "{\"hb_login_id\":\"abc\"}");
        assertTrue(GlobalInfo.getInstance().isLogin());
        GlobalInfo.getInstance().logOut();
        assertFalse(GlobalInfo.getInstance().isLogin());
    }

    @Test
    public void theLocatedCityGivesItsAreasAndMunicipalitiesTheirDistricts() {
        // Nanjing yields 11 areas, the first with the numeric id 320102. A municipality is found
        // with an empty city (16 areas for Shanghai) or an empty province (38 for Chongqing). A
        // city outside the given province yields null.
        List<Map<String, Object>> areas = RegionManager.getMatchingArea(RuntimeEnvironment.getApplication(), "江苏省", "南京市");
        assertEquals("玄武区", areas.get(0).get("name"));
        assertEquals(320102, areas.get(0).get("id"));
        assertEquals(11, areas.size());
        assertEquals("西湖区", RegionManager.getMatchingArea(RuntimeEnvironment.getApplication(), "浙江省", "杭州市").get(2).get("name"));
        assertEquals(16, RegionManager.getMatchingArea(RuntimeEnvironment.getApplication(), "上海市", "").size());
        assertEquals(38, RegionManager.getMatchingArea(RuntimeEnvironment.getApplication(), "", "重庆").size());
        assertNull(RegionManager.getMatchingArea(RuntimeEnvironment.getApplication(), "浙江省", "南京市"));
    }

    @Test
    public void theZoneDatabaseIsCopiedFromTheAssetsAndQueried() {
        // The zone database copied from the assets lists 31 provinces, starting with Beijing.
        // District ids are Long, and names that do not match give null.
        List<DbZone> provinces = Zone.query();
        assertEquals(31, provinces.size());
        assertEquals("北京市", provinces.get(0).getName());
        assertEquals(11, Zone.queryWithDistrict("江苏省", "南京市").size());
        assertEquals(Long.valueOf(320102), Zone.queryWithDistrict("江苏省", "南京市", "玄武区").getId());
        assertEquals(Long.valueOf(330106), Zone.queryWithDistrict("浙江省", "杭州市", "西湖区").getId());
        assertNull(Zone.queryWithDistrict("浙江省", "南京市"));
        assertNull(Zone.queryWithString("火星"));
    }

    @Test
    public void incompleteRecordsAreKeptComparedAndMapped() {
        ShopInfoBean shop = new ShopInfoBean();
        shop.setName("湖畔火锅");
        shop.setTel("0571-88001234");
        shop.setStartTime("09:00");
        // toFile writes the partly filled bean, and fromFile on a fresh bean reads the same three
        // fields back.
        assertTrue(shop.toFile());
        ShopInfoBean restored = new ShopInfoBean().fromFile();
        assertEquals("湖畔火锅", restored.getName());
        assertEquals("0571-88001234", restored.getTel());
        assertEquals("09:00", restored.getStartTime());

        ProxySaleman one = new ProxySaleman();
        one.setId(3);
        ProxySaleman same = new ProxySaleman();
        same.setId(3);
        // Equality and hash agree while both beans have id 3 and nothing else set. A differing tel
        // makes them unequal, so tel takes part alongside the id.
        assertEquals(one, same);
        assertEquals(one.hashCode(), same.hashCode());
        same.setTel("13900000001");
        assertFalse(one.equals(same));

        // Refund statuses are looked up from their server codes given as strings.
        assertEquals(BizRefundStatus.AUDITING, EnumHelp.getBizRefundStatus("1"));
        assertEquals(BizRefundStatus.REFUND_SUCCES, EnumHelp.getBizRefundStatus("3"));
    }

    @Test
    public void aSessionCookieIsKeptWholeWithOrWithoutAttributes() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the domain. The login
        // path sets hb_login_id, other /m/ paths set tk, and both values end in = padding.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m/", ex -> {
            ex.getResponseHeaders().add("Set-Cookie", ex.getRequestURI().getPath().equals("/m/login") ? "hb_login_id=YWJj==" : "tk=ZA==");
            byte[] body = "{\"success\":true}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            NetDomainConfig.getInstance().setDomain("127.0.0.1:" + server.getAddress().getPort());
            // Logs in, then sends feedback. The stored login id must end up holding both cookies,
            // the second merged in rather than replacing the first.
            new CustomerUserLogicImp(RuntimeEnvironment.getApplication()).loginHBClient("13812345678", "123456", response -> { });
            HbNetHttpClient.getInstance().feedBackUserClient(RuntimeEnvironment.getApplication(), "好", response -> { });
            // waitFor polls for up to 5000 ms until tk shows up in the stored login id.
            assertTrue(waitFor(() -> Frame.getInstance().getDeviceInfo().getLoginId().contains("tk"), 5000));
            Map<String, Object> cookies = JsonManager.readJson2Map(Frame.getInstance().getDeviceInfo().getLoginId());
            // Each value keeps its trailing = signs intact.
            assertEquals("YWJj==", cookies.get("hb_login_id"));
            assertEquals("ZA==", cookies.get("tk"));
        } finally {
            // Stops the server in finally so that its port is released even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
