/*
 * Groups unrelated helpers: a developer-options check that gates an ad debug logging update,
 * SQLite table creation and column checks, owner-only permissions on a database file, small HTTP
 * method and integer predicates, and resuming a continuation with a task's outcome. The object
 * keeps no state of its own. The database helpers report problems through the monitor argument,
 * and each method can be called on its own.
 */
package app.utils

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.provider.Settings
import android.text.TextUtils
import com.google.android.gms.measurement.internal.b_2
import java.io.File
import java.util.Collections
import java.util.regex.Pattern
import kb.k0_2
import kotlin.coroutines.Continuation
import v5.n30
import v5.np

object AppHelpers {

    /** Updates ad debug logging enablement when developer options are turned on. */
    fun updateAdDebugLogging(context: Context) {
        var debugMode = 0
        val lock = n30.b
        // When this is false, the developer-options setting is never read and the method returns
        // early.
        val shouldCheckDebugSetting = np.a.m() as Boolean
        if (shouldCheckDebugSetting) {
            try {
                // DEVELOPMENT_SETTINGS_ENABLED defaults to 0, so a missing setting counts as off;
                // a read failure is logged and also counts as off.
                if (Settings.Global.getInt(
                        context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                    debugMode = 1
                }
            } catch (e: Exception) {
                x.f_2.t("Fail to determine debug setting.", e)
            }
        }
        if (debugMode == 0) {
            return
        }
        // n30.c is read while synchronized on n30.b; when it is true, nothing further happens.
        val moveNext = synchronized(lock) { n30.c }
        if (!moveNext) {
            // Reached only with developer options on and n30.c false; the result of
            // a5.h_2(context).b() goes to d.g_2.k with a label.
            val moveNext1 = a5.h_2(context).b()
            x.f_2.r("Updating ad debug logging enablement.")
            d.g_2.k(moveNext1, "AdDebugLogUpdater.updateEnablement")
        }
    }

    /**
     * Creates the table if it is absent, then checks its columns: each name in requiredColumns
     * must exist or an SQLiteException is thrown. columnPairs alternates a name and its SQL, and
     * the SQL runs when that name is missing. Leftover unlisted columns are only reported.
     */
    fun verifyTableColumns(monitor: b_2?, database: SQLiteDatabase, table: String, createTableSql: String
                               , requiredColumns: String, columnPairs: Array<String>?) {
        if (monitor == null) {
            throw IllegalArgumentException("Monitor must not be null")
        }
        var resId = false
        var cursor: Cursor? = null

        try {
            // SQLITE_MASTER lists schema objects, so a row whose name equals table means it
            // exists; a query error is reported and treated as absent, so createTableSql runs.
            cursor = database.query(
                "SQLITE_MASTER",
                arrayOf("name"),
                "name=?",
                arrayOf(table),
                null,
                null,
                null
            )
            resId = cursor.moveToFirst()
        } catch (sqlEx: SQLiteException) {
            monitor.j.e("Error querying for table", table, sqlEx)
        } finally {
            cursor?.close()
        }

        if (!resId) {
            database.execSQL(createTableSql)
        }

        try {
            val set = HashSet<String>()
            // LIMIT 0 returns no rows but still exposes every column name.
            val rawQuery = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)
            try {
                Collections.addAll(set, *rawQuery.columnNames)
            } finally {
                rawQuery.close()
            }
            // Splits on plain commas without trimming; e.g. "id,name" checks id and name, but "id,
            // name" looks for " name" and throws.
            for (column in Pattern.compile(",").split(requiredColumns)) {
                // remove both tests and consumes the name, so only unlisted columns remain in set
                // for the extra-columns report.
                if (!set.remove(column)) {
                    throw SQLiteException("Table $table is missing required column: $column")
                }
            }
            if (columnPairs != null) {
                // Pairs are [name0, sql0, name1, sql1, ...]; e.g. ["age", "ALTER TABLE t ADD
                // COLUMN age INTEGER"] adds age when absent. The array must have even length,
                // since columnPairs[i + 1] is read for every even i.
                for (i in columnPairs.indices step 2) {
                    if (!set.remove(columnPairs[i])) {
                        database.execSQL(columnPairs[i + 1])
                    }
                }
            }
            if (!set.isEmpty()) {
                monitor.j.e("Table has extra columns. table, columns", table, TextUtils.join(", ", set))
            }
        } catch (sqlEx: SQLiteException) {
            // Any SQLite failure here, including a missing required column, is reported and
            // rethrown.
            monitor.g.d("Failed to verify columns on table that was just created", table)
            throw sqlEx
        }
    }

    fun restrictDatabaseFile(monitor: b_2?,  database: SQLiteDatabase) {
        if (monitor == null) {
            throw IllegalArgumentException("Monitor must not be null")
        }
        val file = File(database.path)
        // Clears read and write for everyone, then grants them back to the owner only; each failed
        // change is reported, not thrown.
        if (!file.setReadable(false, false)) {
            monitor.j.c("Failed to turn off database read permission")
        }
        if (!file.setWritable(false, false)) {
            monitor.j.c("Failed to turn off database write permission")
        }
        if (!file.setReadable(true, true)) {
            monitor.j.c("Failed to turn on database read permission for owner")
        }
        if (!file.setWritable(true, true)) {
            monitor.j.c("Failed to turn on database write permission for owner")
        }
    }

    /**
     * Exact, case-sensitive match, so "post" returns false.
     */
    fun isBodyMethod(method: String): Boolean {
        return (method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE"
                || method == "MOVE")
    }

    fun isOneOrTwo(value: Int): Boolean {
        return value == 1 || value == 2
    }

    /**
     * Kotlin % keeps the dividend's sign, so a negative remainder is shifted up by size; e.g.
     * floorMod(-3, 5): -3 % 5 = -3, plus 5 gives 2. A size of 0 throws ArithmeticException.
     */
    fun floorMod(input: Int, size: Int): Int {
        val m = input % size
        return if (m >= 0) m else m + size
    }

    /**
     * Anything other than exactly "GET" or "HEAD" returns true, including lowercase "get".
     */
    fun isNonSafeMethod(input: String): Boolean {
        return input != "GET" && input != "HEAD"
    }

    /**
     * Resumes [continuation] with the outcome of [task].
     */
    fun <T> dispatchResume(
        task: k0_2<T>,
        continuation: Continuation<T>,
        useMode: Boolean
    ) {
        val state = task.i()
        val exception = task.e(state)
        // A non-null value from task.e(state) makes the result a failure; otherwise task.g(state)
        // is wrapped as a success.
        val result: Result<T> = if (exception != null)
            Result.failure(exception) else Result.success(task.g(state))

        if (useMode) {
            // Requires the continuation to be an mb.e_2, or the cast throws; mb.q_2.b runs before
            // v is resumed, and its return value always goes back to mb.q_2.a, even if resumeWith
            // throws.
            with(continuation as mb.e_2<T>) {
                val context = this.context
                val oldValue = mb.q_2.b(context, t)
                try {
                    v.resumeWith(result)
                } finally {
                    mb.q_2.a(context, oldValue)
                }
            }
        } else {
            continuation.resumeWith(result)
        }
    }

}
