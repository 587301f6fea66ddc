/*
 * Runs a two-pass payment password entry through a CustomInputDialog and offers a dial-out path
 * for a forgotten password. setPwd rebuilds and shows the dialog on each pass. Its callback keeps
 * the first entry, reopens the dialog in confirm mode, and hands a matching second entry to the
 * abstract doSetPayPwd. showForgetPassowrd leads to call, which opens the dialer only after a
 * second confirmation.
 */
package com.renvivia.view.ui.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.renvivia.view.app.BaseAppGlobal;
import com.renvivia.view.ui.uiframe.BaseListActivity;
import com.renvivia.view.widget.CustomInputDialog;

public abstract class PayPasswordSettingActivity extends BaseListActivity {

    /**
     * The dialog currently in use, or null; setPwd and its callback replace it on each pass.
     */
    CustomInputDialog dialog;
    /**
     * Empty while waiting for the first entry; holds that entry while waiting for the
     * confirmation.
     */
    private String firstPwd;

    /**
     * 设置支付密码
     */
    protected void setPwd() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = CustomInputDialog.newInstance(getActivity(), new CustomInputDialog.OnInputFinishListener() {
            @Override
            public void onInputFinishListener(View v, String pwd) {
                // Example: a first entry of 123456 is stored and the confirm dialog opens. A
                // second 123456 reaches doSetPayPwd, while 654321 clears firstPwd, shows a toast
                // and restarts from the first pass.
                if (!TextUtils.isEmpty(firstPwd) && firstPwd.equals(pwd)) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    doSetPayPwd(pwd);
                } else {
                    if (TextUtils.isEmpty(firstPwd)) {
                        firstPwd = pwd;
                    } else {
                        firstPwd = "";
                        showToast("两次密码输入不一致");
                    }
                    setPwd();
                }
            }
        });
        // Title and prompt are chosen from firstPwd, so this one method serves both the first pass
        // and the confirm pass.
        if (TextUtils.isEmpty(firstPwd)) {
            dialog.setCustomeTitle("设置支付密码");
            dialog.setContent("您还未设置支付密码，请设置6位数字密码以保护您的资金安全");
        } else {
            dialog.setCustomeTitle("确认支付密码");
            dialog.setContent("请再次输入密码");
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    /**
     * 未设置过支付密码时提示设置
     */
    protected void setPayPwd(String pwd) {
        // Only an empty stored password starts the flow; a non-empty one leaves the screen
        // unchanged.
        if (TextUtils.isEmpty(pwd)) {
            setPwd();
        }
    }

    protected void showForgetPassowrd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("忘记密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                call();
            }
        }).setNegativeButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setNegativeButton("取消", null).setMessage("拨打4000000000客服电话").create().show();
    }

    protected void call() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only fills the number into the dialer; the user still places the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + BaseAppGlobal.CALL_CENTER));
                startActivity(intent);
            }
        }).setMessage("拨打4000000000客服电话").create().show();
    }

    protected abstract void doSetPayPwd(String pwd);
}
