/*
 * Drives MainActivity's student list under Robolectric against the test server, checking paging,
 * pull-to-refresh, search, the add button and the toasts for failed replies. Every test calls
 * start first, because it builds a fresh activity and sets the fields that rows and row read. row
 * scrolls a position into view and waits until it is bound, which is also how the tests make the
 * fragment ask for its next page.
 */
package com.gallanix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gallanix.AddStudentActivity;
import com.gallanix.MainActivity;
import com.gallanix.ServerTest;
import com.gallanix.adapter.StudentAdapter;
import com.gallanix.progressreport285.R;
import com.gallanix.stub.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentFragmentTest extends ServerTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    /**
     * setup() takes the activity through create, start and resume, so the fragment is already
     * attached and can be looked up by its tag; a missing fragment gives null here, not an
     * exception.
     */
    private StudentFragment start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerview);
        return (StudentFragment) activity.getSupportFragmentManager().findFragmentByTag(StudentFragment.Tag);
    }

    /**
     * Counts what the adapter holds, whether or not it is on screen.
     */
    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the row, which binds it, and gives its text. */
    private String row(int position) throws InterruptedException {
        // A holder exists only once the row is laid out and bound, so waiting after the scroll is
        // what makes the cast and the read possible.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((StudentAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(position)).txt_student_name.getText().toString();
    }

    /** Waits until a reply is queued for the main thread, and leaves it there. */
    private static void awaitReply() throws InterruptedException {
        // isIdle stays true while nothing is queued, so the loop ends as soon as a reply is
        // posted, without running it; at 5 ms a round it gives up after 1000 rounds, about 5 s.
        for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            if (i == 1000) throw new AssertionError("no reply");
            Thread.sleep(5);
        }
    }

    @Test
    public void listsPageByPageAndRefreshesFromTheFirstPage() throws Exception {
        StudentFragment fragment = start();
        // 23 students come in pages of 10, 10 and 3; binding the last row of a page (positions 9
        // and 19) asks for the next one.
        waitFor(() -> rows() == 10);
        assertEquals("Aarav Shah", row(0));
        row(9);
        waitFor(() -> rows() == 20);
        row(19);
        waitFor(() -> rows() == 23);
        assertEquals("Vidhi Thakkar", row(22));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        waitFor(() -> !swipe.isRefreshing());
        // The empty page after the last stops paging.
        assertEquals(3, fragment.page);
        // Binding the last row again after paging has stopped must not send another request, so
        // the refresh indicator stays off.
        row(22);
        assertFalse(swipe.isRefreshing());

        // Called directly instead of through a swipe; the count falls from 23 to one page of 10
        // and page goes from 3 back to 1.
        fragment.onRefresh();
        waitFor(() -> rows() == 10);
        assertEquals(1, fragment.page);
    }

    @Test
    public void searchesByNameAndListsEveryoneForABlankQuery() throws Exception {
        start();
        waitFor(() -> rows() == 10);
        View searchView = activity.findViewById(R.id.searchview);
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, searchView.getVisibility());

        EditText input = searchView.findViewById(com.paulrybitskyi.persistentsearchview.R.id.inputEt);
        // Typing on while a reply is still on its way: only the last query's rows show.
        input.setText("S");
        // The reply for S now waits on the main thread unrun, so SHAH is sent before that reply is
        // handled.
        awaitReply();
        input.setText("SHAH");
        waitFor(() -> rows() != 10);
        // An upper-case query finds two rows, so the match ignores case.
        assertEquals(2, rows());
        assertEquals("Tanvi Shah", row(1));
        // A query of only a space counts as blank and brings back the unfiltered first page of 10.
        input.setText(" ");
        waitFor(() -> rows() == 10);

        searchView.findViewById(com.paulrybitskyi.persistentsearchview.R.id.leftBtnIv).performClick();
        assertEquals(View.GONE, searchView.getVisibility());
    }

    @Test
    public void addButtonOpensTheStudentFormInAddMode() {
        start();
        activity.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddStudentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("add", intent.getStringExtra("type"));
    }

    @Test
    public void errorRepliesAndNoConnectionShowToastsWhileTheListIsOpen() throws Exception {
        // Institute 99 is not one the server knows, so the first load gets an error reply, shown
        // as "Failed, " followed by the server's message.
        SignIn.signIn(RuntimeEnvironment.getApplication(), "1", "99");
        StudentFragment fragment = start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed, Unknown institute 99", ShadowToast.getTextOfLatestToast());

        // A reply that comes after the screen has closed shows nothing.
        ShadowToast.reset();
        // The reply to this request is held queued by awaitReply and only handled by idle() after
        // the activity is destroyed.
        fragment.onRefresh();
        awaitReply();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the server stopped the request cannot connect at all, and the toast is the shorter
        // "Fail".
        server.stop();
        ShadowToast.reset();
        start();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
    }
}
