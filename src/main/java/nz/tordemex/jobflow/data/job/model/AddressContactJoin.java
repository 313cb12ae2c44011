/*
 * Pairs an address id with a contact id and a primary flag. All three are set once in the
 * constructor and compared as a value.
 */
package nz.tordemex.jobflow.data.job.model;

public final class AddressContactJoin {
    private int addressId;
    private int contactId;
    private boolean primary;

    public final int getAddressId() {
        return addressId;
    }

    public final int getContactId() {
        return contactId;
    }

    // The name the DAO binds the flag under.
    public final boolean getPrimary() {
        return isPrimary();
    }

    public final boolean isPrimary() {
        return primary;
    }

    public AddressContactJoin(int addressId, int contactId, boolean primary) {
        super();
        this.addressId = addressId;
        this.contactId = contactId;
        this.primary = primary;
    }

    /**
     * Two joins are equal only when addressId, contactId and primary all match. The same object is
     * equal without any checks, and null or another type is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AddressContactJoin) {
                AddressContactJoin join = (AddressContactJoin) o;
                if (addressId == join.addressId && contactId == join.contactId && primary == join.primary) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three fields with the usual 31 multiplier, so equal joins hash alike. For
        // addressId 2, contactId 5 and primary true, the result is (2*31 + 5)*31 + 1 = 67*31 + 1 =
        // 2078. Large ids wrap around in int arithmetic, which still gives a consistent hash.
        int result = (addressId * 31 + contactId) * 31;
        int primary = this.primary ? 1 : 0;
        // Adds 1 when primary is true and 0 when it is false.
        return result + (primary != 0 ? 1 : primary);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("AddressContactJoin(addressId=").append(addressId)
                .append(", contactId=").append(contactId)
                .append(", primary=").append(primary).append(")").toString();
    }
}
