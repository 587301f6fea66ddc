/*
 * Shows a merchant QR code screen: initUI fills the tip text from getTip, which subclasses can
 * override for other wording, and looks up ivErcode. This class puts no image into ivErcode.
 * initData runs after initUI, so the view is already found there. onDestroy passes the view to
 * ImageUtility to release its image.
 */
package com.renvivia.view.ui.uiframe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivia.view.R;
import com.renvivia.view.utils.ImageUtility;

public class BaseBuildErWeiCode extends BaseActivity {
    public ImageView ivErcode;// 二维码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_builderweicode);
        initUI();
        initData();
    }

    TextView tip;

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        tip = (TextView) findViewById(R.id.tv_tip);
        tip.setText(getTip());
        ivErcode = (ImageView) findViewById(R.id.ivErcode);

    }

    public String getTip() {
        return "进店后出示本页或验证条码短信即可兑换实物";
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected CharSequence getTitleText() {
        return "商户二维码";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtility.releaseImageViewResouce(ivErcode);
    }
}
