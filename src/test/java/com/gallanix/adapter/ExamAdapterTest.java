/*
 * Robolectric tests of ExamAdapter in a RecyclerView over the exams held by the test server, which
 * ServerTest starts and signs in to. show() parses the server's three exams, hosts the list and
 * counts load-more calls. The tests check the row text, load-more gating, the screens opened for
 * result and edit, and deletion. Deletion is checked both when it succeeds and when the server
 * refuses it or cannot be reached.
 */
package com.gallanix.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gallanix.AddExamActivity;
import com.gallanix.AddStudentActivity;
import com.gallanix.ResultActivity;
import com.gallanix.ServerTest;
import com.gallanix.model.Exam;
import com.gallanix.progressreport285.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** ExamAdapter as the adapter of a RecyclerView in one of the app's screens, over the server's exams. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExamAdapterTest extends ServerTest {

    private AppCompatActivity activity;
    private RecyclerView list;
    private ExamAdapter adapter;
    /**
     * Number of onLoadMore calls the adapter has made.
     */
    private int loadMoreCalls;

    /**
     * Must run first in each test; the class's h2000dp qualifier makes the screen tall enough for
     * all three rows to be laid out at once.
     */
    private void show() throws InterruptedException {
        // Reads the server's current exams, so changes a test makes there show up in later calls.
        List<Exam> exams = new Gson().fromJson(server.get("exams"), new TypeToken<List<Exam>>() {
        }.getType());
        activity = Robolectric.setupActivity(AddStudentActivity.class);
        adapter = new ExamAdapter(activity, exams);
        adapter.setLoadMoreListener(() -> loadMoreCalls++);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        waitFor(() -> list.getChildCount() == 3);
    }

    /**
     * Reads the text of view id in the laid-out row at that index.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the row's delete control and confirms on the positive button of the dialog it opens.
     */
    private void delete(int row) {
        list.getChildAt(row).findViewById(R.id.relative_delete_exam).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void showsEachExamAndAsksOnceForMoreUntilToldThereIsNoMore() throws Exception {
        show();
        assertEquals("Unit Test 1", text(0, R.id.txt_exam_name));
        assertEquals("Evening", text(2, R.id.txt_batch_name));
        assertEquals("2026-12-23", text(2, R.id.txt_date));
        assertEquals("10:00", text(2, R.id.txt_time));
        assertEquals("English", text(2, R.id.txt_medium));
        assertEquals("Science", text(2, R.id.txt_stream));
        assertEquals("12", text(2, R.id.txt_standard));
        assertEquals("Maths", text(2, R.id.txt_subject));
        // The first layout binds the last row, position 2, which asks for more exactly once.
        assertEquals(1, loadMoreCalls);
        // The plain RecyclerView notify rebinds every row, but the adapter is still loading, so no
        // second request is made.
        adapter.notifyDataSetChanged();
        waitFor(() -> !list.isLayoutRequested());
        assertEquals(1, loadMoreCalls);
        // The adapter's own notify clears the loading state, so the rebind of the last row asks
        // again.
        adapter.notifyDataChanged();
        waitFor(() -> loadMoreCalls == 2);
        // With no more data, rebinding the last row makes no request, and the count stays at 2.
        adapter.setMoreDataAvailable(false);
        adapter.notifyDataChanged();
        waitFor(() -> !list.isLayoutRequested());
        assertEquals(2, loadMoreCalls);
    }

    /** The screen that the click started, opened, and what it shows. */
    private String opened(Class<?> screen) {
        // Takes the Intent the click started and checks which screen it targets.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Starts that screen with the Intent and reads the TextView it set as its content.
        ViewGroup content = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get().findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void resultAndEditOpenTheirScreensWithTheExam() throws Exception {
        show();
        // Row 1 is Unit Test 2; its result control opens ResultActivity with that exam.
        list.getChildAt(1).findViewById(R.id.txt_result).performClick();
        assertEquals("Result: Unit Test 2", opened(ResultActivity.class));
        // The edit control passes "type" "edit", which AddExamActivity echoes in its text.
        list.getChildAt(2).findViewById(R.id.relative_edit_exam).performClick();
        assertEquals("Exam (edit): Prelim", opened(AddExamActivity.class));
    }

    @Test
    public void deleteRemovesTheExamOnTheServerAndItsRow() throws Exception {
        show();
        // Deleting the first row removes it from the server and the adapter, and the next exam
        // moves up to row 0.
        delete(0);
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("Exam deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.get("exams").size());
        assertEquals("Unit Test 2", text(0, R.id.txt_exam_name));
    }

    @Test
    public void aFailedDeleteKeepsTheRowAndShowsTheError() throws Exception {
        show();
        // Removing the second exam on the server first makes the delete of row 1 ask for an exam
        // the server no longer has, so the server refuses it.
        server.get("exams").remove(1);
        delete(1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed, No exam 2", ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails outright and the generic error message is
        // shown.
        server.stop();
        // Clears the previous toast so waitFor waits for the new one.
        ShadowToast.reset();
        delete(2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.oops) + ", " + activity.getString(R.string.something_went_wrong_please_try_again),
                ShadowToast.getTextOfLatestToast());
        // Neither failed delete removed a row.
        assertEquals(3, adapter.getItemCount());
    }
}
