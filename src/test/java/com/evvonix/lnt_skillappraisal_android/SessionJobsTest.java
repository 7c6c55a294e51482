/*
 * Covers the session: where the splash screen leads from stored preferences, login with its
 * captcha, checks and remembered account, logout from each role's me tab, an expired token and a
 * failed logout. launch builds the splash screen and runs the main looper two seconds ahead so
 * that its delayed move happens. storeSession writes the preference values the routing cases
 * depend on, and each call overwrites the last one. Server state is read under server.data()'s
 * monitor.
 */
package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.HomeQualitySupervisorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuForceUpdatePwdActivity;
import com.evvonix.lnt_skillappraisal_android.utils.ShareUtills;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch, login, logout and expiry. */
public class SessionJobsTest extends AppTestCase {

    /**
     * idleFor moves Robolectric's clock two seconds ahead instead of sleeping. The splash must be
     * finishing by then, and it is returned so next can take the screen it started.
     */
    private static Activity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /**
     * The token "stored" is not empty, so each routing case depends on the role, the mobile number
     * and the default-password flag.
     */
    private static void storeSession(String roleCode, String mobile, boolean defaultPassword) {
        ShareUtills.putBoolean(RuntimeEnvironment.getApplication(), "isFirst", false);
        SharedPreferencesUtil.setStringDate("access_token", "stored");
        SharedPreferencesUtil.setStringDate("roleCode", roleCode);
        SharedPreferencesUtil.setStringDate("mobile", mobile);
        SharedPreferencesUtil.setBooleanDate("isDefaultPassword", defaultPassword);
    }

    private static void logsOut(int roleRow, String account, String password, Class<? extends Activity> homeClass, int meTab) throws Exception {
        Activity home = signIn(roleRow, account, password, homeClass);
        // The token is read before logout so that the server check can look for that exact token.
        String token = SharedPreferencesUtil.getStringDate("access_token");
        home.findViewById(meTab).performClick();
        // The me tab's view appears only after the tab click, so the test waits until logOut
        // exists and is shown.
        waitFor(() -> home.findViewById(R.id.logOut) != null && home.findViewById(R.id.logOut).isShown());
        screenshot(home, "me_" + account);
        home.findViewById(R.id.logOut).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // Logout ends when a start is recorded. That start must be LoginActivity, the home must be
        // finishing, the stored token must be "" and the server must no longer hold the token.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals("", SharedPreferencesUtil.getStringDate("access_token"));
        synchronized (server.data()) {
            assertFalse(server.data().getAsJsonObject("tokens").has(token));
        }
    }

    @Test
    public void firstLaunchOpensLoginWithCaptcha() throws Exception {
        LoginActivity login = next(launch(), LoginActivity.class);
        // Login is ready for its screenshot once captcha() is not null and the captcha image has a
        // drawable.
        waitFor(() -> captcha() != null && login.imgViews.getDrawable() != null);
        screenshot(login, "login");
    }

    @Test
    public void storedSessionOpensTheRoleHome() {
        // The cases go: a student with a phone goes home, an empty mobile goes to phone binding, a
        // default password goes to the forced change, and a proctor goes to the proctor home. A
        // station admin with a null mobile gets the student home, and an empty role with an empty
        // token goes to login.
        storeSession("STUDENT", "13800000001", false);
        next(launch(), HomeStudentPageActivity.class);
        storeSession("STUDENT", "", false);
        next(launch(), HomeStudentBindPhoneActivity.class);
        storeSession("STUDENT", "13800000001", true);
        next(launch(), StuForceUpdatePwdActivity.class);
        storeSession("PROCTOR", "13800000001", false);
        next(launch(), HomeProctorPageActivity.class);
        storeSession("STATION_ADMIN", null, false);
        next(launch(), HomeStudentPageActivity.class);
        storeSession("", null, false);
        // storeSession always writes "stored", so the token is cleared afterwards for the login
        // case.
        SharedPreferencesUtil.setStringDate("access_token", "");
        next(launch(), LoginActivity.class);
    }

    @Test
    public void loginStoresTheSessionAndRoutesEachRole() throws Exception {
        HomeStudentPageActivity student = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        assertEquals("STUDENT", SharedPreferencesUtil.getStringDate("roleCode"));
        assertEquals("1001", SharedPreferencesUtil.getStringDate("userId"));
        screenshot(student, "login_student_home");
        signIn(1, "proctor01", "Pro@12345678", HomeProctorPageActivity.class);
        signIn(2, "quality01", "Qua@12345678", HomeQualitySupervisorPageActivity.class);
        // admin01 in role row 3 lands on the student home; student03 lands on phone binding and
        // student04, with password "123456", on the forced password change.
        signIn(3, "admin01", "Adm@12345678", HomeStudentPageActivity.class);
        signIn(0, "student03", "Stu@12345678", HomeStudentBindPhoneActivity.class);
        signIn(0, "student04", "123456", StuForceUpdatePwdActivity.class);
    }

    @Test
    public void loginTellsMistakesAndRemembersTheAccount() {
        LoginActivity login = fillLogin(0, "student01", "Stu@12345678");
        login.edt_VerCode.setText("wrong");
        login.btn_login.performClick();
        // A wrong captcha gets a toast and starts no screen.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());

        login = fillLogin(0, "", "Stu@12345678");
        login.btn_login.performClick();
        // The empty-account toast is checked with no wait, so the check happens on the click
        // itself, before any request.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        login = fillLogin(0, "student01", "Stu@12345678");
        // With check_keep and togglePwd checked, a new LoginActivity must come back filled with
        // both account and password once login has started the next screen.
        login.check_keep.setChecked(true);
        login.togglePwd.setChecked(true);
        login.btn_login.performClick();
        // The lambda needs an effectively final variable, and login is reassigned above.
        LoginActivity finalLogin = login;
        waitFor(() -> shadowOf(finalLogin).peekNextStartedActivity() != null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("student01", again.edt_user_account.getText().toString());
        assertEquals("Stu@12345678", again.edt_psw.getText().toString());
    }

    @Test
    public void logoutFromEachMeTabAndAnExpiredTokenOpenLogin() throws Exception {
        logsOut(0, "student01", "Stu@12345678", HomeStudentPageActivity.class, R.id.ll_stu_me);
        logsOut(1, "proctor01", "Pro@12345678", HomeProctorPageActivity.class, R.id.ll_tab_me);
        logsOut(2, "quality01", "Qua@12345678", HomeQualitySupervisorPageActivity.class, R.id.tab4);

        storeSession("STUDENT", "13800000001", false);
        next(launch(), HomeStudentPageActivity.class);
        // The token "stored" is unknown to the server, so the home's first request expires the
        // session. The login start is recorded on the application's shadow, not on the home's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", SharedPreferencesUtil.getStringDate("access_token"));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLogoutLetsTheMeTabGo() throws Exception {
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        home.findViewById(R.id.ll_stu_me).performClick();
        settle();
        offline();
        home.findViewById(R.id.logOut).performClick();
        // The confirm dialog must close and the home must stay open even though the logout request
        // failed.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
    }
}
