/*
 * Bundles several unrelated roles into one class whose two untyped fields, first and second, get
 * their meaning from the constructor used and the method then called. The roles are a Room SQLite
 * driver wrapper, a Jackson type resolver and serializer cache, a distinct-until-changed flow
 * collector, OkHttp callbacks for a purchase-status request, a refresh listener, a ContextService
 * provider, and a store of c2 entries alongside an int array. Methods cast the fields to the types
 * they expect, so calling a method on an instance built for another role throws
 * ClassCastException. The c2 methods share state: first holds a list kept sorted ascending by a,
 * second holds an IntArray whose empty slots are -1, and the offset and invalidate methods keep
 * the two in step.
 */
package app.compat

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.c2
import androidx.room.RoomDatabase.JournalMode
import app.collections.AnimatableView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.UserSession
import app.dispatch.SslErrorTask
import app.group.ui.GroupMessageFragment
import app.support.PrefixedEditor
import backend.ServiceBackend
import com.google.android.gms.internal.measurement.f3_2
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.introspect.TypeResolutionContext
import com.fasterxml.jackson.databind.type.TypeBindings
import com.fasterxml.jackson.databind.type.TypeFactory
import com.fasterxml.jackson.databind.util.TypeKey
import com.kaopiz.kprogresshud.KProgressHUD
import com.dallevia.common.BaseActivity
import com.dallevia.settings.UpgradeActivity2
import database.ConnectionManager
import database.ConnectionSetup
import files.FileOps
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import inject.InstanceHolder
import javax.inject.Provider
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import locking.ExclusiveLock
import logging.Logger
import logging.Tracker
import org.json.JSONObject
import providers.DependencyProvider
import kotlin.jvm.internal.Ref
import services.ContextService
import symbols.FlowSymbols
import app.sync.SyncManager2
import task.ProjectPickerDialog
import util.H5Utils
import webpay.LocalWebPayManager

class TagDao : Callback, Provider<Any>, SQLiteDriver, SwipeRefreshLayout.OnRefreshListener, FlowCollector<Any?>, TypeResolutionContext {
    /**
     * Role-dependent slot, cast on each use; in the c2 role it is lazily created by addItem and
     * set back to null by clear.
     */
    @JvmField
    var first: Any? = null

    /**
     * Role-dependent slot; in the c2 role it is the -1-filled IntArray that ensureSize creates and
     * grows.
     */
    @JvmField
    var second: Any? = null

    /**
     * Driver role: open reads the manager from first and delegates the actual open to the wrapped
     * driver in second.
     */
    constructor(
        flags: ConnectionManager,
        factory: SQLiteDriver
    ) {
        first = flags
        second = factory
    }

    /**
     * Needs first to hold TypeBindings and second a TypeFactory, so only instances built with the
     * generic constructors can serve this.
     */
    override fun resolveType(type: Type): JavaType =
        (second as TypeFactory).resolveMemberType(type, first as TypeBindings)

    /**
     * Takes an in-process lock and then an optional file lock before opening, so concurrent opens
     * of the same database run one at a time; both are released before returning, in reverse
     * order.
     */
    override fun open(fileName: String): SQLiteConnection {
        val manager = first as ConnectionManager
        var name = fileName
        // ":memory:" is passed through unchanged because it names no file; any other name is
        // resolved under the app's database directory.
        if (name != ":memory:") {
            name = manager.configuration.context.getDatabasePath(name).absolutePath
        }
        // The flag is true only for a file-backed database whose manager is neither configured nor
        // mid-initialization.
        val exclusiveLock = ExclusiveLock(
            name,
            !manager.isConfigured && !manager.isInitializing && name != ":memory:"
        )
        val lock = exclusiveLock.lock
        lock.lock()
        try {
            val fileLock = exclusiveLock.fileLock
            // Only a failure to take the file lock is reported as a bad database path
            try {
                fileLock?.lock()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '$name'. Was a proper path / name used in Room's database builder?",
                    e
                )
            }
            try {
                // open being re-entered while configureDatabase is still running lands here and
                // fails instead of configuring twice.
                if (manager.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (second as SQLiteDriver).open(name)
                if (!manager.isConfigured) {
                    try {
                        // The flag is reset in finally, so a failing setup does not leave later
                        // opens reporting recursion.
                        manager.isInitializing = true
                        ConnectionSetup.configureDatabase(manager, connection)
                    } finally {
                        manager.isInitializing = false
                    }
                } else {
                    // Already-configured path: each new connection gets per-connection settings,
                    // NORMAL sync under write-ahead logging and FULL otherwise, before the open
                    // callback sees it.
                    if (manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        AnimatableView.execSQL(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        AnimatableView.execSQL(connection, "PRAGMA synchronous = FULL")
                    }
                    ConnectionSetup.configureConnection(connection)
                    manager.openCallback.onOpen(connection)
                }
                return connection
            } finally {
                // Closing the channel and nulling it runs even when open or configuration throws,
                // so the file lock never outlives the call.
                if (fileLock != null) {
                    val channel = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Collector role: second holds the last forwarded value, and FlowSymbols.UNSET marks that
     * nothing has been forwarded yet.
     */
    override suspend fun emit(value: Any?) {
        val previousRef = second as Ref.ObjectRef<Any?>
        val previous = previousRef.element
        // Only forward values that differ from the last one
        if (previous === FlowSymbols.UNSET || previous != value) {
            previousRef.element = value
            (first as FlowCollector<Any?>).emit(value)
        }
    }

    override fun onRefresh() {
        val controller = first as GroupMessageFragment
        controller.loadMembers()
        // Handler() binds to the calling thread's Looper, so the follow-up runs on that thread one
        // second after the reload is started.
        Handler().postDelayed(ProjectPickerDialog(15, this), 1000L)
    }

    /**
     * Always clears isUpdating at the end, whether info is null, the hashes differ, or an
     * exception is caught.
     */
    fun onDownloadSuccess() {
        Logger.debug("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
        val manager = first as LocalWebPayManager
        val info = second as DownloadInfo?
        if (info != null) {
            val dataSHA256 = info.sha256 as String?
            Logger.debug("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:$dataSHA256")
            try {
                // A null listing throws inside the try and is logged and tracked like any other
                // failure.
                val files = File(manager.tempDirPath).listFiles()
                var src: File? = null
                // If several .zip files are present, the last one in listing order wins.
                for (i in files.indices) {
                    if (files[i].name.endsWith(".zip")) {
                        src = files[i]
                    }
                }
                val fileSHA256 = H5Utils.sha256Of(src)
                Logger.debug("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:$fileSHA256")
                // TextUtils.equals is null-tolerant; only matching hashes lead to the extract,
                // delete and rename steps.
                if (TextUtils.equals(fileSHA256, dataSHA256)) {
                    Logger.debug("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
                    f3_2.b(src!!.absolutePath, manager.tempDirPath)
                    val dest = File(manager.localDataPath)
                    val temp = File(manager.tempDirPath)

                    // The old data is deleted first, and the whole temp directory is then renamed
                    // onto the local data path; the rename result is only logged.
                    if (dest.exists()) {
                        FileOps.delete(manager.localDataPath)
                    }
                    val resultReNameTo = temp.renameTo(dest)
                    Logger.debug("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:$resultReNameTo")
                }
            } catch (e: Throwable) {
                Logger.error(e)
                Tracker.track(
                    manager.context,
                    "biz",
                    "LocalWebPayManager.unzipAndCheckSHA256Error",
                    e
                )
            }
        }
        (first as LocalWebPayManager).isUpdating = false
    }

    /**
     * Inserts entry before the first element whose a is at least entry.a, keeping ascending order;
     * an element with an equal a is replaced. Example: with a values 2, 5, 9, adding 5 gives 2,
     * 5(new), 9, and adding 7 gives 2, 5, 7, 9.
     */
    fun addItem(entry: c2) {
        if (first == null) {
            first = ArrayList<c2>()
        }
        val items = first as ArrayList<c2>
        val size = items.size
        for (i in 0 until size) {
            val existing = items[i]
            if (existing.a == entry.a) {
                items.removeAt(i)
            }
            if (existing.a >= entry.a) {
                items.add(i, entry)
                return
            }
        }
        items.add(entry)
    }

    /**
     * Entries use typed keys, TypeKey(type, true); the cached value in first is cleared only when
     * the key is new, not when an existing mapping is overwritten.
     */
    fun putTypedSerializer(type: Class<*>, converter: JsonSerializer<Any>) {
        synchronized(this) {
            if ((second as HashMap<TypeKey, JsonSerializer<Any>>).put(TypeKey(type, true), converter) == null) {
                (first as AtomicReference<Any?>).set(null)
            }
        }
    }

    /**
     * Builds a new ContextService on every call from the held context and the dependency
     * provider's current value.
     */
    override fun get(): Any {
        val context = (second as InstanceHolder).instance as Context
        val dependency = (first as DependencyProvider).get()
        return ContextService(context, dependency as ServiceBackend)
    }

    override fun onResponse(call: Call, response: Response) {
        val request = first as SslErrorTask
        val activity = request.host as UpgradeActivity2
        // The body is read outside the try, so a missing body throws before any UI cleanup runs.
        val body = response.body()!!.string()
        BaseActivity.REQUEST_CODE
        try {
            val jSONObject = JSONObject(body)
            // A status of 0 stores expiredDate as the new ValidTimeStamp; any other status leaves
            // stored values untouched.
            if (jSONObject.getInt("status") == 0) {
                val settings = UserSession.getInstance()
                val expiredDate = jSONObject.getLong("expiredDate")
                (settings.editor as PrefixedEditor).putLong("ValidTimeStamp", expiredDate)
                (settings.editor as PrefixedEditor).apply()
                UserSession.getInstance().getValidTimeStamp()
                activity.refreshStatus()
                SyncManager2.instance.scheduleDelayedSync()
            } else {
                activity.showMessage("Purchase Failed: code -1")
            }
        } catch (e: Throwable) {
            // Parse or field errors save the request's token and SKU so the purchase check can be
            // retried later.
            e.printStackTrace()
            val settings = UserSession.getInstance()
            val token = request.secondary as String?
            (settings.editor as PrefixedEditor).putString("RetryToken", token)
            (settings.editor as PrefixedEditor).apply()
            UserSession.getInstance().setRetrySku(request.primary as String?)
            activity.showMessage("Error catch: " + e.localizedMessage)
        }
        // Both the success path and the caught-error path end by re-enabling the buttons and
        // dismissing the progress HUD in second.
        activity.setButtonsEnabled(true)
        (second as KProgressHUD).dismiss()
    }

    /**
     * Keeps the array at its current size but empties every slot and drops the whole c2 list.
     */
    fun clear() {
        (second as IntArray?)?.fill(-1)
        first = null
    }

    /**
     * First allocation is max(position, 10) + 1 slots, so position 3 gives 11 and 40 gives 41;
     * growth doubles until position fits, so size 11 with position 30 becomes 44. New slots are
     * -1.
     */
    fun ensureSize(position: Int) {
        when {
            second == null -> {
                second = IntArray(max(position, 10) + 1)
                (second as IntArray).fill(-1)
            }
            position >= (second as IntArray).size -> {
                var n: Int = (second as IntArray).size
                while (n <= position) {
                    n *= 2
                }
                // Inside also, second still refers to the old array, so its contents and length
                // are what get copied and where the -1 fill begins.
                second = IntArray(n).also {
                    System.arraycopy(
                        second as IntArray, 0, it, 0, (second as IntArray).size
                    )
                    it.fill(-1, (second as IntArray).size, it.size)
                }
            }
            else -> {
                return
            }
        }
        return
    }

    /**
     * Drops every c2 whose a is at or past position; invalidateAfter then finds no later entry and
     * clears slots from position to the end.
     */
    fun invalidateFrom(position: Int) {
        val items = first as ArrayList<c2>?
        if (items != null) {
            for (i in items.size - 1 downTo 0) {
                if (items[i].a >= position) {
                    items.removeAt(i)
                }
            }
        }
        invalidateAfter(position)
    }

    /**
     * Network failure: a quarterly SKU still gets 7776000000 ms, 90 × 24 × 3600 × 1000, added, so
     * an expiry 10 days away becomes 100 days away, while any other SKU has its timestamp reset to
     * 0.
     */
    override fun onFailure(call: Call, e: IOException) {
        BaseActivity.REQUEST_CODE
        e.message
        val validTimeStamp: Long = UserSession.getInstance().getValidTimeStamp()
        val currentTime = System.currentTimeMillis()
        val request = first as SslErrorTask
        val sku = request.primary as String
        val activity = request.host as UpgradeActivity2
        if (sku == activity.quarterlyProductId) {
            // Grant 90 days from the later of now and the current expiry
            if (currentTime - validTimeStamp < 0L) {
                val settings = UserSession.getInstance()
                (settings.editor as PrefixedEditor).putLong("ValidTimeStamp", validTimeStamp + 7776000000L)
                (settings.editor as PrefixedEditor).apply()
            } else {
                val settings = UserSession.getInstance()
                (settings.editor as PrefixedEditor).putLong("ValidTimeStamp", currentTime + 7776000000L)
                (settings.editor as PrefixedEditor).apply()
            }
        } else {
            val settings = UserSession.getInstance()
            (settings.editor as PrefixedEditor).putLong("ValidTimeStamp", 0L)
            (settings.editor as PrefixedEditor).apply()
        }
        // Retry token and SKU are saved on every failure, whatever the SKU.
        val settings = UserSession.getInstance()
        val token = request.secondary as String?
        (settings.editor as PrefixedEditor).putString("RetryToken", token)
        (settings.editor as PrefixedEditor).apply()
        UserSession.getInstance().setRetrySku(sku)
        activity.refreshStatus()
        activity.setButtonsEnabled(true)
        (second as KProgressHUD).dismiss()
        activity.showMessage("Unable to connect to the APP server.")
    }

    /**
     * Relies on ascending a order: the scan stops at the first a ≥ maxPosition. It returns the
     * first entry in [minPosition, maxPosition) whose kind matches, where kind 0 matches all and
     * an entry with d set matches any kind.
     */
    fun findItemInRange(
        minPosition: Int, maxPosition: Int, kind: Int
    ): c2? {
        val items = first as ArrayList<c2>? ?: return null
        val size = items.size
        for (i in 0 until size) {
            val item = items[i]
            val position = item.a
            if (position >= maxPosition) {
                return null
            }
            if (position >= minPosition && (kind == 0 || item.b == kind || item.d)) {
                return item
            }
        }
        return null
    }

    /**
     * Scans from the end and returns the last entry whose a equals position, or null if there is
     * no list.
     */
    fun findItem(position: Int): c2? {
        val items = first as ArrayList<c2>?
        if (items != null) {
            for (i in items.size - 1 downTo 0) {
                val item = items[i]
                if (item.a == position) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Removes the entry at i and the first entry at or after i, then clears slots from i through
     * that entry's a. Example: with size 20 and a values 3, 7, 12, calling with 5 removes 7,
     * clears 5 to 7, and returns 8. With no later entry it clears to the end and returns the array
     * size; -1 means nothing was done.
     */
    fun invalidateAfter(i: Int): Int {
        val data: IntArray = (second as IntArray?) ?: return -1
        if (i >= data.size) return -1
        var removeAtValue = -1
        val items = first as ArrayList<c2>?
        if (items != null) {
            val item = findItem(i)
            if (item != null) {
                items.remove(item)
            }
            val index = items.indexOfFirst { it.a >= i }
            if (index != -1) {
                removeAtValue = items.removeAt(index).a
            }
        }
        val current = second as IntArray
        if (removeAtValue == -1) {
            current.fill(-1, i, current.size)
            return (second as IntArray).size
        }
        val stop = min(removeAtValue + 1, current.size)
        (second as IntArray).fill(-1, i, stop)
        return stop
    }

    /**
     * Does nothing when no array exists or position is past its end. Example: with size 11,
     * position 4 and count 2, slots 4 to 8 move to 6 to 10, slots 4 and 5 become -1, and every a ≥
     * 4 rises by 2.
     */
    fun offsetForAddition(position: Int, itemCount: Int) {
        val data: IntArray = (second as IntArray?) ?: return
        if (position >= data.size) return
        ensureSize(position + itemCount)
        val current = second as IntArray

        // Move elements from position to end
        System.arraycopy(current, position, current, position + itemCount, current.size - position - itemCount)

        // Fill the gap with -1
        (second as IntArray).fill(-1, position, position + itemCount)

        // Update holders that come after this position
        val items = first as ArrayList<c2>?
        if (items != null) {
            for (index in items.size - 1 downTo 0) { // Process in reverse order
                val h = items[index]
                if (h.a >= position) {
                    h.a += itemCount
                }
            }
        }
    }

    /**
     * Example: with size 11, position 4 and count 2, slots 6 to 10 move to 4 to 8, and slots 9 and
     * 10 become -1. Entries with a of 4 or 5 are removed, and every a ≥ 6 drops by 2.
     */
    fun offsetForRemoval(position: Int, itemCount: Int) {
        val data: IntArray = (second as IntArray?) ?: return
        if (position >= data.size) return

        // Growing first ensures position + itemCount is a valid source index for the copy.
        ensureSize(position + itemCount)
        val current = second as IntArray
        // Move elements from end to position
        System.arraycopy(current, position + itemCount, current, position, current.size - position - itemCount)

        // Fill the end with -1
        val resized = second as IntArray
        resized.fill(-1, resized.size - itemCount, resized.size)

        // Update holders that come after this position
        val items = first as ArrayList<c2>?
        if (items != null) {
            // Iterating backwards keeps the remaining indices valid while entries are removed.
            for (index in items.size - 1 downTo 0) { // Process in reverse order
                val h = items[index]
                if (h.a >= position) {
                    if (h.a < position + itemCount) {
                        // Holder is in the removed range
                        items.removeAt(index)
                    } else {
                        // Holder is after the removed range
                        h.a = h.a - itemCount
                    }
                }
            }
        }
    }

    /**
     * Looks up the untyped key, TypeKey(type, false), so entries stored by putTypedSerializer are
     * not found here.
     */
    fun serializerForClass(type: Class<*>): JsonSerializer<Any>? {
        synchronized(this) {
            return (second as HashMap<*, *>)[TypeKey(type, false)] as JsonSerializer<Any>?
        }
    }

    /**
     * Same untyped-key lookup for a resolved JavaType, under the same lock as the writer.
     */
    fun serializerForType(type: JavaType): JsonSerializer<Any>? {
        synchronized(this) {
            return (second as HashMap<*, *>)[TypeKey(type, false)] as JsonSerializer<Any>?
        }
    }

    /**
     * Stores the second argument in first and the first in second, the reverse of the two-argument
     * Any? constructor below.
     */
    constructor(
        factory: Any?,
        mutex: Any?,
        useStrongRef: Boolean
    ) {
        first = mutex
        second = factory
    }

    /**
     * Keeps the arguments in order: the first in first, the second in second.
     */
    constructor(
        factory: Any?,
        mutex: Any?
    ) {
        first = factory
        second = mutex
    }

    /**
     * Leaves both fields null, the starting state addItem and ensureSize expect for the c2 role.
     */
    constructor()
}
