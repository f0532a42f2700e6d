// Stand-in for MapLibre's map snapshotter (outside code, not served here); written from this project's callers.
package org.maplibre.android.snapshotter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MapSnapshotter {
    public final Context a_3;
    /** The pending request's success and error callbacks. */
    public S5.h d;
    public S5.h e;

    public MapSnapshotter(Context context) {
        this.a_3 = context;
    }

    /**
     * A measured and laid out one-line view of the snapshot's attributions (markup removed), text
     * size 10 sp times scale. The full text joins all attributions; the short one is the first.
     */
    public TextView a(MapSnapshot snapshot, boolean shortText, float scale) {
        List<String> texts = new ArrayList<>();
        for (String attribution : snapshot.getAttributions()) {
            texts.add(Html.fromHtml(attribution, Html.FROM_HTML_MODE_LEGACY).toString().trim());
        }
        String text = shortText ? (texts.isEmpty() ? "" : texts.get(0)) : String.join(", ", texts);
        TextView view = new TextView(a_3);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setSingleLine(true);
        view.setTextSize(10 * scale);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(0xA0FFFFFF);
        view.setText(text);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
