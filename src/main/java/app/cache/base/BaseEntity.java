package app.cache.base;

/**
 * Common integer id for cached entities; serialized under the name "id".
 */
public abstract class BaseEntity {
    @com.google.gson.annotations.SerializedName("id") private int id;
    
    public final int getId() { return id; }
    public final void setId(int value) { id = value; }

    // The name that the generated DAO code sets the id column by.
    public final void b(int value) { setId(value); }
}
