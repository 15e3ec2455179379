/*
 * Gson-mapped auto-start permission record; each field is nullable with a null default, so keys
 * missing from the JSON stay null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * message lacks SerializedName, so Gson uses the key "message".
 */
data class AutoStartPermissionModel(
    @SerializedName("osVersion"     ) val osVersion     : String? = null,
    @SerializedName("created"       ) val created       : String? = null,
    @SerializedName("className"     ) val className     : String? = null,
    @SerializedName("id"            ) val id            : String? = null,
    @SerializedName("packageName"   ) val packageName   : String? = null,
    @SerializedName("manufacturer"  ) val manufacturer  : String? = null,
    val message       : String? = null
)
