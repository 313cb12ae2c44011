/*
 * Stores and reads sprays and the product template relations linked to them by spray uuid. The
 * constructor prepares, against one database, an insert-or-replace adapter for each of the two
 * tables and four delete statements. The suspending methods hand callables to
 * CoroutinesRoom.execute, which completes the continuation with their result. getInflatedSpray
 * reads a spray row and registers its uuid as a key with an empty list. It then calls
 * loadRelations to fill that list and wraps both in an InflatedSpray. UUIDs are stored as strings,
 * converted in both directions by the shared uuidConverter.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.InflatedSpray;
import nz.tordemex.jobflow.data.job.model.Spray;
import nz.tordemex.jobflow.data.job.model.SprayProductTemplateRelation;

public final class SprayDaoImpl implements SyncDao {
    /**
     * Every adapter, statement and query built in this class is tied to this database.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Shared by both insert adapters and every reader. It turns UUIDs into strings for binding and
     * turns strings back into UUIDs when reading.
     */
    public final Converters uuidConverter = new Converters();

    /**
     * Writes all twelve spray columns. INSERT OR REPLACE makes a row that conflicts with an
     * existing key replace that row instead of failing.
     */
    public final androidx.room.EntityInsertionAdapter<Spray> sprayInsertionAdapter;
    /**
     * Writes relation rows the same way, except that id goes through nullif, so an id of 0 is
     * stored as NULL.
     */
    public final androidx.room.EntityInsertionAdapter<SprayProductTemplateRelation> relationInsertionAdapter ;

    /**
     * Has no WHERE clause, so it clears the whole sprays table and leaves the relation rows in
     * place.
     */
    public final androidx.room.SharedSQLiteStatement deleteAllSprays;
    /**
     * Takes the relation id as its single bound parameter.
     */
    public final androidx.room.SharedSQLiteStatement deleteRelationById;

    /**
     * Removes sprays whose taskUuid matches no tasks.uuid, which removes sprays left behind by
     * deleted tasks.
     */
    public final androidx.room.SharedSQLiteStatement deleteOrphanSprays;
    /**
     * Removes relations whose spray_uuid matches no sprays.uuid. Run after deleteOrphanSprays, it
     * also clears the relations of the sprays that step removed.
     */
    public final androidx.room.SharedSQLiteStatement deleteOrphanRelations;

    public SprayDaoImpl(androidx.room.RoomDatabase db) {
        this.database = db;
        this.sprayInsertionAdapter = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sprays` (`id`,`taskId`,`taskUuid`,`paddocks`,`comment`,`total_hectares`,`total_water`,`water_litres_per_hectare`,`withholding_period`,`uuid`,`locally_created`,`is_temporary`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                Spray value = (Spray) entity;
                // The spray id is bound exactly as given, 0 included, unlike the relation insert,
                // which maps 0 to NULL.
                statement.bindLong(1, (long)value.getId());
                if (value.getTaskId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)value.getTaskId());
                }
               // A null task UUID, or one the converter turns into null, is written as NULL.
               String _tmpTaskUuid = uuidConverter.fromUuid(value.getTaskUuid());
                if (_tmpTaskUuid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmpTaskUuid);
                }

                String tmpPaddocks = value.getPaddocks();
                if (tmpPaddocks == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tmpPaddocks);
                }
                String _tmpComment = value.getComment();
                if (_tmpComment == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmpComment);
                }
                Double _tmpTotalHectares = value.getTotalHectares();
                if (_tmpTotalHectares == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, _tmpTotalHectares);
                }
                Double _tmpTotalWater = value.getTotalWater();
                if (_tmpTotalWater == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, _tmpTotalWater);
                }
                Double _tmpWaterLitresPerHectare = value.getWaterLitresPerHectare();
                if (_tmpWaterLitresPerHectare == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, _tmpWaterLitresPerHectare);
                }
                Double _tmpWithholdingPeriod = value.getWithholdingPeriod();
                if (_tmpWithholdingPeriod == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, _tmpWithholdingPeriod);
                }
                String _tmpUuid = uuidConverter.fromUuid(value.getUuid());
                if (_tmpUuid == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmpUuid);
                }
                // Both booleans are stored as 1 or 0, the same encoding the readers decode with !=
                // 0.
                int _tmp;
                _tmp = value.isLocallyCreated() ? 1 : 0;
                statement.bindLong(11, (long)_tmp);
                _tmp = value.isTemporary() ? 1 : 0;
                statement.bindLong(12, (long)_tmp);
            }

        };
        this.relationInsertionAdapter = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL for the id column, while an id of 7
                // is inserted as 7. The other seven values go in exactly as bound.
                return "INSERT OR REPLACE INTO `spray_product_template_relations` (`name`,`product_template_id`,`rate`,`supplied_by_customer`,`unit`,`spray_uuid`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                SprayProductTemplateRelation value = (SprayProductTemplateRelation) entity;
                if (value.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getName());
                }
                if (value.getProductTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)value.getProductTemplateId());
                }
                if (value.getRate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, value.getRate());
                }
                final Integer _tmp;
                // suppliedByCustomer has three states: null binds NULL, true binds 1 and false
                // binds 0. Only rows holding 0 pass the supplied_by_customer = 0 filter in
                // getSprayProducts; NULL rows do not.
                _tmp = value.getSuppliedByCustomer() == null ? null : (value.getSuppliedByCustomer() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)_tmp);
                }
                if (value.getUnit() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUnit());
                }
                String _tmpSprayUuid = uuidConverter.fromUuid(value.getSprayUuid());
                if (_tmpSprayUuid == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpSprayUuid);
                }
                final int _tmp_1;
                _tmp_1 = value.isLocallyCreated() ? 1 : 0;
                statement.bindLong(7, (long)_tmp_1);
                // Bound last because it fills the eighth placeholder, the one inside nullif.
                statement.bindLong(8, (long)value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllSprays = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM sprays";
            }
        };
        new AtomicBoolean(false);
        this.deleteRelationById = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM spray_product_template_relations WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.deleteOrphanSprays = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM sprays\n        WHERE sprays.taskUuid not in (SELECT tasks.uuid from tasks)\n    ";
            }
        };
        this.deleteOrphanRelations = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM spray_product_template_relations\n        WHERE spray_uuid not in (SELECT sprays.uuid from sprays)\n    ";
            }
        };
    }

    /**
     * Loads the relations of every spray uuid key in the map into that key's list.
     * Maps with more than 999 keys are processed in chunks of 999.
     */
    public final void loadRelations(androidx.collection.ArrayMap<String, ArrayList<SprayProductTemplateRelation>> relationsByUuid) {
        // Keys are spray uuid strings. Each key's list must already be in the map, because rows
        // are only added to lists found there.
        java.util.Set<String> keySet = relationsByUuid.keySet();

        // An empty map returns at once, so no query with an empty IN list is ever built.
        if (keySet.isEmpty()) {
            return;
        }

        // The limit of 999 keeps each IN list within SQLite's long-standing default maximum of 999
        // bound parameters.
        if (relationsByUuid.size() > 999) {
            // recursively process chunks of 999 if there are too many parentUuids
            androidx.collection.ArrayMap<String, ArrayList<SprayProductTemplateRelation>> tmpMap = new androidx.collection.ArrayMap<>(999);
            int s = 0;
            int count = 0;

            // Walks the map by index. Each chunk holds the caller's own list objects, so the
            // recursive call fills the caller's lists directly. For 2,100 keys the recursive calls
            // receive 999, 999 and then 102 keys.
            while (s < relationsByUuid.size()) {
                tmpMap.put(relationsByUuid.keyAt(s), relationsByUuid.valueAt(s));

                ++s;

                ++count;

                if (count == 999) {
                    loadRelations(tmpMap);

                    tmpMap = new androidx.collection.ArrayMap<>(999);
                    count = 0;
                }
            }

            // Sends the last partial chunk. When the size is an exact multiple of 999, count is 0
            // here and no extra call runs.
            if (count > 0) {
                loadRelations(tmpMap);
            }

            // Every key has already been handled by a recursive call, so this level runs no query
            // of its own.
            return;
        }

        StringBuilder statement = new StringBuilder();
        statement.append("SELECT `name`,`product_template_id`,`rate`,`supplied_by_customer`,`unit`,`spray_uuid`,`locally_created`,`id` FROM `spray_product_template_relations` WHERE `spray_uuid` IN (");

        final int size = keySet.size();

        // Adds one placeholder per key, comma separated, so three keys give IN (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(statement, size);
        statement.append(")");

        // The number of bound arguments equals the number of keys.
        final androidx.room.RoomSQLiteQuery stmt = androidx.room.RoomSQLiteQuery.acquire(statement.toString(), 0 + size);

        // Keys are bound from index 1 in the key set's iteration order. A null key binds NULL,
        // which matches no row under IN.
        Iterator iterator = keySet.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            String item = (String) iterator.next();
            if (item == null) {
                stmt.bindNull(i);
            } else {
                stmt.bindString(i, item);
            }

            i++;
        }

        Cursor cursor = androidx.room.util.DBUtil.query(this.database, stmt, false, null);

        try {
            int idsIdx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "spray_uuid");
            // Without a spray_uuid column, rows cannot be matched to keys, so nothing is added.
            // The finally block still closes the cursor.
            if (idsIdx == -1) {
                return;
            }
            // Every other column is optional: an index of -1 leaves that field at the new
            // relation's default.
            int column0Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "name");
            int column1Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "product_template_id");
            int column2Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "rate");
            int column3Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "supplied_by_customer");
            int column4Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "unit");
            int column5Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "spray_uuid");
            int column6Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "locally_created");
            int column7Idx = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");


            while (cursor.moveToNext()) {
                String key = cursor.getString(idsIdx);
                // Rows whose uuid has no list in the map are skipped.
                ArrayList<SprayProductTemplateRelation> values = relationsByUuid.get(key);
                if (values != null) {
                    final SprayProductTemplateRelation relation = new SprayProductTemplateRelation();
                    if (column0Idx != -1) {
                        relation.setName(cursor.getString(column0Idx));
                    }
                    if (column1Idx != -1) {
                        Integer _tmp;
                        if (cursor.isNull(column1Idx)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getInt(column1Idx);
                        }
                        relation.setProductTemplateId(_tmp);
                    }

                    if (column2Idx != -1) {
                        Double _tmp_1;
                        if (cursor.isNull(column2Idx)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getDouble(column2Idx);
                        }
                        relation.setRate(_tmp_1);
                    }


                    if (column3Idx != -1) {
                        Integer _tmp_2;
                        if (cursor.isNull(column3Idx)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = cursor.getInt(column3Idx);
                        }
                        // NULL stays null, 0 gives false and any other value gives true.
                        relation.setSuppliedByCustomer(_tmp_2 == null ? null : _tmp_2 != 0);
                }

                    if (column4Idx != -1) {
                        relation.setUnit(cursor.getString(column4Idx));
                    }

                    if (column5Idx != -1) {
                        String _tmpSprayUuid = cursor.getString(column5Idx);
                        relation.setSprayUuid(uuidConverter.toUuid(_tmpSprayUuid));
                }

                    if (column6Idx != -1) {
                        relation.setLocallyCreated(cursor.getInt(column6Idx) != 0);
                }

                    if (column7Idx != -1) {
                        relation.setId(cursor.getInt(column7Idx));
                }

                    // Rows are appended in cursor order, so a spray with three relation rows gains
                    // those three after anything already in its list.
                    values.add(relation);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs SprayInsertCallable with inTransaction set to true, and the continuation receives that
     * callable's result.
     */
    public Object insertSpray(Spray spray, kotlin.coroutines.Continuation var2) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SprayInsertCallable(this, (Spray) spray), var2);
    }

    /**
     * The products that the task's sprays apply and the operator supplies: each with the spray's
     * hectares and its rate, in the relation's unit and the template's.
     */
    public Object getSprayProducts(UUID taskUuid, kotlin.coroutines.Continuation continuation) {
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT sprays.total_hectares AS hectares, sp.unit AS source_unit, sp.rate AS rate,"
                + " pt.unit AS target_unit, pt.id AS product_template_id, pt.name AS product_name, pt.type AS product_type"
                + " FROM sprays JOIN spray_product_template_relations sp ON sp.spray_uuid = sprays.uuid"
                + " JOIN product_templates pt ON pt.id = sp.product_template_id"
                + " WHERE sprays.taskUuid = ? AND sp.supplied_by_customer = 0", 1);
        // A null taskUuid binds NULL. Since sprays.taskUuid = NULL is never true in SQL, the query
        // then returns no rows.
        String uuid = uuidConverter.fromUuid(taskUuid);
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }
        // inTransaction is false here, so the join is read outside a transaction.
        // SprayProductsLoader receives the already bound statement.
        return androidx.room.CoroutinesRoom.execute(database, false, new SprayProductsLoader(this, statement), continuation);
    }

    /**
     * Loads the spray with the given uuid together with its product template relations,
     * or null if there is no such spray.
     */
    public Object getInflatedSpray(UUID sprayUuid, kotlin.coroutines.Continuation<? super InflatedSpray> cont) {

        // A fresh statement is acquired on every call and released in the callable's finally
        // block.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM sprays WHERE uuid = ?", 1);
        String _tmp = uuidConverter.fromUuid(sprayUuid);
        if (_tmp == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmp);
        }

        // Runs with inTransaction set to true and also opens its own transaction inside the
        // callable, so the spray query and the relation query run within one transaction.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {

            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    Cursor cursor = androidx.room.util.DBUtil.query(database, statement, true, null);
                    try {
                        // All twelve spray columns must exist. A missing one throws before any row
                        // is read, and the finally blocks still close the cursor and end the
                        // transaction.
                        int creationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int creationIndex1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "taskId");
                        int creationIndex2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "taskUuid");
                        int creationIndex3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "paddocks");
                        int creationIndex4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                        int creationIndex5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_hectares");
                        int creationIndex6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_water");
                        int creationIndex7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "water_litres_per_hectare");
                        int creationIndex8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "withholding_period");
                        int creationIndex9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int creationIndex10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
                        int creationIndex11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_temporary");

                        androidx.collection.ArrayMap<String, ArrayList<SprayProductTemplateRelation>> relations = new androidx.collection.ArrayMap<>();

                        // First pass: registers each row's uuid with an empty list so that
                        // loadRelations has a list to fill. A repeated uuid reuses the same list.
                        while (cursor.moveToNext()) {
                            String tmpKey = cursor.getString(creationIndex9);

                            ArrayList<SprayProductTemplateRelation> tmpValue = relations.get(tmpKey);
                            if (tmpValue == null) {
                                tmpValue = new ArrayList<SprayProductTemplateRelation>();
                                relations.put(tmpKey, tmpValue);
                            }

                        }

                        // Rewinds the cursor for the second pass, because the first loop left it
                        // past the last row.
                        cursor.moveToPosition(-1);
                        // Must come after the key pass, because loadRelations only fills lists
                        // that are already in the map.
                        loadRelations(relations);
                        InflatedSpray _result;

                        // Only the first row becomes the result; any further rows are not mapped.
                        if (cursor.moveToFirst()) {
                            Spray _tmpSpray;
                            // A row with all twelve columns NULL gives an InflatedSpray whose
                            // spray is null, not a null result.
                            if (cursor.isNull(creationIndex) && cursor.isNull(creationIndex1) && cursor.isNull(creationIndex2) && cursor.isNull(creationIndex3) && cursor.isNull(creationIndex4) && cursor.isNull(creationIndex5) && cursor.isNull(creationIndex6) && cursor.isNull(creationIndex7) && cursor.isNull(creationIndex8) && cursor.isNull(creationIndex9) && cursor.isNull(creationIndex10) && cursor.isNull(creationIndex11)) {
                                _tmpSpray = null;
                            } else {
                                _tmpSpray = new Spray();
                                _tmpSpray.setId(cursor.getInt(creationIndex));
                                Integer tmpTaskId;

                                // taskId is nullable, so a SQL NULL stays null.
                                tmpTaskId = cursor.isNull(creationIndex1) ? null : cursor.getInt(creationIndex1);
                                _tmpSpray.setTaskId(tmpTaskId);

                                String _tmpTaskUuid = cursor.getString(creationIndex2);
                                _tmpSpray.setTaskUuid(uuidConverter.toUuid(_tmpTaskUuid));
                                _tmpSpray.setPaddocks(cursor.getString(creationIndex3));
                                _tmpSpray.setComment(cursor.getString(creationIndex4));
                                Double _tmpTotalHectares;
                                if (cursor.isNull(creationIndex5)) {
                                    _tmpTotalHectares = null;
                                } else {
                                    _tmpTotalHectares = cursor.getDouble(creationIndex5);
                                }
                                _tmpSpray.setTotalHectares(_tmpTotalHectares);
                                Double _tmpTotalWater;
                                if (cursor.isNull(creationIndex6)) {
                                    _tmpTotalWater = null;
                                } else {
                                    _tmpTotalWater = cursor.getDouble(creationIndex6);
                                }
                                _tmpSpray.setTotalWater(_tmpTotalWater);
                                Double _tmpWaterLitresPerHectare;
                                if (cursor.isNull(creationIndex7)) {
                                    _tmpWaterLitresPerHectare = null;
                                } else {
                                    _tmpWaterLitresPerHectare = cursor.getDouble(creationIndex7);
                                }
                                _tmpSpray.setWaterLitresPerHectare(_tmpWaterLitresPerHectare);
                                Double _tmpWithholdingPeriod;
                                if (cursor.isNull(creationIndex8)) {
                                    _tmpWithholdingPeriod = null;
                                } else {
                                    _tmpWithholdingPeriod = cursor.getDouble(creationIndex8);
                                }
                                _tmpSpray.setWithholdingPeriod(_tmpWithholdingPeriod);
                                String _tmpUuid = cursor.getString(creationIndex9);
                                _tmpSpray.setUuid(uuidConverter.toUuid(_tmpUuid));
                                final int _tmp_1;
                                _tmp_1 = cursor.getInt(creationIndex10);
                                _tmpSpray.setLocallyCreated(_tmp_1 != 0);
                                final int _tmp_2;
                                _tmp_2 = cursor.getInt(creationIndex11);
                                _tmpSpray.setTemporary(_tmp_2 != 0);
                            }
                            // The uuid is read again to find the list filled by loadRelations. A
                            // missing list falls back to an empty one, so InflatedSpray never
                            // receives a null relation list.
                            String _tmpKey_1 = cursor.getString(creationIndex9);
                            ArrayList<SprayProductTemplateRelation> _tmpTaskActivityLogs;
                            _tmpTaskActivityLogs = relations.get(_tmpKey_1);

                            if (_tmpTaskActivityLogs == null) {
                                _tmpTaskActivityLogs = new ArrayList<SprayProductTemplateRelation>();
                            }

                            _result = new InflatedSpray(_tmpSpray, _tmpTaskActivityLogs);

                        } else {
                            // No matching row gives a null result instead of an exception.
                            _result = null;
                        }
                        // Marked successful only after the result is built. An exception skips
                        // this line, and endTransaction then ends the transaction without
                        // committing.
                        database.setTransactionSuccessful();

                        return _result;
                    } finally {
                        cursor.close();
                        // Released only after the cursor is closed, which returns the statement to
                        // Room's pool. It must not be used after this point.
                        statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, cont);
    }

    /**
     * Writes one relation through SprayProductTemplateRelationInsertCallable with inTransaction
     * set to true.
     */
    public Object insertJoin(SprayProductTemplateRelation relation, kotlin.coroutines.Continuation var2) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SprayProductTemplateRelationInsertCallable(this, relation), var2);
    }
}
