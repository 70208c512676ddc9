package com.altarel.base.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Text helpers for display.
 */
public class StrUtils {

    /**
     * "0x12ab…cd34" style: the first 6 and last 4 characters.
     */
    public static String getDisplayWalletAddress(String address) {
        if (TextUtils.isEmpty(address) || address.length() <= 10) return address;
        return address.substring(0, 6) + "..." + address.substring(address.length() - 4);
    }

    /**
     * e.g. 999 -> "999", 1250 -> "1.2K", 3400000 -> "3.4M".
     */
    public static String formatCount(int count) {
        if (count < 1000) return String.valueOf(count);
        if (count < 1000000) return trim(BigDecimal.valueOf(count / 100 / 10.0)) + "K";
        return trim(BigDecimal.valueOf(count / 100000 / 10.0)) + "M";
    }

    /**
     * At most two decimals, no trailing zeros: 12.0 -> "12", 3.456 -> "3.46".
     */
    public static String formatNumber(double number) {
        return trim(BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP));
    }

    public static String formatSBTCount(float count) {
        return trim(new BigDecimal(Float.toString(count)).setScale(2, RoundingMode.HALF_UP));
    }

    private static String trim(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /**
     * e.g. "alice@mail.com" -> "al***@mail.com".
     */
    public static String getMaskedEmail(String email) {
        if (TextUtils.isEmpty(email) || email.indexOf('@') < 0) return email;
        int at = email.indexOf('@');
        return email.substring(0, Math.min(2, at)) + "***" + email.substring(at);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getUnReadCountDisplay(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * The base64 body of a PEM public key, without the BEGIN/END lines and whitespace.
     */
    public static String formatServerPublicKey(String key) {
        if (key == null) return null;
        return key.replaceAll("-----(BEGIN|END)[A-Z ]*-----", "").replaceAll("\\s", "");
    }

    /**
     * The first character, upper-cased, e.g. "bob" -> "B".
     */
    public static String getTopChar(String text) {
        String t = text == null ? "" : text.trim();
        return t.isEmpty() ? "" : t.substring(0, t.offsetByCodePoints(0, 1)).toUpperCase(Locale.ROOT);
    }
}
