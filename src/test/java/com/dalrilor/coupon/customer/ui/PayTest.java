/*
 * Pays shops through their ways in: the two pay buttons of the shop detail screen, a favour screen
 * given a preset price, a search from the main screen, a scanned shop code, and a payment code the
 * shop scans. Tests drive real activities and read toasts, texts and started intents. Typed money
 * is in yuan and rounded to two places, while the price extra and the shop's confirm call carry
 * cents. Several tests first check the unpaid refusal, then call paid(true) to let the payment
 * succeed.
 */
package com.dalrilor.coupon.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.hongbaoshop.shopdetails.ShopDetailsActivity;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayBySearchActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayErWeiActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayNewActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayToFavourActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.ui.myhongbao.GetHbByPayActivity;
import com.dalrilor.coupon.customer.utility.ImageUtility;
import com.dalrilor.coupon.customer.wxapi.WXPayEntryActivity;
import com.renvivia.base.customtypes.FavourablePayType;
import com.renvivia.base.customtypes.PayChannel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.netapi.imp.net.ShopHongBaoLogicImp;
import com.renvivia.view.vendor.zxing.manager.MipcaActivityCapture;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J14-J17: paying a shop from its four entries.
 */
public class PayTest extends PayTester {

    /**
     * Reads the amount due after favours and red packets from the tvPrice text nested inside the
     * pay button.
     */
    private static String total(Activity pay) {
        return ((android.widget.TextView) view(pay, "lay_car").findViewById(R.id.tvPrice)).getText().toString();
    }

    @Test
    public void aDiscountedPaymentIsRefusedUnpaidAndCompletedWhenPaid() throws Exception {
        // Discount 85 is the 8.5 fold, so the pay screen charges 85 percent of the amount that is
        // not excluded.
        Activity shop = start(ShopDetailsActivity.class, new Intent().putExtra("shopId", 1).putExtra("discount", 85));
        click(shop, "btn_pay_zhe");
        Activity pay = next(shop);
        assertEquals("湖畔火锅", text(pay, "title"));
        click(pay, "lay_car");
        assertEquals("请输入金额", toast());

        // Input is rounded half up to two places: 73.125 becomes 73.13, and 73.13 × 0.85 = 62.1605
        // shows as 62.16.
        type(pay, "et_price", "73.125");
        assertEquals("73.13", text(pay, "et_price"));
        assertEquals("62.16", total(pay));
        assertEquals("折扣优惠(8.5折)", text(pay, "tvexplain"));
        // The checkbox lets part of the bill skip the discount. 150 is more than the 73.13 spent,
        // so it is refused with a toast.
        click(pay, "checkbox");
        type(pay, "ed_nobelong", "150");
        assertEquals("输入的金额大于消费金额", toast());
        // With 30.11 excluded: (73.13 − 30.11) × 0.85 = 36.567, plus 30.11 gives 66.677, shown as
        // 66.68.
        type(pay, "ed_nobelong", "30.11");
        assertEquals("66.68", total(pay));
        type(pay, "ed_content", "不要辣");

        // Unpaid, the failure toast appears and the screen stays open with its entries.
        click(pay, "lay_car");
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());

        paid(true);
        click(pay, "lay_car");
        assertEquals("支付成功", toast());
        Activity bill = next(pay);
        assertTrue(bill instanceof BillPaySuccessActivity);
        // The bill shows the charged total and the typed bill, both in yuan with two places,
        // together with Alipay as the channel and the remark.
        assertEquals("¥66.68", text(bill, "tvTotalPrice"));
        assertEquals("¥73.13", text(bill, "tvBillPrice"));
        assertEquals("支付宝付款", text(bill, "tvPayType"));
        assertEquals("不要辣", text(bill, "tvRemark"));
    }

    @Test
    public void aPresetPriceIsShownWithTheGivenFavour() {
        // The price extra is in cents: 4000 shows as 40.0, and the discount leaves 34.0 with
        // nothing typed.
        Activity pay = start(PayToFavourActivity.class, new Intent().putExtra("shopId", 1)
                .putExtra("FavourablePayType", FavourablePayType.fZhe).putExtra("price", 4000f));
        assertEquals("40.0", text(pay, "et_price"));
        assertEquals("34.0", total(pay));
    }

    @Test
    public void amountsKeepTheirPointWhereTheLocaleWritesAComma() {
        // Germany writes decimals with a comma, yet each of the three pay screens must still round
        // and show a point. The default locale is restored in finally so that later tests keep
        // theirs.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity pay = payScreen(1, FavourablePayType.fZhe);
            type(pay, "et_price", "73.125");
            assertEquals("73.13", text(pay, "et_price"));
            click(pay, "checkbox");
            // The excluded amount is rounded like the price: 30.114 becomes 30.11.
            type(pay, "ed_nobelong", "30.114");
            assertEquals("30.11", text(pay, "ed_nobelong"));
            Activity get = start(GetHbByPayActivity.class, new Intent().putExtra("shopId", 5));
            type(get, "et_price", "12.345");
            assertEquals("12.35", text(get, "et_price"));
            Activity payNew = start(PayNewActivity.class, new Intent().putExtra("shopId", 2));
            type(payNew, "et_price", "50.125");
            assertEquals("50.13", text(payNew, "et_price"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aRedPacketPaysPartOfTheBillThroughWeChat() throws Exception {
        // Pays 100 yuan at shop 1 and claims row 0, so the customer holds a packet of that shop to
        // spend here.
        receiveRedPacket(1, "100", 0);
        Activity shop = start(ShopDetailsActivity.class, new Intent().putExtra("shopId", 1));
        click(shop, "btn_pay_hb");
        Activity pay = next(shop);
        // Excluding the whole 50 leaves nothing for the packet, which is refused with a toast
        // before the checkbox is cleared again.
        type(pay, "et_price", "50");
        click(pay, "checkbox");
        type(pay, "ed_nobelong", "50");
        tick(pay, 0);
        assertEquals("消费金额小于红包金额", toast());
        click(pay, "checkbox");
        // 15 yuan is 5.0 short of the packet's threshold of 20. At 20 the packet covers everything
        // and 0.01 is still charged; at 100 the 20 yuan packet leaves 80.0.
        type(pay, "et_price", "15");
        tick(pay, 0);
        assertEquals("您再消费5.0元即可使用该红包!", toast());
        type(pay, "et_price", "20");
        tick(pay, 0);
        assertEquals("0.01", total(pay));
        type(pay, "et_price", "100");
        tick(pay, 0);
        assertEquals("80.0", total(pay));
        assertEquals("－20.0元", text(pay, "tvexplainValue"));

        // After switching to WeChat, paying while unpaid opens the WeChat result activity, which
        // finishes without starting the bill.
        click(view(pay, "cb_weixin"));
        click(pay, "lay_car");
        Activity answer = next(pay);
        assertTrue(answer instanceof WXPayEntryActivity);
        assertTrue(answer.isFinishing());
        assertEquals(null, shadowOf(answer).getNextStartedActivity());

        paid(true);
        click(pay, "lay_car");
        // Once paid, the result passes through that activity first, hence the two next calls,
        // before reaching the bill with the WeChat channel.
        Activity bill = next(next(pay));
        assertTrue(bill instanceof BillPaySuccessActivity);
        assertEquals("¥80.00", text(bill, "tvTotalPrice"));
        assertEquals("微信付款", text(bill, "tvPayType"));
        // The spent packet no longer counts as held for shop 1.
        assertTrue(post("/m/shopInfo", "shopId=1").contains("\"hasThisShopHongbao\":0"));

        // A later pay screen for another shop starts with WeChat checked, so the last channel used
        // is kept.
        Activity again = payScreen(2, null);
        assertTrue(((CheckBox) view(again, "cb_weixin")).isChecked());
    }

    @Test
    public void aShopFoundBySearchIsPaid() {
        Activity main = start(MainActivity.class);
        click(main, "lay_pay");
        Activity search = next(main);
        assertTrue(search instanceof PayBySearchActivity);
        type(search, "ed_search", "KTV");
        click(search, "BtnSearch");
        ListView list = (ListView) view(search, "mylistview");
        assertEquals(1, list.getAdapter().getCount());
        // Picking the only KTV result starts the favour pay screen with that shop's id, 3.
        shadowOf(list).performItemClick(0);
        Intent pay = shadowOf(search).getNextStartedActivity();
        assertEquals(PayToFavourActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("shopId", 0));
    }

    /**
     * Walks one scan. Main asks the capture activity for a result, and the capture activity in
     * turn asks the camera. The picture comes back as the data extra, as a camera thumbnail does,
     * and the capture activity then finishes.
     */
    private Intent scan(Activity main, Bitmap picture) {
        click(main, "lay_sao");
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        Activity scanner = start(MipcaActivityCapture.class, scan.intent);
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertTrue(scanner.isFinishing());
        // Drains the intents main started earlier, so that the final getNextStartedActivity
        // returns only what the scan result opened, or null.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // Hands the scanner's own result code and intent to main, then settles so that any start
        // it triggers is recorded.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aShopQrCodeIsScannedToPayOtherTextIsShownAndNoCodeFails() {
        Activity main = start(MainActivity.class);
        // A shop code with shopId 2 opens the favour pay screen for shop 2.
        Intent pay = scan(main, ImageUtility.createImage("http://qrcode.biz.app.example/?module=SHOP_INFO&shopId=2", 300));
        assertEquals(PayToFavourActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("shopId", 0));

        // A non-numeric shopId opens nothing and shows the whole text in a dialog. Plain text that
        // is not a shop code is shown the same way.
        assertEquals(null, scan(main, ImageUtility.createImage("http://qrcode.biz.app.example/?module=SHOP_INFO&shopId=x2", 300)));
        assertEquals("http://qrcode.biz.app.example/?module=SHOP_INFO&shopId=x2", ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, scan(main, ImageUtility.createImage("欢迎光临", 300)));
        assertEquals("欢迎光临", ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        // An all-white picture holds no code, so the scan fails with a toast.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        scan(main, blank);
        assertEquals("扫码失败！", toast());
    }

    @Test
    public void thePaymentCodeIsScannedByTheShopAndOpensThePayment() throws Exception {
        // setup runs create through resume. The controller is destroyed in finally, so the
        // activity is torn down even when an assertion fails.
        ActivityController<PayErWeiActivity> controller = Robolectric.buildActivity(PayErWeiActivity.class).setup();
        try {
            PayErWeiActivity code = controller.get();
            settle();
            // The first code, with spaces removed, is kept to check that refreshing changes it and
            // that the server then refuses it.
            String replaced = text(code, "tvNum").replace(" ", "");
            click(code, "btn_next");
            settle();
            String digits = text(code, "tvNum");
            // The shown code is 20 characters long, counting its separating spaces.
            assertEquals(20, digits.length());
            String authCode = digits.replace(" ", "");
            assertFalse(authCode.equals(replaced));
            // Both the QR image and the one-dimensional barcode image are drawn for the current
            // code.
            assertNotNull(((android.widget.ImageView) view(code, "ivErwei")).getDrawable());
            assertNotNull(((android.widget.ImageView) view(code, "ivYiwei")).getDrawable());

            // the shop app, logged in as the coffee shop, scans the code for 45 yuan; the code
            // that 刷新 replaced is refused
            new CustomerUserLogicImp(code).loginBizClient("13900000002", "123456", true, new NetCallBack() {
                @Override
                public void onFinish(NetResponseData response) {
                    assertTrue(response.getMessage(), response.isSuccess());
                }
            });
            settle();
            final String[] refused = new String[1];
            // Amounts are in cents, so 4500 is 45 yuan. The code replaced by the refresh is
            // refused with an expiry message.
            new ShopHongBaoLogicImp(code).doConfirmShouKuan(true, PayChannel.eWeiXin, replaced, 4500, 4500, new NetCallBack() {
                @Override
                public void onFinish(NetResponseData response) {
                    refused[0] = response.isSuccess() ? "ok" : response.getMessage();
                }
            });
            settle();
            assertEquals("付款码已失效", refused[0]);
            // The current code is accepted. The customer's screen then starts the payment on its
            // own, and waitFor polls for that start for up to 9000 ms.
            new ShopHongBaoLogicImp(code).doConfirmShouKuan(true, PayChannel.eWeiXin, authCode, 4500, 4500, new NetCallBack() {
                @Override
                public void onFinish(NetResponseData response) {
                    assertTrue(response.getMessage(), response.isSuccess());
                }
            });
            assertTrue(waitFor(() -> shadowOf(code).peekNextStartedActivity() != null, 9000));
            Intent pay = shadowOf(code).getNextStartedActivity();
            assertEquals(2, pay.getIntExtra("shopId", 0));
            // The intent carries the price in cents as a float and the auth code. The pay screen
            // therefore shows 45.0 and hides the Alipay option.
            assertEquals(4500f, pay.getFloatExtra("price", 0), 0.01);
            assertEquals(authCode, pay.getStringExtra("authCode"));

            Activity payment = start(PayToFavourActivity.class, pay);
            assertEquals("45.0", text(payment, "et_price"));
            assertEquals(View.GONE, view(payment, "ll_alipay").getVisibility());
        } finally {
            controller.destroy();
        }
    }
}
