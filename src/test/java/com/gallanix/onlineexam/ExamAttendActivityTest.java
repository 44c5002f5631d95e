/*
 * Runs ExamAttendActivity for the exam id in its examid extra against the test server, checking
 * the first question, the paper in the WebView, the countdown, moving between questions,
 * submitting and the failure cases. open builds a new activity each time and replaces the fields
 * the helpers read. The exam arrives asynchronously, so each test waits for question text, a
 * toast, a dialog or a loaded address before acting.
 */
package com.gallanix.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallanix.ServerTest;
import com.gallanix.progressreport285.R;
import com.gallanix.util.ServiceGenerator;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExamAttendActivityTest extends ServerTest {

    private ActivityController<ExamAttendActivity> controller;
    private ExamAttendActivity activity;

    private void open(String examId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamAttendActivity.class).putExtra("examid", examId);
        controller = Robolectric.buildActivity(ExamAttendActivity.class, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The address Robolectric recorded as last loaded into the paper's WebView; null until one is
     * loaded.
     */
    private String loadedUrl() {
        return shadowOf((WebView) activity.findViewById(R.id.wvQuestionPaper)).getLastLoadedUrl();
    }

    /** The answer option sent for the question, from the answer sheet the server kept. */
    private String sentAnswer(int question) {
        // Reads the first stored sheet only, so it fits tests where one sheet is kept; a question
        // passed without a choice comes back as an empty option.
        JsonObject sheet = server.get("answer_sheets").get(0).getAsJsonObject();
        return sheet.getAsJsonArray("question_list").get(question).getAsJsonObject().get("ans_option").getAsString();
    }

    @Test
    public void opensTheFirstQuestionThePdfPaperAndTheCountdown() throws Exception {
        open("1");
        waitFor(() -> !text(R.id.tvQuestion).isEmpty());
        assertEquals("SI unit of force?", text(R.id.tvQuestion));
        assertEquals("Newton", text(R.id.rdb_a));
        assertEquals("Pascal", text(R.id.rdb_d));
        // A PDF address is not loaded directly but passed, URL-encoded, as the url parameter of an
        // embedded document viewer.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fexample.com%2Fpapers%2Fphysics.pdf", loadedUrl());
        // The pattern accepts 01:30:00 down to 01:29:50, leaving up to 10 s for the clock to move;
        // the text itself is the failure message.
        assertTrue(text(R.id.toolbar_timer), text(R.id.toolbar_timer).matches("01:(30:00|29:5\\d)"));
        // Moving the main looper's clock on 10 minutes runs the countdown's ticks, so the timer
        // reads about 01:20:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(text(R.id.toolbar_timer), text(R.id.toolbar_timer).matches("01:(20:00|19:5\\d)"));
    }

    @Test
    public void keepsEachQuestionsLastChoiceWhileMoving() throws Exception {
        open("1");
        waitFor(() -> !text(R.id.tvQuestion).isEmpty());
        RadioButton a = activity.findViewById(R.id.rdb_a), b = activity.findViewById(R.id.rdb_b), c = activity.findViewById(R.id.rdb_c);
        a.performClick();
        b.performClick();
        // The same three buttons serve every question, so B's check is cleared when question 2
        // shows.
        click(R.id.btnNext);
        assertEquals("Speed of light in vacuum (km/s)?", text(R.id.tvQuestion));
        assertFalse(b.isChecked());
        // On the last question the answer buttons give way to Submit, and Previous brings them
        // back.
        click(R.id.btnSkip);
        assertEquals("Unit of charge?", text(R.id.tvQuestion));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linAnswerButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSubmit).getVisibility());
        click(R.id.btnPrevious);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linAnswerButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSubmit).getVisibility());
        click(R.id.btnPrevious);
        // Back on question 1, the last choice, B rather than A, is restored, and a new click
        // replaces it.
        assertTrue(b.isChecked());
        c.performClick();
        assertTrue(c.isChecked());
        assertFalse(b.isChecked());
    }

    @Test
    public void submitAsksThenSendsEveryAnswerAndClosesOnSuccessOnly() throws Exception {
        // The same exam is submitted twice: the first sheet is accepted and closes the activity,
        // the second is refused. Each time B replaces A on question 1, question 2 is passed with
        // Next and D is chosen; Submit sends only after its dialog's positive button.
        for (int attempt = 0; attempt < 2; attempt++) {
            open("1");
            waitFor(() -> !text(R.id.tvQuestion).isEmpty());
            ((RadioButton) activity.findViewById(R.id.rdb_a)).performClick();
            ((RadioButton) activity.findViewById(R.id.rdb_b)).performClick();
            click(R.id.btnNext);
            click(R.id.btnNext);
            ((RadioButton) activity.findViewById(R.id.rdb_d)).performClick();
            click(R.id.btnSubmit);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            if (attempt == 0) {
                waitFor(() -> activity.isFinishing());
            }
        }
        // One kept sheet shows the second was refused.
        assertEquals(1, server.get("answer_sheets").size());
        assertEquals("B", sentAnswer(0));
        assertEquals("", sentAnswer(1));
        assertEquals("D", sentAnswer(2));
        // The second sheet for the same exam is refused: the server's message shows and the exam stays open.
        waitFor(() -> "Answers already submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendsTheAnswersWithoutAskingWhenTheTimeRunsOutButNotAfterTheExamIsLeft() throws Exception {
        open("2");
        waitFor(() -> !text(R.id.tvQuestion).isEmpty());
        click(R.id.toolbar_Back);
        controller.pause().stop().destroy();
        // Forty-five minutes after the exam was left its timer has not run out, and no sheet is
        // sent for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
        assertNotEquals("TIME'S UP!!", text(R.id.toolbar_timer));

        open("2");
        waitFor(() -> !text(R.id.tvQuestion).isEmpty());
        // Any address other than a PDF's is loaded as it is.
        assertEquals("https://example.com/papers/chemistry.png", loadedUrl());
        ((RadioButton) activity.findViewById(R.id.rdb_c)).performClick();
        // The same 45 minutes now runs the open exam's time out: the answers go without a dialog,
        // the activity finishes and the sheet holds C.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
        waitFor(() -> activity.isFinishing());
        assertEquals("C", sentAnswer(0));
    }

    @Test
    public void handlesAnUnknownExamAnHttpErrorAMissingPaperAndNoQuestions() throws Exception {
        open("404");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No Exam Found", ShadowToast.getTextOfLatestToast());

        // A path the server has no call for turns the reply into an HTTP error status; the
        // property is JVM-wide, so it is set back before the next open.
        System.setProperty(ServiceGenerator.API_URL_PROPERTY, server.url() + "missing/");
        ShadowToast.reset();
        open("1");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.something_went_wrong_please_try_again), ShadowToast.getTextOfLatestToast());

        System.setProperty(ServiceGenerator.API_URL_PROPERTY, server.url());
        open("3");
        // Exam 3 ends in a dialog whose positive button closes the exam.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.isFinishing());

        open("4");
        // Exam 4 loads a paper but shows no question text, and choosing an option then must not
        // throw.
        waitFor(() -> loadedUrl() != null);
        ((RadioButton) activity.findViewById(R.id.rdb_a)).performClick();
        assertEquals("", text(R.id.tvQuestion));
    }
}
