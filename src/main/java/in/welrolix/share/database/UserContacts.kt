/*
 * Room entity for the userContacts table: one row per phone number, which is the primary key, with
 * an optional display name and nullable synced and invited flags.
 */
package `in`.welrolix.share.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "userContacts")
data class UserContacts(
    @ColumnInfo(name = "contact_display_name") var contactDisplayName: String? = "",
    @PrimaryKey @ColumnInfo(name = "phone_number")var phoneNumber: String,
    @ColumnInfo(name = "is_synced") var isSynced: Boolean?,
    @ColumnInfo(name = "is_invited") var isInvited: Boolean?
) {
    override fun toString(): String {
        return "UserContacts(contactDisplayName=$contactDisplayName, phoneNumber=$phoneNumber, isSynced=$isSynced, isInvited=$isInvited)"
    }

}
