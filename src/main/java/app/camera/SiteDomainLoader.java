/*
 * Function object whose mode picks what invoke returns: mode 0 gives the activity's private shared
 * preferences file, any other mode reads a bundled JSON asset and returns the set of its https
 * source URLs. The asset path is first mapped to a lookup key, the file is read whole as UTF-8
 * text, and sites[].sources[].url entries are filtered into a set, with any failure turning into
 * an empty set.
 */
package app.camera;

import android.content.Context;

import com.samebadge.app.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import F2.d_2;

import g4.e;

public final class SiteDomainLoader implements Function0 {
    public final MainActivity activity;
    public final int mode;

    public SiteDomainLoader(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getSharedPreferences("samebadge_device_privacy", Context.MODE_PRIVATE);
            default:
                MainActivity mainActivity = this.activity;
                Object result;
                try {
                    // The returned key, not the raw asset name, is what getAssets().open receives.
                    String assetKey = ((e) d_2.v().n).c("assets/maps/companies-seattle.json");
                    Intrinsics.checkNotNullExpressionValue(assetKey, "getLookupKeyForAsset(...)");
                    InputStream stream = mainActivity.getAssets().open(assetKey);
                    Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                    Charset charset = Charsets.UTF_8;
                    // Decoded as UTF-8 and read in 8192-char chunks until read returns -1.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
                    String text;
                    try {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];
                        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                            writer.write(buffer, 0, read);
                        }
                        text = writer.toString();
                        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                    } catch (Throwable readError) {
                        // Close the reader, keeping the original error as the cause.
                        CloseableKt.closeFinally(reader, readError);
                        throw readError;
                    }
                    // Closing the reader also closes the asset stream under it.
                    reader.close();
                    // A missing sites array or malformed text throws JSONException, which the
                    // outer catch turns into an empty set.
                    JSONArray sites = new JSONObject(text).getJSONArray("sites");
                    SetBuilder urls = new SetBuilder();
                    int length = sites.length();
                    for (int i = 0; i < length; i++) {
                        JSONArray sources = sites.getJSONObject(i).optJSONArray("sources");
                        // Sites without a sources array are skipped rather than failing the whole
                        // load.
                        if (sources != null) {
                            int sourceCount = sources.length();
                            for (int j = 0; j < sourceCount; j++) {
                                // optString does not throw on a missing url; the result fails the
                                // prefix test and is dropped.
                                String url = sources.getJSONObject(j).optString("url");
                                Intrinsics.checkNotNull(url);
                                if (StringsKt.startsWith(url, "https://", false)) {
                                    urls.add(url);
                                }
                            }
                        }
                    }
                    result = SetsKt.build(urls);
                } catch (Throwable error) {
                    // Any Throwable here, including asset open failures, is wrapped as a failure
                    // result.
                    result = ResultKt.createFailure(error);
                }
                // Any failure yields an empty set.
                return (Set) (result instanceof Result.Failure ? EmptySet.INSTANCE : result);
        }
    }

}
