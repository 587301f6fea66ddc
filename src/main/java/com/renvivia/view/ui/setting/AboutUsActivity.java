/*
 * Shows the about screen for one of four user types. It picks an agreement page address and a
 * guide page address from the type passed in the starting Intent, and opens either one in
 * WebActivity when its row is tapped. A third row asks for confirmation in a dialog before handing
 * the call-center number to the dialer. onCreate must pick both addresses before initUI runs,
 * because the click handler reads the two fields later. The header line shows the app name with
 * its version name.
 */
package com.renvivia.view.ui.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.renvivia.base.customtypes.UserType;
import com.renvivia.base.utils.Logger;
import com.renvivia.view.R;
import com.renvivia.view.app.BaseAppGlobal;
import com.renvivia.view.app.BaseH5Url;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.ui.uiframe.WebActivity;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    TextView tvAPP, tvApp2, tvApp3;
    UserType userType = UserType.eHongBaoUser;
    String url = "";
    String gl_ur = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // The "type" extra decides both addresses. If it is missing or matches none of the four
        // branches, url and gl_ur keep their empty defaults, and the web rows then start
        // WebActivity with an empty "uri" extra.
        userType = (UserType) getIntent().getSerializableExtra("type");
        if (userType == UserType.eHongBaoUser) {
            url = BaseH5Url.PROTOCOL_CUSTOMER;
            gl_ur = BaseH5Url.GL_CUSTOMER;
        } else if (userType == UserType.eBizUser) {
            url = BaseH5Url.PROTOCOL_BIZ;
            gl_ur = BaseH5Url.GL_BIZ;
        } else if (userType == UserType.eProxyAgent) {
            url = BaseH5Url.PROTOCOL_proxy;
            gl_ur = BaseH5Url.GL_proxy;
        } else if (userType == UserType.eSalesMan) {
            // Salesmen share the proxy agreement address but get their own guide address.
            url = BaseH5Url.PROTOCOL_proxy;
            gl_ur = BaseH5Url.GL_SALESMAN;
        }
        Logger.i("aboutus==" + url + "\n" + gl_ur);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // initActionBar reads getTitleText, so the title shown is the fixed "关于我们" returned below.
        initActionBar();
        findViewById(R.id.lay_web).setOnClickListener(this);
        findViewById(R.id.lay_gl).setOnClickListener(this);
        findViewById(R.id.lay_call).setOnClickListener(this);

        tvAPP = (TextView) findViewById(R.id.tvApp);
        tvApp2 = (TextView) findViewById(R.id.tvApp2);
        tvApp3 = (TextView) findViewById(R.id.tvApp3);
        tvApp2.setText(getResources().getString(R.string.app_name) + "使用协议");
        tvApp3.setText(getResources().getString(R.string.app_name) + "使用攻略");
        getApp();
    }

    @Override
    protected CharSequence getTitleText() {
        return "关于我们";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_web) {
            Intent i = new Intent(getActivity(), WebActivity.class);
            i.putExtra("uri", url);
            startActivity(i);
        } else if (v.getId() == R.id.lay_call) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_DIAL only fills the number into the dialer, and the user still places
                    // the call there. The "取消" button has a null listener, so it just closes the
                    // dialog.
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + BaseAppGlobal.CALL_CENTER));
                    startActivity(intent);
                }
            }).setNegativeButton("取消", null)
                    .setMessage("拨打" + BaseAppGlobal.CALL_CENTER + "客服电话").create().show();
        } else if (v.getId() == R.id.lay_gl) {
            Intent i = new Intent(getActivity(), WebActivity.class);
            i.putExtra("uri", gl_ur);
            startActivity(i);
        }

    }

    /**
     * Writes the plain app name first, then replaces it with the name plus "V" and the version
     * name. If the package lookup fails, the version stays empty and the text ends in a bare "V".
     */
    private void getApp() {
        String versionName = "";
        tvAPP.setText(getResources().getString(R.string.app_name));
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionName = pinfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }

        tvAPP.setText(getResources().getString(R.string.app_name) + "V"
                + versionName);
    }

}
