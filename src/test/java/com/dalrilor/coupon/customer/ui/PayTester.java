package com.dalrilor.coupon.customer.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.dalrilor.coupon.customer.AppTester;
import com.dalrilor.coupon.customer.ui.main.pay.PayToFavourActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.renvivia.base.customtypes.FavourablePayType;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;

/**
 * A logged-in customer and the billing stand-ins, which only these tests switch to paid.
 */
public abstract class PayTester extends AppTester {

    @Before
    public void customer() throws Exception {
        signUp("13900001111", "secret1");
        logIn("13900001111", "secret1");
    }

    @After
    public void unpaid() throws Exception {
        paid(false);
    }

    protected static void paid(boolean paid) throws Exception {
        setStatic(PayTask.class, "paid", paid);
        setStatic(WXAPIFactory.class, "paid", paid);
    }

    protected static Activity payScreen(int shopId, FavourablePayType type) {
        Intent intent = new Intent().putExtra("shopId", shopId);
        if (type != null) {
            intent.putExtra("FavourablePayType", type);
        }
        return start(PayToFavourActivity.class, intent);
    }

    /**
     * Pays the amount at the shop with Alipay, paid, and opens the payment result.
     */
    protected Activity paidBill(int shopId, String yuan) throws Exception {
        Activity pay = payScreen(shopId, FavourablePayType.fZhe);
        type(pay, "et_price", yuan);
        paid(true);
        click(pay, "lay_car");
        paid(false);
        Activity bill = next(pay);
        assertTrue(bill instanceof BillPaySuccessActivity);
        return bill;
    }

    /**
     * Ticks the check box of the row in the list of the screen.
     */
    protected static void tick(Activity a, int row) {
        settle(100);
        ListView list = (ListView) view(a, "listview");
        click(list.getChildAt(row).findViewById(com.dalrilor.coupon.customer.R.id.checkbox));
    }

    /**
     * A red packet of the shop, received by paying there, with its cost in yuan.
     */
    protected void receiveRedPacket(int shopId, String yuan, int row) throws Exception {
        Activity bill = paidBill(shopId, yuan);
        tick(bill, row);
        click(bill, "btn_get");
        assertTrue(next(bill) != null);
    }
}
