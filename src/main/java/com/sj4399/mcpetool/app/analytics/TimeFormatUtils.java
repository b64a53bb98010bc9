/*
 * Formats counts and timestamps for display. Timestamps are parsed with a per-thread yyyy-MM-dd
 * HH:mm:ss format and compared with McpeApplication.startTime, or with the current time when that
 * is 0, to produce relative labels. It also builds avatar image URLs whose query carries the time
 * of the last refreshTimestamp call, so calling that changes every URL built afterwards.
 */
package com.sj4399.mcpetool.app.analytics;

import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeFormatUtils {

    /**
     * SimpleDateFormat cannot be shared between threads, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createDateFormat();
        }

        protected SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    /**
     * Stays 0 until refreshTimestamp first runs.
     */
    private static long lastUpdateTime;

    public static final boolean isTenThousand(int content) {
        return content == 10000;
    }

    public static String formatDownloadCount(int content) {
        String result;
        if (content >= 1000) {// 大于1000则显示W为单位
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(1);
            decimalFormat.setGroupingSize(0);
            // Example: 12345 / 10000 = 1.2345, which floors to one digit as 1.2; 1500 gives 0.1
            // and 1000 gives 0.1.
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            result = ResourceUtils.getFormattedString(R.string.download_nums_2, decimalFormat.format((float) content / 10000f));
        } else {
            result = ResourceUtils.getFormattedString(R.string.download_nums, String.valueOf(content));
        }
        return result;
    }

    /**
     * 去掉后三位小数
     *
     * @param source 去掉小数点后面的
     * @return 结果
     */
    public static String removeDecimalPart(String source) {
        String result = "0";
        if (source != null) {
            result = source;
            // Removes every dot followed by one to three digits, so "12.50" gives "12", and
            // "1.2345" gives "15" because only ".234" is removed; null gives "0".
            Pattern pattern = Pattern.compile("(" + Pattern.quote(".") + "[0-9]{1,3})");
            Matcher matcher = pattern.matcher(result);
            if (matcher.find()) {
                result = matcher.replaceAll("");
            }
        }
        return result;
    }

    public static String formatRelativeTime(String source) {
        String result = "";
        int n = 1;
        Date srcTime = parseDate(source);
        if (srcTime == null) {
            return "未知";
        }

        Calendar cal = Calendar.getInstance();
        // A startTime of 0 means it is unset, so the current time is used instead.
        if (McpeApplication.startTime != 0) {
            cal.setTimeInMillis(McpeApplication.startTime);
        }
        Calendar d = Calendar.getInstance();
        d.setTime(srcTime);
        // Day numbers count whole UTC days since the epoch, so two times a few minutes apart on
        // either side of UTC midnight are one day apart.
        long dd = srcTime.getTime() / 1000l / 60 / 60 / 24;
        long cc = cal.getTimeInMillis() / 1000 / 60 / 60 / 24;
        // The absolute value means future times get the same labels as past ones.
        int distanceYesToday = Math.abs((int) (cc - dd));

        if (distanceYesToday == 0) {
            int hour = (int) (Math.abs(cal.getTimeInMillis() - srcTime.getTime()) / 1000 / 60 / 60);
            // Under an hour, minutes are shown, with a minimum of 1.
            if (hour == 0) {
                long min = Math.abs(cal.getTimeInMillis() - srcTime.getTime()) / 1000 / 60;
                result = Math.max(min, 1) + "分钟前";
            } else {
                result = hour + "小时前";
            }
        } else if (distanceYesToday == 1) {
            result = "昨天";
        } else if (distanceYesToday == 2) {
            result = "前天";
        } else if (distanceYesToday > 2 && distanceYesToday < 7) {
            result = distanceYesToday + "天前";
        } else if (distanceYesToday >= 7) {
            int weeks = distanceYesToday / 7;
            if (weeks < 4) {
                result = weeks + "周前";
            } else {
                // Reached from 28 days. For 45 days, 45 / 7 = 6 weeks, so the month branch runs
                // and 45 / 30 = 1 gives 1月前; 29 days gives 0 months, raised to 1.
                int monthes = distanceYesToday / 30;
                if (monthes < 12) {
                    monthes = monthes >= 1 ? monthes : n;
                    result = monthes + "月前";
                } else {
                    // For 400 days, 400 / 30 = 13 months is 12 or more, and 400 / 365 = 1 year.
                    int years = distanceYesToday / 365;
                    years = years >= 1 ? years : n;
                    result = years + "年前";
                }
            }
        }

        return result;
    }

    public static Date parseDate(String source) {
        Date srcTime = null;
        try {
            // Text that cannot be parsed returns null.
            srcTime = dateFormat.get().parse(source);
        } catch (ParseException e) {
        }
        return srcTime;
    }

    private static final String IMAGE_HOST = "http://avatars.example/";

    public static String buildImageUrl(String userHeadImgUrl) {
        // A null id becomes "0", and the timestamp query makes the URL change after each refresh.
        return IMAGE_HOST + (userHeadImgUrl == null ? "0" : userHeadImgUrl) + "/middle?" + lastUpdateTime;
    }

    public static void refreshTimestamp() {
        lastUpdateTime = new Date().getTime();
    }

    public static String formatTimeOrDate(String source) {
        Date srcTime = parseDate(source);
        if (srcTime == null) {
            return "未知";
        }
        String result = "";

        Calendar cal = Calendar.getInstance();
        if (McpeApplication.startTime != 0) {
            cal.setTimeInMillis(McpeApplication.startTime);
        }
        Calendar d = Calendar.getInstance();
        d.setTime(srcTime);
        long dd = srcTime.getTime() / 1000l / 60 / 60 / 24;
        long cc = cal.getTimeInMillis() / 1000 / 60 / 60 / 24;
        int distanceYesToday = Math.abs((int) (cc - dd));

        // Only today and yesterday get text, as a time or a date; any other day returns an empty
        // string.
        if (distanceYesToday == 0) {
            result = DateUtils.formatDate(source, "HH:mm");
        } else if (distanceYesToday == 1) {
            result = DateUtils.formatDate(source, "yyyy-MM-dd");
        }
        return result;
    }
}
