/*
 * Robolectric tests for push message handling and the signature pad. The push tests sign in and
 * call the shared test server's endpoints so that it queues a message. They read that message back
 * from server.data(), always under its lock, and hand it to PushManager.deliver after faking
 * through ActivityManager whether the app is in front. They then check either the screen that was
 * started or the posted notification and the intent it opens. The signature tests send synthetic
 * touch strokes to SignatureView, count dark pixels in its cache bitmap, and check clearing, the
 * storage permission request and the saved image.
 */
package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evvonix.lnt_skillappraisal_android.SingName.MyImageView;
import com.evvonix.lnt_skillappraisal_android.SingName.SignatureView;
import com.evvonix.lnt_skillappraisal_android.SingName.SingNameActivity;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.ExamTestActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.PreDealApproveFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorExamApproveFragment;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Push messages, signature pad. */
public class PushAndSignatureJobsTest extends AppTestCase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What ActivityManager tells of the app's process: in front or in the background. */
    private static void appInFront(boolean front) {
        // setProcesses replaces the shadow's whole list, so each call undoes the one before and
        // only this one process, named after the app package, is reported.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /** The push payload of the newest message the server sent a user: its fields and its paramMap's. */
    private static byte[] lastMessagePayload(String userId) {
        JsonObject payload = null;
        // Each read of the server's JSON in this class holds the lock on server.data().
        synchronized (server.data()) {
            // Later matches overwrite earlier ones, so the last message for the user in the array
            // wins. With no match, payload stays null and the paramMap lookup below throws.
            for (JsonElement el : server.data().getAsJsonArray("messages")) {
                if (userId.equals(el.getAsJsonObject().get("userId").getAsString())) {
                    // The message is copied so that the flattening below leaves the server's
                    // stored message unchanged.
                    payload = el.getAsJsonObject().deepCopy();
                }
            }
        }
        // Each paramMap entry is lifted to the top level and overwrites a field with the same key.
        // For example, {"userId":"1002","paramMap":{"type":"1"}} gains a top-level "type":"1" and
        // keeps its paramMap.
        JsonObject params = payload.getAsJsonObject("paramMap");
        if (params != null) {
            for (String key : params.keySet()) {
                payload.add(key, params.get(key));
            }
        }
        return payload.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String pendingApproval(int examStudentId) {
        synchronized (server.data()) {
            for (JsonElement el : server.data().getAsJsonArray("approvals")) {
                JsonObject a = el.getAsJsonObject();
                // Only an approval for this enrollment whose status is still 0 matches. The tests
                // later settle it with status=1 or status=2.
                if (a.get("skillExamStudentId").getAsInt() == examStudentId && a.get("status").getAsInt() == 0) {
                    return a.get("approvalId").getAsString();
                }
            }
        }
        // Failing here gives the test a readable reason instead of passing a null id to the
        // approval call.
        throw new AssertionError("no pending approval of " + examStudentId);
    }

    /** student02 asks to re-enter (104) and proctor01 approves: the server then messages a fresh token. */
    private static byte[] approvedReentry() throws Exception {
        // The re-entry request has to come first, because it creates the pending approval that
        // pendingApproval looks up.
        call("/lnt/student-service/exam/reenter", "1002", "examStudentId=104");
        call("/lnt/skill-appraisal/proctor/approval", "2001", "approvalId=" + pendingApproval(104) + "&status=1");
        return lastMessagePayload("1002");
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The screen the posted notification opens. */
    private static Intent notificationIntent() {
        // Returns null when nothing was posted under id 1, which the assertion turns into a clear
        // failure.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertNotNull("no notification", notification);
        // The saved intent is the one wrapped by the notification's PendingIntent, so it is the
        // screen a tap would open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static JsonObject enrollment104() {
        synchronized (server.data()) {
            // The copy is taken inside the lock so callers can read it after the lock is released.
            return row("enrollments", "skillExamStudentId", "104").deepCopy();
        }
    }

    private static boolean tokenUsed() {
        JsonObject e = enrollment104();
        // A missing reenterTokenUsed field counts as unused.
        return e.has("reenterTokenUsed") && e.get("reenterTokenUsed").getAsBoolean();
    }

    @Test
    public void reentryPushOpensTheExamInFrontAndNotifiesInTheBackground() throws Exception {
        HomeStudentPageActivity home = signIn(0, "student02", "Stu@12345678", HomeStudentPageActivity.class);
        // Delivery waits until the gt_cid preference holds a value.
        waitFor(() -> !SharedPreferencesUtil.getStringDate("gt_cid").isEmpty());

        // In front, the message starts the exam directly, the token is consumed, and no
        // notification is posted.
        appInFront(true);
        PushManager.getInstance().deliver(app(), approvedReentry());
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(ExamTestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(104, started.getIntExtra("skillExamStudentId", 0));
        assertTrue(tokenUsed());
        assertNull(shadowOf(notifications()).getNotification(1));

        // In the background, a second approval makes the server send a fresh message. The
        // notification carries type "1", the enrollment id and the server's current reenterToken,
        // and the token stays unused until the home screen is opened with that intent.
        appInFront(false);
        PushManager.getInstance().deliver(app(), approvedReentry());
        Intent tap = notificationIntent();
        assertEquals(HomeStudentPageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("type"));
        assertEquals(104, tap.getIntExtra("skillExamStudentId", 0));
        assertEquals(enrollment104().get("reenterToken").getAsString(), tap.getStringExtra("token"));
        assertFalse(tokenUsed());
        // Building the home screen from the tapped intent is what consumes the token and moves on
        // to the exam.
        HomeStudentPageActivity opened = Robolectric.buildActivity(HomeStudentPageActivity.class, tap).setup().get();
        waitFor(PushAndSignatureJobsTest::tokenUsed);
        next(opened, ExamTestActivity.class);
    }

    @Test
    public void proctorMessagesReloadThePendingApprovalsAndPlainMessagesOpenTheStudentHome() throws Exception {
        HomeProctorPageActivity proctor = signIn(1, "proctor01", "Pro@12345678", HomeProctorPageActivity.class);
        proctor.findViewById(R.id.ll_tab_approve).performClick();
        // Idling the main looper lets the tab click's fragment transactions finish before the
        // fragments are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment approvals = proctor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProctorExamApproveFragment).findFirst().get();
        RecyclerView list = approvals.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PreDealApproveFragment).findFirst().get().getView().findViewById(R.id.recycler);
        // The list starts with two pending approvals. settle() then lets any load still in flight
        // finish, so later counts come only from the pushes.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        settle();

        appInFront(true);
        // A new re-entry request is queued for proctor 2001, and in front its message reloads the
        // list from 2 to 3 without a notification.
        call("/lnt/student-service/exam/reenter", "1004", "examStudentId=106");
        PushManager.getInstance().deliver(app(), lastMessagePayload("2001"));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNull(shadowOf(notifications()).getNotification(1));

        // In the background, the message only posts a notification. The list stays at 3 until the
        // tap intent reaches the running activity through onNewIntent.
        appInFront(false);
        call("/lnt/student-service/exam/reenter", "1001", "examStudentId=101");
        PushManager.getInstance().deliver(app(), lastMessagePayload("2001"));
        Intent tap = notificationIntent();
        assertEquals(HomeProctorPageActivity.class.getName(), tap.getComponent().getClassName());
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(proctor, tap);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // Clearing the proctor's notification means the check below can only see the one posted
        // for the student's message.
        notifications().cancelAll();
        // Status 2 settles the approval that 1001 asked for, and the message the server then sends
        // 1001 opens the student home.
        call("/lnt/skill-appraisal/proctor/approval", "2001", "approvalId=" + pendingApproval(101) + "&status=2");
        PushManager.getInstance().deliver(app(), lastMessagePayload("1001"));
        Intent student = notificationIntent();
        assertEquals(HomeStudentPageActivity.class.getName(), student.getComponent().getClassName());
    }

    /**
     * xy holds x,y pairs: the first pair is DOWN, each middle pair is a MOVE, and the last pair is
     * repeated as UP. With eight values, DOWN is at (40,60) at time t, MOVEs are at t+2, t+4 and
     * t+6, and UP is at (160,110) at t+8, so event times keep rising. At least one pair is needed.
     */
    private static void stroke(SignatureView pad, float... xy) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /**
     * Counts pixels whose lowest ARGB byte, the blue channel, is below 0x80. Pure white has 0xFF
     * there and is not counted.
     */
    private static int inked(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if ((bitmap.getPixel(x, y) & 0xFF) < 0x80) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Order matters, because the request below is compared as a list.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void signatureIsDrawnClearedAndSavedAfterThePermission() throws Exception {
        SingNameActivity activity = Robolectric.buildActivity(SingNameActivity.class).setup().get();
        SignatureView pad = activity.findViewById(R.id.sv_sign_view);
        View tip = activity.findViewById(R.id.tv_sign_tip);
        // A stroke hides the tip and inks the cache bitmap. Clear empties the bitmap and shows the
        // tip again.
        stroke(pad, 40, 60, 80, 90, 120, 70, 160, 110);
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(inked(pad.getCachebBitmap()) > 0);
        screenshot(activity, "signature_drawn");
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(0, inked(pad.getCachebBitmap()));
        assertEquals(View.VISIBLE, tip.getVisibility());

        stroke(pad, 50, 50, 100, 100, 150, 60);
        // Saving first asks for both storage permissions with request code 300. The grant is
        // applied and the result callback is then invoked by hand.
        activity.findViewById(R.id.btn_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(300, request.requestCode);
        assertEquals(List.of(STORAGE), List.of(request.requestedPermissions));
        shadowOf(app()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(300, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ShadowContentResolver gallery = shadowOf(activity.getContentResolver());
        // The save adds one row to the MediaStore images table, deletes none, and leaves one file
        // in WttSingDemo named IMG_, eight digits, an underscore, six digits and .jpg.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        assertTrue(gallery.getDeleteStatements().isEmpty());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WttSingDemo").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        // The preview has the pad's width and holds ink, while the pad itself is cleared after
        // saving.
        Bitmap shown = ((BitmapDrawable) ((MyImageView) activity.findViewById(R.id.iv_show_sign)).getDrawable()).getBitmap();
        assertEquals(pad.getWidth(), shown.getWidth());
        assertTrue(inked(shown) > 0);
        assertEquals(0, inked(pad.getCachebBitmap()));
        assertEquals(View.VISIBLE, tip.getVisibility());
        screenshot(activity, "signature_saved");
    }

    @Test
    public void savingAnEmptyPadIsTold() {
        // Permission is granted up front, so pressing save goes straight to the empty-pad check.
        shadowOf(app()).grantPermissions(STORAGE);
        SingNameActivity activity = Robolectric.buildActivity(SingNameActivity.class).setup().get();
        SignatureView pad = activity.findViewById(R.id.sv_sign_view);
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("没有输入任何内容", ShadowToast.getTextOfLatestToast());
        stroke(pad, 40, 60, 120, 90);
        activity.findViewById(R.id.btn_clear).performClick();
        // Resetting toasts keeps the second assertion from passing on the first toast.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals("没有输入任何内容", ShadowToast.getTextOfLatestToast());
        // listFiles returns null when the folder does not exist, so nothing was saved and the
        // folder was never created.
        assertNull(new File(Environment.getExternalStorageDirectory(), "WttSingDemo").listFiles());
    }

    @Test
    public void aPushThatIsNoMessageIsPassedOver() throws Exception {
        signIn(0, "student02", "Stu@12345678", HomeStudentPageActivity.class);
        appInFront(false);
        // Neither a plain text payload nor an empty payload may post a notification.
        PushManager.getInstance().deliver(app(), "hello".getBytes(StandardCharsets.UTF_8));
        PushManager.getInstance().deliver(app(), new byte[0]);
        assertNull(shadowOf(notifications()).getNotification(1));
    }
}
