package com.nornedex.efarming.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Adapter.ItemGroupDetailAdapter;
import com.nornedex.efarming.mobile.Adapter.NotifikasiPlanAdapter;
import com.nornedex.efarming.mobile.Model.ActivityPlan;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.SwipeToReadCallback;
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
public class NotifikasiPlanActivityTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        drive.step("type et_user_id asmud");
        drive.step("type et_password asmud123");
        drive.step("click btn_login");
        drive.step("click homeButton10");
    }

    static String read(String collection, String id) {
        for (JsonObject o : Backend.records(collection)) if (o.get("notifId").getAsString().equals(id)) return o.get("read").getAsString();
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPlanNotificationBecomesAnAddedRow() throws Exception {
        drive.step("pick recycle_notif_plan 0");
        assertEquals("PEMUPUKAN I/FERTILIZER APPLICATOR", drive.text("tv_group_name"));
        drive.step("pick recycle_item_group 0");
        drive.step("pick select_dialog_listview 0");
        drive.step("dialog Continue");

        assertTrue(drive.current() instanceof BucketListActivity);
        assertEquals("K-2026-001 - PTK-0101 - MT2026", drive.text("tv_no_kontrak"));
        assertEquals("PEMUPUKAN I group By PEMUPUKAN I/FERTILIZER APPLICATOR", drive.text("tv_activity"));
        ArrayList<Bucket> added = (ArrayList<Bucket>) Tool.read(RuntimeEnvironment.getApplication(), "added_buckets");
        assertEquals(1, added.size());
        assertEquals("PL001", added.get(0).getPlanId());
        assertEquals("asmud", added.get(0).getUserId());
        assertEquals("Y", read("notifplans", "NP1"));
        assertEquals("Cukup", RuntimeEnvironment.getApplication().getSharedPreferences("MyRANGE", Context.MODE_PRIVATE).getString("rangeName2", null));
    }

    @Test
    public void aSwipedPlanThatAnotherAsmudNowHoldsIsMarkedHandled() throws Exception {
        for (JsonObject plot : Backend.records("plan_lahan")) if (plot.get("kodePetak").getAsString().equals("PTK-0101")) plot.addProperty("asmudId", "asmud2");
        RecyclerView list = (RecyclerView) drive.view("recycle_notif_plan");
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        new SwipeToReadCallback((NotifikasiPlanAdapter) list.getAdapter()).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        drive.settle();

        assertTrue(drive.current() instanceof NotifikasiPlanActivity);
        assertEquals("Tugas anda sudah digantikan asmud lain..", ShadowToast.getTextOfLatestToast());
        assertEquals("Y", read("notifplans", "NP1"));
        assertEquals(null, Tool.read(RuntimeEnvironment.getApplication(), "added_buckets"));
    }

    @Test
    public void planningWithNoOpenActivityOrARefusedUpdateIsToldSo() throws Exception {
        for (JsonObject a : Backend.records("plan_activities")) a.addProperty("stps", "S");
        drive.step("pick recycle_notif_plan 0");
        drive.step("pick recycle_item_group 0");
        drive.step("pick select_dialog_listview 0");
        drive.step("dialog Continue");
        assertTrue(drive.current() instanceof ItemGroupActivity);
        assertEquals("Belum ada plan activity yang bisa di pilih", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Tool.read(RuntimeEnvironment.getApplication(), "added_buckets"));

        // The session has ended by the time the notification is marked handled: the server answers 401.
        for (JsonObject a : Backend.records("plan_activities")) a.addProperty("stps", "P");
        drive.step("back");
        drive.step("pick recycle_notif_plan 0");
        Activity groups = drive.current();
        drive.step("pick recycle_item_group 0");
        drive.step("pick select_dialog_listview 0");
        Backend.reset();
        drive.step("dialog Continue");
        assertEquals("Update failed", ShadowToast.getTextOfLatestToast());
        assertFalse(groups.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPlotWithoutAnAreaCanBePassedOnAndPlanned() throws Exception {
        for (JsonObject plot : Backend.records("plan_lahan")) plot.remove("luasLahan");
        drive.step("pick recycle_notif_plan 0");
        assertTrue(drive.current() instanceof ItemGroupActivity);
        Parcel parcel = Parcel.obtain();
        drive.current().getIntent().getExtras().writeToParcel(parcel, 0);
        parcel.recycle();

        drive.step("pick recycle_item_group 0");
        drive.step("pick select_dialog_listview 1");
        ItemGroupDetailAdapter detail = (ItemGroupDetailAdapter) ((ListView) drive.view("list_view")).getAdapter();
        List<ActivityPlan> plans = new ArrayList<>();
        plans.add((ActivityPlan) detail.getItem(0));
        detail.setData(plans);
        detail.setData(plans);
        assertEquals(1, detail.getCount());
        drive.step("click txtclose");

        drive.step("pick recycle_item_group 0");
        drive.step("pick select_dialog_listview 0");
        drive.step("dialog Continue");
        assertTrue(drive.current() instanceof BucketListActivity);
        assertEquals(1, ((ArrayList<Bucket>) Tool.read(RuntimeEnvironment.getApplication(), "added_buckets")).size());
    }
}
