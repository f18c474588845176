/*
 * Shows the plan groups passed in the starting intent and lets the user open a group's activities
 * in a child screen. The selections that child returns are recorded, and on confirmation they are
 * appended to the stored "added_buckets" list. Tapping a row starts ActivitysPlanActivity for a
 * result, and the returned activity ids mark the matching ActivityPlan objects in listOfGroupPlans
 * as selected. The submit button runs validation, then showDialog, whose OK button calls onSubmit.
 * listOfGroupPlans is the state all these steps share: selections are read back from its nested
 * plans rather than kept in a separate list.
 */
package com.nornedex.efarming.mobile.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Adapter.GroupPlanAdapter;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Model.ActivityPlan;
import com.nornedex.efarming.mobile.Model.GroupPlan;
import com.nornedex.efarming.mobile.Util.LogoBranch;
import com.nornedex.efarming.mobile.Util.Tool;

import java.util.ArrayList;
import java.util.List;

public class GroupPlanActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Plot code from the starting intent; it is only shown in the confirmation dialog title.
     */
    String kodepetak;
    private List<GroupPlan> listOfGroupPlans;
    GroupPlanAdapter adapter;
    ListView listView;
    /**
     * Ties a child result to the request started in onItemClick; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int GROUP_PLAN_ACTIVITY_REQUEST_CODE = 110;
    /**
     * Extra keys a caller must use for the group list and plot code read in onCreate.
     */
    public static final String EX_PLANGROUP = "PLANGROUP_EX";
    public static final String EX_KODEPETAK = "KODEPETAK_EX";
    //SharedPreference
    SharedPreferences sharedpreferences;
    /**
     * Session values copied from the "MyPrefs" store; a missing key yields an empty string rather
     * than null. userId and branchId are written into every Bucket built in onSubmit.
     */
    String userId;
    String userName;
    String branchName;
    String branchId;
    String areaName;
    String positionName;
    String roleId;
    String roleName;
    String tokenId;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_plan);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userName = sharedpreferences.getString("userName", "");
        userId = sharedpreferences.getString("userId", "");
        branchName = sharedpreferences.getString("branchName", "");
        branchId = sharedpreferences.getString("branchId", "");
        areaName = sharedpreferences.getString("areaName", "");
        positionName = sharedpreferences.getString("positionName", "");
        roleId = sharedpreferences.getString("roleId", "");
        roleName = sharedpreferences.getString("roleName", "");
        tokenId = sharedpreferences.getString("tokenId", "");


        TextView user1 = (TextView) findViewById(R.id.user1);
        user1.setText(userName);

        TextView user2 = (TextView) findViewById(R.id.user2);
        user2.setText(userId);

        TextView user3 = (TextView) findViewById(R.id.user3);
        user3.setText(branchName + " - " + areaName);

        TextView user4 = (TextView) findViewById(R.id.user4);
        user4.setText(positionName);

        final ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        // The logo resource is chosen from the stored area id, not the branch id.
        int branch = LogoBranch.selectImages(sharedpreferences.getString("areaId", ""));
        ivLogo.setBackgroundResource(branch);

        // The caller must supply this list, because the adapter and every selection pass below
        // iterate it.
        listOfGroupPlans = getIntent().getParcelableArrayListExtra(EX_PLANGROUP);
        kodepetak = getIntent().getStringExtra(EX_KODEPETAK);
        // The adapter is given this same list, so selection flags set later live on the objects it
        // shows.
        adapter = new GroupPlanAdapter(GroupPlanActivity.this);
        adapter.setData(listOfGroupPlans);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new ArrayList is built from the tapped group's activities because
        // putParcelableArrayListExtra takes an ArrayList.
        ArrayList<ActivityPlan> activities = new ArrayList<>(listOfGroupPlans.get(position).getActivitys());
        Intent intent = new Intent(this, ActivitysPlanActivity.class);
        intent.putParcelableArrayListExtra("PLANACTIVITYS_EX", activities);
        intent.putExtra("GROUP_ITEM_EX", listOfGroupPlans.get(position).getItemProgressName());
        startActivityForResult(intent, GROUP_PLAN_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this screen's own request is applied; a cancelled child leaves
        // current selections untouched.
        if (requestCode == GROUP_PLAN_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            assert data != null;
            // Expected to hold the activity ids the user picked in the child screen.
            ArrayList<String> returnString = data.getStringArrayListExtra("EXTRA_ACTIVITY");
            updateGroup(returnString);

        }
    }

    /**
     * Marks every plan, in any group, whose activity id equals any returned id. It only ever sets
     * the flag to true, so selections from earlier rounds stay, and an id missing from the reply
     * does not clear a plan. A duplicate id just sets the same flag twice; for example, returned
     * ids [A3, A3] mark plan A3 once, in whichever group holds it.
     */
    private void updateGroup(List<String> activity) {


        for (GroupPlan group : listOfGroupPlans) {
            for (ActivityPlan plan : group.getActivitys()) {
                for (String idActivity : activity) {
                    if (plan.getActivityId().equals(idActivity)) {
                        plan.setSelected(true);
                    }
                }
            }
        }
    }


    /**
     * Collects selected plans in group order, then in plan order within each group; an empty
     * result means nothing is selected. Both validation and onSubmit rely on this single pass over
     * listOfGroupPlans.
     */
    private List<ActivityPlan> coutingActivity() {
        List<ActivityPlan> selectedActivity = new ArrayList<>();

        for (GroupPlan group : listOfGroupPlans) {
            for (ActivityPlan plan : group.getActivitys()) {
                if (plan.isSelected()) {
                    selectedActivity.add(plan);
                }
            }
        }

        return selectedActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The dialog opens only when validation finds a selection, so it never lists zero
                // activities.
                if (validation()) {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Appends the selected plans to the work list ("added_buckets") and opens HomeActivity, only when
     * at least one activity is selected. With no selection it does nothing.
     */
    public void onSubmit() {
        List<ActivityPlan> selectedActivity = coutingActivity();
        if (!selectedActivity.isEmpty()) {
            // On first use nothing is stored under this key; the null result is then replaced by
            // an empty list.
            ArrayList<Bucket> buckets = (ArrayList<Bucket>) Tool.read(this, "added_buckets");
            if (buckets == null) {
                buckets = new ArrayList<Bucket>();
            }
            for (ActivityPlan item : selectedActivity) {
                // Display key of eleven fields joined by "*", in this order: plan id, contract
                // number, progress item name, activity name, member farmer id, member farmer name,
                // planting month, variety name, land area, planting period and plot code; a land
                // area of 1.5 appears as "1.5" via String.valueOf.
                String text = item.getPlanId() + "*" + item.getNoKontrak() + "*" + item.getItemProgressName() + "*" + item.getActivityName() + "*" + item.getPetaniAnggotaId() + "*" + item.getPetaniAnggotaName() + "*" + item.getBulanTanam() + "*" + item.getVaritasName() + "*" + String.valueOf(item.getLuasLahan()) + "*" + item.getMasaTanam() + "*" + item.getKodePetak();
                // The Bucket constructor is positional, so this argument order must match its
                // parameter order exactly; branchId and userId come from preferences, every other
                // value from the plan.
                buckets.add(new Bucket(text, item.getItemProgressId(), item.getItemProgressName(), item.getPlanDate(), item.getWarna(), item.getActivityId(), item.getActivityName(), item.getPlanId(), item.getPetaniAnggotaId(), item.getPetaniAnggotaName(), item.getBulanTanam(), item.getJenisTebu(), item.getVaritasId(), item.getVaritasName(), String.valueOf(item.getLuasLahan()), item.getMasaTanam(), item.getStps(), item.getSawahTegal(), item.getNoKontrak(), item.getKodePetak(), branchId, item.getProsentase(), item.getAfdeling(), item.getNamaKebun(), item.getVaritasIdBaru(), item.getVaritasNameBaru(), userId, item.getBulanTanamBaru(), item.getKodePetakAddendum()));
            }
            // The whole list, old entries plus new ones, is written back under the same key, so
            // each submit appends, and submitting the same plans twice stores them twice.
            Tool.save(this, "added_buckets", buckets);
            // HomeActivity is started only after the list has been saved.
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }


    //Dialog
    public void showDialog() {
        // Builds a bulleted list: the text starts with "- ", and each selected name adds itself, a
        // newline and the next "- ".
        String activity = "- ";
        for (GroupPlan group : listOfGroupPlans) {
            for (ActivityPlan plan : group.getActivitys()) {
                if (plan.isSelected()) {
                    activity += plan.getActivityName() + "\n- ";
                }
            }
        }
        // Dropping the last two characters removes the dangling "- ": with Tanam and Pupuk
        // selected, "- Tanam\n- Pupuk\n- " becomes "- Tanam\n- Pupuk\n", keeping the final
        // newline.
        final String textAsli = activity.substring(0, activity.length() - 2);


        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_plan_popup);

        TextView title = (TextView) dialog.findViewById(R.id.tv_message);
        title.setText("Apakah Activity tersebut akan dilakukan pada petak " + kodepetak + " dalam waktu dekat?");

        TextView data = (TextView) dialog.findViewById(R.id.tv_activity);
        data.setText(textAsli);


        Button dialogButtonOk = (Button) dialog.findViewById(R.id.dialog_button_ok);
        // if button is clicked, submit and close the custom dialog
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting happens before the dialog is dismissed; onSubmit checks for
                // selections itself and does nothing if none remain.
                onSubmit();
                dialog.dismiss();
            }
        });
        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        // if button is clicked, close the custom dialog
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Returns false and shows a short toast when no plan is selected; otherwise it returns true
     * without any message.
     */
    public boolean validation() {
        boolean hasil = true;
        if (coutingActivity().size() < 1) {
            Toast.makeText(this, "Belum ada plan activity yang di pilih", Toast.LENGTH_SHORT).show();
            hasil = false;
        }
        return hasil;
    }
}
