/*
 * Exercises the student role: the home list with its banner and the apply-to-enter button, the
 * bottom tabs that hide and show fragments, the exams tab with its current-exam and record pages,
 * and the message list with its unread mark, details, paging and links. Helpers find fragments by
 * class among the home's fragments or a parent's children, optionally matched by their "tab"
 * argument: "" for all, "0" for theory and "1" for practical. Tests change server rows under
 * server.data()'s monitor before signing in or before a refresh, then check how rows bind. The
 * last tests go offline and check that each failed request is toasted and leaves no dialog
 * showing.
 */
package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonix.lnt_skillappraisal_android.activity.student.ExamTestActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuHomeMessageDetailsActivity;
import com.evvonix.lnt_skillappraisal_android.fragment.student.ExamChangeFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.ExamFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.ExamRecordFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.FirstPageFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MeFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MessageFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MyExamChildListFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MyExamChildRecordListFragment;
import com.evvonix.lnt_skillappraisal_android.scan.ScanActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Student home, student exams, student messages. */
public class StudentJobsTest extends AppTestCase {

    /**
     * Returns null when no fragment of that class has been added yet, so callers wait for a
     * non-null result.
     */
    private static <T extends Fragment> T tab(HomeStudentPageActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type, String tab) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // A null tab matches any fragment of the class. Otherwise the "tab" argument must
            // match, and getArguments must not be null on a fragment of that class.
            if (type.isInstance(f) && (tab == null || tab.equals(f.getArguments().getString("tab")))) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the exams tab and its current-exams page. */
    private static ExamChangeFragment currentExams(HomeStudentPageActivity home) {
        home.findViewById(R.id.ll_stu_exam).performClick();
        waitFor(() -> tab(home, ExamFragment.class) != null);
        // Both the exams fragment and its current-exams child are added after the click, so the
        // test waits for each in turn.
        waitFor(() -> child(tab(home, ExamFragment.class), ExamChangeFragment.class, null) != null);
        return child(tab(home, ExamFragment.class), ExamChangeFragment.class, null);
    }

    private static void clickTab(TabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean showsEmpty(Fragment list) {
        return list.getView().findViewById(R.id.relaException).getVisibility() == View.VISIBLE
                && list.getView().findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE;
    }

    /** Taps the link at the end of a message's text. */
    private static void tapLink(TextView view) {
        Layout layout = view.getLayout();
        // Five characters from the end lands inside the trailing link text. The touch goes 2 px
        // right of that character's start, plus the left padding, and halfway down its line, plus
        // the top padding.
        int offset = view.getText().length() - 5;
        int line = layout.getLineForOffset(offset);
        float x = layout.getPrimaryHorizontal(offset) + 2 + view.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make a tap that reaches the
        // link span there.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View item(RecyclerView recycler, int position) {
        // No scrolling is done here, so the position must already be laid out or
        // findViewHolderForAdapterPosition returns null.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the home list down and lets it lay out the reply. */
    private static void refresh(FirstPageFragment first) throws Exception {
        pullToRefresh(first.getView().findViewById(R.id.swipe_refresh_layout));
        // Advancing one second lets the refreshed reply arrive and bind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls the home page to its end, as a user drags it up. */
    private static void scrollToEnd(NestedScrollView scroll) {
        // The largest scroll offset is the content height minus the viewport height; for example
        // 3000 − 1920 puts the view at 1080.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    private static void assertScans(View row) {
        Button scan = row.findViewById(R.id.btn_scan);
        assertEquals("扫码入场", scan.getText().toString());
        assertTrue(scan.isEnabled());
    }

    /** Lets the screens take the replies to what they asked for, and checks that they told a failure and show no loading dialog. */
    private static void assertToldFailure() {
        // Every dialog ever shown must be closed now, not only the latest one.
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void studentHomeShowsBannerAndExamsAndAppliesToReenter() throws Exception {
        synchronized (server.data()) {
            // A started exam is the case in which the first row offers to apply to enter.
            row("enrollments", "skillExamStudentId", "101").addProperty("started", true);
        }
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        FirstPageFragment first = tab(home, FirstPageFragment.class);
        RecyclerView recycler = first.getView().findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() == 3);
        ImageView bannerImage = (ImageView) ((ViewGroup) first.getView().findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> bannerImage.getDrawable() != null);
        assertEquals("2024年电工四级理论考试", text(item(recycler, 0), R.id.txtExamTimes));
        assertEquals("实操", text(item(recycler, 1), R.id.txtExamType));
        // The practical row shows no scan button.
        assertEquals(View.GONE, item(recycler, 1).findViewById(R.id.btn_scan).getVisibility());

        Button apply = item(recycler, 0).findViewById(R.id.btn_scan);
        assertEquals("申请进入考场", apply.getText().toString());
        // Applying relabels and disables the button, shows the waiting toast and stores an
        // approval with status 0 on the server.
        apply.performClick();
        waitFor(() -> "已申请进入考场".equals(text(item(recycler, 0), R.id.btn_scan)));
        assertFalse(item(recycler, 0).findViewById(R.id.btn_scan).isEnabled());
        assertEquals("申请成功，请等待监考老师审批", ShadowToast.getTextOfLatestToast());
        synchronized (server.data()) {
            JsonObject approval = row("approvals", "skillExamStudentId", "101");
            assertNotNull(approval);
            assertEquals(0, approval.get("status").getAsInt());
        }
        first.getView().findViewById(R.id.scroll).scrollTo(0, 120);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(home, "student_home");

        // Each bottom tab hides the one before, so after the last click only the me tab is
        // visible. The home tab then takes its place again.
        for (int id : new int[]{R.id.ll_stu_exam, R.id.ll_stu_message, R.id.ll_stu_me}) {
            home.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tab(home, FirstPageFragment.class).isHidden() && tab(home, ExamFragment.class).isHidden()
                && tab(home, MessageFragment.class).isHidden());
        assertFalse(tab(home, MeFragment.class).isHidden());
        home.findViewById(R.id.ll_stu_home).performClick();
        waitFor(() -> tab(home, MeFragment.class).isHidden());
        assertFalse(first.isHidden());

        // rows bound again with another status show that status's button and stamp
        synchronized (server.data()) {
            row("approvals", "skillExamStudentId", "101").addProperty("status", 2);
            row("enrollments", "skillExamStudentId", "101").addProperty("started", false);
            row("rooms", "examRoomId", "R1").addProperty("startMin", 40);
            row("enrollments", "skillExamStudentId", "102").addProperty("extraDelayMin", -2000);
        }
        // Each refresh loads page one again, so rows bind once more with the changed server
        // values.
        refresh(first);
        assertEquals(View.VISIBLE, item(recycler, 1).findViewById(R.id.imgViewStatus).getVisibility());
        assertScans(item(recycler, 0)); // not started, after applied
        synchronized (server.data()) {
            row("enrollments", "skillExamStudentId", "101").addProperty("started", true);
            row("rooms", "examRoomId", "R1").addProperty("startMin", -10);
            row("enrollments", "skillExamStudentId", "102").addProperty("extraDelayMin", 0);
            row("rooms", "examRoomId", "R3").addProperty("startMin", -5);
        }
        refresh(first);
        assertEquals("申请进入考场", text(item(recycler, 0), R.id.btn_scan));
        assertEquals(View.GONE, item(recycler, 1).findViewById(R.id.imgViewStatus).getVisibility()); // practical to scan, after expired
        synchronized (server.data()) {
            row("enrollments", "skillExamStudentId", "101").addProperty("started", false);
        }
        refresh(first);
        assertScans(item(recycler, 0)); // to scan, after may apply
    }

    @Test
    public void studentHomeAsksForEachPageOnceAndReloadsPageOneAfterApplying() throws Exception {
        synchronized (server.data()) {
            row("enrollments", "skillExamStudentId", "101").addProperty("started", true);
        }
        // Ten more enrollments like "102" give the home list a second page: eleven items first,
        // with the footer, then thirteen.
        moreEnrollmentsLike("102", 10);
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        FirstPageFragment first = tab(home, FirstPageFragment.class);
        RecyclerView recycler = first.getView().findViewById(R.id.recycler);
        NestedScrollView scroll = first.getView().findViewById(R.id.scroll);
        waitFor(() -> recycler.getAdapter().getItemCount() == 11);
        settle();
        scrollToEnd(scroll);
        waitFor(() -> recycler.getAdapter().getItemCount() == 13);
        settle();
        scroll.scrollTo(0, 0);
        scrollToEnd(scroll); // the end again: no page beyond it is asked for
        // The second scroll to the end shows no loading dialog, since no request is made.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> item(recycler, 12).findViewById(R.id.tv_no_more).getVisibility() == View.VISIBLE);

        scroll.scrollTo(0, 0);
        // Applying reloads page one only, so the list drops back to eleven items.
        item(recycler, 0).findViewById(R.id.btn_scan).performClick();
        waitFor(() -> "申请成功，请等待监考老师审批".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(11, recycler.getAdapter().getItemCount());
        waitFor(() -> "已申请进入考场".equals(text(item(recycler, 0), R.id.btn_scan)));
    }

    @Test
    public void theExamsListScansAnExamThatHasStarted() {
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        ExamChangeFragment current = currentExams(home);
        waitFor(() -> child(current, MyExamChildListFragment.class, "") != null);
        RecyclerView list = child(current, MyExamChildListFragment.class, "").getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // An exact 1080×1920 size makes the list lay out its rows, so getChildAt(0) is its first
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.btn_scan).performClick();
        next(home, ScanActivity.class);
    }

    @Test
    public void studentExamsByTypeWithSearchPagingAndScores() throws Exception {
        synchronized (server.data()) {
            JsonObject e101 = row("enrollments", "skillExamStudentId", "101");
            e101.addProperty("started", true);
            e101.addProperty("submitted", true);
            e101.addProperty("score", 9);
        }
        // With ten more enrollments the all list holds eleven rows over two pages, and the theory
        // list is empty.
        moreEnrollmentsLike("102", 10);
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        ExamChangeFragment current = currentExams(home);
        ExamFragment exams = tab(home, ExamFragment.class);
        waitFor(() -> child(current, MyExamChildListFragment.class, "1") != null);
        MyExamChildListFragment all = child(current, MyExamChildListFragment.class, "");
        MyExamChildListFragment theory = child(current, MyExamChildListFragment.class, "0");
        MyExamChildListFragment practical = child(current, MyExamChildListFragment.class, "1");
        RecyclerView allList = all.getView().findViewById(R.id.recycler);
        waitFor(() -> allList.getAdapter().getItemCount() == 11 && showsEmpty(theory));
        scrollToEnd(allList);
        waitFor(() -> allList.getAdapter().getItemCount() == 12);
        scrollToEnd(allList);
        waitFor(() -> allList.findViewHolderForAdapterPosition(11) != null
                && item(allList, 11).findViewById(R.id.tv_no_more).getVisibility() == View.VISIBLE);

        // Tab index 2 is the practical page.
        clickTab(current.getView().findViewById(R.id.tl_exam_change), 2);
        RecyclerView practicalList = practical.getView().findViewById(R.id.recycler);
        waitFor(() -> practicalList.getAdapter().getItemCount() == 11 && practicalList.getChildCount() > 0);
        assertEquals("实操", text(item(practicalList, 0), R.id.txtExamType));
        assertEquals("2024年电工四级实操考试", text(item(practicalList, 0), R.id.txtExamTimes));

        EditText box = current.getView().findViewById(R.id.editSearch);
        // A "焊工" search leaves both the all and practical pages empty; clearing it brings eleven
        // items back to the all page.
        search(box, "焊工");
        waitFor(() -> showsEmpty(all) && showsEmpty(practical));
        assertOnlyFooter(allList);
        search(box, "");
        waitFor(() -> all.getView().findViewById(R.id.relaException).getVisibility() == View.GONE
                && allList.getAdapter().getItemCount() == 11);

        // Tab 1 of the exams fragment is the records page.
        clickTab(exams.getView().findViewById(R.id.tl_exam), 1);
        ExamRecordFragment records = child(exams, ExamRecordFragment.class, null);
        waitFor(() -> child(records, MyExamChildRecordListFragment.class, "") != null);
        RecyclerView recordList = child(records, MyExamChildRecordListFragment.class, "").getView().findViewById(R.id.recycler);
        waitFor(() -> recordList.getAdapter().getItemCount() == 3 && recordList.getChildCount() > 0);
        assertEquals("2024年电工四级理论考试", text(item(recordList, 0), R.id.txtExamTimes));
        // The first record shows the button in place of the score, while the second shows its
        // score text.
        assertEquals(View.VISIBLE, item(recordList, 0).findViewById(R.id.btn_noshowScore).getVisibility());
        assertEquals(View.GONE, item(recordList, 0).findViewById(R.id.txtNumScore).getVisibility());
        screenshot(home, "student_exams");
        recordList.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分数：10 分", text(item(recordList, 1), R.id.txtNumScore));
        assertEquals(View.GONE, item(recordList, 1).findViewById(R.id.btn_noshowScore).getVisibility());

        // Searching the records leaves two items: one exam plus the footer.
        search(records.getView().findViewById(R.id.editSearch), "焊工");
        waitFor(() -> recordList.getAdapter().getItemCount() == 2);
        assertEquals("2023年焊工五级理论考试", text(item(recordList, 0), R.id.txtExamTimes));
    }

    @Test
    public void studentMessagesReadPagingAndReentry() throws Exception {
        synchronized (server.data()) {
            JsonArray messages = server.data().getAsJsonArray("messages");
            for (int i = 1; i <= 10; i++) {
                // Ten copies of the first message are added, with ids 11 to 20 and createMin −2001
                // to −2010.
                JsonObject m = messages.get(0).getAsJsonObject().deepCopy();
                m.addProperty("id", 10 + i);
                m.addProperty("createMin", -2000 - i);
                m.addProperty("content", "培训通知" + i);
                messages.add(m);
            }
            JsonObject approval = new JsonObject();
            approval.addProperty("approvalId", "AP9");
            approval.addProperty("skillExamStudentId", 101);
            approval.addProperty("type", 2);
            approval.addProperty("status", 0);
            approval.addProperty("createMin", -1);
            server.data().getAsJsonArray("approvals").add(approval);
        }
        call("/lnt/skill-appraisal/proctor/approval", "2001", "approvalId=AP9&status=1");
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        View mark = home.findViewById(R.id.view_msg_poit);
        // The broadcast asks the home to update its unread mark.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Constants.GET_NEW_MESSAGE_NUM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mark.getVisibility());

        home.findViewById(R.id.ll_stu_message).performClick();
        waitFor(() -> tab(home, MessageFragment.class) != null);
        MessageFragment messages = tab(home, MessageFragment.class);
        RecyclerView list = messages.getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.getChildCount() > 1);
        assertTrue(text(item(list, 0), R.id.txtContent).endsWith("（2024年电工四级理论考试）。点击进入考试 >>"));
        assertEquals(View.VISIBLE, item(list, 1).findViewById(R.id.txtNewsPoit).getVisibility());
        screenshot(home, "messages");

        // Opening a message's details must clear that row's unread dot.
        item(list, 1).findViewById(R.id.lineLook).performClick();
        StuHomeMessageDetailsActivity details = next(home, StuHomeMessageDetailsActivity.class);
        assertEquals("您已报名2024年电工四级理论考试，请按时到培训中心A栋301参加考试。", text(details.getWindow().getDecorView(), R.id.txtContent));
        waitFor(() -> item(list, 1).findViewById(R.id.txtNewsPoit).getVisibility() == View.GONE);
        screenshot(details, "message_details");

        scrollToEnd(list);
        // Paging shows fifteen items; after the second scroll to the end the footer at 14 shows
        // no-more.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        scrollToEnd(list);
        waitFor(() -> item(list, 14).findViewById(R.id.tv_no_more).getVisibility() == View.VISIBLE);
        // Capping the fragment at STARTED and then raising it to RESUMED takes it through a pause
        // and a resume, after which the list holds page one again.
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(messages, Lifecycle.State.STARTED).commitNow();
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(messages, Lifecycle.State.RESUMED).commitNow();
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        // Mark-all-read must clear the home's mark and the dots without reloading, so eleven items
        // remain.
        messages.getView().findViewById(R.id.txtNewsAllRead).performClick();
        waitFor(() -> mark.getVisibility() == View.GONE && list.getChildCount() > 0
                && item(list, 0).findViewById(R.id.txtNewsPoit).getVisibility() == View.GONE);
        assertEquals(11, list.getAdapter().getItemCount());

        tapLink(item(list, 0).findViewById(R.id.txtContent));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The link opens the exam screen for enrollment 101, read from the intent extra.
        assertEquals(101, next(home, ExamTestActivity.class).getIntent().getIntExtra("skillExamStudentId", 0));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the exam screen asks for the phone state permission
        }
        // A second tap on the same link toasts that the exam is no longer valid and starts
        // nothing.
        tapLink(item(list, 0).findViewById(R.id.txtContent));
        waitFor(() -> "考试失效，请重新申请考试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void studentHomeShowsExamsAfterAnEmptyListAndTellsFailedRequests() throws Exception {
        synchronized (server.data()) {
            // With both enrollments submitted, the home list shows its empty state.
            row("enrollments", "skillExamStudentId", "101").addProperty("submitted", true);
            row("enrollments", "skillExamStudentId", "102").addProperty("submitted", true);
        }
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        FirstPageFragment first = tab(home, FirstPageFragment.class);
        RecyclerView recycler = first.getView().findViewById(R.id.recycler);
        settle();
        assertTrue(showsEmpty(first));
        synchronized (server.data()) {
            row("enrollments", "skillExamStudentId", "101").addProperty("submitted", false);
            row("enrollments", "skillExamStudentId", "101").addProperty("started", true);
            row("enrollments", "skillExamStudentId", "102").addProperty("submitted", false);
        }
        // Once the enrollments are reopened, a refresh must replace the empty state with the rows.
        refresh(first);
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, first.getView().findViewById(R.id.relaException).getVisibility());

        offline();
        // Offline, both applying and refreshing must toast the failure and leave no dialog
        // showing.
        item(recycler, 0).findViewById(R.id.btn_scan).performClick();
        assertToldFailure();
        pullToRefresh(first.getView().findViewById(R.id.swipe_refresh_layout));
        assertToldFailure();
    }

    @Test
    public void studentExamListsTellFailedRequests() throws Exception {
        synchronized (server.data()) {
            row("enrollments", "skillExamStudentId", "101").addProperty("started", true);
        }
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        ExamChangeFragment current = currentExams(home);
        ExamFragment exams = tab(home, ExamFragment.class);
        waitFor(() -> child(current, MyExamChildListFragment.class, "") != null);
        MyExamChildListFragment all = child(current, MyExamChildListFragment.class, "");
        RecyclerView list = all.getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        clickTab(exams.getView().findViewById(R.id.tl_exam), 1);
        ExamRecordFragment records = child(exams, ExamRecordFragment.class, null);
        waitFor(() -> child(records, MyExamChildRecordListFragment.class, "") != null);
        settle();

        offline();
        // The list is given a size so that its first row exists to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.btn_scan).performClick();
        assertToldFailure();
        pullToRefresh(all.getView().findViewById(R.id.swipe_refresh_layout));
        assertToldFailure();
        // Searches on the current-exams page and on the records page each fail and must be told.
        search(current.getView().findViewById(R.id.editSearch), "电工");
        assertToldFailure();
        search(records.getView().findViewById(R.id.editSearch), "电工");
        assertToldFailure();
    }

    @Test
    public void failedMessageRequestsLetTheListGo() throws Exception {
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        settle();
        offline();
        home.findViewById(R.id.ll_stu_message).performClick();
        waitFor(() -> tab(home, MessageFragment.class) != null);
        MessageFragment messages = tab(home, MessageFragment.class);
        // Opening messages offline must not leave its loading dialog up.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pullToRefresh(messages.getView().findViewById(R.id.refresh));
        messages.getView().findViewById(R.id.txtNewsAllRead).performClick();
        // Mark-all-read shows a loading dialog that must close after its request fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
