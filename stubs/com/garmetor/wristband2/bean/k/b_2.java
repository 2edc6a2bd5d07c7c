// Stand-in for the type-4 wristband SDK's current-weather bean (not available): today's weather.
package com.garmetor.wristband2.bean.k;

public class b_2 {

    private int temp;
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

    /** setTemp(value) */
    public void d(int temp) {
        this.temp = temp;
    }
}
