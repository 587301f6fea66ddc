/*
 * Robolectric tests for the user's own section: held red packets with their QR code and gifting by
 * share, the spending list and claiming a bill's packet, messages, feedback, about-us and
 * settings. They extend PayTester, and receiveRedPacket or paidBill is called before a screen is
 * opened. rowText reads a laid-out list row, and myRedPackets leads from the mine tab to the
 * red-packet list.
 */
package com.dalrilor.coupon.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.ui.mine.message.MessageActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillGetHbSuccessActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.MyExpendActivity;
import com.dalrilor.coupon.customer.ui.mine.set.HbFeedBackActivity;
import com.dalrilor.coupon.customer.ui.mine.set.SettingActivity;
import com.dalrilor.coupon.customer.ui.myhongbao.MyHongbaodetials.HongbaoDetials;
import com.dalrilor.coupon.customer.ui.myhongbao.myHongbaoActivity;
import com.dalrilor.coupon.customer.wxapi.WXEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renvivia.base.customtypes.UserType;
import com.renvivia.view.app.BaseH5Url;
import com.renvivia.view.ui.setting.AboutUsActivity;
import com.renvivia.view.ui.uiframe.WebActivity;

import org.junit.Test;

/**
 * J20-J24 and J30-J32: my red packets and spending, messages, feedback, about and settings.
 */
public class MineTest extends PayTester {

    /**
     * row counts laid-out children, not adapter positions, so it must be a row that is on screen;
     * the view is read as a TextView.
     */
    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * One received packet gives the list a single row, and the list is reached through the mine
     * tab, not started directly.
     */
    private Activity myRedPackets() throws Exception {
        receiveRedPacket(1, "100", 0);
        Activity main = start(MainActivity.class);
        click(main, "btn_mine");
        click(main, "lay_myHb");
        Activity mine = next(main);
        assertTrue(mine instanceof myHongbaoActivity);
        return mine;
    }

    @Test
    public void myRedPacketsShowTheirStateAndOpenTheirCode() throws Exception {
        Activity mine = myRedPackets();
        ListView list = (ListView) view(mine, "mylistview");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("湖畔火锅20元红包", rowText(list, 0, R.id.tvTitle));
        assertEquals("湖畔火锅", rowText(list, 0, R.id.tvcontent));
        // A freshly received packet shows its expiry as days remaining.
        assertEquals("30天后过期", rowText(list, 0, R.id.tvState));

        shadowOf(list).performItemClick(0);
        Activity detail = next(mine);
        assertTrue(detail instanceof HongbaoDetials);
        assertEquals("湖畔火锅20元红包", text(detail, "tvHbName"));
        assertEquals("20元", text(detail, "tvHbPrice"));
        assertEquals("向店员出示二维码", text(detail, "btn_show"));
        assertTrue(text(detail, "tvHbDate").startsWith("  使用期限至 "));
        // The code text is 14 characters including its spaces, and the spaces are removed before
        // it is compared with the token in the QR payload.
        assertEquals(14, text(detail, "tvHbErwei").length());
        // The QR image is decoded with ZXing: its ARGB pixels feed an RGBLuminanceSource, the
        // HybridBinarizer turns them into the binary bitmap that MultiFormatReader decodes, and
        // the decoded URL must end with token= and the shown code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) view(detail, "ivErwei")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(url.endsWith("token=" + text(detail, "tvHbErwei").replace(" ", "")));
    }

    @Test
    public void aRedPacketIsGivenToAFriendBySharing() throws Exception {
        Activity mine = myRedPackets();
        shadowOf((ListView) view(mine, "mylistview")).performItemClick(0);
        Activity detail = next(mine);
        // On an unused packet btn_next is the gift button; tapping it starts the share answer
        // activity, which shows the success toast and finishes.
        assertEquals("转赠", text(detail, "btn_next"));
        click(detail, "btn_next");
        Activity answer = next(detail);
        assertTrue(answer instanceof WXEntryActivity);
        assertEquals("分享成功", toast());
        assertTrue(answer.isFinishing());

        // A list opened again shows the packet as given away.
        Activity again = start(myHongbaoActivity.class);
        assertEquals("已转增", rowText((ListView) view(again, "mylistview"), 0, R.id.tvState));
    }

    @Test
    public void mySpendingListsTheBillsAndOpensTheirDetails() throws Exception {
        paidBill(2, "45");
        receiveRedPacket(1, "100", 0);
        Activity main = start(MainActivity.class);
        click(main, "btn_mine");
        click(main, "lay_myPay");
        Activity bills = next(main);
        assertTrue(bills instanceof MyExpendActivity);
        ListView list = (ListView) view(bills, "mylistview");
        // Row 0 is the bill linked to the received packet, already claimed, and row 1 is the paid
        // bill of 45, shown with two decimals and its packet not yet claimed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("湖畔火锅", rowText(list, 0, R.id.tvTitle));
        assertEquals("红包已领取", rowText(list, 0, R.id.tvState));
        assertEquals("消费：¥45.00", rowText(list, 1, R.id.tvPrice));
        assertEquals("红包未领取", rowText(list, 1, R.id.tvState));

        // The unclaimed bill opens the pay-success page titled 消费详情.
        shadowOf(list).performItemClick(1);
        Activity claim = next(bills);
        assertTrue(claim instanceof BillPaySuccessActivity);
        assertEquals("消费详情", text(claim, "title"));
        assertEquals("联系客服", text(claim, "btn_next"));
        // tick(claim, 0) is called before btn_get, and btn_get then opens the claimed-packet page.
        tick(claim, 0);
        click(claim, "btn_get");
        assertTrue(next(claim) instanceof BillGetHbSuccessActivity);
        // Robolectric does not hand an activity result back to its caller by itself, so the claim
        // page's result code and intent are passed to the bills list with receiveResult; after
        // settle the row shows as claimed.
        shadowOf(bills).receiveResult(claim.getIntent(),
                shadowOf(claim).getResultCode(), shadowOf(claim).getResultIntent());
        settle();
        assertEquals("红包已领取", rowText(list, 1, R.id.tvState));
        // The bill that was claimed before opens the claimed-packet page directly, with its
        // explanation shown.
        shadowOf(list).performItemClick(0);
        Activity received = next(bills);
        assertTrue(received instanceof BillGetHbSuccessActivity);
        assertEquals(View.VISIBLE, view(received, "tvHbExplain").getVisibility());
    }

    @Test
    public void messagesComeNewestFirst() throws Exception {
        receiveRedPacket(1, "100", 0);
        Activity main = start(MainActivity.class);
        click(main, "btn_mine");
        click(main, "topRightImage");
        Activity messages = next(main);
        assertTrue(messages instanceof MessageActivity);
        ListView list = (ListView) view(messages, "mylistview");
        // Three messages exist: the one for the received packet comes first and the welcome
        // message last.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("您领取了1个红包，已放入我的红包", rowText(list, 0, R.id.tv_mesage));
        assertTrue(rowText(list, 2, R.id.tv_mesage).startsWith("欢迎注册"));
    }

    @Test
    public void feedbackReachesTheBackendAndMayNotBeEmpty() {
        Activity settings = start(SettingActivity.class);
        click(settings, "lay_feedback");
        Activity feedback = next(settings);
        assertTrue(feedback instanceof HbFeedBackActivity);
        // An empty submit is refused with a toast and nothing is sent.
        click(feedback, "btn_next");
        assertEquals("请输入您的意见", toast());
        // Spaces on both sides are trimmed before the text is sent, so the backend stores exactly
        // the inner text.
        type(feedback, "edtContent", "  希望多些商户  ");
        click(feedback, "btn_next");
        assertEquals("提交成功", toast());
        assertTrue(feedback.isFinishing());
        assertEquals(java.util.Arrays.asList("希望多些商户"), backend.suggestions());
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensItsPages() {
        Activity settings = start(SettingActivity.class);
        click(settings, "lay_us");
        Activity about = next(settings);
        assertTrue(about instanceof AboutUsActivity);
        // About-us is opened for the customer user type, and its app label includes the version.
        assertEquals(UserType.eHongBaoUser, about.getIntent().getSerializableExtra("type"));
        assertEquals("红包优惠V1.3.3", text(about, "tvApp"));
        click(about, "lay_web");
        Activity page = next(about);
        assertTrue(page instanceof WebActivity);
        // The protocol row loads PROTOCOL_CUSTOMER into the page's WebView, while the guide row
        // only passes GL_CUSTOMER as the uri extra.
        assertEquals(BaseH5Url.PROTOCOL_CUSTOMER, shadowOf((android.webkit.WebView) view(page, "webview")).getLastLoadedUrl());
        click(about, "lay_gl");
        assertEquals(BaseH5Url.GL_CUSTOMER, shadowOf(about).getNextStartedActivity().getStringExtra("uri"));
        click(about, "lay_call");
        // The call row's dialog message names the service number.
        assertEquals("拨打4000000000客服电话", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());

        // WebActivity started without a uri finishes at once.
        Activity empty = start(WebActivity.class);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void settingsRowsDoWhatTheirCodeSays() throws Exception {
        Activity settings = start(SettingActivity.class);
        // An entry is placed in both the memory cache and the disk cache of the image loader, so
        // the cache row is seen to empty each of them.
        com.nostra13.universalimageloader.core.ImageLoader images = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        images.getMemoryCache().put("logo", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        images.getDiskCache().save("http://127.0.0.1/logo.png", new java.io.ByteArrayInputStream(new byte[]{1}), null);
        click(settings, "lay_cache");
        assertEquals("缓存已清除", toast());
        assertTrue(images.getMemoryCache().keys().isEmpty());
        assertFalse(images.getDiskCache().get("http://127.0.0.1/logo.png").exists());
        // Neither the message row nor the version row starts an activity; one null check covers
        // both taps.
        click(settings, "lay_msg");
        click(settings, "lay_version");
        assertNull(shadowOf(settings).getNextStartedActivity());
        // The FAQ row opens WebActivity with FAQ_CUSTOMER as its uri.
        click(settings, "lay_faq");
        Intent faq = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(BaseH5Url.FAQ_CUSTOMER, faq.getStringExtra("uri"));
    }
}
