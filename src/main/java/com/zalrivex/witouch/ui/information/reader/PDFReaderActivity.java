/*
 * Shows a PDF from the app's assets under a caller-chosen title. getCallingIntent stores a string
 * resource id and an asset name as extras. initializeActionBar reads the id back into the
 * toolbar's title view and enables the up button, and initializeView loads the named asset into
 * the PDFView bound from the layout.
 */
package com.zalrivex.witouch.ui.information.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.intents.Intents;
import com.zalrivex.witouch.ui.base.BaseActivity;

public class PDFReaderActivity extends BaseActivity {

    private static final String SCREEN_TITLE_KEY = "screen.title.key";
    private static final String PDF_NAME_KEY = "pdf.name.key";

    private static final String TAG = "PDFReaderActivity";

    @BindView(R.id.global_reader_pdf_v) PDFView pdfView;

    /**
     * titleId must be a string resource id and pdfName a path inside the assets folder, since the
     * overrides below use them that way.
     */
    public static Intent getCallingIntent(Context context, int titleId, String pdfName) {
        return Intents.with(context, PDFReaderActivity.class)
            .putExtra(SCREEN_TITLE_KEY, titleId)
            .putExtra(PDF_NAME_KEY, pdfName)
            .build();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.global_reader_pdf_activity;
    }

    @Override protected void initializeInjectors() {

    }

    @Override protected void initializePresenter() {

    }

    @Override protected void initializeActionBar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // getExtras is null when the activity is started without extras, and getInt yields 0
            // for a missing key, so this screen must be launched through getCallingIntent.
            int toolbarName = getIntent().getExtras().getInt(SCREEN_TITLE_KEY);
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(toolbarName);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override protected void initializeView() {
        String pdfName = getIntent().getExtras().getString(PDF_NAME_KEY);
        // Pages scroll vertically because swipeHorizontal is false.
        pdfView.fromAsset(pdfName)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .load();
    }
}
