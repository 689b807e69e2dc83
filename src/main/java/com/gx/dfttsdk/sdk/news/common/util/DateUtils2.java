/*
 * Converts between timestamps, formatted date strings and Chinese relative-time labels such as
 * minutes, hours or days ago. Formatters are built per call, except that the three Chinese-date
 * methods reassign the shared static dateFormat field before each use, so its earlier value never
 * matters. Relative labels compare the input with the clock at call time, so the same input gives
 * different text as time passes.
 */
package com.gx.dfttsdk.sdk.news.common.util;

import android.text.TextUtils;

import com.gx.dfttsdk.news.core_framework.utils.text.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils2 {
    public static int toInt(Object value, int defaultValue) {
        if(value == null)return 0;
        try {
            // Parses the value's toString as a decimal int; text that is not a valid int, such as
            // "12a" or a number beyond int range, yields defaultValue.
            return Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 获取当前日期，格式为yyMMdd
     *
     * @return yyMMdd格式的日期
     */
    public static String getCurrentDateCompact() {
        String str = "";
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        str = formatDate("yyyyMMdd", date);
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            // formatDate gives an eight-character yyyyMMdd string, and dropping its first two
            // characters leaves a two-digit year followed by month and day.
            return str.substring(2);
        }
    }


    /**
     * The argument is taken in milliseconds. For example, 3725000 gives 3725 s,
     * formatted as 1:02:05; 65000 gives 01:05.
     */
    public static String formatDuration(int durationMillis){
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = durationMillis / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    //当前时间-传入的时间
    public static String getRelativeTime(long time){

        long currentTime=System.currentTimeMillis();
        //计算分钟数
        int m=(int) ((currentTime-time)/(1000*60));
        // Zero or negative minutes, including a future time, give the within-one-minute label.
        // Values from 1 to 60 give minutes, so exactly 60 reads as 60 minutes rather than one
        // hour.
        if(m>0){
            if(m<=60){
                return m+"分钟前";
            }
            //计算小时数
            int s=m/60;
            // From 61 to 1439 minutes the label is whole hours; for example, 150 minutes gives s =
            // 2, which is shown as 2 hours ago. A full day or more falls through to an MM-dd HH:mm
            // date.
            if(m<1440 && m>=60){
                return (s)+"小时前";
            }
        }else{
            return "1分钟内";
        }
        //时间date对象
        Date date = new Date(time);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(date);

    }
    public static String getChineseDate(String patter){
        Date   today   =   new   Date();
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String chineseDate = dateFormat.format(today);
        return chineseDate;
    }

    public static String formatDate(String p, Date date) {
        if (p == null || p.length() == 0)
            return "";
        return new SimpleDateFormat(p).format(date);
    }

    public static long parseChineseDate(String str_chinese_date){
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date();
        try{
            date = dateFormat.parse(str_chinese_date);
        }catch (ParseException pe){
        }
        // If parsing fails, date keeps the new Date() assigned above, so an unparsable string
        // yields the current time rather than an exception.
        return date.getTime();
    }

    public static String getCurrentTime() {
        String currentTime = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date();


        currentTime = simpleDateFormat.format(date);
        return currentTime;
    }

    public static String getRelativeDayTime(long time){
        int num = (int) ((System.currentTimeMillis()-time)/(1000*60));
        // Elapsed minutes pick the bucket: under a day shows HH:mm, 24 to 48 hours prefixes
        // yesterday, and 48 to 72 hours prefixes the day before. Anything else, including a future
        // time, gives the three-days-ago label. For example, 30 hours ago is 1800 minutes and
        // lands in the second bucket.
        if(num>=0 && num<24*60){
            Date date = new Date(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(date);
        }else if(num>=24*60 && num<48*60){
            Date date = new Date(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return "昨天"+simpleDateFormat.format(date);
        }else if(num>=48*60 && num<72*60){
            Date date = new Date(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return "前天"+simpleDateFormat.format(date);
        }else{
            return "3天前";
        }
    }

    /**
     * 返回一个示例格式：2015年08月18日
     *
     * @return String
     */
    public static String getChineseDateNow()
    {
        Date   today   =   new   Date();
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String chineseDate = dateFormat.format(today);
        return chineseDate;
    }

    public static String dateStringToTimestamp(String dateString){
        if(StringUtils.isEmpty(dateString)) {
            return "";
        }
        String result = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date date = format.parse(dateString);
            // Keeping the first 10 digits of the millisecond value gives seconds for present-day
            // dates. The pattern uses HH, so the hour is on the 24-hour clock.
            result = String.valueOf(date.getTime()).substring(0, 10);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

	public static String chineseDateToTimestamp(String chineseDate){
		String result = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		try {
		    Date date = format.parse(chineseDate);
            // As in dateStringToTimestamp, the first ten digits of the millisecond value are kept
            // as seconds; a parse failure leaves result null.
            result = String.valueOf(date.getTime()).substring(0, 10);
		}
		catch (ParseException e) {
		    e.printStackTrace();
		}
		return result;
	}

    public static String formatHourFromTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd:HH");
        long lt = new Long(timestamp);
        // The input is a seconds timestamp that must fit in an int. Multiplying by 1000L keeps the
        // product in long arithmetic, and the output is day-of-month and hour separated by a
        // colon.
        int heiquchulishu = Integer.parseInt(timestamp);
        Date date = new Date(heiquchulishu * 1000L);
        String res = sdf.format(date);
        return res;
    }

    /**
     * 时间转换
     *
     * @param timestamp 秒级时间戳
     * @return 相对当前的时间描述
     */
    public static String formatTimeAgo(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        StringBuffer result = new StringBuffer();
        long l = Long.parseLong(timestamp);
        long time = System.currentTimeMillis() - l * 1000;
        long seconds = (long) Math.ceil(time / 1000L);
        // minutes, hours and days use float division, so Math.ceil rounds them up, while seconds
        // comes from integer division. For 90 seconds ago, seconds is 90, minutes is ceil(1.5) =
        // 2, and hours and days are both 1.
        long minutes = (long) Math.ceil(time / 60L / 1000.0F);
        long hours = (long) Math.ceil(time / 60L / 60L / 1000.0F);
        long days = (long) Math.ceil(time / 24L / 60L / 60L / 1000.0F);
        // The first unit whose rounded-up count exceeds one wins. The 90-second case skips days
        // and hours and gives 2 minutes; 30 seconds ago has minutes 1 and falls through to 30
        // seconds. A gap of one second or less gives the just-now label.
        if (days - 1 > 0) {
            result.append(days + "天");
        } else if (hours - 1 > 0) {
            // Rounding up can push hours to 24 while days is still 1; for example, 23.5 hours
            // gives hours 24, which is shown as one day.
            if (hours >= 24) {
                result.append("1天");
            } else {
                result.append(hours + "小时");
            }
        } else if (minutes - 1 > 0) {
            if (minutes == 60) {
                result.append("1小时");
            } else {
                result.append(minutes + "分钟");
            }
        } else if (seconds - 1 > 0) {
            if (seconds == 60) {
                result.append("1分钟");
            } else {
                result.append(seconds + "秒");
            }
        } else {
            result.append("刚刚");
        }
        if (!result.toString().equals("刚刚")) {
            result.append("前");
        }
        return result.toString();
    }

    /**
     * 日期解析 正则
     */
    private static final Pattern DATE_TIME_PATTERN = Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2})[\\s]+([0-9]{2}):([0-9]{2}):([0-9]{2})");

        private static SimpleDateFormat dateFormat = null;

    public static Calendar parseCalendar(String input) {
        // find() matches the yyyy-MM-dd HH:mm:ss form anywhere inside the input, so surrounding
        // text is ignored; input with no match returns null.
        Matcher matcher = DATE_TIME_PATTERN.matcher(input);
        Calendar cal = Calendar.getInstance();
        if (matcher.find()) {
            // Calendar months are zero-based, hence the minus one on the month group. This
            // six-field set leaves the millisecond field at the value it got from
            // Calendar.getInstance.
            cal.set(
                    matcher.group(1) == null ? 0 : toInt(matcher.group(1), 0),
                    (matcher.group(2) == null ? 0 : toInt(matcher.group(2), 0) - 1),
                    matcher.group(3) == null ? 0 : toInt(matcher.group(3), 0),
                    matcher.group(4) == null ? 0 : toInt(matcher.group(4), 0),
                    matcher.group(5) == null ? 0 : toInt(matcher.group(5), 0),
                    matcher.group(6) == null ? 0 : toInt(matcher.group(6), 0)
            );
        } else {
            return null;
        }
        return cal;
    }

    public static String getTimeAgoText(String time) {
        String out = "";
        if (time == null) return out;
        // A null input returns an empty string, while text that does not match the date-time
        // pattern is returned unchanged.
        Calendar pastDate = parseCalendar(time);
        if (pastDate == null) {
            return time;
        }
        Calendar currentDate = Calendar.getInstance();
        long currentTime = currentDate.getTimeInMillis();
        long pastTime = pastDate.getTimeInMillis();

        long diff = currentTime - pastTime;
        int y = currentDate.get(Calendar.YEAR);
        int m = currentDate.get(Calendar.MONTH);
        int d = currentDate.get(Calendar.DAY_OF_MONTH);

        // Under a minute is just now, and under an hour counts whole minutes; for example, a diff
        // of 150000 ms gives 2 minutes.
        if (diff < 1 * 60 * 1000) {
            //1分钟都不到
            out = "刚刚";
        } else if (diff >= 1 * 60 * 1000 && diff < 60 * 60 * 1000) {
            //大于1分钟，小于一小时

            out = String.format("%s分钟前", diff / 60 / 1000);
        } else {
            //本日凌晨
            currentDate.set(y, m, d, 0, 0, 0);
            if (pastTime >= currentDate.getTimeInMillis()) {
                out = String.format("%s小时前", diff / 60 / 60 / 1000);
            } else {
                //昨日凌晨
                currentDate.set(y, m, d - 1, 0, 0, 0);
                // Calendar is lenient by default, so d - 1 or d - 2 on the first days of a month
                // rolls back into the previous month instead of failing.
                if (pastTime >= currentDate.getTimeInMillis()) {
                    out = "昨天";
                } else {
                    //前天凌晨
                    currentDate.set(y, m, d - 2, 0, 0, 0);
                    if (pastTime >= currentDate.getTimeInMillis()) {
                        out = "前天";
                    } else {

                        // Older times use 30-day months, with twelve of those as the year limit;
                        // for example, a 45-day diff gives 1 month ago. Beyond 360 days the label
                        // is the difference of calendar years.
                        if (diff < 30 * 24 * 3600 * 1000L) {
                            //30天内
                            out = String.format("%s天前", diff / 24 / 3600 / 1000);
                        } else if (diff < 30 * 24 * 3600 * 1000L * 12) {
                            //360天内
                            out = String.format("%s月前", diff / 30 / 24 / 3600 / 1000);
                        } else {
                            //360天以上
                            out = String.format("%s年前", currentDate.get(Calendar.YEAR) - pastDate.get(Calendar.YEAR));
                        }
                    }
                }
            }
        }
        return out;
    }

}
