package com.evvonix.lnt_skillappraisal_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.fragment.student.ExamFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.FirstPageFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MeFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MessageFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J8 student home, J9 student exams, J10 student messages. */
public class StudentJobsTest extends AppTestCase {

    private static JsonObject row(String list, String key, String value) {
        for (JsonElement el : server.data().getAsJsonArray(list)) {
            if (value.equals(el.getAsJsonObject().get(key).getAsString())) {
                return el.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T extends Fragment> T tab(HomeStudentPageActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static View item(RecyclerView recycler, int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void studentHomeShowsBannerAndExamsAndAppliesToReenter() throws Exception {
        synchronized (server.data()) {
            row("enrollments", "skillExamStudentId", "101").addProperty("started", true);
        }
        HomeStudentPageActivity home = signIn(0, "student01", "Stu@12345678", HomeStudentPageActivity.class);
        FirstPageFragment first = tab(home, FirstPageFragment.class);
        RecyclerView recycler = first.getView().findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() == 3);
        ImageView bannerImage = (ImageView) ((android.view.ViewGroup) first.getView().findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> bannerImage.getDrawable() != null);
        assertEquals("2024年电工四级理论考试", text(item(recycler, 0), R.id.txtExamTimes));
        assertEquals("实操", text(item(recycler, 1), R.id.txtExamType));
        assertEquals(View.GONE, item(recycler, 1).findViewById(R.id.btn_scan).getVisibility());

        Button apply = item(recycler, 0).findViewById(R.id.btn_scan);
        assertEquals("申请进入考场", apply.getText().toString());
        apply.performClick();
        waitFor(() -> "已申请进入考场".equals(text(item(recycler, 0), R.id.btn_scan)));
        assertFalse(item(recycler, 0).findViewById(R.id.btn_scan).isEnabled());
        assertEquals("申请成功，请等待监考老师审批", ShadowToast.getTextOfLatestToast());
        synchronized (server.data()) {
            JsonObject approval = row("approvals", "skillExamStudentId", "101");
            assertNotNull(approval);
            assertEquals(0, approval.get("status").getAsInt());
        }
        screenshot(home, "j8_student_home");

        home.findViewById(R.id.ll_stu_exam).performClick();
        home.findViewById(R.id.ll_stu_message).performClick();
        home.findViewById(R.id.ll_stu_me).performClick();
        waitFor(() -> tab(home, MeFragment.class) != null);
        System.out.println("HIDDEN " + tab(home, FirstPageFragment.class).isHidden() + tab(home, ExamFragment.class).isHidden() + tab(home, MessageFragment.class).isHidden());
        assertTrue(tab(home, FirstPageFragment.class).isHidden() && tab(home, ExamFragment.class).isHidden()
                && tab(home, MessageFragment.class).isHidden());
        assertFalse(tab(home, MeFragment.class).isHidden());
        home.findViewById(R.id.ll_stu_home).performClick();
        waitFor(() -> tab(home, MeFragment.class).isHidden());
        assertFalse(first.isHidden());
    }
}
