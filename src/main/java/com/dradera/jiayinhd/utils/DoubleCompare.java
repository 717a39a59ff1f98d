/*
 * Orders two BigDecimal values by numeric value, with the sign of the result reversed.
 */
package com.dradera.jiayinhd.utils;

import java.math.BigDecimal;

public class DoubleCompare {
    /**
     * 比较两个小数的大小,大于返回-1 小于返回1 等于返回0
     */
    public static int compare(BigDecimal d1,BigDecimal d2){
        int result = 0;
        // compareTo ignores scale, so 2.0 and 2.00 give 0, and a null argument throws
        // NullPointerException.
        if (d1.compareTo(d2)<0)//d1 < d2
        {
            result = 1;
        } else if (d1.compareTo(d2)==0)//d1 == d2
        {
            result = 0;
        } else if (d1.compareTo(d2)>0)//d1 > d2
        {
            result = -1;
        }
        return result;
    }
}
