/*
 * Binds the pdfView field of a PDFReaderActivity with Butter Knife after the base class binding,
 * and unbind clears the field again. A second unbind call is refused.
 */
package com.zalrivex.witouch.ui.information.reader;

import android.view.View;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.base.BaseActivity_ViewBinding;

public class PDFReaderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PDFReaderActivity target;

    public PDFReaderActivity_ViewBinding(PDFReaderActivity target) {
        // With only the activity given, the search root is its window's decor view, so the whole
        // window is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PDFReaderActivity_ViewBinding(PDFReaderActivity target, View source) {
        super(target, source);

        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.global_reader_pdf_v, "field 'pdfView'", PDFView.class);
    }

    @Override public void unbind() {
        PDFReaderActivity target = this.target;
        // target is nulled on the first call, so any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;

        super.unbind();
    }
}
