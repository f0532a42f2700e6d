/*
 * Method-call handler whose mode picks one of four channels: video compression control, a
 * pass-through to the activity, a Vulkan support query, and calendar actions. Branches answer
 * through the result object, either directly or by handing it to a task or to the compressor's
 * reply. The compression branch keeps its state in the activity's VideoCompressor, so
 * compressVideo, videoProgress and cancelVideo all see the same request.
 */
package app.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.samebadge.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoMethodHandler implements m4.n_2 {
    public final int mode;
    public final MainActivity activity;

    public VideoMethodHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(m4.m_2 methodCall, m4.o r) throws PackageManager.NameNotFoundException {
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(methodCall, "call");
                String methodName = methodCall.a;
                if (methodName != null) {
                    // The hash switch only narrows the choice; equals still confirms the name, so
                    // a colliding name falls through to the executor task below.
                    int hashCode = methodName.hashCode();
                    if (hashCode != -1580273119) {
                        if (hashCode == -1267953720) {
                            if (methodName.equals("videoProgress")) {
                                // Answers the current progress while a request is open and null
                                // when idle.
                                VideoCompressor compressor = mainActivity.sessionSource;
                                Intrinsics.checkNotNull(compressor);
                                ((l4.k_2) r).c(compressor.pendingResult != null ? Integer.valueOf(compressor.progress) : null);
                                return;
                            }
                        } else if (hashCode == 1729824313 && methodName.equals("compressVideo")) {
                            VideoCompressor compressor = mainActivity.sessionSource;
                            Intrinsics.checkNotNull(compressor);
                            Object obj = methodCall.a("path");
                            String path = (String) obj;
                            // A missing path is replaced by an empty string and left for
                            // MediaTask's checks.
                            if (path == null) {
                                path = "";
                            }
                            CompressionReply reply = new CompressionReply(2, (l4.k_2) r);
                            // Checked after the reply object is built; a call off the main thread
                            // throws instead of answering.
                            if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                                throw new IllegalStateException("Check failed.");
                            }
                            // A second request while one is open is answered with VIDEO_BUSY and
                            // leaves the running one untouched.
                            if (compressor.pendingResult != null) {
                                reply.send("VIDEO_BUSY", null);
                                return;
                            }
                            // The reply is stored and the id bumped before the probe is queued;
                            // e.g. id 4 becomes 5 and MediaTask carries 5.
                            compressor.pendingResult = reply;
                            compressor.progress = 0;
                            int sessionId = compressor.sessionId + 1;
                            compressor.sessionId = sessionId;
                            compressor.executor.execute(new MediaTask(path, compressor, sessionId));
                            return;
                        }
                    } else if (methodName.equals("cancelVideo")) {
                        VideoCompressor compressor = mainActivity.sessionSource;
                        Intrinsics.checkNotNull(compressor);
                        // true is returned whether or not a request was open.
                        compressor.cancel();
                        ((l4.k_2) r).c(Boolean.TRUE);
                        return;
                    }
                }
                // Null or unmatched method names go to the io executor together with the result
                // object.
                mainActivity.ioExecutor.execute(new MethodCallTask(methodCall, mainActivity, (l4.k_2) r, 16));
                return;
            case 1:
                MainActivity.handleMethodCall(mainActivity, methodCall, (l4.k_2) r);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(methodCall, "call");
                // Any other method name in this mode takes the result's a() path.
                if (Intrinsics.areEqual(methodCall.a, "supported")) {
                    PackageManager packageManager = mainActivity.getPackageManager();
                    // 4194307 encodes Vulkan version 1.0.3.
                    ((l4.k_2) r).c(Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.vulkan.version", 4194307)));
                    return;
                } else {
                    ((l4.k_2) r).a();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(methodCall, "call");
                String action = methodCall.a;
                if (Intrinsics.areEqual(action, "insert")) {
                    // begin and end accept any Number and are truncated to long; either missing
                    // answers false without starting anything.
                    Number begin = (Number) methodCall.a("begin");
                    Long beginTime = begin != null ? Long.valueOf(begin.longValue()) : null;
                    Number end = (Number) methodCall.a("end");
                    Long endTime = end != null ? Long.valueOf(end.longValue()) : null;
                    if (beginTime == null || endTime == null) {
                        ((l4.k_2) r).c(Boolean.FALSE);
                    } else {
                        Intent data = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
                        long longValue = beginTime.longValue();
                        long longValue2 = endTime.longValue();
                        // title, description and location are optional and sent as empty strings
                        // when absent.
                        String title = (String) methodCall.a("title");
                        if (title == null) {
                            title = "";
                        }
                        String description = (String) methodCall.a("description");
                        if (description == null) {
                            description = "";
                        }
                        String location = (String) methodCall.a("location");
                        String eventLocation = location != null ? location : "";
                        Intent putExtra = data.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, longValue);
                        putExtra.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, longValue2);
                        putExtra.putExtra(CalendarContract.Events.TITLE, title);
                        putExtra.putExtra(CalendarContract.Events.DESCRIPTION, description);
                        putExtra.putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation);
                        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                        try {
                            // The result is sent only after startActivity returns; when no
                            // activity handles the intent, ActivityNotFoundException answers
                            // false.
                            mainActivity.startActivity(putExtra);
                            ((l4.k_2) r).c(Boolean.TRUE);
                            return;
                        } catch (ActivityNotFoundException unused) {
                            ((l4.k_2) r).c(Boolean.FALSE);
                            return;
                        }
                    }
                } else {
                    // Names other than insert and openUrl take the result's a() path.
                    if (!Intrinsics.areEqual(action, "openUrl")) {
                        ((l4.k_2) r).a();
                        return;
                    }
                    String url = (String) methodCall.a("url");
                    // Uri.parse does not validate; a null url, or any URL that fails the checks
                    // below, answers false without starting anything.
                    Uri uri = url != null ? Uri.parse(url) : null;
                    // Only Google Calendar event links are opened.
                    if (uri != null && Intrinsics.areEqual(uri.getScheme(), "https") && Intrinsics.areEqual(uri.getHost(), "calendar.google.com") && Intrinsics.areEqual(uri.getPath(), "/calendar/render")) {
                        // CATEGORY_BROWSABLE limits the match to activities that accept browser
                        // links.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
                        try {
                            mainActivity.startActivity(intent);
                            ((l4.k_2) r).c(Boolean.TRUE);
                            return;
                        } catch (ActivityNotFoundException unused2) {
                            ((l4.k_2) r).c(Boolean.FALSE);
                            return;
                        }
                    }
                    ((l4.k_2) r).c(Boolean.FALSE);
                }
                return;
        }
    }

}
