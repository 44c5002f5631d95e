/*
 * Shows the institute's students as a paged, searchable list that reloads from the first page on
 * resume, on swipe-to-refresh and on each search change. Every load goes through getStudents,
 * which posts the institute id, the current search text and the page counter, cancels the request
 * before it, and on success either replaces the list (page 0) or appends to it and raises the
 * page. The adapter's load-more callback asks for the next page with the same search. The page and
 * search fields are therefore shared state that each caller resets or reads before calling
 * getStudents.
 */
package com.gallanix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.paulrybitskyi.persistentsearchview.PersistentSearchView;
import com.paulrybitskyi.persistentsearchview.listeners.OnSearchQueryChangeListener;
import com.gallanix.AddStudentActivity;
import com.gallanix.adapter.StudentAdapter;
import com.gallanix.api.DataAPI;
import com.gallanix.model.Student;
import com.gallanix.model.User;
import com.gallanix.progressreport285.R;
import com.gallanix.shared.DataShared;
import com.gallanix.shared.UserShared;
import com.gallanix.util.OnLoadMoreListener;
import com.gallanix.util.ServiceGenerator;
import com.gallanix.util.Utils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Student FRAGMENT TAG
     **/
    public static final String Tag = "StudentFragment";
    RecyclerView recyclerView;
    /**
     * Index of the next page to request. It is set to 0 before each fresh load and raised by one
     * only after a successful reply with at least one student, so an empty page leaves it
     * unchanged.
     */
    public int page = 0;
    private UserShared userShared;
    private User user;
    private StudentAdapter studentAdapter;
    /**
     * The adapter is given this same list instance, which is why replies clear and refill it in
     * place instead of assigning a new list.
     */
    private List<Student> studentlist = new ArrayList<>();
    private DataAPI dataAPI;
    private SwipeRefreshLayout swipe_refresh_layout;
    private Toolbar toolbar;
    private FloatingActionButton fab_add_student;
    private DataShared dataShared;
    private PersistentSearchView mSearchView;
    private MenuItem mSearchMenuItem;
    /**
     * The query sent with every request; it is empty when the search box is blank, and it is kept
     * across resume and refresh so reloads stay filtered.
     */
    private String search = "";
    /** The latest student list request; a newer one or the view's end cancels it. */
    private Call<JsonObject> studentCall;
    Context mcontext;

    public StudentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_student, container, false);
        Utils.setBottomNavigationPostion((AppCompatActivity) getActivity(), R.id.navigation_student);
        initializeview(view);
        return view;
    }

    public void initializeview(View view) {
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnRefreshListener(this);
        dataAPI = ServiceGenerator.createService(DataAPI.class);
        userShared = new UserShared(getActivity());
        dataShared = new DataShared(getActivity());
        toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Looked up in the host activity, not in this fragment's layout, so the activity's layout
        // must contain R.id.searchview or setUpSearchView throws a NullPointerException.
        mSearchView = getActivity().findViewById(R.id.searchview);
        recyclerView = view.findViewById(R.id.recyclerview);
        fab_add_student = view.findViewById(R.id.fab);
        fab_add_student.setOnClickListener(this);
        // Every load calls user.getUserdata().getInstituteId(), so this user and its Userdata must
        // be non-null before the first load.
        user = userShared.getUserData();
        studentAdapter = new StudentAdapter(getActivity(), studentlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(studentAdapter);
        // Requests the page left by the last successful reply. The call is posted to the
        // RecyclerView so it runs after the adapter's callback returns, not inside it.
        studentAdapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        getStudents(user.getUserdata().getInstituteId(), search);
                    }
                });
            }
        });
        setUpSearchView();

    }

    @Override
    public void onResume() {
        // Runs when the layout's message queue reaches it. Resetting page to 0 makes the reply
        // clear the list, and the spinner shows while the request runs.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                page = 0;
                swipe_refresh_layout.setRefreshing(true);
                getStudents(user.getUserdata().getInstituteId(), search);
            }
        });
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Breaks out of the switch after going back, so the superclass still receives the
            // item.
            case android.R.id.home:
                ((AppCompatActivity) mcontext).onBackPressed();
                break;
            // Opens the activity's search bar only once onCreateOptionsMenu has stored the menu
            // item; before that the click is left unhandled.
            case R.id.action_search:
                if (mSearchMenuItem != null) {
                    mSearchView.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    return false;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        mSearchMenuItem = menu.findItem(R.id.action_search);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setUpSearchView() {

        mSearchView.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.setVisibility(View.GONE);
            }
        });
        // Every text change restarts from page 0. A null, blank or whitespace-only query becomes
        // an empty search, while a non-blank one is sent untrimmed, e.g. "  ann" goes out with its
        // leading spaces.
        mSearchView.setOnSearchQueryChangeListener(new OnSearchQueryChangeListener() {
            @Override
            public void onSearchQueryChanged(PersistentSearchView searchView, String oldQuery, String newQuery) {
                if (newQuery != null && !newQuery.trim().isEmpty()) {
                    page = 0;
                    search = newQuery;
                    getStudents(user.getUserdata().getInstituteId(), search);
                } else {
                    page = 0;
                    search = "";
                    getStudents(user.getUserdata().getInstituteId(), search);
                }


            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                Intent intent = new Intent(getActivity(), AddStudentActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
        }
    }

    public void getStudents(String institute_id, String search) {
        swipe_refresh_layout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a user without an
            // institute id sends a body with no institute_id at all.
            jsonObject.put("institute_id",institute_id);
            jsonObject.put("search",search);
            jsonObject.put("page",page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A reply still on its way for an older page 0 or query would land on this request's page.
        if (studentCall != null) studentCall.cancel();
        studentCall = dataAPI.getStudentList(jsonObject);
        studentCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                swipe_refresh_layout.setRefreshing(false);
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // On page 0 the old rows are dropped and load-more is switched back on,
                        // since an earlier load may have switched it off after reaching its last
                        // page.
                        if (page == 0) {
                            studentAdapter.setMoreDataAvailable(true);
                            studentlist.clear();
                        }
                        // A null body or a missing "data" key throws into the catch below, which
                        // shows the generic error toast and leaves the list untouched.
                        JsonArray students = response.body().get("data").getAsJsonArray();
                        // The array is stored in DataShared and read back as the rows added below,
                        // so getStudentList must return exactly this reply's students.
                        dataShared.setStudentList(students);
                        // Example: page 0 returns 10 students, so the list is refilled with 10 and
                        // page becomes 1. If page 1 then returns none, load-more is switched off
                        // and page stays 1 until a reset.
                        if (dataShared.getStudentList().size() == 0) {
                            studentAdapter.setMoreDataAvailable(false);
                        } else {
                            page++;
                        }
                        studentlist.addAll(dataShared.getStudentList());
                        studentAdapter.notifyDataChanged();
                    } else {
                        // A non-200 reply's body is parsed as JSON and its "message" is shown when
                        // present. An unparsable body falls through to the catch and shows the
                        // generic toast.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.has("message")) {
                            showErrorToast(getString(R.string.failed), jObjError.getString("message"));
                        } else {
                            showErrorToast(getString(R.string.oops), getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                } catch (Exception e) {
                    showErrorToast(getString(R.string.oops), getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A cancelled call was replaced by a newer one or ended with the view. It
                // therefore neither stops the spinner that the newer request turned on nor shows a
                // failure toast.
                if (call.isCanceled()) return;
                swipe_refresh_layout.setRefreshing(false);
                Toast.makeText(getActivity(), "Fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // A reply after the screen has gone has nowhere to show; the next view's resume reloads.
        if (studentCall != null) studentCall.cancel();
        super.onDestroyView();
    }

    /**
     * Shows a long toast, such as "title, message".
     */
    private void showErrorToast(String title, String message) {
        Toast.makeText(getActivity(), title + ", " + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh() {
        // The swipe layout already shows its spinner. Resetting page makes the reply replace the
        // list instead of appending to it.
        page = 0;
        getStudents(user.getUserdata().getInstituteId(), search);
    }
}
