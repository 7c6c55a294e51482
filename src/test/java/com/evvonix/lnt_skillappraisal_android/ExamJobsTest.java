/*
 * Robolectric tests of the exam path for student01: home, admission card, the scanner fed a room's
 * QR image as a gallery pick, the waiting room, and the exam paper. Each Next or Previous press
 * saves an answer, which is then checked on enrollment 101 in the server's data. Server data is
 * changed inside a lock on server.data() to move room times, set a device, add extra time or
 * switch scores on. Screens built with open or Robolectric.buildActivity are not in AppTestCase's
 * list, so the tests destroy them themselves.
 */
package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvonix.lnt_skillappraisal_android.activity.student.ExamTestActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuCheckCardActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.SubmitPaperSuccessActivity;
import com.evvonix.lnt_skillappraisal_android.fragment.student.ExamFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.ExamRecordFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MyExamChildRecordListFragment;
import com.evvonix.lnt_skillappraisal_android.scan.DisPlayExamWaitingActivity;
import com.evvonix.lnt_skillappraisal_android.scan.ScanActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** Entering the exam room, taking the exam. */
public class ExamJobsTest extends AppTestCase {

    @Before
    public void phoneHasAnId() {
        // The device id is fixed so the server's first-device check sees one phone.
        // enteringTheExamRoom asserts that the server stored it as firstDeviceId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-student01");
    }

    /** The room's QR picture as the gallery hands it: fetched from the server into a file. */
    private static Uri qrPicture(String room) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), room + ".png");
        // java.net.URL uses the JVM proxy setting, so the test server serves the room's QR image.
        try (InputStream in = new URL("http://203.0.113.10/lnt/file/qrcode/" + room + ".png").openStream()) {
            // REPLACE_EXISTING lets the same room be picked again in one run.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file);
    }

    private static View row(RecyclerView recycler, int i) {
        // Rows appear only after the list's data has arrived, so the test waits for the child to
        // exist.
        waitFor(() -> recycler.getChildCount() > i);
        return recycler.getChildAt(i);
    }

    /** The scan button of the first page's current exam. */
    private static ScanActivity scan(HomeStudentPageActivity home) {
        row(home.findViewById(R.id.recycler), 0).findViewById(R.id.btn_scan).performClick();
        return next(home, ScanActivity.class);
    }

    /** The album button, and the room's picture picked in the gallery. */
    private static void pick(ScanActivity scan, String room) throws Exception {
        // The permission is granted first, so the album click goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan.findViewById(R.id.imgAlbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album click started an ACTION_PICK for a result, and receiveResult hands back the
        // file's Uri as a gallery would.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPicture(room)));
    }

    /**
     * Unlike next, this does not record the controller for closing after the test. A missing
     * intent fails here with NullPointerException, not with an assertion.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static HomeStudentPageActivity home() {
        return signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
    }

    private static ActivityController<DisPlayExamWaitingActivity> waitingRoom(ScanActivity scan) throws Exception {
        // R1 is this student's room. The title appears once the server has answered the scan.
        pick(scan, "R1");
        ActivityController<DisPlayExamWaitingActivity> waiting = open(scan, DisPlayExamWaitingActivity.class);
        TextView title = waiting.get().findViewById(R.id.txtTitle);
        waitFor(() -> "第一考场".equals(title.getText().toString()));
        return waiting;
    }

    private static ActivityController<ExamTestActivity> enter(DisPlayExamWaitingActivity waiting) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        waiting.findViewById(R.id.btn_login).performClick();
        ActivityController<ExamTestActivity> exam = open(waiting, ExamTestActivity.class);
        // Clears what the exam screen started while opening, so later peeks see only what it
        // starts next.
        shadowOf(exam.get()).clearNextStartedActivities();
        return exam;
    }

    private static JsonElement saved(String questionId) {
        synchronized (server.data()) {
            // Answers are stored by question id. The result is null until that question has been
            // saved.
            return row("enrollments", "skillExamStudentId", "101").getAsJsonObject("answers").get(questionId);
        }
    }

    /** The view of question i, once its question has loaded. */
    private static View question(ExamTestActivity exam, int i) {
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // The question text loads asynchronously, so the test waits for the pager to reach item i
        // and for the fragment to show non-empty content.
        waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == i);
        Fragment fragment = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        waitFor(() -> fragment.getView() != null
                && ((TextView) fragment.getView().findViewById(R.id.txtContent)).getText().length() > 0);
        return fragment.getView();
    }

    private static void choose(View question, int list, int... rows) {
        RecyclerView recycler = question.findViewById(list);
        for (int i : rows) {
            row(recycler, i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void nextQuestion(ExamTestActivity exam, String savedQuestion) {
        shadowOf(Looper.getMainLooper()).idle();
        exam.findViewById(R.id.btnNext).performClick();
        // Next saves the current question. The wait covers both the stored answer and the loading
        // dialog closing.
        waitFor(() -> saved(savedQuestion) != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The seconds a countdown shows. */
    private static int seconds(TextView clock) {
        String[] hms = clock.getText().toString().split(":");
        // For example, "00:29:58" gives 0 × 3600 + 29 × 60 + 58 = 1798.
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    private static TextView textView(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static <T extends Fragment> T child(FragmentManager manager, Class<T> type) {
        // Returns the first fragment of the given type, or null if there is none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void enteringTheExamRoom() throws Exception {
        HomeStudentPageActivity home = home();
        row(home.findViewById(R.id.recycler), 0).findViewById(R.id.btn_checkCard).performClick();
        StuCheckCardActivity card = next(home, StuCheckCardActivity.class);
        TextView admission = card.findViewById(R.id.txtCheckCard);
        // The admission number comes from the server, so the test waits for it.
        waitFor(() -> "A2024001001".equals(admission.getText().toString()));
        screenshot(card, "admission_card");

        ActivityController<DisPlayExamWaitingActivity> controller = waitingRoom(scan(home));
        DisPlayExamWaitingActivity waiting = controller.get();
        assertEquals("准考证号：A2024001001", ((TextView) waiting.findViewById(R.id.txtExamCard)).getText().toString());
        assertEquals("phone-student01", row("enrollments", "skillExamStudentId", "101").get("firstDeviceId").getAsString());
        screenshot(waiting, "waiting_room");

        waiting.findViewById(R.id.txtAddressAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("培训中心A栋301", ((TextView) popup.getContentView().findViewById(R.id.txtContent)).getText().toString());
        // The address popup shows the full address and is closed before the exam is entered.
        popup.getContentView().findViewById(R.id.imgClose).performClick();

        ActivityController<ExamTestActivity> exam = enter(waiting);
        View first = question(exam.get(), 0);
        assertTrue(((TextView) first.findViewById(R.id.txtContent)).getText().toString().contains("安全电压"));
        // The counter shows question 1 of 5.
        assertEquals("1/5", ((TextView) exam.get().findViewById(R.id.txtPoitMore)).getText().toString());
        // Both controllers are destroyed here, since the test opened them itself.
        controller.pause().stop().destroy();
        exam.pause().stop().destroy();
    }

    @Test
    public void takingTheExam() throws Exception {
        ActivityController<DisPlayExamWaitingActivity> waiting = waitingRoom(scan(home()));
        ActivityController<ExamTestActivity> controller = enter(waiting.get());
        ExamTestActivity exam = controller.get();

        View single = question(exam, 0);
        single.findViewById(R.id.txtContent).performClick();
        choose(single, R.id.recycler, 0);
        screenshot(exam, "exam_single");
        nextQuestion(exam, "Q1");
        // Q1 was saved with isMark 1.
        assertEquals(1, saved("Q1").getAsJsonObject().get("isMark").getAsInt());
        choose(question(exam, 1), R.id.recycler, 0, 1, 2);
        nextQuestion(exam, "Q2");
        choose(question(exam, 2), R.id.recycler, 0, 1, 3);
        nextQuestion(exam, "Q3");
        // The second row's btnCorrect button answers the fourth question.
        row(question(exam, 3).findViewById(R.id.recycler), 1).findViewById(R.id.btnCorrect).performClick();
        nextQuestion(exam, "Q4");
        RecyclerView blanks = question(exam, 4).findViewById(R.id.recyclerFill);
        String[] fills = {"50", "220"};
        for (int i = 0; i < fills.length; i++) {
            EditText blank = row(blanks, i).findViewById(R.id.edit_answer);
            // Each blank takes focus before its text is set. The one-second idle lets the app take
            // up the typed answers.
            blank.requestFocus();
            blank.setText(fills[i]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(exam, "exam_fill_blank");

        synchronized (server.data()) {
            // With pendingPlusMs of five minutes, the next save's reply tells the screen the end
            // time was extended. The screen shows "exam end time extended by 5 minutes".
            row("enrollments", "skillExamStudentId", "101").addProperty("pendingPlusMs", 5 * 60000);
        }
        exam.findViewById(R.id.btnPrevious).performClick();
        waitFor(() -> saved("Q5") != null);
        waitFor(() -> exam.findViewById(R.id.relaCountDelayTime).getVisibility() == View.VISIBLE);
        assertEquals("考试结束时间延长5分钟", ((TextView) exam.findViewById(R.id.txtCountDelayTime)).getText().toString());
        // Previous saved Q5 and moved back to index 3.
        assertEquals(3, ((ViewPager) exam.findViewById(R.id.viewPager)).getCurrentItem());

        // The latest popup is kept so the answer-sheet popup can be told apart when it opens.
        PopupWindow rolePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) exam.findViewById(R.id.txtPoitMore).getParent()).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != rolePopup);
        RecyclerView sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        // The fifth row of the sheet jumps to question index 4. On the last question, Next reads
        // "hand in".
        row(sheet, 4).findViewById(R.id.lineView).performClick();
        question(exam, 4);
        assertEquals("交卷", ((Button) exam.findViewById(R.id.btnNext)).getText().toString());

        exam.findViewById(R.id.btnNext).performClick();
        waitFor(() -> {
            TextView finished = textView(ShadowDialog.getLatestDialog(), R.id.txtAllFinish);
            return finished != null && "所有题目均以作答完成".equals(finished.getText().toString());
        });
        settle();
        // After settle, exactly one hand-in dialog is showing, so repeated replies did not stack
        // dialogs.
        assertEquals("one hand-in dialog", 1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.txtAllFinish) != null).count());
        // In this dialog btn_sign hands the paper in.
        textView(ShadowDialog.getLatestDialog(), R.id.btn_sign).performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        assertEquals("提交试卷成功", ShadowToast.getTextOfLatestToast());
        ActivityController<SubmitPaperSuccessActivity> success = open(exam, SubmitPaperSuccessActivity.class);
        controller.pause().stop().destroy();
        waiting.pause().stop().destroy();
        screenshot(success.get(), "exam_submitted");
        // The success screen starts home by itself.
        waitFor(() -> shadowOf(success.get()).peekNextStartedActivity() != null);
        HomeStudentPageActivity home = next(success.get(), HomeStudentPageActivity.class);

        synchronized (server.data()) {
            JsonObject e = row("enrollments", "skillExamStudentId", "101");
            // The saved answers scored 12. showScore 1 lets the record list show the score.
            assertEquals(12, e.get("score").getAsInt());
            e.addProperty("showScore", 1);
        }
        home.findViewById(R.id.ll_stu_exam).performClick();
        waitFor(() -> child(home.getSupportFragmentManager(), ExamFragment.class) != null);
        ExamFragment exams = child(home.getSupportFragmentManager(), ExamFragment.class);
        TabLayout tabs = exams.getView().findViewById(R.id.tl_exam);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> child(exams.getChildFragmentManager(), ExamRecordFragment.class) != null);
        ExamRecordFragment records = child(exams.getChildFragmentManager(), ExamRecordFragment.class);
        waitFor(() -> child(records.getChildFragmentManager(), MyExamChildRecordListFragment.class) != null);
        RecyclerView recordList = child(records.getChildFragmentManager(), MyExamChildRecordListFragment.class).getView().findViewById(R.id.recycler);
        assertEquals("分数：12 分", ((TextView) row(recordList, 0).findViewById(R.id.txtNumScore)).getText().toString());
    }

    @Test
    public void anotherRoomAnotherDeviceOrTooEarlyIsRefused() throws Exception {
        HomeStudentPageActivity home = home();
        ScanActivity scan = scan(home);
        pick(scan, "R2");
        DisPlayExamWaitingActivity wrongRoom = next(scan, DisPlayExamWaitingActivity.class);
        // R2 is not this student's room, so the waiting room shows "you are not a candidate of
        // this room", finishes and returns home.
        waitFor(() -> wrongRoom.isFinishing());
        assertEquals("您不是该考场考生", ShadowToast.getTextOfLatestToast());
        next(wrongRoom, HomeStudentPageActivity.class);

        synchronized (server.data()) {
            // Another device is now on record for enrollment 101.
            row("enrollments", "skillExamStudentId", "101").addProperty("firstDeviceId", "phone-of-someone-else");
        }
        // The waiting room is built directly with the extras the scanner passes, skipping the
        // scan.
        Intent scanned = new Intent(home, DisPlayExamWaitingActivity.class).putExtra("ScanResult", "R1").putExtra("skillExamStudentId", 101);
        ActivityController<DisPlayExamWaitingActivity> otherDevice = Robolectric.buildActivity(DisPlayExamWaitingActivity.class, scanned).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnRefresh) != null);
        assertEquals("当前设备与首次登录设备不一致，请联系监考老师处理", ShadowToast.getTextOfLatestToast());
        // A device mismatch leaves a blocking dialog with a visible refresh button.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.btnRefresh).getVisibility());
        // refresh pressed again after a 200 answer has started the countdown
        Dialog blocked = ShadowDialog.getLatestDialog();
        synchronized (server.data()) {
            // Removing the device record lets this phone through. Setting startMin 30 minutes
            // after the "unusual" record's createMin makes the countdown read about 29 minutes.
            row("enrollments", "skillExamStudentId", "101").remove("firstDeviceId");
            double now = row("unusual", "skillExamStudentId", "101").get("createMin").getAsDouble();
            row("rooms", "examRoomId", "R1").addProperty("startMin", now + 30);
        }
        blocked.findViewById(R.id.btnRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        settle();
        // The second press comes after a 200 reply has already started the countdown.
        blocked.findViewById(R.id.btnRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        settle();
        assertFalse("a later 200 frees the page", blocked.isShowing());
        TextView clock = otherDevice.get().findViewById(R.id.txtTime);
        waitFor(() -> clock.getText().toString().startsWith("00:29:"));
        long from = System.currentTimeMillis();
        int left = seconds(clock);
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        // Worked through: after about 4 s the clock may drop by at most 5 seconds. A second
        // countdown from the repeated refresh would make it drop faster.
        assertTrue("one countdown, a second a second", left - seconds(clock) <= (System.currentTimeMillis() - from) / 1000 + 1);
        otherDevice.pause().stop().destroy();

        synchronized (server.data()) {
            row("enrollments", "skillExamStudentId", "101").remove("firstDeviceId");
            double now = row("unusual", "skillExamStudentId", "101").get("createMin").getAsDouble();
            JsonObject room = row("rooms", "examRoomId", "R1");
            room.addProperty("startMin", now + 30);
            // Sets a new start 30 minutes away and an end 90 minutes away, on a fresh waiting
            // room.
            room.addProperty("endMin", now + 90);
        }
        ActivityController<DisPlayExamWaitingActivity> early = Robolectric.buildActivity(DisPlayExamWaitingActivity.class, scanned).setup();
        TextView countdown = early.get().findViewById(R.id.txtTime);
        waitFor(() -> countdown.getText().toString().startsWith("00:29:"));
        shadowOf(early.get()).clearNextStartedActivities();
        early.get().findViewById(R.id.btn_login).performClick();
        assertEquals("考试时间未开始，请稍后再试！", ShadowToast.getTextOfLatestToast());
        // Pressing enter before the start gives "exam time has not started, try later" and starts
        // nothing.
        assertEquals(null, shadowOf(early.get()).getNextStartedActivity());
        early.pause().stop().destroy();
    }

    @Test
    public void submittingWithUnansweredQuestionsIsTold() throws Exception {
        ActivityController<DisPlayExamWaitingActivity> waiting = waitingRoom(scan(home()));
        ActivityController<ExamTestActivity> controller = enter(waiting.get());
        ExamTestActivity exam = controller.get();
        choose(question(exam, 0), R.id.recycler, 0);
        nextQuestion(exam, "Q1");

        exam.findViewById(R.id.txtSubmit).performClick();
        waitFor(() -> {
            TextView told = textView(ShadowDialog.getLatestDialog(), R.id.txtAllFinish);
            return told != null && told.getText().toString().startsWith("您已答");
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog reports one question answered and four unanswered, and its cancel button
        // reads "hand in now".
        assertEquals("您已答1道题,未答4道题", textView(dialog, R.id.txtAllFinish).getText().toString());
        assertEquals("立即交卷", textView(dialog, R.id.btn_cancel).getText().toString());
        textView(dialog, R.id.btn_sign).performClick();
        // In this dialog btn_sign only closes it. Nothing is started, and the server's submitted
        // flag stays false.
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(exam).peekNextStartedActivity());
        synchronized (server.data()) {
            assertFalse(row("enrollments", "skillExamStudentId", "101").get("submitted").getAsBoolean());
        }
        controller.pause().stop().destroy();
        waiting.pause().stop().destroy();
    }

    @Test
    public void timeUpSubmitsThePaper() throws Exception {
        ActivityController<DisPlayExamWaitingActivity> waiting = waitingRoom(scan(home()));
        synchronized (server.data()) {
            double entered = row("enrollments", "skillExamStudentId", "101").get("firstMin").getAsDouble();
            // The end is set 0.1 minute, 6 seconds, after the first entry, so time runs out during
            // the test.
            row("rooms", "examRoomId", "R1").addProperty("endMin", entered + 0.1);
        }
        ActivityController<ExamTestActivity> controller = enter(waiting.get());
        ExamTestActivity exam = controller.get();
        choose(question(exam, 0), R.id.recycler, 0);

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "       考试时间已到".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // After the time-up alert, idling two seconds lets the paper be handed in without a press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        open(exam, SubmitPaperSuccessActivity.class);
        controller.pause().stop().destroy();
        waiting.pause().stop().destroy();
        synchronized (server.data()) {
            JsonObject e = row("enrollments", "skillExamStudentId", "101");
            assertTrue(e.get("submitted").getAsBoolean());
            // Only the first question was answered, scoring 2.
            assertEquals(2, e.get("score").getAsInt());
        }
    }

    @Test
    public void leavingTheExamScreen() throws Exception {
        DisPlayExamWaitingActivity waiting = waitingRoom(scan(home())).get();
        // left before the paper has loaded
        waiting.findViewById(R.id.btn_login).performClick();
        Intent entry = shadowOf(waiting).getNextStartedActivity();
        // The exam screen is built without setup and destroyed before its paper arrives. settle
        // then lets the late replies reach the destroyed screen.
        ActivityController<ExamTestActivity> early = Robolectric.buildActivity(ExamTestActivity.class, entry).create().start().resume();
        early.pause().stop().destroy();
        settle();

        // left while the next question loads, then a call comes in
        ActivityController<ExamTestActivity> loading = enter(waiting);
        question(loading.get(), 0);
        int toasts = ShadowToast.shownToastCount();
        loading.get().findViewById(R.id.btnNext).performClick();
        loading.pause().stop().destroy();
        settle();
        // A question left while loading must not toast a failure.
        assertEquals("no failure told for a question left while it loads", toasts, ShadowToast.shownToastCount());

        shadowOf(loading.get()).clearNextStartedActivities();
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Going off-hook after the screen is destroyed must start nothing.
        assertEquals("a call after the exam is closed opens nothing", null, shadowOf(loading.get()).getNextStartedActivity());

        // the screen is recreated, as on turning the phone
        ActivityController<ExamTestActivity> turned = enter(waiting);
        question(turned.get(), 0);
        turned.recreate();
        // After recreation, the question text loads again.
        waitFor(() -> text(turned.get().findViewById(R.id.viewPager), R.id.txtContent).contains("安全电压"));
        turned.pause().stop().destroy();
    }

    @Test
    public void theSubmittedPageOpensHomeOnce() {
        ActivityController<SubmitPaperSuccessActivity> success = Robolectric.buildActivity(SubmitPaperSuccessActivity.class).setup();
        success.get().findViewById(R.id.btnBack).performClick();
        assertEquals(HomeStudentPageActivity.class.getName(), shadowOf(success.get()).getNextStartedActivity().getComponent().getClassName());
        settle();
        // Once back has started home, nothing else is started after settle, so home opens once.
        assertEquals(null, shadowOf(success.get()).getNextStartedActivity());
        success.pause().stop().destroy();
    }

    @Test
    public void failuresFreeTheScreensAndAreTold() throws Exception {
        HomeStudentPageActivity home = home();
        ActivityController<DisPlayExamWaitingActivity> waiting = waitingRoom(scan(home));
        ActivityController<ExamTestActivity> controller = enter(waiting.get());
        ExamTestActivity exam = controller.get();
        choose(question(exam, 0), R.id.recycler, 0);
        waiting.pause().stop().destroy();
        // The waiting room is closed first, so every request from now on fails.
        offline();

        for (int i = 0; i < 5; i++) {
            exam.findViewById(R.id.btnNext).performClick();
            settle();
            // Each failed save or load must leave no loading dialog.
            assertFalse("no loading left after a failed save or question", loading());
        }
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        row(home.findViewById(R.id.recycler), 0).findViewById(R.id.btn_checkCard).performClick();
        next(home, StuCheckCardActivity.class);
        settle();
        assertFalse("no loading left on the admission card", loading());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

        Intent scanned = new Intent(home, DisPlayExamWaitingActivity.class).putExtra("ScanResult", "R1").putExtra("skillExamStudentId", 101);
        // a second waiting room whose answer fails does not let the exam open
        ActivityController<DisPlayExamWaitingActivity> again = Robolectric.buildActivity(DisPlayExamWaitingActivity.class, scanned).setup();
        // This room's own request fails, so pressing enter gives the not-started toast and opens
        // nothing.
        settle();
        shadowOf(again.get()).clearNextStartedActivities();
        again.get().findViewById(R.id.btn_login).performClick();
        assertEquals("考试时间未开始，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(again.get()).getNextStartedActivity());
        again.pause().stop().destroy();

        // an exam whose paper fails to load can be left
        ActivityController<ExamTestActivity> unloaded = Robolectric.buildActivity(ExamTestActivity.class, exam.getIntent()).setup();
        settle();
        unloaded.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
