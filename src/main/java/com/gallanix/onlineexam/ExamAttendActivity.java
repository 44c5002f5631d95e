/*
 * Runs a timed multiple-choice exam for the exam id passed in the starting intent.
 * GetOnlineExamDetails fetches the exam, fills questionLists and timeDuration, calls setData for
 * the first question, and loads the question paper into a WebView. The two radio-group listeners
 * write the chosen option into the current QuestionList; setData reads it back whenever navigation
 * changes mQuestionPosition. The first setData call starts a single countdown. submitAnswer sends
 * the whole list, either after the user confirms or when the countdown ends.
 */
package com.gallanix.onlineexam;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.gallanix.api.DataAPI;
import com.gallanix.api.request.RequestGetOnlineExamDetails;
import com.gallanix.api.request.RequestSubmitAnswer;
import com.gallanix.api.response.ResponseOnlineExamDetails;
import com.gallanix.api.response.ResponseSubmitExam;
import com.gallanix.model.QuestionList;
import com.gallanix.progressreport285.R;
import com.gallanix.shared.UserShared;
import com.gallanix.util.MessageUtils;
import com.gallanix.util.ServiceGenerator;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamAttendActivity extends AppCompatActivity implements View.OnClickListener {


    private AppCompatImageView ivBack;
    private String TAG = ExamAttendActivity.class.getSimpleName();
    private ProgressDialog progressdialog;

    private Toolbar toolbar;
    private AppCompatTextView tvTimer;
    private AppCompatButton btnNext, btnPrevious, btnSkip, btnSubmit;
    private AppCompatTextView tvQuestion;
    private RadioGroup rdgOptions1;
    private RadioGroup rdgOptions2;
    private RadioButton rdbA, rdbB, rdbC, rdbD;
    private UserShared userShared;
    private DataAPI dataAPI;
    /**
     * Sent as the exam id in both the details request and the submit request.
     */
    private String strExamId = "";
    private LinearLayoutCompat llAnswerButton;

    private WebView wvQuestionPaper;
    /**
     * Index into questionLists of the question on screen; the listeners, setData and the
     * navigation buttons all read or change it.
     */
    private int mQuestionPosition = 0;
    /**
     * Duration string from the server that setData splits on ":" into hours and minutes; it must
     * be set before setData runs.
     */
    private String timeDuration;
    /**
     * JavaScript URL run in the PDF viewer page once it has loaded, removing the element whose
     * role is toolbar.
     */
    private String removePdfTopIcon = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";
    private ArrayList<QuestionList> questionLists = new ArrayList<>();
    /**
     * Stays null until setData first starts the countdown; CounterTimer uses that null to start it
     * only once.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_attend);
        userShared = new UserShared(ExamAttendActivity.this);
        dataAPI = ServiceGenerator.createService(DataAPI.class);
        // Without the "examid" extra, strExamId keeps its initial value and is sent unchanged.
        if (getIntent() != null && getIntent().hasExtra("examid")) {
            strExamId = getIntent().getStringExtra("examid");
        }

        // Not cancelable, so the user can't dismiss it while the PDF loads or answers are being
        // submitted; both paths dismiss it themselves.
        progressdialog = new ProgressDialog(ExamAttendActivity.this);
        progressdialog.setCancelable(false);
        progressdialog.setMessage("Please Wait....");

        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.toolbar_Back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTimer = findViewById(R.id.toolbar_timer);
        tvQuestion = findViewById(R.id.tvQuestion);
        rdgOptions1 = findViewById(R.id.rdgOptions1);
        rdgOptions2 = findViewById(R.id.rdgOptions2);
        rdbA = findViewById(R.id.rdb_a);
        rdbB = findViewById(R.id.rdb_b);
        rdbC = findViewById(R.id.rdb_c);
        rdbD = findViewById(R.id.rdb_d);
        btnNext = findViewById(R.id.btnNext);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnSkip = findViewById(R.id.btnSkip);
        btnSubmit = findViewById(R.id.btnSubmit);
        llAnswerButton = findViewById(R.id.linAnswerButton);
        wvQuestionPaper = findViewById(R.id.wvQuestionPaper);


        btnNext.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Options A and B sit in rdgOptions1 and C and D in rdgOptions2, so the two groups don't
        // exclude each other by themselves; these listeners keep only one button checked across
        // both.
        rdgOptions1.setOnCheckedChangeListener(listener1);
        rdgOptions2.setOnCheckedChangeListener(listener2);
        GetOnlineExamDetails();
    }

    /**
     * Handles A and B. For example, if C is checked and the user taps A, this clears rdgOptions2
     * and stores option index 0 with the letter "A".
     */
    private RadioGroup.OnCheckedChangeListener listener1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Skips the -1 sent by clearCheck and the notice for a button that has just been
            // unchecked, so only a real new choice is stored.
            if (i != -1 && !questionLists.isEmpty() && ((RadioButton) radioGroup.findViewById(i)).isChecked()) {
                // The other listener is detached while its group is cleared and then put back, so
                // the clear can't run it and undo the choice just made.
                rdgOptions2.setOnCheckedChangeListener(null);
                rdgOptions2.clearCheck();
                rdgOptions2.setOnCheckedChangeListener(listener2);

                switch (i) {
                    case R.id.rdb_a:
                        // The stored answer id and letter always follow the checked button.
                        questionLists.get(mQuestionPosition).setmAnsId(questionLists.get(mQuestionPosition).getmOptions().get(0).getmOptId());
                        questionLists.get(mQuestionPosition).setmAnsOption("A");
                        break;
                    case R.id.rdb_b:
                        questionLists.get(mQuestionPosition).setmAnsId(questionLists.get(mQuestionPosition).getmOptions().get(1).getmOptId());
                        questionLists.get(mQuestionPosition).setmAnsOption("B");
                        break;
                }
            }
        }
    };

    /**
     * Mirror of listener1 for C and D, which map to option indexes 2 and 3.
     */
    private RadioGroup.OnCheckedChangeListener listener2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i != -1 && !questionLists.isEmpty() && ((RadioButton) radioGroup.findViewById(i)).isChecked()) {
                rdgOptions1.setOnCheckedChangeListener(null);
                rdgOptions1.clearCheck();
                rdgOptions1.setOnCheckedChangeListener(listener1);
                switch (i) {
                    case R.id.rdb_c:
                        questionLists.get(mQuestionPosition).setmAnsId(questionLists.get(mQuestionPosition).getmOptions().get(2).getmOptId());
                        questionLists.get(mQuestionPosition).setmAnsOption("C");
                        break;
                    case R.id.rdb_d:
                        questionLists.get(mQuestionPosition).setmAnsId(questionLists.get(mQuestionPosition).getmOptions().get(3).getmOptId());
                        questionLists.get(mQuestionPosition).setmAnsOption("D");
                        break;
                }
            }
        }
    };

    /**
     * Retrofit delivers these callbacks on the main thread, so the views can be updated directly;
     * only the first element of the response data is used.
     */
    private void GetOnlineExamDetails() {
        RequestGetOnlineExamDetails requestGetOnlineExamDetails = new RequestGetOnlineExamDetails(userShared.getUid(),
                strExamId, userShared.getUserData().getUserdata().getInstituteId(),"",0);
        dataAPI.getOnlineExamDetails(requestGetOnlineExamDetails).enqueue(new Callback<ResponseOnlineExamDetails>() {
            @Override
            public void onResponse(Call<ResponseOnlineExamDetails> call, Response<ResponseOnlineExamDetails> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Stored before setData runs, because setData parses it to start the
                        // countdown.
                        timeDuration = response.body().getData().get(0).getmExamDuration();
                        // Questions are only appended, so the list keeps its order from the
                        // server. setData reads index mQuestionPosition, so it runs only when
                        // there is at least one question.
                        if (response.body().getData().get(0).getmQuestionList().size() > 0) {
                            questionLists.addAll(response.body().getData().get(0).getmQuestionList());
                            setData();
                        }
                        // A paper URL containing ".pdf" is shown through the hosted viewer; any
                        // other URL is loaded as it is.
                        if (response.body().getData().get(0).getmPaperList().size() > 0) {
                            if (response.body().getData().get(0).getmPaperList().get(0).getmPaperFile().contains(".pdf"))
                                showPdfFile(response.body().getData().get(0).getmPaperList().get(0).getmPaperFile());
                            else
                                showNormalFile(response.body().getData().get(0).getmPaperList().get(0).getmPaperFile());
                        } else {
                            // Without a paper the exam can't be taken, so acknowledging the alert
                            // leaves the screen.
                            MessageUtils.showAlert(ExamAttendActivity.this, "No Exam Paper Available. Please contact to Sir.", new MessageUtils.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    onBackPressed();
                                }
                            });
                        }
                    } else {
                        MessageUtils.showToast(ExamAttendActivity.this, "No Exam Found");
                    }
                } else {
                    MessageUtils.showToast(ExamAttendActivity.this, getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(Call<ResponseOnlineExamDetails> call, Throwable t) {
                MessageUtils.showToast(ExamAttendActivity.this, getString(R.string.something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Shows the current question and its four option titles, re-checks any letter already stored
     * for it, and asks CounterTimer to start the countdown. It reads options 0 to 3, so each
     * question needs four options.
     */
    private void setData() {
        tvQuestion.setText(questionLists.get(mQuestionPosition).getmQueTitle());
        // Both groups are cleared first so that a previous question's choice does not carry over.
        // Clearing reports the old button once more, unchecked, and then -1; the listeners ignore
        // both.
        rdgOptions1.clearCheck();
        rdgOptions2.clearCheck();
        rdbA.setText(questionLists.get(mQuestionPosition).getmOptions().get(0).getmOptTitle());
        rdbB.setText(questionLists.get(mQuestionPosition).getmOptions().get(1).getmOptTitle());
        rdbC.setText(questionLists.get(mQuestionPosition).getmOptions().get(2).getmOptTitle());
        rdbD.setText(questionLists.get(mQuestionPosition).getmOptions().get(3).getmOptTitle());
        // Checking the stored button runs the matching listener, which stores the same id and
        // letter again; nothing changes.
        switch (questionLists.get(mQuestionPosition).getmAnsOption()) {
            case "A":
                rdbA.setChecked(true);
                break;
            case "B":
                rdbB.setChecked(true);
                break;
            case "C":
                rdbC.setChecked(true);
                break;
            case "D":
                rdbD.setChecked(true);
                break;
        }
        // Worked example: "1:30" gives 1 * 60 + 30 = 90 minutes, so CounterTimer gets 90 * 60 *
        // 1000 = 5,400,000 ms.
        String[] duration = timeDuration.split(":");
        if (duration.length > 0) {
            int timeInMinutes = 0;
            // A part that is zero adds nothing, so "0:45" yields 45 minutes.
            if (Integer.parseInt(duration[0]) > 0) {
                timeInMinutes += Integer.parseInt(duration[0]) * 60;
            }
            if (Integer.parseInt(duration[1]) > 0) {
                timeInMinutes += Integer.parseInt(duration[1]);
            }
            // Multiplying by 60 * 1000 converts the minutes to milliseconds for the countdown.
            CounterTimer(timeInMinutes * 60 * 1000);
        } else
            tvTimer.setText("00:00");

    }

    private void CounterTimer(long duration) {
        // The exam timer runs once for the whole exam, not per question
        if (countDownTimer != null) {
            return;
        }

        // Ticks once a second and shows the remaining time as HH:MM:SS.
        countDownTimer = new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {
                // Hours are removed from the minutes and minutes from the seconds. With 5,399,000
                // ms left: hours 1, minutes 89 − 60 = 29, seconds 5399 − 5340 = 59, giving
                // "01:29:59".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.
                                 toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.
                                toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTimer.setText(hms);
            }

            // When time runs out the answers are sent without the confirmation dialog that the
            // Submit button uses.
            public void onFinish() {
                tvTimer.setText("TIME'S UP!!");
                submitAnswer();
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        // The timer would otherwise outlive the closed screen and send the answers again.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * The paper URL is passed, encoded with Uri.encode, as the url parameter of the Google Docs
     * viewer, so its own query characters stay inside that parameter. The progress dialog stays up
     * until the page finishes.
     */
    private void showPdfFile(final String strUrl) {
        progressdialog.show();
        wvQuestionPaper.invalidate();
        wvQuestionPaper.getSettings().setJavaScriptEnabled(true);
        wvQuestionPaper.getSettings().setSupportZoom(true);
        wvQuestionPaper.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(strUrl));
        wvQuestionPaper.setWebViewClient(new WebViewClient() {
            // Records whether this client saw the load start, so that a finish event with no
            // matching start can be told apart.
            boolean checkOnPageStartedCalled = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finish with no start before it calls showPdfFile again, which shows the
                // dialog, reloads the page and sets a new client.
                if (checkOnPageStartedCalled) {
                    progressdialog.dismiss();
                    // Runs only after the viewer page has loaded, since the element it removes
                    // exists only then.
                    wvQuestionPaper.loadUrl(removePdfTopIcon);
                } else {
                    showPdfFile(strUrl);
                }
            }
        });

    }

    /**
     * Loads a paper that isn't a PDF directly, with no progress dialog; its client takes no action
     * when loading finishes.
     */
    private void showNormalFile(String url) {
        wvQuestionPaper.invalidate();
        wvQuestionPaper.getSettings().setJavaScriptEnabled(true);
        wvQuestionPaper.getSettings().setSupportZoom(true);
        wvQuestionPaper.loadUrl(url);
        wvQuestionPaper.setWebViewClient(new WebViewClient() {
            boolean checkOnPageStartedCalled = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                checkOnPageStartedCalled = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Skip and Next both move forward without touching the stored answer, so a skipped
        // question keeps whatever was chosen before.
        switch (view.getId()) {
            case R.id.btnSkip:
            case R.id.btnNext:
                // Stops at the last index, so Next on the final question does nothing.
                if (mQuestionPosition < questionLists.size() - 1) {
                    mQuestionPosition++;
                    setData();
                    // Example with 5 questions: Next from index 3 reaches 4, which equals size −
                    // 1, so the navigation row is hidden and Submit is shown.
                    if (mQuestionPosition == questionLists.size() - 1) {
                        llAnswerButton.setVisibility(View.INVISIBLE);
                        btnSubmit.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.btnPrevious:
                if (mQuestionPosition > 0) {
                    mQuestionPosition--;
                    setData();
                    // Going back from the last question brings the navigation row back and removes
                    // Submit from the layout.
                    if (mQuestionPosition < questionLists.size() - 1) {
                        llAnswerButton.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btnSubmit:
                // Manual submission needs a Yes in this dialog; No only closes it.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.confirmationMessage)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                submitAnswer();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                break;
        }
    }

    /**
     * Sends every question, answered or not, with the stored answer ids and letters. On success
     * the screen closes through onBackPressed; a server-side failure shows the returned message.
     */
    private void submitAnswer() {
        progressdialog.show();
        RequestSubmitAnswer requestSubmitAnswer = new RequestSubmitAnswer(userShared.getUid(),
                strExamId, userShared.getUserData().getUserdata().getInstituteId(), questionLists);
        dataAPI.getSubmitExamResult(requestSubmitAnswer).enqueue(new Callback<ResponseSubmitExam>() {
            @Override
            public void onResponse(Call<ResponseSubmitExam> call, Response<ResponseSubmitExam> response) {
                progressdialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        onBackPressed();
                    } else {
                        MessageUtils.showToast(ExamAttendActivity.this, response.body().getMessage());
                    }
                } else {
                    MessageUtils.showToast(ExamAttendActivity.this, getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(Call<ResponseSubmitExam> call, Throwable t) {
                // On a network failure the dialog is closed and the stack trace printed, but the
                // user sees no message.
                progressdialog.dismiss();
                t.printStackTrace();
            }
        });
    }
}
