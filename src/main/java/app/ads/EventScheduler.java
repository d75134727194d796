/*
 * Keeps click, install and similar events in shared preferences as encoded StoredEvent strings and
 * reconciles them with the server. scheduleAlarm sets a repeating AlarmManager intent aimed at
 * AppBrainService, and sendEvent hands one encoded event to that service. cleanOldEvents walks the
 * stored entries, sends unreported ones through ControlPoint and prunes stale or unreadable ones.
 * A stored key starts with an event type name, which is how entries are recognised.
 */
package app.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.appbrain.AppBrainService;

import java.text.ParseException;
import java.util.Map;

import scm.proto.Event;
import scm.proto.EventResponse;
import scm.proto.EventType;
import scm.proto.StoredEvent;
import scm.proto.StoredEventBuilder;

public class EventScheduler {
    private static final String TAG = EventScheduler.class.getSimpleName();

    /**
     * Key prefixes that mark a preference entry as a stored event; cleanOldEvents leaves entries
     * with any other key alone.
     */
    private static final EventType[] EVENT_TYPES = new EventType[]{
            EventType.CLICK,
            EventType.INSTALL,
            EventType.UNINSTALL,
            EventType.FINAL_CHECK,
            EventType.INVALID_URL,
    };

    /**
     * Decodes an encoded preference value into a StoredEvent. Non-string values and parse failures
     * give null, which cleanOldEvents treats as a corrupt entry and deletes.
     */
    static StoredEvent parseEventBundle(Object object) {
        StoredEvent res = null;
        if (object instanceof String) {
            try {
                res = StoredEvent.parseFrom(cmn.Encoding.decode((String) object));
            } catch (com.google.a.ax e) {
            } catch (ParseException e) {
                // Invalid format.
            }
        }
        return res;
    }

    public static void scheduleCheck(Context context) {
        scheduleAlarm(context, "com.appbrain.CHECK", 0);
    }

    /**
     * Any earlier alarm for the same action intent is cancelled before a new one is set, so
     * repeated calls do not stack alarms. A negative interval only cancels.
     */
    public static void scheduleAlarm(Context context, String action, long millis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            Intent intent = new Intent(context, AppBrainService.class);
            intent.setAction(action);
            PendingIntent pintent = PendingIntent.getService(context, 0, intent, 0);
            am.cancel(pintent);
            if (millis >= 0) {
                am.setRepeating(AlarmManager.ELAPSED_REALTIME,
                        SystemClock.elapsedRealtime() + millis, millis, pintent);
            }
        }
    }

    public static void sendEvent(Context context, EventType id, String packageName, StoredEvent en) {
        Intent intent = new Intent(context, AppBrainService.class);
        intent.putExtra("event", cmn.Encoding.encode(en.h()));
        // The key joins the event type and the package name, so it starts with the type name just
        // as stored event keys do.
        intent.putExtra("key", id + packageName);
        context.startService(intent);
    }

    public static void storeValueIfAbsent(String key, String value) {
        SharedPreferences pref = WaterReflectionEffect.get().prefs;
        // Writes only when no value exists yet, so the first stored value is kept.
        if (pref.getString(key, null) == null) {
            pref.edit().putString(key, value).apply();
        }
    }

    /**
     * Returns false when a send throws. That stops the scan, but the edits collected so far are
     * still applied.
     */
    public static boolean cleanOldEvents(Context context) {
        boolean success = true;
        SharedPreferences sp = WaterReflectionEffect.get().prefs;
        SharedPreferences.Editor edit = sp.edit();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            String key = entry.getKey();
            boolean isEvent = false;
            for (EventType type : EVENT_TYPES) {
                if (key.startsWith(type.toString())) {
                    isEvent = true;
                    break;
                }
            }
            if (isEvent) {
                Object value = entry.getValue();
                StoredEvent stored = parseEventBundle(value);
                if (stored == null) {
                    edit.remove(key);
                    continue;
                }
                Event event = stored.getEvent();
                // 1.296E8 ms is 36 hours; an event whose time is 0 counts as too old once the
                // clock passes 129,600,000.
                boolean tooOld = System.currentTimeMillis() > event.time + 1.296E8;
                if (stored.reported) {
                    // Already reported: drop it once too old, except clicks whose status is not 3.
                    if (tooOld && (!key.startsWith(EventType.CLICK.toString())
                            || stored.status == 3)) {
                        edit.remove(key);
                    }
                } else {
                    try {
                        // A null result leaves the entry stored for a later pass.
                        EventResponse result = (EventResponse) ControlPoint.get(context).send(
                                event, "ev", EventResponse.getDefaultInstance());
                        if (result != null) {
                            // It was handled.
                            EventType type = EventType.forNumber(event.type);
                            // Unknown type numbers map to DEPRECATED_SELECT, so those entries are
                            // removed rather than kept.
                            if (type == null) {
                                type = EventType.DEPRECATED_SELECT;
                            }
                            // A recent click is rewritten with reported set, and the reported
                            // branch above drops it once it is old. Any other handled event is
                            // deleted at once.
                            if (type == EventType.CLICK && !tooOld) {
                                StoredEventBuilder builder = (StoredEventBuilder) stored.m();
                                builder.setReported(true);
                                edit.putString(key, cmn.Encoding.encode(((StoredEvent) builder.f()).h()));
                            } else {
                                edit.remove(key);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        success = false;
                        break;
                    }
                }
            }
        }
        // All collected removals and rewrites are committed together here, asynchronously.
        edit.apply();
        return success;
    }
}
