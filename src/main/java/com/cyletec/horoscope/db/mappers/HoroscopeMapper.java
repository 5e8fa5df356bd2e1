/*
 * Converts between the domain models and the stored horoscope entity: one entity holds both a
 * horoscope's identity (id, name, icon) and its result (love, health, money, numbers, date).
 * Reading splits an entity into a Horoscope and a HoroscopeResult, and writing joins the two back
 * into one entity. Every method is static and returns null instead of throwing when its input is
 * missing.
 */
package com.cyletec.horoscope.db.mappers;

import com.cyletec.horoscope.db.entities.HoroscopeEntity;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.HoroscopeResult;

/**
 * Mapper to map a horoscope between domain model and database.
 */
public class HoroscopeMapper {
    /**
     * The selected flag is not stored, so a horoscope read back here always starts unselected, as
     * its constructor sets.
     */
    public static Horoscope getHoroscope(HoroscopeEntity horoscopeEntity) {
        Horoscope horoscope = null;
        if (horoscopeEntity != null) {
            horoscope = new Horoscope();
            horoscope.setId(horoscopeEntity.getHoroscopeId());
            horoscope.setName(horoscopeEntity.getName());
            horoscope.setDrawableResId(horoscopeEntity.getDrawableResId());
        }
        return horoscope;
    }

    public static HoroscopeResult getHoroscopeResult(HoroscopeEntity horoscopeEntity) {
        HoroscopeResult horoscopeResult = null;
        if (horoscopeEntity != null) {
            horoscopeResult = new HoroscopeResult();
            horoscopeResult.setHealth(horoscopeEntity.getHealth());
            horoscopeResult.setLove(horoscopeEntity.getLove());
            horoscopeResult.setMoney(horoscopeEntity.getMoney());
            horoscopeResult.setNumbers(horoscopeEntity.getNumbers());
            horoscopeResult.setDate(horoscopeEntity.getDate());
        }
        return horoscopeResult;
    }

    public static HoroscopeEntity getHoroscopeEntity(Horoscope horoscope,
                                                     HoroscopeResult horoscopeResult) {
        HoroscopeEntity horoscopeEntity = null;
        // Both parts are needed because the entity carries both; if either is null, no entity is
        // built and the caller gets null.
        if (horoscope != null && horoscopeResult != null) {
            horoscopeEntity = new HoroscopeEntity();
            horoscopeEntity.setHoroscopeId(horoscope.getId());
            horoscopeEntity.setName(horoscope.getName());
            horoscopeEntity.setDrawableResId(horoscope.getDrawableResId());
            horoscopeEntity.setDate(horoscopeResult.getDate());
            horoscopeEntity.setMoney(horoscopeResult.getMoney());
            horoscopeEntity.setHealth(horoscopeResult.getHealth());
            horoscopeEntity.setLove(horoscopeResult.getLove());
            horoscopeEntity.setNumbers(horoscopeResult.getNumbers());
        }
        return horoscopeEntity;
    }
}
