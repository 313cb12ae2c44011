/*
 * Runs a product-quantity query and returns every row as an InflatedProductQuantity that pairs a
 * ProductQuantity with its ProductTemplate. call makes two passes over one cursor. The first pass
 * registers each non-null template_id with a null value, and the collection is then passed to
 * dao.fetchProductTemplates. The second pass builds the result rows and takes each row's template
 * from that collection. The whole read sits between dao.database.c() and dao.database.g(), and
 * dao.database.l() is called only after all rows are mapped.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import e.r.y.f_2;
import e.u.m_2;
import e.u.u.b_2;
import n.a.a.e_2;
import nz.tordemex.jobflow.data.job.model.InflatedProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.ProductTemplate;

@SuppressWarnings("unchecked")
public class ProductQuantityQuery2 implements Callable {
  /**
   * The query run by call; statement.x() is invoked after every run, whether the read succeeds or
   * fails.
   */
  public final m_2 statement;

  /**
   * Provides the database, the converter and fetchProductTemplates.
   */
  public final ProductQuantityDaoImpl dao;

  public ProductQuantityQuery2(ProductQuantityDaoImpl dao, m_2 _statement) {
    this.dao = dao;
    this.statement = _statement;
  }

  @Override
  public Object call() {
    dao.database.c();
    try {
      Cursor _cursor = b_2.b(dao.database, statement, true, null);
      try {
        // Eleven column indexes are looked up once and shared by both passes.
        final int _cursorIndexOfUuid = f_2.m(_cursor, "uuid");
        final int _cursorIndexOfJobId = f_2.m(_cursor, "job_id");
        final int _cursorIndexOfTaskId = f_2.m(_cursor, "task_id");
        final int _cursorIndexOfTaskUuid = f_2.m(_cursor, "task_uuid");
        final int _cursorIndexOfRecorded = f_2.m(_cursor, "recorded");
        final int _cursorIndexOfTemplateId = f_2.m(_cursor, "template_id");
        final int _cursorIndexOfQuantity = f_2.m(_cursor, "quantity");
        final int _cursorIndexOfTransactionType = f_2.m(_cursor, "transaction_type");
        final int _cursorIndexOfArchived = f_2.m(_cursor, "archived");
        final int _cursorIndexOfFromRecommendation = f_2.m(_cursor, "from_recommendation");
        final int _cursorIndexOfSprayQuantity = f_2.m(_cursor, "is_spray_quantity");
        // Keyed by template_id as a long. In the first pass only the keys matter, since each one
        // is stored with a null value.
        final e.e.e_2<ProductTemplate> _collectionProductTemplate = new e.e.e_2<>(10);
        while (_cursor.moveToNext()) {
          // Rows with a NULL template_id register nothing.
          if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfTemplateId);
            _collectionProductTemplate.l(_tmpKey, null);
          }
        }
        // Rewinds to before the first row so the second loop sees every row again; without it the
        // result would be empty.
        _cursor.moveToPosition(-1);
        // Called once with all registered keys, after the first pass and before any
        // ProductQuantity is built.
        dao.fetchProductTemplates(_collectionProductTemplate);
        // Presized to the row count, since exactly one item is added per row.
        final List<InflatedProductQuantity> _result = new ArrayList<InflatedProductQuantity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ProductQuantity _item;
          // A ProductQuantity is built when any of the eleven columns is non-null. An all-NULL row
          // gives a null item but still adds an InflatedProductQuantity.
          if (!_cursor.isNull(_cursorIndexOfUuid) || !_cursor.isNull(_cursorIndexOfJobId) || !_cursor.isNull(_cursorIndexOfTaskId) || !_cursor.isNull(_cursorIndexOfTaskUuid) || !_cursor.isNull(_cursorIndexOfRecorded) || !_cursor.isNull(_cursorIndexOfTemplateId) || !_cursor.isNull(_cursorIndexOfQuantity) || !_cursor.isNull(_cursorIndexOfTransactionType) || !_cursor.isNull(_cursorIndexOfArchived) || !_cursor.isNull(_cursorIndexOfFromRecommendation) || !_cursor.isNull(_cursorIndexOfSprayQuantity)) {
            _item = new ProductQuantity();
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final Integer _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
            }
            _item.setJobId(_tmpJobId);
            final Integer _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
            }
            _item.setTaskId(_tmpTaskId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTaskUuid);
            final UUID _tmpTaskUuid;
            // task_uuid becomes a UUID, and recorded and archived become date-times, all through
            // the same converter after being read as text.
            _tmpTaskUuid = dao.converter.toUuid(_tmp);
            _item.setTaskUuid(_tmpTaskUuid);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRecorded);
            final e_2 _tmpRecorded;
            _tmpRecorded = dao.converter.toDateTime(_tmp_1);
            _item.setRecorded(_tmpRecorded);
            final Long _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              // template_id is read as a nullable Long, the same type used as the collection key,
              // unlike job_id and task_id, which are read as ints.
              _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            }
            _item.setTemplateId(_tmpTemplateId);
            final Double _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            _item.setQuantity(_tmpQuantity);
            final String _tmpTransactionType;
            _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            _item.setTransactionType(_tmpTransactionType);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfArchived);
            final e_2 _tmpArchived;
            _tmpArchived = dao.converter.toDateTime(_tmp_2);
            _item.setArchived(_tmpArchived);
            final boolean _tmpFromRecommendation;
            final int _tmp_3;
            // from_recommendation and is_spray_quantity are primitive booleans: any nonzero int is
            // true and 0 is false, with no null state.
            _tmp_3 = _cursor.getInt(_cursorIndexOfFromRecommendation);
            _tmpFromRecommendation = _tmp_3 != 0;
            _item.setFromRecommendation(_tmpFromRecommendation);
            final boolean _tmpSprayQuantity;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSprayQuantity);
            _tmpSprayQuantity = _tmp_4 != 0;
            _item.setSprayQuantity(_tmpSprayQuantity);
          } else  {
            _item = null;
          }
          final ProductTemplate _tmpProduct;
          // The template is null when template_id is NULL. Otherwise it is whatever the collection
          // holds for that key after fetchProductTemplates, with no fallback such as the empty
          // lists in ActivityLogLiveData.
          if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTemplateId);
            _tmpProduct = _collectionProductTemplate.f(_tmpKey_1);
          } else  {
            _tmpProduct = null;
          }
          _result.add(new InflatedProductQuantity(_item, _tmpProduct));
        }
        // Reached only after every row is mapped. A failure on any row skips it, while the finally
        // blocks still close the cursor, call statement.x() and call g.
        dao.database.l();
        return _result;
      } finally {
        _cursor.close();
        statement.x();
      }
    } finally {
      dao.database.g();
    }
  }
}
