package cylanor.my.distributor.tracker.logs

import android.text.format.Formatter
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.utils.L

/**
 * Location logs: each upload attempt first saves its request as a JSON file in files/logs. The
 * files stay until an upload succeeds or the user empties them, and can be sent as one zip from
 * the location log screen.
 */
object LogWriter {

    private const val TAG = "LogWriter"

    private val logDir: File
        get() = File(App.getInstance().filesDir, "logs").apply { mkdirs() }

    private val logZip: File
        get() = File(App.getInstance().cacheDir, "location_logs.zip")

    private val logFiles: Array<File>
        get() = logDir.listFiles() ?: arrayOf()

    /** Total size of the log files, as shown to the user (e.g. "12 kB"). */
    @get:JvmName("sizeText")
    val size: String
        get() = Formatter.formatShortFileSize(App.getInstance(), logFiles.sumOf { it.length() })

    fun getSize() = size

    @get:JvmName("count")
    val fileCount: Int
        get() = logFiles.size

    fun getFileCount() = fileCount

    val isLogEmpty: Boolean
        get() = logFiles.isEmpty()

    /**
     * Writes the request as JSON to a new log file; on success onSaved gets the file's path. A
     * failed write is only logged.
     */
    fun saveToFile(request: Any, onSaved: (String) -> Unit) {
        val file = File(logDir, "locations_${System.currentTimeMillis()}.json")
        try {
            file.writeText(Gson().toJson(request))
        } catch (e: IOException) {
            L.e(TAG, "saveToFile()", e)
            return
        }
        onSaved(file.absolutePath)
    }

    /**
     * Zips every log file into one archive and returns its path.
     */
    @Throws(IOException::class)
    fun compressLogs(): String {
        val zip = logZip
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            logFiles.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip.absolutePath
    }

    fun clearLogZip() {
        logZip.delete()
    }

    fun clearAll() {
        logFiles.forEach { it.delete() }
        clearLogZip()
    }
}
