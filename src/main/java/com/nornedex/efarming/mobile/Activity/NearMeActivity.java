package com.nornedex.efarming.mobile.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Util.LogoBranch;

/**
 * Near-me plot map (Home openMaps).
 * Placeholder: shows the common user header only; the screen itself is still to be written.
 * The search values live in static fields because Adapter/JsonParseNamakebun and
 * JsonParseKodePetakKebun read them through the static getters; masa tanam, kategori and nama
 * kebun stay null until the search form sets them (the parsers treat a null kategori as "giling").
 */
public class NearMeActivity extends AppCompatActivity {

    private static String token;
    private static String mt;
    private static String kategori;
    private static String namakebun;

    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_me);

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        token = sharedpreferences.getString("tokenId", "");

        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(sharedpreferences.getString("userName", ""));
        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(sharedpreferences.getString("userId", ""));
        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(sharedpreferences.getString("branchName", "") + " - "
                + sharedpreferences.getString("areaName", ""));
        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(sharedpreferences.getString("positionName", ""));

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);
    }

    public static String getToken() {
        return token;
    }

    public static String getMt() {
        return mt;
    }

    public static String getKategori() {
        return kategori;
    }

    public static String getNamakebun() {
        return namakebun;
    }
}
