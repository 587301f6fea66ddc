/*
 * Robolectric tests that drive the discovery screens: the red-packet and shop lists of the main
 * screen with their filter bar, red-packet and shop search, red-packet and shop details, and the
 * map page. Most tests reach MainActivity through main(), then read row texts with rows() and pick
 * filter entries with filter(). filter() relies on findText(), which locates a shown label by its
 * exact text and returns the view that takes the tap. Screens are opened, tapped and read through
 * the start, click, view, next, text and settle helpers of AppTester.
 */
package com.dalrilor.coupon.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrilor.coupon.customer.AppTester;
import com.dalrilor.coupon.customer.ui.hongbao.HbDetailsActivity;
import com.dalrilor.coupon.customer.ui.hongbao.HongBaoListActivity;
import com.dalrilor.coupon.customer.ui.hongbaoshop.SearchShopActivity;
import com.dalrilor.coupon.customer.ui.hongbaoshop.shopdetails.ShopDetailsActivity;
import com.dalrilor.coupon.customer.ui.lead.SplashActivity;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayBySearchActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayToFavourActivity;
import com.renvivia.base.customtypes.FavourablePayType;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.ui.environment.EnvironmentPicActivity;
import com.renvivia.view.vendor.lbs.LocationMapActivity;
import com.renvivia.view.widget.listview.RefreshLoadListView.PullListView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

/**
 * J7-J13: red packets and shops near the user, search, details and the map.
 */
public class DiscoveryTest extends AppTester {

    /**
     * Runs the splash past its delay with later(3000), then takes the intent the splash started
     * off Robolectric's queue so that it is not left queued for a later getNextStartedActivity
     * check. MainActivity is then started directly instead of through that intent.
     */
    private Activity main() {
        Activity splash = start(SplashActivity.class);
        later(3000);
        shadowOf(splash).getNextStartedActivity();
        return start(MainActivity.class);
    }

    /**
     * The list of the shown tab, found by resource name; rows() and the tests read both its
     * adapter and its laid-out children.
     */
    private static ListView list(Activity a) {
        return (ListView) view(a, "mylistview");
    }

    /**
     * Reads only rows that are laid out as children of the list, so rows scrolled off screen are
     * not included even when the adapter holds them. A row without a view of that id name is
     * skipped, so the result can be shorter than getChildCount(). Any view that is found is read
     * as a TextView.
     */
    private static List<String> rows(Activity a, String idName) {
        ListView list = list(a);
        java.util.ArrayList<String> texts = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
            if (row != null) {
                texts.add(((android.widget.TextView) row).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Opens the filter tab and taps the row of that text in its list, scrolled back to the top
     * when the list shows its chosen row first.
     */
    private static void filter(Activity a, int tab, String... path) {
        // The expand-tab view holds the row of tab buttons as child 0 and the drop-down panel as
        // child 1; tab indexes a button in that row, and the area tab's label is read back through
        // the same index.
        ViewGroup bar = (ViewGroup) view(a, "expandtab_view");
        click(((ViewGroup) bar.getChildAt(0)).getChildAt(tab));
        // Each text is tapped in turn, so a two-level pick passes both levels, e.g. "丽人" then "美发"
        // for a category and its sub-category.
        for (String text : path) {
            // A text that is not among the shown views may sit above the panel list's visible
            // part, so the list is moved back to row 0 and settled before the lookup is repeated.
            if (findText(bar.getChildAt(1), text) == null) {
                ((ListView) bar.getChildAt(1).findViewById(com.dalrilor.coupon.customer.R.id.listView)).setSelection(0);
                settle();
            }
            // The tap goes to the nearest ancestor with a click listener, as returned by findText,
            // not to the label itself.
            click(findText(bar.getChildAt(1), text));
        }
    }

    /**
     * Depth-first search over children in index order, so the first match in layout order wins. A
     * TextView only matches when isShown() is true, which leaves out labels inside hidden views
     * such as a closed panel.
     */
    private static View findText(View v, String text) {
        if (v.isShown() && v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            View row = v;
            // Climbs from the label to the first ancestor with a click listener; if there is none,
            // the climb stops at the top of the view tree and that view is returned.
            while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void redPacketsNearbyFilterByAreaAndTypeAndPage() throws Exception {
        Activity main = main();
        click(main, "btn_hb");
        assertEquals("湖畔火锅20元红包", rows(main, "tvHbTitle").get(0));
        // Distances carry two leading spaces, as the row layout shows them.
        assertEquals("  384m", rows(main, "tvDis").get(0));
        ListView list = list(main);
        // The first page holds 20 items, and selecting the last row makes the list load more until
        // the adapter holds 23, so a second page adds 3.
        assertEquals(20, list.getAdapter().getCount());
        list.setSelection(19);
        settle();
        assertEquals(23, list.getAdapter().getCount());

        filter(main, 0, "拱墅区");
        // Picking an area writes its name onto the label of tab 0, and the shown rows are limited
        // to that area's shop.
        assertEquals("拱墅区", ((android.widget.TextView) ((ViewGroup) ((ViewGroup) view(main, "expandtab_view")).getChildAt(0)).getChildAt(0)).getText().toString());
        for (String shop : rows(main, "tvShopTitle")) {
            assertEquals("欢唱KTV", shop);
        }
        // The area is reset to all first, so the category check that follows is not narrowed by
        // the area.
        filter(main, 0, "全部区域");
        filter(main, 1, "丽人", "美发");
        assertEquals(4, list.getAdapter().getCount());
        // Every item is checked through the adapter, not just the visible rows, so packets off
        // screen must also belong to the chosen shop.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("美丽发型屋", ((com.renvivia.base.model.hongbao.HongbaoModel) list.getAdapter().getItem(i)).getShop().getName());
        }

        // a pull while offline stops its spinner
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With the connectivity manager reporting no active network, the inner SwipeRefreshLayout
        // is taken from the field that PullListView exposes.
        SwipeRefreshLayout pull = ((PullListView) view(main, "listview")).msRefreshLayout;
        pull.setRefreshing(true);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, so
        // reflection fetches it and onRefresh() is called as a pull gesture would call it;
        // setRefreshing(true) beforehand puts the spinner in the state that the listener has to
        // clear.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        settle();
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void searchFindsRedPacketsAndKeepsTheHistory() {
        Activity main = main();
        click(main, "btn_hb");
        click(main, "topRightImage");
        Activity search = next(main);
        assertTrue(search instanceof SearchShopActivity);
        // The keyword history starts hidden.
        assertEquals(View.GONE, view(search, "keyListview").getVisibility());
        // A search with an empty box starts no activity.
        click(search, "btn_search");
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        type(search, "edt_search", "火锅");
        click(search, "btn_search");
        Activity found = next(search);
        assertTrue(found instanceof HongBaoListActivity);
        settle();
        // All four results belong to the one shop whose name contains the keyword.
        for (String shop : rows(found, "tvShopTitle")) {
            assertEquals("湖畔火锅", shop);
        }
        assertEquals(4, list(found).getAdapter().getCount());

        // A new search page opened in red-packet mode reads the saved keyword back from its
        // history; the keyword sits at adapter item 1.
        Activity again = start(SearchShopActivity.class, new Intent().putExtra("is_search_hb", true));
        ListView history = (ListView) view(again, "keyListview");
        assertEquals("火锅", history.getAdapter().getItem(1));
        // Tapping a history entry searches again, passing the keyword as search_kw.
        shadowOf(history).performItemClick(1);
        assertEquals("火锅", shadowOf(again).getNextStartedActivity().getStringExtra("search_kw"));
        // The last laid-out child of the history list clears it: the list hides and the keyword
        // list held by GlobalInfo becomes empty.
        click(history.getChildAt(history.getChildCount() - 1));
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(com.dalrilor.coupon.customer.app.GlobalInfo.getInstance().getSkeyList().isEmpty());
    }

    @Test
    public void redPacketDetailsShowTheRulesAndTheShopsThatTakeIt() {
        // The packet is picked by the int extra Id; 5 is the hair-salon packet.
        Activity details = start(HbDetailsActivity.class, new Intent().putExtra("Id", 5));
        assertEquals("美发15元红包", text(details, "tvHbName"));
        assertEquals("15元", text(details, "tvHbPrice"));
        assertEquals("满80元可用", text(details, "tvHbContent"));
        // Only the separator of the validity range is checked, so the test does not depend on the
        // actual dates.
        assertTrue(text(details, "tvHbDateInfo").contains("至"));
        assertEquals("1. 本店与西溪咖啡馆通用\n", text(details, "tvHbRule"));
        ListView shops = (ListView) view(details, "listview");
        // Two shops accept this packet; tapping row 1 opens the shop details of shopId 2.
        assertEquals(2, shops.getAdapter().getCount());
        shadowOf(shops).performItemClick(1);
        Intent shop = shadowOf(details).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopId", 0));
    }

    @Test
    public void shopsNearbyFilterByAreaTypeAndSort() {
        Activity main = main();
        click(main, "btn_shop");
        assertEquals("湖畔火锅", rows(main, "tvTitle").get(0));
        // Without filters there are four shops, and the hot-pot shop comes first.
        assertEquals(4, list(main).getAdapter().getCount());
        // Tab 2 sorts; sorting by lowest average price moves the dessert shop to the top.
        filter(main, 2, "人均最低");
        assertEquals("转角甜品", rows(main, "tvTitle").get(0));
        // Tab 1 takes a category and then a sub-category; the counts that follow come from the
        // adapter after each pick.
        filter(main, 1, "美食", "咖啡甜品");
        assertEquals(2, list(main).getAdapter().getCount());
        filter(main, 0, "西湖区");
        assertEquals(2, list(main).getAdapter().getCount());
        filter(main, 1, "丽人", "美甲");
        // Switching the category to one with no shop here leaves an empty adapter rather than
        // keeping the earlier rows.
        assertEquals(0, list(main).getAdapter().getCount());
    }

    @Test
    public void shopSearchOpensTheShop() throws Exception {
        signUp("13900001111", "secret1");
        logIn("13900001111", "secret1");
        // Unlike the red-packet search above, this one starts without the is_search_hb extra, and
        // its results open PayBySearchActivity.
        Activity search = start(SearchShopActivity.class);
        type(search, "edt_search", "咖啡");
        click(search, "btn_search");
        Activity found = next(search);
        assertTrue(found instanceof PayBySearchActivity);
        // Exactly one shop matches, and tapping it opens its details with shopId 2.
        assertEquals(java.util.Arrays.asList("西溪咖啡馆"), rows(found, "tvTitle"));
        shadowOf(list(found)).performItemClick(0);
        Intent shop = shadowOf(found).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getIntExtra("shopId", 0));
    }

    @Test
    public void shopDetailsShowTheOfferPhotosAndPayButtons() throws Exception {
        signUp("13900001111", "secret1");
        logIn("13900001111", "secret1");
        // The discount extra is ten times the shown figure: 85 is shown as 8.5折.
        Activity shop = start(ShopDetailsActivity.class, new Intent().putExtra("shopId", 1).putExtra("discount", 85));
        assertEquals("湖畔火锅", text(shop, "tvname"));
        assertEquals("  折扣买单 8.5折", text(shop, "tvZheContent"));
        assertEquals("人均¥80", text(shop, "tvprice"));
        assertEquals("  10:00-22:00", text(shop, "tvBizDate"));
        assertEquals(View.VISIBLE, view(shop, "tvBus").getVisibility());
        assertEquals("  红包(4)", text(shop, "tvNum"));
        // The photo count reads 2, the same total that the photo viewer shows below.
        assertEquals("2", text(shop, "tvPicNum"));

        click(shop, "callLay");
        // The call row opens a dialog whose message contains the shop's phone number.
        assertTrue(((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("057187000001"));
        click(shop, "ivIntroduce");
        Activity photos = next(shop);
        assertTrue(photos instanceof EnvironmentPicActivity);
        // The photo viewer opens at the first of the two photos.
        assertEquals("1/2", text(photos, "tvNum"));

        click(shop, "btn_pay_zhe");
        Intent pay = shadowOf(shop).getNextStartedActivity();
        assertEquals(PayToFavourActivity.class.getName(), pay.getComponent().getClassName());
        // Discount pay hands PayToFavourActivity the fZhe pay type as a serializable extra, and
        // the red-packet pay row is not shown for this shop.
        assertEquals(FavourablePayType.fZhe, pay.getSerializableExtra("FavourablePayType"));
        assertFalse(view(shop, "lay_pay_hb").isShown());
    }

    @Test
    public void theShopIsShownOnTheMap() {
        Activity shop = start(ShopDetailsActivity.class, new Intent().putExtra("shopId", 2));
        click(shop, "lay_location");
        Activity map = next(shop);
        assertTrue(map instanceof LocationMapActivity);
        // The map page gets the shop's position as a serializable GpsInfo extra; only its latitude
        // is compared, with a tolerance of 0.0001.
        GpsInfo place = (GpsInfo) map.getIntent().getSerializableExtra("gpsInfo");
        assertEquals(30.27, place.getLatitude(), 0.0001);
        assertEquals("西溪咖啡馆", text(map, "title"));
        click(map, "btn_next");
        // btn_next hands off to an external map app; with none installed under Robolectric, the
        // page shows a toast instead.
        assertEquals("未安装高德地图APP", toast());
    }
}
