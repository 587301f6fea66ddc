/*
 * Handles scan results by either launching a target activity or showing the scanned text in a
 * dialog. doCode reads "result" from the scanner's Bundle and passes it to goToActByUrl, which
 * parses the query parameters with getUrlParams. A recognised module with a numeric shopId opens
 * cls with shopId and an optional discount as extras. Anything else goes to showDialogView, whose
 * confirm button opens text containing "http" in a browser through bar2SysIE.
 */
package com.renvivia.view.vendor.zxing.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class BarCode {
    /**
     * 扫码的回调 (扫描用户的出示)
     * @param barcode
     */
    public static void doCode(Context c,Class<?> cls,String barcode){
        // Starts cls with an Intent that carries only the target class.
        Intent i = new Intent();
        i.setClass(c, cls);
        c.startActivity(i);
    }

    /**
     * 扫码的回调 (扫描商家出示)
     * @param b
     */
    public static void doCode(Context c,Class<?> cls, Class<?> web_cls, Bundle b){
        // A null bundle and an empty or missing "result" both end in the same failure toast.
        if(b!=null){
            String result = b.getString("result");
            if(!TextUtils.isEmpty(result)){
                goToActByUrl(c,result,cls,web_cls);
            }else{
                Toast.makeText(c, "扫码失败！", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(c, "扫码失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: a result whose query is "module=SHOP_INFO&shopId=12&discount=5" yields a Bundle
     * with shopId 12 and discount 5, which is sent to cls. Any failed check in this nesting shows
     * the raw text in a dialog instead.
     */
    public static void goToActByUrl(Context context,String urlstr, Class<?> cls, Class<?> web_cls){
        Map<String, String> param_map = getUrlParams(urlstr);
        if(param_map!=null&&param_map.size()>0){
            if(param_map.containsKey("module")){
                String Module = param_map.get("module");
                if(!TextUtils.isEmpty(Module)){
                    // Only these three module values route to cls; any other value falls to the
                    // dialog.
                    if(Module.equals("SCAN_USE_HONGBAO")||Module.equals("GIVE_HONGBAO")||Module.equals("SHOP_INFO")){
                        // A shopId that is not a decimal integer shows the text, and such a discount
                        // is left out.
                        if(param_map.containsKey("shopId") && TextUtils.isDigitsOnly(param_map.get("shopId"))){
                            int shopId = Integer.parseInt(param_map.get("shopId"));
                            Bundle b = new Bundle();
                            b.putInt("shopId",shopId);
                            if(param_map.containsKey("discount") && TextUtils.isDigitsOnly(param_map.get("discount"))){
                                b.putInt("discount",Integer.parseInt(param_map.get("discount")));
                            }
                            RedirectActivity(context,cls,b);
                        }else{
                            showDialogView(context,urlstr);
                        }
                    }else{
                        showDialogView(context,urlstr);
                    }
                }else{
                    showDialogView(context,urlstr);
                }
            }else{
                showDialogView(context,urlstr);
            }
        }else{
            showDialogView(context,urlstr);
        }

    }


    /**
     * Returns null for empty input or a URL with no query. Returns an empty map when the URL does
     * not parse. Pairs are split on "&" and then "=", and values are not URL-decoded. A pair with
     * no value is dropped, "a=b=c" stores "b", and a repeated key keeps its last value.
     */
    public static Map<String, String> getUrlParams(String urlstr){
        if(TextUtils.isEmpty(urlstr)){
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();

        URL url=null;
        // Plain scanned text makes the constructor throw, leaving url null, so the method returns
        // the empty map rather than null.
        try {
            url = new URL(urlstr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if(url!=null){
            if(url.getQuery()==null){
                return null;
            }
            String[] params = url.getQuery().split("&");
            if(params!=null){
                for (String s : params) {
                    String[] son_params = s.split("=");
                    if(son_params.length>=2){
                        map.put(son_params[0], son_params[1]);
                    }
                }
            }
        }
        return map;
    }


    /**
     * Opens urlstr with ACTION_VIEW, letting the system pick an app that handles the parsed Uri.
     */
    private static void bar2SysIE(Context c,String urlstr){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(urlstr);
        intent.setData(content_url);
        // Text that only mentions http may have no app to open it.
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * 转向指定activity
     * @param c
     * @param cls
     */
    public static void RedirectActivity(Context c,Class<?> cls,Bundle extra){
        // Copies the entries of extra into the Intent and starts cls.
        Intent intent = new Intent();
        intent.putExtras(extra);
        intent.setClass(c, cls);
        c.startActivity(intent);
    }

    /**
     * Shows urlstr as the message. Confirm opens it only when "http" appears anywhere in the text;
     * cancel just closes the dialog.
     */
    public static void showDialogView(Context context,final String urlstr){
        new AlertDialog.Builder(context).setMessage(urlstr).setTitle("二维码内容").
                setPositiveButton("确认",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //打开系统默认浏览器
                        if(!TextUtils.isEmpty(urlstr)){
                            if(urlstr.contains("http")){
                                bar2SysIE(context,urlstr);
                            }
                        }
                    }}).
                setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

}
