/*
 * Robolectric UI tests that sign in as a proctor, drive the proctor home screen's tabs, the
 * exam-room record screen and the approval lists through clicks on a 1000dp-tall screen, and check
 * both the rendered text and the rows held in server.data(). Each step follows the same order:
 * click, idle the main looper, then wait for a condition before reading views, because replies and
 * dialogs arrive after the click returns. Tests seed or edit server.data() before the screen that
 * reads it loads, mostly while synchronized on that object. offline() and online() switch the
 * network so the same screens can be checked for failure toasts and for dismissed loading dialogs.
 */
package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evvonix.lnt_skillappraisal_android.activity.proctor.ExamRmDocumActivity;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.ProctorCheckCardActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyInfoActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuUpdatePswActivity;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.DealApprovedChildFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.DealApprovedFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.PreDealApproveFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorExamApproveFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorExamRoomFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorFirstPageFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorMineFragment;
import com.evvonix.lnt_skillappraisal_android.widget.LoginOutDialog;
import com.evvonix.lnt_skillappraisal_android.widget.ProtcorRejectDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** First page, exam room, approvals, mine, signed in as proctor01 (room R1 of E1). */
@Config(qualifiers = "h1000dp")
public class ProctorJobsTest extends AppTestCase {

    /**
     * Signs in with the proctor account and returns the home activity that opens; every test that
     * starts from the home screen goes through this.
     */
    private static HomeProctorPageActivity home() {
        return signIn(1, "proctor01", "Pro@12345678", HomeProctorPageActivity.class);
    }

    /**
     * Looks only at the fragments directly in fm, not in their child managers, so nested pages
     * need their parent's getChildFragmentManager(); returns the first one of the class.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // A tab click only queues its fragment transaction, so the looper is drained first or the
        // new page would not be in the list yet.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Failing here, rather than returning null, makes a missing page fail at the lookup
        // instead of at a later null dereference.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows of a list once its replies are in and it holds the given number (lists with a load-more footer count it too). */
    private static List<View> rows(View root, int recyclerId, int count, boolean footer) {
        // Waits for the replies first; the count check alone could pass on the previous contents
        // of the list.
        settle();
        RecyclerView recycler = root.findViewById(recyclerId);
        // Example: count 2 with a footer waits for 3 adapter items, and the returned list still
        // holds only the 2 data rows.
        int items = count + (footer ? 1 : 0);
        // Both counts are needed: the adapter can already report the items before layout has
        // attached their views, and findViewHolderForAdapterPosition returns null for a position
        // that is not attached.
        waitFor(() -> recycler.getAdapter().getItemCount() == items && recycler.getChildCount() >= items);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(recycler.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** Waits for a status list to show the given student first: every list reloads on each tab change. */
    private static void waitForFirst(View page, String name) {
        // Matches on the first name rather than a count, because the list before and after a
        // reload can hold the same number of rows.
        settle();
        RecyclerView recycler = page.findViewById(R.id.recycler);
        waitFor(() -> {
            // The holder is null while position 0 is not laid out, which happens during a reload.
            RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
            return first != null && name.equals(text(first.itemView, R.id.txtName));
        });
    }

    private static void click(View root, int id) {
        // Idling right after the click runs what the click posted (a dialog show, a page switch)
        // before the caller reads the screen.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialogWith(int viewId) {
        // The latest dialog can still be an earlier one, such as a confirmation, when the next one
        // is being opened, so a dialog is identified by a view it contains rather than by being
        // the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void toast(String text) {
        // Polls because some toasts follow a server reply rather than the click itself.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast lets a later call that waits for the same text, such as two failures
        // in a row, see a new toast instead of the old one.
        ShadowToast.reset();
    }

    /**
     * Appends a pending request (status 0) of type 2 with no delay for the given enrollment id;
     * createMin is passed through unchanged.
     */
    private static void request(String approvalId, int enrollment, int createMin) {
        // approvalId is pasted into the JSON text as it is, so it must contain no quote or
        // backslash.
        JsonObject a = JsonParser.parseString("{\"approvalId\":\"" + approvalId + "\",\"skillExamStudentId\":" + enrollment
                + ",\"type\":2,\"status\":0,\"delayTime\":0,\"createMin\":" + createMin + "}").getAsJsonObject();
        // Writes to server.data() are done while synchronized on it, matching the other seeding
        // blocks.
        synchronized (server.data()) {
            server.data().getAsJsonArray("approvals").add(a);
        }
    }

    /**
     * Clicks a row button and answers yes in the confirmation; anything that follows the yes, such
     * as an input dialog or a server call, is left to the caller.
     */
    private static void confirm(View row, int buttonId, String message) {
        click(row, buttonId);
        Dialog dialog = dialogWith(R.id.message);
        // Asserting the message proves the right confirmation opened, since approve and reject
        // share this dialog layout.
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.message));
        click(dialog.getWindow().getDecorView(), R.id.yes);
    }

    /** Waits for the replies, then checks that no screen left its loading dialog up. */
    private static void noLoadingDialog() {
        // Settling first lets a dialog that is dismissed when its reply arrives go away before the
        // check.
        settle();
        assertFalse("loading dialog left up", loading());
    }

    /** Opens the approvals tab. */
    private static ProctorExamApproveFragment approvals(HomeProctorPageActivity home) {
        click(home.getWindow().getDecorView(), R.id.ll_tab_approve);
        // The page is looked up after the click, because the tab's fragment may only be added by
        // it.
        return fragment(home.getSupportFragmentManager(), ProctorExamApproveFragment.class);
    }

    /** Opens the exam-room record screen of room R1 from the exam-room tab, once its counts are in. */
    private static ExamRmDocumActivity record(HomeProctorPageActivity home) {
        click(home.getWindow().getDecorView(), R.id.ll_exam_room);
        ProctorExamRoomFragment rooms = fragment(home.getSupportFragmentManager(), ProctorExamRoomFragment.class);
        // The exam-room tab shows one room, R1, and its scan button opens the record screen.
        click(rows(rooms.getView(), R.id.recycler, 1, false).get(0), R.id.btn_scan);
        ExamRmDocumActivity record = next(home, ExamRmDocumActivity.class);
        // The expected-count text ends with its unit suffix only once the count reply has been
        // applied, so callers get a screen whose counts are loaded.
        waitFor(() -> text(record.getWindow().getDecorView(), R.id.txtArrive).endsWith("人"));
        return record;
    }

    private static void waitEmpty(View list) {
        // The relaException view becomes visible when a list has nothing to show; callers use it
        // to wait for a list to empty.
        settle();
        waitFor(() -> list.findViewById(R.id.relaException).getVisibility() == View.VISIBLE);
    }

    @Test
    public void firstPageShowsTheRoomItsQrCodeAndClosesItOnceOver() throws Exception {
        synchronized (server.data()) {
            // An end minute in the past makes room R1 already over, which is what lets the close
            // button work in this test.
            row("rooms", "examRoomId", "R1").addProperty("endMin", -1);
        }
        HomeProctorPageActivity home = home();
        ProctorFirstPageFragment first = fragment(home.getSupportFragmentManager(), ProctorFirstPageFragment.class);
        View room = rows(first.getView(), R.id.recycler, 1, false).get(0);
        assertEquals("2024年电工四级理论考试", text(room, R.id.txtExamTimes));
        assertEquals("考场名称: 第一考场", text(room, R.id.txtType));
        assertEquals("应到人数: 4人", text(room, R.id.txtJobTypeGrade));
        screenshot(home, "proctor_first_page");
        ProctorExamApproveFragment approvals = approvals(home);
        // Switching tabs hides the other page instead of removing it, so the same fragment objects
        // can be checked for isHidden.
        assertTrue(first.isHidden());
        click(home.getWindow().getDecorView(), R.id.ll_proctor_home);
        assertFalse(first.isHidden());
        assertTrue(approvals.isHidden());

        // The shadow resolver increments this id before each insert, so the saved card is inserted
        // at the images URI ending in /1, where the stream registered next captures its bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        click(room, R.id.btn_checkCard);
        Dialog qr = dialogWith(R.id.imgView);
        assertEquals("考场密码：123456", text(qr.getWindow().getDecorView(), R.id.examRoomPSw));
        // The QR image is set after the dialog shows, so saving is delayed until the image view
        // holds a bitmap.
        waitFor(() -> ((ImageView) qr.findViewById(R.id.imgView)).getDrawable() instanceof BitmapDrawable);
        click(qr.getWindow().getDecorView(), R.id.btn_saveAlbum);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(qr.isShowing());
        // Decoding the captured bytes checks that a real image was written; its width is expected
        // to be 1000 pixels.
        Bitmap card = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(1000, card.getWidth());

        confirm(room, R.id.btn_close_exam, "关闭后将自动提交所有考生试卷，是否确定关闭考场！");
        // The rows are fetched again on each poll because the list is reloaded after closing and
        // the old row view may not be the one on screen.
        waitFor(() -> "考场已关闭".equals(text(rows(first.getView(), R.id.recycler, 1, false).get(0), R.id.btn_close_exam)));
        // Closing marks the room with isDelete 2 and submits the papers of enrollments 104 and
        // 105.
        assertEquals(2, row("rooms", "examRoomId", "R1").get("isDelete").getAsInt());
        assertTrue(row("enrollments", "skillExamStudentId", "104").get("submitted").getAsBoolean());
        assertTrue(row("enrollments", "skillExamStudentId", "105").get("submitted").getAsBoolean());
    }

    @Test
    public void closingARoomBeforeItsEndIsRefused() {
        HomeProctorPageActivity home = home();
        ProctorFirstPageFragment first = fragment(home.getSupportFragmentManager(), ProctorFirstPageFragment.class);
        View close = rows(first.getView(), R.id.recycler, 1, false).get(0).findViewById(R.id.btn_close_exam);
        // With R1 not yet over, the close button is disabled.
        assertFalse(close.isEnabled());
        // View.performClick runs a click listener even on a disabled view, so this checks that no
        // reject dialog opens and the room row stays unchanged even if the click gets through.
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProtcorRejectDialog);
        assertEquals(0, row("rooms", "examRoomId", "R1").get("isDelete").getAsInt());
    }

    @Test
    public void examRoomCountsListsAddedTimeCheatingAnomalyAndCard() throws Exception {
        HomeProctorPageActivity home = home();
        click(home.getWindow().getDecorView(), R.id.ll_exam_room);
        ProctorExamRoomFragment rooms = fragment(home.getSupportFragmentManager(), ProctorExamRoomFragment.class);
        click(rows(rooms.getView(), R.id.recycler, 1, false).get(0), R.id.btn_scan);
        ExamRmDocumActivity record = next(home, ExamRmDocumActivity.class);
        View screen = record.getWindow().getDecorView();
        // Counts for R1: 4 expected, 3 arrived, 1 absent, with one login anomaly and one submitted
        // paper.
        waitFor(() -> text(screen, R.id.txtArrive).equals("应到：4人"));
        assertEquals("已到：3人", text(screen, R.id.txtArrived));
        assertEquals("未到：1人", text(screen, R.id.txtUnArrive));
        assertEquals("1", text(screen, R.id.tv_LoginErrorNum));
        assertEquals("1", text(screen, R.id.tv_submit));
        // The status pages are looked up by the tags "f0" to "f3"; the tab clicks below show f0 as
        // entered, f1 as not entered, f2 as login anomalies and f3 as submitted.
        FragmentManager pages = record.getSupportFragmentManager();
        List<View> entered = rows(pages.findFragmentByTag("f0").getView(), R.id.recycler, 2, true);
        assertEquals("李四", text(entered.get(0), R.id.txtName));
        assertEquals("王五", text(entered.get(1), R.id.txtName));
        screenshot(record, "exam_room_record");

        // A search narrows the entered list to the matching student, and an empty search brings
        // back both rows.
        search(record.findViewById(R.id.editSearch), "王五");
        assertEquals("王五", text(rows(pages.findFragmentByTag("f0").getView(), R.id.recycler, 1, true).get(0), R.id.txtName));
        search(record.findViewById(R.id.editSearch), "");
        rows(pages.findFragmentByTag("f0").getView(), R.id.recycler, 2, true);
        click(screen, R.id.llunEntrance);
        // Each status tab reloads its list, so the wait is on the expected first name.
        waitForFirst(pages.findFragmentByTag("f1").getView(), "张三");
        click(screen, R.id.llsubmit);
        waitForFirst(pages.findFragmentByTag("f3").getView(), "赵六");

        // The exam time text is kept so the change after adding time can be detected.
        String before = text(screen, R.id.txtExamTime);
        click(screen, R.id.txtDelay);
        Dialog delay = dialogWith(R.id.edtInput);
        ((EditText) delay.findViewById(R.id.edtInput)).setText("10");
        click(delay.getWindow().getDecorView(), R.id.btn_sure);
        waitFor(() -> !delay.isShowing());
        assertEquals(10, row("rooms", "examRoomId", "R1").get("delayedTime").getAsInt());
        // Adding 10 minutes stores 10 on the room and 10 × 60 000 = 600000 ms pending on
        // enrollment 104.
        assertEquals(600000, row("enrollments", "skillExamStudentId", "104").get("pendingPlusMs").getAsInt());
        waitFor(() -> !text(screen, R.id.txtExamTime).equals(before));

        click(screen, R.id.llEntrance);
        View lisi = rows(pages.findFragmentByTag("f0").getView(), R.id.recycler, 2, true).get(0);
        // txtChoose on an entered student opens the status dialog, which has a remark field.
        click(lisi, R.id.txtChoose);
        Dialog cheat = dialogWith(R.id.editRemark);
        ((EditText) cheat.findViewById(R.id.editRemark)).setText("携带小抄");
        click(cheat.getWindow().getDecorView(), R.id.btn_saveAlbum);
        // Saving the cheating status writes result 3 and the remark to enrollment 104.
        waitFor(() -> row("enrollments", "skillExamStudentId", "104").get("result").getAsInt() == 3);
        toast("保存成功");
        assertEquals("携带小抄", row("enrollments", "skillExamStudentId", "104").get("remark").getAsString());
        click(cheat.getWindow().getDecorView(), R.id.imgClose);
        click(lisi, R.id.txtChoose);
        // Reopening creates a new dialog, so the wait is for a different instance, otherwise the
        // closed one would be read.
        waitFor(() -> ShadowDialog.getLatestDialog() != cheat && ShadowDialog.getLatestDialog().findViewById(R.id.editRemark) != null);
        // The reopened dialog's save button shows the already-saved state instead of offering to
        // save again.
        assertEquals("已保存", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_saveAlbum));
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();

        click(screen, R.id.llLoginError);
        View wangwu = rows(pages.findFragmentByTag("f2").getView(), R.id.recycler, 1, true).get(0);
        click(wangwu, R.id.txtChoose);
        Dialog anomaly = dialogWith(R.id.rgGroup);
        // The anomaly dialog shows the student's device from the anomaly record.
        assertEquals("device-wang-wu-2", text(anomaly.getWindow().getDecorView(), R.id.txtDeviceNumed));
        click(anomaly.getWindow().getDecorView(), R.id.rbError);
        click(anomaly.getWindow().getDecorView(), R.id.btn_saveAlbum);
        toast("保存成功");
        // Marking the login as an anomaly stores that device as enrollment 105's first device, and
        // the anomaly count drops to 0.
        assertEquals("device-wang-wu-2", row("enrollments", "skillExamStudentId", "105").get("firstDeviceId").getAsString());
        waitFor(() -> text(screen, R.id.tv_LoginErrorNum).equals("0"));

        click(screen, R.id.llEntrance);
        // txtCheck on the second entered row opens that student's card screen.
        click(rows(pages.findFragmentByTag("f0").getView(), R.id.recycler, 2, true).get(1), R.id.txtCheck);
        ProctorCheckCardActivity card = next(record, ProctorCheckCardActivity.class);
        assertEquals("姓名：王五", text(card.getWindow().getDecorView(), R.id.txtName));
        assertEquals("A2024001003", text(card.getWindow().getDecorView(), R.id.txtCheckCard));
        screenshot(card, "student_card");
    }

    @Test
    public void approvalsApproveWithExtraTimeRejectAndProcessedLists() throws Exception {
        synchronized (server.data()) {
            // Marking enrollment 101 as entered and started lets its seeded request appear
            // alongside AP4 and AP5.
            row("enrollments", "skillExamStudentId", "101").addProperty("entered", true);
            row("enrollments", "skillExamStudentId", "101").addProperty("started", true);
        }
        request("AP4", 105, -2);
        request("AP5", 101, -1);
        HomeProctorPageActivity home = home();
        ProctorExamApproveFragment approvals = approvals(home);
        View pendingView = fragment(approvals.getChildFragmentManager(), PreDealApproveFragment.class).getView();
        // Three pending requests show: the seeded AP1 plus AP4 and AP5.
        List<View> pending = rows(pendingView, R.id.recycler, 3, true);
        assertEquals("张三重新进入考场申请", text(pending.get(0), R.id.txtExamName));
        assertEquals("王五重新进入考场申请", text(pending.get(1), R.id.txtExamName));
        assertEquals("李四重新进入考场申请", text(pending.get(2), R.id.txtExamName));
        screenshot(home, "pending_approvals");
        search(approvals.getView().findViewById(R.id.editSearch), "李四");
        View lisi = rows(pendingView, R.id.recycler, 1, true).get(0);
        assertEquals("准考证号：A2024001002", text(lisi, R.id.txtExamVerifyNo));

        // Agreeing first asks for confirmation and then opens an extra-time input.
        confirm(lisi, R.id.btn_Yes, "是否同意申请\n点击确认后不可修改！");
        Dialog extra = dialogWith(R.id.edtInput);
        ((EditText) extra.findViewById(R.id.edtInput)).setText("5");
        click(extra.getWindow().getDecorView(), R.id.btn_sure);
        // Approving removes the only searched row, so the list turns empty.
        waitEmpty(pendingView);
        JsonObject ap1 = row("approvals", "approvalId", "AP1");
        // ap1 is the same object the server updates, so polling its fields sees the approval when
        // it lands.
        waitFor(() -> ap1.has("delayTime") && ap1.get("delayTime").getAsInt() == 5);
        assertEquals(1, ap1.get("status").getAsInt());
        // The 5 minutes are stored both on AP1 and as extra time on enrollment 104, and user 1002
        // gets a message carrying that enrollment's re-entry token.
        assertEquals(5, row("enrollments", "skillExamStudentId", "104").get("extraDelayMin").getAsInt());
        JsonObject message = row("messages", "userId", "1002");
        assertEquals(row("enrollments", "skillExamStudentId", "104").get("reenterToken").getAsString(),
                message.getAsJsonObject("paramMap").get("token").getAsString());

        search(approvals.getView().findViewById(R.id.editSearch), "");
        pending = rows(pendingView, R.id.recycler, 2, true);
        confirm(pending.get(1), R.id.btn_Yes, "是否同意申请\n点击确认后不可修改！");
        // Closing the extra-time input with its close icon still leaves AP4 approved, as the
        // status check below shows; only the extra time is skipped.
        click(dialogWith(R.id.edtInput).getWindow().getDecorView(), R.id.imgClose);
        // With AP4 gone, the single row left is AP5, which is rejected here.
        confirm(rows(pendingView, R.id.recycler, 1, true).get(0), R.id.btn_reject, "是否拒绝申请\n点击确认后不可修改！");
        waitEmpty(pendingView);
        assertOnlyFooter(pendingView.findViewById(R.id.recycler));
        assertEquals(1, row("approvals", "approvalId", "AP4").get("status").getAsInt());
        assertEquals(2, row("approvals", "approvalId", "AP5").get("status").getAsInt());

        ((TabLayout) approvals.getView().findViewById(R.id.tl_approve_exam)).getTabAt(1).select();
        // The processed page holds three child lists, reached in tab order as all, approved and
        // rejected.
        DealApprovedFragment processed = fragment(approvals.getChildFragmentManager(), DealApprovedFragment.class);
        List<Fragment> lists = new ArrayList<>();
        waitFor(() -> {
            lists.clear();
            for (Fragment f : processed.getChildFragmentManager().getFragments()) {
                if (f instanceof DealApprovedChildFragment) {
                    lists.add(f);
                }
            }
            return lists.size() == 3;
        });
        RecyclerView all = lists.get(0).getView().findViewById(R.id.recycler);
        // The all list holds the 5 processed requests, the 3 from this test plus 2 already
        // processed, and its footer.
        waitFor(() -> all.getAdapter().getItemCount() == 5 + 1);
        TabLayout tabs = processed.getView().findViewById(R.id.tl_approve_exam);
        tabs.getTabAt(1).select();
        List<View> approved = rows(lists.get(1).getView(), R.id.recycler, 3, true);
        screenshot(home, "processed_approvals");
        assertEquals("李四重新进入考场申请", text(approved.get(1), R.id.txtExamName));
        // A row approved with extra time shows those minutes and disables its button.
        assertEquals("已延迟交卷5分钟", text(approved.get(1), R.id.btn_agree));
        assertFalse(approved.get(1).findViewById(R.id.btn_agree).isEnabled());
        // The first approved row was approved without extra time, so its button opens the
        // later-delay input.
        click(approved.get(0), R.id.btn_agree);
        Dialog later = dialogWith(R.id.edit_input);
        assertEquals("王五", text(later.getWindow().getDecorView(), R.id.txtName));
        ((EditText) later.findViewById(R.id.edit_input)).setText("3");
        click(later.getWindow().getDecorView(), R.id.btn_sure);
        waitFor(() -> "已延迟交卷3分钟".equals(text(rows(lists.get(1).getView(), R.id.recycler, 3, true).get(0), R.id.btn_agree)));
        // The 3 minutes are written as extra time on enrollment 105.
        assertEquals(3, row("enrollments", "skillExamStudentId", "105").get("extraDelayMin").getAsInt());
        tabs.getTabAt(2).select();
        List<View> rejected = rows(lists.get(2).getView(), R.id.recycler, 2, true);
        assertEquals("张三重新进入考场申请", text(rejected.get(0), R.id.txtExamName));
        // Rejected rows hide the agree button.
        assertEquals(View.GONE, rejected.get(0).findViewById(R.id.btn_agree).getVisibility());

        // AP6 is written as already approved with 7 minutes, so the reloaded all list must show
        // it.
        request("AP6", 104, 0);
        row("approvals", "approvalId", "AP6").addProperty("status", 1);
        row("approvals", "approvalId", "AP6").addProperty("delayTime", 7);
        tabs.getTabAt(0).select();
        // An empty search reloads the all list so AP6 appears.
        search(approvals.getView().findViewById(R.id.editSearch), "");
        waitFor(() -> "已延迟交卷7分钟".equals(text(all.findViewHolderForAdapterPosition(0).itemView, R.id.btn_agree)));
        // Each attached row is checked: the agree button is visible exactly when its text shows a
        // delay, so it is hidden on rejected rows.
        for (int i = 0; i < all.getChildCount(); i++) {
            TextView agree = all.getChildAt(i).findViewById(R.id.btn_agree);
            if (agree != null) {
                boolean approvedRow = agree.getText().toString().startsWith("已延迟交卷");
                assertEquals(approvedRow ? View.VISIBLE : View.GONE, agree.getVisibility());
            }
        }
    }

    @Test
    public void mineLeadsToTheAccountScreens() throws Exception {
        HomeProctorPageActivity home = home();
        click(home.getWindow().getDecorView(), R.id.ll_tab_me);
        View mine = fragment(home.getSupportFragmentManager(), ProctorMineFragment.class).getView();
        // The mine page shows the proctor's name and employee number.
        assertEquals("陈监考", text(mine, R.id.txtName));
        assertEquals("员工编号：P2001", text(mine, R.id.empID));
        screenshot(home, "proctor_mine");
        // Each account row opens its screen, and next waits for that activity.
        click(mine, R.id.relaMyInfo);
        next(home, StuMyInfoActivity.class);
        click(mine, R.id.relaUpDatePsw);
        next(home, StuUpdatePswActivity.class);
        click(mine, R.id.relaBindPhone);
        next(home, StuMyBindPhoneActivity.class);
        click(mine, R.id.logOut);
        // Logging out first asks through a LoginOutDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginOutDialog);
    }

    @Test
    public void firstPageAndExamRoomWithoutNetwork() {
        HomeProctorPageActivity home = home();
        View decor = home.getWindow().getDecorView();
        // Both lists are loaded before going offline, so their rows already exist.
        View room = rows(fragment(home.getSupportFragmentManager(), ProctorFirstPageFragment.class).getView(), R.id.recycler, 1, false).get(0);
        click(decor, R.id.ll_exam_room);
        View examRoom = rows(fragment(home.getSupportFragmentManager(), ProctorExamRoomFragment.class).getView(), R.id.recycler, 1, false).get(0);
        offline();
        // Offline, the QR dialog still opens and shows the room password held by the row.
        click(examRoom, R.id.btn_checkCard);
        Dialog qr = dialogWith(R.id.imgView);
        assertEquals("考场密码：123456", text(qr.getWindow().getDecorView(), R.id.examRoomPSw));
        click(qr.getWindow().getDecorView(), R.id.imgClose);
        click(decor, R.id.ll_proctor_home);
        click(room, R.id.btn_checkCard);
        // The first-page QR dialog is a new instance, so the wait is for a dialog other than the
        // closed one.
        waitFor(() -> ShadowDialog.getLatestDialog() != qr);
        assertEquals("考场密码：123456", text(dialogWith(R.id.imgView).getWindow().getDecorView(), R.id.examRoomPSw));

        // Opening the home screen again while offline makes its requests fail; neither the first
        // page nor the exam-room tab may leave a loading dialog up.
        home.startActivity(new Intent(home, HomeProctorPageActivity.class));
        HomeProctorPageActivity again = next(home, HomeProctorPageActivity.class);
        noLoadingDialog();
        click(again.getWindow().getDecorView(), R.id.ll_exam_room);
        noLoadingDialog();
    }

    @Test
    public void examRoomTakesWholeMinutesAndSavesTheChosenStatusAndAnomaly() {
        synchronized (server.data()) {
            // UN2, a device-mismatch anomaly for enrollment 104, makes the anomaly list hold two
            // rows.
            server.data().getAsJsonArray("unusual").add(JsonParser.parseString("{\"examUnusualId\":\"UN2\",\"skillExamStudentId\":104,"
                    + "\"reason\":\"登录设备与首次登录设备不一致\",\"firstMin\":-9,\"firstDeviceId\":\"device-li-si\",\"thisTimeMin\":-3,"
                    + "\"thisTimeDeviceId\":\"device-li-si-2\",\"isUnusual\":1,\"remark\":\"\",\"createBy\":\"李四\",\"createMin\":-3,\"resolved\":false}"));
        }
        ExamRmDocumActivity record = record(home());
        View screen = record.getWindow().getDecorView();
        FragmentManager pages = record.getSupportFragmentManager();
        click(screen, R.id.txtDelay);
        Dialog delay = dialogWith(R.id.edtInput);
        ((EditText) delay.findViewById(R.id.edtInput)).setText("99999999999");
        click(delay.getWindow().getDecorView(), R.id.btn_sure);
        toast("请输入大于0的整数分钟数");
        assertTrue(delay.isShowing());
        click(delay.getWindow().getDecorView(), R.id.imgClose);

        click(rows(pages.findFragmentByTag("f0").getView(), R.id.recycler, 2, true).get(0), R.id.txtChoose);
        Dialog status = dialogWith(R.id.editRemark);
        RecyclerView choices = status.findViewById(R.id.recyclerView);
        // The status dialog's choices load into a list of two; the first is clicked.
        waitFor(() -> choices.getChildCount() == 2);
        click(choices.getChildAt(0), R.id.btnCorrect);
        ((EditText) status.findViewById(R.id.editRemark)).setText("已核实");
        click(status.getWindow().getDecorView(), R.id.btn_saveAlbum);
        toast("保存成功");
        assertFalse(status.isShowing());
        // Saving writes result 1 and the remark to enrollment 104 and closes the dialog.
        assertEquals(1, row("enrollments", "skillExamStudentId", "104").get("result").getAsInt());
        assertEquals("已核实", row("enrollments", "skillExamStudentId", "104").get("remark").getAsString());

        click(screen, R.id.llLoginError);
        // The second anomaly row is set to normal; the stored UN1 row then holds isUnusual 1.
        click(rows(pages.findFragmentByTag("f2").getView(), R.id.recycler, 2, true).get(1), R.id.txtChoose);
        Dialog wangwu = dialogWith(R.id.rgGroup);
        click(wangwu.getWindow().getDecorView(), R.id.rbNormal);
        click(wangwu.getWindow().getDecorView(), R.id.btn_saveAlbum);
        toast("保存成功");
        assertEquals(1, row("unusual", "examUnusualId", "UN1").get("isUnusual").getAsInt());
        // The saved row drops out of the list, so the one row left is opened.
        click(rows(pages.findFragmentByTag("f2").getView(), R.id.recycler, 1, true).get(0), R.id.txtChoose);
        waitFor(() -> ShadowDialog.getLatestDialog() != wangwu);
        // Saving it without changing the choice leaves UN2 with isUnusual 0.
        click(dialogWith(R.id.rgGroup).getWindow().getDecorView(), R.id.btn_saveAlbum);
        toast("保存成功");
        assertEquals(0, row("unusual", "examUnusualId", "UN2").get("isUnusual").getAsInt());
    }

    @Test
    public void examRoomListStartsAgainOnItsFirstPageOnEachTab() {
        // Thirty more enrollments like 104 make the entered list span more than one page.
        moreEnrollmentsLike("104", 30);
        ExamRmDocumActivity record = record(home());
        View screen = record.getWindow().getDecorView();
        RecyclerView entered = record.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler);
        settle();
        // The first page shows 30 items plus the footer; scrolling to the end loads the 2
        // remaining rows for 32.
        waitFor(() -> entered.getAdapter().getItemCount() == 30 + 1);
        scrollToEnd(entered);
        settle();
        waitFor(() -> entered.getAdapter().getItemCount() == 32 + 1);
        click(screen, R.id.llunEntrance);
        settle();
        click(screen, R.id.llEntrance);
        settle();
        // Switching tabs and back reloads the entered list from its first page, dropping the
        // loaded second page.
        assertEquals(30 + 1, entered.getAdapter().getItemCount());
    }

    @Test
    public void examRoomRecordWithoutNetwork() throws Exception {
        ExamRmDocumActivity record = record(home());
        View screen = record.getWindow().getDecorView();
        View entered = record.getSupportFragmentManager().findFragmentByTag("f0").getView();
        // The list is loaded online first so the failures below act on a filled list.
        rows(entered, R.id.recycler, 2, true);
        offline();
        // Offline, a search, a pull-to-refresh and an add-time submit each show the failure toast,
        // and none leaves a loading dialog up.
        search(record.findViewById(R.id.editSearch), "王五");
        toast("请求失败");
        noLoadingDialog();
        pullToRefresh(entered.findViewById(R.id.swipe_refresh_layout));
        toast("请求失败");

        click(screen, R.id.txtDelay);
        Dialog delay = dialogWith(R.id.edtInput);
        ((EditText) delay.findViewById(R.id.edtInput)).setText("10");
        click(delay.getWindow().getDecorView(), R.id.btn_sure);
        toast("请求失败");
        noLoadingDialog();
    }

    /** Adds COUNT re-entry requests of room R1 with the given status, older than the seeded ones. */
    private static void requests(int count, int status) {
        for (int i = 0; i < count; i++) {
            // Enrollments cycle through 104, 105 and 106; for example i = 4 gives id "AX04" (with
            // status 0), enrollment 105 and createMin -14.
            request("AX" + status + i, 104 + i % 3, -10 - i);
            row("approvals", "approvalId", "AX" + status + i).addProperty("status", status);
        }
    }

    /** Waits for the replies the list asked for, and for it to hold COUNT items (footer included). */
    private static void items(RecyclerView list, int count) {
        settle();
        // Waits for the reply first so the count check is not met by the previous contents.
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** Scrolls a list from its top to its footer, as a user drags it up to load the next page. */
    private static void loadMore(RecyclerView list) {
        // Moving to the top first makes the scroll to the end a real movement even when the list
        // already sat at its end.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrollToEnd(list);
    }

    /** A request failed: the screen tells it, and its loading dialog is gone. */
    private static void failed() {
        toast("请求失败");
        // The loading dialog is a ProgressDialog, and it must be dismissed after the failure.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The second page fails and is told; with the network back, the same page comes and the list holds ROWS rows. */
    private static void aFailedPageIsAskedAgain(RecyclerView list, int rows) {
        // The first page holds 10 rows plus the footer.
        items(list, 10 + 1);
        offline();
        loadMore(list);
        // The second page fails offline; once online, the same load-more fetches it and the list
        // grows to the given row count.
        toast("请求失败");
        online();
        loadMore(list);
        items(list, rows + 1);
    }

    @Test
    public void pendingApprovalsTellFailedRequestsAndKeepTheirPages() throws Exception {
        // Eleven pending requests plus the seeded AP1 give 12 rows: a page of 10, then 2.
        requests(11, 0);
        HomeProctorPageActivity home = home();
        ProctorExamApproveFragment approvals = approvals(home);
        View pendingView = fragment(approvals.getChildFragmentManager(), PreDealApproveFragment.class).getView();
        RecyclerView list = pendingView.findViewById(R.id.recycler);
        aFailedPageIsAskedAgain(list, 12);
        // An empty search restarts the list at its first page, so the second page has to be loaded
        // again.
        search(approvals.getView().findViewById(R.id.editSearch), "");
        items(list, 10 + 1);
        loadMore(list);
        items(list, 12 + 1);

        request("AP30", 101, 0);
        // Delivering a pending-approval notification intent to the open home screen reloads the
        // list from its first page.
        Intent tap = new Intent(home, HomeProctorPageActivity.class).putExtra("type", "0").putExtra("roleCode", "PROCTOR");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, tap);
        items(list, 10 + 1);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // AP30 is enrollment 101's new request and shows first.
        assertEquals("张三重新进入考场申请", text(first, R.id.txtExamName));

        offline();
        pullToRefresh(pendingView.findViewById(R.id.swipeRefreshLayout));
        toast("请求失败");
        // Offline, refresh, reject and approve each fail with a toast and a dismissed loading
        // dialog.
        confirm(first, R.id.btn_reject, "是否拒绝申请\n点击确认后不可修改！");
        failed();
        confirm(first, R.id.btn_Yes, "是否同意申请\n点击确认后不可修改！");
        failed();
        online();
        // Online, the approval goes through and the extra-time input opens; going offline again
        // makes submitting it fail.
        confirm(first, R.id.btn_Yes, "是否同意申请\n点击确认后不可修改！");
        Dialog extra = dialogWith(R.id.edtInput);
        offline();
        ((EditText) extra.findViewById(R.id.edtInput)).setText("5");
        click(extra.getWindow().getDecorView(), R.id.btn_sure);
        failed();
        // The extra-time input stays open after the failure, so it can be submitted again.
        assertTrue(extra.isShowing());
    }

    @Test
    public void processedApprovalsTellFailedRequestsAndKeepTheirPages() throws Exception {
        // Eleven approved requests plus the 2 already processed give 13 rows in the all list.
        requests(11, 1);
        HomeProctorPageActivity home = home();
        ProctorExamApproveFragment approvals = approvals(home);
        ((TabLayout) approvals.getView().findViewById(R.id.tl_approve_exam)).getTabAt(1).select();
        DealApprovedFragment processed = fragment(approvals.getChildFragmentManager(), DealApprovedFragment.class);
        waitFor(() -> processed.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DealApprovedChildFragment));
        View allView = fragment(processed.getChildFragmentManager(), DealApprovedChildFragment.class).getView();
        RecyclerView all = allView.findViewById(R.id.recycler);
        aFailedPageIsAskedAgain(all, 13);
        EditText searchBox = approvals.getView().findViewById(R.id.editSearch);
        // A search for a student who does not exist empties the list, leaving only its footer.
        search(searchBox, "不存在的考生");
        waitEmpty(allView);
        assertOnlyFooter(all);
        search(searchBox, "");
        items(all, 10 + 1);

        offline();
        pullToRefresh(allView.findViewById(R.id.swipeRefreshLayout));
        toast("请求失败");
        all.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 is one of the added approved requests; its button opens the later-delay input,
        // which fails offline.
        click(all.findViewHolderForAdapterPosition(2).itemView, R.id.btn_agree);
        Dialog later = dialogWith(R.id.edit_input);
        ((EditText) later.findViewById(R.id.edit_input)).setText("3");
        click(later.getWindow().getDecorView(), R.id.btn_sure);
        failed();
    }
}
