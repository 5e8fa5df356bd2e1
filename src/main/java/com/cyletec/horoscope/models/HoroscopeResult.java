/*
 * Holds one sign's daily reading: the love, health, money and numbers texts plus the day the
 * reading is for. It has plain getters and setters and no checks.
 */
package com.cyletec.horoscope.models;

import java.util.Date;

/**
 * One sign's daily reading, as the horoscope server sends it and as it is stored.
 */
public class HoroscopeResult {
    private String love;
    private String health;
    private String money;
    private String numbers;
    /**
     * The day the reading is for. ReadingTest stores a reading dated 24 hours back and expects it
     * to be fetched again, so stored readings are judged by this date.
     */
    private Date date;

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
