/*
 * Drives the quality-supervisor role through its screens under Robolectric against the test
 * server: the exams and rooms page, a room's student record pages, the process-monitor flows and
 * signature list, and the mine tab. Helpers find a home page by the fragment tag "f" + position
 * and a list tab by its "flag" argument. They read row texts only once the adapter holds the
 * expected rows plus one footer row. Tests wait through waitFor instead of reading at once, and
 * several go offline to check that a failed request is toasted and that loading dialogs are
 * hidden.
 */
package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.CheckExamRoomActivity;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.ElectSignNameListActivity;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.HomeQualitySupervisorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.ProcessMonitorPracticalOperaActivity;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.ProcessMonitorTheoryActivity;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.QualityExamRmDocumActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyInfoActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuUpdatePswActivity;

import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Exams and rooms, process monitor, mine. */
public class QualitySupervisorJobsTest extends AppTestCase {

    /**
     * Every test starts here, signing in with role row 2 and the supervisor account and getting
     * back the supervisor home activity.
     */
    private static HomeQualitySupervisorPageActivity home() {
        return signIn(2, "quality01", "Qua@12345678", HomeQualitySupervisorPageActivity.class);
    }

    /**
     * Waits until the fragment tagged "f" + position exists and has a view, so callers can use
     * getView without a null check; position 0 looks up "f0".
     */
    private static Fragment page(FragmentActivity activity, int position) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + position) != null
                && activity.getSupportFragmentManager().findFragmentByTag("f" + position).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Takes the first child fragment whose "flag" argument equals flag. Each child fragment must
     * have arguments, or getInt is called on null. If no child matches, the test fails with an
     * AssertionError naming the flag.
     */
    private static RecyclerView tab(Fragment parent, int flag) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("flag") == flag) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + flag);
    }

    /** Row i of a list, scrolled into view. */
    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is scrolled there first and the wait gives it time to bind.
        list.scrollToPosition(i);
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts of one view id in the list's rows, once its replies are in and it holds that many rows and its footer. */
    private static List<String> rows(RecyclerView list, int count, int textId) {
        // Pending replies are let in first, so the count is not read from a list that is still
        // loading.
        settle();
        // The adapter adds a footer row after the data, so three rows are ready when getItemCount
        // is 4; the child-count check makes sure rows are laid out before they are read.
        waitFor(() -> list.getAdapter().getItemCount() == count + 1 && list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        // Going back to the top leaves the list where later row(list, 0) clicks and scrollToEnd
        // calls expect it to start.
        row(list, 0);
        return texts;
    }

    /** The status icon of each step of a flow. */
    private static List<Integer> stepIcons(RecyclerView steps, int count) {
        // Step lists have no footer, so the item count must equal count exactly.
        waitFor(() -> steps.getAdapter().getItemCount() == count && steps.getChildCount() > 0);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // getCreatedFromResId gives the resource id the drawable was loaded from, so steps are
            // compared as mipmap ids rather than as images.
            icons.add(shadowOf(((ImageView) row(steps, i).findViewById(R.id.imgStatus)).getDrawable()).getCreatedFromResId());
        }
        row(steps, 0);
        return icons;
    }

    /** Waits for a room-record page to list these students: every page reloads with the status of each page change. */
    private static void waitForStudents(Fragment page, String... names) {
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        // The whole read is repeated until it matches, because a page first shows its earlier list
        // while a reload is in flight. The comparison is ordered and keeps duplicates, so ten
        // names mean ten rows in that order.
        waitFor(() -> rows(list, names.length, R.id.txtName).equals(List.of(names)));
    }

    private static void showsEmpty(View root) {
        // The empty state counts as shown only when its container, the no-data text and the
        // message text all agree.
        waitFor(() -> root.findViewById(R.id.relaException).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.txtNoData).getVisibility());
        assertEquals("暂无数据", ((TextView) root.findViewById(R.id.txtException)).getText().toString());
    }

    private static void search(View root, String text) {
        // Passes root's editSearch box to AppTestCase's search, so one call works for an
        // activity's decor view or for a fragment's view.
        search((EditText) root.findViewById(R.id.editSearch), text);
    }

    /** Opens the rooms of the running exam from the first page. */
    private static CheckExamRoomActivity runningExamsRooms(HomeQualitySupervisorPageActivity home) {
        // Flag 2 picks the running-exams tab. Waiting for its one row before clicking ensures that
        // row 0 exists.
        RecyclerView running = tab(page(home, 0), 2);
        rows(running, 1, R.id.txtExamTimes);
        row(running, 0).findViewById(R.id.btn_checkCard).performClick();
        return next(home, CheckExamRoomActivity.class);
    }

    /** Waits until no loading dialog of these screens or pages is left showing. */
    private static void loadingHidden(Object... screens) {
        // noneMatch on an empty array is true, so loadingHidden() with no screens returns at once.
        waitFor(() -> Arrays.stream(screens).noneMatch(screen -> {
            try {
                // getDeclaredField finds only fields declared on that exact class, so the base
                // class is named and not the screen's own class.
                Field field = (screen instanceof Fragment ? BaseFragment.class : BaseActivity.class).getDeclaredField("loadingDialog");
                field.setAccessible(true);
                Dialog dialog = (Dialog) field.get(screen);
                // A screen that never made a loading dialog has null here and counts as not
                // showing.
                return dialog != null && dialog.isShowing();
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test instead of quietly counting as hidden.
                throw new AssertionError(e);
            }
        }));
    }

    /** Waits until a failed request is told and these screens' loading dialogs are hidden. */
    private static void failureTold(Object... screens) {
        // Only the latest toast is checked, so the wait ends once the failure text is the newest
        // toast.
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        loadingHidden(screens);
        // Clearing toasts means the next failureTold cannot pass on this same toast.
        ShadowToast.reset();
    }

    @Test
    public void examsRoomsAndARoomsStudents() throws Exception {
        HomeQualitySupervisorPageActivity home = home();
        Fragment first = page(home, 0);
        // The all-exams tab (flag 0) lists three exams; flags 1 and 3 list one each.
        assertEquals(List.of("2024年电工四级实操考试", "2024年电工四级理论考试", "2023年焊工五级理论考试"),
                rows(tab(first, 0), 3, R.id.txtExamTimes));
        assertEquals(List.of("2024年电工四级实操考试"), rows(tab(first, 1), 1, R.id.txtExamTimes));
        assertEquals(List.of("2023年焊工五级理论考试"), rows(tab(first, 3), 1, R.id.txtExamTimes));
        RecyclerView running = tab(first, 2);
        assertEquals(List.of("2024年电工四级理论考试"), rows(running, 1, R.id.txtExamTimes));
        screenshot(home, "qs_exams");

        // The search filters the all-exams tab down to the two theory exams, so the count drops
        // from 3 to 2.
        search(first.getView(), "理论");
        assertEquals(List.of("2024年电工四级理论考试", "2023年焊工五级理论考试"), rows(tab(first, 0), 2, R.id.txtExamTimes));
        row(running, 0).findViewById(R.id.btn_checkCard).performClick();
        CheckExamRoomActivity rooms = next(home, CheckExamRoomActivity.class);
        RecyclerView roomList = rooms.findViewById(R.id.recycler);
        assertEquals(List.of("第一考场", "第二考场"), rows(roomList, 2, R.id.txtExamTimes));
        assertEquals("考试批次名称：2024年电工四级理论考试", ((TextView) row(roomList, 0).findViewById(R.id.txtType)).getText().toString());
        screenshot(rooms, "qs_rooms");
        // "302" narrows the room list to the second room. An empty search then brings both rooms
        // back, and the test waits for both before clicking row 0.
        search(rooms.getWindow().getDecorView(), "302");
        assertEquals(List.of("第二考场"), rows(roomList, 1, R.id.txtExamTimes));
        search(rooms.getWindow().getDecorView(), "");
        rows(roomList, 2, R.id.txtExamTimes);
        row(roomList, 0).findViewById(R.id.btn_close_exam).performClick();

        QualityExamRmDocumActivity room = next(rooms, QualityExamRmDocumActivity.class);
        assertEquals("2024年电工四级理论考试", ((TextView) room.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("第一考场", ((TextView) room.findViewById(R.id.txtExamRoomName)).getText().toString());
        assertEquals("考试时长：60分钟", ((TextView) room.findViewById(R.id.txtLongTime)).getText().toString());
        assertEquals("应到：4人", ((TextView) room.findViewById(R.id.txtArrive)).getText().toString());
        // Page 0 is the first record tab, which the tv_Entrance label selects again further down.
        waitForStudents(page(room, 0), "李四", "王五");
        screenshot(room, "qs_room_record");
        // Each status label switches the record pager, and the page at that position reloads for
        // its status.
        room.findViewById(R.id.tv_unEntrance).performClick();
        waitForStudents(page(room, 1), "张三");
        room.findViewById(R.id.tv_LoginError).performClick();
        waitForStudents(page(room, 2), "王五");
        room.findViewById(R.id.tv_submited).performClick();
        waitForStudents(page(room, 3), "赵六");
        room.findViewById(R.id.tv_Entrance).performClick();
        // The search works on the entered-students page, and a name that matches nobody leaves it
        // empty.
        search(room.getWindow().getDecorView(), "李四");
        waitForStudents(page(room, 0), "李四");
        search(room.getWindow().getDecorView(), "无此考生");
        showsEmpty(page(room, 0).getView());
        screenshot(room, "qs_room_no_student");
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyView() {
        HomeQualitySupervisorPageActivity home = home();
        CheckExamRoomActivity rooms = runningExamsRooms(home);
        Fragment first = page(home, 0);
        RecyclerView roomList = rooms.findViewById(R.id.recycler);
        rows(roomList, 2, R.id.txtExamTimes);
        search(rooms.getWindow().getDecorView(), "不存在的考场");
        showsEmpty(rooms.getWindow().getDecorView());
        // The room list is left holding only its footer row.
        assertOnlyFooter(roomList);

        RecyclerView all = tab(first, 0);
        rows(all, 3, R.id.txtExamTimes);
        search(first.getView(), "不存在的考试");
        // The tab's empty view sits two levels above its recycler, so the search for relaException
        // starts from the grandparent.
        showsEmpty((View) all.getParent().getParent());
        assertOnlyFooter(all);
    }

    @Test
    public void searchesStartOnPageOneAndSurviveARefresh() throws Exception {
        // Changes to server.data() are made under its monitor, as everywhere in these tests.
        synchronized (server.data()) {
            for (int i = 1; i <= 10; i++) {
                // Ten copies of the exam at index 1 (EX1 to EX10) and ten of the room at index 1
                // are added. The room copies' addresses run "培训中心B栋101" to "培训中心B栋1010", and none
                // of them contains "302".
                JsonObject exam = server.data().getAsJsonArray("exams").get(1).getAsJsonObject().deepCopy();
                exam.addProperty("examId", "EX" + i);
                server.data().getAsJsonArray("exams").add(exam);
                JsonObject room = server.data().getAsJsonArray("rooms").get(1).getAsJsonObject().deepCopy();
                room.addProperty("examRoomId", "RX" + i);
                room.addProperty("address", "培训中心B栋10" + i);
                server.data().getAsJsonArray("rooms").add(room);
            }
        }
        HomeQualitySupervisorPageActivity home = home();
        CheckExamRoomActivity rooms = runningExamsRooms(home);
        RecyclerView roomList = rooms.findViewById(R.id.recycler);
        // The running exam then has twelve rooms. The first page shows ten, and scrolling to the
        // end loads the other two.
        rows(roomList, 10, R.id.txtExamTimes);
        scrollToEnd(roomList);
        rows(roomList, 12, R.id.txtExamTimes);
        // The search must go back to page one and hold a single room, and a pull-to-refresh must
        // keep the search term instead of reloading all twelve.
        search(rooms.getWindow().getDecorView(), "302");
        assertEquals(List.of("考试地点：培训中心A栋302"), rows(roomList, 1, R.id.txtExamAddress));
        pullToRefresh(rooms.findViewById(R.id.swipeRefresh));
        assertEquals(List.of("考试地点：培训中心A栋302"), rows(roomList, 1, R.id.txtExamAddress));

        home.findViewById(R.id.tab2).performClick();
        Fragment monitor = page(home, 1);
        RecyclerView all = tab(monitor, 0);
        // The all-exams tab now has thirteen exams: ten on page one and three more after
        // scrolling.
        rows(all, 10, R.id.txtExamTimes);
        scrollToEnd(all);
        rows(all, 13, R.id.txtExamTimes);
        search(monitor.getView(), "焊工");
        assertEquals(List.of("2023年焊工五级理论考试"), rows(all, 1, R.id.txtExamTimes));
        // The monitor list's refresh layout is the recycler's parent.
        pullToRefresh((View) all.getParent());
        assertEquals(List.of("2023年焊工五级理论考试"), rows(all, 1, R.id.txtExamTimes));
    }

    @Test
    public void aRoomRecordReloadsFromPageOneOnATabAndSurvivesRecreation() throws Exception {
        moreEnrollmentsLike("104", 10); // the first room's entered list then has two pages
        HomeQualitySupervisorPageActivity home = home();
        CheckExamRoomActivity rooms = runningExamsRooms(home);
        RecyclerView roomList = rooms.findViewById(R.id.recycler);
        rows(roomList, 2, R.id.txtExamTimes);
        row(roomList, 0).findViewById(R.id.btn_close_exam).performClick();
        // The click starts the record screen on the main looper, so the looper is run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is built through a controller, not through next, so the test can recreate and
        // destroy it.
        ActivityController<QualityExamRmDocumActivity> controller =
                Robolectric.buildActivity(QualityExamRmDocumActivity.class, shadowOf(rooms).getNextStartedActivity()).setup();
        // Ten names fill one page, so with the eleven added enrollments the entered list has
        // twelve rows.
        String[] firstPage = {"李四", "王五", "李四", "李四", "李四", "李四", "李四", "李四", "李四", "李四"};
        waitForStudents(page(controller.get(), 0), firstPage);
        RecyclerView entered = page(controller.get(), 0).getView().findViewById(R.id.recycler);
        scrollToEnd(entered);
        rows(entered, 12, R.id.txtName);
        controller.get().findViewById(R.id.tv_unEntrance).performClick();
        waitForStudents(page(controller.get(), 1), "张三");
        // Going back to the entered tab must reload it from page one, which gives ten rows again
        // instead of twelve.
        controller.get().findViewById(R.id.tv_Entrance).performClick();
        waitForStudents(page(controller.get(), 0), firstPage);

        // After recreation the entered page must again load from page one.
        controller.recreate();
        waitForStudents(page(controller.get(), 0), firstPage);
        // Destroying the controller's activity ends its lifecycle before the test returns.
        controller.destroy();
    }

    @Test
    public void processMonitorFlowsAndSignatures() throws Exception {
        HomeQualitySupervisorPageActivity home = home();
        home.findViewById(R.id.tab2).performClick();
        Fragment monitor = page(home, 1);
        assertEquals(List.of("2024年电工四级实操考试", "2024年电工四级理论考试", "2023年焊工五级理论考试"),
                rows(tab(monitor, 0), 3, R.id.txtExamTimes));
        RecyclerView theory = tab(monitor, 1);
        assertEquals(List.of("理论", "理论"), rows(theory, 2, R.id.txtExamType));
        RecyclerView practical = tab(monitor, 2);
        assertEquals(List.of("实操"), rows(practical, 1, R.id.txtExamType));
        screenshot(home, "qs_monitor");

        row(theory, 0).findViewById(R.id.btn_scan).performClick();
        ProcessMonitorTheoryActivity theoryFlow = next(home, ProcessMonitorTheoryActivity.class);
        // A step's icon is one of these three mipmaps.
        int done = R.mipmap.have_finish_icon, doing = R.mipmap.doing_icon, todo = R.mipmap.undo_icon;
        // The theory flow has twelve steps: six done, the seventh in progress and five to do.
        assertEquals(List.of(done, done, done, done, done, done, doing, todo, todo, todo, todo, todo),
                stepIcons(theoryFlow.findViewById(R.id.recyclerView), 12));
        assertEquals("当前节点：建立考场", ((TextView) theoryFlow.findViewById(R.id.txtNowPoit)).getText().toString());
        screenshot(theoryFlow, "qs_theory_flow");

        row(practical, 0).findViewById(R.id.btn_scan).performClick();
        ProcessMonitorPracticalOperaActivity practicalFlow = next(home, ProcessMonitorPracticalOperaActivity.class);
        // The practical flow has eight steps, with the third in progress.
        assertEquals(List.of(done, done, doing, todo, todo, todo, todo, todo),
                stepIcons(practicalFlow.findViewById(R.id.recyclerView), 8));
        assertEquals("当前节点：导入人员名单", ((TextView) practicalFlow.findViewById(R.id.txtNowPoit)).getText().toString());
        screenshot(practicalFlow, "qs_practical_flow");

        // Searching narrows the theory tab to one exam, and btn_checkCard on that row opens its
        // signature list.
        search(monitor.getView(), "焊工");
        rows(theory, 1, R.id.txtExamTimes);
        row(theory, 0).findViewById(R.id.btn_checkCard).performClick();
        ElectSignNameListActivity signatures = next(home, ElectSignNameListActivity.class);
        RecyclerView signList = signatures.findViewById(R.id.recycler);
        assertEquals(List.of("审批人：张三", "审批人：李四"), rows(signList, 2, R.id.txtApprove));
        screenshot(signatures, "qs_signatures");
        row(signList, 0).findViewById(R.id.btn_check_Sign).performClick();
        // Tapping a signature shows an AlertDialog, and its picture loads after the dialog is
        // shown, so the test waits for the drawable.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.imgView);
        waitFor(() -> picture.getDrawable() != null);
        screenshot(dialog, "qs_signature_picture");
        // imgClose must dismiss the dialog.
        dialog.findViewById(R.id.imgClose).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void mineTabLeadsToInfoPasswordPhoneAndLogout() throws Exception {
        HomeQualitySupervisorPageActivity home = home();
        home.findViewById(R.id.tab4).performClick();
        View mine = page(home, 2).getView();
        assertEquals("quality01", ((TextView) mine.findViewById(R.id.txtName)).getText().toString());
        assertEquals("员工编号：Q3001", ((TextView) mine.findViewById(R.id.empID)).getText().toString());
        screenshot(home, "qs_mine");
        // Each row opens its own screen; next checks that it is the expected class.
        mine.findViewById(R.id.relaMyInfo).performClick();
        next(home, StuMyInfoActivity.class);
        mine.findViewById(R.id.relaUpDatePsw).performClick();
        next(home, StuUpdatePswActivity.class);
        mine.findViewById(R.id.relaBindPhone).performClick();
        next(home, StuMyBindPhoneActivity.class);
        // Logout shows a confirm dialog, which is left unanswered here, so the session stays
        // signed in.
        mine.findViewById(R.id.logOut).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roomsAndRoomRecordsStopLoadingAndTellAFailedRequest() throws Exception {
        // Eleven more enrollments like "104" give the first room's entered list a second page.
        moreEnrollmentsLike("104", 10);
        HomeQualitySupervisorPageActivity home = home();
        CheckExamRoomActivity rooms = runningExamsRooms(home);
        RecyclerView roomList = rooms.findViewById(R.id.recycler);
        rows(roomList, 2, R.id.txtExamTimes);
        row(roomList, 0).findViewById(R.id.btn_close_exam).performClick();
        QualityExamRmDocumActivity room = next(rooms, QualityExamRmDocumActivity.class);
        RecyclerView entered = page(room, 0).getView().findViewById(R.id.recycler);
        rows(entered, 10, R.id.txtName);

        offline();
        // With the server offline, scrolling to the end asks for page two, and that request fails.
        scrollToEnd(entered);
        failureTold(page(room, 0));
        online();
        // Scrolling back to the top first makes the next scrollToEnd a fresh scroll, so page two
        // is asked for again and now arrives, giving twelve rows.
        row(entered, 0);
        scrollToEnd(entered);
        rows(entered, 12, R.id.txtName);

        offline();
        // A search from the record screen reaches its pages, so the loading dialogs of all of them
        // are checked.
        search(room.getWindow().getDecorView(), "李四");
        failureTold(room.getSupportFragmentManager().getFragments().toArray());
        pullToRefresh(page(room, 0).getView().findViewById(R.id.swipe_refresh_layout));
        // With no screens given, failureTold only waits for the failure toast.
        failureTold();
        pullToRefresh(rooms.findViewById(R.id.swipeRefresh));
        failureTold();
        // The home's running list is still loaded from before, so the rooms screen opens, and its
        // own failed load must be told.
        failureTold(runningExamsRooms(home));
    }

    /**
     * The flow screens show their exception layout and message after a failure instead of a toast;
     * the loading dialog must be gone first.
     */
    private static void noticeShown(Activity flow) {
        loadingHidden(flow);
        assertEquals(View.VISIBLE, flow.findViewById(R.id.relaException).getVisibility());
        assertEquals(View.VISIBLE, flow.findViewById(R.id.txtException).getVisibility());
    }

    @Test
    public void processMonitorStopsLoadingAndTellsAFailedRequest() throws Exception {
        HomeQualitySupervisorPageActivity home = home();
        home.findViewById(R.id.tab2).performClick();
        Fragment monitor = page(home, 1);
        RecyclerView all = tab(monitor, 0);
        rows(all, 3, R.id.txtExamTimes);
        RecyclerView theory = tab(monitor, 1);
        rows(theory, 2, R.id.txtExamTimes);
        rows(tab(monitor, 2), 1, R.id.txtExamTimes);

        offline();
        search(monitor.getView(), "焊工");
        // Only the loading dialogs of the monitor's tabs are checked after the offline search, not
        // a toast.
        loadingHidden(monitor.getChildFragmentManager().getFragments().toArray());
        pullToRefresh((View) all.getParent());
        row(theory, 0).findViewById(R.id.btn_scan).performClick();
        // Both flow screens are opened while offline and must show the notice.
        noticeShown(next(home, ProcessMonitorTheoryActivity.class));
        row(tab(monitor, 2), 0).findViewById(R.id.btn_scan).performClick();
        noticeShown(next(home, ProcessMonitorPracticalOperaActivity.class));
        row(theory, 0).findViewById(R.id.btn_checkCard).performClick();
        ElectSignNameListActivity signatures = next(home, ElectSignNameListActivity.class);
        // The signature list tells its failed load, and so does a pull-to-refresh on it.
        failureTold(signatures);
        pullToRefresh(signatures.findViewById(R.id.swipeRefresh));
        failureTold();
    }

    @Test
    public void aFailedLogoutIsToldAndLeavesTheMineTab() throws Exception {
        HomeQualitySupervisorPageActivity home = home();
        home.findViewById(R.id.tab4).performClick();
        Fragment mine = page(home, 2);
        offline();
        mine.getView().findViewById(R.id.logOut).performClick();
        // Confirming the dialog sends the logout request, which fails while offline.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        failureTold(mine);
        // After the failed logout the home stays open.
        assertFalse(home.isFinishing());
    }
}
