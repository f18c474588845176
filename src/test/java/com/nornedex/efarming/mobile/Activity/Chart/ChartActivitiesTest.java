/*
 * Robolectric tests of the chart screens each role reaches from the home buttons. Each test signs
 * a user in and opens a chart activity, then moves between tabs, series and seasons through Drive
 * steps. The text summary that chart() builds is compared with the values Backend's data should
 * give. Two shared strings cover charts that several roles show the same way.
 */
package com.nornedex.efarming.mobile.Activity.Chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornedex.efarming.backend.Backend;
import com.nornedex.efarming.backend.Drive;
import com.nornedex.efarming.mobile.Activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ChartActivitiesTest {
    private Drive drive;

    @Before
    public void setUp() throws Exception {
        drive = new Drive();
        drive.setUpDrive();
        drive.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Every test user's password is its user id followed by "123".
     */
    private void open(String userId, String button) throws Exception {
        drive.step("type et_user_id " + userId);
        drive.step("type et_password " + userId + "123");
        drive.step("click btn_login");
        drive.step("click " + button);
    }

    private void steps(String... steps) throws Exception {
        for (String s : steps) drive.step(s);
    }

    /** What the chart with that id shows: per data set its label, then name=value of each entry above zero. */
    private String chart(String id) {
        Chart<?> chart = (Chart<?>) drive.view(id);
        StringBuilder out = new StringBuilder();
        for (IDataSet<? extends Entry> set : chart.getData().getDataSets()) {
            out.append(out.length() > 0 ? "; " : "").append(set.getLabel()).append(":");
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Pie entries carry their own name, while bar and line entries take it from the
                // x-axis formatter at their index.
                String name = e instanceof PieEntry ? ((PieEntry) e).getLabel()
                        : chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis());
                // Going through Float.toString and BigDecimal drops float noise and trailing
                // zeros: 32.5f gives "32.5" and 20.0f gives "20".
                if (e.getY() > 0) out.append(' ').append(name).append('=')
                        .append(new BigDecimal(Float.toString(e.getY())).stripTrailingZeros().toPlainString());
            }
        }
        return out.toString();
    }

    /**
     * Shared by the mantan, general manager and direksi tests, which must show the same per-unit
     * values.
     */
    private static final String SK_AREAL = "Pencapaian SK Areal (%): PG Sumber Manis=32.5 PG Rejo Agung=20 PG Kebon Agung=62.5";
    private static final String KPI = "KPI Unit (%): PG Sumber Manis=50 PG Rejo Agung=33.33 PG Kebon Agung=100";

    @Test
    public void theMantanSeesTheTrendAndTheFourChartsOfItsUnitAndArea() throws Exception {
        open("mantan", "homeButton5");
        assertTrue(drive.current() instanceof ChartActivityMantan);
        // The trend chart stays hidden until series are chosen.
        assertFalse(drive.view("realization").isShown());

        // Two series are ticked in the dialog and confirmed with OK, and each becomes one data set
        // listed by month.
        steps("click checkbox_masatanam", "dialog Permohonan (18/19)", "dialog Kontrak (18/19)", "dialog OK");
        assertEquals("Permohonan (18/19): Mar=2 Apr=1; Kontrak (18/19): Mei=2", chart("realization"));
        drive.step("click action_item2");
        assertEquals(": Permohonan=6 Survey=5 Evaluasi=4 Kontrak=3", chart("pie"));
        drive.step("click action_item3");
        assertEquals(SK_AREAL, chart("horizontalBar"));
        drive.step("click action_item4");
        assertEquals(KPI, chart("bargraph"));
        drive.step("click action_item5");
        assertEquals(": Sesuai=10.5 Tidak sesuai=1.5", chart("pie"));
    }

    @Test
    public void theFieldDashboardShowsTheContractedAreaOfItsUnitByFourBreakdowns() throws Exception {
        open("asman", "homeButton6");
        assertTrue(drive.current() instanceof ChartActivityMantan1);

        assertEquals(": Sawah=2.5 Sawah Tadah Hujan=1 Tegalan=3", chart("pie"));
        drive.step("click action_item7");
        assertEquals("Luas Varietas (ha): BL=3 PS 862=3.5", chart("bargraph"));
        drive.step("click action_item8");
        assertEquals("Luas Bulan Tanam (ha): Mei=2.5 Jun=3 Jul=1", chart("bargraph"));
        drive.step("click action_item9");
        assertEquals("Luas Kategori Tebu (ha): PC=2.5 RT 1=4", chart("bargraph"));
    }

    @Test
    public void theGeneralManagerSeesTheTrendRealisationAndSkArealCharts() throws Exception {
        open("gm", "homeButton5");
        assertTrue(drive.current() instanceof ChartActivityGeneralManager);

        steps("click checkbox_masatanam", "dialog Survey (18/19)", "dialog Survey (17/18)", "dialog OK");
        assertEquals("Survey (18/19): Apr=2 Mei=1; Survey (17/18): Mei=1", chart("realization"));
        drive.step("click action_item2");
        assertEquals(": Permohonan=6 Survey=5 Evaluasi=4 Kontrak=3", chart("pie"));
        drive.step("click action_item3");
        assertEquals(SK_AREAL, chart("horizontalBar"));
    }

    @Test
    public void onAnApi27DeviceTheTrendLabelsKeepThousandsAndDecimals() throws Exception {
        open("gm", "homeButton5");
        steps("click checkbox_masatanam", "dialog Survey (18/19)", "dialog OK");
        IValueFormatter labels = ((Chart<?>) drive.view("realization")).getData().getDataSets().get(0).getValueFormatter();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 27 so the formatter takes its path for that API level. It is
        // restored in finally so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            // 1234.5 must come out with no grouping separator and its decimal kept, and 2.25 with
            // both decimals.
            assertEquals("1234.5", labels.getFormattedValue(1234.5f, null, 0, null));
            assertEquals("2.25", labels.getFormattedValue(2.25f, null, 0, null));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void theAsmanHasTheMantansFiveCharts() throws Exception {
        open("asman", "homeButton5");
        assertTrue(drive.current() instanceof ChartActivityAsman);

        // Like the mantan's screen, the trend chart stays hidden until series are picked.
        assertFalse(drive.view("realization").isShown());
        drive.step("click action_item4");
        assertEquals(KPI, chart("bargraph"));
    }

    @Test
    public void theAsmudHasItsTwoPiesAsWritten() throws Exception {
        open("asmud", "homeButton5");
        assertTrue(drive.current() instanceof ChartActivityAsmud);

        assertEquals("Example: January=20 Febuary=20 Mart=20 Aprl=50", chart("pierealizationefarming"));
        drive.step("click action_item2");
        assertEquals("Example: Sesuai=80 Tidak sesuai=20", chart("pie"));
    }

    @Test
    public void theDireksiSeesEveryUnitOfItsArea() throws Exception {
        open("direksi", "homeButton5");
        assertTrue(drive.current() instanceof ChartActivityKandir);

        // One data set per stage, each giving a value for every unit of the area.
        assertEquals("Permohonan: PG Sumber Manis=6 PG Rejo Agung=3 PG Kebon Agung=2; "
                + "Survey: PG Sumber Manis=5 PG Rejo Agung=2 PG Kebon Agung=2; "
                + "Evaluasi: PG Sumber Manis=4 PG Rejo Agung=1 PG Kebon Agung=2; "
                + "Kontrak: PG Sumber Manis=3 PG Rejo Agung=1 PG Kebon Agung=2", chart("bargraph"));
        drive.step("click action_item2");
        assertEquals(SK_AREAL, chart("horizontalBar"));
        drive.step("click action_item3");
        assertEquals(": Sesuai=25.5 Tidak sesuai=3.5", chart("pie"));
        drive.step("click action_item4");
        assertEquals(KPI, chart("bargraph"));
        drive.step("click action_item5");
        // Three data sets, one per target kind; the SK Areal row repeats the values of SK_AREAL.
        assertEquals("Sasaran (%): PG Sumber Manis=65 PG Rejo Agung=50 PG Kebon Agung=125; "
                + "RKAP (%): PG Sumber Manis=50 PG Rejo Agung=62.5 PG Kebon Agung=100; "
                + "SK Areal (%): PG Sumber Manis=32.5 PG Rejo Agung=20 PG Kebon Agung=62.5", chart("bargraph"));
    }

    @Test
    public void theChartsCountTheChosenSeasonOnly() throws Exception {
        open("mantan", "homeButton5");
        // Season 1 holds fewer applications. Stages with none in it are left out by chart(), so
        // only Permohonan and Survey remain.
        steps("click action_item2", "pick spinner_masatanam 1");
        assertEquals(": Permohonan=2 Survey=1", chart("pie"));
        steps("click action_item5", "pick spinner_masatanam 1");
        assertEquals(": Sesuai=3", chart("pie"));
    }

    @Test
    public void anApplicationCountsForItsOwnUnitAndAreaAndItsAreaOnceContracted() throws Exception {
        // Four plots vary unit, area and contract date. Only the first is in PG01, area 0002 and
        // contracted, and the second differs from it only in having no contract.
        for (String p : new String[]{"{unit:'PG01',areaId:'0002',kontrak:'2025-07-02'}", "{unit:'PG01',areaId:'0002',kontrak:''}",
                "{unit:'PG02',areaId:'0002',kontrak:'2025-07-02'}", "{unit:'PG01',areaId:'0003',kontrak:'2025-07-02'}"}) {
            JsonObject plot = new JsonParser().parse("{masaTanamId:'MT2025',luas:2,tipologi:'Tegalan',permohonan:'2025-06-20'}").getAsJsonObject();
            // The overrides are merged onto the base plot, replacing or adding keys.
            new JsonParser().parse(p).getAsJsonObject().entrySet().forEach(e -> plot.add(e.getKey(), e.getValue()));
            Backend.add("charts_plots", plot);
        }
        open("asman", "homeButton6");
        // Tegalan grows from 3 to 5, the 2 ha of the one contracted plot in the asman's unit and
        // area.
        assertEquals(": Sawah=2.5 Sawah Tadah Hujan=1 Tegalan=5", chart("pie"));
        drive.step("back");
        drive.step("click homeButton5");
        drive.step("click action_item2");
        // Permohonan grows by 2 (both PG01/0002 plots) and Kontrak by 1 (only the contracted one).
        // Survey and Evaluasi are unchanged.
        assertEquals(": Permohonan=8 Survey=5 Evaluasi=4 Kontrak=4", chart("pie"));
    }

    @Test
    public void aRefusedRequestEmptiesTheChart() throws Exception {
        open("mantan", "homeButton5");
        drive.step("click action_item4");
        // After Backend.reset the season request is refused, and the chart ends with no data
        // instead of keeping the earlier bars.
        Backend.reset();
        drive.step("pick spinner_masatanam 1");
        assertNull(((Chart<?>) drive.view("bargraph")).getData());
    }
}
