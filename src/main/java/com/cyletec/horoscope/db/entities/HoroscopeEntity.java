/*
 * Realm-stored record of one horoscope: a name, a date, a drawable resource id and the health,
 * love, money and numbers texts, keyed by horoscopeId. The public getters and setters go through
 * the realmGet$/realmSet$ methods. On a managed object, Realm's proxy can serve the stored row,
 * while a plain instance, such as one built for saving, uses the private fields.
 */
package com.cyletec.horoscope.db.entities;

import io.realm.HoroscopeEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class HoroscopeEntity extends RealmObject implements HoroscopeEntityRealmProxyInterface {

    public static final String HOROSCOPE_PRIMARY_KEY_FIELD = "horoscopeId";

    public int getDrawableResId() {
        return realmGet$drawableResId();
    }

    public void setDrawableResId(int drawableResId) {
        realmSet$drawableResId(drawableResId);
    }

    public int getHoroscopeId() {
        return realmGet$horoscopeId();
    }

    public void setHoroscopeId(int horoscopeId) {
        realmSet$horoscopeId(horoscopeId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public String getHealth() {
        return realmGet$health();
    }

    public void setHealth(String health) {
        realmSet$health(health);
    }

    public String getLove() {
        return realmGet$love();
    }

    public void setLove(String love) {
        realmSet$love(love);
    }

    public String getMoney() {
        return realmGet$money();
    }

    public void setMoney(String money) {
        realmSet$money(money);
    }

    public String getNumbers() {
        return realmGet$numbers();
    }

    public void setNumbers(String numbers) {
        realmSet$numbers(numbers);
    }

    /**
     * Here these accessors only read and write the plain fields. They are the hooks that every
     * public getter and setter calls.
     */
    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$drawableResId() {
        return drawableResId;
    }

    @Override
    public String realmGet$health() {
        return health;
    }

    @Override
    public int realmGet$horoscopeId() {
        return horoscopeId;
    }

    @Override
    public String realmGet$love() {
        return love;
    }

    @Override
    public String realmGet$money() {
        return money;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$numbers() {
        return numbers;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$drawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    @Override
    public void realmSet$health(String health) {
        this.health = health;
    }

    @Override
    public void realmSet$horoscopeId(int horoscopeId) {
        this.horoscopeId = horoscopeId;
    }

    @Override
    public void realmSet$love(String love) {
        this.love = love;
    }

    @Override
    public void realmSet$money(String money) {
        this.money = money;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$numbers(String numbers) {
        this.numbers = numbers;
    }

    private int drawableResId;
    /**
     * The primary key lets copyToRealmOrUpdate replace an existing row with the same id instead of
     * adding a second one.
     */
    @PrimaryKey
    private int horoscopeId;
    private String name;
    private Date date;
    private String health;
    private String love;
    private String money;
    private String numbers;
}
