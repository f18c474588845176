/*
 * Formats chart values with digit grouping and at most three decimals, dropping trailing zeros, so
 * 1234.5 shows as "1,234.5" and 0.12345 shows as "0.123".
 */
package com.nornedex.efarming.mobile.Util;

import android.os.Build;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MyValueFormatter3Digit implements IValueFormatter
{

    private DecimalFormat mFormat;

    public MyValueFormatter3Digit() {
        mFormat = new DecimalFormat("#,###.###");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String formattedValue;
        Double number;
        // On API 24 and below, the symbols are fixed to '.' for decimals and ',' for grouping.
        // Newer versions use the default locale's symbols, so a German locale gives "1.234,5".
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.N){
            Locale currentLocale = Locale.getDefault();
            DecimalFormatSymbols sym = new DecimalFormatSymbols(currentLocale);
            sym.setDecimalSeparator('.');
            sym.setGroupingSeparator(',');
            // Going through String.valueOf keeps the float's shortest decimal form, so 0.1f
            // becomes 0.1 rather than the 0.10000000149 that direct widening gives.
            number= Double.parseDouble(String.valueOf(value));
            String pattern = "#,###.###";

            DecimalFormat decimalFormat = new DecimalFormat(pattern, sym);
            formattedValue = decimalFormat.format(number);
        }
        else{
            number=Double.parseDouble(String.valueOf(value));
            String pattern = "#,###.###";
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            formattedValue = decimalFormat.format(number);
        }
        return formattedValue;
    }
}
