package com.nornedex.efarming.mobile.Util;

import android.os.Build;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats chart values rounded to three decimals, with separate paths by API level.
 */
public class MyValueFormatter implements IValueFormatter
{

    private DecimalFormat mFormat;
    private  Double rounded;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String formattedValue;
        // On API 27 the value is rounded to three places without grouping, with '.' as decimal
        // separator, and then parsed.
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.O_MR1){
            DecimalFormat df = new DecimalFormat("0");
            DecimalFormat formatter = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
            String yournumberformatted = formatter.format(value);
            rounded=Double.valueOf(yournumberformatted);
        }else if(Build.VERSION.SDK_INT==Build.VERSION_CODES.P){
            DecimalFormat myformatter = new DecimalFormat("#,###.###");
            // Rounds to three places with Locale.US so the dot parses: 2.34567 becomes 2.346 and
            // displays as "2.346".
            rounded=Double.valueOf(String.format(Locale.US, "%.3f", value));
        }
        else if(Build.VERSION.SDK_INT==Build.VERSION_CODES.N||Build.VERSION.SDK_INT==Build.VERSION_CODES.N_MR1){
            rounded=Double.valueOf(String.format(Locale.US, "%.3f", value));
        }
        else {
            // Locale.US keeps '.' as decimal separator so parseDouble can read it
            String doubelDec = String.format(Locale.US, "%.3f" ,value);
            rounded=Double.parseDouble(doubelDec);
        }
        // Double.toString drops trailing zeros past one decimal; toPlainString writes its
        // scientific notation of 10^7 and above out, so "1.0E7" shows as "10000000".
        formattedValue = new BigDecimal(rounded.toString()).toPlainString();
        return formattedValue;
    }
}
