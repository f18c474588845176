/*
 * Robolectric tests of the asmud survey task list (ListTaskAsmudActivity) and its task screen
 * (SurveyAsmudActivity), checked against the surveys records held by Backend. setUp signs in and
 * opens the new-task list through home button 2. openFirstTaskAndPlan opens row 0 and fills the
 * variety and planting window before pressing buttonSurveyAsmud3. Each test then confirms with
 * dialog OK, cancels, pages through the confirmed list, or checks a refusal. survey() and rows()
 * read back a record's status and the list size after each step.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyAsmudActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
        drive.step("click homeButton2");
    }

    /**
     * Returns the first survey with the given surveyId, or null.
     */
    private static JsonObject survey(String id) {
        for (JsonObject s : Backend.records("surveys")) if (s.get("surveyId").getAsString().equals(id)) return s;
        return null;
    }

    private int rows() {
        return ((RecyclerView) drive.view("recycle_new_task")).getAdapter().getItemCount();
    }

    /**
     * variety or from may be null to skip that field, and to is only used together with from; the
     * window is set through two date dialogs, awalMt first and then akhirMt.
     */
    private void openFirstTaskAndPlan(String variety, String from, String to) throws Exception {
        drive.step("pick recycle_new_task 0");
        if (variety != null) {
            drive.step("type ac_varietas " + variety);
            drive.step("pick ac_varietas 0");
        }
        if (from != null) {
            drive.step("click awalMt");
            drive.step("date " + from);
            drive.step("dialog OK");
            drive.step("click akhirMt");
            drive.step("date " + to);
            drive.step("dialog OK");
        }
        drive.step("click buttonSurveyAsmud3");
    }

    @Test
    public void theNewTasksOfTheMillAreListed() throws Exception {
        assertTrue(drive.current() instanceof ListTaskAsmudActivity);
        assertEquals(2, rows());
        // The first row's statusName combines the status label with the survey id.
        assertEquals("Terupload - S005", drive.text("statusName"));
    }

    @Test
    public void aTaskShowsWhatTheOperatorUploaded() throws Exception {
        drive.step("pick recycle_new_task 0");

        assertTrue(drive.current() instanceof SurveyAsmudActivity);
        assertEquals("P005", drive.text("permohonanIdAsmud"));
        assertEquals("Petani 005", drive.text("petaniNameAsmud"));
        assertEquals("3506010101900005", drive.text("noKkAsmud"));
        assertEquals("08123450005", drive.text("noHpAsmud"));
        assertEquals("2026", drive.text("tahunTanamText"));
    }

    @Test
    public void confirmingSavesTheVarietyAndWindowAndMovesTheTask() throws Exception {
        // Confirming S005 must set status 4, store the variety id of the picked BM 16 suggestion
        // and the window in day-month-year form, and take the task off the new list, so it goes
        // from 2 rows to 1.
        openFirstTaskAndPlan("BM 16", "2026-05-01", "2026-06-30");
        drive.step("dialog OK");

        assertEquals("Survey S005 dikonfirmasi", ShadowToast.getTextOfLatestToast());
        assertTrue(drive.current() instanceof ListTaskAsmudActivity);
        assertEquals(1, rows());
        JsonObject s = survey("S005");
        assertEquals("4", s.get("status").getAsString());
        assertEquals("000000000079", s.get("varitasId").getAsString());
        assertEquals("01-05-2026", s.get("rencanaAwalTanamDate").getAsString());
        assertEquals("30-06-2026", s.get("rencanaAkhirTanamDate").getAsString());
        // action_item8 switches to the confirmed list, whose first row is now S005.
        drive.step("click action_item8");
        assertEquals("Dikonfirmasi - S005", drive.text("statusName"));
        assertEquals(11, rows());
    }

    @Test
    public void theVarietySuggestionsChangeOnlyWhenTheyArePublished() throws Throwable {
        drive.step("pick recycle_new_task 0");
        ArrayAdapter<?> varieties = (ArrayAdapter<?>) ((AutoCompleteTextView) drive.view("ac_varietas")).getAdapter();
        // lookUp runs the filter directly; the count stays 0 until typing makes the seven BM 16
        // suggestions appear.
        AddFieldActivityTest.lookUp(varieties.getFilter(), "BM 16");
        assertEquals(0, varieties.getCount());
        drive.step("type ac_varietas BM 16");
        assertEquals(7, varieties.getCount());
    }

    @Test
    public void cancellingNeedsAReasonAndStoresIt() throws Exception {
        // Row 1 is S006; pressing OK with no reason shows a toast and leaves its status at 3.
        drive.step("pick recycle_new_task 1");
        drive.step("click buttonSurveyAsmud2");
        drive.step("dialog OK");
        assertEquals("Input reason..", ShadowToast.getTextOfLatestToast());
        assertEquals("3", survey("S006").get("status").getAsString());

        // editText2 is the reason field of the cancel dialog; OK then saves status 5 with the
        // reason in keteranganBatal.
        drive.step("type editText2 Lahan sudah ditanami");
        drive.step("dialog OK");

        assertEquals("Survey S006 dibatalkan", ShadowToast.getTextOfLatestToast());
        assertEquals("5", survey("S006").get("status").getAsString());
        assertEquals("Lahan sudah ditanami", survey("S006").get("keteranganBatal").getAsString());
        assertEquals(1, rows());
    }

    @Test
    public void theConfirmedTasksComeTenAPageAndOpenReadOnly() throws Exception {
        drive.step("click action_item8");
        // The confirmed list starts with 11 rows and grows to 12 after row 10 is picked; row 11
        // then opens a task without a confirm button or window field, for which drive.text returns
        // null.
        assertEquals(11, rows());

        drive.step("pick recycle_new_task 10");
        assertEquals(12, rows());
        drive.step("pick recycle_new_task 11");

        assertEquals("P112", drive.text("permohonanIdAsmud"));
        assertEquals(null, drive.text("buttonSurveyAsmud3"));
        assertEquals(null, drive.text("awalMt"));
    }

    @Test
    public void confirmingWithoutAVarietyOrWithAWrongWindowIsRefusedOnTheScreen() throws Exception {
        // Three refusals, each checked on the screen before anything changes: no variety, a window
        // in the wrong year for the task's season, and an end before the start; back returns to
        // the list between them.
        openFirstTaskAndPlan(null, "2026-05-01", "2026-06-30");
        assertEquals("Varietas salah", ShadowToast.getTextOfLatestToast());

        drive.step("back");
        // the 2026/2027 season ("2627") is planted from 2026
        openFirstTaskAndPlan("BM 16", "2025-05-01", "2025-06-30");
        assertEquals("Tahun Tanam salah", ShadowToast.getTextOfLatestToast());

        drive.step("back");
        openFirstTaskAndPlan("BM 16", "2026-06-30", "2026-05-01");
        assertEquals("Bulan Tanam salah", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts has changed S005's status.
        assertEquals("3", survey("S005").get("status").getAsString());
    }

    @Test
    public void theServersRefusalShowsAndTheTaskStays() throws Exception {
        openFirstTaskAndPlan("BM 16", "2026-05-01", "2026-06-30");
        // The status is changed on the backend after the form is filled, so the server refuses the
        // confirmation with its not-found message and the screen stays open.
        survey("S005").addProperty("status", "5");
        drive.step("dialog OK");

        assertEquals("Survey S005 tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertTrue(drive.current() instanceof SurveyAsmudActivity);
    }

    @Test
    public void anUnknownSurveyShowsTheServersError() throws Exception {
        // Opens SurveyAsmudActivity directly with view=1 and surveyId=S999 as given in the step,
        // an id that none of the surveys has, so the toast carries the server's error and the
        // fields stay empty.
        drive.step("start SurveyAsmudActivity view=1 surveyId=S999");

        assertEquals("Survey S999 tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals("", drive.text("permohonanIdAsmud"));
    }
}
