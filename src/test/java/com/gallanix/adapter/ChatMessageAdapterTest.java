/*
 * Robolectric test of ChatMessageAdapter: three messages parsed from JSON are shown in a
 * RecyclerView, with sender id 5 passed as the current user. It checks that the user's own message
 * uses a layout without a profile image, that times are reformatted, and that a photo is loaded
 * only when present. It also checks that rebinding a row to a photo-less message clears the old
 * image and that a row click hands its id and text to the listener.
 */
package com.gallanix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanix.AddStudentActivity;
import com.gallanix.ServerTest;
import com.gallanix.model.ChatMessage;
import com.gallanix.progressreport285.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageAdapterTest {

    /**
     * Gson's default lenient parsing accepts the single quotes. m1 is from sender 5, m2 has a
     * photo address and m3 an empty one.
     */
    private static final String THREAD = "["
            + "{'message_id':'m1','message_text':'Is the test on Monday?','message_created_date':'2021-03-05 14:07:00','sender_id':'5','sender_name':'Me','sender_photo':''},"
            + "{'message_id':'m2','message_text':'Yes, at ten.','message_created_date':'2021-03-05 14:09:30','sender_id':'2','sender_name':'Sir','sender_photo':'file:///sir.png'},"
            + "{'message_id':'m3','message_text':'Thanks','message_created_date':'2021-03-06 08:00:00','sender_id':'3','sender_name':'Riya','sender_photo':''}]";

    /**
     * Receives the id and text of the most recent click.
     */
    private final String[] clicked = new String[2];

    @Test
    public void showsTheUsersAndOthersMessagesInTheirLayoutsAndHandsOnClicks() throws Exception {
        // The activity only provides a context and a window; its content is replaced by the list
        // below.
        AppCompatActivity activity = Robolectric.setupActivity(AddStudentActivity.class);
        ArrayList<ChatMessage> messages = new Gson().fromJson(THREAD, new TypeToken<ArrayList<ChatMessage>>() {
        }.getType());
        ChatMessageAdapter adapter = new ChatMessageAdapter(activity, messages, 5);
        adapter.setOnClickListener((id, text) -> {
            clicked[0] = id;
            clicked[1] = text;
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the main looper until all three rows are laid out.
        ServerTest.waitFor(() -> list.getChildCount() == 3);

        View mine = list.getChildAt(0), sirs = list.getChildAt(1), riyas = list.getChildAt(2);
        // Message m1 is from sender 5, the current user, so its row has no profile image view.
        assertNull(mine.findViewById(R.id.image_message_profile));
        // A time in yyyy-MM-dd HH:mm:ss form is shown as dd/MM/yyyy HH:mm; the seconds are
        // dropped, so 14:09:30 shows as 14:09 below.
        assertEquals("05/03/2021 14:07", ((TextView) mine.findViewById(R.id.text_message_time)).getText().toString());
        assertEquals("Sir", ((TextView) sirs.findViewById(R.id.text_message_name)).getText().toString());
        assertEquals("Yes, at ten.", ((TextView) sirs.findViewById(R.id.text_message_body)).getText().toString());
        assertEquals("05/03/2021 14:09", ((TextView) sirs.findViewById(R.id.text_message_time)).getText().toString());
        // Glide keeps its request on the view it loads into; an empty photo loads nothing.
        assertNotNull(sirs.findViewById(R.id.image_message_profile).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertNull(riyas.findViewById(R.id.image_message_profile).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // A row that showed a photo and is bound again to a message without one shows none.
        ImageView photo = sirs.findViewById(R.id.image_message_profile);
        photo.setImageDrawable(new ColorDrawable(Color.BLUE));
        // Binds Sir's holder to position 2, Riya's message, which has an empty photo.
        adapter.onBindViewHolder(list.getChildViewHolder(sirs), 2);
        assertNull(photo.getDrawable());
        assertNull(photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // Clicking Riya's row must report m3 and its text.
        riyas.performClick();
        assertEquals("m3", clicked[0]);
        assertEquals("Thanks", clicked[1]);
    }
}
