package app.database.migration;

import android.content.Context;

import e.r.y.f_2;
import e.u.i_2;

import i.s.c.k_2;
import i.s.c.l_2;

import java.util.Arrays;

import nz.tordemex.jobflow.data.JobFlowDatabase;

/**
 * Single shared factory; its one method takes a Context and returns the database.
 */
public final class DatabaseFactory extends l_2 implements i.s.b.l_2 {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    // Builds the Room database with every schema migration registered.
    @Override // i.s.b.l_2
    public Object k(Object obj) {
        Context context = (Context) obj;
        k_2.f(context, "it");
        i_2.a builder = f_2.j(context, JobFlowDatabase.class, "JobFlowDb");
        e.u.s.a[] migrations = AppMigrations.ALL_MIGRATIONS;
        // Registering every step lets an install at any version from 1 upgrade step by step to the
        // newest schema.
        builder.a(Arrays.copyOf(migrations, migrations.length));
        i_2 database = builder.b();
        k_2.e(database, "Room\n            .databa…ons)\n            .build()");
        // The builder works with the bound class, so this cast always succeeds.
        return (JobFlowDatabase) database;
    }

    public DatabaseFactory() {
        super(1);
    }
}
