/*
 * Html.fromHtml calls handleTag for tags it does not know. This one remembers where a size tag
 * opens and, when it closes, spans the text written since then with a fixed size in dp.
 */
package com.dorlatra.internetbar.ad;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Lets Html.fromHtml text carry a &lt;size&gt; tag: the text inside it gets the given size (dp).
 */
public class SizeTagHandler implements Html.TagHandler {

    private final int size;
    /**
     * Only one opening position is kept, so with nested size tags both closings span from the
     * inner opening.
     */
    private int start;

    public SizeTagHandler(int size) {
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"size".equalsIgnoreCase(tag))
            return;
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            output.setSpan(new AbsoluteSizeSpan(size, true), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
