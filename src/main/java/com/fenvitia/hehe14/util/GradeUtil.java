/*
 * The level is how many thresholds exp reaches: 320 passes 0, 100 and 300, giving 3; 30000 or more
 * gives 10.
 */
package com.fenvitia.hehe14.util;

public class GradeUtil {

    /** 每一级所需的经验，LV 1 从 0 开始 */
    private static final int[] EXP_OF_GRADE = {0, 100, 300, 600, 1000, 2000, 4000, 8000, 15000, 30000};

    public static int getGradeByExp(int exp) {
        int grade = 0;
        while (grade < EXP_OF_GRADE.length && exp >= EXP_OF_GRADE[grade]) {
            grade++;
        }
        return grade;
    }
}
