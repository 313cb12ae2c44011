/*
 * Lists task kinds, each with a string value and flags for whether it uses cartage, weather, spray
 * and products.
 */
package app.ui.task.type;

public enum TaskType {
    /**
     * Arguments are value, cartage, weather, spray, products and mask. Every constant passes mask
     * 16, so the products argument written here has no effect.
     */
    SINGLE("single", false, false, false, false, 16),
    CARTAGE("cartage", true, false, false, false, 16),
    HARVESTER("harvester", false, false, false, false, 16),
    BALER("baler", false, false, false, false, 16),
    PLANTER("planter", false, true, true, false, 16),
    SPREAD("spread", false, true, true, false, 16),
    SPRAY("spray", false, true, true, false, 16);
    
    private final boolean usesCartage;
    private final boolean usesProducts;
    private final boolean usesSpray;
    private final boolean usesWeather;
    private final String value;

    TaskType(String value, boolean usesCartage, boolean usesWeather, boolean usesSpray, boolean usesProducts, int mask) {
        // With bit 0x10 set, products are used whenever spray is not
        boolean products = (mask & 0x10) != 0 ? !usesSpray : usesProducts;
        this.value = value;
        this.usesCartage = usesCartage;
        this.usesWeather = usesWeather;
        this.usesSpray = usesSpray;
        // For example, PLANTER, SPREAD and SPRAY pass spray true and so get usesProducts false.
        // SINGLE, CARTAGE, HARVESTER and BALER pass spray false and get true, even though their
        // products argument is false.
        this.usesProducts = products;
    }

    public final boolean getUsesCartage() {
        return this.usesCartage;
    }

    public final boolean getUsesProducts() {
        return this.usesProducts;
    }

    public final boolean getUsesSpray() {
        return this.usesSpray;
    }

    public final boolean getUsesWeather() {
        return this.usesWeather;
    }

    public final String getValue() {
        return this.value;
    }
}
