package com.misara.utils;

import java.util.Calendar;

/**
 * Chinese resident ID numbers: 18 digits (the last a checksum digit or X) or the old 15 digits.
 */
public final class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private IdCardUtils() {
    }

    /** Digits, a real birth date not in the future, and for 18 digits the ISO 7064 checksum. */
    public static boolean isValidIdCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.length() == 18) {
            if (!id.substring(0, 17).matches("\\d{17}")) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11) && birthDate(id) != null;
        }
        return id.length() == 15 && id.matches("\\d{15}") && birthDate(id) != null;
    }

    /** "男" when the sequence digit (17th of 18, 15th of 15) is odd, otherwise "女". */
    public static String getSexFromIdCard(String id) {
        int digit = id.charAt(id.length() == 18 ? 16 : 14) - '0';
        return digit % 2 == 1 ? "男" : "女";
    }

    /** Age in whole years today; 0 when the number holds no valid birth date. */
    public static int getAgeFromIdCard(String id) {
        Calendar birth = id == null ? null : birthDate(id);
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** Birth date from yyyyMMdd (18 digits) or yyMMdd (15 digits, 19yy); null if not a past date. */
    private static Calendar birthDate(String id) {
        String date;
        if (id.length() == 18) {
            date = id.substring(6, 14);
        } else if (id.length() == 15) {
            date = "19" + id.substring(6, 12);
        } else {
            return null;
        }
        if (!date.matches("\\d{8}")) {
            return null;
        }
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setLenient(false);
        try {
            c.set(year, month - 1, day);
            c.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (year < 1900 || c.after(Calendar.getInstance())) {
            return null;
        }
        return c;
    }
}
