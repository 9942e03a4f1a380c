/*
 * One class fills several roles, chosen by which constructor runs, and its untyped fields are
 * reused in each role. With a cache and entry, it hands out the entry's temporary file while it is
 * the entry's current editor, and finishes through the cache. With a callback id in owner and a
 * reference in entry, notifyJs sends a JSON result to a script bridge once. The no-argument form
 * collects a canonical domain, a name and a value. With an EventStorage and a key, it reads and
 * caches one preference string and writes it back.
 */
package app.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.collections.CrashLogger;
import app.dispatch2.EventStorage;
import app.logging.Logs;
import app.net.DomainNames;
import app.util.Preconditions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Edits the values for an entry.
 */
public final class Editor {
    public boolean             done;
    public Object owner;
    public Object entry;
    public Serializable      written;

    public Editor(DiskLruCache cache, Entry entry) {
        this.owner = cache;
        this.entry = entry;
        // Written is null when the entry is readable; otherwise it holds one flag per value index,
        // which getFile sets for index 0.
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }

    public void notifyJs(JSONObject json) {
        if (!this.done) {
            Reference reference = (WeakReference) this.entry;
            // If the reference is null or cleared, nothing is sent and done stays false, so a
            // later call can still deliver the result.
            com.alipay.sdk.m.c0.e_2 view = (com.alipay.sdk.m.c0.e_2) (reference == null ? null : reference.get());
            if (view != null) {
                String callbackId;
                // Done is set before the script is built, so the callback fires at most once.
                this.done = true;
                // Single quotes are stripped so the values stay inside the JavaScript string literals.
                String text = (String) this.owner;
                if (TextUtils.isEmpty(text)) {
                    callbackId = "";
                } else {
                    callbackId = text.replace("'", "");
                }
                String result = json.toString();
                // The empty string is both the default text and the replacement that removes
                // quotes from the JSON.
                text = "";
                if (!TextUtils.isEmpty(result)) {
                    text = result.replace("'", text);
                }
                // For callback id cb1 and JSON {"a":1}, the script calls
                // callBackFromNativeFunc('cb1','{"a":1}').
                view.b("javascript:window.AlipayJSBridge.callBackFromNativeFunc('" + (callbackId + "','" + text) + "');");
            }
        }
    }

    public void commit() throws IOException {
        DiskLruCache.completeEdit((DiskLruCache) this.owner, this, false);
    }

    public File getFile() {
        DiskLruCache diskLruCache = (DiskLruCache) this.owner;
        // Holding the cache's lock keeps the ownership check and the file lookup consistent with
        // other code locked on the same cache.
        synchronized (diskLruCache) {
            if (((Entry) this.entry).currentEditor == this) {
                if (!((Entry) this.entry).readable) {
                    ((boolean[]) this.written)[0] = true;
                }
                // Only value index 0 is handled; its temporary file is named key.0.tmp in the
                // cache directory, as Entry builds it.
                File file = ((Entry) this.entry).dirtyFiles[0];
                // The directory is recreated if it was removed, so the caller can write the file.
                if (!((DiskLruCache) this.owner).directory.exists()) {
                    ((DiskLruCache) this.owner).directory.mkdirs();
                }
                return file;
            }
            throw new IllegalStateException();
        }
    }

    public void setDomain(String domain) {
        if (domain != null) {
            String canonical = DomainNames.canonicalize(domain);
            if (canonical != null) {
                this.owner = canonical;
                this.done = true;
                return;
            }
            Logs.warn("unexpected domain: ".concat(domain));
            return;
        }
        CrashLogger.logError("domain == null");
    }

    public void setName(String name) {
        // A null name throws NullPointerException here, and an untrimmed name keeps the previous
        // entry.
        if (name.trim().equals(name)) {
            this.entry = name;
        } else {
            Logs.warn("name is not trimmed");
        }
    }

    public void setValue(String value) {
        if (value != null) {
            if (value.trim().equals(value)) {
                this.written = value;
                return;
            }
            Logs.warn("value is not trimmed");
            return;
        }
        CrashLogger.logError("value == null");
    }

    public String getValue() {
        // After the first read the cached value is returned, even when it was null, without
        // reading the preferences again.
        if (!this.done) {
            this.done = true;
            this.written = ((EventStorage) this.owner).preferences().getString((String) this.entry, null);
        }
        return (String) this.written;
    }

    public void saveValue(String value) {
        SharedPreferences.Editor edit = ((EventStorage) this.owner).preferences().edit();
        edit.putString((String) this.entry, value);
        // Apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
        this.written = value;
    }

    public Editor(EventStorage preference, String key) {
        this.owner = preference;
        Preconditions.checkNotNull(key);
        this.entry = key;
    }

    public Editor() {
    }
}
