/*
 * Lists the signed-in user's "sent" buckets from local storage, newest first. onActivityCreated
 * keeps only the entries whose user id matches the one in "MyPrefs", and copies a subset of their
 * fields into fresh Bucket objects. It then sorts both the filtered copies and the full stored
 * list by their current-date string, and hands both to BucketSentAdapter. StringToDate turns each
 * date string into a Date, and EventDetailSortByDate orders the parsed values.
 */
package com.nornedex.efarming.mobile.BucketListFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mgi.e_farming.R;
import com.nornedex.efarming.mobile.Activity.BucketListActivity;
import com.nornedex.efarming.mobile.Adapter.BucketSentAdapter;
import com.nornedex.efarming.mobile.Item.Bucket;
import com.nornedex.efarming.mobile.Util.Tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class BucketListSentFragment extends Fragment {

    View v;
    BucketListActivity activity;
    private SharedPreferences sharedPreferences;
    ArrayList<Bucket> buckets;
    RecyclerView bucketList;
    BucketSentAdapter adapter;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_sent_bucket_list, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BucketListActivity) getActivity();

        sharedPreferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", "");

        bucketList = (RecyclerView) v.findViewById(R.id.bucket_list);
        bucketList.setLayoutManager(new LinearLayoutManager(activity));
        bucketList.setItemAnimator(new DefaultItemAnimator());

        buckets = (ArrayList<Bucket>) Tool.read(activity, "sent_buckets");
        if (buckets == null) {
            buckets = new ArrayList<>();
        }

        ArrayList<Bucket> listOfModel = new ArrayList<>();
        for (Bucket bucket : buckets) {
            Bucket _bucket = new Bucket();
            if(userId.equals(bucket.getUserId())) {
                _bucket.setModelNomorkontrak(bucket.getModelNomorkontrak());
                _bucket.setModelKodepetak(bucket.getModelKodepetak());
                _bucket.setModelMasatanam(bucket.getModelMasatanam());
                _bucket.setModelActivityBaruName(bucket.getModelActivityBaruName());
                _bucket.setModelItemProgressName(bucket.getModelItemProgressName());
                _bucket.setModelPlanId(bucket.getModelPlanId());
                _bucket.setModelNamaPetani(bucket.getModelNamaPetani());
                _bucket.setModelStSp(bucket.getModelStSp());
                _bucket.setCurrentDate(bucket.getCurrentDate());
                // The copy reads the entry's model percentage and stores it in the plain
                // prosentase field of the new Bucket.
                _bucket.setProsentase(bucket.getModelProsentase());
                _bucket.setNamaKebun(bucket.getNamaKebun());
                _bucket.setUserId(bucket.getUserId());
                listOfModel.add(_bucket);
            }
        }
        sortListByDate(listOfModel);

        // The full list is sorted in place too, so it follows the same newest-first order as the
        // filtered rows.
        sortListByDate(buckets);
        adapter = new BucketSentAdapter(activity, listOfModel, buckets);
        bucketList.setAdapter(adapter);
    }

    /**
     * Reloads "sent_buckets" and shows every stored entry exactly as read, passing the same list
     * as both adapter arguments, without the user filter or sort used in onActivityCreated.
     */
    public void refreshList() {
        buckets = (ArrayList<Bucket>) Tool.read(activity, "sent_buckets");
        if (buckets == null) {
            buckets = new ArrayList<>();
        }

        adapter = new BucketSentAdapter(activity, buckets, buckets);
        bucketList.setAdapter(adapter);
    }

    private void sortListByDate(ArrayList<Bucket> bucketArrayList){
        // Collections.sort is stable, so entries that compare equal keep their stored order.
        Collections.sort(bucketArrayList, new EventDetailSortByDate());
    }



    /**
     * Picks the dash or the slash pattern depending on whether the string contains "-". It tries
     * day-month-year with hours and minutes first, then day-month-year alone. For example, a
     * dd/MM/yyyy string without a time fails the first slash pattern and is parsed by the second.
     * If both patterns fail, the initial new Date() is returned, so an unparseable string reads as
     * the current time and sorts with the newest entries.
     */
    public static Date StringToDate(String theDateString){
        Date returnDate = new Date();

        if(theDateString.contains("-")){
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                returnDate =  dateFormat.parse(theDateString);
            } catch (ParseException e) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    returnDate = simpleDateFormat.parse(theDateString);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }
        else{
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            try {
                returnDate =  dateFormat.parse(theDateString);
            } catch (ParseException e) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    returnDate = simpleDateFormat.parse(theDateString);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return  returnDate;
    }

    // Newest first, compared by year, month, day, hour and minute
    private class EventDetailSortByDate implements Comparator<Bucket> {
        @Override
        public int compare(Bucket o1, Bucket o2) {
            // Both strings are parsed again on every comparison, so sorting n entries parses about
            // n log n pairs.
            Date date1 = StringToDate(o1.getCurrentDate());
            Date date2 = StringToDate(o2.getCurrentDate());
            // Calendar.getInstance uses the default time zone and locale, so the extracted fields
            // match the local time the strings were parsed in.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);

            //untuk date
            int yearDate1 = cal1.get(Calendar.YEAR);
            int yearDate2 = cal2.get(Calendar.YEAR);
            int monthDate1 = cal1.get(Calendar.MONTH);
            int monthDate2 = cal2.get(Calendar.MONTH);
            int dateDate1 = cal1.get(Calendar.DAY_OF_MONTH);
            int dateDate2 = cal2.get(Calendar.DAY_OF_MONTH);
            int hourDate1 = cal1.get(Calendar.HOUR_OF_DAY);
            int hourDate2 = cal2.get(Calendar.HOUR_OF_DAY);
            int minuteDate1 = cal1.get(Calendar.MINUTE);
            int minuteDate2 = cal2.get(Calendar.MINUTE);

            // Fields are compared from the largest unit to the smallest. For example, on the same
            // day, 10:05 against 09:59 returns -1 at the hour step, which puts 10:05 first.
            if(yearDate1 > yearDate2)
                return -1;
            if(yearDate1 < yearDate2)
                return  1;
            if(monthDate1 > monthDate2)
                return -1;
            if(monthDate1 < monthDate2)
                return  1;
            if(dateDate1 > dateDate2)
                return -1;
            if(dateDate1 < dateDate2)
                return 1;
            if(hourDate1 > hourDate2)
                return -1;
            if(hourDate1 < hourDate2)
                return 1;
            if(minuteDate1 > minuteDate2)
                return -1;
            if(minuteDate1 < minuteDate2)
                return 1;


            // Equal down to the minute counts as a tie; seconds play no part, since neither
            // pattern includes them.
            return 0;
        }
    }
}
