// Replacement for the maker's own full-screen dialog library: a layout resource shown full screen on a background colour.
package com.theophrast.fsdialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

public class FSDialog extends Dialog {
    private final View contentView;

    private FSDialog(Context context, int layoutResource, int backgroundColorRes) {
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getColor(backgroundColorRes)));
        contentView = LayoutInflater.from(context).inflate(layoutResource, null);
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public static class FsDialogBuilder {
        private final Context context;
        private int layoutResource;
        private int backgroundColorRes;

        public FsDialogBuilder(Context context) {
            this.context = context;
        }

        // This dialog has no title bar and no confirm button, so their settings change nothing.
        public FsDialogBuilder setTitleStringColorRes(int colorRes) {
            return this;
        }

        public FsDialogBuilder setTitleBackgroundColorRes(int colorRes) {
            return this;
        }

        public FsDialogBuilder setNoTitle() {
            return this;
        }

        public FsDialogBuilder setNoTitleBar() {
            return this;
        }

        public FsDialogBuilder setNoConfirmButton() {
            return this;
        }

        public FsDialogBuilder setBackgroundColorRes(int colorRes) {
            backgroundColorRes = colorRes;
            return this;
        }

        public FsDialogBuilder setLayoutResource(int layoutResource) {
            this.layoutResource = layoutResource;
            return this;
        }

        public FSDialog build() {
            return new FSDialog(context, layoutResource, backgroundColorRes);
        }
    }
}
