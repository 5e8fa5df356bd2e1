package com.cyletec.horoscope.models;

/**
 * The app's user: the chosen sign, whether the daily notification is on, and the birthday (month
 * 1-based; 0 when it was never given).
 */
public class User {
    private Horoscope horoscope;
    private boolean notificationEnabled;
    private int year;
    private int month;
    private int day;

    public User(Horoscope horoscope, boolean notificationEnabled) {
        this.horoscope = horoscope;
        this.notificationEnabled = notificationEnabled;
    }

    public Horoscope getHoroscope() {
        return horoscope;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
