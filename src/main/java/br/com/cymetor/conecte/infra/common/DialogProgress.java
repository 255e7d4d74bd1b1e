/*
 * Untitled dialog with a transparent background that shows a text message from the dialog_progress
 * layout. A worker thread can be attached with setThread. When the dialog stops, that thread is
 * interrupted, so closing the dialog tells the background work to end.
 */
package br.com.cymetor.conecte.infra.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.cymetor.conecte.infra.R;

public class DialogProgress extends Dialog {

    private TextView mTextViewMessage;
    private ImageView mImageView;
    private Thread thread;
    private boolean cancelable;

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public DialogProgress(Context context) {
        super(context, R.style.DialogTheme);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LayoutInflater inflater = getLayoutInflater();
        View myView = inflater.inflate(R.layout.dialog_progress, null);

        // The message TextView is found before setContentView, so setMessage works as soon as the
        // constructor returns.
        mTextViewMessage = myView.findViewById(R.id.textview_message);

        setContentView(myView);
    }

    @Override
    protected void onStop() {
        // With no attached thread, stopping only closes the dialog.
        if(thread != null) {
            thread.interrupt();
        }
        super.onStop();
    }

    public void setMessage(String message) {
        mTextViewMessage.setText(message);
    }
}
