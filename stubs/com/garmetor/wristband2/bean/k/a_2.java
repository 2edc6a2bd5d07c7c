// Stand-in for the type-4 wristband SDK's weather forecast bean (not available): one day of the forecast.
package com.garmetor.wristband2.bean.k;

public class a_2 {

    private int tempMax;
    private int tempMin;
    private int weatherCode;

    /** setTempMax(value) */
    public void a(int tempMax) {
        this.tempMax = tempMax;
    }

    /** setTempMin(value) */
    public void b(int tempMin) {
        this.tempMin = tempMin;
    }

    /** setWeatherCode(code) */
    public void c(int weatherCode) {
        this.weatherCode = weatherCode;
    }
}
