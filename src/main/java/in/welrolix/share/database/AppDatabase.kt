/*
 * Declares the app's Room database, with eight entity tables and the Converter class registered
 * for column types that Room cannot store directly. Each abstract DAO getter is filled in by
 * Room's generated code. The companion's invoke operator gives a single shared instance, built
 * lazily under a lock the first time it is called.
 */
package `in`.welrolix.share.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import `in`.welrolix.share.model.FrameModel
import `in`.welrolix.share.model.InteractionModel
import `in`.welrolix.share.model.MetaModel
import `in`.welrolix.share.model.NotificationModel
import `in`.welrolix.share.model.PostModel
import `in`.welrolix.share.model.UserPostModel

@Database(
    entities = [
        UserContacts::class, Frames::class,
        PostModel::class, UserPostModel::class, NotificationModel::class, FrameModel::class,
        InteractionModel::class, MetaModel::class],
    version = 2,
    exportSchema = false
)
@TypeConverters(
    Converter::class
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userContactsDao(): UserContactsDao
    abstract fun framesDao(): FramesDao
    abstract fun postDao(): PostDao
    abstract fun userPostDao(): UserPostDao
    abstract fun frameDao(): FrameDao
    abstract fun interactionDao(): InteractionDao
    abstract fun notificationDao(): NotificationDao


    companion object {

        /**
         * Volatile lets a thread that reads the field outside the lock see an instance that
         * another thread stored inside it.
         */
        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()

        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * building a database.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also {
                instance = it
            }
        }

        /**
         * On a schema version change with no migration, fallbackToDestructiveMigration drops and
         * recreates the tables, so stored rows are lost.
         */
        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "golbolapp.db"
        )
            .fallbackToDestructiveMigration().build()

    }
}
