/*
 * Static helpers grouped together. They decode bytes from a device payload, build string lists for
 * pickers, format and parse numbers, convert units, check system settings, compute a CRC-8
 * checksum and classify a day of a menstrual cycle. Each method works on its arguments alone. The
 * only shared state is the precompiled URL pattern and the CYCLE_TYPE constants that cycleStatus
 * returns. readInt, readTimestamp and readDecimal read four bytes big-endian, while readValue
 * reads them little-endian. toBinaryString and binaryStringToByte are inverses over the low seven
 * bits.
 */
package com.pelrara.smartime2.util;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ByteUtils {

    /**
     * Big-endian: src[offset] is the most significant byte, so 00 00 01 02 gives 258. Each byte is
     * sign-extended when shifted, so the masks keep only its own eight bits. Without them, 0x80 at
     * offset+1 would become 0xFF800000 instead of 0x00800000.
     */
    public static int readInt(byte[] src, int offset) {
        int b4 = src[offset+0] << 24 & 0xFF000000;
        int b3 = src[offset+1] << 16 & 0x00FF0000;
        int b2 = src[offset+2] << 8  & 0x0000FF00;
        int b1 = (src[offset+3] & 0x000000FF);
        int result = b4 | b3 | b2 | b1;
        return result;
    }

    /**
     * The shifts and masks are done in int and then widened, so the result equals
     * readInt's, sign included: 80 00 00 00 gives -2147483648.
     */
    public static long readTimestamp(byte[] src, int offset) {
        long b4 = src[offset+0] << 24 & 0xFF000000;
        long b3 = src[offset+1] << 16 & 0x00FF0000;
        long b2 = src[offset+2] << 8  & 0x0000FF00;
        long b1 = (src[offset+3] & 0x000000FF);
        long result = b4 | b3 | b2 | b1;
        return result;
    }

    /**
     * Folds every byte big-endian into an int, so {0x01, 0xFF} gives 511 and an empty array gives
     * 0. With more than four bytes, the earliest ones are shifted out of the result.
     */
    public static int toInt(byte b[]) {
        int m=0;
        for(byte d:b){
            m<<=8;
            m|=d&0xFF;
        }
        return m;
    }
    /**
     * Little-endian: src[offset] is the lowest byte. The top byte is not masked, but the final
     * cast to int keeps only the low 32 bits, so its sign extension is dropped. readDecimal reads
     * the same four bytes in the opposite order.
     */
    public static float readValue(byte[] src, int offset) {
        long b1 = (long) (src[offset+0] & 0xFF) << 0;
        long b2 = (long) (src[offset+1] & 0xFF) << 8;
        long b3 = (long) (src[offset+2] & 0xFF) << 16;
        long b4 = (long) src[offset+3] << 24;
        return Float.intBitsToFloat((int) (b1 | b2 | b3 | b4));
    }

    public static float readDecimal(byte[] src, int offset) {
        return Float.intBitsToFloat(readInt(src, offset));
    }

    public static String reverseString(String source) {
        return new StringBuffer(source).reverse().toString();
    }

    /**
     * Returns "1" through "60", 60 entries in ascending order.
     */
    public static List<String> getIntervalDays(){
        List<String> list = new ArrayList<String>();
        for(int i=1; i<=60;i++){
            list.add(i+"");
        }
        return list;
    }


    // 3~7
    public static List<String> getPeriodDays(){
        List<String> list = new ArrayList<String>();
        for(int i=3; i<=7;i++){
            list.add(i+"");
        }
        return list;
    }

    // 从45天前到今天
    public static List<String> getRecentDays(){
        // Passes offsets -45 through 0 to DateUtils, giving 46 dates with the oldest first and
        // today last.
        List<String> list = new ArrayList<String>();
        for(int i=45;i>=0;i--){
            String lastDay = DateUtils.getOffsetDate(-i, "yyyy-MM-dd");
            list.add(lastDay);
        }
        return list;
    }

    /**
     * Six entries: "30", "60", up to "180".
     */
    public static List<String> listMultiplesOfThirtyTo180(){
        List<String> list = new ArrayList<String>();
        for(int i=1; i < 7;i++){
            list.add((30*i)+"");
        }
        return list;
    }

    // 30 to 360
    public static List<String> listHalfHourStepsUpTo360(){
        // Twelve entries, from "30" to "360" in steps of 30.
        List<String> list = new ArrayList<String>();
        for(int i=30; i <= 360; i+=30){
            list.add(i+"");
        }
        return list;
    }

    /**
     * Ten entries: "100", "200", up to "1000".
     */
    public static List<String> listHundredsTo1000(){
        List<String> list = new ArrayList<String>();
        for(int i=100; i<=1000; i+=100){
            list.add(i+"");
        }
        return list;
    }

    // 10 to 60
    public static List<String> listMultiplesOfTenTo60(){
        List<String> list = new ArrayList<String>();
        for(int i=1; i<7; i++){
            list.add((10*i)+"");
        }
        return list;
    }

    /**
     * Splits seconds into minutes and seconds without zero padding, so 125 gives 2'5'' and 605
     * gives 10'5''. A negative duration puts the sign on both parts, so -65 gives -1'-5''.
     */
    public static String formatPace(int duration){
        int minutes = duration/60; //分钟
        int second = duration%60; //秒
        return String.format("%1$01d'%2$01d''", minutes, second);
    }

    /**
     * Gives 24 entries from "00:00" to "23:00", or 48 with the half hours interleaved: "00:00",
     * "00:30", "01:00" and so on.
     */
    public static List<String> listHalfHourTimes(boolean hasHalfHour){
        List<String> list = new ArrayList<String>();
        for(int i=0; i<24; i++){
            list.add(String.format(Locale.getDefault(),"%02d:00",i));
            if(hasHalfHour){
                list.add(String.format(Locale.getDefault(),"%02d:30",i));
            }
        }
        return list;
    }

    /**
     * Gives 1440 entries, one per minute, from "00:00" to "23:59".
     */
    public static List<String> listAllTimesOfDay(){
        List<String> list = new ArrayList<String>();
        for(int i=0; i<24; i++){
            for(int j=0; j<60; j++){
                list.add(String.format(Locale.getDefault(),"%02d:%02d", i, j));
            }
        }
        return list;
    }

    //判断地理位置信息是否打开
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * The setting holds flattened component names separated by ':'. A match on this app's package
     * name for any one component is enough, and a missing or empty setting gives false.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null && TextUtils.equals(pkgName, cn.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 把字节的低7位转化为二进制的字符串形式，最低位在前 */
    public static String toBinaryString(byte paramByte) {
        // Each pass tests the lowest bit: shifting right and back left clears it, so equality
        // means the bit was 0. paramByte is then shifted down for the next pass. Bits are
        // prepended, so the reverse at the end puts the lowest bit first. Example: 5 builds
        // "0000101" and returns "1010000".
        String str = "";
        for (int i = 0; i < 7; i++) {
            int j = (byte) (paramByte >> 1);
            int k = (byte) (j << 1);
            if (k == paramByte) {
                str = "0" + str;
            } else {
                str = "1" + str;
            }

            paramByte = (byte) (k >> 1);
        }
        return reverseString(str);
    }

    //binary string to bit
    public static byte binaryStringToByte(String str){
        // Character j carries weight 2^j, only '1' counts, and characters past index 6 are
        // ignored. Thus "1010000" gives 1 + 4 = 5, which undoes toBinaryString.
        char[] chars = str.toCharArray();
        int i = 0;
        for(int j = 0; j < chars.length; j++){
            if(chars[j] == '1'){
                if(j==0) i+=1;
                if(j==1) i+=2;
                if(j==2) i+=4;
                if(j==3) i+=8;
                if(j==4) i+=16;
                if(j==5) i+=32;
                if(j==6) i+=64;
            }
        }
        return (byte) i;
    }

    /**
     * Get current locale language code
     *
     * @return locale language code
     */
    public static String systemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Get current locale country code
     *
     * @return locale country code
     */
    public static String systemCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String formatDecimal(int decimalLength, String str) {
        // Locale.ENGLISH forces '.' as the decimal separator. formatDecimal(2, "3.456") gives
        // "3.46", and unparsable or null input gives "0.00" through parseFloatSafe.
        return String.format(Locale.ENGLISH, "%." + decimalLength + "f", parseFloatSafe(str));
    }

    public static String getContactNameByPhone(Context context, String phoneString) {
        final String contactNameColumn = PhoneLookup.DISPLAY_NAME;
        final String contactIdColumn = PhoneLookup.NUMBER;
        final String[] contactQueryColumns = { contactNameColumn, contactIdColumn };
        String contactName = "";
        // The number is URI-encoded into PhoneLookup's filter URI. The name of the first matching
        // row is returned, and "" is returned when there is no match or no cursor.
        Uri personUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneString));
        Cursor cursor = context.getContentResolver().query(personUri, contactQueryColumns, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            contactName = cursor.getString(cursor.getColumnIndex(contactNameColumn));
        }
        if(cursor != null){
            cursor.close();
        }
        return contactName;
    }

    /**
     * Returns 0 for null, empty or malformed input, because Float.parseFloat throws on each of
     * these and the exception is swallowed.
     */
    public static Float parseFloatSafe(String string) {
        float flo = 0F;
        try {
            flo = Float.parseFloat(string);
        } catch (Exception e) {
        }
        return flo;
    }

    /**
     * Returns a new array with left's bytes followed by right's. A null side counts as empty. When
     * both are null or empty the result is null, not an empty array.
     */
    public static byte[] combine(byte[] left, byte[] right) {
        int lengthLeft = left != null ? left.length : 0;
        int lengthRight = right != null ? right.length : 0;
        int length = lengthLeft + lengthRight;
        byte[] result = length > 0 ? new byte[length] : null;
        if(lengthLeft > 0) System.arraycopy(left, 0, result, 0, lengthLeft);
        if(lengthRight > 0) System.arraycopy(right, 0, result, lengthLeft, lengthRight);
        return result;
    }

    /**
     * Right-shifting CRC-8 with start value 0xFF and no final XOR. The result lies in 0..255, and
     * an empty list returns 255.
     */
    public static int checksum(List<Byte> bytes) {
        int wCRCin = 0xFF;//crc8检验
        int wCPoly = 0xB8;
        // Each byte is masked to 0..255 and XORed into the register, and then eight right shifts
        // apply the 0xB8 polynomial whenever the bit shifted out is 1.
        for (byte b : bytes) {
            wCRCin ^= (b & 0xff);
            for (int i = 0; i < 8; i++) {
                if ((wCRCin & 0x0001) != 0)
                    wCRCin = (wCRCin >> 1) ^ wCPoly;
                else
                    wCRCin = wCRCin >> 1;
            }
        }
        return Integer.valueOf(wCRCin);
    }

    private static final Pattern URL_PATTERN = Pattern.compile("(ht)tp(s?)://[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:(0-9)*)*(/?)([a-zA-Z0-9\\-.?,'/\\\\&%+$#_=]*)?");

    public static boolean isValidUrl(String url) {
        if (url == null) return false;
        return URL_PATTERN.matcher(url.trim()).matches();
    }

    public static double round(double num, int length) {
        BigDecimal b;
        // The BigDecimal is built from the exact binary value of the double. 1.005 is stored
        // slightly below 1.005, so round(1.005, 2) gives 1.0 even though the mode is HALF_UP.
        return (b = new BigDecimal(num)).setScale(length, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double cmToInch(double cm) {
        return cm * 0.3937008;
    }

    public static double inchToCm(double inch) {
        return inch * 2.54;
    }

    public static double kgToLb(double kg) {
        return kg * 2.2046226;
    }

    public static double lbToKg(double pound) {
        return pound * 0.4535924;
    }

    /**
     * Computes seconds per 1000 units of distance, rounded to a whole number. 600 seconds over
     * 2500 gives 240. A zero or negative distance returns 0 before any division happens.
     */
    public static int calcPace(long seconds, double distance) {
        if (distance <= 0) {
            return 0;
        } else {
            double dee=1000 * seconds;
            double result = dee / distance;
            if (Double.isInfinite(result)) result = 0;
            return (int) Math.round(result);
        }
    }

    /**
     * Divides distance by millis, scales by 3.6 and rounds to two decimals by formatting and
     * parsing back. Distance 10 over 4 gives 9.0. A zero millis with nonzero distance gives
     * infinity, which is replaced by 0. Zero over zero gives NaN, which passes through as NaN.
     */
    public static double calcSpeed(double distance, int millis) {
        double keas = distance / millis;
        if (Double.isInfinite(keas)) keas = 0;
        return Double.parseDouble(String.format(Locale.ENGLISH,"%.2f", keas * 3.6));
    }

    //尺危险期
    public static final int CYCLE_TYPE_RISK = 0;
    //月经期
    public static final int CYCLE_TYPE_MENSTRUAL = 1;
    //正常期
    public static final int CYCLE_TYPE_NORMAL = 2;
    //排卵期
    public static final int CYCLE_TYPE_OVULATE = 3;

    /**
     * 获取周期类型
     * @param firstDay 周期第一天
     * @param theDay 当天
     * @param period 周期时长
     * @param menses 经期时长
     * @return 周期类型
     */
    public static int cycleStatus(String firstDay, String theDay, int period, int menses){
        // Both dates must parse with the yyyy-MM-dd pattern, because their times are used directly
        // below.
        Date dateTheDay = DateUtils.parseDate(theDay, "yyyy-MM-dd");
        Date dateFirstDay = DateUtils.parseDate(firstDay, "yyyy-MM-dd");
        double startTime = dateFirstDay.getTime();
        double nowTime = dateTheDay.getTime();
        // The ovulation window runs from day period-19 for ten days. For a 28-day period that is
        // cycle days 9 to 18.
        int daysToOvulation = period-19;
        int daysOverlut = 10;

        //先算两个日期之间的天数
        double quot = Math.round((nowTime - startTime) / (1000*60*60*24));
        //然后算出这两个日期除以周期之后的差值
        double day = quot % period;
        // Java's % keeps the sign of the dividend, so a date before firstDay gives a negative
        // remainder. Adding period wraps it: 3 days before, with period 28, gives -3 + 28 = 25.
        if (day < 0) {
            day += period;
        }
        int result = CYCLE_TYPE_NORMAL;
        // The string-equality test comes first, so firstDay itself is RISK rather than MENSTRUAL.
        // Day 0 of later cycles still counts as MENSTRUAL when menses is above 0. Example: period
        // 28, menses 5, 40 days later gives 40 % 28 = 12, which is OVULATE.
        if(theDay.equals(firstDay)){
            result = CYCLE_TYPE_RISK;
        } else if(day<menses){
            result = CYCLE_TYPE_MENSTRUAL;
        } else if(day>=daysToOvulation && day<daysToOvulation+daysOverlut){
            result = CYCLE_TYPE_OVULATE;
        }
        return result;
    }

}
