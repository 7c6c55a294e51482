/*
 * Robolectric tests that drive the account screens through their views against the test server:
 * forgotten password, changing or being forced to change the password, binding a phone, the
 * profile, and the update dialog. The helpers type into fields, click and run the main looper,
 * then follow the activity each screen started with next, which checks its class. Server data is
 * read and changed inside a lock on server.data(), because the server answers on other threads.
 * AppTestCase resets the server before every test and closes the screens it opened afterwards.
 */
package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.HomeQualitySupervisorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuForceUpdatePwdActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuForgetConfirmPSWActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuForgetPwdChangeBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyInfoActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuUpDatePswResultActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuUpdatePswActivity;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, change password, profile, version check. */
public class AccountJobsTest extends AppTestCase {
    /**
     * The password the fixture students sign in with here.
     */
    private static final String OLD = "Stu@12345678";
    /**
     * It passes the app's password rule, unlike "abc123". The mismatched confirmations below
     * differ from it only in their last character.
     */
    private static final String NEW = "Abcdef123!@#";

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, such as toasts and dialogs, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T clickAndNext(Activity activity, int id, Class<T> expected) {
        click(activity, id);
        // The next screen starts only when the server's reply has come back on another thread, so
        // peeking waits without consuming the intent that next then reads.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity, expected);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the forgotten-password check from a new login screen and fills it for student01 with NAME. */
    private static StuForgetPwdChangeBindPhoneActivity forgotCheck(String name) {
        // A fresh login screen is enough, since the forgotten-password link needs no sign-in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.txtForgetPsw.performClick();
        StuForgetPwdChangeBindPhoneActivity check = next(login, StuForgetPwdChangeBindPhoneActivity.class);
        type(check, R.id.edt_user_name, name);
        type(check, R.id.edt_user_iDCard, "110101199001011234");
        type(check, R.id.edt_user_orgBindPhone, "13800000001");
        return check;
    }

    private static String serverUser(String userId, String field) {
        // row throws AssertionError if no user has that id.
        return row("users", "userId", userId).get(field).getAsString();
    }

    private static Dialog updateDialog() {
        // Every shown dialog is searched, not just the latest, since a loading dialog may have
        // been shown after the update dialog. The update dialog is told apart by its btn_update
        // view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_update) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Signs in with a newer version on the server: the dialog shows it, its button opens the download, "0" lets it close. */
    private static void offersUpdate(int roleRow, String account, String password, Class<? extends Activity> homeClass, String isUpdate) throws Exception {
        String url;
        synchronized (server.data()) {
            // Raising versionName to "1.1" makes the server's version newer than the app's.
            // isUpdate "0" lets the dialog close, while the other value used here, "1", hides its
            // close icon.
            server.data().getAsJsonObject("version").addProperty("versionName", "1.1");
            server.data().getAsJsonObject("version").addProperty("isUpdate", isUpdate);
            url = server.data().getAsJsonObject("version").get("downloadUrl").getAsString();
        }
        // Clears dialogs from earlier sign-ins in the same test, so updateDialog finds only this
        // one.
        ShadowDialog.reset();
        Activity home = signIn(roleRow, account, password, homeClass);
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        // The dialog shows the server's version name with a V in front.
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.txtNewVersion)).getText().toString());
        screenshot(dialog, "update_dialog_" + account);
        dialog.findViewById(R.id.btn_update).performClick();
        // The update button opens the server's downloadUrl as an ACTION_VIEW intent.
        // getNextStartedActivity consumes that intent.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        View close = dialog.findViewById(R.id.imgCloseNav);
        // With "0" the close icon dismisses the dialog. With "1" it is INVISIBLE, so the update
        // cannot be skipped.
        if (isUpdate.equals("0")) {
            close.performClick();
            assertFalse(dialog.isShowing());
        } else {
            assertEquals(View.INVISIBLE, close.getVisibility());
        }
    }

    @Test
    public void forgotPasswordSetsANewOneToSignInWith() throws Exception {
        // Shows OLD still works before it is replaced, so the last sign-in with NEW proves the
        // change.
        signIn(0, "student01", OLD, HomeStudentPageActivity.class);
        StuForgetPwdChangeBindPhoneActivity check = forgotCheck("张山");
        click(check, R.id.btn_login);
        // A name that does not match the server's record gives the mismatch toast. waitFor is
        // needed because the check is answered by the server.
        waitFor(() -> "姓名、身份证号与手机号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        type(check, R.id.edt_user_name, "张三");
        screenshot(check, "forget_check");
        StuForgetConfirmPSWActivity confirm = clickAndNext(check, R.id.btn_login, StuForgetConfirmPSWActivity.class);

        type(confirm, R.id.edt_user_newPsw, "abc123");
        type(confirm, R.id.edt_user_confirmPsw, "abc123");
        click(confirm, R.id.btn_login);
        // This assertion runs straight after the click without waiting, so the rule check is
        // local. "abc123" fails it.
        assertEquals("该密码不符合密码规则", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.edt_user_newPsw, NEW);
        type(confirm, R.id.edt_user_confirmPsw, "Abcdef123!@$");
        click(confirm, R.id.btn_login);
        // The two fields differ only in their last character, which gives the "passwords do not
        // match" toast.
        assertEquals("新密码和确认密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.edt_user_confirmPsw, NEW);
        screenshot(confirm, "forget_confirm");
        StuUpDatePswResultActivity result = clickAndNext(confirm, R.id.btn_login, StuUpDatePswResultActivity.class);
        screenshot(result, "forget_result");

        LoginActivity again = clickAndNext(result, R.id.btnLogin, LoginActivity.class);
        // The login screen comes back filled in with the new password.
        assertEquals(NEW, again.edt_psw.getText().toString());
        // The server's record for user 1001 now holds the new password.
        assertEquals(NEW, serverUser("1001", "password"));
        signIn(0, "student01", NEW, HomeStudentPageActivity.class);
    }

    @Test
    public void passwordChangesFromMeTabAndIsForcedAfterADefaultOne() throws Exception {
        HomeStudentPageActivity home = signIn(0, "student01", OLD, HomeStudentPageActivity.class);
        click(home, R.id.ll_stu_me);
        StuUpdatePswActivity update = clickAndNext(home, R.id.relaUpDatePsw, StuUpdatePswActivity.class);
        type(update, R.id.edt_old_psw, "Wrong@123456");
        type(update, R.id.edt_new_psw, NEW);
        type(update, R.id.edt_new_psw_again, NEW);
        click(update, R.id.btn_updatePsw);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password gives only a toast from the server. No screen is started.
        assertNull(shadowOf(update).getNextStartedActivity());
        type(update, R.id.edt_new_psw_again, "Abcdef123!@$");
        click(update, R.id.btn_updatePsw);
        // A mismatched confirmation is shown in the inline error line, not in a toast, and the
        // assertion needs no wait.
        assertEquals("新密码与确认密码不一致", text(update, R.id.txtErroNotice2));
        screenshot(update, "update_psw");
        type(update, R.id.edt_old_psw, OLD);
        type(update, R.id.edt_new_psw_again, NEW);
        StuUpDatePswResultActivity result = clickAndNext(update, R.id.btn_updatePsw, StuUpDatePswResultActivity.class);
        clickAndNext(result, R.id.btnLogin, LoginActivity.class);
        signIn(0, "student01", NEW, HomeStudentPageActivity.class);

        // student04's password "123456" leads to the forced-change screen, not to home.
        StuForceUpdatePwdActivity force = signIn(0, "student04", "123456", StuForceUpdatePwdActivity.class);
        type(force, R.id.edt_new_psw, "123456");
        type(force, R.id.edt_new_psw_again, "123456");
        click(force, R.id.btn_login);
        // Setting the new password to "123456" again shows the error line txtNoticeErro1.
        assertEquals(View.VISIBLE, force.findViewById(R.id.txtNoticeErro1).getVisibility());
        screenshot(force, "force_update");
        type(force, R.id.edt_new_psw, NEW);
        type(force, R.id.edt_new_psw_again, NEW);
        LoginActivity login = clickAndNext(force, R.id.btn_login, LoginActivity.class);
        assertEquals(NEW, login.edt_psw.getText().toString());
        signIn(0, "student04", NEW, HomeStudentPageActivity.class);
    }

    @Test
    public void profileShowsTheUserAndThePhoneIsBound() throws Exception {
        // student03 is sent to the forced phone-binding screen after sign-in.
        HomeStudentBindPhoneActivity bind = signIn(0, "student03", OLD, HomeStudentBindPhoneActivity.class);
        type(bind, R.id.edt_user_phone, "13800000003");
        screenshot(bind, "bind_phone_forced");
        HomeStudentPageActivity home = clickAndNext(bind, R.id.btn_login, HomeStudentPageActivity.class);
        // Binding is stored on the server for user 1003.
        assertEquals("13800000003", serverUser("1003", "mobile"));

        click(home, R.id.ll_stu_me);
        StuMyInfoActivity info = clickAndNext(home, R.id.relaMyInfo, StuMyInfoActivity.class);
        assertEquals("student03", text(info, R.id.txtUserName));
        assertEquals("王五", text(info, R.id.txtName));
        assertEquals("110101199303033456", text(info, R.id.txtIdCardNum));
        assertEquals("13800000003", text(info, R.id.txtPhone));
        assertEquals("学生", text(info, R.id.txtRole));
        screenshot(info, "my_info");

        // Home still shows the Me tab, because the profile opened as its own screen.
        StuMyBindPhoneActivity change = clickAndNext(home, R.id.relaBindPhone, StuMyBindPhoneActivity.class);
        assertEquals("当前绑定手机号：13800000003", text(change, R.id.txtNotice));
        type(change, R.id.edt_user_phone, "13900000033");
        screenshot(change, "bind_phone");
        click(change, R.id.btn_login);
        // The change screen finishes itself on success. The new number is then in both the local
        // preferences and the server's record.
        waitFor(change::isFinishing);
        assertEquals("13900000033", SharedPreferencesUtil.getStringDate("mobile"));
        assertEquals("13900000033", serverUser("1003", "mobile"));
    }

    @Test
    public void eachHomeOffersANewerVersion() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn(0, "student01", OLD, HomeStudentPageActivity.class);
        // With the server's version unchanged, the "VersionResult" log shows that the check has
        // answered, and no update dialog may be up.
        waitFor(() -> !ShadowLog.getLogsForTag("VersionResult").isEmpty());
        assertNull(updateDialog());

        // Role rows 0, 1 and 2 lead to the student, proctor and quality-supervisor homes. Only the
        // proctor's run uses the forced "1".
        offersUpdate(0, "student01", OLD, HomeStudentPageActivity.class, "0");
        offersUpdate(1, "proctor01", "Pro@12345678", HomeProctorPageActivity.class, "1");
        offersUpdate(2, "quality01", "Qua@12345678", HomeQualitySupervisorPageActivity.class, "0");
    }

    @Test
    public void failedPasswordRequestsLetTheScreensGo() throws Exception {
        StuForceUpdatePwdActivity force = signIn(0, "student04", "123456", StuForceUpdatePwdActivity.class);
        HomeStudentPageActivity home = signIn(0, "student01", OLD, HomeStudentPageActivity.class);
        click(home, R.id.ll_stu_me);
        StuUpdatePswActivity update = clickAndNext(home, R.id.relaUpDatePsw, StuUpdatePswActivity.class);
        StuForgetPwdChangeBindPhoneActivity check = forgotCheck("张三");
        StuForgetConfirmPSWActivity confirm = clickAndNext(check, R.id.btn_login, StuForgetConfirmPSWActivity.class);
        // All four screens are opened while online, and settle lets their own startup requests
        // finish. Going offline afterwards means only the presses below fail.
        settle();
        offline();

        type(force, R.id.edt_new_psw, NEW);
        type(force, R.id.edt_new_psw_again, NEW);
        click(force, R.id.btn_login);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the loading dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(update, R.id.edt_old_psw, OLD);
        type(update, R.id.edt_new_psw, NEW);
        type(update, R.id.edt_new_psw_again, NEW);
        click(update, R.id.btn_updatePsw);
        // This screen gives no toast to wait for, so the wait is for its loading dialog to close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        type(confirm, R.id.edt_user_newPsw, NEW);
        type(confirm, R.id.edt_user_confirmPsw, NEW);
        click(confirm, R.id.btn_login);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Clears the earlier failure toast, so this wait can succeed only on a new one.
        ShadowToast.reset();
        click(check, R.id.btn_login);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
