package app.data.dao;

/**
 * Marker type; the shown implementation adds its members itself.
 */
public interface TaskTemplateDao {
    /** How many task templates are stored, observed (the dashboard's dockets item). */
    androidx.lifecycle.LiveData<Integer> getTaskTemplateCount();
}
