package app.compat

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.c2
import appsettings.AppSettings
import backend.ServiceBackend
import com.google.android.gms.internal.measurement.f3_2
import com.kaopiz.kprogresshud.c_2
import com.dallevia.settings.UpgradeActivity2
import database.ConnectionManager
import database.ConnectionSetup
import database.JournalMode
import files.FileOps
import flow.Collector
import http.HttpResponse
import http.ResponseCallback
import inject.InstanceHolder
import inject.InstanceProvider
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import keys.TypeKey
import kotlin.math.max
import kotlin.math.min
import listeners.DoneListener
import locking.ExclusiveLock
import logging.Logger
import logging.Tracker
import model.ResolvedType
import model.ValueSerializer
import org.json.JSONObject
import prefs.PrefsEditor
import providers.DependencyProvider
import purchase.PurchaseRequest
import refs.ValueRef
import resolution.TypeResolver
import screens.ScreenController
import services.ContextService
import sqlexec.Statements
import sqlite.SqlConnection
import sqlite.SqlDriver
import symbols.FlowSymbols
import sync.SyncService
import tasks.TaskRunnable
import time.Clock
import types.TypeBindingSet
import types.TypeBuilder
import util.H5Utils
import webpay.LocalWebPayManager

class TagDao : ResponseCallback, InstanceProvider, SqlDriver, DoneListener, Collector, TypeResolver {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(
        flags: ConnectionManager,
        factory: SqlDriver
    ) {
        first = flags
        second = factory
    }

    override fun resolveType(type: Type): ResolvedType =
        (second as TypeBuilder).resolve(null, type, first as TypeBindingSet)

    override fun open(fileName: String): SqlConnection {
        val manager = first as ConnectionManager
        var name = fileName
        if (name != ":memory:") {
            name = manager.configuration.context.getDatabasePath(name).absolutePath
        }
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
                if (manager.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (second as SqlDriver).open(name)
                if (!manager.isConfigured) {
                    try {
                        manager.isInitializing = true
                        ConnectionSetup.configureDatabase(manager, connection)
                    } finally {
                        manager.isInitializing = false
                    }
                } else {
                    if (manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                        Statements.execute(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        Statements.execute(connection, "PRAGMA synchronous = FULL")
                    }
                    ConnectionSetup.configureConnection(connection)
                    manager.openCallback.onOpen(connection)
                }
                return connection
            } finally {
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

    override suspend fun emit(value: Any?) {
        val previousRef = second as ValueRef
        val previous = previousRef.value
        // Only forward values that differ from the last one
        if (previous === FlowSymbols.UNSET || previous != value) {
            previousRef.value = value
            (first as Collector).emit(value)
        }
    }

    override fun onDone() {
        val controller = first as ScreenController
        controller.refresh()
        Handler().postDelayed(TaskRunnable(15, this), 1000L)
    }

    fun onDownloadSuccess() {
        Logger.debug("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
        val manager = first as LocalWebPayManager
        val info = second as DownloadInfo?
        if (info != null) {
            val dataSHA256 = info.sha256 as String?
            Logger.debug("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:$dataSHA256")
            try {
                val files = File(manager.tempDirPath).listFiles()
                var src: File? = null
                for (i in files.indices) {
                    if (files[i].name.endsWith(".zip")) {
                        src = files[i]
                    }
                }
                val fileSHA256 = H5Utils.sha256Of(src)
                Logger.debug("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:$fileSHA256")
                if (TextUtils.equals(fileSHA256, dataSHA256)) {
                    Logger.debug("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
                    f3_2.b(src!!.absolutePath, manager.tempDirPath)
                    val dest = File(manager.localDataPath)
                    val temp = File(manager.tempDirPath)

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

    fun putTypedSerializer(type: Class<*>, converter: ValueSerializer) {
        synchronized(this) {
            if ((second as HashMap<TypeKey, ValueSerializer>).put(TypeKey(type, true), converter) == null) {
                (first as AtomicReference<Any?>).set(null)
            }
        }
    }

    override fun get(): Any {
        val context = (second as InstanceHolder).instance as Context
        val dependency = (first as DependencyProvider).get()
        return ContextService(context, dependency as ServiceBackend)
    }

    override fun onResponse(response: HttpResponse) {
        val request = first as PurchaseRequest
        val activity = request.activity as UpgradeActivity2
        val body = response.body.string()
        UpgradeActivity2.stateFlag
        try {
            val jSONObject = JSONObject(body)
            if (jSONObject.getInt("status") == 0) {
                val settings = AppSettings.getInstance()
                val expiredDate = jSONObject.getLong("expiredDate")
                (settings.editor as PrefsEditor).putLong("ValidTimeStamp", expiredDate)
                (settings.editor as PrefsEditor).apply()
                AppSettings.getInstance().getValidTimeStamp()
                activity.handleBoughtExpireTime()
                SyncService.instance.requestSync()
            } else {
                activity.handleApiError("Purchase Failed: code -1")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            val settings = AppSettings.getInstance()
            val token = request.token as String?
            (settings.editor as PrefsEditor).putString("RetryToken", token)
            (settings.editor as PrefsEditor).apply()
            AppSettings.getInstance().setRetrySku(request.sku as String?)
            activity.handleApiError("Error catch: " + e.localizedMessage)
        }
        activity.watchClockTask(true)
        UpgradeActivity2.releaseWakeLock(activity, second as c_2)
    }

    fun clear() {
        (second as IntArray?)?.fill(-1)
        first = null
    }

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

    override fun onFailure(e: IOException) {
        UpgradeActivity2.stateFlag
        e.message
        val validTimeStamp: Long = AppSettings.getInstance().getValidTimeStamp()
        val currentTime = Clock.now()
        val request = first as PurchaseRequest
        val sku = request.sku as String
        val activity = request.activity as UpgradeActivity2
        if (sku == activity.quarterlySku) {
            // Grant 90 days from the later of now and the current expiry
            if (currentTime - validTimeStamp < 0L) {
                val settings = AppSettings.getInstance()
                (settings.editor as PrefsEditor).putLong("ValidTimeStamp", validTimeStamp + 7776000000L)
                (settings.editor as PrefsEditor).apply()
            } else {
                val settings = AppSettings.getInstance()
                (settings.editor as PrefsEditor).putLong("ValidTimeStamp", currentTime + 7776000000L)
                (settings.editor as PrefsEditor).apply()
            }
        } else {
            val settings = AppSettings.getInstance()
            (settings.editor as PrefsEditor).putLong("ValidTimeStamp", 0L)
            (settings.editor as PrefsEditor).apply()
        }
        val settings = AppSettings.getInstance()
        val token = request.token as String?
        (settings.editor as PrefsEditor).putString("RetryToken", token)
        (settings.editor as PrefsEditor).apply()
        AppSettings.getInstance().setRetrySku(sku)
        activity.handleBoughtExpireTime()
        activity.watchClockTask(true)
        UpgradeActivity2.releaseWakeLock(activity, second as c_2)
        activity.handleApiError("Unable to connect to the APP server.")
    }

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

    fun offsetForRemoval(position: Int, itemCount: Int) {
        val data: IntArray = (second as IntArray?) ?: return
        if (position >= data.size) return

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

    fun serializerForClass(type: Class<*>): ValueSerializer? {
        synchronized(this) {
            return (second as HashMap<*, *>)[TypeKey(type, false)] as ValueSerializer?
        }
    }

    fun serializerForType(type: ResolvedType): ValueSerializer? {
        synchronized(this) {
            return (second as HashMap<*, *>)[TypeKey(type, false)] as ValueSerializer?
        }
    }

    constructor(
        factory: Any?,
        mutex: Any?,
        useStrongRef: Boolean
    ) {
        first = mutex
        second = factory
    }

    constructor(
        factory: Any?,
        mutex: Any?
    ) {
        first = factory
        second = mutex
    }

    constructor()
}
