/*
 * Holds one current weather reading plus a list of per-day entries as plain fields with getters
 * and setters, and does no validation. The outer class keeps every reading as a string. The nested
 * per-day class keeps min and max temperature and the icon as ints. Its two mapping methods turn
 * that int icon into a short code string and a text description. toString prints every field, and
 * prints each daily entry through the nested class's own toString.
 */
package com.pelrara.smartime2.http.bean;

import java.util.List;

public class HeWeatherBean {
    private String altitude;
    /**
     * setDaily stores the caller's list reference as is, so later changes to that list show
     * through getDaily. The field stays null until it is set, and toString then prints "null".
     */
    private List<HeWeatherDetail> daily;
    private String icon;
    private String iconCode;
    private String pressure;
    /**
     * The outer readings are strings, so no parsing, unit conversion or range check happens here.
     * Their format is whatever the setter received.
     */
    private String temp;
    private String tempMax;
    private String tempMin;
    private String uvIndex;

    // Getter Methods

    public String getAltitude() {
        return altitude;
    }

    public List<HeWeatherDetail> getDaily() {
        return daily;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getPressure() {
        return pressure;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    // Setter Methods

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setDaily(List<HeWeatherDetail> daily) {
        this.daily = daily;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(String tempMin) {
        this.tempMin = tempMin;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    /**
     * Fields print in a different order than they are declared. String fields are wrapped in
     * single quotes. daily relies on List.toString, which calls HeWeatherDetail.toString for each
     * entry.
     */
    @Override
    public String toString() {
        return "HeWeatherBean{" +
                "temp='" + temp + '\'' +
                ", tempMin='" + tempMin + '\'' +
                ", tempMax='" + tempMax + '\'' +
                ", icon='" + icon + '\'' +
                ", iconCode='" + iconCode + '\'' +
                ", pressure='" + pressure + '\'' +
                ", uvIndex='" + uvIndex + '\'' +
                ", altitude='" + altitude + '\'' +
                ", daily=" + daily +
                '}';
    }

    /**
     * One day's entry. The int fields default to 0 when unset, so an entry whose icon was never
     * set maps to the default branch of both mapping methods.
     */
    public static class HeWeatherDetail {
        private String date;
        private int tempMin;
        private int tempMax;
        /**
         * Both getWeartherCode and getWeatherStr switch on this int. iconCode is a separate string
         * that neither method reads.
         */
        private int icon;
        private String iconCode;
        private String pressure;
        private String uvIndex;

        public String getDate() {
            return date;
        }

        public int getIcon() {
            return icon;
        }

        public String getIconCode() {
            return iconCode;
        }

        public String getPressure() {
            return pressure;
        }

        public int getTempMax() {
            return tempMax;
        }

        public int getTempMin() {
            return tempMin;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        /**
         * Maps icon to a code string: 1 gives "03d", 2 gives "09d" and 3 gives "13d". Every other
         * value, including 0 and negatives, gives "01d". Because getWeatherStr switches on the
         * same case numbers, a new icon value needs a branch in both methods, or the code and the
         * text will disagree.
         */
        public String getWeartherCode() {
            switch (icon) {
                case 1:
                    return "03d";
                case 2:
                    return "09d";
                case 3:
                    return "13d";
                default:
                    return "01d";
            }
        }

        /**
         * Uses the same mapping as getWeartherCode, but returns text. For example, icon 3 gives
         * "snow", and icon 7 falls to the default, "clear sky".
         */
        public String getWeatherStr(){
            switch (icon) {
                case 1:
                    return "scattered clouds";
                case 2:
                    return "shower rain";
                case 3:
                    return "snow";
                default:
                    return "clear sky";
            }
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * No range check is made, so any value outside 1 to 3 falls to the default branch in both
         * mapping methods.
         */
        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setIconCode(String iconCode) {
            this.iconCode = iconCode;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setTempMax(int tempMax) {
            this.tempMax = tempMax;
        }

        public void setTempMin(int tempMin) {
            this.tempMin = tempMin;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        /**
         * Prints the raw icon number, not the code or text that the mapping methods derive from
         * it.
         */
        @Override
        public String toString() {
            return "HeWeatherDetail{" +
                    "date='" + date + '\'' +
                    ", tempMin=" + tempMin +
                    ", tempMax=" + tempMax +
                    ", icon=" + icon +
                    ", iconCode='" + iconCode + '\'' +
                    ", pressure='" + pressure + '\'' +
                    ", uvIndex='" + uvIndex + '\'' +
                    '}';
        }
    }
}
