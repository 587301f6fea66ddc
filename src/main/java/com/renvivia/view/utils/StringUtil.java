/*
 * Static helpers, most of them for the date and time strings used by day, hour and minute pickers.
 * Picker lists are built from the current clock plus the localized today, tomorrow and hour
 * labels. The chosen label, hour and minute are then turned back into date strings through
 * timeToNumString. Other helpers cut fixed character positions out of timestamp text, format
 * numbers, convert between dp and px, and build colored spans, with smaller helpers for phone
 * matching, version comparison and weekday or holiday names. No state is shared between calls:
 * each method builds its own SimpleDateFormat or Calendar, so the methods can be called in any
 * order.
 */
package com.renvivia.view.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;

import com.renvivia.view.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理类
 */
@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class StringUtil {
    // Null, empty and whitespace-only text all count as empty, because the text is trimmed before
    // its length is checked; the result is a boxed Boolean.
    public static Boolean isEmpty(String data){
        if(null == data||data.trim().length() == 0){
            return true;
        }
        return false;
    }


	// Parses data.toString() as an int and zero-pads it to 2, 4 or 8 digits; any other len leaves
	// res null, and non-integer text throws NumberFormatException. Example: data 7 with len 4
	// gives "0007", while 12345 with len 4 stays "12345" because padding never truncates.
	@SuppressLint("DefaultLocale")
	public static String formateLength(Object data, int len){
		String res = null;
		switch (len){
			case 4:
				res = String.format("%04d", Integer.parseInt(data.toString()));
				break;
			case 2:
				res = String.format("%02d", Integer.parseInt(data.toString()));
				break;
			case 8:
				res = String.format("%08d", Integer.parseInt(data.toString()));
				break;

		}
        return res;

	}
	
	// Null or blank input yields a zero-length array rather than null. split drops trailing empty
	// pieces, so "a,b," gives two elements, while "a,,b" keeps the empty middle one and gives
	// three.
	public static String[] convertStrToArray(String str){
	    String[] strArray = new String[0]; 
	    if (!StringUtil.isEmpty(str)) {
	        strArray = str.split(","); 
        }
	    return strArray; 
	}
	
	// Reads "yyyy-MM-dd HH:mm:ss" in the device time zone and returns epoch milliseconds; text
	// that fails to parse prints a stack trace and returns 0.
	public static long Time2Long(String attachTime) {
		long t = 0;
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = myFormatter.parse(attachTime);
			t = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return t;
	}
	/**
	 * 把中文的订单（所有有相同属性的订单）的时间转换成数字
	 */
	public static String timeToNumString(String hourTimeStr,String minTimeStr){
		String hourStr = null;
		// Hour text is expected to be the number followed by one more character, the way the hour
		// lists build it. A two-character value keeps its first character and is zero-padded, so
		// "9" plus one character becomes "09"; anything longer keeps its first two characters, so
		// "15" plus one character gives "15". A one-character string throws in substring.
		if(hourTimeStr.length() == 2){
			hourStr = "0"+hourTimeStr.substring(0,1);
		} else {
			hourStr = hourTimeStr.substring(0,2);
		}
		String minStr = null;
		// Minutes follow the same rule, so a one-digit minute with one trailing character gains a
		// leading zero and the result always has two characters.
		if(minTimeStr.length() == 2){
			minStr = "0"+minTimeStr.substring(0,1);
		} else {
			minStr = minTimeStr.substring(0,2);
		}
		// The joined result has the form "HH:mm", for example "09:30", which the label-to-date
		// converters append to their output.
		return hourStr+":"+minStr;
	}
	
	/**
	 * 把中文的订单（所有有相同属性的订单）的时间转换成有时间的那种字符串
	 * @param dayTimeStr 是日期的时间部分
	 * @param hourTimeStr 是小时的
	 * @param minTimeStr 是分钟的部分
	 * @param cxt
	 * @return
	 */
	public static String timeToTimeString(String dayTimeStr,String hourTimeStr,String minTimeStr,Context cxt){
		// Calendar.MONTH is zero-based, which is exactly what the Date(int,int,int) constructor
		// below expects, so month is passed through without adjustment.
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String hourmin = timeToNumString(hourTimeStr,minTimeStr);
        int addDay = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        // The day label is matched against the localized today and tomorrow strings, so it must be
        // exactly one of those values for the day offset to apply.
        if(dayTimeStr.equals(cxt.getString(R.string.today))){
        	addDay = day;
        } else if(dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
        	addDay = day+1;
        }
        // The Date constructor accepts out-of-range days and rolls them over, so tomorrow on the
        // last day of a month lands on the first of the next. It also counts its year argument
        // from 1900.
        Date date = new Date(year,month,addDay);
        String time = simpleDateFormat.format(date);
        String yearstr = String.valueOf(year);
        // Because 1900 is a multiple of 100, the formatted year keeps the right last two digits
        // and only the first two are wrong; splicing in the first two digits of the real year
        // restores it. The result looks like label + "(yyyy-MM-dd)" + "HH:mm" with no space before
        // the time.
        return dayTimeStr+"("+yearstr.subSequence(0, 2)+time.subSequence(2, time.length())+")"+hourmin;
	}
	
	
	public static String longTimeToShortTime(String string){
		String timeStr = "";
		if(string!=null&&string.trim().length()>0){
			// Joins characters 8 to 12 and 14 to 18 of the input with a space, skipping character
			// 13. Null or blank input returns an empty string, and input shorter than 19
			// characters throws StringIndexOutOfBoundsException.
			timeStr = string.substring(8, 13)+" "+string.substring(14, 19);
		}
		return timeStr;
	}
	
	public static String longTimeToShort(String string){
		String timeStr = "";
		if(string!=null&&string.trim().length()>0){
			// Same approach as longTimeToShortTime but starting at character 3, so characters 3 to
			// 12 and 14 to 18 are kept; input shorter than 19 characters throws.
			timeStr = string.substring(3, 13)+" "+string.substring(14, 19);
		}
		return timeStr;
	}
	
	// Formats the current local time as "MM-dd HH:mm", for example "08-06 09:30".
	public static String getMonthDayHourMinute(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");  
        Date nowDate = new Date(System.currentTimeMillis());  
        return simpleDateFormat.format(nowDate);
	}	
	// Formats the current local time as "yyyy-MM-dd HH:mm".
	public static String getYearMonthDayHourMinute(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
        Date nowDate = new Date(System.currentTimeMillis());  
        return simpleDateFormat.format(nowDate);
	}
	
	// Each Calendar field is converted to text and padded to two digits by hand; MONTH is
	// zero-based, so 1 is added first. A month of 8 becomes "08" and a second of 5 becomes "05",
	// while a four-digit year needs no padding.
	public static String getDateTime(){
		Calendar c = Calendar.getInstance();

		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH) + 1);
		if (month.length()==1) {
			month = "0"+month;
		}
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		if (day.length()==1) {
			day = "0"+day;
		}
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		if (hour.length() == 1) {
			hour="0"+hour;
		}
		String mins = String.valueOf(c.get(Calendar.MINUTE));
		if (mins.length() == 1) {
			mins="0"+mins;
		}
		String second = String.valueOf(c.get(Calendar.SECOND));
		if (second.length()==1) {
			second="0"+second;
		}
		StringBuffer sbBuffer = new StringBuffer();
		// The fields are joined in the form year-month-dayThour:min:sec followed by a fixed
		// ".000Z", so the milliseconds part is always zero.
		sbBuffer.append(year+"-"+month+"-"+day+"T"+hour+":"+mins+":"+second+".000Z");
		return sbBuffer.toString();
	}
	
	public static String changeLongTimeStringToShortString(String str,Context cxt){
		   
		// Reads the month from characters 5 and 6 and the day from characters 8 and 9. Parsing
		// them as ints drops a leading zero: "08" becomes 8 and then gets the fixed suffix, while
		// "12" is kept as written.
		String monthStr = str.substring(5, 7);
		int month = Integer.parseInt(monthStr);
		if(month<10){
			monthStr = month+"AAA";
		} else {
			monthStr = monthStr+"AAA";
		}
		String dayStr = str.substring(8, 10);
		int day = Integer.parseInt(dayStr);
		if(day<10){
			dayStr = day+"AAA";
		} else {
			dayStr = dayStr+"AAA";
		}
		return monthStr+dayStr;
	}
	
	public static String floatToTwoLeng(float aa){
		// The pattern "##0.00" always gives at least one integer digit and exactly two decimals,
		// so 0.5 prints as "0.50" and 3.14159 as "3.14". DecimalFormat rounds half-even by
		// default, and the separators follow the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("##0.00");
		return decimalFormat.format(aa);
	}
	
	
	public static String billHandTime1(String BillDate,Context cxt){
	    // The incoming date is first shortened by AppUtil.stringToShortString and compared with
	    // today's date as "yyyy-MM-dd". Only on a match is it rewritten with the localized today
	    // label; otherwise the shortened text is returned unchanged.
	    String BillDateStr = AppUtil.stringToShortString(BillDate);
	    SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
	    Date nowTime = new Date(System.currentTimeMillis());
	    String timeStr = sdf.format(nowTime);
	    if(BillDateStr.equals(timeStr)){
	        BillDateStr = cxt.getString(R.string.today)+"AAA"+AppUtil.stringToFont(BillDateStr)+"AAA";
	    }
	    return BillDateStr;
	}
	
	public static String longStringToShort(String str){
	    // Takes the month and day at characters 5 to 9 and the hour and minute at characters 11 to
	    // 15, so "yyyy-MM-dd HH:mm:ss" text such as "....-08-06 09:30:15" gives "08-06 09:30".
	    // Null input throws NullPointerException and shorter input throws
	    // StringIndexOutOfBoundsException.
	    return str.substring(5, 10)+" "+str.substring(11, 16);
	}
	
	public static String TimeToShortTime(String str,Context cxt){
	    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        Date nowDate = new Date(System.currentTimeMillis());  
        String nowDateStr = simpleDateFormat.format(nowDate);
        String timeStr;
        // The first 10 characters are taken as the date part and compared with today's date. A
        // match returns the localized today label followed directly by characters 11 to 15, the
        // "HH:mm" part, with no space; any other day returns the date part alone.
        String string1 = str.substring(0,10);
        if(nowDateStr.equals(string1)){
        	timeStr = cxt.getString(R.string.today)+str.substring(11, 16);
        	
        } else {
        	timeStr = str.substring(0,10);
        }
        
        return timeStr;
	}
	
	
	public static String longTime(String str){
		String string = "";
		if(str!=null&&str.trim().length()>0){
			// Replaces only lowercase t with a space, because no case change is made first, then
			// keeps the first 19 characters. Null or blank input returns an empty string, and
			// input shorter than 19 characters throws.
			string = str.replace("t", " ").substring(0, 19);
		}
		return string;
	}
	
	public static String longTime1(String str,Context cxt){
        String string = "";
        if(str!=null&&str.trim().length()>0){
            // Like longTime but cut to 16 characters, which drops the seconds, and then given the
            // fixed suffix; the Context argument is not read.
            string = str.replace("t", " ").substring(0, 16)+"AAA";
        }
        return string;
    }
	
	public static String longTime2(String str){
		String string = "";
		if(str!=null&&str.trim().length()>0){
			// Lowercasing first turns an upper-case T separator into t, so it is replaced too. For
			// example ISO text ending in "T09:30:15.000Z" keeps only its first 16 characters and
			// ends in " 09:30".
			string = str.toLowerCase().replace("t", " ").substring(0, 16);
		}
		return string;
	}
	
	public static String longTime3(String str){
		String string = "";
		if(str!=null&&str.trim().length()>0){
			// Same as longTime2, then every hyphen becomes a slash, giving "yyyy/MM/dd HH:mm". The
			// slashes are added after the cut, so they do not change the length.
			string = str.toLowerCase().replace("t", " ").substring(0, 16).replace("-", "/");
		}
		return string;
	}
	
	public static String longTime4(String str){
		String string = "";
		if(str!=null&&str.trim().length()>0){
			// Same as longTime2 but keeps 19 characters, so the seconds remain in the "yyyy-MM-dd
			// HH:mm:ss" result.
			string = str.toLowerCase().replace("t", " ").substring(0, 19);
		}
		return string;
	}
	
	public static SpannableStringBuilder getStyleColor(String string,String color,int i,int k){
		SpannableStringBuilder style = new SpannableStringBuilder(string);
		// Color.parseColor accepts forms such as "#7a7a7a" and throws IllegalArgumentException on
		// unknown text. The span covers characters i up to but not including k, and
		// EXCLUSIVE_EXCLUSIVE means text inserted at either edge is not colored.
		style.setSpan(new ForegroundColorSpan(Color.parseColor(color)), i, k,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}
	
	public static SpannableStringBuilder getStyleColorAndSize(String string,int i,int k,String colorStr,int m,int n,int size){
	    SpannableStringBuilder style = new SpannableStringBuilder(string);
	    // One color and one size are applied to two separate ranges, i to k and m to n, with the
	    // same ends-exclusive rule. AbsoluteSizeSpan(int) reads size in pixels, not in sp.
	    style.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), i, k,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new AbsoluteSizeSpan(size),i,k,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), m, n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new AbsoluteSizeSpan(size),m,n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
	}
	
	public static String getFullTimeString(){
		// Formats the current time as "MM/dd/yyyy HH:mm:ss" in the local zone.
		SimpleDateFormat sdf= new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		Date nowTime = new Date(System.currentTimeMillis());
		return sdf.format(nowTime);
	}
	
	public static String getFullTimeString2(){
		// Formats the current time as "yyyy-MM-dd HH:mm:ss", the same layout that Time2Long and
		// getTimeInterval parse.
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowTime = new Date(System.currentTimeMillis());
		return sdf.format(nowTime);
	}
	
	
	/**
	 * 把中文的订单（所有有相同属性的订单）的时间转换成数字
	 * @param dayTimeStr 是中文的
	 * @param hourTimeStr 是小时的
	 * @param minTimeStr 是分钟的部分
	 * @param cxt
	 * @return
	 */
	public static String chinaTimeToNumStr(String dayTimeStr,String hourTimeStr,String minTimeStr,Context cxt){
		// Builds display text from a day label and hour and minute picker values; the hour and
		// minute are normalised to "HH:mm" by timeToNumString before the day is examined.
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String hourmin = timeToNumString(hourTimeStr,minTimeStr);
        int addDay = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String timeStr;
        // A today or tomorrow label becomes label + "(MM-dd) " + "HH:mm". The date comes from the
        // rolling Date constructor, so tomorrow at a month end shows the first day of the next
        // month.
        if(dayTimeStr.equals(cxt.getString(R.string.today))||dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
        	if(dayTimeStr.equals(cxt.getString(R.string.today))){
        		addDay = day;
        	} else if(dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
    			addDay = day+1;
        	}
        	Date date = new Date(year,month,addDay);
            String time = simpleDateFormat.format(date);
            timeStr = dayTimeStr+"("+time+") "+hourmin;
        } else {
        	//dayTimeStr.contains("01-")为当前的value字符串包含有01-，如果不包仍然拼成原字符串
        	if(dayTimeStr.contains("01-") && month == 11){
        		year++;
        	}
        	// Any other label is treated as "MM-dd" text and prefixed with the year, with two
        	// spaces before the time. For example, picking "01-02" while the clock is in December
        	// gives next year's "-01-02  09:30".
        	timeStr = year + "-" + dayTimeStr+"  "+hourmin;
        }
        
        return timeStr;
	}
	/**
	 * 把中文的订单（所有有相同属性的订单）的时间转换成数字
	 * @param dayTimeStr 是中文的
	 */
	public static String chinaToNum(String dayTimeStr,Context cxt){
		// Turns a day label into display text without a time part.
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int addDay = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String timeStr;
        // The branch is chosen by length alone: a two-character label is treated as today or
        // tomorrow and becomes label + "(MM-dd)".
        if(dayTimeStr.length()==2){
        	if(dayTimeStr.equals(cxt.getString(R.string.today))){
        		addDay = day;
        	} else if(dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
        		addDay = day+1;
        	}
        	Date date = new Date(year,month,addDay);
            String time = simpleDateFormat.format(date);
            timeStr = dayTimeStr+"("+time+")";
        } else {
        	// Longer labels are prefixed with the current year and "-". Unlike chinaTimeToNumStr,
        	// this branch never moves to the next year.
        	timeStr = year + "-" + dayTimeStr;
        	
        }
        
        return timeStr;
	}
	/**
	 * 把中文的订单（所有有相同属性的订单）的时间转换成数字
	 * @param dayTimeStr 是中文的
	 */
	public static String chinaToNumDate(String dayTimeStr,Context cxt){
        	// Like chinaToNum, but a today or tomorrow label yields only the bare "MM-dd" date,
        	// and the label is chosen by comparing strings rather than by length.
        	Calendar calendar = Calendar.getInstance();  
	        int year = calendar.get(Calendar.YEAR);  
	        int month = calendar.get(Calendar.MONTH);
	        int day = calendar.get(Calendar.DAY_OF_MONTH);
	        int addDay = 0;
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
	        String timeStr;
	        if(dayTimeStr.equals(cxt.getString(R.string.today))||
	            dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
	        	if(dayTimeStr.equals(cxt.getString(R.string.today))){
	        		addDay = day;
	        	} else if(dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
	    			addDay = day+1;
	        	}
	        	Date date = new Date(year,month,addDay);
	            String time = simpleDateFormat.format(date);
	            timeStr = time;
	        } else {
	            // Labels other than today or tomorrow become year + "-" + label, with no year
	            // rollover.
	            timeStr = year + "-" + dayTimeStr;
	            
	        }
	    return timeStr;
    }
	
	
	
	/**
	 * 获得当前日期的字符串（格式，如text="2012-08-06"）
	 * @return
	 */
	public static String getYearMonthDayStr(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        Date nowDate = new Date(System.currentTimeMillis());  
        return simpleDateFormat.format(nowDate);
	}
	
	/**
	 * 获得当前日期加上一天的日期的字符串（格式，如text="2012-08-07"）
	 * @return
	 */
	public static String getYearMonthDayLaterOneDay(){
		// Uses the rolling Date constructor with day + 1, so the last day of a month moves to the
		// next month, and the last day of the year moves into the next year.
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        Date date = new Date(year,month,day+1);
        String time = simpleDateFormat.format(date);
        String yearstr = String.valueOf(year);
        // The first two digits of the real year replace the first two of the formatted year, which
        // the Date constructor had shifted by 1900.
        return yearstr.substring(0, 2)+time.substring(2, time.length());
	}
	
	/**
	 * 获得当前日期加上三天的日期的字符串（格式，如text="2012-08-09"）
	 * @return
	 */
	public static String getYearMonthDayLaterTwoDay(){
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        // The offset added here is three days (day + 3), and the result is formatted and spliced
        // the same way as getYearMonthDayLaterOneDay.
        Date date = new Date(year,month,day+3);
        String time = simpleDateFormat.format(date);
        String yearstr = String.valueOf(year);
        return yearstr.substring(0, 2)+time.substring(2, time.length());
	}
	

    public static String getYearMonthDayLaterTwoDay(String time,int num) {
    	String s = "";
        try {
    		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = myFormatter.parse(time);
            long t1 = date.getTime();
            // Adds num whole days as 86400000 ms each. The cast to long comes before the
            // multiplication because the int product overflows from num = 25 on (25 × 86400000
            // exceeds 2147483647). A negative num moves backwards, and a parse failure returns an
            // empty string.
            long t2 = t1 + (long)86400000*num;
            Date curDate = new Date(t2);
            s = myFormatter.format(curDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
    }
    public static String getYearMonthDayLaterNDay(String time,int num) {
    	String s = "";
        try {
    		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = myFormatter.parse(time);
            long t1 = date.getTime();
            // Same day arithmetic as the "yyyy-MM-dd" overload, but the time of day is kept in the
            // result.
            long t2 = t1 + (long)86400000*num;
            Date curDate = new Date(t2);
            s = myFormatter.format(curDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
    }
    public static int getTimeInterval(String data)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int min = 0;
        try
        {
        	Date currentTime = new Date();
        	Date beginTime = dateFormat.parse(data);
        	// Despite the variable name, this is seconds from now until the parsed time: positive
        	// in the future and negative in the past, so a time one hour ahead gives 3600. A parse
        	// failure returns 0.
        	min = (int)((beginTime.getTime() - currentTime.getTime())/1000);
        }catch(ParseException e){
        	e.printStackTrace();
        }
        return min;
    }
    public static int millisecondBetween(String smdate, String bdate) {
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	int min = 0;
    	try
    	{
    		Date currentTime = dateFormat.parse(smdate);
    		Date beginTime = dateFormat.parse(bdate);
    		// Returns the seconds from smdate to bdate: for 09:00:00 and 09:01:30 on the same day
    		// this gives 90. It is negative when bdate is earlier, and it returns 0 if either
    		// value fails to parse.
    		min = (int)((beginTime.getTime() - currentTime.getTime())/1000);
    	}catch(ParseException e){
    		e.printStackTrace();
    	}
    	return min;
    }

	/**
	 * 获得当前日期的字符串（格式，如text="08-06"）
	 * @return
	 */
	public static String getMonthDayStr(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");  
        Date nowDate = new Date(System.currentTimeMillis());  
        return simpleDateFormat.format(nowDate);
	}
	/**
	 * 获得当前日期加上一天的字符串（格式，如text="08-07"）
	 * @return
	 */
	public static String getMonthDayLaterOneDay(){
		Calendar calendar = Calendar.getInstance();  
		// Calendar.add rolls over the month and year, so the last day of December is followed by
		// "01-01".
		calendar.add(Calendar.DAY_OF_MONTH, 1);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
		// MONTH is zero-based, hence the + 1 above; both fields are padded to two digits, for
		// example "08-07".
		return String.format("%02d", month)+"-"+String.format("%02d", day);
	}
	
	
	
	/**
	 * 获得当前时间的小时和分钟的字符串形式
	 * @return
	 */

	public static String getHourMintueStr(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");  
        Date nowDate = new Date(System.currentTimeMillis());  
        return simpleDateFormat.format(nowDate);
	}
	
	/**
	 * 把中文的订单（所有有相同属性的订单）的时间转换成数字
	 * @param dayTimeStr 是中文的
	 * @param hourTimeStr 是小时的
	 * @param minTimeStr 是分钟的部分
	 * @param cxt
	 * @return
	 */
	public static String chinaTimeToAllStr(String dayTimeStr,String hourTimeStr,String minTimeStr,Context cxt){
		// Produces a full "yyyy-MM-dd HH:mm:ss" string from a day label and hour and minute picker
		// values; the seconds are always ":00".
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String hourmin = timeToNumString(hourTimeStr,minTimeStr);
        int addDay = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String timeStr;
        if(dayTimeStr.equals(cxt.getString(R.string.today))||dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
        	if(dayTimeStr.equals(cxt.getString(R.string.today))){
        		addDay = day;
        	} else if(dayTimeStr.equals(cxt.getString(R.string.tomorrow))){
    			addDay = day+1;
        	}
        	Date date = new Date(year,month,addDay);
            String time = simpleDateFormat.format(date);
            // For today or tomorrow, the current year is joined with the "MM-dd" of the rolled
            // Date.
            timeStr = year + "-"+time+" "+hourmin;
        } else {
			//dayTimeStr.contains("01-")为当前的value字符串包含有01-，如果不包仍然拼成原字符串
        	if(dayTimeStr.contains("01-") && month == 11){
        		year++;
        	}
        	timeStr = year + "-" + dayTimeStr+" "+hourmin;
        }
        // For example, today with hour "9" plus one character and minute "30" plus one character
        // gives year + "-MM-dd 09:30:00". Other labels use the same December-to-January year bump
        // as chinaTimeToNumStr.
        return timeStr+":00";
	}
	/**
	 * 获得当前时间之后一个小时字符串的表现形式（格式，如："2012-08-08 03:00:00"）
	 * @return
	 */
	public static String getYearMonthDayHourMinutesSecondLaterOneHour(){
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Adding 1 to the hour can give 24; the Date constructor rolls that to 00 of the next day.
        int hour = calendar.get(Calendar.HOUR_OF_DAY)+1;
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        Date date = new Date(year,month,day,hour,minutes,seconds);
        String time = simpleDateFormat.format(date);
        String yearstr = String.valueOf(year);
        // The formatted year carries the 1900 offset of the Date constructor, so its first two
        // digits are replaced with those of the real year.
        return yearstr.subSequence(0, 2)+time.substring(2, time.length());
	}
	
	/**
	 * 获得当前时间半个小时后字符串的表现形式（格式，如："2012-08-08 03:00:00"）
	 * @return
	 */
	public static String getYearMonthDayHourMinutesSecondLaterHalfHour(){
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Adding 30 to the minute can pass 59; the Date constructor rolls it over, so 10:45
        // becomes 11:15.
        int minutes = calendar.get(Calendar.MINUTE)+30;
        int seconds = calendar.get(Calendar.SECOND);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        Date date = new Date(year,month,day,hour,minutes,seconds);
        String time = simpleDateFormat.format(date);
        String yearstr = String.valueOf(year);
        return yearstr.subSequence(0, 2)+time.substring(2, time.length());
	}
	
	/*
	 * 获得当前时间之后一个小时后时间（格式，如：03:00）
	 */
	public static String getHourMinutesLaterOneHour(){
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY)+1;
        int minute = calendar.get(Calendar.MINUTE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");  
        // Only "HH:mm" is formatted, so the year offset does not matter here; at 23:10 the rolled
        // hour gives "00:10".
        Date date = new Date(year,month,day,hour,minute);
        return simpleDateFormat.format(date);
	}
	
	/*
	 * 获得当前时间之后半个小时后时间（格式，如：03:00）
	 */
	public static String getHourMinutesLaterHalfHour(){
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE)+30;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");  
        // At 10:45 the minute value is 75, which the Date constructor rolls to 11:15, printed as
        // "11:15".
        Date date = new Date(year,month,day,hour,minute);
        return simpleDateFormat.format(date);
	}
	
	/**
	 * 获得两天日期list（今天和明天，长度为2）
	 * @param cxt
	 * @return
	 */
	public static List<String> getTwoDayList(Context cxt){
		// Always returns two entries, the localized today label and then tomorrow.
		List<String> dayList = new ArrayList<String>();
		dayList.add(cxt.getString(R.string.today));
		dayList.add(cxt.getString(R.string.tomorrow));
		return dayList;
	}
	
	/**
	 * 获得两天日期list（明天，长度为1）
	 * @param cxt
	 * @return
	 */
	public static List<String> getTwoDayListNext(Context cxt){
		List<String> dayList = new ArrayList<String>();
		// Returns one entry, the localized tomorrow label.
		dayList.add(cxt.getString(R.string.tomorrow));
		return dayList;
	}
	
	/**
	 * 获得日期list（今明天和后4天，长度为6）
	 * @param cxt
	 * @return
	 */
	public static List<String> getSevenDayList(Context cxt){
		// Starts with the today and tomorrow labels and then adds "MM-dd" for days +2 to +5, six
		// entries in all.
		List<String> dayList = new ArrayList<String>();
		dayList.add(cxt.getString(R.string.today));
		dayList.add(cxt.getString(R.string.tomorrow));
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);  
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");  
        for(int i=2;i<=5;i++){
	        // Rolling days in the Date constructor lets the loop pass month ends without special
	        // handling.
	        Date date = new Date(year,month,day+i);
	        dayList.add(simpleDateFormat.format(date));
        }
		return dayList;
	}
	
	/**
	 * 获得7天日期list（明天和后5天，长度为6）
	 * @param cxt
	 * @return
	 */
	public static List<String> getSevenDayListNext(Context cxt){
		List<String> dayList = new ArrayList<String>();
		dayList.add(cxt.getString(R.string.tomorrow));
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);  
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");  
        // Six entries: the tomorrow label, then "MM-dd" for days +2 to +6.
        for(int i=2;i<=6;i++){
	        Date date = new Date(year,month,day+i);
	        dayList.add(simpleDateFormat.format(date));
        }
		return dayList;
	}
	
	
	/**
	 * 获得14天日期list（今明天和后12天，长度为14）
	 * @param cxt
	 * @return
	 */
	public static List<String> getTwoWeekDayList(Context cxt){
		List<String> dayList = new ArrayList<String>();
		dayList.add(cxt.getString(R.string.today));
		dayList.add(cxt.getString(R.string.tomorrow));
		Calendar calendar = Calendar.getInstance();  
        int year = calendar.get(Calendar.YEAR);  
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);  
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");  
        // Today and tomorrow labels, then days +2 to +13 as "MM-dd", which makes 14 entries.
        for(int i=2;i<14;i++){
        	Date date = new Date(year,month,day+i);
        	String dayString = simpleDateFormat.format(date);
        	dayList.add(dayString);
        }
		return dayList;
	}
	
	
	public static List<String> getDayOf24HourList(Context cxt){
		List<String> hourList = new ArrayList<String>();
		for(int i=0;i<24;i++){
			// Entries are the hour number without padding plus the localized time label, 24 of
			// them from 0; timeToNumString later turns them back into two digits.
			hourList.add(String.valueOf(i)+cxt.getString(R.string.time));
		}
		return hourList;
	}
	
	/**
	 * 获得5点至23点的小时list
	 * @param cxt
	 * @return
	 */
	public static List<String> getDayOfHourList(Context cxt){
		List<String> hourList = new ArrayList<String>();
		// Hours 5 to 23, giving 19 entries in the same number-plus-label form.
		for(int i=5;i<24;i++){
			hourList.add(String.valueOf(i)+cxt.getString(R.string.time));
		}
		return hourList;
	}
	
	/**
	 * 获得当前时间（的小时）到23点的小时list
	 * @param cxt
	 * @return
	 */
	public static List<String> getDayOfHourAfterNowList(Context cxt){
		List<String> hourList = new ArrayList<String>();
		int hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Runs from the current hour to 23, so at 23 o'clock the list holds one entry and it is
		// never empty.
		for(int i=hour;i<24;i++){
			hourList.add(String.valueOf(i)+cxt.getString(R.string.time));
		}
		return hourList;
	}
	
	/**
	 * 获得当前时间之后一个小时到23点的小时list
	 * @param cxt
	 * @return
	 */
	public static List<String> getDayOfHourAfterNowListNext(Context cxt){
		List<String> hourList = new ArrayList<String>();
		int hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// At 23 o'clock no later hour remains today, so the full 5 to 23 list is returned instead;
		// otherwise it starts at the next hour, and at 22 it holds only 23.
		if(hour>=23){
		    hourList = getDayOfHourList(cxt);
		} else {
			for(int i=hour+1;i<24;i++){
				hourList.add(String.valueOf(i)+cxt.getString(R.string.time));
			}
		}
		return hourList;
	}
	
	/*
	 * 得到当前的小时
	 */
	public static String getHourOfNow(Context cxt){
		int hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return String.valueOf(hour)+cxt.getString(R.string.time);
	}
	/*
	 * 得到当前的小时之后一个小时
	 */
	public static String getHourOfNowNext(Context cxt){
			// The next hour is not wrapped, so at 23 o'clock the text is "24" plus the label.
			int hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+1;
			return String.valueOf(hour)+cxt.getString(R.string.time);
		}
	/*
	 * 得到当前时间的分钟
	 */
	public static int getMinuesOfCurrenHour(Context cxt){
		// Returns the current minute, 0 to 59; the Context argument is not read.
		int minues =  Calendar.getInstance().get(Calendar.MINUTE);
		return minues;
	}
	/*
	 * 得到当前日期的小时
	 */
	public static int getHourOfCurrenDay(Context cxt){
		// Returns the current hour on the 24-hour clock, 0 to 23.
		int hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour;
	}
	
	/*
	 * 得到分钟集合
	 */
	public static List<String> getHourOfMintuesList(Context cxt){
		List<String> mintuesList = new ArrayList<String>();
		// Steps of 5 from 0 to 55, giving 12 entries, each followed by the fixed suffix.
		for(int i=0;i<60;i+=5){
			mintuesList.add(String.valueOf(i)+"AAA");
		}
		return mintuesList;
	}
	
	/** 
	 * 获得当前分钟之后到55分的分钟list
	 * @param cxt
	 * @return
	 */
	public static List<String> getDayOfMinutesAfterNowList(Context cxt){
		List<String> minutesList = new ArrayList<String>();
		int minutes =  Calendar.getInstance().get(Calendar.MINUTE);
		if(minutes<0){
			minutes = 0;
		}
		// Rounds up to the next multiple of 5 that is strictly greater than the current minute: 12
		// gives 15 and 15 gives 20. From minute 55 on the start is 60, so the list is empty.
		int m = minutes/5;
		int min = (m+1)*5;
		for(int i=min;i<60;i+=5){
			minutesList.add(String.valueOf(i)+"AAA");
		}
		return minutesList;
	}	
	
	/**
	 * 获得0分到55分的分钟list
	 * @param cxt
	 * @return
	 */
	public static List<String> getDayOfMinutesAfterNowListNext(Context cxt){
		List<String> minutesList = new ArrayList<String>();
		// Always returns the full 12-entry list from 0 to 55.
		for(int i=0;i<60;i+=5){
			minutesList.add(String.valueOf(i)+"AAA");
		}
		return minutesList;
	}
	
	/**
	 * 获得当前时间的分钟值中，大于它并且可以被5整除的数字字符串形式
	 * @param cxt
	 * @return
	 */
	public static String getMinCanIntegerDivision5(Context cxt){
		int minutes =  Calendar.getInstance().get(Calendar.MINUTE);
		// Same rounding as getDayOfMinutesAfterNowList: minute 12 gives "15" and minute 57 gives
		// "60", so the result can go past 55.
		int i = minutes/5;
		int min = (i+1)*5;
		return String.valueOf(min)+"AAA";
	}
	
	/**
	 * 传入的yyyy-mm-dd转变为mm-dd的字符串
	 * @param string
	 * @return
	 */
	public static String FromLongToShort(String string){
		String timeStr = "";
		if(string!=null&&string.trim().length()>0){
			// Characters 5 to 9, so "yyyy-MM-dd" text yields "MM-dd"; null or blank input returns
			// an empty string.
			timeStr = string.substring(5, 10);
		}
		return timeStr;
	}
	
	/**
	 * 传入的yyyy-mm-dd转变为yyyy-mm-dd的字符串
	 * @param string
	 * @return
	 */
	public static String FromLongToShort1(String string){
	    String timeStr = "";
	    if(string!=null&&string.trim().length()>0){
	        // Keeps the first 10 characters, the "yyyy-MM-dd" part of a longer timestamp.
	        timeStr = string.substring(0, 10);
	    }
	    return timeStr;
	}
	
	/**
     * 转换成星期几
     * @param str
     */
    public static String changeStringToWeek(String str) {
        String weekStr = "";
        try {
            // DateFormat.parse reads from the start of the text and ignores anything after the
            // date, so a full timestamp is accepted as well.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(str);
            if(date!=null){
                // Re-formats the date with a weekday appended; "yyyy-MM-dd " is 11 characters, so
                // substring(11) keeps only the weekday name in the default locale, for example
                // "Tue" in English. A parse failure returns an empty string.
                String date_of_week = new SimpleDateFormat("yyyy-MM-dd E").format(date);
                if(date_of_week!=null&&!date_of_week.equals("")){
				int length = date_of_week.length();
                	weekStr = date_of_week.substring(11,length);
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return weekStr;
    }
    
    /**
	 * 把中文的订单（所有有相同属性的订单）的时间转换成数字
	 * @param cxt 生命周期
	 * @param timeStr 是时间日期字符串的
	 * @param hourTimeStr 是小时的
	 * @param minTimeStr 是分钟的部分
	 * @return
	 */
	public static SpannableStringBuilder setDayTateHourMinutesString(Context cxt,String timeStr,String hourTimeStr,String minTimeStr){
        // Returns null when timeStr is null or empty; otherwise it builds the text and colors two
        // ranges gray.
        SpannableStringBuilder span = null;
        String today = cxt.getString(R.string.today);
        String tomorrow = cxt.getString(R.string.tomorrow);
        String about = "	AAA";
        String get = "	AAA";
        int len =get.length();
        int leng = about.length();
        String week;
        String hourmin;
        String str;
        if(timeStr!=null&&!timeStr.equals("")){
            int start=0;
            int end=0;
            // For a today or tomorrow string the gray range starts right after the label and is 7
            // characters long, which is exactly "(MM-dd)" as produced by chinaToNum. If the label
            // appears but not at the start, the range starts at 0.
            if(timeStr.contains(today)||timeStr.contains(tomorrow)){
                if(timeStr.startsWith(today)){
                    start=today.length();
                }else if(timeStr.startsWith(tomorrow)){
                    start=tomorrow.length();
                }
                end = start+7;
            }else{
            	// Any other text is taken to begin with "yyyy-MM-dd". It is rebuilt as "MM-dd" +
            	// "(weekday)" + "HH:mm", and the gray range starts at 5, the length of "MM-dd",
            	// and covers the parenthesised weekday.
            	str = timeStr.substring(0, 10);
                week = "("+StringUtil.changeStringToWeek(str)+")";
                hourmin = StringUtil.timeToNumString(hourTimeStr, minTimeStr);
                start = "08-10".length();
                end = start+week.length();
                timeStr= timeStr.substring(5, 10)+week+hourmin;
            }

            // The two fixed tails are appended after the range positions are set. The second span
            // is measured back from the end, so it always covers the about tail that sits just
            // before the get tail.
            timeStr = timeStr+about+get;
            int length = timeStr.length();
            span = new SpannableStringBuilder(timeStr);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#7a7a7a")), start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#7a7a7a")),length-leng-len,length-len,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
		return span;
	}
	
	/**
     * 得到第二天
     */
    public static String getDateNextDate(String str){
        // The month is made zero-based for the Date constructor and the day is incremented. Day
        // overflow rolls forward, so a month's last day goes to the first of the next.
        int year = Integer.parseInt(str.substring(0,4));
        int month = Integer.parseInt(str.substring(5,7))-1;
        int day = Integer.parseInt(str.substring(8, 10))+1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
        Date date = new Date(year,month,day);
        String time = simpleDateFormat.format(date);
        // The first two characters of the input year replace those of the formatted year, undoing
        // the constructor's 1900 offset; the input must have at least 10 characters.
        return str.substring(0,2)+time.substring(2,time.length());
    }
    
    /**
     * 得到一天的24小时，产生的是1:00,2:00,...,24:00
     * @return
     */
    public static List<String> getNotificationTimeList(){
    	List<String> list = new ArrayList<String>();
    	// Produces "1:00" up to "24:00", 24 entries with no zero padding.
    	for(int i=1;i<25;i++){
    		list.add(String.valueOf(i)+":00");
    	}
    	return list;
    }
    

	// month must be zero-based like Calendar.MONTH. Only an exact match of year, month and day on
	// the device clock returns true.
	public static boolean isToday(int year,int month,int day){  
        Calendar calendar = Calendar.getInstance();
        int toyear = calendar.get(Calendar.YEAR);
        int tomonth = calendar.get(Calendar.MONTH);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        boolean flag = false;
        if(toyear == year&&tomonth==month&&today==day){
        	flag = true;
        } else {
        	flag = false;
        }
        return flag;
    } 
	
    /**
     * 是否是今月
     * @param year
     * @param month
     * @return
     */
	public static boolean isTodayMonth(int year,int month){  
        // Compares only the year and the zero-based month with the current clock.
        Calendar calendar = Calendar.getInstance();
        int toyear = calendar.get(Calendar.YEAR);
        int tomonth = calendar.get(Calendar.MONTH);
        boolean flag = false;
        if(toyear == year&&tomonth==month){
            flag = true;
        } else {
        	flag = false;
        }
        return flag;
    } 
	/**
	 * sp转px，根据手机系统自适应
	 * @return
	 */
	public static int spToSize(Context context,int dpValue){
		// Multiplies by the display density and truncates: 15 at density 1.5 is 22.5, which
		// becomes 22. Unlike dip2px, no 0.5 is added.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (int)(dpValue * dm.density);
	}

	 public static int dip2px(Context context, float dpValue) {  
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 15
	        // dp at density 1.5 is 22.5, which becomes 23.
	        return (int) (dpValue * scale + 0.5f);  
	 }  
	    
	 public static int px2dip(Context context, float pxValue) {  
	        final float scale = context.getResources().getDisplayMetrics().density;  
	        // The inverse with the same rounding: 23 px at density 1.5 is 15.33, which becomes 15.
	        return (int) (pxValue / scale + 0.5f);  
	 }
	 public static boolean isListNotEmpty(List<?> list) {
	        return list != null && list.size() != 0;
	    }
	 public static boolean isStringNotEmpty(String string) {
	        // The literal text "null" in any case counts as empty, but whitespace-only text counts
	        // as present, unlike isEmpty, which trims first.
	        return string != null && !"null".equalsIgnoreCase(string) && !"".equals(string);
	    }
	 /**
	  * 判断int是否非空
	  * @param string
	  * @return
	  */
	 public static boolean isIntNotEmpty(String string) {
		 if(string!=null){
			 String data = String.valueOf(string);
			 // Non-numeric text and negative values return false.
			 try {
				 // Zero counts as present. parseInt does not trim, so " 5" is rejected.
				 if(Integer.parseInt(data) >= 0){
					 return true;
				 }
			 } catch (NumberFormatException e) {
			 }
		 }
	     return false;
	 }
	 /**
	  * 判断double是否非空
	  * @param string
	  * @return
	  */
	 public static boolean isDoubleNotEmpty(String string) {
		 if(string!=null){
			 String data = String.valueOf(string);
			 // Non-numeric text and negative values return false.
			 try {
				 // parseDouble ignores surrounding whitespace, so " 2.5 " passes here although the
				 // int check would reject the same padding. "NaN" fails the >= 0 comparison and
				 // returns false.
				 if(Double.parseDouble(data) >= 0){
					 return true;
				 }
			 } catch (NumberFormatException e) {
			 }
		 }
		 return false;
	 }
	 
	 public static String getDiviceSize(int width,int hight){
		 String sizeString = "640x0";
		 // Known width and height pairs are returned as "WxH". A known width with another height
		 // snaps to that width's fixed height, so 720 by 1184 gives "720x1280". Any other width
		 // yields "640x0".
		 if((width==480&&hight==800) || (width==640&&hight==960) || (width==720&&hight==1280) || (width==800&&width==1280) || (width==1080&&hight==1920)){
			 sizeString = String.valueOf(width)+"x"+String.valueOf(hight);
		 }else if(width==480){
			 sizeString = String.valueOf(480)+"x"+String.valueOf(800);
		 }else if(width==640){
			 sizeString = String.valueOf(640)+"x"+String.valueOf(960);
		 }else if(width==720){
			 sizeString = String.valueOf(720)+"x"+String.valueOf(1280);
		 }else if(width==800){
			 sizeString = String.valueOf(800)+"x"+String.valueOf(1280);
		 }else if(width==1080){
			 sizeString = String.valueOf(1080)+"x"+String.valueOf(1920);
		 }
		 return sizeString;
	 }
	 
	 
	 /**
	  * 判断版本号是否升级了,true表示升级了，false表示没有升级
	  * @param previous
	  * @param current
	  * @return
	  */
	 public static boolean IsUpgrade(String previous,String current){
		 int previousid,currentid;
		 boolean flag=false;
		 // Null or empty text on either side returns false without parsing.
		 if(previous==null||previous.equals("")||current==null||current.equals("")){
			 return flag;
		 }else{
			 // Dots are stripped and the rest is compared as an integer, so "1.2.3" becomes 123.
			 // Spaces are stripped from current only. The result is true only when current is
			 // greater than previous. Non-numeric text throws NumberFormatException.
			 String previousString = previous.replace(".", "");
			 String currentString = current.replace(".", "").replace(" ", "");
			 previousid = Integer.parseInt(previousString);
			 currentid = Integer.parseInt(currentString);
			 if(previousid<currentid){
				 flag = true;
			 }else{
				 flag = false;
			 }
		 }
		 return flag;
	 }
	 
	 /**
	  * 评分的4舍5入的处理,scale为进度，保留几位小数
	  * @param v
	  * @param scale
	  * @return
	  */
	 public static double round(double v,int scale){ 
	    if(scale<0){ 
	        throw new IllegalArgumentException("The scale must be a positive integer or zero"); 
	    } 
	    // Building the BigDecimal from Double.toString keeps the short decimal text, so
	    // round(2.675, 2) gives 2.68. Dividing by one with a scale and HALF_UP does the rounding,
	    // and halves move away from zero, so -2.5 at scale 0 gives -3.
	    BigDecimal b = new BigDecimal(Double.toString(v)); 
	    BigDecimal one = new BigDecimal("1"); 
	    return b.divide(one, scale,BigDecimal.ROUND_HALF_UP).doubleValue(); 
	 } 
	 /**
	  * 评分筛选中double与int类型转换
	  * @param d
	  * @return
	  */
	 public static String doubleTrans(double d) { 
		 // A whole-number value is printed without a fraction, so 3.0 gives "3" while 3.5 stays
		 // "3.5".
		 if (Math.round(d) - d == 0) { 
			 return String.valueOf((long) d); 
		 } 
		 return String.valueOf(d); 
	 } 
	 
	 /**
	  * 保留1位小数
	  * 如果结果是0.5的倍数返回该值，否则四舍五入取整数
	  * @param i
	  * @return
	  */	
	 public static double meg(double i) {
		 // The value is first rounded to one decimal by scaling by 10: 3.46 gives 35 and then 3.5.
		 // Tenths that are a multiple of 5, meaning x.0 or x.5, are kept. Any other tenth is
		 // rounded to a whole number, so 3.72 becomes 3.7 and then 4.0.
		 int b = (int)Math.round(i*10);
		 double c = (double)(b)/10.0;
		 if (c*10%5!=0) {
			//四舍五入
			 int d = (int)Math.round(c); 
			 c = d;
		}
		 return c;
	 }
	 
	 /**
	  * 去掉手机号码之间的空格
	  * @param str
	  * @return
	  */
	 public static String replaceBlank(String str) { 
		 String dest = ""; 
		 if (str != null) { 
			 // "\\s*" matches every run of whitespace, so spaces, tabs and line breaks are all
			 // removed: "12 34\t5" becomes "12345". Null input returns an empty string.
			 Pattern p = Pattern.compile("\\s*|\t|\r|\n"); 
			 Matcher m = p.matcher(str); 
			 dest = m.replaceAll(""); 
		 } 
		 return dest; 
	 }
	 
	/**
     * 获取酒店的电话号码
     * @param shopPhone
     * @param hotelPhone
     * @return
     */
	public static String hotelPhone(String shopPhone, String hotelPhone){
		String phone;
		// matches() must consume the whole text. Either an optional 3 or 4 digit prefix with a
		// hyphen followed by 7 or 8 digits, or "13" followed by nine digits, is accepted. A
		// 10-digit run with no hyphen therefore fails.
		String regin = "(^(\\d{3,4}-)?\\d{7,8})$|(13[0-9]{9})";
    	if(StringUtil.isStringNotEmpty(shopPhone)){
    		Pattern p = Pattern.compile(regin);   
    		Matcher matcher = p.matcher(shopPhone);   
    		// shopPhone wins when it matches; otherwise hotelPhone is used if it matches. When
    		// neither is present and valid, the result is an empty string rather than null.
    		if(matcher.matches()){
    			phone = shopPhone;
    		} else if(StringUtil.isStringNotEmpty(hotelPhone)){
    			Pattern p1 = Pattern.compile(regin);   
        		Matcher matcher1 = p1.matcher(hotelPhone);
    			if(matcher1.matches()){
        			phone = hotelPhone;
        		} else {
        			phone = "";
        		}
    		} else {
    			phone = "";
    		}
    	} else {
    		if(StringUtil.isStringNotEmpty(hotelPhone)){
    			Pattern p2 = Pattern.compile(regin);   
        		Matcher matcher2 = p2.matcher(hotelPhone);
    			if(matcher2.matches()){
        			phone = hotelPhone;
        		} else {
        			phone = "";
        		}
    		} else {
    			phone = "";
    		}
    	}
    	return phone;
	}
	
	/**
     * 是否是明天
     * @param year
     * @param month
     * @param day
     * @return
     */
	public static boolean isTommorrow(int year,int month,int day){  
        Calendar calendar = Calendar.getInstance();
        // The check is tomorrow's date, across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int toyear = calendar.get(Calendar.YEAR);
        int tomonth = calendar.get(Calendar.MONTH);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        boolean flag = false;
        if(toyear == year&&tomonth==month&&today==day){
        	flag = true;
        } else {
        	flag = false;
        }
        return flag;
    } 
	
	/**
     * 是否是后天
     * @param year
     * @param month
     * @param day
     * @return
     */
	public static boolean isTheDayAfterTommorrow(int year,int month,int day){  
        Calendar calendar = Calendar.getInstance();
        // Adding two days through Calendar crosses month and year ends, and the month argument
        // must be zero-based.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        int toyear = calendar.get(Calendar.YEAR);
        int tomonth = calendar.get(Calendar.MONTH);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        boolean flag = false;
        if(toyear == year&&tomonth==month&&today==day){
        	flag = true;
        } else {
        	flag = false;
        }
        return flag;
    } 
	
	/**
	 * 获取节日
	 * @param month
	 * @param day
	 * @return
	 */
	public static String GetHoliday(int month,int day){
		String result = "";
		// month arrives zero-based and is shifted to 1 to 12. Only fixed calendar days are listed,
		// so GetHoliday(9, 1) matches the October 1 entry; any other day returns an empty string.
		int i = month+1;
		if(i==1&&day==1) 
		{
			result = "元旦"; 
		}		
		else if(i==2&&day==14) 
		{
			result = "情人节"; 
		}
		else if(i==3&&day==8)
		{
			result = "妇女节"; 
		}
		else if(i==3&&day==12) 
		{
			result = "植树节";
		}
		else if(i==4&&day==1) 
		{
			result = "愚人节"; 
		}
		else if(i==4&&day==5) 
		{
			result = "清明节"; 
		}
		else if(i==5&&day==1) 
		{
			result = "劳动节"; 
		}
		else if(i==6&&day==1) 
		{
			result = "儿童节"; 
		}
		else if(i==7&&day==1) 
		{
			result = "建党节"; 
		}
		else if(i==8&&day==1) 
		{
			result = "建军节"; 
		}
		else if(i==9&&day==10) 
		{
			result = "教师节"; 
		}
		else if(i==10&&day==1)
		{
			result = "国庆节"; 
		}
		else if(i==11&&day==11) 
		{
			result = "光棍节"; 
		}
		else if(i==12&&day==25) 
		{
			result = "圣诞节"; 
		}

		return result;
	}
	
	/**
	 * 根据年月日获取星期
	 * @param string
	 * @return
	 */
	public static String getWeekIndex(String string){
		String result = "";
		// The text is split on hyphens into year, one-based month and day. Extra text after the
		// day, as in a full timestamp, makes parseInt throw.
		Calendar c = Calendar.getInstance(Locale.CHINA);
		String[] sp = string.split("-");
		c.set(Calendar.YEAR, Integer.parseInt(sp[0]));  
		// The month is made zero-based for Calendar.MONTH, and out-of-range days roll over, since
		// the Calendar is lenient.
		c.set(Calendar.MONTH,Integer.parseInt(sp[1])-1);
		c.set(Calendar.DATE, Integer.parseInt(sp[2]));
		int wd = c.get(Calendar.DAY_OF_WEEK);// 获取指定日期转换成星期几
		switch (wd) 
		{
		  case 1:
			result = "周日";  
			break;
		  case 2:
			result = "周一";  
			break;
		  case 3:
			result = "周二";  
			break;
		  case 4:
			result = "周三";  
			break;
		  case 5:
			result = "周四";  
			break;
		  case 6:
			result = "周五";  
			break;
		  case 7:
			result = "周六";  
			break;
		  }
		return result;
	}
	
	/**
	 * 根据星期index
	 * @param week
	 * @return
	 */
	public static String getWeekIndex(int week){
		String result = "";
		
		// Uses Calendar's DAY_OF_WEEK numbering, in which 1 is Sunday and 7 is Saturday; any other
		// value returns an empty string.
		switch (week) 
		{
		  case 1:
			result = "周日";  
			break;
		  case 2:
			result = "周一";  
			break;
		  case 3:
			result = "周二";  
			break;
		  case 4:
			result = "周三";  
			break;
		  case 5:
			result = "周四";  
			break;
		  case 6:
			result = "周五";  
			break;
		  case 7:
			result = "周六";  
			break;
		  }
		return result;
	}
	
	
}
