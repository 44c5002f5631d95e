/*
 * Lists exams. Each row shows the exam's names, date, time and class details, and offers buttons
 * to view results, edit the exam, or delete it. When the last row is bound, the adapter asks the
 * load-more listener for the next page once, and does not ask again until the caller calls
 * notifyDataChanged. A delete passes through a confirm dialog and then a network call. Only an
 * HTTP 200 reply removes the row. The progress dialog is kept in a field, so the response handler
 * and showErrorToast can close the same dialog.
 */
package com.gallanix.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.gallanix.AddExamActivity;
import com.gallanix.ResultActivity;
import com.gallanix.api.DataAPI;
import com.gallanix.model.Exam;
import com.gallanix.progressreport285.R;
import com.gallanix.util.OnLoadMoreListener;
import com.gallanix.util.ServiceGenerator;

import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.MyViewHolder> {

    /**
     * isLoading blocks repeat load-more requests while one is pending. The caller clears
     * isMoreDataAvailable when no pages remain.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Callers invoke this after appending a page. Clearing isLoading here is what allows the last
     * row to start the next load.
     */
    public void notifyDataChanged(){
        notifyDataSetChanged();
        isLoading = false;
    }

    OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    Context context;
    private List<Exam> examList;

    public ExamAdapter(Context context, List<Exam> examList) {
        this.context = context;
        this.examList = examList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With 20 exams, binding position 19 meets 19 >= 19 and starts a load. Later binds of that
        // row do nothing until notifyDataChanged clears isLoading, and nothing fires once more
        // data is marked unavailable.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // The exam is final so the click handlers below can capture it.
        final Exam exam = examList.get(position);

        holder.txt_exam_name.setText(exam.getExamName());
        holder.txt_batch_name.setText(exam.getBatchName());
        holder.txt_date.setText(exam.getExamDate());
        holder.txt_time.setText(exam.getExamTime());
        holder.txt_medium.setText(exam.getMediumName());
        holder.txt_stream.setText(exam.getStreamName());
        holder.txt_standard.setText(exam.getStandardName());
        holder.txt_subject.setText(exam.getSubjectName());

        holder.txt_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent(context, ResultActivity.class);
                // The whole Exam object is passed as an extra, so Exam must be Serializable or
                // Parcelable for this putExtra call to compile.
                resultIntent.putExtra("data", exam);
                context.startActivity(resultIntent);
            }
        });

        holder.relative_edit_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editIntent = new Intent(context, AddExamActivity.class);
                // The extra "type" is set to "edit" so AddExamActivity receives this exam together
                // with that flag.
                editIntent.putExtra("type", "edit");
                editIntent.putExtra("data", exam);
                context.startActivity(editIntent);
            }
        });

        holder.relative_delete_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .title("DELETE")
                        .content("Are you sure you want to delete this?")
                        .positiveText("DELETE")
                        .negativeText("CANCEL")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Passes the position captured when the row was bound, and
                                // deleteItem later uses it as the list index to remove.
                                deleteItem(position, exam.getInstituteId(), exam.getExamId());
                            }
                        }).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return examList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_exam_name, txt_result, txt_batch_name, txt_time_second, txt_time, txt_date, txt_medium, txt_stream, txt_standard, txt_subject;

        public RelativeLayout relative_edit_exam, relative_delete_exam;

        public MyViewHolder(View view) {
            super(view);

            txt_result = view.findViewById(R.id.txt_result);
            txt_exam_name = view.findViewById(R.id.txt_exam_name);
            txt_batch_name = view.findViewById(R.id.txt_batch_name);
            txt_date = view.findViewById(R.id.txt_date);
            txt_time = view.findViewById(R.id.txt_time);
            txt_medium = view.findViewById(R.id.txt_medium);
            txt_stream = view.findViewById(R.id.txt_stream);
            txt_subject = view.findViewById(R.id.txt_subject);
            txt_standard = view.findViewById(R.id.txt_standard);

            relative_edit_exam = view.findViewById(R.id.relative_edit_exam);
            relative_delete_exam = view.findViewById(R.id.relative_delete_exam);
        }
    }

    private ProgressDialog progressdialog;
    private DataAPI dataAPI;

    private void deleteItem(int pos, String instituteId, String id) {
        // A fresh API service is created for each delete.
        dataAPI = ServiceGenerator.createService(DataAPI.class);
        // Stored in a field so that both the success branch and showErrorToast can dismiss this
        // dialog.
        progressdialog = new ProgressDialog(context);
        progressdialog.setMessage("Please Wait....");
        progressdialog.show();

        JSONObject object = new JSONObject();

        // If building the body fails, the error is only logged and the request is still sent.
        try {
            object.put("exam_id", id);
            object.put("institute_id", instituteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body carries exam_id and institute_id.
        Call<JsonObject> call = dataAPI.deleteExam(object);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                try {

                    // Only status 200 counts as success. Any other 2xx status reaches the error
                    // branch. There, Retrofit supplies no error body, so the exception is caught
                    // and the generic message is shown.
                    if(response.code() == HttpURLConnection.HTTP_OK){

                        if (progressdialog.isShowing()){
                            progressdialog.dismiss();
                        }

                        // Removes the item by its bind-time index and redraws every row.
                        examList.remove(pos);
                        notifyDataSetChanged();

                        // The success body must contain a "message" field. If it is missing, the
                        // exception is caught below and the generic toast appears after the row
                        // has already been removed.
                        String msg = response.body().get("message").getAsString();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    }else{
                        // An error body that is not valid JSON throws, and the catch below shows
                        // the generic message.
                        JSONObject errorObject = new JSONObject(response.errorBody().string());

                        if (errorObject.has("message")){
                            String msg = errorObject.getString("message");
                            showErrorToast(context.getString(R.string.failed), msg);
                        }else {
                            showErrorToast(context.getString(R.string.oops), context.getString(R.string.something_went_wrong_please_try_again));
                        }
                    }

                } catch (Exception e) {
                    showErrorToast(context.getString(R.string.oops), context.getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures also close the dialog and show the generic
                // message.
                showErrorToast(context.getString(R.string.oops), context.getString(R.string.something_went_wrong_please_try_again));
            }
        });

    }

    /**
     * Closes the shared progress dialog if it is open, then shows a long toast joining the two
     * parts with a comma, so the title "T" and message "M" show as "T, M".
     */
    private void showErrorToast(String title, String message){

        if (progressdialog.isShowing()){
            progressdialog.dismiss();
        }

        String str = title + ", " + message;
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }
}
