/*
 * Pairs an Activity and a view to give screens shared helpers: resource lookup, progress dialogs,
 * Snackbar messages and a touch effect. Database access for the stored Aplicativo runs on a new
 * thread that the caller then joins, so the query runs off the calling thread while the call still
 * blocks until it ends. The message methods and esconderDialogo post their work to the UI thread,
 * so worker threads can call them.
 */
package br.com.cymetor.conecte.infra.common;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;

import br.com.cymetor.conecte.infra.application.ConecteApplication;
import br.com.cymetor.conecte.infra.model.Aplicativo;

public class Util {

    private Activity activity;
    private View view;

    public Util(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public String getResourceString(int id) {
    	return activity.getResources().getString(id);
    }
    
    public String[] getResourceArray(int id) {
    	return activity.getResources().getStringArray(id);
    }
    
    public void deletarAplicativo() {
    	// The calling thread waits in join; if that wait is interrupted, the stack trace is
    	// printed and the method may return while the delete is still running.
    	Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				ConecteApplication.getDb().aplicativoDao().deletarAplicativo();
			}
		});
    	thread.start();
    	try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }
    
    public Aplicativo getAplicativo() {
    	// A one-element array lets the inner Runnable write the value the outer method returns; it
    	// stays null when no row exists, and may still be null if the wait is interrupted.
    	final Aplicativo[] aplicativo = {null};
    	Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				aplicativo[0] = ConecteApplication.getDb().aplicativoDao().getAplicativo();
			}
		});
    	thread.start();
    	try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	return aplicativo[0];
    }

    public class AlphaEffect implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The view is drawn at half opacity while pressed and restored on the other
                    // actions; returning false lets click handling still run.
                    view.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                    view.setAlpha(1.0f);
                default:
                    view.setAlpha(1.0f);
                    break;
            }
            return false;
        }
    }

    public void mostrarDialogo(int idMensagem, DialogProgress dialogProgress, boolean cancelable) {
        dialogProgress.setCancelable(cancelable);
        dialogProgress.setCanceledOnTouchOutside(cancelable);
        dialogProgress.setMessage(activity.getResources().getString(idMensagem));
        dialogProgress.show();
    }

    public void esconderDialogo(final DialogProgress dialogProgress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from dismiss is swallowed.
                try{dialogProgress.dismiss();} catch(Exception e) {}
            }
        });
    }

    public void showMessageUi(final int stringId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the view given to the constructor as the Snackbar anchor.
                Snackbar.make(view, activity.getResources().getString(stringId), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    public void showMessageUi(final String string) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
