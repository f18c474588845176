/*
 * Maps a branch code to the drawable resource id of its logo.
 */
package com.nornedex.efarming.mobile.Util;

import com.mgi.e_farming.R;

public class LogoBranch {
    /**
     * Codes match case-insensitively, so "0003" gives R.drawable.ic_logo_n11a. An unknown code
     * returns 0, which is never a valid resource id. A null branch throws NullPointerException at
     * the first comparison.
     */
    public static Integer selectImages(String branch){
        Integer logo=0;
        if (branch.equalsIgnoreCase("0000")){
            logo=R.drawable.ic_logo_holding;
        }
        else if (branch.equalsIgnoreCase("0001")){
            logo= R.drawable.ic_logo_2;
        }else if (branch.equalsIgnoreCase("0002")){
            logo =R.drawable.ic_logo_n14;
        }else if (branch.equalsIgnoreCase("0003")){
            logo =R.drawable.ic_logo_n11a;
        }else if (branch.equalsIgnoreCase("0004")){
            logo =R.drawable.ic_logo_n12;
        }else if (branch.equalsIgnoreCase("0005")){
            logo =R.drawable.ic_logo_n9;
        }else if (branch.equalsIgnoreCase("0006")){
            logo =R.drawable.ic_logo_n7;
        }else if (branch.equalsIgnoreCase("0007")){
            logo =R.drawable.ic_logo_n2;
        }
        return logo;
    }
}
