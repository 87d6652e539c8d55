package mdmf.example.com.allutil;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text helpers: null defaults, number and distance formats, styled spans and input checks.
 */
public class TextUtil {
    /** Times as the server sends them. */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String TEN_THOUSAND = "万";

    public static String getNullStr(String value) {
        return value == null ? "" : value;
    }

    public static Double getNullStr(Double value) {
        return value == null ? Double.valueOf(0) : value;
    }

    public static Long getNullStr(Long value) {
        return value == null ? Long.valueOf(0) : value;
    }

    public static boolean isTextBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /** Width in pixels of text drawn with the view's paint. */
    public static float getTextWidth(TextView textView, String text) {
        return textView.getPaint().measureText(getNullStr(text));
    }

    /** Two decimals, rounded half up, e.g. 3.5 gives "3.50". */
    public static String getDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Without trailing zeros, e.g. 12.50 gives "12.5" and 12.00 gives "12". */
    public static String getNumberLacDecimal(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    /** Counts from 10000 up in ten-thousands with one truncated decimal, e.g. 123456 gives "12.3万". */
    public static String getNumber(Context ctx, double value) {
        if (value >= 10000) {
            BigDecimal wan = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000))
                    .setScale(1, RoundingMode.DOWN);
            return wan.toPlainString() + TEN_THOUSAND;
        }
        return getNumberLacDecimal(value);
    }

    /** Whole counts; from 10000 up in whole ten-thousands, e.g. 123456 gives "12万". */
    public static String getNumberNoDecimal(Context ctx, long value) {
        if (value >= 10000) {
            return value / 10000 + TEN_THOUSAND;
        }
        return String.valueOf(value);
    }

    /** Draws the characters from start to end at proportion of the normal size. */
    public static CharSequence getSpannableTextSize(String text, float proportion, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Colours the first occurrence of part; text without it comes back unstyled. */
    public static CharSequence getSpannableTextColor(String text, String part, int color) {
        int start = text.indexOf(part);
        if (start < 0) {
            return text;
        }
        return getSpannableTextColor(text, start, part.length(), color);
    }

    /** Colours length characters from start. */
    public static CharSequence getSpannableTextColor(String text, int start, int length, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * @param time milliseconds since 1970 in digits, or "yyyy-MM-dd HH:mm:ss"
     * @throws IllegalArgumentException when time has another shape
     */
    public static Calendar getCalendar(String time) {
        if (time == null) {
            throw new IllegalArgumentException("no time");
        }
        Calendar calendar = Calendar.getInstance();
        if (time.matches("\\d+")) {
            calendar.setTimeInMillis(Long.parseLong(time));
            return calendar;
        }
        try {
            calendar.setTime(new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /** Distance in metres, shown as "800m" below a kilometre and as "1.2km" from there. */
    public static String juli(String metres) {
        if (isTextBlank(metres)) {
            return "";
        }
        double value = Double.parseDouble(metres.trim());
        if (value < 1000) {
            return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString() + "m";
        }
        return BigDecimal.valueOf(value / 1000).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    /** True for a char that belongs to an emoji: a surrogate half or a symbol or dingbat. */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF) || c == 0x200D || c == 0xFE0F;
    }

    public static boolean isChineseByBlock(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT;
    }

    /** @return false when the text holds an emoji */
    public static boolean checkEmoji(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isEmojiCharacter(c) && !isChineseByBlock(c)) {
                return false;
            }
        }
        return true;
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A real date written "yyyy-MM-dd". */
    public static boolean isTime(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
