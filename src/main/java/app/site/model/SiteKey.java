/*
 * Identifies a site in one of two ways: by a stored numeric id with its trading name, or by a
 * typed name alone. Callers read both forms through getId and getName, and a null id marks the
 * name-only form.
 */
package app.site.model;

public abstract class SiteKey {

    public abstract Long getId();
    public abstract String getName();

    public static final class ByName extends SiteKey {

        public final String customName;

        @Override
        public Long getId() { return null; }
        @Override
        public String getName() { return customName; }

        public ByName(String customName) {
            super();
            this.customName = customName;
        }
    }

    public static final class ById extends SiteKey {

        public final long id;
        public final String name;

        @Override
        public Long getId() { return id; }
        @Override
        public String getName() { return name; }

        /**
         * The trading name passed here is what getName returns.
         */
        public ById(long id, String tradingName) {
            super();
            this.id = id;
            this.name = tradingName;
        }
    }
}
