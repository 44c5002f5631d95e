package com.gallanix;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.adapter.StudentAdapter;
import com.gallanix.progressreport285.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the program's start under Robolectric, its host here, against the server's
 * stand-in, printing the students that the start screen lists. Run: mvn -q test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen extends ServerTest {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        System.out.println("Students on the start screen:");
        for (int i = 0; i < list.getChildCount(); i++) {
            StudentAdapter.MyViewHolder row = (StudentAdapter.MyViewHolder) list.getChildViewHolder(list.getChildAt(i));
            System.out.println("  " + row.txt_student_name.getText());
        }
    }
}
