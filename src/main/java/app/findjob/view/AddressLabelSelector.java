package app.findjob.view;

import i.s.c.k_2;

import nz.tordemex.jobflow.network.job.models.OnlineJobAddressJoin;

/**
 * Maps an {@link OnlineJobAddressJoin} to the label of its address, or to the string form of
 * the address id when the address has no label.
 */
public final class AddressLabelSelector extends i.s.c.l_2 implements i.s.b.l_2 {
	public AddressLabelSelector() {
		super(1);
	}

	@Override
	public Object k(Object obj) {
		k_2.f((OnlineJobAddressJoin)obj, "it");
        String label = ((OnlineJobAddressJoin)obj).getAddress().getLabel();
		// A null label falls back to the id as text, for example an id of 42 gives "42".
		return label != null ? label : String.valueOf(((OnlineJobAddressJoin)obj).getAddress().getId());
	}

	public static final AddressLabelSelector INSTANCE = new AddressLabelSelector();
}
