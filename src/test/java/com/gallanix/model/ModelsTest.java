/*
 * Checks that Gson fills the Dashboard and User models from JSON laid out as the server sends it,
 * read back through their getters, and that keys the JSON leaves out stay null.
 */
package com.gallanix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelsTest {

    @Test
    public void dashboardFillsFromTheServersJsonAndLeavesAbsentKeysNull() {
        // Single quotes parse because Gson's fromJson reads leniently. Keys and getters don't
        // share names: user_photo comes back through getmStudentPhoto and no_of_student through
        // getmNoOfStudent, and numbers sent as strings stay strings.
        Dashboard dashboard = new Gson().fromJson("{'aboutus':'Since 2001','chart':{'labels':['Jan']},"
                + "'allocate_sms':'500','used_sms':'120','no_of_student':'23','user_type':'institute',"
                + "'batch':[{'batch_name':'Morning'}],'exam':[{'exam_id':'1','exam_name':'Unit Test 1'}],"
                + "'gallery':[{}],'material':[{}],'student':[{'student_name':'Riya Kapoor'}],"
                + "'online_exam':{'exam_duration':'1:30','question_list':[{'que_title':'SI unit of force?'}]},"
                + "'admin_message':{'text':'Fees due'},'user_photo':'riya.png','no_of_materialVideo':'4'}", Dashboard.class);
        assertEquals("Since 2001", dashboard.getAboutus());
        assertNotNull(dashboard.getChartModel());
        assertEquals("120", dashboard.getmUsedSms());
        assertEquals("23", dashboard.getmNoOfStudent());
        assertEquals(1, dashboard.getmBatch().size());
        assertEquals("Unit Test 1", dashboard.getExam().get(0).getExamName());
        assertEquals(1, dashboard.getGallery().size());
        assertEquals("Riya Kapoor", dashboard.getStudent().get(0).getStudentName());
        assertEquals("1:30", dashboard.getmOnlineExam().getmExamDuration());
        assertEquals("SI unit of force?", dashboard.getmOnlineExam().getmQuestionList().get(0).getmQueTitle());
        assertNotNull(dashboard.getAdmin_message());
        assertEquals("riya.png", dashboard.getmStudentPhoto());
        assertEquals("4", dashboard.getmNoOfMaterialVideo());
        // No key in this JSON fills the student name, so it stays null even though the student
        // list holds a name.
        assertNull(dashboard.getStudentName());
        // An absent list is null, not empty.
        assertNull(new Gson().fromJson("{}", Dashboard.class).getExam());
    }

    @Test
    public void userdataFillsFromTheSignedInUsersJson() {
        Userdata userdata = new Gson().fromJson("{'userdata':{'email':'office@institute.in','institute_id':'7',"
                + "'batch_id':'3','access_progress_report':true,'sir_name':'Mr. Shah'}}", User.class).getUserdata();
        assertEquals("7", userdata.getInstituteId());
        assertEquals("3", userdata.getmBatchId());
        // A JSON true gives a boxed Boolean, so a flag the JSON leaves out, like the fee one, is
        // null rather than false.
        assertEquals(Boolean.TRUE, userdata.getAccessprogressreport());
        assertEquals("Mr. Shah", userdata.getSirName());
        assertNull(userdata.getAccesspayfees());
        assertEquals("office@institute.in", userdata.getEmail());
    }
}
