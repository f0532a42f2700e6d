package app.camera;

import com.samebadge.app.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import F2.d_2;

import g4.e;

/**
 * Mode 0 opens the privacy preferences. Any other mode reads the bundled sites JSON and returns
 * its https source URLs.
 */
public final class SiteDomainLoader implements O4.a_2 {
    public final MainActivity activity;
    public final int mode;

    public SiteDomainLoader(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                Set set = MainActivity.TRUSTED_HOSTS;
                return this.activity.getSharedPreferences("samebadge_device_privacy", 0);
            default:
                Set set2 = MainActivity.TRUSTED_HOSTS;
                MainActivity mainActivity = this.activity;
                Object result;
                try {
                    // Flutter assets are opened through their lookup key, not the declared asset
                    // path.
                    String assetKey = ((e) d_2.v().n).c("assets/maps/companies-seattle.json");
                    P4.g_2.d("getLookupKeyForAsset(...)", assetKey);
                    InputStream stream = mainActivity.getAssets().open(assetKey);
                    P4.g_2.d("open(...)", stream);
                    Charset charset = T4.a_2.a;
                    // Decoded with T4.a_2.a and read in 8192-char chunks until read returns -1.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
                    String text;
                    try {
                        StringWriter writer = new StringWriter();
                        char[] buffer = new char[8192];
                        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                            writer.write(buffer, 0, read);
                        }
                        text = writer.toString();
                        P4.g_2.d("toString(...)", text);
                    } catch (Throwable readError) {
                        // Close the reader, keeping the original error as the cause.
                        w5.b_2.k(reader, readError);
                        throw readError;
                    }
                    // Closed here on success. The catch above closes the reader on failure.
                    reader.close();
                    // Expected shape is {"sites":[{"sources":[{"url":...}]}]}. A missing "sites"
                    // throws and yields the empty set, while a site without "sources" is skipped.
                    JSONArray sites = new JSONObject(text).getJSONArray("sites");
                    D4.j_2 urls = new D4.j_2();
                    int length = sites.length();
                    for (int i = 0; i < length; i++) {
                        JSONArray sources = sites.getJSONObject(i).optJSONArray("sources");
                        if (sources != null) {
                            int sourceCount = sources.length();
                            for (int j = 0; j < sourceCount; j++) {
                                // optString gives "" for a missing url, which the https check
                                // rejects.
                                String url = sources.getJSONObject(j).optString("url");
                                P4.g_2.b(url);
                                if (T4.q_2.v0(url, "https://", false)) {
                                    urls.add(url);
                                }
                            }
                        }
                    }
                    result = Y.g_2.a(urls);
                } catch (Throwable error) {
                    // Catching Throwable means even a malformed asset still returns a set.
                    result = a.a_2.m(error);
                }
                // Any failure yields an empty set.
                return (Set) (result instanceof B4.h ? C4.w_2.m : result);
        }
    }

}
