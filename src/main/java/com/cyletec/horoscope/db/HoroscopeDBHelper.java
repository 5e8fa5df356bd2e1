package com.cyletec.horoscope.db;

import com.cyletec.horoscope.db.entities.HoroscopeEntity;
import com.cyletec.horoscope.db.mappers.HoroscopeMapper;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.HoroscopeResult;

import io.realm.Realm;

public class HoroscopeDBHelper {

    /**
     * The lookup is by primary key, so at most one row matches. If none is stored, findFirst
     * yields null and that null is passed to the mapper.
     */
    public static HoroscopeResult getHoroscope(Horoscope horoscope) {
        Realm realm = Realm.getDefaultInstance();
        HoroscopeEntity horoscopeEntity = realm.where(HoroscopeEntity.class).equalTo(HoroscopeEntity.HOROSCOPE_PRIMARY_KEY_FIELD, horoscope.getId()).findFirst();
        HoroscopeResult result = HoroscopeMapper.getHoroscopeResult(horoscopeEntity);
        realm.close();
        return result;
    }

    /**
     * Inserts or replaces the row with the same horoscopeId. If the mapper returns null, nothing
     * is written.
     */
    public static void saveHoroscope(Horoscope horoscope, HoroscopeResult horoscopeResult) {
        HoroscopeEntity horoscopeEntity = HoroscopeMapper.getHoroscopeEntity(horoscope, horoscopeResult);
        if (horoscopeEntity != null) {
            Realm realm = Realm.getDefaultInstance();

            try {
                // All writes must be wrapped in a transaction to facilitate safe multi threading
                realm.beginTransaction();
                // NOTE: copyToRealm() vs copyToRealmOrUpdate()
                // copyToRealm() will fail here as it might occur on the second run that the object is present
                realm.copyToRealmOrUpdate(horoscopeEntity);
                // Commit the transaction
                realm.commitTransaction();

                // When the user has finished with the Realm, they should call close() to release any references
                realm.close();
            } catch (Exception e) {
                // In case of an exception, the transaction should be cancelled to release any locks held and allow
                // other Realm instances to proceed.
                e.printStackTrace();
                realm.cancelTransaction();
                realm.close();
            }

        }
    }
}
