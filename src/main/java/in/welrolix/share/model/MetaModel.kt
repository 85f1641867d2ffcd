package `in`.welrolix.share.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room assigns a new metaid on insert when metaid is 0.
 */
@Entity
data class MetaModel(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "metaid")
    var metaid: Int,
    @ColumnInfo(name = "subType")
    var subType: String?

)
