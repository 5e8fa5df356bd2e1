/*
 * Declares a getter and a setter, named with realmGet$ and realmSet$, for each of the eight fields
 * of a stored horoscope entry: name, image resource id, numbers, money, love, health, date and
 * horoscope id.
 */
package io.realm;

import java.util.Date;

public interface HoroscopeEntityRealmProxyInterface {
    public String realmGet$name();
    public int realmGet$drawableResId();
    public String realmGet$numbers();
    public String realmGet$money();
    public String realmGet$love();
    public String realmGet$health();
    public Date realmGet$date();
    public int realmGet$horoscopeId();
    public void realmSet$name(String value);
    public void realmSet$drawableResId(int value);
    public void realmSet$numbers(String value);
    public void realmSet$money(String value);
    public void realmSet$love(String value);
    public void realmSet$health(String value);
    public void realmSet$date(Date value);
    public void realmSet$horoscopeId(int value);
}
