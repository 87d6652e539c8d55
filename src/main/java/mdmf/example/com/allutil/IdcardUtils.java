/*
 * Validates an ID number by trimming and upper-casing it, then picking a rule by length. 18
 * characters need 17 digits, a birth date at positions 6 to 13 and a matching check character
 * computed from those digits. 15 characters need all digits and a six-digit birth date, read as a
 * 1900s year. Both rules pass the date to isDate, which rejects impossible dates and dates in the
 * future.
 */
package mdmf.example.com.allutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland Chinese resident ID number: 18 characters (17 digits and a check character,
 * GB 11643) or the older 15 digits, each with a real date of birth.
 */
public class IdcardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x match the 'X' that checkCode can return.
        String card = idCard.trim().toUpperCase(Locale.US);
        if (card.length() == 18) {
            // The digit test runs first and && short-circuits, so checkCode only sees digits and
            // card.charAt(i) - '0' stays within 0 to 9.
            return card.substring(0, 17).matches("\\d{17}")
                    && isDate(card.substring(6, 14), "yyyyMMdd")
                    && checkCode(card) == card.charAt(17);
        } else if (card.length() == 15) {
            // A 15-digit number carries a two-digit year, so "800101" at positions 6 to 11 is
            // checked as "19800101".
            return card.matches("\\d{15}") && isDate("19" + card.substring(6, 12), "yyyyMMdd");
        }
        return false;
    }

    private static char checkCode(String card) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the 17 digits is multiplied by the weight at its position, and the sum modulo 11
        // picks the character: a sum of 189 gives 189 % 11 = 2, so CHECK_CODES[2], 'X'.
        return CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(value);
            // A date after now fails the check, while today and earlier dates pass.
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
