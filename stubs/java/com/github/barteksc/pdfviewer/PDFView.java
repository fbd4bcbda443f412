// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.PDFView (the real one renders
// through the native PDFium library and is not served): it opens the named asset, counts its
// page objects and shows the asset name and page count as text. Only the calls
// PDFReaderActivity makes are here.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    // A page object's dictionary holds "/Type /Page"; the page tree nodes hold "/Type /Pages".
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final TextView textView;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        textView = new TextView(context);
        addView(textView);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private void show(String assetName) {
        byte[] bytes;
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            textView.setText(assetName + ": " + e.getMessage());
            return;
        }
        String content = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!content.startsWith("%PDF-")) {
            textView.setText(assetName + ": not a PDF file");
            return;
        }
        int pages = 0;
        Matcher matcher = PAGE.matcher(content);
        while (matcher.find()) {
            pages++;
        }
        textView.setText(assetName + " (" + pages + (pages == 1 ? " page)" : " pages)"));
    }

    public class Configurator {

        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public void load() {
            show(assetName);
        }
    }
}
