/*
 * Room database base whose seven abstract getters each hand out one DAO; a concrete subclass must
 * supply every one.
 */
package unnamed;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract RecordDao getRecordDao();

    public abstract SessionDao getSessionDao();

    public abstract UserDao getUserDao();

    public abstract SettingsDao getSettingsDao();

    public abstract CacheDao getCacheDao();

    public abstract ProfileDao getProfileDao();

    public abstract HistoryDao getHistoryDao();
}
