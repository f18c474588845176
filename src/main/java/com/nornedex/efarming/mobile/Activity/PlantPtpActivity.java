/*
 * Shows a fixed, in-app list of estates in a vertical RecyclerView. addData fills ptpArrayList
 * with seven Ptp records, each holding a display name, an image URL from the constants below, a
 * short code string and an address. onCreate then hands that list to a PtpAdapter. No network or
 * stored data is read to build the list; the images are referenced only by remote URL. addData
 * must run before the adapter is created, since the adapter is given whatever ptpArrayList holds
 * at that moment.
 */
package com.nornedex.efarming.mobile.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Adapter.PtpAdapter;
import com.nornedex.efarming.mobile.Model.Ptp;

import java.util.ArrayList;

public class PlantPtpActivity extends AppCompatActivity {
    /**
     * Image URLs passed as the second Ptp constructor argument; changing one changes only the
     * picture shown for that entry.
     */
    private final String PTPN2 = "https://portal.example/efarming/pages/upload//PTPN_II.jpg";
    private final String PTPN3 = "https://portal.example/efarming/pages/upload//PTPN_III.jpg";
    private final String PTPN7 = "https://portal.example/efarming/pages/upload//PTPN_VII.jpg";
    private final String PTPN9 = "https://portal.example/efarming/pages/upload//PTPN_IX.jpg";

    private final String PTPN10 = "https://portal.example/efarming/pages/upload//PTPN_X.jpg";
    private final String PTPN11 = "https://portal.example/efarming/pages/upload//PTPN_XI.png";
    private final String PTPN12 = "https://portal.example/efarming/pages/upload//PTPN_XII.png";
    private final String PTPN14 = "https://portal.example/efarming/pages/upload//PTPN_XIV.jpg";

    RecyclerView rvPtp;
    private RecyclerView.Adapter adapter;
    private ArrayList<Ptp> ptpArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_ptp);

        addData();

        rvPtp = findViewById(R.id.recycle_plant_ptp);


        rvPtp.setHasFixedSize(true);
        rvPtp.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PtpAdapter(ptpArrayList,getApplicationContext());
        rvPtp.setAdapter(adapter);
    }



    void addData(){

        // A new list is built on every call, so the order of the add calls below is the display
        // order.
        ptpArrayList = new ArrayList<>();
        ptpArrayList.add(new Ptp("Example Estate II",PTPN2,"0007","Example Road 2, Sampleton"));
        ptpArrayList.add(new Ptp("Example Estate VII",PTPN7,"0006","Example Road 7, Sampleton"));
        ptpArrayList.add(new Ptp("Example Estate IX",PTPN9,"0005","Example Road 9, Sampleton"));
        ptpArrayList.add(new Ptp("Example Estate X",PTPN10,"0001","Example Road 10, Sampleton"));
        ptpArrayList.add(new Ptp("Example Estate XI",PTPN11,"0003","Example Road 11, Sampleton"));
        ptpArrayList.add(new Ptp("Example Estate XII",PTPN12,"0004","Example Road 12, Sampleton"));
        ptpArrayList.add(new Ptp("Example Estate XIV",PTPN14,"0002","Example Road 14, Sampleton"));
    }



}
