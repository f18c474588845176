package com.nornedex.efarming.mobile.Model;

/**
 * One day of a weather forecast: day name, highest and lowest temperature and the URL of the
 * condition icon.
 */
public class Weather {

    private String day;
    /**
     * Boxed, so a temperature can be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer temperatureMax;
    private Integer temperatureMin;
    private String iconUrl;

    public Weather(String day, Integer temperatureMax, Integer temperatureMin, String iconUrl) {
        this.day = day;
        this.temperatureMax = temperatureMax;
        this.temperatureMin = temperatureMin;
        this.iconUrl = iconUrl;
    }

    public String getDay() {
        return day;
    }

    public Integer getTemperatureMax() {
        return temperatureMax;
    }

    public Integer getTemperatureMin() {
        return temperatureMin;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
