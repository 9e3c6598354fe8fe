/*
 * Writes fixed per-year lists of days into the app's default SharedPreferences, and separately
 * looks up an advertising identifier with a random fallback. Each save method flags a day with
 * true under "SpecifiedDay" + areaCd + a year/month/day string and stores a localized name under
 * "SpecifiedDayName" with the same suffix, then commits the batch. No method removes keys, so
 * running another for the same area code only adds or overwrites entries. getAdvertisingIdOrUuid
 * calls getAdvertisingId, which reaches the Google Play services advertising client by reflection,
 * and falls back to one lazily created UUID when that yields null.
 */
package com.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.Method;
import java.util.UUID;

public class Holidays {

    /**
     * Flags seventeen days of the year in the method name for areaCd, naming them with
     * HolidayName1 to HolidayName17 in the same order. The area code is concatenated as is, so a
     * null areaCd puts the text "null" into every key.
     */
    public static void saveHolidays2017First(Context c, String areaCd) {
        // The default preferences file is shared across the whole app, so these keys sit beside
        // every other default preference; the area code inside each key keeps the lists of
        // different areas apart.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        // None of the puts below can be seen by readers of the preferences until commit() at the
        // end applies them as one batch.
        SharedPreferences.Editor editor = sp.edit();

        // Only true is ever written. Month and day carry no leading zeros, so a lookup must format
        // its date the same way or it will miss the key.
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/1/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/1/2", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/1/9", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/2/11", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/3/20", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/4/29", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/5/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/5/4", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/5/5", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/7/17", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/8/11", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/9/18", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/9/23", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/9", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/11/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/11/23", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/12/23", true);

        //祝日名も登録
        editor.putString("SpecifiedDayName" + areaCd + "2017/1/1", c.getString(R.string.HolidayName1));
        // Each flag key above has a name key with the same date suffix. If a string resource is
        // missing, getString throws Resources.NotFoundException before commit() runs, and none of
        // this method's edits are saved.
        editor.putString("SpecifiedDayName" + areaCd + "2017/1/2", c.getString(R.string.HolidayName2));
        editor.putString("SpecifiedDayName" + areaCd + "2017/1/9", c.getString(R.string.HolidayName3));
        editor.putString("SpecifiedDayName" + areaCd + "2017/2/11", c.getString(R.string.HolidayName4));
        editor.putString("SpecifiedDayName" + areaCd + "2017/3/20", c.getString(R.string.HolidayName5));
        editor.putString("SpecifiedDayName" + areaCd + "2017/4/29", c.getString(R.string.HolidayName6));
        editor.putString("SpecifiedDayName" + areaCd + "2017/5/3", c.getString(R.string.HolidayName7));
        editor.putString("SpecifiedDayName" + areaCd + "2017/5/4", c.getString(R.string.HolidayName8));
        editor.putString("SpecifiedDayName" + areaCd + "2017/5/5", c.getString(R.string.HolidayName9));
        editor.putString("SpecifiedDayName" + areaCd + "2017/7/17", c.getString(R.string.HolidayName10));
        editor.putString("SpecifiedDayName" + areaCd + "2017/8/11", c.getString(R.string.HolidayName11));
        editor.putString("SpecifiedDayName" + areaCd + "2017/9/18", c.getString(R.string.HolidayName12));
        editor.putString("SpecifiedDayName" + areaCd + "2017/9/23", c.getString(R.string.HolidayName13));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/9", c.getString(R.string.HolidayName14));
        editor.putString("SpecifiedDayName" + areaCd + "2017/11/3", c.getString(R.string.HolidayName15));
        editor.putString("SpecifiedDayName" + areaCd + "2017/11/23", c.getString(R.string.HolidayName16));
        editor.putString("SpecifiedDayName" + areaCd + "2017/12/23", c.getString(R.string.HolidayName17));

        // commit() writes synchronously, blocking the calling thread until the file is saved, and
        // returns whether the write succeeded.
        editor.commit();
    }

    /**
     * Flags twelve days for areaCd, named with HolidayName18 to HolidayName29. It uses the same
     * key pattern and year as saveHolidays2017First, so calling both with one areaCd leaves the
     * union of their days, and on a day both list the name from whichever call ran last.
     */
    public static void saveHolidays2017Second(Context c, String areaCd) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("SpecifiedDay" + areaCd + "2017/1/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/1/2", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/1/16", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/2/20", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/5/29", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/7/4", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/9/4", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/9", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/11/10", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/11/11", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/11/23", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/12/25", true);

        //祝日名も登録
        editor.putString("SpecifiedDayName" + areaCd + "2017/1/1", c.getString(R.string.HolidayName18));
        editor.putString("SpecifiedDayName" + areaCd + "2017/1/2", c.getString(R.string.HolidayName19));
        editor.putString("SpecifiedDayName" + areaCd + "2017/1/16", c.getString(R.string.HolidayName20));
        editor.putString("SpecifiedDayName" + areaCd + "2017/2/20", c.getString(R.string.HolidayName21));
        editor.putString("SpecifiedDayName" + areaCd + "2017/5/29", c.getString(R.string.HolidayName22));
        editor.putString("SpecifiedDayName" + areaCd + "2017/7/4", c.getString(R.string.HolidayName23));
        editor.putString("SpecifiedDayName" + areaCd + "2017/9/4", c.getString(R.string.HolidayName24));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/9", c.getString(R.string.HolidayName25));
        // The name puts need not follow the order of the flag puts; the editor keys each value by
        // its string, so only the final set of keys and values matters.
        editor.putString("SpecifiedDayName" + areaCd + "2017/11/11", c.getString(R.string.HolidayName26));
        editor.putString("SpecifiedDayName" + areaCd + "2017/11/10", c.getString(R.string.HolidayName27));
        editor.putString("SpecifiedDayName" + areaCd + "2017/11/23", c.getString(R.string.HolidayName28));
        editor.putString("SpecifiedDayName" + areaCd + "2017/12/25", c.getString(R.string.HolidayName29));

        editor.commit();
    }

    /**
     * Flags days for areaCd with names taken from resources numbered between HolidayName30 and
     * HolidayName40; several consecutive days share the HolidayName37 text.
     */
    public static void saveHolidays2017Third(Context c, String areaCd) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("SpecifiedDay" + areaCd + "2017/1/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/3/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/5/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/5/5", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/6/6", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/8/15", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/4", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/5", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/6", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/10/9", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2017/12/25", true);

        //祝日名も登録
        editor.putString("SpecifiedDayName" + areaCd + "2017/1/1", c.getString(R.string.HolidayName30));
        editor.putString("SpecifiedDayName" + areaCd + "2017/3/1", c.getString(R.string.HolidayName32));
        editor.putString("SpecifiedDayName" + areaCd + "2017/5/3", c.getString(R.string.HolidayName34));
        editor.putString("SpecifiedDayName" + areaCd + "2017/5/5", c.getString(R.string.HolidayName33));
        editor.putString("SpecifiedDayName" + areaCd + "2017/6/6", c.getString(R.string.HolidayName35));
        editor.putString("SpecifiedDayName" + areaCd + "2017/8/15", c.getString(R.string.HolidayName36));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/3", c.getString(R.string.HolidayName37));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/4", c.getString(R.string.HolidayName37));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/5", c.getString(R.string.HolidayName37));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/6", c.getString(R.string.HolidayName37));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/3", c.getString(R.string.HolidayName38));
        editor.putString("SpecifiedDayName" + areaCd + "2017/10/9", c.getString(R.string.HolidayName39));
        editor.putString("SpecifiedDayName" + areaCd + "2017/12/25", c.getString(R.string.HolidayName40));

        editor.commit();
    }

    /**
     * Flags twenty days for areaCd and reuses the name resources of saveHolidays2017First.
     * HolidayName2 labels four different days here, so one resource text can serve several keys.
     */
    public static void saveHolidays2018First(Context c, String areaCd) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        // The year is part of every suffix, so these keys never collide with the previous year's
        // keys, and both years can be stored for one area side by side.
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/1/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/1/8", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/2/11", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/2/12", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/3/21", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/4/29", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/4/30", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/5/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/5/4", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/5/5", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/7/16", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/8/11", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/9/17", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/9/23", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/9/24", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/10/8", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/11/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/11/23", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/12/23", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/12/24", true);

        //祝日名も登録
        editor.putString("SpecifiedDayName" + areaCd + "2018/1/1", c.getString(R.string.HolidayName1));
        editor.putString("SpecifiedDayName" + areaCd + "2018/1/8", c.getString(R.string.HolidayName3));
        editor.putString("SpecifiedDayName" + areaCd + "2018/2/11", c.getString(R.string.HolidayName4));
        editor.putString("SpecifiedDayName" + areaCd + "2018/2/12", c.getString(R.string.HolidayName2));
        editor.putString("SpecifiedDayName" + areaCd + "2018/3/21", c.getString(R.string.HolidayName5));
        editor.putString("SpecifiedDayName" + areaCd + "2018/4/29", c.getString(R.string.HolidayName6));
        editor.putString("SpecifiedDayName" + areaCd + "2018/4/30", c.getString(R.string.HolidayName2));
        editor.putString("SpecifiedDayName" + areaCd + "2018/5/3", c.getString(R.string.HolidayName7));
        editor.putString("SpecifiedDayName" + areaCd + "2018/5/4", c.getString(R.string.HolidayName8));
        editor.putString("SpecifiedDayName" + areaCd + "2018/5/5", c.getString(R.string.HolidayName9));
        editor.putString("SpecifiedDayName" + areaCd + "2018/7/16", c.getString(R.string.HolidayName10));
        editor.putString("SpecifiedDayName" + areaCd + "2018/8/11", c.getString(R.string.HolidayName11));
        editor.putString("SpecifiedDayName" + areaCd + "2018/9/17", c.getString(R.string.HolidayName12));
        editor.putString("SpecifiedDayName" + areaCd + "2018/9/23", c.getString(R.string.HolidayName13));
        editor.putString("SpecifiedDayName" + areaCd + "2018/9/24", c.getString(R.string.HolidayName2));
        editor.putString("SpecifiedDayName" + areaCd + "2018/10/8", c.getString(R.string.HolidayName14));
        editor.putString("SpecifiedDayName" + areaCd + "2018/11/3", c.getString(R.string.HolidayName15));
        editor.putString("SpecifiedDayName" + areaCd + "2018/11/23", c.getString(R.string.HolidayName16));
        editor.putString("SpecifiedDayName" + areaCd + "2018/12/23", c.getString(R.string.HolidayName17));
        editor.putString("SpecifiedDayName" + areaCd + "2018/12/24", c.getString(R.string.HolidayName2));

        editor.commit();
    }

    /**
     * Flags eleven days for areaCd, reusing HolidayName18 and HolidayName20 through HolidayName29
     * from the saveHolidays2017Second set, one resource per day.
     */
    public static void saveHolidays2018Second(Context c, String areaCd) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("SpecifiedDay" + areaCd + "2018/1/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/1/15", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/2/19", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/5/28", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/7/4", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/9/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/10/8", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/11/11", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/11/12", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/11/22", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/12/25", true);

        //祝日名も登録
        editor.putString("SpecifiedDayName" + areaCd + "2018/1/1", c.getString(R.string.HolidayName18));
        editor.putString("SpecifiedDayName" + areaCd + "2018/1/15", c.getString(R.string.HolidayName20));
        editor.putString("SpecifiedDayName" + areaCd + "2018/2/19", c.getString(R.string.HolidayName21));
        editor.putString("SpecifiedDayName" + areaCd + "2018/5/28", c.getString(R.string.HolidayName22));
        editor.putString("SpecifiedDayName" + areaCd + "2018/7/4", c.getString(R.string.HolidayName23));
        editor.putString("SpecifiedDayName" + areaCd + "2018/9/3", c.getString(R.string.HolidayName24));
        editor.putString("SpecifiedDayName" + areaCd + "2018/10/8", c.getString(R.string.HolidayName25));
        editor.putString("SpecifiedDayName" + areaCd + "2018/11/11", c.getString(R.string.HolidayName26));
        editor.putString("SpecifiedDayName" + areaCd + "2018/11/12", c.getString(R.string.HolidayName27));
        editor.putString("SpecifiedDayName" + areaCd + "2018/11/22", c.getString(R.string.HolidayName28));
        editor.putString("SpecifiedDayName" + areaCd + "2018/12/25", c.getString(R.string.HolidayName29));

        editor.commit();
    }

    /**
     * Flags fifteen days for areaCd. Two runs of three consecutive days each share one name,
     * HolidayName42 for the first run and HolidayName37 for the second.
     */
    public static void saveHolidays2018Third(Context c, String areaCd) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("SpecifiedDay" + areaCd + "2018/1/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/2/15", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/2/16", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/2/17", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/3/1", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/5/5", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/5/22", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/6/6", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/8/15", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/9/23", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/9/24", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/9/25", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/10/3", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/10/9", true);
        editor.putBoolean("SpecifiedDay" + areaCd + "2018/12/25", true);


        //祝日名も登録
        editor.putString("SpecifiedDayName" + areaCd + "2018/1/1", c.getString(R.string.HolidayName30));
        editor.putString("SpecifiedDayName" + areaCd + "2018/2/15", c.getString(R.string.HolidayName42));
        editor.putString("SpecifiedDayName" + areaCd + "2018/2/16", c.getString(R.string.HolidayName42));
        editor.putString("SpecifiedDayName" + areaCd + "2018/2/17", c.getString(R.string.HolidayName42));
        editor.putString("SpecifiedDayName" + areaCd + "2018/3/1", c.getString(R.string.HolidayName32));
        editor.putString("SpecifiedDayName" + areaCd + "2018/5/5", c.getString(R.string.HolidayName33));
        editor.putString("SpecifiedDayName" + areaCd + "2018/5/22", c.getString(R.string.HolidayName34));
        editor.putString("SpecifiedDayName" + areaCd + "2018/6/6", c.getString(R.string.HolidayName35));
        editor.putString("SpecifiedDayName" + areaCd + "2018/8/15", c.getString(R.string.HolidayName36));
        editor.putString("SpecifiedDayName" + areaCd + "2018/9/23", c.getString(R.string.HolidayName37));
        editor.putString("SpecifiedDayName" + areaCd + "2018/9/24", c.getString(R.string.HolidayName37));
        editor.putString("SpecifiedDayName" + areaCd + "2018/9/25", c.getString(R.string.HolidayName37));
        editor.putString("SpecifiedDayName" + areaCd + "2018/10/3", c.getString(R.string.HolidayName38));
        editor.putString("SpecifiedDayName" + areaCd + "2018/10/9", c.getString(R.string.HolidayName39));
        editor.putString("SpecifiedDayName" + areaCd + "2018/12/25", c.getString(R.string.HolidayName40));

        // Like the other save methods, this blocks until the batch is written to the preferences
        // file.
        editor.commit();
    }

    /**
     * Fallback identifier kept in this static field and never written to preferences, so it lasts
     * only as long as the process and a restart produces a new value.
     */
    private static String uuid;

    /**
     * Synchronized on the class, so two threads racing on the first call still end up with one
     * shared value; later calls return the cached string.
     */
    private static synchronized String getUuid() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    /**
     * Returns the identifier from getAdvertisingId when there is one; otherwise builds a
     * "uuid"-tagged AdvertisingId whose third argument is true, the slot that carries the
     * limit-ad-tracking flag in the other branch.
     */
    public static final AdvertisingId getAdvertisingIdOrUuid(Context ctx) {
        AdvertisingId advertisingId = getAdvertisingId(ctx);
        return advertisingId == null ? new AdvertisingId("uuid", getUuid(), true) : advertisingId;
    }

    /**
     * Returns null when the Play services classes are absent, any reflective step fails, or the
     * info object is null; obj is assigned only as the last step before the return, so the catch
     * clause also returns null.
     */
    public static final AdvertisingId getAdvertisingId(Context ctx) {
        AdvertisingId obj = null;
        try {
            // Looked up by name so the library need not be present at compile time; when it is
            // absent at run time, forName throws ClassNotFoundException, which the catch turns
            // into a null result.
            Class<?> clientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Method getAdvertisingInfo = clientClass.getMethod("getAdvertisingIdInfo", Context.class);
            // getAdvertisingIdInfo is static, so the receiver passed to invoke is ignored. The
            // library call blocks while it contacts the service and throws IllegalStateException
            // on the main thread; invoke wraps that in InvocationTargetException, which ends in
            // the catch.
            Object info = getAdvertisingInfo.invoke(clientClass, ctx);
            if (info != null) {
                Class<?> infoClazz = info.getClass();
                // Both accessors are resolved on the runtime class of the returned object;
                // getMethod sees only public methods, and a missing one throws
                // NoSuchMethodException, giving null.
                Method getId = infoClazz.getMethod("getId");
                Method isLimitAdTrackingEnabled = infoClazz.getMethod("isLimitAdTrackingEnabled");
                // The "idfa" tag marks an id obtained from the service, and the result of
                // isLimitAdTrackingEnabled goes into the third argument.
                obj = new AdvertisingId("idfa", (String) getId.invoke(info), (Boolean) isLimitAdTrackingEnabled.invoke(info));
            } else {
                obj = null;
            }
            return obj;
        } catch (Exception | NoClassDefFoundError e) {
            // NoClassDefFoundError is an Error rather than an Exception, so it needs its own
            // clause; it catches linkage failures inside the library's classes.
            return obj;
        }
    }

}
