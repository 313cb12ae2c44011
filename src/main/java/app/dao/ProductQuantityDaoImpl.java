/*
 * Reads and writes the product_quantities table through a RoomDatabase. It inserts single rows via
 * ProductQuantityInsertCallable, deletes rows by uuid, by missing task or by spray flag, runs
 * coroutine queries per task, and builds a paged summary that groups a task's quantities by
 * product template. UUIDs and date-times cross the database as strings via the shared Converters
 * instance. Blocking deletes acquire a shared statement, run it in a transaction and release it;
 * coroutine queries bind a RoomSQLiteQuery and hand it to a helper Callable run by
 * CoroutinesRoom.execute. fetchProductTemplates fills a caller's id-keyed map with templates,
 * splitting large maps into batches.
 */
package app.dao;

import android.database.Cursor;

import app.database.migration.Converters;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

@SuppressWarnings("unchecked")
public final class ProductQuantityDaoImpl implements SupportDao {

    /**
     * Converts UUIDs and date-times to and from their stored strings; used by the adapter,
     * deleteSprayQuantities and bindUuid.
     */
    public final Converters converter = new Converters();

    public final androidx.room.RoomDatabase database;

    /**
     * Binds the eleven columns in the order of the INSERT it creates.
     */
    public final androidx.room.EntityInsertionAdapter<ProductQuantity> insertionAdapter;

    public final androidx.room.SharedSQLiteStatement deleteByUuidStatement;

    public final androidx.room.SharedSQLiteStatement deleteOrphanedStatement;

    public final androidx.room.SharedSQLiteStatement deleteSpraysStatement;


    public ProductQuantityDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;

        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Unlike the other adapters, no id column is written; INSERT OR REPLACE removes
                // any existing row that clashes on a unique or primary key before inserting.
                return "INSERT OR REPLACE INTO `product_quantities` (`uuid`,`job_id`,`task_id`,`task_uuid`,`recorded`,`template_id`,`quantity`,`transaction_type`,`archived`,`from_recommendation`,`is_spray_quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                ProductQuantity value = (ProductQuantity) o;

                if (value.getUuid() == null) {
                    stmt.bindNull(1);
                } else {
                    // The uuid getter already yields a String and is bound as is, while the task
                    // uuid below goes through the converter.
                    stmt.bindString(1, value.getUuid());
                }

                if (value.getJobId() == null) {
                    stmt.bindNull(2);
                } else {
                    // Nullable ids bind NULL when absent; the job and task ids are narrowed with
                    // intValue before binding.
                    stmt.bindLong(2, value.getJobId().intValue());
                }

                if (value.getTaskId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getTaskId().intValue());
                }
                String _tmp;
                _tmp = converter.fromUuid(value.getTaskUuid());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                String _tmp_1;
                // recorded and archived are date-times stored as converter strings; a null
                // archived value leaves the column NULL.
                _tmp_1 = converter.fromDateTime(value.getRecorded());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }

                if (value.getTemplateId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getTemplateId());
                }

                if (value.getQuantity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getQuantity());
                }

                if (value.getTransactionType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTransactionType());
                }
                String _tmp_2;
                _tmp_2 = converter.fromDateTime(value.getArchived());
                if (_tmp_2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_2);
                }
                final int _tmp_3;
                // Both flags are stored as 1 or 0; deleteSprayQuantities matches on
                // is_spray_quantity = 1.
                _tmp_3 = value.isFromRecommendation() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isSprayQuantity() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // Each shared statement is compiled once; callers acquire it, bind it, execute it and
        // release it.
        deleteByUuidStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM product_quantities where uuid = ?";
            }
        };

        deleteOrphanedStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every quantity whose task_uuid matches no tasks.uuid, including rows
                // whose task_uuid is NULL, since an equality with NULL never holds and NOT EXISTS
                // is then true.
                return "\n"
                        + "        DELETE from product_quantities\n"
                        + "        where not exists (select tasks.id from tasks where tasks.uuid = product_quantities.task_uuid)\n"
                        + "    ";
            }
        };

        deleteSpraysStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes only the spray-flagged quantities of one task; the task's other
                // quantities remain.
                return "\n"
                        + "        DELETE from product_quantities\n"
                        + "        where task_uuid = ? and is_spray_quantity = 1\n"
                        + "    ";
            }
        };
    }


    /**
     * Keys of _map are product template ids, and the map is both input and output: for each id
     * found in product_templates, the value is replaced with a freshly read ProductTemplate. In a
     * single batch, ids with no row keep whatever value they had.
     */
    public final void fetchProductTemplates(androidx.collection.LongSparseArray<ProductTemplate> _map) {
        // An empty map returns early, which also avoids building an IN () clause with no
        // placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // large maps are loaded in batches of 999 keys
        if (_map.size() > 999) {
            // 999 matches SQLite's long-standing default limit on bound parameters per statement;
            // each batch map carries its keys with null values, which the recursive call fills.
            androidx.collection.LongSparseArray<ProductTemplate> _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
            int _containerIndex = 0;
            final int _mapIterationLimit = _map.size();
            int _tmpIndex = 0;
            // For 2500 keys this runs batches of 999, 999 and 502: _containerIndex walks all keys
            // while _tmpIndex counts within the current batch.
            while (_containerIndex < _mapIterationLimit) {
                _tmpInnerMap.put(_map.keyAt(_containerIndex), null);
                _containerIndex++;
                _tmpIndex++;
                // A full batch has at most 999 keys, so the recursive call takes the single-query
                // path below.
                if (_tmpIndex == 999) {
                    // recursive call
                    fetchProductTemplates(_tmpInnerMap);
                    // Add to the main map
                    _map.putAll(_tmpInnerMap);
                    // new inner map
                    _tmpInnerMap = new androidx.collection.LongSparseArray<>(999);
                    // Resetting the count makes the next key start a new batch.
                    _tmpIndex = 0;
                }
            }
            // The leftover partial batch, 502 keys in the example above; as with full batches,
            // putAll copies every entry back, so ids without a template row end up null in _map.
            if (_tmpIndex > 0) {
                // recursive call
                fetchProductTemplates(_tmpInnerMap);
                // Add to the main map
                _map.putAll(_tmpInnerMap);

            }
            // The batched path runs no query of its own; all results came from the recursive
            // calls.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `name`,`product_category_id`,`product_category_name`,`type`,`unit`,`uuid`,`archived`,`version`,`item_code`,`id` FROM `product_templates` WHERE `id` IN (");
        final int _inputSize = _map.size();
        // Writes one ? per key, comma-separated, e.g. ?,?,? for three keys, matching the binds
        // below.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the keys to parameters 1 to n in the map's key order; LongSparseArray keeps its
        // keys sorted.
        for (int _item = 0; _item < _map.size(); _item++) {
            final long _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // Runs the query directly, outside any transaction.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column no row can be matched, so the map is left as passed in; the
            // finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfProductCategoryId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "product_category_id");
            final int _cursorIndexOfProductCategoryName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "product_category_name");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfUnit = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "unit");
            final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uuid");
            final int _cursorIndexOfArchived = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "archived");
            final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "version");
            final int _cursorIndexOfItemCode = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "item_code");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            while (_cursor.moveToNext()) {
                // Rows with a NULL id are skipped because they cannot be keyed.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Only ids that were asked for are stored; the IN list already limits the
                    // rows, so this is a guard.
                    if (_map.containsKey(_tmpKey)) {
                        final ProductTemplate _item_2 = new ProductTemplate();
                        // Each field is set only when its column is in the result, so a missing
                        // column leaves the ProductTemplate default.
                        if (_cursorIndexOfName != -1) {
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            _item_2.setName(_tmpName);
                        }
                        if (_cursorIndexOfProductCategoryId != -1) {
                            final Integer _tmpProductCategoryId;
                            // The isNull check keeps a NULL category id as null instead of reading
                            // it as a number; version below works the same way.
                            if (_cursor.isNull(_cursorIndexOfProductCategoryId)) {
                                _tmpProductCategoryId = null;
                            } else {
                                _tmpProductCategoryId = _cursor.getInt(_cursorIndexOfProductCategoryId);
                            }
                            _item_2.setProductCategoryId(_tmpProductCategoryId);
                        }
                        if (_cursorIndexOfProductCategoryName != -1) {
                            final String _tmpProductCategoryName;
                            _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                            _item_2.setProductCategoryName(_tmpProductCategoryName);
                        }
                        if (_cursorIndexOfType != -1) {
                            final String _tmpType;
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                            _item_2.setType(_tmpType);
                        }
                        if (_cursorIndexOfUnit != -1) {
                            final String _tmpUnit;
                            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                            _item_2.setUnit(_tmpUnit);
                        }
                        if (_cursorIndexOfUuid != -1) {
                            final String _tmpUuid;
                            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                            _item_2.setUuid(_tmpUuid);
                        }
                        if (_cursorIndexOfArchived != -1) {
                            final String _tmpArchived;
                            _tmpArchived = _cursor.getString(_cursorIndexOfArchived);
                            _item_2.setArchived(_tmpArchived);
                        }
                        if (_cursorIndexOfVersion != -1) {
                            final Integer _tmpVersion;
                            if (_cursor.isNull(_cursorIndexOfVersion)) {
                                _tmpVersion = null;
                            } else {
                                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                            }
                            _item_2.setVersion(_tmpVersion);
                        }
                        if (_cursorIndexOfItemCode != -1) {
                            final String _tmpItemCode;
                            _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
                            _item_2.setItemCode(_tmpItemCode);
                        }
                        if (_cursorIndexOfId != -1) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _item_2.setId(_tmpId);
                        }
                        // Overwrites the placeholder value for this id.
                        _map.put(_tmpKey, _item_2);
                    }
                }
            }
        } finally {
            // The cursor is closed on every exit, including the early return above.
            _cursor.close();
        }
    }

    public void deleteByUuid(String uuid) {
        // Throws when the calling thread is inside a suspending transaction, because this method
        // blocks.
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByUuidStatement.acquire();
        // A null uuid binds NULL, and uuid = NULL matches no row, so nothing is deleted.
        if (uuid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uuid);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e1) {
            database.endTransaction();
            deleteByUuidStatement.release(_stmt);
            throw e1;
        }
        // On the success path the transaction commits, then the statement is released so later
        // calls reuse the cached one.
        database.endTransaction();
        // release the shared statement
        androidx.room.SharedSQLiteStatement statement = deleteByUuidStatement;
        statement.release(_stmt);
    }

    /**
     * The work goes to ProductQuantityInsertCallable, which CoroutinesRoom.execute runs with
     * inTransaction true; the continuation receives its result.
     */
    public Object insertQuantity(ProductQuantity o, kotlin.coroutines.Continuation continuation) {
        ProductQuantity quantity = (ProductQuantity) o;
        return androidx.room.CoroutinesRoom.execute(database, true, new ProductQuantityInsertCallable(this, quantity), continuation);
    }

    public void deleteSprayQuantities(UUID taskUuid) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteSpraysStatement.acquire();
        // Same pattern as deleteByUuid, but the UUID is first turned into its stored string; a
        // NULL bind deletes nothing.
        String _tmp = converter.fromUuid(taskUuid);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e1) {
            database.endTransaction();
            deleteSpraysStatement.release(_stmt);
            throw e1;
        }
        database.endTransaction();
        // release the shared statement
        androidx.room.SharedSQLiteStatement statement = deleteSpraysStatement;
        statement.release(_stmt);
    }

    public Object getByTaskUuid(UUID taskUuid, kotlin.coroutines.Continuation continuation) {
        // Selects all quantities of the task; the bound query is handed to ProductQuantityLoader,
        // which CoroutinesRoom.execute runs with inTransaction true.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM product_quantities WHERE task_uuid = ?", 1);
        bindUuid(_statement, 1, taskUuid);
        return androidx.room.CoroutinesRoom.execute(database, true, new ProductQuantityLoader(this, _statement), continuation);
    }

    /**
     * Both variants share getByTaskUuidAndType and differ only in the type string they bind.
     */
    public Object getMaterialsByTaskUuid(UUID taskUuid, kotlin.coroutines.Continuation continuation) {
        return getByTaskUuidAndType(taskUuid, "MATERIAL", continuation);
    }

    public Object getProductsByTaskUuid(UUID taskUuid, kotlin.coroutines.Continuation continuation) {
        return getByTaskUuidAndType(taskUuid, "PRODUCT", continuation);
    }

    /**
     * The task's quantities whose template is of the given type (MATERIAL or PRODUCT).
     */
    private Object getByTaskUuidAndType(UUID taskUuid, String type, kotlin.coroutines.Continuation continuation) {
        // The INNER JOIN drops quantities whose template_id is NULL or points to no template, so
        // this can return fewer rows than getByTaskUuid.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT product_quantities.* FROM product_quantities INNER JOIN product_templates ON product_templates.id = product_quantities.template_id WHERE product_quantities.task_uuid = ? AND product_templates.type = ?", 2);
        bindUuid(_statement, 1, taskUuid);
        _statement.bindString(2, type);
        return androidx.room.CoroutinesRoom.execute(database, true, new ProductQuantityQuery(this, _statement), continuation);
    }

    /**
     * The task's quantities, one summary row per template (its total, its count and the job's
     * estimate for it); the expanded template's rows follow its summary, one for each quantity.
     */
    public androidx.paging.DataSource.Factory<Integer, TaskProductSummary> getProductSummaries(UUID taskUuid, long expandedTemplateId) {
        // The first SELECT yields one summary row per template_id with entry 0; the second, after
        // UNION ALL, yields one row per quantity of the expanded template only, with entry 1.
        // Sorting by name, template_id, entry and recorded puts each summary ahead of its own
        // rows. Example: template 7 with quantities 2.0 and 3.5 and expandedTemplateId 7 gives a
        // summary with quantity 5.5, item_count 2 and expanded 1, then rows 2.0 and 3.5 in
        // recorded order. estimated_quantity sums the estimates of the task's job's products for
        // that template.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT COALESCE(product_templates.name, '') AS name, COALESCE(product_templates.unit, '') AS unit,"
                + " product_quantities.template_id AS template_id, SUM(product_quantities.quantity) AS quantity,"
                + " COUNT(*) AS item_count, (SELECT SUM(products.estimatedQuantity) FROM products"
                + " WHERE products.template_id = product_quantities.template_id"
                + " AND products.job_id = (SELECT tasks.job_id FROM tasks WHERE tasks.uuid = product_quantities.task_uuid)) AS estimated_quantity,"
                + " MAX(product_quantities.recorded) AS recorded, NULL AS uuid,"
                + " product_quantities.template_id = ? AS expanded, product_quantities.transaction_type AS transaction_type, 0 AS entry"
                + " FROM product_quantities LEFT JOIN product_templates ON product_templates.id = product_quantities.template_id"
                + " WHERE product_quantities.task_uuid = ? GROUP BY product_quantities.template_id"
                + " UNION ALL"
                + " SELECT COALESCE(product_templates.name, ''), COALESCE(product_templates.unit, ''),"
                + " product_quantities.template_id, product_quantities.quantity, 1, NULL, product_quantities.recorded,"
                + " product_quantities.uuid, 1, product_quantities.transaction_type, 1"
                + " FROM product_quantities LEFT JOIN product_templates ON product_templates.id = product_quantities.template_id"
                + " WHERE product_quantities.task_uuid = ? AND product_quantities.template_id = ?"
                + " ORDER BY name, template_id, entry, recorded", 4);
        // Parameters follow the ? order: the first flags the expanded template in the summaries,
        // the second and third pick the task in both halves, and the fourth selects the expanded
        // template's rows. If expandedTemplateId matches none of the task's templates, only
        // summary rows come back, all with expanded 0.
        _statement.bindLong(1, expandedTemplateId);
        bindUuid(_statement, 2, taskUuid);
        // In the summary rows, SQLite takes the bare transaction_type from the row holding
        // MAX(recorded), since MAX is the only min or max aggregate there.
        bindUuid(_statement, 3, taskUuid);
        // Quantities with a NULL template_id share one summary row named '' and never get entry
        // rows, because template_id = ? is not true for NULL.
        _statement.bindLong(4, expandedTemplateId);
        // Returned as the paging DataSource.Factory, built over this bound query.
        return new ProductSourceFactory(this, _statement);
    }

    /**
     * Binds a UUID as its stored string, or NULL when the converter yields null; a NULL task_uuid
     * parameter then matches no rows.
     */
    private void bindUuid(androidx.room.RoomSQLiteQuery statement, int index, UUID uuid) {
        final String _tmp = converter.fromUuid(uuid);
        if (_tmp == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, _tmp);
        }
    }
}
