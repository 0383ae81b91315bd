/*
 * Sends Timber log messages to a text file in Documents/logs instead of the console. The
 * constructor opens one output stream, named after the time of construction, and keeps it for the
 * tree's lifetime. Each later log call appends one line to that stream. If no stream could be
 * opened, log lines are silently dropped.
 */
package fr.zenberel.app

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class FileLogTree(context: Context) : Timber.DebugTree() {
    /**
     * Stays null when the folder can't be created, MediaStore returns no URI, or opening throws
     * FileNotFoundException; log() checks it on every call.
     */
    private var logFileStream: OutputStream? = null

    init {
        try {
            // log filenames
            val logFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH-mm-ss")
            // The time part uses hyphens, so the file name holds no colons; two trees built within
            // the same second get the same name.
            val filename = String.format("%s.log", DateTime().toString(logFormat))

            // older versions: write directly into the public documents folder
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // folder
                val logFileFolder = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                    "logs"
                )
                // create folder
                if (logFileFolder.exists() || logFileFolder.mkdirs()) {
                    // Reached only below Android 10 once the folder exists or was just made;
                    // without the append flag, an existing file of the same name is overwritten.
                    logFileStream = FileOutputStream(File(logFileFolder, filename))
                }
            }
            // modern version
            else {
                // init values
                val values = ContentValues()
                // From Android 10 on, the file is registered through MediaStore: RELATIVE_PATH
                // puts it at Documents/logs, and the returned content URI is opened for writing.
                values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, filename)
                values.put(MediaStore.Files.FileColumns.MIME_TYPE, "text/plain")
                values.put(
                    MediaStore.Files.FileColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOCUMENTS + "/" + "logs"
                )
                // resolver
                val resolver = context.contentResolver
                // retrieve uri
                val uri = resolver.insert(MediaStore.Files.getContentUri("external"), values)
                // set stream
                if (uri != null) {
                    logFileStream = resolver.openOutputStream(uri)
                }
            }

        }
        // catch case
        catch (e: FileNotFoundException) {
            // ignore
        }
    }

    /**
     * Replaces DebugTree.log without calling super, so messages reach only the file, never Logcat.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // define a simple label
        val priorityLabel = when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            else -> "UNKNOWN"
        }

        // Only the throwable's message is kept, not its stack trace; a throwable with no message
        // prints as " (null)".
        val exceptionPrefix = if (t != null) " (${t.message})" else ""

        logFileStream?.let {
            // Each line looks like "[WARN][timestamp] text (cause)" and is written straight to the
            // stream as UTF-8 bytes.
            val logFileMessage = "[$priorityLabel][${DateTime.now()}] $message$exceptionPrefix\n"
            it.write(logFileMessage.toByteArray(Charsets.UTF_8))
        }
    }
}
