/*
 * Builds the Room database "conecte-infra" once, when the process starts, and exposes it
 * statically together with the signed-in login held in memory.
 */
package br.com.cymetor.conecte.infra.application;

import android.app.Application;
import android.arch.persistence.room.Room;

import br.com.cymetor.conecte.infra.model.Aplicativo;

public class ConecteApplication extends Application {

    /**
     * The signed-in login, as last read or refreshed.
     */
    public static Aplicativo aplicativo;

    private static AppDatabase db;

    @Override
    public void onCreate() {
        super.onCreate();
        db = Room.databaseBuilder(this, AppDatabase.class, "conecte-infra").build();
    }

    public static AppDatabase getDb() {
        return db;
    }
}
