/*
 * Small helpers: a blank-string check, the installed version name, and a Luhn check-digit test for
 * card numbers.
 */
package com.dm.ejc.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ExampleUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 银行卡号校验（Luhn）
     */
    public static boolean checkBankCard(String cardId) {
        // Anything other than 12 to 19 digits is rejected before the checksum, including null and
        // strings with spaces.
        if (cardId == null || !cardId.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardId.length() - 1, j = 0; i >= 0; i--, j++) {
            int d = cardId.charAt(i) - '0';
            // j counts from the rightmost digit, so every second digit from the right is doubled.
            // A doubled 7 gives 14, then 14 - 9 = 5.
            if (j % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
