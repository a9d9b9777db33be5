/*
 * Whole-year age from a birth time, in the default time zone.
 */
package com.fenvitia.hehe14.util;

import java.util.Calendar;

public class DateUtil {

    /**
     * @param birth 生日，毫秒
     * @return 到今天的整岁数，今年的生日还没到就不算
     */
    public static long birth2Age(long birth) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        long age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // month*100+day orders dates within a year: today March 5 (205) is before a birthday on
        // March 6 (206), which takes one year off.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
