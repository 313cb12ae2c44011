/*
 * A shared one-argument function that takes a Context and builds the Room database for the app's
 * database class. It uses a fixed file name, registers every step in AppMigrations.ALL_MIGRATIONS,
 * and returns the built database.
 */
package app.database.migration;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

import nz.tordemex.jobflow.data.JobFlowDatabase;

public final class DatabaseFactory extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    // Builds the Room database with every schema migration registered.
    @Override // i.s.b.l_2
    public Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "it");
        RoomDatabase.Builder builder = Room.databaseBuilder(context, JobFlowDatabase.class, "JobFlowDb");
        androidx.room.migration.Migration[] migrations = AppMigrations.ALL_MIGRATIONS;
        // Arrays.copyOf hands the varargs call a fresh copy of the shared static array.
        builder.addMigrations(Arrays.copyOf(migrations, migrations.length));
        RoomDatabase database = builder.build();
        Intrinsics.checkNotNullExpressionValue(database, "Room\n            .databa…ons)\n            .build()");
        return (JobFlowDatabase) database;
    }

    public DatabaseFactory() {
        // The 1 is the function's arity, matching invoke's single Context argument.
        super(1);
    }
}
