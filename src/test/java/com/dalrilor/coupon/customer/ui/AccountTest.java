/*
 * Drives the registration, login, password reset, profile and logout screens against the fresh
 * backend that AppTester starts for each test. Each test builds real activities, types into views
 * by id name, taps them and follows the activities they ask to start. It checks the toasts, the
 * dialogs, the activities started and the logged-in user held by GlobalInfo. Some tests also ask
 * the backend directly for SMS codes or for a login result, to confirm what the server holds.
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
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalrilor.coupon.customer.AppTester;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.lead.LeadPageActivity;
import com.dalrilor.coupon.customer.ui.lead.SplashActivity;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.ui.mine.myinfo.ModifyPwdActivity;
import com.dalrilor.coupon.customer.ui.mine.myinfo.MyInfoActivity;
import com.dalrilor.coupon.customer.ui.mine.myinfo.UpdateUserActivity;
import com.dalrilor.coupon.customer.ui.mine.set.SettingActivity;
import com.dalrilor.coupon.customer.ui.registwithlogin.LoginActivity;
import com.dalrilor.coupon.customer.ui.registwithlogin.RegistActivity;
import com.dalrilor.coupon.customer.ui.registwithlogin.ResetPasswordActivity;
import com.renvivia.view.app.BaseH5Url;
import com.renvivia.view.ui.uiframe.WebActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J3-J6, J25-J29 and J33: the account jobs.
 */
public class AccountTest extends AppTester {

    /**
     * Every test that logs in registers this number first, since each test starts with an empty
     * backend.
     */
    private static final String MOBILE = "13900001111";

    /**
     * Used for the reset-password and change-mobile screens, which share these view ids. It reads
     * the SMS code from the backend only after btn_retry has asked for one, and checks the toast
     * that confirms the code was sent.
     */
    private void codeAndSubmit(Activity form, String mobile, String password) {
        type(form, "et_mobile", mobile);
        click(form, "btn_retry");
        assertEquals("验证码已发送，请注意查收", toast());
        type(form, "et_vcode", backend.smsCode(mobile));
        type(form, "et_password", password);
        click(form, "btn_next_step");
    }

    @Test
    public void registerFromLoginNeedsTheTermsAndTheRightCode() {
        Activity login = start(LoginActivity.class);
        click(login, "btn_next");
        Activity regist = next(login);
        assertTrue(regist instanceof RegistActivity);

        TextView pact = (TextView) view(regist, "tv_pact");
        ((Spanned) pact.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(pact);
        Intent terms = shadowOf(regist).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(BaseH5Url.PROTOCOL_CUSTOMER, terms.getStringExtra("uri"));

        // The code button stays disabled until a mobile number is typed.
        assertFalse(view(regist, "btn_retry").isEnabled());
        type(regist, "et_mobile", MOBILE);
        assertTrue(view(regist, "btn_retry").isEnabled());
        click(regist, "btn_retry");
        String code = backend.smsCode(MOBILE);
        // Picks a code sure to differ from the real one: if the backend sent 000000 the test types
        // 111111, otherwise 000000.
        type(regist, "et_vcode", code.equals("000000") ? "111111" : "000000");
        type(regist, "et_password", "secret1");
        click(regist, "btn_next_step");
        assertEquals("验证码错误", toast());

        // The first click clears the terms box, so the form must start with it checked; the second
        // click checks it again.
        click(regist, "checkbox");
        click(regist, "btn_next_step");
        assertEquals("请勾选协议！", toast());
        click(regist, "checkbox");
        type(regist, "et_vcode", code);
        click(regist, "btn_next_step");
        // A successful registration opens MainActivity and leaves the new user logged in.
        assertTrue(next(regist) instanceof MainActivity);
        assertTrue(GlobalInfo.getInstance().isLogin());
        assertEquals(MOBILE, GlobalInfo.getInstance().getUser().getMobile());
    }

    @Test
    public void loginKeepsTheUserAndRefusesAWrongPassword() throws Exception {
        signUp(MOBILE, "secret1");
        Activity login = start(LoginActivity.class);
        // A ten-digit number, one digit short, keeps the login button disabled even with a
        // password.
        type(login, "et_mobile", "1390000111");
        type(login, "et_password", "secret1");
        assertFalse(view(login, "btn_login").isEnabled());
        type(login, "et_mobile", MOBILE);
        type(login, "et_password", "wrong1");
        assertTrue(view(login, "btn_login").isEnabled());
        click(login, "btn_login");
        assertEquals("手机号或密码错误", toast());
        assertFalse(GlobalInfo.getInstance().isLogin());

        type(login, "et_password", "secret1");
        click(login, "btn_login");
        // A successful login ends the screen with RESULT_OK instead of starting another one.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertTrue(GlobalInfo.getInstance().isLogin());
        assertEquals("用户1111", GlobalInfo.getInstance().getUser().getUserName());
    }

    @Test
    public void aForgottenPasswordIsReplacedWithAnSmsCode() throws Exception {
        signUp(MOBILE, "secret1");
        Activity login = start(LoginActivity.class);
        click(login, "btn_reset_password");
        Activity reset = next(login);
        assertEquals("找回密码", text(reset, "title"));
        // A number with no account is refused before any code is sent.
        type(reset, "et_mobile", "13900002222");
        click(reset, "btn_retry");
        assertEquals("该手机号未注册", toast());
        codeAndSubmit(reset, MOBILE, "newpass1");
        assertTrue(next(reset) instanceof MainActivity);

        // After the reset the old password must fail and the new one must work.
        logIn(MOBILE, "secret1");
        assertEquals("手机号或密码错误", toast());
        logIn(MOBILE, "newpass1");
        assertTrue(GlobalInfo.getInstance().isLogin());
    }

    @Test
    public void anEndedSessionLeadsToLoginFromTheDialogs() {
        // No user is logged in here, so the request made by the screen opened from topRightImage
        // gets a not-logged-in answer.
        Activity main = start(MainActivity.class);
        click(main, "btn_mine");
        android.app.Dialog dialog = null;
        // closed with Back, the dialog comes again with the next NOT_LOGIN answer
        for (int i = 0; i < 2; i++) {
            click(main, "topRightImage");
            // Starts the screen that topRightImage asked for; its request is what brings the toast
            // and the dialog.
            next(main);
            settle();
            assertEquals("请先登录", toast());
            // On the first round dialog is null, so any showing dialog passes; on the second the
            // dialog must be a new one.
            assertTrue(dialog() != dialog && dialog().isShowing());
            dialog = dialog();
            if (i == 0) {
                dialog.onBackPressed();
            }
        }
        // The dialog's positive button must lead to the login screen.
        click(((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(next(main) instanceof LoginActivity);

        // the login gate asks /m/isLogin and offers login when the answer is no, again after Back
        click(main, "lay_myHb");
        android.support.v7.app.AlertDialog gate = (android.support.v7.app.AlertDialog) dialog();
        assertTrue(gate.isShowing());
        // The gate's dialog must be new, not the session dialog left from above.
        assertTrue(gate != dialog);
        gate.onBackPressed();
        click(main, "lay_myHb");
        assertTrue(dialog() != gate);
        gate = (android.support.v7.app.AlertDialog) dialog();
        assertTrue(gate.isShowing());
        click(gate.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void meTabShowsTheUserOrOffersLogin() throws Exception {
        // With no login the name field shows the login prompt.
        Activity main = start(MainActivity.class);
        click(main, "btn_mine");
        assertEquals("点击登录", text(main, "tvName"));

        signUp(MOBILE, "secret1");
        logIn(MOBILE, "secret1");
        // A new MainActivity is started so the tab is built after the login.
        main = start(MainActivity.class);
        click(main, "btn_mine");
        assertEquals("用户1111", text(main, "tvName"));
        click(main, "lay_myLogo");
        assertTrue(next(main) instanceof MyInfoActivity);
    }

    /**
     * Opens the profile screen for a newly registered and logged-in user.
     */
    private Activity myInfo() throws Exception {
        signUp(MOBILE, "secret1");
        logIn(MOBILE, "secret1");
        return start(MyInfoActivity.class);
    }

    /** Answers the crop as the host's crop screen would, with a small picture. */
    private void cropAndUpload(ShadowActivity shadow) throws Exception {
        // The screen must ask for a crop next, at 1280 px wide; the test writes the crop's output
        // file itself.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(1280, crop.intent.getIntExtra("outputX", 0));
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            picture(out);
        }
        // Sends RESULT_OK for the crop, which should start the upload that settle then waits for.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        settle(1500);

        String avatar = GlobalInfo.getInstance().getUser().getAvatar();
        assertTrue(avatar.startsWith(backend.getBaseUrl() + "/upload/"));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(avatar).openConnection();
        assertEquals(200, c.getResponseCode());
        // Equal lengths show that the backend serves back the file the app uploaded.
        assertEquals(cropped.length(), c.getContentLength());
    }

    private static void picture(java.io.OutputStream out) {
        // A 40 by 40 one-colour JPEG keeps the upload small.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }

    @Test
    public void anAvatarFromTheGalleryOrTheCameraIsCroppedAndUploaded() throws Exception {
        Activity info = myInfo();
        click(info, "lay_logo");
        // The picture dialog's btn_select must start a gallery pick.
        click(dialog().findViewById(com.dalrilor.coupon.customer.R.id.btn_select));
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers with a media content URI that the media provider registered in AppTester serves.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        cropAndUpload(shadow);

        // 拍照: the camera writes its picture where EXTRA_OUTPUT points, a media URI for the file
        click(info, "lay_logo");
        click(dialog().findViewById(com.dalrilor.coupon.customer.R.id.btn_take));
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a media URI, so the picture is written through the content resolver.
        try (java.io.OutputStream out = info.getContentResolver().openOutputStream(output)) {
            picture(out);
        }
        // No data intent, since the picture has already been written to EXTRA_OUTPUT.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropAndUpload(shadow);
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsStillCroppedAndUploaded() throws Exception {
        signUp(MOBILE, "secret1");
        logIn(MOBILE, "secret1");
        // A controller, not a plain activity, so that recreate() can be called.
        ActivityController<MyInfoActivity> info = Robolectric.buildActivity(MyInfoActivity.class).setup();
        settle();
        click(info.get(), "lay_logo");
        click(dialog().findViewById(com.dalrilor.coupon.customer.R.id.btn_take));
        ShadowActivity.IntentForResult camera = shadowOf(info.get()).getNextStartedActivityForResult();
        try (java.io.OutputStream out = info.get().getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture(out);
        }
        // The screen is rebuilt between the camera request and its result, so whatever it needs
        // for the result must survive recreation.
        info.recreate();
        shadowOf(info.get()).callOnActivityResult(0x1003, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(info.get()).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture(out);
        }
        info.recreate();
        // The crop result also reaches a rebuilt instance, and the upload must still happen.
        shadowOf(info.get()).callOnActivityResult(0x1001, Activity.RESULT_OK, new Intent());
        settle(1500);
        assertTrue(GlobalInfo.getInstance().getUser().getAvatar().startsWith(backend.getBaseUrl() + "/upload/"));
    }

    @Test
    public void theNicknameIsChangedAndMayNotBeEmpty() throws Exception {
        Activity info = myInfo();
        click(info, "lay_nickname");
        Activity update = next(info);
        assertTrue(update instanceof UpdateUserActivity);
        assertEquals("用户1111", text(update, "edtName"));
        // An empty name is refused with a toast before anything is sent.
        type(update, "edtName", "");
        click(update, "btnUpdate");
        assertEquals("请输入昵称", toast());
        // the server refuses a blank name; a second tap sends it again
        type(update, "edtName", "  ");
        click(update, "btnUpdate");
        click(update, "btnUpdate");
        assertEquals("请输入昵称", toast());
        // After the refusals the screen stays open.
        assertFalse(update.isFinishing());
        type(update, "edtName", "小红");
        click(update, "btnUpdate");
        assertEquals("修改昵称成功", toast());
        // A successful change closes the screen.
        assertTrue(update.isFinishing());
        // Logs in directly against the backend, with the password hashed as signUp does, to show
        // the server stored the new name.
        assertTrue(post("/m/login", "mobile=" + MOBILE + "&password=" + com.renvivia.base.utils.MD5.toMD5("secret1")).contains("小红"));
    }

    @Test
    public void theBoundMobileIsChangedWithACodeAndThenLogsIn() throws Exception {
        Activity info = myInfo();
        click(info, "lay_phone");
        Activity change = next(info);
        assertEquals("修改手机号", text(change, "title"));
        // The change form also has a password field, given the current password here.
        codeAndSubmit(change, "13900003333", "secret1");
        assertEquals("修改手机号成功", toast());
        assertEquals("13900003333", GlobalInfo.getInstance().getUser().getMobile());

        // The new number must work for login.
        logIn("13900003333", "secret1");
        assertTrue(GlobalInfo.getInstance().isLogin());
        assertNotNull(GlobalInfo.getInstance().getUser());
    }

    @Test
    public void thePasswordIsChangedOnlyWithTheOldOne() throws Exception {
        Activity info = myInfo();
        click(info, "lay_pwd");
        Activity modify = next(info);
        assertTrue(modify instanceof ModifyPwdActivity);
        type(modify, "edtOld", "secret1");
        type(modify, "edtNew", "newpass1");
        type(modify, "edtNewAgain", "newpass2");
        click(modify, "btnModify");
        // Two different new passwords are refused with their own toast, before the old password is
        // checked.
        assertEquals("两次密码输入有误", toast());
        type(modify, "edtOld", "wrong1");
        type(modify, "edtNewAgain", "newpass1");
        click(modify, "btnModify");
        // With matching new passwords, a wrong old password brings a different refusal toast.
        assertEquals("原密码错误", toast());
        type(modify, "edtOld", "secret1");
        click(modify, "btnModify");
        assertEquals("密码修改成功", toast());
        logIn(MOBILE, "newpass1");
        assertTrue(GlobalInfo.getInstance().isLogin());
    }

    @Test
    public void logOutEndsTheLoginSoARestartShowsTheLeadPage() throws Exception {
        signUp(MOBILE, "secret1");
        logIn(MOBILE, "secret1");
        Activity settings = start(SettingActivity.class);
        // Logging out closes the settings screen, ends the login and resets the user id to 0.
        click(settings, "lay_logout");
        assertTrue(settings.isFinishing());
        assertFalse(GlobalInfo.getInstance().isLogin());
        assertEquals(0, GlobalInfo.getInstance().getUserId());

        Activity splash = start(SplashActivity.class);
        // Moves the clock past the splash delay; without a login the splash must go to
        // LeadPageActivity.
        later(3000);
        assertTrue(next(splash) instanceof LeadPageActivity);
    }
}
