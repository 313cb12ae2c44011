package app.findjob.view;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.network.job.models.OnlineJobAddressJoin;

/**
 * Maps an {@link OnlineJobAddressJoin} to the label of its address, or to the string form of
 * the address id when the address has no label.
 */
public final class AddressLabelSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public AddressLabelSelector() {
		super(1);
	}

	@Override
	public Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((OnlineJobAddressJoin)obj, "it");
        String label = ((OnlineJobAddressJoin)obj).getAddress().getName();
		// A null label falls back to the id as text, for example an id of 42 gives "42".
		return label != null ? label : String.valueOf(((OnlineJobAddressJoin)obj).getAddress().getId());
	}

	public static final AddressLabelSelector INSTANCE = new AddressLabelSelector();
}
