/*
 * Bundles an Address with its coordinates and its job and task join rows, with value equality over
 * all four parts and a DiffUtil callback that has its own, looser content test. equals and
 * hashCode cover every field. areContentsTheSame looks only at the address's first line, its name
 * and its contacts, so a change in coordinates or joins alone does not redraw a row. The masked
 * constructor lets a caller null out chosen lists before delegating to the four-argument one.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class InflatedAddress {

    private Address address;
    private List<Coordinate> coordinates;
    private List<JobAddressJoin> jobAddressJoins;
    private List<TaskAddressJoin> taskAddressJoins;

    public final Address getAddress() {
        return this.address;
    }

    public int getAddressId() {
        // The address must be non-null, or this throws NullPointerException; areItemsTheSame calls
        // it on both items.
        return this.address.getId();
    }

    public final List<JobAddressJoin> getJobAddressJoins() {
        return this.jobAddressJoins;
    }

    /**
     * Folds the four fields with multiplier 31 in declaration order, counting each null as 0,
     * which matches what equals compares.
     */
    public int hashCode() {
        Address address = this.address;
        int hashCode = ((address != null ? address.hashCode() : 0) * 31) + (this.coordinates != null ? this.coordinates.hashCode() : 0);
        return ((((hashCode * 31) + (this.jobAddressJoins != null ? this.jobAddressJoins.hashCode() : 0)) * 31) + (this.taskAddressJoins != null ? this.taskAddressJoins.hashCode() : 0));
    }

    public InflatedAddress(Address address, List<Coordinate> coordinates, List<JobAddressJoin> jobAddressJoins, List<TaskAddressJoin> taskAddressJoins) {
        this.address = address;
        this.coordinates = coordinates;
        this.jobAddressJoins = jobAddressJoins;
        this.taskAddressJoins = taskAddressJoins;
    }

    // Bits 2, 4 and 8 of the mask drop the matching list
    public InflatedAddress(Address address, List<Coordinate> coordinates, List<JobAddressJoin> jobAddressJoins, List<TaskAddressJoin> taskAddressJoins, int defaultMask) {
        // Bit 1 is never read, so the address is always kept. For example, mask 6 (2 | 4) nulls
        // coordinates and jobAddressJoins and keeps taskAddressJoins, while mask 0 passes all four
        // through unchanged.
        this(address, (defaultMask & 2) != 0 ? null : coordinates, (defaultMask & 4) != 0 ? null : jobAddressJoins, (defaultMask & 8) != 0 ? null : taskAddressJoins);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InflatedAddress(address=");
        builder.append(this.address);
        builder.append(", coordinates=");
        builder.append(this.coordinates);
        builder.append(", jobAddressJoins=");
        builder.append(this.jobAddressJoins);
        builder.append(", taskAddressJoins=");
        builder.append(this.taskAddressJoins);
        builder.append(")");
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InflatedAddress) {
                InflatedAddress inflatedAddress = (InflatedAddress) obj;
                if (Intrinsics.areEqual(this.address, inflatedAddress.address) && Intrinsics.areEqual(this.coordinates, inflatedAddress.coordinates) && Intrinsics.areEqual(this.jobAddressJoins, inflatedAddress.jobAddressJoins) && Intrinsics.areEqual(this.taskAddressJoins, inflatedAddress.taskAddressJoins)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            InflatedAddress oldItem = (InflatedAddress) oldObject;
            InflatedAddress newItem = (InflatedAddress) newObject;
            boolean sameAddress1 = Intrinsics.areEqual(oldItem.getAddress().getAddress1(), newItem.getAddress().getAddress1());
            // The item counts as changed here only when address1 and name both differ. If either
            // one still matches, the check moves on to the contacts, so a renamed address with the
            // same first line is treated as unchanged.
            if (!sameAddress1 && !Intrinsics.areEqual(oldItem.getAddress().getName(), newItem.getAddress().getName())) {
                return false;
            }
            List<AddressContactRelation> oldContacts = oldItem.getAddress().getContacts();
            // With no old contact list there is nothing to compare, so the contents count as the
            // same.
            if (oldContacts == null) {
                return true;
            }
            // Checks only that every old contact is still present, using contains and so
            // AddressContactRelation.equals; contacts added on the new side are not counted. For
            // example, old [a] against new [a, b] gives true, while old [a, b] against new [a]
            // gives false.
            Iterator<AddressContactRelation> it = oldContacts.iterator();
            while (it.hasNext()) {
                AddressContactRelation addressContactRelation = it.next();
                List<AddressContactRelation> newContacts = newItem.getAddress().getContacts();
                // A missing contact list on the new item is not treated as a change
                if (newContacts != null && !newContacts.contains(addressContactRelation)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            InflatedAddress oldItem = (InflatedAddress) oldObject;
            InflatedAddress newItem = (InflatedAddress) newObject;
            // Row identity is the address id alone.
            return oldItem.getAddressId() == newItem.getAddressId();
        }
    }
}
