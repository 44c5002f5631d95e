/*
 * Binds each Student's name into an item_student row and drives paging through an
 * OnLoadMoreListener guarded by two flags. The adapter keeps the caller's list itself, so a caller
 * appends to that list and then calls notifyDataChanged. setMoreDataAvailable(false) stops further
 * requests once the server has no more.
 */
package com.gallanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.model.Student;
import com.gallanix.progressreport285.R;
import com.gallanix.util.OnLoadMoreListener;

import java.util.List;

/**
 * Adapter for the student list; like ExamAdapter, it asks for more when the last row binds.
 */
public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.MyViewHolder> {

    /**
     * isLoading is set when a request starts and cleared only by notifyDataChanged, so rebinding
     * the last row meanwhile asks nothing; isMoreDataAvailable false disables asking altogether.
     */
    boolean isLoading = false, isMoreDataAvailable = true;

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Clearing isLoading after notifying is safe because rows are rebound on the next layout, not
     * inside this call, so that rebind of the last row may ask for the next page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    Context context;
    private List<Student> studentList;

    public StudentAdapter(Context context, List<Student> studentList) {
        this.context = context;
        this.studentList = studentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Fires only for the last row: with 3 students, getItemCount() - 1 is 2, so binding
        // position 2 calls onLoadMore once and sets isLoading until notifyDataChanged.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        holder.txt_student_name.setText(studentList.get(position).getStudentName());
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_student_name;

        public MyViewHolder(View view) {
            super(view);
            txt_student_name = view.findViewById(R.id.txt_student_name);
        }
    }
}
