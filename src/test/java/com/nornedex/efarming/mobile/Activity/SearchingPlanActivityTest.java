/*
 * Robolectric tests of plan search for the asmud account, reached through home button 11. A season
 * and a contract number lead to PetakPlanActivity's plots, a plot leads to GroupPlanActivity's
 * plan groups, and a group leads to ActivitysPlanActivity. There the ticked activities are
 * confirmed and saved as buckets under added_buckets before HomeActivity returns. search() and
 * row() do the shared picking and list reading, and setUp signs in before each test. Other tests
 * check the no-plan dialog, the toast for an empty selection, when the contract suggestions
 * appear, and that setting an adapter's list again keeps its count.
 */
package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Adapter.ActivityPlanAdapter;
import com.nornedex.efarming.mobile.Adapter.GroupPlanAdapter;
import com.nornedex.efarming.mobile.Model.ActivityPlan;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchingPlanActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
        drive.step("click homeButton11");
    }

    /** Picks the season and the contract suggestion n for "K-2026", then submits. */
    private void search(int season, int contract) throws Exception {
        drive.step("pick spinn_masa_tanam " + season);
        drive.step("type ac_nomor_kontrak K-2026");
        // contract is a suggestion index, so it depends on the order of the two K-2026
        // suggestions: 0 is K-2026-001 and 1 is K-2026-002.
        drive.step("pick ac_nomor_kontrak " + contract);
        drive.step("click button_submit");
    }

    /**
     * Reads the text of view id in row n of the list_view on the current screen; the row must be
     * laid out, because getChildAt only returns attached children.
     */
    private String row(int n, int id) {
        ListView list = (ListView) drive.view("list_view");
        return ((TextView) list.getChildAt(n).findViewById(id)).getText().toString();
    }

    @Test
    public void aSeededContractIsFoundWithItsPlannedPlots() throws Exception {
        drive.step("type ac_nomor_kontrak K-2026");
        AutoCompleteTextView contracts = (AutoCompleteTextView) drive.view("ac_nomor_kontrak");
        assertEquals(2, contracts.getAdapter().getCount());
        assertEquals("K-2026-002 - Joko Susilo", contracts.getAdapter().getItem(1));
        search(1, 0);

        assertTrue(drive.current() instanceof PetakPlanActivity);
        assertEquals(2, ((ListView) drive.view("list_view")).getCount());
        assertEquals("Kode Petak : KR-01", row(0, R.id.tv_kode_petak));
        assertEquals("Petani : Petani 002", row(1, R.id.tv_petani));
    }

    @Test
    public void theContractSuggestionsChangeOnlyWhenTheyArePublished() throws Throwable {
        ArrayAdapter<?> contracts = (ArrayAdapter<?>) ((AutoCompleteTextView) drive.view("ac_nomor_kontrak")).getAdapter();
        // AddFieldActivityTest.lookUp runs the filter for K-2026 directly; the count must stay 0
        // until typing makes the two suggestions appear.
        AddFieldActivityTest.lookUp(contracts.getFilter(), "K-2026");
        assertEquals(0, contracts.getCount());
        drive.step("type ac_nomor_kontrak K-2026");
        assertEquals(2, contracts.getCount());
    }

    @Test
    public void groupsAndActivitiesSetAgainWithTheSameListStay() throws Exception {
        search(1, 0);
        drive.step("pick list_view 0");
        GroupPlanAdapter groups = (GroupPlanAdapter) ((ListView) drive.view("list_view")).getAdapter();
        List<GroupPlan> groupList = new ArrayList<>();
        // The same one-item list is set twice, and exactly one group must remain.
        groupList.add((GroupPlan) groups.getItem(0));
        groups.setData(groupList);
        groups.setData(groupList);
        assertEquals(1, groups.getCount());

        drive.step("pick list_view 0");
        ActivityPlanAdapter activities = (ActivityPlanAdapter) ((ListView) drive.view("list_view")).getAdapter();
        // The adapter is handed back its own list, and both activities must still be there
        // afterwards.
        List<ActivityPlan> activityList = activities.getData();
        activities.setData(activityList);
        assertEquals(2, activities.getCount());
    }

    @Test
    public void aPlotShowsItsPlanGroupsFromPlantingOn() throws Exception {
        search(1, 0);
        drive.step("pick list_view 0");

        assertTrue(drive.current() instanceof GroupPlanActivity);
        assertEquals(2, ((ListView) drive.view("list_view")).getCount());
        assertEquals("TANAM/KEPRAS", row(0, R.id.tv_group_name));
        // tv_plan_date carries its label before the date.
        assertEquals("Plan Date : 2026-11-25", row(0, R.id.tv_plan_date));
        assertEquals("PEMUPUKAN I/FERTILIZER APPLICATOR", row(1, R.id.tv_group_name));
    }

    @Test
    public void theChosenActivityReachesTheWorkList() throws Exception {
        search(1, 0);
        drive.step("pick list_view 0");
        drive.step("pick list_view 0");
        assertTrue(drive.current() instanceof ActivitysPlanActivity);
        assertEquals("TANAM/KEPRAS", drive.text("tv_group"));
        assertEquals("Sulam bibit", row(1, R.id.tv_activity_name));
        // The first activity is ticked, and btn_submit is clicked twice before the confirmation
        // text appears, which lists the ticked activity as a dash line.
        drive.step("click cb_item");
        drive.step("click btn_submit");
        drive.step("click btn_submit");
        assertEquals("Apakah Activity tersebut akan dilakukan pada petak KR-01 dalam waktu dekat?", drive.text("tv_message"));
        assertEquals("- Tanam bibit\n", drive.text("tv_activity"));
        drive.step("click dialog_button_ok");

        assertTrue(drive.current() instanceof HomeActivity);
        @SuppressWarnings("unchecked")
        List<Bucket> added = (List<Bucket>) Tool.read(RuntimeEnvironment.getApplication(), "added_buckets");
        assertEquals(1, added.size());
        assertEquals("PL002", added.get(0).getPlanId());
        assertEquals("asmud", added.get(0).getUserId());
        // content is the plan's fields joined by *, running from plan id and contract through
        // group and activity to the plot code at the end.
        assertEquals("PL002*K-2026-001*TANAM/KEPRAS*Tanam bibit*A001*Petani 001*Mei*BM 1677*2.5*MT2026*KR-01", added.get(0).getContent());
    }

    @Test
    public void aContractWithNoPlanInThatSeasonIsToldSo() throws Exception {
        // Season 0 with K-2026-001 has no plan, so the screen stays and shows the no-plan text;
        // dialog OK closes it before the next search.
        search(0, 0);
        assertTrue(drive.current() instanceof SearchingPlanActivity);
        assertTrue(drive.screen("no-plan").contains("Nomor Kontrak K-2026-001 dengan masatanam MT2025 belum dilakukan plan H"));
        drive.step("dialog OK");

        // K-2026-002 has a plot in 2026/2027, but no plan for it.
        search(1, 1);
        assertTrue(drive.current() instanceof SearchingPlanActivity);
        assertTrue(drive.screen("no-plan").contains("Nomor Kontrak K-2026-002 dengan masatanam MT2026 belum dilakukan plan H"));
    }

    @Test
    public void submittingGroupsWithNothingTickedAsksForAnActivity() throws Exception {
        search(1, 0);
        drive.step("pick list_view 0");
        // No activity is ticked before submitting, so the toast shows and nothing is written under
        // added_buckets, which reads back as null.
        drive.step("click btn_submit");

        assertTrue(drive.current() instanceof GroupPlanActivity);
        assertEquals("Belum ada plan activity yang di pilih", ShadowToast.getTextOfLatestToast());
        assertNull(Tool.read(RuntimeEnvironment.getApplication(), "added_buckets"));
    }
}
