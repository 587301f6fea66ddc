/*
 * Shows one shop's detail page and lets the user pay, call, open the map or view pictures from it.
 * The shop id and discount from the launching intent set up the header first; loadData then asks
 * the server for the shop's details and hands each part of the answer to a build method that fills
 * its own section of the layout. The build methods store the phone number, coordinates and picture
 * list in fields that onClick later reads. When the discount is under 100, buildView also blurs
 * the logo and ties the top bar's alpha to scrolling through updateAlpha and a Handler.
 */
package com.dalrilor.coupon.customer.ui.hongbaoshop.shopdetails;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renvivia.base.customtypes.FavourablePayType;
import com.renvivia.base.model.ShopDetailBean;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.shop.ShopHjImg;
import com.renvivia.base.model.shop.ShopInfoBean;
import com.renvivia.base.netapi.imp.hongbao.HbNetHttpClient;
import com.renvivia.base.netapi.imp.hongbao.data.ShopDetailResData;
import com.renvivia.base.netapi.inet.api.INetCallBack;
import com.renvivia.base.netapi.inet.api.ResponseData;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.base.utils.Utility;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.ui.environment.EnvironmentPicActivity;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.utils.ImageUtil;
import com.renvivia.view.vendor.lbs.LocationMapActivity;
import com.renvivia.view.widget.listview.scroll.NoScrollListView;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.controls.AlpahScrollView;
import com.dalrilor.coupon.customer.ui.adapter.ShopDetailsHBAdapter;
import com.dalrilor.coupon.customer.ui.main.pay.PayToFavourActivity;
import com.dalrilor.coupon.customer.ui.myhongbao.MyHongbaodetials.HongbaoDetials;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Current top-bar alpha, kept within 0..255 by updateAlpha and read by the Handler when it
     * repaints ivTopBg.
     */
    int image_alpha = 0;
    /**
     * Set from the server's shop data by buildView; an empty value makes the call button show a
     * toast instead of a dialog.
     */
    String shop_call = "";
    String address = "";
    /**
     * Shop id from the intent extras; it stays 0 if the extra is missing, and it is sent both in
     * the detail request and to the payment screen.
     */
    int id = 0;

    ImageView ivLogo;
    ImageView ivIntroduce;
    TextView tvtitle;
    TextView tvname;
    TextView tvBizDate;
    TextView tvNum;
    ImageView ivstate;
    ImageView ivZhe;
    TextView discountCost;
    TextView tvprice;
    ImageView ivTopBg;
    TextView tvAddress;
    TextView tvBus;

    LinearLayout lay_hbNum;
    NoScrollListView listview;
    AlpahScrollView scrollview;
    LinearLayout callLay;
    LinearLayout lay_pay_zhe;
    LinearLayout lay_pay_hb;
    LinearLayout lay_unFaourable;

    /**
     * Filled by buildHjImg with each non-null image URL and handed to the picture screen when the
     * intro image is tapped.
     */
    ArrayList<String> piclist = new ArrayList<String>();
    ArrayList<HongbaoModel> hblist = null;
    Handler mHandler;
    Map<String, Object> hongbao_map = new HashMap<String, Object>();


    /**
     * Stays null unless the shop has positive latitude and longitude, and while it is null a tap
     * on the location row does nothing.
     */
    GpsInfo gInfo = null;


    /**
     * Set true only by buildFavourable; when both stay false, the plain payment option is shown
     * instead.
     */
    boolean hasZhe=false;
    boolean hasHb=false;

    /**
     * A value of 100 or more takes the no-discount layout; the launching screen can override it
     * with the "discount" extra.
     */
    int discount=100;
    int hasThisShopHongbao=0;

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        // The extras must be read before initData runs, because initData chooses the header layout
        // from discount.
        super.onCreate(arg0);
        setContentView(R.layout.activity_shopdetails);
        initBundle();
        initUI();
        initData();

    }

    /**
     * Any extra that is missing leaves its field at the default, so with no bundle at all the shop
     * id is 0 and the discount is 100.
     */
    private void initBundle(){
        Intent intent =getIntent();
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            if (bundle.containsKey("shopId")){
                id =bundle.getInt("shopId");
            }
            if (bundle.containsKey("discount")){
                discount =bundle.getInt("discount");
            }
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        scrollview=(AlpahScrollView) findViewById(R.id.scrollview);
        ivTopBg = (ImageView) findViewById(R.id.ivTopBg);
        tvtitle=(TextView) findViewById(R.id.title);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        ivIntroduce=(ImageView) findViewById(R.id.ivIntroduce);
        tvname=(TextView) findViewById(R.id.tvname);
        ivstate=(ImageView) findViewById(R.id.ivstate);
        ivZhe=(ImageView) findViewById(R.id.ivZhe);
        tvprice=(TextView) findViewById(R.id.tvprice);
        tvAddress=(TextView) findViewById(R.id.tvAddress);
        tvBizDate=(TextView) findViewById(R.id.tvBizDate);
        tvBus=(TextView) findViewById(R.id.tvBus);
        tvNum=(TextView) findViewById(R.id.tvNum);
        discountCost=(TextView) findViewById(R.id.tvZhe);
        listview=(NoScrollListView) findViewById(R.id.listview);
        lay_hbNum=(LinearLayout) findViewById(R.id.lay_hbNum);

        lay_pay_zhe=(LinearLayout) findViewById(R.id.lay_pay_zhe);
        lay_pay_hb=(LinearLayout) findViewById(R.id.lay_pay_hb);
        lay_unFaourable=(LinearLayout) findViewById(R.id.lay_unFaourable);

        // Only the call and location rows get click listeners here; the pay buttons and intro
        // image get theirs later, once the server data shows them.
        findViewById(R.id.callLay).setOnClickListener(this);
        findViewById(R.id.lay_location).setOnClickListener(this);

    }

    @Override
    protected CharSequence getTitleText() {
        return "商家详情";
    }

    private void loadData(){
        // Without a network no request is made, so the page keeps only what initData set from the
        // extras.
        if (isNetWorkAvailable()){
            HbNetHttpClient.getInstance().getHBDetail(getActivity(), id, new INetCallBack() {
                @Override
                public void onFinish(ResponseData response) {
                    // On success the response is cast to ShopDetailResData; if it carries no data,
                    // no section is built and no message is shown.
                    if (response.isSuccess()){
                        ShopDetailResData res =(ShopDetailResData) response;
                        ShopDetailBean sdb=res.getData();
                        if (sdb!=null){
                            // The payment options come first, then the list, the pictures and
                            // finally the shop header, which may also start the blur and
                            // scroll-alpha setup.
                            buildFavourable(sdb.getDiscount(),sdb.getHasThisShopHongbao());
                            buildHBlList(sdb.getReceiveableHongbao());
                            buildHjImg(sdb.getHjImg());
                            buildView(sdb.getShop());
                        }
                    }else {
                        showToast(response.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Sets up the discount header from the intent's value before the server answers; buildView
        // applies the same choice again with the shop's own discount. For example, 85 becomes
        // 85*0.1 = 8.5 before Utility.round with 1.
        if (discount<100){
            findViewById(R.id.lay_line).setVisibility(View.GONE);
            findViewById(R.id.lay_zhemain).setVisibility(View.VISIBLE);
            findViewById(R.id.view_cover).setVisibility(View.GONE);
            ivZhe.setVisibility(View.VISIBLE);
            tvtitle.setTextColor(getResources().getColor(R.color.f));
            discountCost.setText(""+ Utility.round(discount*0.1,1));
            // The top bar starts fully transparent over the discount header until scrolling raises
            // its alpha.
            ivTopBg.setAlpha(0);

        }else {
            findViewById(R.id.view_cover).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_zhemain).setVisibility(View.GONE);
            ivZhe.setVisibility(View.GONE);
        }

        loadData();
    }

    /**
     * Clamps the value to 0..255, so 382 becomes 255 and -5 becomes 0, then posts an empty message
     * so the Handler applies it. mHandler must already exist, which RefreshTopAlphaView arranges
     * before any scroll event arrives.
     */
    public void updateAlpha(int m_alpha){
        image_alpha=m_alpha;
        if(image_alpha>255){
            image_alpha=255;
        }else if(image_alpha<=0){
            image_alpha=0;
        }
        mHandler.sendMessage(mHandler.obtainMessage());
    }

    /**
     * Runs only from the discount branch of buildView, so the no-discount layout never has a
     * scroll-driven top bar.
     */
    private void RefreshTopAlphaView(){
        ivTopBg.setAlpha(0);

        scrollview.setAlpahScrollViewListener(new AlpahScrollView.AlpahScrollViewListener() {
            @Override
            public void onScrollChanged(AlpahScrollView v, int y, int oldy) {
                if(y!=oldy)
                {
                    if(v==null) return;
                    if(v.getChildAt(0)==null) return;
                    // The scrollable distance is the content height minus the screen height; for
                    // example, 3000 − 1000 = 2000.
                    int m_Height = v.getChildAt(0).getHeight() - DisplayUtil.getScreenHeight(ShopDetailsActivity.this);
                    // Taken as a float, so content no taller than the screen gives NaN, not a
                    // division by zero; the range check below then decides.
                    float offset = y % (float) m_Height;
                    float b = offset / m_Height;
                    // With a 2000 scroll range, y = 500 gives b = 0.25 and param 127, and y = 1000
                    // gives 255, so the bar is opaque by half the range; y = 1500 gives 382, which
                    // updateAlpha clamps.
                    int param = (int) (2 * b * 255);
                    if (y >= m_Height) {
                        param = 255;
                    } else if (y <= 0) {
                        param = 0;
                    }

                    updateAlpha(param);
                }
            }
        });
        // The Handler runs on the looper of the thread that calls this method, so alpha changes
        // from scroll callbacks are applied through its queue.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ivTopBg.setAlpha(image_alpha);
                ivTopBg.invalidate();
                // The title switches color only at the ends: black at 240 or more, R.color.f at
                // exactly 0, and unchanged in between.
                if (image_alpha>=240){
                    setTopTitleColor(getResources().getColor(R.color.black));
                }else if (image_alpha==0){
                    setTopTitleColor(getResources().getColor(R.color.f));
                }
            }
        };
    }

    /**
     * For example, discount 100 and a flag of 0 set neither flag, so only lay_unFaourable and
     * btn_pay_no are shown; discount 90 with flag 1 shows both pay rows.
     */
    private void buildFavourable(Integer discount,Integer hasThisShopHongbao){

        if(discount<100){
            hasZhe=true;
            TextView tvZheContent = (TextView) findViewById(R.id.tvZheContent);
            tvZheContent.setText("  折扣买单 "+ Utility.round(discount*0.1,1)+"折");
            lay_pay_zhe.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_pay_zhe).setOnClickListener(this);
        }
        if(hasThisShopHongbao==1){
            hasHb=true;
            lay_pay_hb.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_pay_hb).setOnClickListener(this);
        }

        if(!hasZhe&&!hasHb){
            lay_unFaourable.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_pay_no).setOnClickListener(this);
        }
    }

    private void buildView(ShopInfoBean shop){
        tvname.setText(shop.getName());
        if (shop.isHasHongBao()){
            ivstate.setVisibility(View.VISIBLE);
        }else {
            ivstate.setVisibility(View.GONE);
        }
        // The price goes through Utility.getUIMoney and is placed into the R.string.shop_price
        // format.
        tvprice.setText(getResources().getString(R.string.shop_price, Utility.getUIMoney(shop.getCustFee())));
        tvAddress.setText("  "+shop.getAddress());
        if (shop.isHasParkingSpace()){
            tvBus.setVisibility(View.VISIBLE);
            tvBus.setText("  提供停车位");
        }else {
            tvBus.setVisibility(View.GONE);
        }
        // Business hours are shown only when both the start and end times are non-empty; otherwise
        // the whole row is hidden.
        if (!TextUtils.isEmpty(shop.getStartTime())&&!TextUtils.isEmpty(shop.getEndTime())){
            findViewById(R.id.lay_date).setVisibility(View.VISIBLE);
            tvBizDate.setText("  "+shop.getStartTime()+"-"+shop.getEndTime());
        }else {
            findViewById(R.id.lay_date).setVisibility(View.GONE);
        }

        if (shop.getDiscount()<100){
            findViewById(R.id.lay_line).setVisibility(View.GONE);
            tvtitle.setTextColor(getResources().getColor(R.color.f));
            findViewById(R.id.lay_zhemain).setVisibility(View.VISIBLE);
            findViewById(R.id.view_cover).setVisibility(View.GONE);
            discountCost.setText(""+Utility.round(shop.getDiscount()*0.1,1));
            ivZhe.setVisibility(View.VISIBLE);
            final ImageView blurred_image =(ImageView) findViewById(R.id.blurred_image);
            ivLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The logo loads with ic_shoptop_bg as the default image; only a completed load runs
            // the blur into blurred_image, so after a failure or cancel the blurred view is not
            // updated.
            ImageLoader.getInstance().displayImage(shop.getImg(), ivLogo, DisplayOptions.getDefaultFullOption(R.drawable.ic_shoptop_bg), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    ImageUtil.buildFastBlurView(ivLogo,blurred_image,ShopDetailsActivity.this);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            RefreshTopAlphaView();


        }else {
            findViewById(R.id.view_cover).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_zhemain).setVisibility(View.GONE);
            ivZhe.setVisibility(View.GONE);
        }
        // These fields are read later by onClick, so calls and map taps work only after a
        // successful load.
        shop_call =shop.getMobile();
        address=shop.getAddress();

        // Coordinates are used only when both are above zero; a 0/0 position or any negative value
        // leaves gInfo null.
        if (shop.getLat()>0&&shop.getLon()>0){
            gInfo=new GpsInfo();
            gInfo.setTitle(shop.getName());
            gInfo.setLatitude(shop.getLat());
            gInfo.setLongitude(shop.getLon());
        }
    }


    private void buildHBlList(ArrayList<HongbaoModel> list){
        // A null or empty list leaves the list and the count row as the layout left them.
        if (list!=null&&list.size()>0){
            ShopDetailsHBAdapter adapter=new ShopDetailsHBAdapter(this,list,null,false);
            listview.setAdapter(adapter);
            lay_hbNum.setVisibility(View.VISIBLE);
            tvNum.setText("  红包("+list.size()+")");
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HongbaoModel hb= (HongbaoModel) parent.getItemAtPosition(position);
                    if (hb!=null){
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("hb",hb);
                        // Items opened from this page are sent with isNoErwei set to true next to
                        // the serialized HongbaoModel.
                        bundle.putBoolean("isNoErwei",true);
                        RedirectActivity(ShopDetailsActivity.this,HongbaoDetials.class,bundle);
                    }
                }
            });
        }
    }

    private void buildHjImg(ArrayList<ShopHjImg> list){
        if(list!=null&&!list.isEmpty()){
            ivIntroduce.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the first entry is shown as the thumbnail; the click listener is attached only
            // when there is at least one entry.
            ImageLoader.getInstance().displayImage(list.get(0).getImg(), ivIntroduce, DisplayOptions.getCircleNoCacheDelfOption(DisplayUtil.dip2px(4),R.drawable.ic_shop_default));
            ivIntroduce.setOnClickListener(this);
            for(ShopHjImg map : list){
                if (map.getImg()!=null){
                    piclist.add(map.getImg());
                }
            }
            TextView num=(TextView) findViewById(R.id.tvPicNum);
            // The count uses the full list size, so entries with a null image still count here
            // even though they were left out of piclist.
            num.setText(""+list.size());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_location:
                if (gInfo!=null){
                    Intent i=new Intent(this,LocationMapActivity.class);
                    i.putExtra("gpsInfo",gInfo);
                    startActivity(i);
                }
                break;
            case R.id.callLay:
                if(!TextUtils.isEmpty(shop_call)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL opens the dialer with the number filled in, and the user
                            // still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop_call));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", null).setMessage("联系电话" + shop_call)
                            .create().show();
                }else {
                    showToast("暂无电话");
                }
                break;
            case R.id.ivIntroduce:
                if (piclist!=null&&piclist.size()>0){
                    Bundle b=new Bundle();
                    b.putStringArrayList("piclist",piclist);
                    RedirectActivity(this, EnvironmentPicActivity.class,b);
                }
                break;
            // The discount button and the plain-payment button both open the payment screen with
            // type fZhe, and both only do so when UiTools.isLoad returns true.
            case R.id.btn_pay_zhe:
            case R.id.btn_pay_no:
                if (UiTools.isLoad(getActivity())){
                    Bundle bundle=new Bundle();
                    bundle.putInt("shopId",id);
                    bundle.putSerializable("FavourablePayType", FavourablePayType.fZhe);
                    RedirectActivity(this, PayToFavourActivity.class,bundle);
                }
                break;
            // Same as the buttons above except that the payment type is fHongbao.
            case R.id.btn_pay_hb:
                if (UiTools.isLoad(getActivity())){
                    Bundle bundle=new Bundle();
                    bundle.putInt("shopId",id);
                    bundle.putSerializable("FavourablePayType", FavourablePayType.fHongbao);
                    RedirectActivity(this, PayToFavourActivity.class,bundle);
                }
                break;
        }
    }
}
