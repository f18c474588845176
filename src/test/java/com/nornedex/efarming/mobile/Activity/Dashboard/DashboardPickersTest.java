/*
 * Robolectric tests for the dashboard pickers of the kandir, kandir2 and holding users. Each test
 * signs in through LoginActivity, opens the picker with homeButton5, picks a spinner entry and
 * checks which chart screen opens and what it plots, against the records Backend holds. Three
 * helpers turn the current screen into comparable values: open returns the opened screen's class,
 * hosted names the fragment in frame_layout, and figures flattens a chart's data sets and x labels
 * into one string. Assertions compare that string whole or by prefix.
 */
package com.nornedex.efarming.mobile.Activity.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.mgi.e_farming.R;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Activity.DashboardActivity;
import com.nornedex.efarming.mobile.Activity.LoginActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartHoldingRealisasiActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartPieKesesuaianLahanHoldingActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartRealisasiHoldingActivity;
import com.nornedex.efarming.mobile.Activity.Dashboard.Holding.ChartRealisasiProtasHoldingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardPickersTest {
    /**
     * Runs the app through text steps such as "type <view> <text>" or "click <view>", and is
     * created anew in setUp for each test.
     */
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * The password convention for these users is the user id followed by 123. HomeActivityTest
     * expects every dashboard user to see homeButton5.
     */
    private void openPicker(String user) throws Exception {
        drive.step("type et_user_id " + user);
        drive.step("type et_password " + user + "123");
        drive.step("click btn_login");
        drive.step("click homeButton5");
    }

    /** Picks entry n of the picker's spinner, opens it and returns the class of the screen shown. */
    private Class<?> open(String spinner, int n) throws Exception {
        // Entries are picked from index 1 in these tests. Before any pick, button_open only shows
        // a toast (see the first test).
        drive.step("pick " + spinner + " " + n);
        drive.step("click button_open");
        // This is the class of whatever screen is current after the click, so a wrong entry shows
        // up as a class mismatch.
        return drive.current().getClass();
    }

    /** The fragment a chart host shows in frame_layout. */
    private String hosted() {
        // This throws a ClassCastException if the current screen is not a FragmentActivity, and a
        // NullPointerException if frame_layout holds no fragment.
        return ((FragmentActivity) drive.current()).getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout).getClass().getSimpleName();
    }

    /** Each data set of the chart as "label [y, ...]", then the x labels of the first data set's entries. */
    private String figures(String id) {
        // Each set becomes, for example, "RKAP [12.0, 8.0, 10.0]; ", and every set ends in "; ". A
        // chart with sets A and B and labels x and y therefore reads "A [..]; B [..]; [x, y]".
        Chart<?> chart = (Chart<?>) drive.view(id);
        StringBuilder out = new StringBuilder();
        for (IDataSet<?> set : chart.getData().getDataSets()) {
            List<Float> ys = new ArrayList<>();
            for (int i = 0; i < set.getEntryCount(); i++) ys.add(set.getEntryForIndex(i).getY());
            out.append(set.getLabel()).append(' ').append(ys).append("; ");
        }
        // Pie charts have no x axis, so only bar and line charts add labels. The label count comes
        // from the first data set, with one formatter call per index from 0 to n-1.
        if (chart instanceof BarLineChartBase) {
            List<String> xs = new ArrayList<>();
            int n = chart.getData().getDataSets().get(0).getEntryCount();
            for (int i = 0; i < n; i++) xs.add(chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis()));
            out.append(xs);
        }
        return out.toString();
    }

    @Test
    public void theKandirPickerOpensEachChartWithItsFigures() throws Exception {
        openPicker("kandir");
        assertTrue(drive.current() instanceof DashboardKandirActivity);
        // Clicking open before picking anything must leave the picker in place, with the toast as
        // the only feedback.
        drive.step("click button_open");
        assertEquals("Silahkan Pilih Dashboard dahulu", ShadowToast.getTextOfLatestToast());

        // The two arrays are paired by index, so entry i+1 expects host hosts[i] showing fragment
        // twins[i] in frame_layout.
        String[] twins = {"BarGroupRealisasiKandirFragment", "BarGroupRealisasiProstasKandirFragment",
                "PieKesesuaianLahanKandir", "BarKPIUnitKandir", "ProgressLuasanSKArealKandir"};
        Class<?>[] hosts = {ChartRealisasiKandirActivity.class, ChartRealisasiProtasActivity.class,
                ChartpieKesesuaianLahanActivity.class, ChartKPIUnitActivity.class, ChartprogresLuasanSKArealActivity.class};
        for (int i = 0; i < twins.length; i++) {
            assertEquals(hosts[i], open("spinn_chart_holding", i + 1));
            assertEquals(twins[i], hosted());
            // Back returns to the picker, so the next entry is picked from the same screen.
            drive.step("back");
        }

        // Entries 6 and 7 open screens that draw the horizontal bar chart themselves. They show
        // three mills with one value per mill in each series, and Kebon Agung is zero in both
        // series.
        assertEquals(ChartRealisasiActivity.class, open("spinn_chart_holding", 6));
        assertEquals("RKAP [12.0, 8.0, 10.0]; Serah Tanah [7.0, 4.0, 0.0]; [Sumber Manis, Rejo Agung, Kebon Agung]",
                figures("horizontalBar"));
        drive.step("back");
        assertEquals(ChartStatusKemajuanActivity.class, open("spinn_chart_holding", 7));
        assertEquals("Tepat Waktu [4.0, 2.0, 0.0]; Terlambat [2.0, 2.0, 0.0]; [Sumber Manis, Rejo Agung, Kebon Agung]",
                figures("horizontalBar"));
    }

    @Test
    public void aSeasonChangeReloadsTheMillsAndTheDetailShowsTheChosenMillsStages() throws Exception {
        openPicker("kandir2");
        open("spinn_chart_holding", 6);
        // Picking the second season reloads the chart, which then shows only two mills, so both
        // series shrink to two values.
        drive.step("pick spinner_masatanam 1");
        assertEquals("RKAP [15.0, 9.0]; Serah Tanah [5.0, 0.0]; [Sumber Manis, Rejo Agung]", figures("horizontalBar"));

        // btn_detail opens the first mill, Sumber Manis, whose RKAP 15 and Serah Tanah 5.0 match
        // the first values of the chart above.
        drive.step("click btn_detail");
        assertTrue(drive.current() instanceof ChartRealisasiDetailActivity);
        assertEquals("Detail PG Sumber Manis", drive.text("dashboard_title2"));
        assertEquals("RKAP: 15 | Serah Tanah: 5.0", drive.text("dashboard_title3"));
        String detail = figures("horizontalBar");
        // Set labels carry the long stage names, for example "Pemupukan I/Fertilizer Applicator
        // I", while the axis below uses the short form. startsWith allows further sets after the
        // seven stages.
        assertTrue(detail, detail.startsWith("Tanam/Kepras [5.0]; Pemupukan I/Fertilizer Applicator I [0.0]; Bumbun I/Terratyne I [0.0]; "
                + "Pupuk II [0.0]; Bumbun II/Terratyne II [0.0]; Kletek I [0.0]; Kletek II [0.0]; "));
        // the stage names are on the axis
        Chart<?> chart = (Chart<?>) drive.view("horizontalBar");
        List<String> axis = new ArrayList<>();
        // These are seven fixed indexes, one per stage, read from the axis formatter whatever the
        // set count.
        for (int i = 0; i < 7; i++) axis.add(chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis()));
        assertEquals("[Tanam/Kepras, Pemupukan I, Bumbun I, Pupuk II, Bumbun II, Kletek I, Kletek II]", axis.toString());
    }

    @Test
    public void theDetailShowsTheStagesTheServerSendsAndAnErrorStatusClosesItsLoading() throws Exception {
        // Dropping stages with progresId above 3 leaves data for the first three stages only, so
        // Pupuk II has no entries and prints as [].
        Backend.remove("dashboard_stages", s -> s.get("progresId").getAsInt() > 3);
        openPicker("kandir2");
        open("spinn_chart_holding", 6);
        drive.step("click btn_detail");
        assertTrue(drive.current() instanceof ChartRealisasiDetailActivity);
        assertTrue(figures("horizontalBar"), figures("horizontalBar").startsWith("Tanam/Kepras [7.0]; "
                + "Pemupukan I/Fertilizer Applicator I [5.5]; Bumbun I/Terratyne I [3.0]; Pupuk II []; "));

        // a token the server no longer knows
        Intent detail = new Intent(drive.current().getIntent()).putExtra("tokenId", "expired");
        drive.launch(detail);
        // The loading dialog must close even when the server rejects the token.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The progress detail gets the same extras plus pgName, and shows the rejected status as
        // the toast "Error 401".
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), ChartDetailKemajuanPekerjaan.class)
                .putExtras(detail).putExtra("pgName", "Sumber Manis"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Error 401", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workDoneByItsPlannedDateIsOnTimeAndTheDetailSplitsItPerWorkItem() throws Exception {
        openPicker("kandir");
        open("spinn_chart_holding", 7);
        // Entry 1 of spinner_branch selects PG Rejo Agung, which btn_detail then opens.
        drive.step("pick spinner_branch 1");
        drive.step("click btn_detail");

        assertTrue(drive.current() instanceof ChartDetailKemajuanPekerjaan);
        assertEquals("PG Rejo Agung", drive.text("dashboard_title3"));
        // PG Rejo Agung 2025/2026: Tanam on the day, Pemupukan I 5 days late, Bumbun I late, Pupuk II early,
        // Bumbun II planned but not done yet
        assertEquals("Tepat Waktu [1.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0]; Terlambat [0.0, 1.0, 1.0, 0.0, 0.0, 0.0, 0.0]; "
                + "[Tanam/Kepras, Pemupukan I, Bumbun I, Pupuk II, Bumbun II, Kletek I, Kletek II]", figures("horizontalBar"));
    }

    @Test
    public void theHoldingPickerOpensEachChartWithItsFigures() throws Exception {
        openPicker("holding");
        assertTrue(drive.current() instanceof DashboardHoldingActivity);

        assertEquals(ChartRealisasiHoldingActivity.class, open("spinn_chart", 1));
        // Holding charts are per PTPN rather than per mill: four series, each with one value per
        // PTPN.
        assertEquals("Permohonan [8.0, 2.0]; Survey [7.0, 1.0]; Evaluasi [6.0, 1.0]; Kontrak [5.0, 1.0]; [PTPN XIV, PTPN X]",
                figures("horizontalBar"));
        // The second season leaves only PTPN XIV, with smaller counts.
        drive.step("pick spinner_masatanam 1");
        assertEquals("Permohonan [2.0]; Survey [2.0]; Evaluasi [1.0]; Kontrak [1.0]; [PTPN XIV]", figures("horizontalBar"));
        drive.step("back");

        assertEquals(ChartRealisasiProtasHoldingActivity.class, open("spinn_chart", 2));
        // Values such as 43.33 are compared as printed floats, including their decimals.
        assertEquals("Sasaran [52.0, 60.0]; RKAP [43.33, 30.0]; SK Areal [32.5, 30.0]; [PTPN XIV, PTPN X]", figures("horizontalBar"));
        drive.step("back");

        assertEquals(ChartPieKesesuaianLahanHoldingActivity.class, open("spinn_chart", 3));
        // a PTPN of the holding is chosen; the pie's figures come from kesesuaianlahan (the chart issue's)
        drive.step("pick spinner_area 2");
        // The area spinner holds 8 entries, and index 2 is PTPN XIV.
        Spinner area = (Spinner) drive.view("spinner_area");
        assertEquals(8, area.getCount());
        assertEquals("PTPN XIV", area.getSelectedItem());
        drive.step("back");

        // The KPI entry reuses the kandir KPI screen and its fragment.
        assertEquals(ChartKPIUnitActivity.class, open("spinn_chart", 4));
        assertEquals("BarKPIUnitKandir", hosted());
        drive.step("back");

        assertEquals(ChartHoldingRealisasiActivity.class, open("spinn_chart", 5));
        // This chart loads only on btn_search after an area is chosen. Each series has one value
        // per stage, and Luas Total is Luas Pc plus Luas Ratoon, for example 3.0 + 4.0 = 7.0 and
        // 0.0 + 4.0 = 4.0.
        drive.step("pick spinner_area 2");
        drive.step("click btn_search");
        assertEquals("Luas Pc [3.0, 3.0, 3.0, 0.0, 0.0, 0.0, 0.0]; Luas Ratoon [4.0, 4.0, 4.0, 4.0, 0.0, 0.0, 0.0]; "
                + "Luas Total [7.0, 7.0, 7.0, 4.0, 0.0, 0.0, 0.0]; "
                + "[Tanam/Kepras, Pemupukan I, Bumbun I, Pupuk II, Bumbun II, Kletek I, Kletek II]", figures("horizontalBar"));
    }

    @Test
    public void eachCaneTypeFiltersThePlotsAndTrTsTakesThemAll() throws Exception {
        openPicker("holding");
        open("spinn_chart", 5);
        drive.step("pick spinner_area 2");
        // Index i of expected matches entry i of spinner_realisasi. The fourth entry is the sum of
        // the first three: Luas Pc 3.0 + 0.0 + 1.5 = 4.5, and Luas Total 7.0 + 2.5 + 1.5 = 11.0.
        String[] expected = {"Luas Pc [3.0]; Luas Ratoon [4.0]; Luas Total [7.0]",   // TS HGU
                "Luas Pc [0.0]; Luas Ratoon [2.5]; Luas Total [2.5]",                 // TS IPL/SEWA
                "Luas Pc [1.5]; Luas Ratoon [0.0]; Luas Total [1.5]",                 // TR
                "Luas Pc [4.5]; Luas Ratoon [6.5]; Luas Total [11.0]"};               // TR/TS: %, %
        for (int i = 0; i < expected.length; i++) {
            drive.step("pick spinner_realisasi " + i);
            drive.step("click btn_search");
            // the first stage (Tanam/Kepras) of each series
            assertEquals(expected[i], figures("horizontalBar").replaceAll(", [^\\]]*\\]", "]").replaceAll("; \\[.*", ""));
        }
        // another PTPN: only its own plots
        drive.step("pick spinner_area 1");
        // A new search is needed after changing the area; the other PTPN starts with 6.0 Pc in its
        // first two stages.
        drive.step("click btn_search");
        assertTrue(figures("horizontalBar").startsWith("Luas Pc [6.0, 6.0, 0.0"));
    }

    @Test
    public void theDashboardShowsItsThreeChartsAsWritten() throws Exception {
        // DashboardActivity is launched directly, without signing in. Each bottom item swaps the
        // fragment in frame_layout, and action_item3 is expected to show DashboardKeempatFragment.
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        assertEquals("DashboardPertamaFragment", hosted());
        drive.step("click action_item2");
        assertEquals("DashboardKeduaFragment", hosted());
        drive.step("click action_item3");
        assertEquals("DashboardKeempatFragment", hosted());
    }
}
