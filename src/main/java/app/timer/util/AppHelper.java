/*
 * Static helpers for a timer, plus general utilities. Timer state flows from the running
 * TimerService through saveWorkState or saveBreakState into saveTimerState, which stores it as one
 * JSON string under TimerState in the user session. The get* readers parse that string again on
 * every call. The other helpers stand alone: Base64 encoding and decoding, SHA-1 hex, gzip plus
 * Base64, blocking waits on a PendingTask, a cached instant-app check and a cancellable content
 * query. Subclasses supply getTag and writeItem, which writeAll drives for batch SQLite writes,
 * and override buildClient, which createClient delegates to.
 */
package app.timer.util;

import util.StringUtils;
import callbacks.ClientCallbacks;
import checks.ArgChecker;
import client.BaseClient;
import client.ConnectionCallbacks;
import client.ConnectionFailedListener;
import codec.Base64Tables;
import common.Preconditions;
import common.TaskSource;
import app.collections.CrashLogger;
import app.pomodoro.support.DispatchHolder;
import executor.TaskExecutor;
import app.support.PaddingInsetsListener;
import io.Closer;
import logging.Logger;
import platform.ApiLevel;
import request.RequestContext;
import request.RequestOptions;
import result.ApiResult;
import app.UserSession;
import settings.ClientSettings;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.support.AppState;
import app.support.PaddingInsetsListener2;
import app.support.PrefixedEditor;
import task.PendingTask;
import tasks.CancelListener;
import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskExecutors;
import app.ui3.ComponentContainer;
import viewcompat.ViewCompatCache;
import androidx.core.view.ViewCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.OperationCanceledException;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.q_2;
import com.dallevia.pomodoro.TimerService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPOutputStream;

public abstract class AppHelper {
   /**
    * Together with instantAppCache this is a one-entry cache for isInstantApp2; a stored answer is
    * reused only while the same application context object is passed in.
    */
   public static Context appContext;
   public static Boolean instantAppCache;

   public AppHelper() {
   }

   public AppHelper(int ignored) {
   }

   /**
    * Without a running TimerService nothing is saved. The start time is now minus the seconds
    * already run (interval - remainingSeconds), so interval 300 with 120 remaining gives now -
    * 180000 ms. State 4 (Break) is stored with an interval of break minutes times 60 rather than
    * the service's interval.
    */
   public static void saveBreakState() {
      TimerService timerService = AppState.timerService;
      if (timerService == null) {
         return;
      }

      Date state = new Date(StringUtils.currentTime() - (long)(timerService.interval - timerService.remainingSeconds) * 1000L);
      saveTimerState(4, UserSession.getInstance().getBreakMinutes() * 60, AppState.timerService.remainingSeconds, 0, 0, state.getTime(), 0L);
   }

   /**
    * Each view's current padding is read before its listener is installed and is passed to that
    * listener. An insets pass is then requested at once, so the listeners run without waiting for
    * the next inset change.
    */
   public static void applyPaddingInsets(View view, View otherView) {
      int paddingStart = view.getPaddingStart();
      view.getPaddingTop();
      int paddingEnd = view.getPaddingEnd();
      int paddingBottom = view.getPaddingBottom();
      PaddingInsetsListener2 startEndListener = new PaddingInsetsListener2(paddingStart, paddingEnd, paddingBottom, 1);
      WeakHashMap cache = ViewCompatCache.cache;
      ViewCompat.setOnApplyWindowInsetsListener(view, startEndListener);
      view.requestApplyInsets();

      PaddingInsetsListener listener = new PaddingInsetsListener(false, otherView.getPaddingLeft(), otherView.getPaddingTop(), otherView.getPaddingRight(), otherView.getPaddingBottom());
      ViewCompat.setOnApplyWindowInsetsListener(otherView, listener);
      ViewCompat.requestApplyInsets(otherView);
   }

   /**
    * Serializes one timer snapshot to JSON and stores it under TimerState through the session's
    * editor, replacing the earlier snapshot; the get* readers below read back the same keys.
    */
   public static void saveTimerState(int stateCode, int interval, int leftTime, int currentTaskCountTime, int countingTime, long startDate, long startCountingDate) {
      JSONObject json = new JSONObject();

      String stateName;
      try {
         // Codes map as 1 Initial, 2 Work, 3 WaitingForBreak, 4 Break, 5 Pause. Any other code
         // reaches throw null, a NullPointerException that the JSONException handler does not
         // catch, so it reaches the caller and nothing is stored.
         if (stateCode != 1) {
            if (stateCode != 2) {
               if (stateCode != 3) {
                  if (stateCode != 4) {
                     if (stateCode != 5) {
                        throw null;
                     }

                     stateName = "Pause";
                  } else {
                     stateName = "Break";
                  }
               } else {
                  stateName = "WaitingForBreak";
               }
            } else {
               stateName = "Work";
            }
         } else {
            stateName = "Initial";
         }

         json.put("state", stateName);
         json.put("interval", interval);
         json.put("leftTime", leftTime);
         json.put("countingTime", countingTime);
         json.put("currentTaskCountTime", currentTaskCountTime);
         json.put("startDate", startDate);
         json.put("startCountingDate", startCountingDate);
         UserSession session = UserSession.getInstance();
         String timerState = json.toString();
         ((PrefixedEditor)session.editor).putString("TimerState", timerState);
         ((PrefixedEditor)session.editor).apply();
      } catch (JSONException e) {
         CrashLogger.log(e);
      }

   }

   /**
    * Looks up a function on target by name. If target.e accepts the name, the value from target.h
    * is invoked with the container and args when it is an h_2; any other value is logged and
    * yields null. For a name target.e rejects, hasOwnProperty is the only built-in; every other
    * name is logged and returns null.
    */
   public static com.google.android.gms.internal.measurement.n_2 callFunction(j_2 target, q_2 call, ComponentContainer container, ArrayList args) {
      String name = call.a;
      if (target.e(name)) {
         com.google.android.gms.internal.measurement.n_2 value = target.h(name);
         if (value instanceof h_2) {
            return ((h_2)value).b(container, args);
         }

         Logger.error(StringUtils.concat(name, " is not a function"));
         return null;
      }

      // The single argument is evaluated through the container's evaluator first, and its d()
      // result is tested with target.e, giving n_2.m on a match and n_2.n otherwise.
      if ("hasOwnProperty".equals(name)) {
         ArgChecker.checkArgCount("hasOwnProperty", 1, args);
         com.google.android.gms.internal.measurement.n_2 property = (com.google.android.gms.internal.measurement.n_2)args.get(0);
         if (target.e(((e3_2)container.evaluator).a(container, property).d())) {
            return com.google.android.gms.internal.measurement.n_2.m;
         }

         return com.google.android.gms.internal.measurement.n_2.n;
      }

      Logger.error(StringUtils.concat("Object has no function ", name));
      return null;
   }

   /**
    * Call only once the task has completed. A successful task gives its result; an unsuccessful
    * one has getException() wrapped in an ExecutionException.
    */
   public static Object getTaskResult(PendingTask task) throws ExecutionException {
      if (task.isSuccessful()) {
         return task.getResult();
      } else {
         throw new ExecutionException(task.getException());
      }
   }

   /**
    * A null map, a missing key and a null value all yield an empty string, so the result is never
    * null.
    */
   public static String getOrEmpty(String key, Map map) {
      if (map != null) {
         String value = (String)map.get(key);
         if (value != null) {
            return value;
         }
      }

      return "";
   }

   /**
    * Null, empty and all-whitespace text count as blank by Character.isWhitespace. A tab followed
    * by spaces is blank, while a space followed by a letter returns false at index 1.
    */
   public static boolean isBlank(String text) {
      if (text != null) {
         int length = text.length();
         if (length != 0) {
            for(int i = 0; i < length; ++i) {
               if (!Character.isWhitespace(text.charAt(i))) {
                  return false;
               }
            }

            return true;
         }
      }

      return true;
   }

   /**
    * Two nulls are equal, a null and a non-null are not, and otherwise String.equals decides.
    */
   public static boolean equalsNullable(String first, String second) {
      boolean equal;
      if (first == null) {
         equal = true;
         if (second != null) {
            equal = false;
         }
      } else {
         equal = first.equals(second);
      }

      return equal;
   }

   /**
    * Decodes Base64 with a state machine over decodeTable, logging and returning null on malformed
    * input. Entries of 0 or more are 6-bit digits, -1 is skipped, -2 is padding, and any other
    * negative entry is an error. Each byte is looked up as byte & 0xff, so the table needs 256
    * entries. The output is sized at length * 3 / 4, the most bytes the input can yield.
    */
   public static byte[] base64Decode(byte[] input) {
      int length = input.length;
      int capacity = length * 3 / 4;
      byte[] output = new byte[capacity];
      int[] decodeTable = Base64Tables.decodeTable;
      int pos = 0;
      // 0-3: characters of the current quad, 4: expecting a second '=', 5: padding done
      int state = 0;
      int value = 0;
      int outPos = 0;
      while (true) {
         endOfInput: {
            if (pos < length) {
               if (state == 0) {
                  // fast path for whole quads of valid characters
                  while (true) {
                     int next = pos + 4;
                     if (next <= length) {
                        // Four digits are packed into 24 bits, highest first. Any negative entry
                        // sets the sign bit of the OR, so value >= 0 means all four were digits;
                        // four digits of 63 give 0xFFFFFF, which becomes three 0xFF bytes. A quad
                        // that fails this test goes to the per-character path below.
                        value = decodeTable[input[pos] & 0xff] << 18 | decodeTable[input[pos + 1] & 0xff] << 12
                              | decodeTable[input[pos + 2] & 0xff] << 6 | decodeTable[input[pos + 3] & 0xff];
                        if (value >= 0) {
                           output[outPos + 2] = (byte)value;
                           output[outPos + 1] = (byte)(value >> 8);
                           output[outPos] = (byte)(value >> 16);
                           outPos += 3;
                           pos = next;
                           continue;
                        }
                     }

                     if (pos >= length) {
                        break endOfInput;
                     }

                     break;
                  }
               }

               int next = pos + 1;
               int digit = decodeTable[input[pos] & 0xff];
               // States 1 and 2 each add a digit. In state 2, padding emits one byte from the 12
               // bits held and moves to state 4. In state 3, a digit completes three bytes and
               // returns to state 0, so the fast path is tried again; padding there emits two
               // bytes from 18 bits and moves to state 5. Padding in state 0 or 1 is an error, and
               // -1 entries never change the state.
               if (state != 0) {
                  if (state != 1) {
                     if (state != 2) {
                        if (state != 3) {
                           if (state != 4) {
                              // Once padding is complete, only skipped characters may follow;
                              // state 4 accepts only a second padding or a skipped character.
                              if (state == 5 && digit != -1) {
                                 break;
                              }
                           } else if (digit == -2) {
                              state++;
                           } else if (digit != -1) {
                              break;
                           }
                        } else if (digit >= 0) {
                           value = value << 6 | digit;
                           output[outPos + 2] = (byte)value;
                           output[outPos + 1] = (byte)(value >> 8);
                           output[outPos] = (byte)(value >> 16);
                           outPos += 3;
                           state = 0;
                        } else if (digit == -2) {
                           output[outPos + 1] = (byte)(value >> 2);
                           output[outPos] = (byte)(value >> 10);
                           outPos += 2;
                           state = 5;
                        } else if (digit != -1) {
                           break;
                        }
                     } else if (digit < 0) {
                        if (digit == -2) {
                           output[outPos] = (byte)(value >> 4);
                           state = 4;
                           outPos++;
                        } else if (digit != -1) {
                           break;
                        }
                     } else {
                        value = value << 6 | digit;
                        state++;
                     }
                  } else if (digit < 0) {
                     if (digit != -1) {
                        break;
                     }
                  } else {
                     value = value << 6 | digit;
                     state++;
                  }
               } else if (digit >= 0) {
                  state++;
                  value = digit;
               } else if (digit != -1) {
                  break;
               }

               pos = next;
               continue;
            }
         }

         // At end of input, states 0 and 5 are complete. State 2 flushes one byte from its 12 bits
         // and state 3 flushes two bytes from its 18 bits. States 1 and 4 fail: one leftover digit
         // is less than a byte, and a single padding is unfinished.
         if (state != 1) {
            if (state != 2) {
               if (state != 3) {
                  if (state == 4) {
                     break;
                  }
               } else {
                  int second = outPos + 1;
                  output[outPos] = (byte)(value >> 10);
                  outPos += 2;
                  output[second] = (byte)(value >> 2);
               }
            } else {
               output[outPos] = (byte)(value >> 4);
               outPos++;
            }

            // The buffer is returned as is only when it was filled exactly. Eight digits give
            // capacity 6 and 6 bytes; four characters ending in two paddings give capacity 3 but 1
            // byte, so a 1-byte copy is returned.
            if (outPos == capacity) {
               return output;
            }

            byte[] trimmed = new byte[outPos];
            System.arraycopy(output, 0, trimmed, 0, outPos);
            return trimmed;
         }

         break;
      }

      Logger.error("bad base-64");
      return null;
   }

   /**
    * Blocks until the task finishes, then returns its result or throws its failure as an
    * ExecutionException. The checks reject the main application thread, run checkNotHandlerThread
    * and reject a null task.
    */
   public static Object awaitTask(PendingTask task) throws InterruptedException, ExecutionException {
      Preconditions.checkNotOnMainThread("Must not be called on the main application thread");
      Preconditions.checkNotHandlerThread();
      Preconditions.checkNotNull(task, "Task must not be null");
      boolean complete;
      // Completion is read under task.lock, so an already finished task returns at once without
      // registering any listeners.
      synchronized (task.lock) {
         complete = task.complete;
      }

      if (complete) {
         return getTaskResult(task);
      } else {
         // One holder is registered as the success, failure and cancel listener on
         // TaskExecutors.executor, with task.flush() after each registration. The thread then
         // waits with no time limit on the CountDownLatch in holder.value before reading the
         // outcome.
         DispatchHolder holder = new DispatchHolder(28);
         TaskExecutor executor = TaskExecutors.executor;
         CompletionListener successListener = new CompletionListener((Executor)executor, (SuccessListener)holder);
         TaskSource source = (TaskSource)task.source;
         source.addListener(successListener);
         task.flush();
         source.addListener(new CompletionListener((Executor)executor, (FailureListener)holder));
         task.flush();
         source.addListener(new CancelListener(executor, holder));
         task.flush();
         ((CountDownLatch)holder.value).await();
         return getTaskResult(task);
      }
   }

   /**
    * Same flow as awaitTask, but the wait is capped at 30000 milliseconds; if the latch has not
    * opened by then, a TimeoutException is thrown.
    */
   public static Object awaitTaskWithTimeout(PendingTask task) throws InterruptedException, ExecutionException, TimeoutException {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Preconditions.checkNotOnMainThread("Must not be called on the main application thread");
      Preconditions.checkNotHandlerThread();
      Preconditions.checkNotNull(task, "Task must not be null");
      Preconditions.checkNotNull(unit, "TimeUnit must not be null");
      boolean complete;
      synchronized (task.lock) {
         complete = task.complete;
      }

      if (complete) {
         return getTaskResult(task);
      } else {
         DispatchHolder holder = new DispatchHolder(28);
         TaskExecutor executor = TaskExecutors.executor;
         CompletionListener successListener = new CompletionListener((Executor)executor, (SuccessListener)holder);
         TaskSource source = (TaskSource)task.source;
         source.addListener(successListener);
         task.flush();
         source.addListener(new CompletionListener((Executor)executor, (FailureListener)holder));
         task.flush();
         source.addListener(new CancelListener(executor, holder));
         task.flush();
         if (((CountDownLatch)holder.value).await(30000L, unit)) {
            return getTaskResult(task);
         } else {
            throw new TimeoutException("Timed out waiting for Task");
         }
      }
   }

   public static boolean isNotBlank(String text) {
      return isBlank(text) ^ true;
   }

   /**
    * Each full 3-byte group becomes four characters, and a final 1- or 2-byte group is padded with
    * '=' (byte 61). The output holds exactly 4 characters per started group: 5 input bytes give 4
    * + 4 = 8, and empty input gives an empty array.
    */
   public static byte[] base64Encode(byte[] input) {
      int length = input.length;
      byte[] encodeTable = Base64Tables.encodeTable;
      int fullSize = length / 3 * 4;
      byte[] output = new byte[length % 3 > 0 ? fullSize + 4 : fullSize];
      int pos = 0;
      int outPos = 0;
      // starts negative, so no line breaks are written in practice
      int lineCountdown = -1;
      while (true) {
         int next = pos + 3;
         if (next > length) {
            break;
         }

         // The three bytes form a 24-bit triple, first byte highest. pos is advanced by 2, so
         // input[pos] is the third byte, and each 6-bit slice of the triple indexes encodeTable.
         int high = (input[pos] & 0xff) << 16 | (input[pos + 1] & 0xff) << 8;
         pos += 2;
         int triple = input[pos] & 0xff | high;
         output[outPos] = encodeTable[triple >> 18 & 0x3f];
         output[outPos + 1] = encodeTable[triple >> 12 & 0x3f];
         output[outPos + 2] = encodeTable[triple >> 6 & 0x3f];
         output[outPos + 3] = encodeTable[triple & 0x3f];
         int afterQuad = outPos + 4;
         if (--lineCountdown == 0) {
            outPos += 5;
            output[afterQuad] = 10;
            lineCountdown = 19;
         } else {
            outPos = afterQuad;
         }

         pos = next;
      }

      // With one byte left, its 8 bits are shifted left 4 to fill two digits and two paddings
      // follow; byte 0xFF gives 0xFF0, which is digits 63 and 48.
      if (pos == length - 1) {
         int bits = (input[pos] & 0xff) << 4;
         output[outPos] = encodeTable[bits >> 6 & 0x3f];
         int padPos = outPos + 2;
         output[outPos + 1] = encodeTable[bits & 0x3f];
         outPos += 3;
         output[padPos] = 61;
         output[outPos] = 61;
         return output;
      }

      // length is reduced by 2, so this tests for exactly two bytes left; their 16 bits shifted
      // left 2 give three digits and one padding.
      length -= 2;
      if (pos == length) {
         int first = (input[pos] & 0xff) << 10;
         int bits = (input[pos + 1] & 0xff) << 2 | first;
         output[outPos] = encodeTable[bits >> 12 & 0x3f];
         int lastPos = outPos + 2;
         output[outPos + 1] = encodeTable[bits >> 6 & 0x3f];
         outPos += 3;
         output[lastPos] = encodeTable[bits & 0x3f];
         output[outPos] = 61;
      }

      return output;
   }

   /**
    * Every Java platform must support US-ASCII, so the checked exception is treated as impossible
    * and rethrown as an AssertionError.
    */
   public static String base64EncodeToString(byte[] input) {
      try {
         String encoded = new String(base64Encode(input), "US-ASCII");
         return encoded;
      } catch (UnsupportedEncodingException e) {
         throw new AssertionError(e);
      }
   }

   /**
    * Returns the SHA-1 of the UTF-8 bytes as 40 lowercase hex characters, or null for blank input
    * or any exception. %02x prints a byte as unsigned, so a -1 byte becomes ff.
    */
   public static String sha1Hex(String text) {
      try {
         if (!isBlank(text)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes("UTF-8"));
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < hash.length; ++i) {
               builder.append(String.format("%02x", hash[i]));
            }

            return builder.toString();
         }
      } catch (Exception e) {
         // any failure yields null
      }

      return null;
   }

   public static String gzipBase64(String text) {
      try {
         // The 4-byte little-endian prefix holds text.length(), a count of UTF-16 chars rather
         // than bytes: 300 chars give 2C 01 00 00.
         byte[] lengthPrefix = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();
         ByteArrayOutputStream buffer = new ByteArrayOutputStream(text.length());
         GZIPOutputStream gzip = new GZIPOutputStream(buffer);
         gzip.write(text.getBytes("UTF-8"));
         // The gzip stream is closed before the buffer is read, so the gzip trailer is already
         // written into the buffer.
         gzip.close();
         buffer.close();
         byte[] packed = new byte[buffer.toByteArray().length + 4];
         System.arraycopy(lengthPrefix, 0, packed, 0, 4);
         System.arraycopy(buffer.toByteArray(), 0, packed, 4, buffer.toByteArray().length);
         // Flag 8 is Base64.URL_SAFE, so '-' and '_' replace '+' and '/'. Any exception, such as
         // null text, makes the method return an empty string.
         text = Base64.encodeToString(packed, 8);
         return text;
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Each get* reader parses the stored TimerState JSON again on every call; a missing key or JSON
    * that cannot be parsed yields 0 here.
    */
   public static int getCountingTime() {
      String json = UserSession.getInstance().getTimerStateJson();

      try {
         int countingTime = (new JSONObject(json)).getInt("countingTime");
         return countingTime;
      } catch (JSONException e) {
         e.getLocalizedMessage();
         return 0;
      }
   }

   public static int getCurrentTaskCountTime() {
      String json = UserSession.getInstance().getTimerStateJson();

      try {
         int countTime = (new JSONObject(json)).getInt("currentTaskCountTime");
         return countTime;
      } catch (JSONException e) {
         e.getLocalizedMessage();
         return 0;
      }
   }

   public static int getInterval() {
      String json = UserSession.getInstance().getTimerStateJson();

      try {
         int interval = (new JSONObject(json)).getInt("interval");
         return interval;
      } catch (JSONException e) {
         e.getLocalizedMessage();
         return 0;
      }
   }

   public static int getLeftTime() {
      String json = UserSession.getInstance().getTimerStateJson();

      try {
         int leftTime = (new JSONObject(json)).getInt("leftTime");
         return leftTime;
      } catch (JSONException e) {
         e.getLocalizedMessage();
         return 0;
      }
   }

   public static long getStartDate() {
      String json = UserSession.getInstance().getTimerStateJson();

      try {
         long startDate = (new JSONObject(json)).getLong("startDate");
         return startDate;
      } catch (JSONException e) {
         e.getLocalizedMessage();
         return 0L;
      }
   }

   /**
    * On failure this returns "1", which is not one of the names saveTimerState writes, so
    * comparisons with those names do not match.
    */
   public static String getState() {
      String json = UserSession.getInstance().getTimerStateJson();

      try {
         String state = (new JSONObject(json)).getString("state");
         return state;
      } catch (JSONException e) {
         e.getLocalizedMessage();
         return "1";
      }
   }

   /**
    * The method is synchronized on the class, so both static fields change together. A cache hit
    * needs a stored answer and the very same application context object. Otherwise, from Android O
    * the package manager answers; on older releases the app counts as instant when the
    * instant-apps runtime class loads.
    */
   public static synchronized boolean isInstantApp2(Context context) {
      Context applicationContext = context.getApplicationContext();
      Context cachedContext = appContext;
      if (cachedContext != null) {
         Boolean cached = instantAppCache;
         if (cached != null && cachedContext == applicationContext) {
            return cached;
         }
      }

      // The answer is cleared before the lookup and the context is stored only after it. If the
      // lookup throws, no answer is tied to this context, and the next call checks again.
      instantAppCache = null;
      if (ApiLevel.isAtLeastO()) {
         instantAppCache = applicationContext.getPackageManager().isInstantApp();
      } else {
         try {
            context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
            instantAppCache = Boolean.TRUE;
         } catch (ClassNotFoundException e) {
            instantAppCache = Boolean.FALSE;
         }
      }

      appContext = applicationContext;
      return instantAppCache;
   }

   /**
    * Queries through ContentResolver with an androidx cancellation token. The platform
    * CancellationSignal is taken under the token's monitor; a null token means no cancellation,
    * and selection arguments are always null. A platform OperationCanceledException is rethrown as
    * the androidx type, and any other exception propagates unchanged.
    */
   public static Cursor queryWithCancellation(ContentResolver resolver, Uri uri, String[] projection, String selection, String sortOrder, androidx.core.os.CancellationSignal token) {
      CancellationSignal signal;
      if (token != null) {
         synchronized (token) {
            signal = (CancellationSignal) token.getCancellationSignalObject();
         }
      } else {
         signal = null;
      }

      try {
         return resolver.query(uri, projection, selection, null, sortOrder, signal);
      } catch (Exception e) {
         if (e instanceof OperationCanceledException) {
            throw new androidx.core.os.OperationCanceledException();
         }

         throw e;
      }
   }

   /**
    * Saves a Work snapshot (state 2) from the running timer, and nothing without one. The start
    * time is now minus (interval - remainingSeconds + 1) seconds, so interval 1500 with 1000
    * remaining gives now - 501000 ms.
    */
   public static void saveWorkState() {
      if (AppState.timerService == null) {
         return;
      }

      // When counting up, countingTime and startCountingDate are stored as 0. Otherwise
      // elapsedSeconds is stored, and the counting start is now minus (elapsedSeconds + 1)
      // seconds.
      if (UserSession.getInstance().isCountingUp()) {
         TimerService timerService = AppState.timerService;
         Date startDate = new Date(StringUtils.currentTime() - (long)(timerService.interval - timerService.remainingSeconds + 1) * 1000L);
         timerService = AppState.timerService;
         saveTimerState(2, timerService.interval, timerService.remainingSeconds, timerService.currentTask.countTime, 0, startDate.getTime(), 0L);
      } else {
         TimerService timerService = AppState.timerService;
         Date startDate = new Date(StringUtils.currentTime() - (long)(timerService.interval - timerService.remainingSeconds + 1) * 1000L);
         Date countingDate = new Date(StringUtils.currentTime() - (long)(AppState.timerService.elapsedSeconds + 1) * 1000L);
         timerService = AppState.timerService;
         saveTimerState(2, timerService.interval, timerService.remainingSeconds, timerService.currentTask.countTime, timerService.elapsedSeconds, startDate.getTime(), countingDate.getTime());
      }
   }

   /**
    * Both listeners are cast to ClientCallbacks, so objects of another type throw
    * ClassCastException. The default buildClient throws UnsupportedOperationException, so this
    * works only in subclasses that override it.
    */
   public BaseClient createClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
      return this.buildClient(context, looper, settings, options, (ClientCallbacks)callbacks, (ClientCallbacks)failedListener);
   }

   public BaseClient buildClient(Context context, Looper looper, ClientSettings settings, Object options, ClientCallbacks callbacks, ClientCallbacks failedListener) {
      throw new UnsupportedOperationException("buildClient must be implemented");
   }

   /**
    * Writes each non-null element of items through one prepared statement: writeItem binds it,
    * step runs it, and reset readies the statement for the next element. A null items does
    * nothing, but getClass() first makes a null database throw a NullPointerException.
    */
   public void writeAll(SQLiteConnection database, Iterable items) {
      database.getClass();
      if (items == null) {
         return;
      }

      // getTag supplies the SQL text, which is prepared once per call.
      SQLiteStatement statement = database.prepare(this.getTag());
      try {
         for (Object item : items) {
            if (item != null) {
               this.writeItem(statement, item);
               statement.step();
               statement.reset();
            }
         }
      } catch (Throwable e) {
         // On failure the statement is closed through Closer.closeSafely along with the error, and
         // the original throwable is rethrown; on success it is closed with null.
         try {
            throw e;
         } finally {
            Closer.closeSafely(statement, e);
         }
      }

      Closer.closeSafely(statement, null);
   }

   /**
    * Binds one element's values to the statement; writeAll calls it before each step.
    */
   public abstract void writeItem(SQLiteStatement statement, Object item);

   public abstract String getTag();

   public abstract ApiResult buildResult(RequestContext context, RequestOptions options);
}
