/*
 * Opens the Room database DataDb using the Android Context registered with the container. Each
 * call to invoke builds a new database object, so whether one instance is shared depends on how
 * the definition is registered.
 */
package app.di2;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import app.function.TwoArgFunction;
import app.messages.AppMigrations;
import app.util.ArityLambda;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import statussaver.deleted.messages.savevidieos.database.DataDb;

public final class DataDbDef extends ArityLambda implements TwoArgFunction {
    public static final DataDbDef INSTANCE = new DataDbDef();

    public DataDbDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = ModuleExtKt.androidContext(single);
        // A null Context fails here, with a message naming context, before Room is used.
        Intrinsics.checkNotNullParameter(context, "context");
        // The file name decides where the data lives on disk. Changing it points Room at a
        // different, empty database file.
        RoomDatabase.Builder<DataDb> databaseBuilder = Room.databaseBuilder(context, DataDb.class, "messagerecoveryapp.db");
        // Room rejects queries made on the main thread by default. This builder lifts that check,
        // so DAO calls can block the UI thread.
        databaseBuilder.allowMainThreadQueries();
        // Upgrades from schema version 1 or 2 go through these migrations. No fallback is
        // configured, so any version change that no registered migration covers makes Room fail
        // when the database is opened.
        databaseBuilder.addMigrations(AppMigrations.MIGRATION_1_2, AppMigrations.MIGRATION_2_3);
        Object build = databaseBuilder.build();
        return (DataDb) build;
    }
}
