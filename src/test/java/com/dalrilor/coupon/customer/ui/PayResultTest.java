/*
 * Drives the screens reached after paying, through the helpers of PayTester: a paid bill that
 * offers red packets up to its amount, the pay-and-pick screen that goes straight to the received
 * packets, and the pay-to-get screen that carries its ticked packet into the claim. A last test
 * builds a QR screen and decodes its image back to text. Each test starts as a freshly signed-up,
 * logged-in customer. The paid flags on the Alipay and WeChat entry classes report success only
 * between paid(true) and the reset after the test.
 */
package com.dalrilor.coupon.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrilor.coupon.customer.ui.erweicode.BuildErWeiCode;
import com.dalrilor.coupon.customer.ui.main.pay.PayNewActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillGetHbSuccessActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.ui.myhongbao.GetHbByPayActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renvivia.base.model.hongbao.HongbaoModel;

import org.junit.Test;

/**
 * J19 the payment result and its red packets, J35 and J36 the two pay screens nothing opens,
 * J37 a QR code of a text.
 */
public class PayResultTest extends PayTester {

    @Test
    public void thePaymentEarnsRedPacketsWithinItsAmount() throws Exception {
        // Pays 30 yuan at shop 1 with the discount favour and returns the bill screen. paidBill
        // sets paid back to false right after the click, so the claim below runs unpaid.
        Activity bill = paidBill(1, "30");
        assertEquals("本次消费可领取30.00元以内的红包", text(bill, "tvexpian"));
        ListView list = (ListView) view(bill, "listview");
        // The bill lists four packets of the shop and none is chosen yet, so pressing get only
        // raises the prompt toast.
        assertEquals(4, list.getAdapter().getCount());
        click(bill, "btn_get");
        assertEquals("请选择红包", toast());
        // Row 0 is accepted. Row 1 needs 40.0 yuan more than the 30 paid and is refused with a
        // toast, so only row 0 is claimed, as the single row on the received screen shows.
        tick(bill, 0);
        tick(bill, 1);
        assertEquals("您再消费40.0元即可领取红包", toast());
        click(bill, "btn_get");
        Activity received = next(bill);
        assertTrue(received instanceof BillGetHbSuccessActivity);
        // The bill screen finishes once the claim opens the received list.
        assertTrue(bill.isFinishing());
        ListView mine = (ListView) view(received, "listview");
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("湖畔火锅20元红包", ((HongbaoModel) mine.getAdapter().getItem(0)).getName());
        // After the claim, the shop info answer reports 99 packets remaining for the shop.
        assertTrue(post("/m/shopInfo", "shopId=1").contains("\"remainNum\":99"));
    }

    @Test
    public void payAndPickReceivableRedPacketsInOneStep() throws Exception {
        Activity pay = start(PayNewActivity.class, new Intent().putExtra("shopId", 2));
        assertEquals("西溪咖啡馆", text(pay, "title"));
        // A lone point parses to no amount, so paying asks for an amount just as it does for an
        // empty field.
        type(pay, "et_price", ".");
        click(pay, "lay_car");
        assertEquals("请输入金额", toast());
        type(pay, "et_price", "50");
        // With 50 yuan and row 0 ticked but paid still false, the payment fails with a toast and
        // the screen stays open.
        tick(pay, 0);
        click(pay, "lay_car");
        assertEquals("支付失败", toast());

        paid(true);
        click(pay, "lay_car");
        // Once paid, this screen skips the bill and opens the received packets directly.
        Activity received = next(pay);
        assertTrue(received instanceof BillGetHbSuccessActivity);
        ListView mine = (ListView) view(received, "listview");
        assertEquals("西溪咖啡10元红包", ((HongbaoModel) mine.getAdapter().getItem(0)).getName());
    }

    @Test
    public void payingToGetRedPacketsKeepsTheChoiceForTheClaim() throws Exception {
        Activity pay = start(GetHbByPayActivity.class, new Intent().putExtra("shopId", 5));
        type(pay, "et_price", "100");
        assertEquals("消费满100元即可领取红包", text(pay, "tvexplain"));
        // Zero hides the threshold text as INVISIBLE, which keeps its space. Typing 100 again
        // restores it before the tick.
        type(pay, "et_price", "0");
        assertEquals(View.INVISIBLE, view(pay, "tvexplain").getVisibility());
        type(pay, "et_price", "100");
        tick(pay, 0);
        paid(true);
        click(pay, "lay_car");
        Activity bill = next(pay);
        assertTrue(bill instanceof BillPaySuccessActivity);
        // The bill's get button claims the packet ticked on the pay screen before paying; nothing
        // is ticked on the bill itself.
        click(bill, "btn_get");
        Activity received = next(bill);
        assertTrue(received instanceof BillGetHbSuccessActivity);
        ListView mine = (ListView) view(received, "listview");
        assertEquals("美发15元红包", ((HongbaoModel) mine.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aQrCodeIsBuiltFromTheGivenText() throws Exception {
        Activity code = start(BuildErWeiCode.class, new Intent().putExtra("strData", "http://qrcode.biz.app.example/?module=SHOP_INFO&shopId=1"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) view(code, "ivErcode")).getDrawable()).getBitmap();
        // Copies the ARGB pixels row by row, with the stride equal to the width, so that ZXing can
        // binarize and decode them. Equality shows the image carries the whole string, query
        // included.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://qrcode.biz.app.example/?module=SHOP_INFO&shopId=1", text);
    }
}
