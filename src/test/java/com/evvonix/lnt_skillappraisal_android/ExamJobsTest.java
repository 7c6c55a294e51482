package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvonix.lnt_skillappraisal_android.activity.student.ExamTestActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuCheckCardActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.SubmitPaperSuccessActivity;
import com.evvonix.lnt_skillappraisal_android.scan.DisPlayExamWaitingActivity;
import com.evvonix.lnt_skillappraisal_android.scan.ScanActivity;
import com.evvonix.lnt_skillappraisal_android.utils.DeviceIdUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

/** J11 entering the exam room, J12 taking the exam. */
public class ExamJobsTest extends AppTestCase {

    /** The room's QR picture as the gallery hands it: fetched from the server into a file. */
    private static Uri qrPicture(String room) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), room + ".png");
        try (InputStream in = new URL("http://203.0.113.10/lnt/file/qrcode/" + room + ".png").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file);
    }

    private static View row(RecyclerView recycler, int i) {
        waitFor(() -> recycler.getChildCount() > i);
        return recycler.getChildAt(i);
    }

    /** The scan button of the first page's current exam, then the room's picture picked from the album. */
    private static ScanActivity scan(HomeStudentPageActivity home) {
        RecyclerView exams = home.findViewById(R.id.recycler);
        row(exams, 0).findViewById(R.id.btn_scan).performClick();
        ScanActivity scan = next(home, ScanActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan.findViewById(R.id.imgAlbum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    private static void pick(ScanActivity scan, String room) throws Exception {
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(qrPicture(room)));
    }

    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    private static ActivityController<DisPlayExamWaitingActivity> waitingRoom() throws Exception {
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        ScanActivity scan = scan(home);
        pick(scan, "R1");
        ActivityController<DisPlayExamWaitingActivity> waiting = open(scan, DisPlayExamWaitingActivity.class);
        TextView title = waiting.get().findViewById(R.id.txtTitle);
        waitFor(() -> "第一考场".equals(title.getText().toString()));
        return waiting;
    }

    private static ActivityController<ExamTestActivity> enter(DisPlayExamWaitingActivity waiting) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        waiting.findViewById(R.id.btn_login).performClick();
        return open(waiting, ExamTestActivity.class);
    }

    private static JsonObject find(String list, String key, String value) {
        synchronized (server.data()) {
            for (JsonElement el : server.data().getAsJsonArray(list)) {
                if (value.equals(el.getAsJsonObject().get(key).getAsString())) {
                    return el.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonElement saved(String questionId) {
        synchronized (server.data()) {
            return find("enrollments", "skillExamStudentId", "101").getAsJsonObject("answers").get(questionId);
        }
    }

    /** The view of question i, once its question has loaded. */
    private static View question(ExamTestActivity exam, int i) {
        ViewPager pager = exam.findViewById(R.id.viewPager);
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
        exam.findViewById(R.id.btnNext).performClick();
        waitFor(() -> saved(savedQuestion) != null);
    }

    private static TextView text(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void enteringTheExamRoom() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        RecyclerView exams = home.findViewById(R.id.recycler);
        row(exams, 0).findViewById(R.id.btn_checkCard).performClick();
        StuCheckCardActivity card = next(home, StuCheckCardActivity.class);
        TextView admission = card.findViewById(R.id.txtCheckCard);
        waitFor(() -> "A2024001001".equals(admission.getText().toString()));
        screenshot(card, "j11_admission_card");

        ScanActivity scan = scan(home);
        pick(scan, "R1");
        ActivityController<DisPlayExamWaitingActivity> controller = open(scan, DisPlayExamWaitingActivity.class);
        DisPlayExamWaitingActivity waiting = controller.get();
        TextView title = waiting.findViewById(R.id.txtTitle);
        waitFor(() -> "第一考场".equals(title.getText().toString()));
        assertEquals("准考证号：A2024001001", ((TextView) waiting.findViewById(R.id.txtExamCard)).getText().toString());
        assertEquals(DeviceIdUtils.getDeviceId(waiting), find("enrollments", "skillExamStudentId", "101").get("firstDeviceId").getAsString());
        screenshot(waiting, "j11_waiting_room");

        waiting.findViewById(R.id.txtAddressAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("培训中心A栋301", ((TextView) popup.getContentView().findViewById(R.id.txtContent)).getText().toString());
        popup.getContentView().findViewById(R.id.imgClose).performClick();

        ActivityController<ExamTestActivity> exam = enter(waiting);
        View first = question(exam.get(), 0);
        assertTrue(((TextView) first.findViewById(R.id.txtContent)).getText().toString().contains("安全电压"));
        assertEquals("1/5", ((TextView) exam.get().findViewById(R.id.txtPoitMore)).getText().toString());
        controller.pause().stop().destroy();
        exam.pause().stop().destroy();
    }
}
