/*
 * Shows a payment code fetched from a service as a QR code, a barcode and grouped digits. A
 * background thread then asks a main-thread Handler every 4 seconds to poll the service with that
 * code. When a poll returns a payOrder inside extras, polling pauses, the pay channel is stored in
 * Frame, and the pay screen opens with shop id, price and auth code. The refresh button pauses
 * polling, fetches a new code and resumes polling with it. An Alipay result path posts the result
 * to the server and opens the bill success screen with the stored toOuterId.
 */
package com.dalrilor.coupon.customer.ui.main.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerPayLogicImp;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.vendor.apppay.PayOrderModel;
import com.renvivia.view.vendor.apppay.zfb.ZfbManager;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.utility.ImageUtility;

import java.util.Map;

public class PayErWeiActivity extends BaseActivity {
    ImageView ivErwei, ivYiwei;
    TextView tvNum;
    /**
     * One service object serves both code creation and result polling.
     */
    CustomerPayLogicImp customerPayLogicImp = new CustomerPayLogicImp(this);

    /**
     * Message code the polling thread sends and the Handler dispatches on.
     */
    private static final int SEND_FLAG = 0x01;
    public HeartManager heartManager = null;

    /**
     * Set from the polled pay order and later passed to the bill success screen in data2Server.
     */
    String toOuterId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payerwei);


        initUI();
        initData();

    }

    @Override
    protected void initUI() {
        super.initUI();

        // The action bar's next button, titled refresh, requests a fresh code.
        nextListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getAuthCode();

            }
        };

        initActionBar();

        setNextTitle("刷新");

        ivErwei = (ImageView) findViewById(R.id.ivErwei);
        ivYiwei = (ImageView) findViewById(R.id.ivYiwei);

        tvNum = (TextView) findViewById(R.id.tvNum);

        // The code area stays hidden until setErWeiView receives a non-empty code.
        findViewById(R.id.lay_main).setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initData() {
        super.initData();

        getAuthCode();

    }

    @Override
    protected CharSequence getTitleText() {
        return "我的付款码";
    }


    private void setErWeiView(String authCode) {
        // The QR code is drawn as a 150 dp square and the barcode at 240 by 60 dp.
        int qr_width = DisplayUtil.dip2px(150);

        if (!TextUtils.isEmpty(authCode)) {

            findViewById(R.id.lay_main).setVisibility(View.VISIBLE);

            ivErwei.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivErwei.setImageBitmap(ImageUtility.createImage(authCode, qr_width));

            ivYiwei.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivYiwei.setImageBitmap(ImageUtility.getBarcode(authCode, DisplayUtil.dip2px(240), DisplayUtil.dip2px(60)));

            // Codes of 12 or more characters get a space after the 4th and 8th characters. For
            // example, "123456789012" becomes "1234 5678 9012": the first insert at 4 shifts the
            // rest, so the second goes at 9.
            StringBuffer sb = new StringBuffer(authCode.trim());
            if (authCode.length() >= 12) {
                sb.insert(4, " ");
                sb.insert(9, " ");
            }

            tvNum.setText(sb.toString());

        }

    }


    private void getAuthCode() {
        // Pausing first stops the old code from being polled while the new one is requested. start
        // later resumes polling with the new code.
        stopThread();

        customerPayLogicImp.CreateUserAuthCodeHBClient(new NetCallBack() {
            @Override
            public void onFinish(NetResponseData netResData) {
                if (netResData.isSuccess()) {
                    Map<String, Object> map = (Map<String, Object>) netResData.getData();
                    if (map != null) {
                        String authCode = map.get("authCode").toString();
                        if (!TextUtils.isEmpty(authCode)) {

                            setErWeiView(authCode);
                            start(authCode);
                        }
                    }
                } else {
                    showToast(netResData.getMessage());
                }
            }
        });
    }

    // ----------------------------------------------------------------------------------------------------------------------------------
    //                    定时询问
    // ----------------------------------------------------------------------------------------------------------------------------------

    private Handler mHandler = new Handler() {

        // The Handler is created with the activity, so send runs on the main thread and starts
        // each poll from there.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_FLAG:
                    String result = (String) msg.obj;

                    send(result);
                    break;
            }
        }
    };


    private void send(String authCode) {
        customerPayLogicImp.UserAuthCodeResult(authCode, new NetCallBack() {

            @Override
            public void onFinish(NetResponseData netResData) {
                if (netResData.isSuccess()) {

                    Map<String, Object> map = (Map<String, Object>) netResData.getData();

                    if (map == null || !Utility.isObjEmpty(map.get("extras")))
                        return;

                    Map<String, Object> extras_map = (Map<String, Object>) map.get("extras");
                    if (extras_map == null)
                        return;

                    Map<String, Object> map_PayOrderData = (Map<String, Object>) extras_map.get("payOrder");
                    if (map_PayOrderData == null)
                        return;

                    // Polling pauses once an order is found. The thread stays alive until close.
                    stopThread();

                    PayOrderModel payordermodel = JsonManager.getTData(map_PayOrderData, PayOrderModel.class);
                    if (payordermodel != null) {

                        toOuterId = payordermodel.getToOuterId();

                        String authCode = "";
                        if (Utility.isObjEmpty(map.get("authCode")))
                            authCode = map.get("authCode").toString();

                        // The payment channel is stored globally under Config.USERPAYCHANNEL.
                        Frame.getInstance().putInt(Config.USERPAYCHANNEL, payordermodel.getPayChannel());

                        // These keys are what PayToFavourActivity is given. The authCode value
                        // stays empty unless the isObjEmpty check on map.get("authCode") passes.
                        Bundle bundle = new Bundle();
                        bundle.putInt("shopId", payordermodel.getShopId());
                        bundle.putFloat("price", payordermodel.getOriginPrice());
                        bundle.putString("authCode", authCode);

                        RedirectActivity(PayErWeiActivity.this, PayToFavourActivity.class, bundle);


                    }

                } else {
                    showToast(netResData.getMessage());
                }
            }
        });
    }


    /**
     * The first call creates and starts the thread. Later calls only swap in the new code and
     * resume sending.
     */
    public void start(String authCode) {
        if (heartManager == null) {
            heartManager = new HeartManager(authCode);
            heartManager.start();
        } else {
            heartManager.reStart(authCode);
        }
    }

    private void stopThread() {
        if (heartManager != null)
            heartManager.stopThread();

    }

    private void close() {
        if (heartManager != null)
            heartManager.close();
    }

    /**
     * isOpen keeps the thread alive and isRun controls whether it sends. Both are volatile because
     * the UI thread writes them while this thread reads them.
     */
    class HeartManager extends Thread {
        private volatile boolean isOpen = false;
        private volatile boolean isRun = false;
        private volatile String authCode;

        public HeartManager(String authCode) {
            isOpen = true;
            isRun = true;
            this.authCode = authCode;
        }

        public void reStart(String authCode) {
            this.authCode = authCode;
            isRun = true;
        }

        public void stopThread() {
            isRun = false;
        }

        public void close() {
            isOpen = false;
            isRun = false;
        }

        public void run() {

            while (isOpen) {
                // Each pass posts a message and then sleeps 4000 ms, so the first poll is sent at
                // once after start or restart. Interrupts are swallowed.
                while (isRun) {
                    Message msg = new Message();
                    msg.what = SEND_FLAG;
                    // authCode is read on each pass, so a code set by reStart is used from the
                    // next message on.
                    msg.obj = authCode;
                    mHandler.sendMessage(msg);
                    try {
                        Thread.sleep(4 * 1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }

    }

    // ------------------------------------------------------------------------------------------------------------------------------------------------
    //                  支付宝支付
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    private void data2Server(String payInfo) {


        // On Alipay success the result goes to the server. Only on server success does the bill
        // success screen open with toOuterId and haseHb true, and this activity finish. The fail
        // and confirming callbacks do nothing.
        ZfbManager zfbm = new ZfbManager(getActivity());

        zfbm.pay(payInfo);

        zfbm.setZfbBack(new ZfbManager.zfbCallBack() {

            @Override
            public void onSuccess(Map<String, String> result) {

                new CustomerPayLogicImp(PayErWeiActivity.this).AlipayBack2Server(result, new NetCallBack() {

                    @Override
                    public void onFinish(NetResponseData netResData) {
                        if (netResData.isSuccess()) {

                            Bundle bundle = new Bundle();
                            bundle.putString("toOuterId", toOuterId);
                            bundle.putBoolean("haseHb", true);

                            RedirectActivity(PayErWeiActivity.this, BillPaySuccessActivity.class, bundle);
                            finish();

                        } else {
                            showToast(netResData.getMessage());

                        }
                    }
                });

            }

            @Override
            public void onFail() {

            }

            @Override
            public void onConfirming() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both flags lets the polling thread's loops end, and the QR image is then
        // released.
        close();
        ImageUtility.releaseImageViewResouce(ivErwei);
    }
}
